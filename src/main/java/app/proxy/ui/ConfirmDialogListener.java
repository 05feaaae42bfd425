package app.proxy.ui;

import android.os.Bundle;

import com.brarerex.android.domain.model.ProxyItem;

import g1.w0;

/**
 * Shares FavoriteListFragment's view models. a() reloads with the current filter, and c() applies
 * a toggle that was put off.
 */
public final class ConfirmDialogListener
implements w0,
d2.j_2 {
    public final FavoriteListFragment fragment;

    public ConfirmDialogListener(FavoriteListFragment favoriteListFragment) {
        this.fragment = favoriteListFragment;
    }

    @Override
    public void a() {
        this.fragment.refreshList();
        FavoriteListViewModel viewModel = this.fragment.getViewModel();
        viewModel.load(viewModel.filter, true);
    }

    @Override
    public void c(String string, Bundle bundle) {
        // A null pendingProxy means no toggle is pending, so nothing changes.
        ProxyItem p = this.fragment.getFilterViewModel().pendingProxy;
        if (p != null) {
            this.fragment.getFilterViewModel().toggleFavorite(p);
        }
    }
}
