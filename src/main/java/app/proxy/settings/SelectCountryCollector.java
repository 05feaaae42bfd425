/*
 * A coroutine body for the select country dialog whose work is chosen by id. create builds a fresh
 * instance per call that carries the same dialog and id and keeps the incoming value in argument.
 * invoke runs that instance's invokeSuspend at once. Mode 0 hands a list to the dialog's adapter,
 * and mode 1 starts an observer in the given scope.
 */
package app.proxy.settings;

import tasks.FragmentRunnable;
import app.filter.lambda.CountryAdapter;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;

import java.util.List;

import androidx.recyclerview.widget.ListAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Type 0 submits a collected country list to the dialog's adapter,
 * type 1 starts observing the country selection.
 */
public final class SelectCountryCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The value given to create: a List in mode 0 and a CoroutineScope in mode 1, which
     * invokeSuspend casts back by mode.
     */
    public Object argument;
    public final int id;
    public final SelectCountryDialog dialog;

    public SelectCountryCollector(SelectCountryDialog dialog, Continuation continuation, int id) {
        super(2, continuation);
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.id) {
            case 0: {
                SelectCountryCollector selectCountryCollector = new SelectCountryCollector(this.dialog, continuation, 0);
                selectCountryCollector.argument = obj;
                return selectCountryCollector;
            }
            default: {
                SelectCountryCollector selectCountryCollector = new SelectCountryCollector(this.dialog, continuation, 1);
                selectCountryCollector.argument = obj;
                return selectCountryCollector;
            }
        }
    }

    @Override
    public final Object invoke(Object p1,Object p2) {
        switch (this.id) {
            case 0: {
                SelectCountryCollector selectCountryCollector = (SelectCountryCollector) create((List) p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                selectCountryCollector.invokeSuspend(unit);
                return unit;
            }
            default: {
                SelectCountryCollector selectCountryCollector = (SelectCountryCollector) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                selectCountryCollector.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.id) {
            case 0: {
                List list = (List) this.argument;
                // Rethrows if the coroutine was resumed with a failure, before any work is done.
                ResultKt.throwOnFailure(obj);
                ListAdapter adapter = (CountryAdapter) this.dialog.countryAdapter.getValue();
                // The runnable is the commit callback, run once the adapter has applied the new
                // list.
                adapter.submitList(list, new FragmentRunnable(16, this.dialog));
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                ResultKt.throwOnFailure(obj);
                // The observer is a child of the given scope, so it is cancelled with that scope.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountrySelectionObserver(this.dialog, null, 0));
                return Unit.INSTANCE;

            }
        }
    }
}
