/*
 * Suppliers for the select country dialog's view model lookup, each reading from the host
 * activity. Type 0 gives its view model store, 1 its creation extras, 2 its default factory, and
 * any other type the dialog itself.
 */
package app.proxy.settings;

import androidx.lifecycle.ViewModelStore;

import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectCountryDialogProvider extends Lambda implements Function0 {
    public final int type;
    public final SelectCountryDialog dialog;

    public SelectCountryDialogProvider(SelectCountryDialog selectCountryDialog, int i) {
        super(0);
        this.type = i;
        this.dialog = selectCountryDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // requireActivity throws when the dialog is not attached, so these suppliers must
                // run while it is.
                ViewModelStore viewModelStore = this.dialog.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                return this.dialog.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.dialog.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.dialog;
        }
    }
}
