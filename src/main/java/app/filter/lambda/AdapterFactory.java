/*
 * Supplies a list adapter for a filter dialog on demand; each invoke builds a new adapter, so
 * repeated calls never share one.
 */
package app.filter.lambda;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;

import kotlin.jvm.functions.Function0;

public final class AdapterFactory implements Function0 {
    public final int kind;
    public final FilterSelectDialog dialog;

    public AdapterFactory(FilterSelectDialog filterSelectDialog, int kind) {
        this.kind = kind;
        this.dialog = filterSelectDialog;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 gets the country adapter; every other kind falls to the string adapter with
        // a kind-1 callback.
        switch (kind) {
            case 0:
                return new CountryAdapter(new FilterSelectLambda(dialog, 0));
            default:
                return new CommonStringAdapter(new FilterSelectLambda(dialog, 1));
        }
    }
}
