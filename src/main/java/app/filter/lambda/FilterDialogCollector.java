package app.filter.lambda;

import android.view.View;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;
import com.brarerex.android.domain.model.Event;

import app.databinding.ProxyListBinding;

import java.util.List;

/**
 * One class serves three collectors, chosen by kind. Kind 0 feeds country lists to the adapter.
 * Kind 1 drives the loading view and string list from events. Any other kind launches two
 * coroutines in the scope it receives.
 */
public final class FilterDialogCollector extends da.h_2 implements ma.p_2 {

    public Object value;
    public final int kind;
    public final FilterSelectDialog dialog;

    public FilterDialogCollector(FilterSelectDialog filterSelectDialog, ba.d_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.dialog = filterSelectDialog;
    }

    /**
     * Every call builds a fresh instance holding the emitted value, so two emissions never share
     * the value field.
     */
    @Override
    public final ba.d_2 create(Object obj, ba.d_2 continuation) {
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

    /**
     * Runs the body at once and always returns Unit. The casts throw ClassCastException if the
     * emitted type does not match kind.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (kind) {
            case 0: {
                FilterDialogCollector collector = (FilterDialogCollector) create((List) obj, (ba.d_2) continuation);
                x9.y_2 unit = x9.y_2.a;
                collector.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                FilterDialogCollector collector = (FilterDialogCollector) create((Event) obj, (ba.d_2) continuation);
                x9.y_2 unit = x9.y_2.a;
                collector.invokeSuspend(unit);
                return unit;
            }
            default: {
                FilterDialogCollector collector = (FilterDialogCollector) create((ya.s_2) obj, (ba.d_2) continuation);
                x9.y_2 unit = x9.y_2.a;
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
                x9.a_2.d(obj);
                ((CountryAdapter) dialog.countryAdapter.getValue()).n(list);
                return x9.y_2.a;
            }
            case 1: {
                Event event = (Event) value;
                x9.a_2.d(obj);
                // If the event yields null, both instanceof checks fail and the last branch hides
                // the loader.
                ContentState contentState = (ContentState) event.getContentIfNotHandled();
                boolean loading = contentState instanceof LoadingState;
                FilterSelectDialog filterSelectDialog = dialog;
                if (loading) {
                    View loadingView = ((ProxyListBinding) filterSelectDialog.getBinding()).layoutLoading;
                    // 0 is View.VISIBLE.
                    loadingView.setVisibility(0);
                } else if (contentState instanceof SuccessResult) {
                    View loadingView = ((ProxyListBinding) filterSelectDialog.getBinding()).layoutLoading;
                    // 8 is View.GONE. On success the loader is hidden and the list is replaced.
                    loadingView.setVisibility(8);
                    ((CommonStringAdapter) filterSelectDialog.listAdapter.getValue()).n(((SuccessResult) contentState).result);
                } else {
                    // Any other state hides the loader but leaves the list alone, so the previous
                    // results stay on screen.
                    View loadingView = ((ProxyListBinding) filterSelectDialog.getBinding()).layoutLoading;
                    loadingView.setVisibility(8);
                }
                return x9.y_2.a;
            }
            default: {
                ya.s_2 coroutineScope = (ya.s_2) value;
                x9.a_2.d(obj);
                FilterSelectDialog filterSelectDialog = dialog;
                // Two independent coroutines start in the same scope, and neither waits for the
                // other.
                ya.u_2.m(coroutineScope, null, new FilterSelectCoroutine(filterSelectDialog, null, 0), 3);
                ya.u_2.m(coroutineScope, null, new FilterSelectCoroutine(filterSelectDialog, null, 1), 3);
                return x9.y_2.a;
            }
        }
    }
}
