/*
 * ViewModel for the today list that keeps paging state, the current filters and three state flows:
 * the item load state, the selected ids and the pending action id. Each flow is exposed read-only
 * through asStateFlow, while the mutable one stays public for callers that write it. loadItems
 * starts a ProxyLoadCoroutine in viewModelScope, which is cancelled when the ViewModel is cleared.
 */
package app.todaylist;

import androidx.lifecycle.ViewModelKt;

import app.launch.BaseViewModel;
import app.flow.CombinedFlow;
import kotlinx.coroutines.flow.FlowKt;
import app.proxy2.ProxyLoadCoroutine;
import app.proxy.ui.FilterQuery;
import app.proxydata.IpInfoSource;
import app.proxydata.ProxyRepository;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import kotlinx.coroutines.flow.StateFlow;

public final class TodayListViewModel extends BaseViewModel {
    public final ProxyRepository repository;
    public final IpInfoSource session;
    public final ProxyRepository localRepository;
    public final ProxyRepository remoteRepository;
    public final CombinedFlow dispatchers;
    public final MutableStateFlow itemsState;
    public final StateFlow items;
    /**
     * Pages count from 1, and refresh sets this back to 1.
     */
    public int page = 1;
    public final int pageSize = 20;
    /**
     * Items gathered across pages; refresh clears it before reloading.
     */
    public final ArrayList loadedItems = new ArrayList();
    public boolean loading;
    public boolean endReached;
    public FilterQuery filters = new FilterQuery();
    public final MutableStateFlow selectedIdsState;
    public final StateFlow selectedIds;
    public final MutableStateFlow pendingActionState;
    public final StateFlow pendingAction;

    public TodayListViewModel(ProxyRepository mainRepository, IpInfoSource sessionFlow,
            ProxyRepository localRepository, ProxyRepository remoteRepository,
            CombinedFlow dispatchers)
    {
        sessionFlow.getClass();
        this.repository = mainRepository;
        this.session = sessionFlow;
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.dispatchers = dispatchers;
        // Starts idle until a load replaces it.
        this.itemsState = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.items = FlowKt.asStateFlow(itemsState);
        this.selectedIdsState = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.selectedIds = FlowKt.asStateFlow(selectedIdsState);
        // null means no pending item; FragmentCallback compares a row's id against it to toggle.
        this.pendingActionState = StateFlowKt.MutableStateFlow(null);
        this.pendingAction = FlowKt.asStateFlow(pendingActionState);
    }

    public void loadItems(String formerList, String knownLocation, String evenAnother,
            String prevAdHoc, String typedBy, String typer)
    {
        // Each call launches a new coroutine and does not cancel an earlier one; the six strings
        // are passed through in order.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new ProxyLoadCoroutine(this, formerList, knownLocation, evenAnother, prevAdHoc, typedBy, typer,
                        null, 1));
    }

    /**
     * Loads with every filter and the search text set to null.
     */
    public static void reloadDefault(TodayListViewModel viewModel) {
        viewModel.loadItems(null, null, null, null, null, null);
    }
}
