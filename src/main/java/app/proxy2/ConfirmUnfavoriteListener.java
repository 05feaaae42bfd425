/*
 * Restarts the proxy query from the current filters on a swipe refresh, and completes a pending
 * unfavorite when a fragment result arrives. Both callbacks work only through the fragment's two
 * view models and its search field.
 */
package app.proxy2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.proxy.ui.FilterQuery;

import com.brarerex.android.domain.model.ProxyItem;

import app.databinding.ProxySearchBinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import kotlin.text.StringsKt;

public final class ConfirmUnfavoriteListener implements SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    public final ProxyListFragment fragment;

    public ConfirmUnfavoriteListener(ProxyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ProxyListFragment fragment = this.fragment;
        fragment.dismissConnect();
        ProxyListViewModel viewModel = fragment.getViewModel();
        // The five filter lists are read fresh from the filter view model on each refresh and
        // joined into strings in the order applyFilters takes them.
        String regions = FilterQuery.join((List) fragment.getFilterViewModel().regions.getValue());
        String cities = FilterQuery.join((List) fragment.getFilterViewModel().cities.getValue());
        String servers = FilterQuery.join((List) fragment.getFilterViewModel().servers.getValue());
        String load = FilterQuery.join((List) fragment.getFilterViewModel().loads.getValue());
        String pings = FilterQuery.join((List) fragment.getFilterViewModel().pings.getValue());
        String search = StringsKt.trim(((ProxySearchBinding) fragment.getBinding()).searchEdit.getText().toString()).toString();
        // The search text is trimmed first, so a field holding only spaces sends null rather than
        // a blank term.
        viewModel.applyFilters(regions, cities, servers, load, pings, search.length() <= 0 ? null : search);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // pendingProxy is set by the unfavorite path of ProxyListActions before its dialog opens.
        // The request key and bundle are ignored.
        ProxyItem item = this.fragment.getFilterViewModel().pendingProxy;
        if (item != null) {
            this.fragment.getFilterViewModel().toggleFavorite(item);
        }
    }
}
