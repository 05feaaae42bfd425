package app.proxy.ui;

import androidx.lifecycle.f1_2;

/**
 * Kind picks the value returned: 0 P().f(), 1 P().e(), 2 P().d(), and any other kind the fragment
 * itself.
 */
public final class StoreSupplier
extends na.l_2
implements ma.a_2 {
    public final int kind;
    public final FavoriteListFragment fragment;

    public StoreSupplier(FavoriteListFragment favoriteListFragment, int n) {
        super(0);
        this.kind = n;
        this.fragment = favoriteListFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            default: {
                FavoriteListFragment favoriteListFragment = this.fragment;
                return favoriteListFragment;
            }
            case 2: {
                return this.fragment.P().d();
            }
            case 1: {
                return this.fragment.P().e();
            }
            case 0: 
        }
        f1_2 f1_22 = this.fragment.P().f();
        return f1_22;
    }
}
