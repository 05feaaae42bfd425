/*
 * Handles the favorites screen's list actions, one per kind: 0 item click, 1 favorite toggle, 2
 * search submit, 3 removal of one filter value, and any other kind applies a chosen FilterValue.
 * Filter branches write selections into ProxyViewModel's MutableStateFlows and reset narrower
 * selections when a broader one holds several values, then call updateFilterViews. Search branches
 * join those same lists into a FilterQuery and reload FavoriteListViewModel after clearing the
 * selection. invoke returns Unit, except that an unhandled FilterValue subtype throws.
 */
package app.proxy.ui;

import app.connect.ProxyViewModel;
import app.databinding.ProxyListBinding4;
import app.filter.lambda.CityFilter;
import app.filter.lambda.CountryFilter;
import app.filter.lambda.FilterValue;
import app.filter.lambda.IspFilter;
import app.filter.lambda.StatesFilter;
import app.filter.lambda.ZipFilter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.brarerex.android.domain.model.ProxyItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ListActionLambda
implements Function1 {
    /**
     * Fixed at construction and read by invoke. Values other than 0 to 3 all take the filter-value
     * branch.
     */
    public final int kind;
    public final FavoriteListFragment fragment;

    public ListActionLambda(FavoriteListFragment favoriteListFragment, int n) {
        this.kind = n;
        this.fragment = favoriteListFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit;
        unit = Unit.INSTANCE;
        // The argument is cast without checks to the type each kind expects: FilterValue, String
        // or ProxyItem. A mismatch throws ClassCastException.
        switch (this.kind) {
            default: {
                ArrayList filterValues;
                FavoriteListFragment favoriteListFragment = this.fragment;
                FilterValue fv = (FilterValue)object;
                if (fv instanceof ZipFilter) {
                    filterValues = ((ZipFilter)fv).zip;
                    favoriteListFragment.getProxyViewModel().secondaryPingsState.setValue(filterValues);
                    // Two or more zip codes reset the ISP. Zero or one value keeps it.
                    if (filterValues.size() > 1) {
                        ProxyViewModel.resetSecondaryLoadState(favoriteListFragment.getProxyViewModel());
                    }
                    favoriteListFragment.updateFilterViews();
                    break;
                }
                if (fv instanceof CountryFilter) {
                    filterValues = ((CountryFilter)fv).countries;
                    // With zero or one country, selectedId becomes that country, or null for an
                    // empty list, and the narrower lists are kept. For example, ["A"] sets
                    // selectedId to "A". With ["A","B"], selectedId is set to null, the states
                    // list is emptied, and the city, ISP and zip states are reset.
                    boolean bl = filterValues.size() <= 1;
                    favoriteListFragment.getProxyViewModel().secondaryRegionsState.setValue(filterValues);
                    if (bl) {
                        favoriteListFragment.getProxyViewModel().selectedId = (String)CollectionsKt.firstOrNull((List)filterValues);
                    } else {
                        favoriteListFragment.getProxyViewModel().selectedId = null;
                        favoriteListFragment.getProxyViewModel().secondaryCitiesState.setValue(CollectionsKt.emptyList());
                        ProxyViewModel.resetSecondaryServersState(favoriteListFragment.getProxyViewModel());
                        ProxyViewModel.resetSecondaryLoadState(favoriteListFragment.getProxyViewModel());
                        ProxyViewModel.resetSecondaryPingsState(favoriteListFragment.getProxyViewModel());
                    }
                    favoriteListFragment.updateFilterViews();
                    break;
                }
                if (fv instanceof IspFilter) {
                    filterValues = ((IspFilter)fv).isps;
                    // Choosing ISPs resets no other selection, so the zip, city and state lists
                    // stay as they are.
                    favoriteListFragment.getProxyViewModel().secondaryLoadState.setValue(filterValues);
                    favoriteListFragment.updateFilterViews();
                    break;
                }
                if (fv instanceof StatesFilter) {
                    filterValues = ((StatesFilter)fv).states;
                    favoriteListFragment.getProxyViewModel().secondaryCitiesState.setValue(filterValues);
                    // As with countries, one or no state keeps the narrower selections. Two or
                    // more states reset the city, ISP and zip states.
                    if (filterValues.size() > 1) {
                        ProxyViewModel.resetSecondaryServersState(favoriteListFragment.getProxyViewModel());
                        ProxyViewModel.resetSecondaryLoadState(favoriteListFragment.getProxyViewModel());
                        ProxyViewModel.resetSecondaryPingsState(favoriteListFragment.getProxyViewModel());
                    }
                    favoriteListFragment.updateFilterViews();
                    break;
                }
                // Any other FilterValue subtype throws before updateFilterViews runs, so the views
                // are not refreshed for it.
                if (!(fv instanceof CityFilter)) {
                    throw new NoWhenBranchMatchedException();
                }
                filterValues = ((CityFilter)fv).cities;
                favoriteListFragment.getProxyViewModel().secondaryServersState.setValue(filterValues);
                // Two or more cities reset the ZIP and the ISP.
                if (filterValues.size() > 1) {
                    ProxyViewModel.resetSecondaryPingsState(favoriteListFragment.getProxyViewModel());
                    ProxyViewModel.resetSecondaryLoadState(favoriteListFragment.getProxyViewModel());
                }
                favoriteListFragment.updateFilterViews();
                break;
            }
            case 2: {
                // The submitted text is passed into the query as given. Kind 3 behaves
                // differently: it trims the search box and turns blank text into null.
                String text = (String)object;
                String string = text;
                this.fragment.clearSelection();
                FavoriteListViewModel favoriteListViewModel = this.fragment.getViewModel();
                // Each selection list is joined by FilterQuery.join into one string. The lists go
                // in the order regions, cities, servers, loads, pings, followed by the text, and
                // the FilterQuery constructor takes the same order.
                String country = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryRegions.getValue());
                String city = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryCities.getValue());
                String citySearch = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryServers.getValue());
                String isp = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryLoads.getValue());
                String zipCode = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryPings.getValue());
                favoriteListViewModel.load(new FilterQuery(country, city, citySearch, isp, zipCode, string), true);
                break;
            }
            case 3: {
                String query = (String)object;
                // The string is removed first from selectedFiltersFlow and then from the five
                // selection flows, so the chip list and the filters stay in step. Every equal
                // entry is dropped, so ["A","B","A"] minus "A" becomes ["B"].
                MutableStateFlow queryFlow = this.fragment.getViewModel().selectedFiltersFlow;
                Iterable iterable = (Iterable)queryFlow.getValue();
                ArrayList collection = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object object2 = iterator.next();
                    if (Intrinsics.areEqual((Object)((String)object2), (Object)query)) continue;
                    collection.add(object2);
                }
                queryFlow.setValue(collection);
                ProxyViewModel vm = this.fragment.getProxyViewModel();
                // Remove the query from every selected filter list that contains it
                Iterator iterator2 = CollectionsKt.listOf(new MutableStateFlow[]{vm.secondaryRegionsState, vm.secondaryCitiesState, vm.secondaryPingsState, vm.secondaryServersState, vm.secondaryLoadState}).iterator();
                while (iterator2.hasNext()) {
                    MutableStateFlow flow = (MutableStateFlow)iterator2.next();
                    // Flows that do not contain the value are skipped and keep their current list.
                    if (!((List)flow.getValue()).contains(query)) continue;
                    Iterable values = (Iterable)flow.getValue();
                    ArrayList filtered = new ArrayList();
                    Iterator valueIterator = values.iterator();
                    while (valueIterator.hasNext()) {
                        Object element = valueIterator.next();
                        if (Intrinsics.areEqual((Object)((String)element), (Object)query)) continue;
                        filtered.add(element);
                    }
                    flow.setValue(filtered);
                }
                this.fragment.clearSelection();
                FavoriteListViewModel viewModel = this.fragment.getViewModel();
                String country = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryRegions.getValue());
                String city = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryCities.getValue());
                String citySearch = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryServers.getValue());
                String isp = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryLoads.getValue());
                String zipCode = FilterQuery.join((List)this.fragment.getProxyViewModel().secondaryPings.getValue());
                // The reload keeps the text already in the search box. It is trimmed, and blank
                // text becomes null: "  ab " gives "ab", while "   " gives no text term.
                String trimmedQuery = StringsKt.trim(((ProxyListBinding4)this.fragment.getBinding()).searchEdit.getText().toString()).toString();
                viewModel.load(new FilterQuery(country, city, citySearch, isp, zipCode, trimmedQuery.length() > 0 ? trimmedQuery : null), true);
                break;
            }
            case 1: {
                ProxyItem proxyItem2 = (ProxyItem)object;
                // Confirmation is asked only when unfavoriting, unless the user skipped it. The item
                // is kept in pendingProxy for ConfirmDialogListener.c to toggle once the dialog
                // answers.
                if (!this.fragment.getProxyViewModel().isConfirmFavoriteSkipped() && proxyItem2.isFavorite()) {
                    this.fragment.getProxyViewModel().pendingProxy = proxyItem2;
                    new FavoriteConfirmDialog().show(this.fragment.getChildFragmentManager(), "ConfirmUnfavoriteDialog");
                    break;
                }
                // When the user skipped confirmation, or the item is not yet a favorite, the
                // toggle happens at once and no dialog is shown.
                this.fragment.getProxyViewModel().toggleFavorite(proxyItem2);
                break;
            }
            case 0: {
                ProxyItem proxyItem3 = (ProxyItem)object;
                // The item's id is compared with clickedItemSource's current value. Tapping the
                // matching item clears the selection. Tapping any other item stores its id in
                // clickedItem.
                if (Intrinsics.areEqual((Object)((String)this.fragment.getViewModel().clickedItemSource.getValue()), (Object)proxyItem3.getId())) {
                    this.fragment.clearSelection();
                    break;
                }
                this.fragment.getViewModel().clickedItem.setValue(proxyItem3.getId());
                break;
            }
        }
        return unit;
    }
}
