/*
 * Runs the coroutine bodies a filter dialog uses to react to its data, picked by kind: 0 pushes a
 * country list into the country adapter, 1 turns a load event into the loading overlay and string
 * list, and 2 starts two further coroutines in a given scope. create stores the incoming value in
 * a fresh instance, and invoke runs that body straight away; no body suspends, so each call
 * finishes before returning.
 */
package app.filter.lambda;

import android.view.View;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;
import com.brarerex.android.domain.model.Event;

import app.databinding.ProxyListBinding;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FilterDialogCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The argument the body works on (list, event or scope), set by create before invokeSuspend
     * runs.
     */
    public Object value;
    public final int kind;
    public final FilterSelectDialog dialog;

    public FilterDialogCollector(FilterSelectDialog filterSelectDialog, Continuation continuation, int kind) {
        // Arity 2: the collected value plus the continuation.
        super(2, continuation);
        this.kind = kind;
        this.dialog = filterSelectDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each branch copies its own kind; any kind above 1 becomes 2 in the copy.
        switch (kind) {
            case 0: {
                FilterDialogCollector collector = new FilterDialogCollector(dialog, continuation, 0);
                collector.value = obj;
                return collector;
            }
            case 1: {
                FilterDialogCollector collector = new FilterDialogCollector(dialog, continuation, 1);
                collector.value = obj;
                return collector;
            }
            default: {
                FilterDialogCollector collector = new FilterDialogCollector(dialog, continuation, 2);
                collector.value = obj;
                return collector;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (kind) {
            case 0: {
                FilterDialogCollector collector = (FilterDialogCollector) create((List) obj, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                // Runs the body on the fresh instance with Unit as the resumed result; the body's
                // return value is dropped and Unit is returned.
                collector.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                FilterDialogCollector collector = (FilterDialogCollector) create((Event) obj, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                collector.invokeSuspend(unit);
                return unit;
            }
            default: {
                FilterDialogCollector collector = (FilterDialogCollector) create((CoroutineScope) obj, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                collector.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                List list = (List) value;
                // Rethrows if the resumed result is a failure; then the list replaces the country
                // adapter's contents and the adapter diffs it against the old list.
                ResultKt.throwOnFailure(obj);
                ((CountryAdapter) dialog.countryAdapter.getValue()).submitList(list);
                return Unit.INSTANCE;
            }
            case 1: {
                Event event = (Event) value;
                ResultKt.throwOnFailure(obj);
                // A null content, or any unlisted state, falls to the last branch since instanceof
                // is false for null, so the overlay is hidden and the list left as is.
                LoadResult contentState = (LoadResult) event.getContentIfNotHandled();
                boolean loading = contentState instanceof FilterEvents;
                FilterSelectDialog filterSelectDialog = dialog;
                if (loading) {
                    View loadingView = ((ProxyListBinding) filterSelectDialog.getBinding()).layoutLoading;
                    // 0 is View.VISIBLE: the overlay shows while loading.
                    loadingView.setVisibility(0);
                } else if (contentState instanceof SuccessResult) {
                    View loadingView = ((ProxyListBinding) filterSelectDialog.getBinding()).layoutLoading;
                    // 8 is View.GONE; the loaded strings then go to the list adapter.
                    loadingView.setVisibility(8);
                    ((CommonStringAdapter) filterSelectDialog.listAdapter.getValue()).submitList(((SuccessResult) contentState).result);
                } else {
                    View loadingView = ((ProxyListBinding) filterSelectDialog.getBinding()).layoutLoading;
                    loadingView.setVisibility(8);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) value;
                ResultKt.throwOnFailure(obj);
                FilterSelectDialog filterSelectDialog = dialog;
                // Both coroutines start without waiting for each other, so they run side by side
                // in the scope and stop when it is cancelled.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterSelectCoroutine(filterSelectDialog, null, 0));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterSelectCoroutine(filterSelectDialog, null, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
