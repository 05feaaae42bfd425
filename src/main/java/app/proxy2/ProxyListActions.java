/*
 * Handles the one-argument callbacks of the proxy list screen, chosen by kind: a new search term,
 * a row selection, a favorite tap, the removal of one filter value, and a picked filter value.
 * Filter values live in five state flows on the filter view model, ordered regions, cities,
 * servers, pings, load. Kinds 0 and 3 rebuild the query from the joined regions, cities, servers,
 * loads and pings lists plus the search text, and send it to applyFilters. A picked value list
 * with two or more entries resets every state after its own in that order.
 */
package app.proxy2;

import app.proxy.ui.FilterQuery;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.filter.lambda.StatesFilter;

import com.brarerex.android.domain.model.ProxyItem;

import app.connect.ProxyViewModel;

import app.databinding.ProxySearchBinding;

import app.filter.lambda.IspFilter;
import app.filter.lambda.FilterValue;
import app.filter.lambda.ZipFilter;
import app.filter.lambda.CountryFilter;
import app.filter.lambda.CityFilter;
import app.proxy.ui.FavoriteConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class ProxyListActions implements Function1 {
    /**
     * 0 is search, 1 is select, 2 is favorite, 3 removes one filter value, and any other kind
     * treats the argument as a FilterValue.
     */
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
                // dismissConnect runs before each reload. This branch passes the search string as
                // given, without the trimming that kind 3 applies.
                fragment.dismissConnect();
                fragment.getViewModel().applyFilters(FilterQuery.join((List) fragment.getFilterViewModel().regions.getValue()),
                        FilterQuery.join((List) fragment.getFilterViewModel().cities.getValue()),
                        FilterQuery.join((List) fragment.getFilterViewModel().servers.getValue()),
                        FilterQuery.join((List) fragment.getFilterViewModel().loads.getValue()),
                        FilterQuery.join((List) fragment.getFilterViewModel().pings.getValue()), search);
                return unit;
            }
            case 1: {
                ProxyItem item = (ProxyItem) obj;
                // Tapping the row that is already selected calls dismissConnect instead of
                // reselecting it. Any other row's id is pushed into selectedFlow.
                if (Intrinsics.areEqual((String) fragment.getViewModel().selected.getValue(), item.getId())) {
                    fragment.dismissConnect();
                } else {
                    ProxyListViewModel viewModel = fragment.getViewModel();
                    String id = item.getId();
                    viewModel.selectedFlow.setValue(id);
                }
                return unit;
            }
            case 2: {
                ProxyItem item2 = (ProxyItem) obj;
                // Toggles at once when isConfirmFavoriteSkipped() is true or the item is not a
                // favorite. Only unfavoriting, with that flag false, opens the dialog.
                if (fragment.getFilterViewModel().isConfirmFavoriteSkipped() || !item2.isFavorite()) {
                    fragment.getFilterViewModel().toggleFavorite(item2);
                } else {
                    // Kept for ConfirmUnfavoriteListener, which toggles this item when a fragment
                    // result arrives.
                    fragment.getFilterViewModel().pendingProxy = item2;
                    new FavoriteConfirmDialog().show(fragment.getChildFragmentManager(), "ConfirmUnfavoriteDialog");
                }
                return unit;
            }
            case 3: {
                String filter = (String) obj;
                MutableStateFlow filtersFlow = fragment.getViewModel().filtersFlow;
                Iterable filters = (Iterable) filtersFlow.getValue();
                // Every entry equal to the removed value is dropped, duplicates included; for
                // example, [A, B, A] minus A leaves [B].
                ArrayList remainingFilters = new ArrayList<>();
                for (Object value : filters) {
                    if (!Intrinsics.areEqual((String) value, filter)) {
                        remainingFilters.add(value);
                    }
                }
                filtersFlow.setValue(remainingFilters);
                ProxyViewModel filterViewModel = fragment.getFilterViewModel();
                // The same value is stripped from each of the five states that holds it; states
                // without it are not rewritten.
                Iterator iterator = CollectionsKt.listOf(new MutableStateFlow[]{filterViewModel.regionsState, filterViewModel.citiesState, filterViewModel.serversState, filterViewModel.pingsState, filterViewModel.loadState}).iterator();
                while (iterator.hasNext()) {
                    MutableStateFlow state = (MutableStateFlow) iterator.next();
                    if (((List) state.getValue()).contains(filter)) {
                        Iterable values = (Iterable) state.getValue();
                        ArrayList remainingValues = new ArrayList<>();
                        for (Object value : values) {
                            if (!Intrinsics.areEqual((String) value, filter)) {
                                remainingValues.add(value);
                            }
                        }
                        state.setValue(remainingValues);
                    }
                }
                // The reload runs only after filtersFlow and all five states have been updated.
                fragment.dismissConnect();
                ProxyListViewModel viewModel = fragment.getViewModel();
                String regions = FilterQuery.join((List) fragment.getFilterViewModel().regions.getValue());
                String cities = FilterQuery.join((List) fragment.getFilterViewModel().cities.getValue());
                String servers = FilterQuery.join((List) fragment.getFilterViewModel().servers.getValue());
                String load = FilterQuery.join((List) fragment.getFilterViewModel().loads.getValue());
                String pings = FilterQuery.join((List) fragment.getFilterViewModel().pings.getValue());
                // Trimmed search text. A blank field becomes null, so it adds no search term.
                String search = StringsKt.trim(((ProxySearchBinding) fragment.getBinding()).searchEdit.getText().toString()).toString();
                viewModel.applyFilters(regions, cities, servers, load, pings, search.length() > 0 ? search : null);
                return unit;
            }
            default: {
                FilterValue filterValue = (FilterValue) obj;
                if (filterValue instanceof CityFilter) {
                    // A CityFilter's list goes into serversState. With two or more entries, the
                    // load and pings states are reset; with zero or one, they are kept.
                    ArrayList servers = ((CityFilter) filterValue).cities;
                    MutableStateFlow serversState = fragment.getFilterViewModel().serversState;
                    serversState.setValue(servers);
                    if (servers.size() > 1) {
                        ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                        ProxyViewModel.resetPingsState(fragment.getFilterViewModel());
                    }
                    // Each branch ends with updateFilterSummaries after its states change.
                    fragment.updateFilterSummaries();
                } else if (filterValue instanceof CountryFilter) {
                    ArrayList regions = ((CountryFilter) filterValue).countries;
                    // Zero or one region keeps the narrower filters and makes that region the
                    // selectedId: [X] gives X, and [] gives null. Two or more regions clear
                    // selectedId, the cities and every state after them.
                    boolean singleRegion = regions.size() <= 1;
                    MutableStateFlow regionsState = fragment.getFilterViewModel().regionsState;
                    regionsState.setValue(regions);
                    if (singleRegion) {
                        fragment.getFilterViewModel().selectedId = (String) CollectionsKt.firstOrNull(regions);
                    } else {
                        fragment.getFilterViewModel().selectedId = null;
                        MutableStateFlow citiesState = fragment.getFilterViewModel().citiesState;
                        citiesState.setValue(EmptyList.INSTANCE);
                        ProxyViewModel.resetServersState(fragment.getFilterViewModel());
                        ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                        ProxyViewModel.resetPingsState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterSummaries();
                } else if (filterValue instanceof IspFilter) {
                    ProxyViewModel filterViewModel = fragment.getFilterViewModel();
                    // Load is last in the chain, so setting it resets nothing.
                    ArrayList load = ((IspFilter) filterValue).isps;
                    MutableStateFlow loadState = filterViewModel.loadState;
                    loadState.setValue(load);
                    fragment.updateFilterSummaries();
                } else if (filterValue instanceof StatesFilter) {
                    ArrayList cities = ((StatesFilter) filterValue).states;
                    MutableStateFlow citiesState = fragment.getFilterViewModel().citiesState;
                    citiesState.setValue(cities);
                    // Two or more entries reset servers, load and pings; a single entry keeps
                    // them.
                    if (cities.size() > 1) {
                        ProxyViewModel.resetServersState(fragment.getFilterViewModel());
                        ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                        ProxyViewModel.resetPingsState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterSummaries();
                } else {
                    if (!(filterValue instanceof ZipFilter)) {
                        // Any FilterValue subtype other than these five reaches here and throws.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    ArrayList pings = ((ZipFilter) filterValue).zip;
                    MutableStateFlow pingsState = fragment.getFilterViewModel().pingsState;
                    pingsState.setValue(pings);
                    // Only the load state is reset, and only for two or more values.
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
