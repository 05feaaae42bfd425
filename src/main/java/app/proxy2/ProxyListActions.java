package app.proxy2;

import bb.i0;
import bb.k0_2;
import bb.y_2;

import com.brarerex.android.domain.model.ProxyItem;

import app.connect.ProxyViewModel;

import app.databinding.ProxySearchBinding;

import filter.CitiesFilter;
import app.filter.lambda.FilterValue;
import filter.LoadFilter;
import filter.PingsFilter;
import filter.RegionsFilter;
import filter.ServersFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import proxy.ConfirmUnfavoriteDialog;

/**
 * Function1 whose action depends on kind. 0 applies search text, 1 handles an item tap, 2 handles
 * a favorite tap, 3 removes one filter value, and any other kind applies a FilterValue.
 */
public final class ProxyListActions implements Function1 {
    public final int kind;
    public final ProxyListFragment fragment;

    public ProxyListActions(ProxyListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ProxyListFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                String search = (String) obj;
                fragment.dismissConnect();
                // The search string is passed through exactly as received, along with the current
                // five filter lists.
                fragment.getViewModel().applyFilters(bc.g_2.x((List) ((i0) fragment.getFilterViewModel().regions.p).getValue()),
                        bc.g_2.x((List) ((i0) fragment.getFilterViewModel().cities.p).getValue()),
                        bc.g_2.x((List) ((i0) fragment.getFilterViewModel().servers.p).getValue()),
                        bc.g_2.x((List) ((i0) fragment.getFilterViewModel().load.p).getValue()),
                        bc.g_2.x((List) ((i0) fragment.getFilterViewModel().pings.p).getValue()), search);
                return unit;
            }
            case 1: {
                ProxyItem item = (ProxyItem) obj;
                // Tapping the item that is already selected calls dismissConnect(). Any other item
                // becomes selected by pushing its id.
                if (Intrinsics.areEqual((String) ((i0) fragment.getViewModel().selected.p).getValue(), item.getId())) {
                    fragment.dismissConnect();
                } else {
                    ProxyListViewModel viewModel = fragment.getViewModel();
                    String id = item.getId();
                    viewModel.selectedFlow.P(id);
                }
                return unit;
            }
            case 2: {
                ProxyItem item2 = (ProxyItem) obj;
                // Toggles at once when isConfirmFavoriteEnabled() is true or the item is not a
                // favorite. Only unfavoriting, with that flag false, opens the dialog.
                if (fragment.getFilterViewModel().isConfirmFavoriteEnabled() || !item2.isFavorite()) {
                    fragment.getFilterViewModel().toggleFavorite(item2);
                } else {
                    // Kept so ConfirmUnfavoriteListener can toggle this item once the dialog
                    // returns.
                    fragment.getFilterViewModel().pendingProxy = item2;
                    new ConfirmUnfavoriteDialog().b0(fragment.k(), "ConfirmUnfavoriteDialog");
                }
                return unit;
            }
            case 3: {
                String filter = (String) obj;
                k0_2 filtersFlow = fragment.getViewModel().filtersFlow;
                Iterable filters = (Iterable) filtersFlow.getValue();
                // Drops every copy of the value. Example: ["A","B","A"] with "A" removed gives
                // ["B"].
                ArrayList remainingFilters = new ArrayList<>();
                for (Object value : filters) {
                    if (!Intrinsics.areEqual((String) value, filter)) {
                        remainingFilters.add(value);
                    }
                }
                filtersFlow.Q(null, remainingFilters);
                ProxyViewModel filterViewModel = fragment.getFilterViewModel();
                // The value is removed from each of the five filter states that contains it.
                // States without it are skipped, so their values are not reassigned.
                Iterator iterator = CollectionsKt.listOf(new y_2[]{filterViewModel.regionsState, filterViewModel.citiesState, filterViewModel.serversState, filterViewModel.pingsState, filterViewModel.loadState}).iterator();
                while (iterator.hasNext()) {
                    k0_2 state = (k0_2) iterator.next();
                    if (((List) state.getValue()).contains(filter)) {
                        Iterable values = (Iterable) state.getValue();
                        ArrayList remainingValues = new ArrayList<>();
                        for (Object value : values) {
                            if (!Intrinsics.areEqual((String) value, filter)) {
                                remainingValues.add(value);
                            }
                        }
                        state.Q(null, remainingValues);
                    }
                }
                fragment.dismissConnect();
                ProxyListViewModel viewModel = fragment.getViewModel();
                String regions = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().regions.p).getValue());
                String cities = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().cities.p).getValue());
                String servers = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().servers.p).getValue());
                String load = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().load.p).getValue());
                String pings = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().pings.p).getValue());
                // The filters are reapplied with trimmed search text. Empty text becomes null.
                String search = StringsKt.trim(((ProxySearchBinding) fragment.getBinding()).searchInput.getText().toString()).toString();
                viewModel.applyFilters(regions, cities, servers, load, pings, search.length() > 0 ? search : null);
                return unit;
            }
            default: {
                FilterValue filterValue = (FilterValue) obj;
                if (filterValue instanceof ServersFilter) {
                    ArrayList servers = ((ServersFilter) filterValue).values;
                    k0_2 serversState = fragment.getFilterViewModel().serversState;
                    serversState.Q(null, servers);
                    // Picking more than one server clears the load and ping filters. With zero or
                    // one server they stay.
                    if (servers.size() > 1) {
                        ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                        ProxyViewModel.resetPingState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterSummaries();
                } else if (filterValue instanceof RegionsFilter) {
                    ArrayList regions = ((RegionsFilter) filterValue).values;
                    // The size is read before the state is set. With zero or one region,
                    // selectedId comes from y9.i.D(regions). With more than one, selectedId and
                    // every lower filter are cleared.
                    boolean singleRegion = regions.size() <= 1;
                    k0_2 regionsState = fragment.getFilterViewModel().regionsState;
                    regionsState.Q(null, regions);
                    if (singleRegion) {
                        fragment.getFilterViewModel().selectedId = (String) y9.i.D(regions);
                    } else {
                        fragment.getFilterViewModel().selectedId = null;
                        k0_2 citiesState = fragment.getFilterViewModel().citiesState;
                        citiesState.Q(null, EmptyList.INSTANCE);
                        ProxyViewModel.resetServersState(fragment.getFilterViewModel());
                        ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                        ProxyViewModel.resetPingState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterSummaries();
                } else if (filterValue instanceof LoadFilter) {
                    ProxyViewModel filterViewModel = fragment.getFilterViewModel();
                    ArrayList load = ((LoadFilter) filterValue).values;
                    k0_2 loadState = filterViewModel.loadState;
                    loadState.Q(null, load);
                    fragment.updateFilterSummaries();
                } else if (filterValue instanceof CitiesFilter) {
                    ArrayList cities = ((CitiesFilter) filterValue).values;
                    k0_2 citiesState = fragment.getFilterViewModel().citiesState;
                    citiesState.Q(null, cities);
                    // More than one city clears servers, load and ping. Example: picking two
                    // cities resets all three.
                    if (cities.size() > 1) {
                        ProxyViewModel.resetServersState(fragment.getFilterViewModel());
                        ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                        ProxyViewModel.resetPingState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterSummaries();
                } else {
                    // A FilterValue of any other subtype calls gc.g_2.s() and returns null rather
                    // than Unit.
                    if (!(filterValue instanceof PingsFilter)) {
                        gc.g_2.s();
                        return null;
                    }
                    ArrayList pings = ((PingsFilter) filterValue).values;
                    k0_2 pingsState = fragment.getFilterViewModel().pingsState;
                    pingsState.Q(null, pings);
                    // More than one ping value clears the load filter.
                    if (pings.size() > 1) {
                        ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterSummaries();
                }
                return unit;
            }
        }
    }
}
