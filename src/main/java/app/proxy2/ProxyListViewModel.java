/*
 * Holds the proxy list's state flows and the applied FilterQuery, and starts list loads.
 * applyFilters, and resetFilters which passes all nulls, replace filter and launch a
 * ProxyLoadCoroutine in viewModelScope after cancelling the previous one. selected and filters are
 * read-only views of selectedFlow and filtersFlow, while state is the same mutable object as
 * stateFlow.
 */
package app.proxy2;

import androidx.lifecycle.ViewModelKt;

import app.flow.CombinedFlow;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import app.launch.BaseViewModel;

import app.proxy.ui.FilterQuery;

import app.proxydata.IpInfoSource;
import app.proxydata.ProxyRepository;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProxyListViewModel extends BaseViewModel {

    public final IpInfoSource dispatcher;
    public final ProxyRepository repository;
    /**
     * retryCount and timeoutSeconds are read by the fragment through readPreference when
     * connecting.
     */
    public final ProxyRepository retryCount;
    public final ProxyRepository timeoutSeconds;
    public final CombinedFlow navigator;

    public final MutableStateFlow stateFlow;
    public final MutableStateFlow state;
    public final MutableStateFlow selectedFlow;
    public final StateFlow selected;
    public final MutableStateFlow filtersFlow;
    public final StateFlow filters;

    public FilterQuery filter;

    private Job loadJob;

    /**
     * Parameter names differ from fields: the fourth parameter, named repository, is stored as
     * retryCount, and repository1 becomes repository.
     */
    public ProxyListViewModel(ProxyRepository repository1, IpInfoSource dispatcher1, ProxyRepository timeoutSeconds, ProxyRepository repository, CombinedFlow repository2) {
        super();
        this.repository = repository1;
        this.dispatcher = dispatcher1;
        this.timeoutSeconds = timeoutSeconds;
        this.retryCount = repository;
        this.navigator = repository2;
        stateFlow = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        // Not wrapped with asStateFlow, so holders of state can write to it.
        state = stateFlow;
        selectedFlow = StateFlowKt.MutableStateFlow(null);
        selected = FlowKt.asStateFlow(selectedFlow);
        filtersFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        filters = FlowKt.asStateFlow(filtersFlow);
        filter = new FilterQuery();
    }

    public static void resetFilters(ProxyListViewModel viewModel) {
        // Clearing every field also triggers a fresh load, the same as any applyFilters call.
        viewModel.applyFilters(null, null, null, null, null, null);
    }

    public final void applyFilters(String countryCode, String state, String city, String isp, String zipCode, String ip) {
        // The filter is stored before the load starts, so readers see the new values at once. Each
        // call launches a new load and cancels the earlier load, if any.
        this.filter = new FilterQuery(countryCode, state, city, isp, zipCode, ip);
        if (loadJob != null) {
            loadJob.cancel((CancellationException) null);
        }
        loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ProxyLoadCoroutine(this, countryCode, state, city, isp, zipCode, ip,  null, 0));
    }
}
