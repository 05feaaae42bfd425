/*
 * Restarts a coroutine in the given lifecycle scope after each text change, so only the latest
 * text's work keeps running. The job lives in a caller-owned Ref.ObjectRef, letting the caller
 * share or cancel it elsewhere; each launch hands the Editable and the callback to
 * SuspendLambdaDispatcher.
 */
package app.util;

import app.coroutine.SuspendLambdaDispatcher;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LaunchingTextWatcher implements TextWatcher {
    public final LifecycleCoroutineScope lifecycleOwner;
    public final Function1 scope;
    public final Ref.ObjectRef state;

    public LaunchingTextWatcher(Ref.ObjectRef jobHolder, LifecycleCoroutineScope lifecycleCoroutineScope, Function1 callback) {
        this.state = jobHolder;
        this.lifecycleOwner = lifecycleCoroutineScope;
        this.scope = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Ref.ObjectRef jobHolder = this.state;
        // Cancels the job started for the previous text before starting a new one.
        Job proxyJob = (Job) jobHolder.element;
        if (proxyJob != null) {
            proxyJob.cancel(null);
        }
        // The new job is stored right away, so the next change cancels it even if it has not
        // finished; the lifecycle scope also cancels it when that scope ends.
        jobHolder.element = BuildersKt.launch(this.lifecycleOwner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendLambdaDispatcher(editable, this.scope, null, 4));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
