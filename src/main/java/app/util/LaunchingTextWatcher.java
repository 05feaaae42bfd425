package app.util;

import app.coroutine.SuspendLambdaDispatcher;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.function.SingleArgFunction;

import app.ref.JobHolder;

import app.job.JobLaunchers;
import app.job.ProxyJob;

public final class LaunchingTextWatcher implements TextWatcher {
    public final LifecycleCoroutineScope lifecycleOwner;
    public final SingleArgFunction scope;
    public final JobHolder state;

    public LaunchingTextWatcher(JobHolder jobHolder, LifecycleCoroutineScope lifecycleCoroutineScope, SingleArgFunction callback) {
        this.state = jobHolder;
        this.lifecycleOwner = lifecycleCoroutineScope;
        this.scope = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only afterTextChanged acts. Each edit cancels the pending job, so only work for the
        // latest text survives. Watchers sharing one JobHolder also cancel each other's jobs.
        JobHolder jobHolder = this.state;
        // Cancels the job started for the previous text before starting a new one.
        ProxyJob proxyJob = (ProxyJob) jobHolder.job;
        if (proxyJob != null) {
            proxyJob.cancel(null);
        }
        // The job runs in the lifecycle scope and ends with it.
        jobHolder.job = JobLaunchers.launch(this.lifecycleOwner, null, new SuspendLambdaDispatcher(editable, this.scope, null, 4), 3);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
