package app.proxy.settings;

import androidx.lifecycle.f1_2;

import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;

import ma.a_2;
import na.l_2;

public final class SelectCountryDialogProvider extends l_2 implements a_2 {
    public final int type;
    public final SelectCountryDialog dialog;

    public SelectCountryDialogProvider(SelectCountryDialog selectCountryDialog, int i) {
        super(0);
        this.type = i;
        this.dialog = selectCountryDialog;
    }

    /**
     * Types 0 to 2 make the same calls on the dialog's P() as ViewModelStoreSupplier makes on the
     * fragment. Every type from 3 up returns the dialog itself.
     */
    @Override
    public final Object a() {
        switch (this.type) {
            case 0:
                f1_2 viewModelStore = this.dialog.P().f();
                return viewModelStore;
            case 1:
                return this.dialog.P().e();
            case 2:
                return this.dialog.P().d();
            default:
                return this.dialog;
        }
    }
}
