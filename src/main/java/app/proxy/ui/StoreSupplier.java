/*
 * Supplies activity-level view model parts for the favorites fragment. Kind 0 gives the activity's
 * ViewModelStore, 1 its default creation extras, and 2 its default factory. Any other kind returns
 * the fragment itself. requireActivity throws while the fragment is detached, so kinds 0 to 2 must
 * run after attach.
 */
package app.proxy.ui;

import androidx.lifecycle.ViewModelStore;

public final class StoreSupplier
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final FavoriteListFragment fragment;

    public StoreSupplier(FavoriteListFragment favoriteListFragment, int n) {
        // Passing arity 0 to Lambda matches Function0's no-argument invoke.
        super(0);
        this.kind = n;
        this.fragment = favoriteListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                FavoriteListFragment favoriteListFragment = this.fragment;
                return favoriteListFragment;
            }
            case 2: {
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
            case 1: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 0: 
        }
        ViewModelStore f1_22 = this.fragment.requireActivity().getViewModelStore();
        return f1_22;
    }
}
