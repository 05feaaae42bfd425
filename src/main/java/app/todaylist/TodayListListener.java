/*
 * Handles pull-to-refresh and the favorite-confirmation result for the today list fragment,
 * working through the fragment's two ViewModels.
 */
package app.todaylist;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.proxy.ui.FilterQuery;

import com.brarerex.android.client.screen.today_list.TodayListFragment;
import com.brarerex.android.domain.model.ProxyItem;

public final class TodayListListener implements SwipeRefreshLayout.OnRefreshListener, FragmentResultListener
{
    public final TodayListFragment fragment;

    public TodayListListener(TodayListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Paging is rewound to page 1 with an empty cache before reloading, so the refresh starts from
     * the first page with the last used filters.
     */
    @Override public void onRefresh()
    {
        fragment.resetSaveState();
        TodayListViewModel it = fragment.getProxyViewModel();
        it.page = 1;
        it.loading = false;
        it.endReached = false;
        it.loadedItems.clear();
        FilterQuery filter = it.filters;
        it.loadItems(filter.countryCode, filter.state, filter.city, filter.isp, filter.zipCode,
                filter.ip);
    }

    @Override public void onFragmentResult(String requestKey, Bundle result)
    {
        // requestKey and result are not read: any result toggles the proxy stored when the dialog
        // opened, and nothing happens if none was stored.
        ProxyItem pending = fragment.getFilterViewModel().pendingProxy;
        if (pending != null) {
            fragment.getFilterViewModel().toggleFavorite(pending);
        }
    }
}
