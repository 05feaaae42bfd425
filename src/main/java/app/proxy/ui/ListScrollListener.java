package app.proxy.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProxyListBinding3;
import app.todaylist.TodayListViewModel;

import com.brarerex.android.client.screen.today_list.TodayListFragment;

import y1.t0_2;
import y1.w0;

/**
 * Kind 0 pages the favorites list and kind 1 pages the today list. Any other kind updates a y1.s_2
 * scroller.
 */
public final class ListScrollListener
extends w0 {
    public final int kind;
    public final Object target;

    public ListScrollListener(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void b(RecyclerView recyclerView, int n, int n2) {
        switch (this.kind) {
            case 0: {
                t0_2 object2 = recyclerView.getLayoutManager();
                LinearLayoutManager layoutManager = (LinearLayoutManager)object2;
                int visibleItemCount = layoutManager.v();
                int totalItemCount = layoutManager.B();
                int firstVisibleItemPosition = layoutManager.N0();
                // Loads more once the last visible position reaches the end. With 10 visible from
                // position 40 of 50, 10 + 40 >= 50 triggers a load. A negative first position
                // returns without loading.
                if (visibleItemCount + firstVisibleItemPosition < totalItemCount || firstVisibleItemPosition < 0) return;
                FavoriteListViewModel viewModel = ((FavoriteListFragment)this.target).getViewModel();
                int direction = 2;
                FavoriteListViewModel.loadWithDefaults(viewModel, viewModel.filter, direction);
                return;
            }
            case 1: {
                t0_2 object3 = recyclerView.getLayoutManager();
                LinearLayoutManager layoutManager = (LinearLayoutManager)object3;
                View v3 = layoutManager.P0(layoutManager.v() - 1, -1, false);
                // -1 when no child is found, which counts as being far from the end.
                int lastVisible = v3 != null ? t0_2.H(v3) : -1;
                TodayListFragment todayListFragment = (TodayListFragment)this.target;
                // Load the next page when within five items of the end
                if (lastVisible < todayListFragment.getResultAdapter().a() - 5 || ((ProxyListBinding3)todayListFragment.getBinding()).swipeRefresh.q) return;
                // With 30 items, loading starts once lastVisible reaches 25. Nothing loads while
                // swipeRefresh.q is set.
                TodayListViewModel viewModel = todayListFragment.getProxyViewModel();
                if (viewModel.endReached) return;
                if (viewModel.loading) return;
                // endReached is set before loadItems. While it stays set, later scroll events
                // return at the check above.
                viewModel.endReached = true;
                FilterQuery filters = viewModel.filters;
                viewModel.loadItems(filters.countryCode, filters.state, filters.city, filters.isp, filters.zipCode, filters.ip);
                return;
            }
            default: {
                // Recomputes the fast scroller thumb sizes and positions
                y1.s_2 scroller = (y1.s_2)this.target;
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int n4 = scroller.a;
                int n5 = scroller.s.computeVerticalScrollRange();
                int n6 = scroller.r;
                // The vertical thumb applies only when the range is larger than r and r is at
                // least a. The horizontal thumb follows the same rule with q.
                scroller.t = n5 - n6 > 0 && n6 >= n4;
                int n7 = scroller.s.computeHorizontalScrollRange();
                int n8 = scroller.q;
                boolean bl;
                if (n7 - n8 > 0 && n8 >= n4) {
                    bl = true;
                } else {
                    bl = false;
                }
                scroller.u = bl;
                boolean verticalVisible = scroller.t;
                // With neither thumb needed, e(0) is called only if v is not already 0.
                if (!verticalVisible && !bl) {
                    if (scroller.v != 0) {
                        scroller.e(0);
                    }
                } else {
                    if (verticalVisible) {
                        float f = n6;
                        // With r 1000, range 4000 and offset 600, l is (500 + 600) * 1000 / 4000 =
                        // 275, and k is min(1000, 1000000 / 4000) = 250. The range is larger than
                        // r here.
                        scroller.l = (int)((f / 2.0f + verticalOffset) * f / n5);
                        scroller.k = Math.min(n6, n6 * n6 / n5);
                    }
                    if (scroller.u) {
                        float f = n8;
                        scroller.o = (int)((f / 2.0f + horizontalOffset) * f / n7);
                        scroller.n = Math.min(n8, n8 * n8 / n7);
                    }
                    int state = scroller.v;
                    // e(1) is called only from state 0 or 1. Any other state is left as it is.
                    if (state == 0 || state == 1) {
                        scroller.e(1);
                    }
                }
                return;
            }
        }
    }
}
