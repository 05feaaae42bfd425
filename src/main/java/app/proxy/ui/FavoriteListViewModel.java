/*
 * Holds the favorites list's paging position, loaded items and applied FilterQuery, and publishes
 * list states to the fragment through read-only StateFlows. load decides whether to start over
 * from page 1, posts EMPTY, LOADING or the current rows plus a progress row, then hands the
 * request to ApiResultSuspend through BaseViewModel.launch. clickedItem and selectedFiltersFlow
 * hold the chosen row and the filter chips that the fragment writes and reads.
 */
package app.proxy.ui;

import app.flow.CombinedFlow;
import app.launch.BaseViewModel;
import app.network.calls.ApiResultSuspend;
import app.proxydata.IpInfoSource;
import app.proxydata.ProxyRepository;

import kotlin.collections.CollectionsKt;

import com.brarerex.android.domain.model.ProxyItem;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FavoriteListViewModel extends BaseViewModel {
    /**
     * Reset to false whenever load starts over; while true, loads without refresh return before
     * any request.
     */
    public boolean isLastPage;
    public final CombinedFlow repository;
    public final IpInfoSource source;
    public final ProxyRepository pageSize;
    public final ProxyRepository overrideSize;
    public final CombinedFlow sdp;
    /**
     * Starts at 1 and is set back to 1 whenever load starts over.
     */
    public int page;
    /**
     * Raw ProxyItem results; load wraps them as ProxyRowItem rows for the loading state of later
     * pages.
     */
    public final ArrayList items;
    /**
     * The applied filter, compared by value in load to detect a change.
     */
    public FilterQuery filter;
    public final MutableStateFlow stateFlow;
    public final StateFlow stateSource;
    public final MutableStateFlow clickedItem;
    public final StateFlow clickedItemSource;
    public final MutableStateFlow selectedFiltersFlow;
    public final StateFlow selectedFilters;

    public FavoriteListViewModel(CombinedFlow repository, IpInfoSource source, ProxyRepository pageSize, ProxyRepository overrideSize, CombinedFlow sdp) {
        super();
        source.getClass();

        this.repository = repository;
        this.source = source;
        this.pageSize = pageSize;
        this.overrideSize = overrideSize;
        this.sdp = sdp;
        this.page = 1;
        this.items = new ArrayList<>();
        this.filter = new FilterQuery();
        this.stateFlow = StateFlowKt.MutableStateFlow(SimpleState.IDLE);
        this.stateSource = FlowKt.asStateFlow(this.stateFlow);
        this.clickedItem = StateFlowKt.MutableStateFlow(null);
        this.clickedItemSource = FlowKt.asStateFlow(this.clickedItem);
        this.selectedFiltersFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.selectedFilters = FlowKt.asStateFlow(this.selectedFiltersFlow);
    }

    /**
     * Bit 1 of defaults replaces filterQuery with an empty FilterQuery; e.g. 3 gives 3 & 1 = 1, so
     * the null passed by onResume is not used. This always loads without refresh.
     */
    public static void loadWithDefaults(FavoriteListViewModel favoriteListViewModel, FilterQuery filterQuery, int defaults) {
        favoriteListViewModel.load((defaults & 1) != 0 ? new FilterQuery() : filterQuery, false);
    }

    public final void reset() {
        this.filter = new FilterQuery();
        MutableStateFlow mutableStateFlow = this.selectedFiltersFlow;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(CollectionsKt.emptyList());
        // this.filter equals the argument here, so refresh true is what forces page 1 and cleared
        // items.
        this.load(this.filter, true);
    }

    public final void load(FilterQuery filter, boolean refresh) {
        filter.getClass();
        // Compared before this.filter is replaced below.
        boolean sameFilter = filter.equals(this.filter);
        ArrayList items = this.items;
        // E.g. the same filter without refresh on page 3 keeps the page and items; a changed
        // filter goes back to page 1 with items emptied.
        if (refresh || !sameFilter) {
            this.page = 1;
            this.isLastPage = false;
            items.clear();
            this.filter = filter;
        }

        MutableStateFlow mutableStateFlow = this.stateFlow;
        // A refresh skips the isLastPage check, so it always sends a request.
        if (refresh) {
            SimpleState refreshState = SimpleState.EMPTY;
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(refreshState);
        } else {
            if (this.isLastPage) {
                return;
            }

            ListState state;
            // Page 1 shows the full loading view; later pages keep the rows visible with a
            // ProgressRow appended and isLastPage false.
            if (this.page == 1) {
                state = SimpleState.LOADING;
            } else {
                // keep the loaded rows and append a progress row while the next page loads
                ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    ProxyItem item = (ProxyItem) items.get(index);
                    rows.add(new ProxyRowItem(item));
                }
                ArrayList rowsWithProgress = new ArrayList<>(rows);
                rowsWithProgress.add(ProgressRow.INSTANCE);
                state = new SuccessState(rowsWithProgress, false);
            }

            mutableStateFlow.getClass();
            mutableStateFlow.setValue(state);
        }

        // filter is the argument, which equals this.filter after any reset above.
        this.launch(true, (Function1) new ApiResultSuspend(this, filter, 3));
    }
}
