/*
 * Turns scroll events into page requests for two lists, with target cast to the fragment that
 * matches kind. Each onScrolled call checks whether the list has reached its end. If it has, it
 * asks that fragment's view model for more. Kinds other than 0 and 1 do nothing.
 */
package app.proxy.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProxyListBinding3;
import app.todaylist.TodayListViewModel;

import com.brarerex.android.client.screen.today_list.TodayListFragment;



/**
 * Kind 0 pages the favorites list and kind 1 pages the today list.
 */
public final class ListScrollListener
extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ListScrollListener(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int n, int n2) {
        switch (this.kind) {
            case 0: {
                RecyclerView.LayoutManager object2 = recyclerView.getLayoutManager();
                LinearLayoutManager layoutManager = (LinearLayoutManager)object2;
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // A load is requested once the visible window touches the last item. For example,
                // 10 children starting at position 90 of 100 gives 100 ≥ 100, so it loads. A first
                // position of -1, when nothing is laid out, returns early.
                if (visibleItemCount + firstVisibleItemPosition < totalItemCount || firstVisibleItemPosition < 0) return;
                FavoriteListViewModel viewModel = ((FavoriteListFragment)this.target).getViewModel();
                int direction = 2;
                // The view model's current filter is passed back in, so the next page uses the
                // same query.
                FavoriteListViewModel.loadWithDefaults(viewModel, viewModel.filter, direction);
                return;
            }
            case 1: {
                RecyclerView.LayoutManager object3 = recyclerView.getLayoutManager();
                LinearLayoutManager layoutManager = (LinearLayoutManager)object3;
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                TodayListFragment todayListFragment = (TodayListFragment)this.target;
                // Load the next page when within five items of the end
                if (lastVisible < todayListFragment.getResultAdapter().getItemCount() - 5 || ((ProxyListBinding3)todayListFragment.getBinding()).swipeRefresh.isRefreshing()) return;
                TodayListViewModel viewModel = todayListFragment.getProxyViewModel();
                // Once endReached is set, no further pages are requested, however far the user
                // scrolls.
                if (viewModel.endReached) return;
                if (viewModel.loading) return;
                // loading is set before loadItems. While it stays set, later scroll events
                // return at the check above.
                viewModel.loading = true;
                FilterQuery filters = viewModel.filters;
                // The request repeats the stored filters field by field, so later pages match the
                // first page's query.
                viewModel.loadItems(filters.countryCode, filters.state, filters.city, filters.isp, filters.zipCode, filters.ip);
                return;
            }
        }
    }
}
