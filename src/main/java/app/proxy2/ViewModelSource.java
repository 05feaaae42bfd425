/*
 * Supplies, by kind, the host activity's ViewModel store, default creation extras or default
 * factory, or else the fragment itself. ViewModels built from these can be shared at activity
 * scope.
 */
package app.proxy2;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final ProxyListFragment fragment;

    public ViewModelSource(ProxyListFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so these suppliers must run only while it is attached.
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                return store;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}
