/*
 * Links the favorites fragment to pull-to-refresh and to the unfavorite-confirmation result.
 * Refresh clears the selection and reloads with the view model's current filter. A result toggles
 * the proxy waiting in pendingProxy.
 */
package app.proxy.ui;

import android.os.Bundle;

import com.brarerex.android.domain.model.ProxyItem;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ConfirmDialogListener
implements FragmentResultListener,
SwipeRefreshLayout.OnRefreshListener {
    public final FavoriteListFragment fragment;

    public ConfirmDialogListener(FavoriteListFragment favoriteListFragment) {
        this.fragment = favoriteListFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.clearSelection();
        FavoriteListViewModel viewModel = this.fragment.getViewModel();
        viewModel.load(viewModel.filter, true);
    }

    @Override
    public void onFragmentResult(String string, Bundle bundle) {
        // The request key and bundle are ignored, so any result toggles the pending proxy. A null
        // pendingProxy makes the result a no-op.
        ProxyItem p = this.fragment.getProxyViewModel().pendingProxy;
        if (p != null) {
            this.fragment.getProxyViewModel().toggleFavorite(p);

        }
    }
}
