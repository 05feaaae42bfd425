/*
 * Supplies view-model pieces for a filter dialog: kinds 0 to 2 read the store, creation extras and
 * factory of the hosting activity, so a view model built from them is shared at activity level;
 * any other kind returns the dialog itself.
 */
package app.filter.lambda;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final FilterSelectDialog dialog;

    public DialogViewModelProvider(FilterSelectDialog filterSelectDialog, int kind) {
        super(0);
        this.kind = kind;
        this.dialog = filterSelectDialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // requireActivity throws IllegalStateException if the dialog is not attached.
                return dialog.requireActivity().getViewModelStore();
            case 1:
                return dialog.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return dialog.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return dialog;
        }
    }
}
