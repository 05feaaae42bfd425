package app.proxy.settings;

import androidx.lifecycle.f1_2;

import ma.a_2;
import na.l_2;

/**
 * Types 0 to 2 back the settings view model, types 3 to 5 the proxy view model.
 */
public final class ViewModelStoreSupplier extends l_2 implements a_2 {
    public final int type;
    public final ProxySettingsFragment fragment;

    public ViewModelStoreSupplier(ProxySettingsFragment proxySettingsFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = proxySettingsFragment;
    }

    /**
     * Types 3 and 4 make the same calls as types 0 and 1. Every type from 5 up makes the call of
     * type 2, so both delegates draw on the same P() calls.
     */
    @Override
    public final Object a() {
        switch (this.type) {
            case 0:
                f1_2 viewModelStore = this.fragment.P().f();
                return viewModelStore;
            case 1:
                return this.fragment.P().e();
            case 2:
                return this.fragment.P().d();
            case 3:
                f1_2 viewModelStore2 = this.fragment.P().f();
                return viewModelStore2;
            case 4:
                return this.fragment.P().e();
            default:
                return this.fragment.P().d();
        }
    }
}
