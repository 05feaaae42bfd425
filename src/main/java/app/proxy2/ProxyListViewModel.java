package app.proxy2;

import androidx.lifecycle.t0_2;

import collections.EmptyList;

import common.CombinedFlow;

import coroutines.CoroutineBuildersKt;

import flow.FlowAdapter;
import flow.FlowsKt;
import flow.MutableValueFlow;

import app.launch.BaseViewModel;

import app.proxy.ui.FilterQuery;

import app.proxydata.IpInfoSource;
import app.proxydata.ProxyRepository;

public final class ProxyListViewModel extends BaseViewModel {

    public final IpInfoSource dispatcher;
    public final ProxyRepository repository;
    public final ProxyRepository retryCount;
    public final ProxyRepository timeoutSeconds;
    public final CombinedFlow navigator;

    public final MutableValueFlow stateFlow;
    /**
     * state refers to the same flow as stateFlow.
     */
    public final MutableValueFlow state;
    public final MutableValueFlow selectedFlow;
    /**
     * selected and filters expose the flows through FlowAdapter. Updates go through selectedFlow
     * and filtersFlow.
     */
    public final FlowAdapter selected;
    public final MutableValueFlow filtersFlow;
    public final FlowAdapter filters;

    public FilterQuery filter;

    public ProxyListViewModel(ProxyRepository repository1, IpInfoSource dispatcher1, ProxyRepository timeoutSeconds, ProxyRepository repository, CombinedFlow repository2) {
        super();
        this.repository = repository1;
        this.dispatcher = dispatcher1;
        this.timeoutSeconds = timeoutSeconds;
        this.retryCount = repository;
        this.navigator = repository2;
        stateFlow = FlowsKt.create(IdleState.INSTANCE);
        state = stateFlow;
        selectedFlow = FlowsKt.create(null);
        selected = new FlowAdapter(selectedFlow, 1);
        filtersFlow = FlowsKt.create(EmptyList.INSTANCE);
        filters = new FlowAdapter(filtersFlow, 1);
        filter = new FilterQuery();
    }

    public static void resetFilters(ProxyListViewModel viewModel) {
        // Passes null for every field, including the search term.
        viewModel.applyFilters(null, null, null, null, null, null);
    }

    public final void applyFilters(String countryCode, String state, String city, String isp, String zipCode, String ip) {
        // The filter is stored before the load starts, so readers see the new values at once. Each
        // call launches a new load, and this method does not cancel earlier loads.
        this.filter = new FilterQuery(countryCode, state, city, isp, zipCode, ip);
        CoroutineBuildersKt.launch(t0_2.f(this), null,
                new ProxyLoadCoroutine(this, countryCode, state, city, isp, zipCode, ip,  null, 0), 3);
    }
}
