/*
 * Suppliers that ViewModelLazy calls for the settings fragment's two view models, all reading from
 * the host activity. Types 0 and 3 give its view model store, 1 and 4 its default creation extras,
 * and 2, 5 and any other type its default factory.
 */
package app.proxy.settings;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Types 0 to 2 back the settings view model, types 3 to 5 the proxy view model.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final int type;
    public final ProxySettingsFragment fragment;

    public ViewModelStoreSupplier(ProxySettingsFragment proxySettingsFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = proxySettingsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // requireActivity throws when the fragment is not attached, so each lazy view
                // model must first be read while it is.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
