package app.proxy.ui;

import app.connect.ProxyViewModel;
import app.databinding.ProxyListBinding4;
import app.filter.lambda.CityFilter;
import app.filter.lambda.CountryFilter;
import app.filter.lambda.FilterValue;
import app.filter.lambda.IspFilter;
import app.filter.lambda.StatesFilter;
import app.filter.lambda.ZipFilter;

import bb.i0;
import bb.k0_2;

import com.brarerex.android.domain.model.ProxyItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callback whose kind picks the input type: 0 and 1 take a ProxyItem, 2 and 3 take a String, and
 * any other kind takes a FilterValue. A kind that does not match the argument fails with
 * ClassCastException.
 */
public final class ListActionLambda
implements ma.l_2 {
    public final int kind;
    public final FavoriteListFragment fragment;

    public ListActionLambda(FavoriteListFragment favoriteListFragment, int n) {
        this.kind = n;
        this.fragment = favoriteListFragment;
    }

    @Override
    public final Object e(Object object) {
        x9.y_2 unit;
        unit = x9.y_2.a;
        // Every path returns unit except an unrecognised FilterValue, which returns null.
        switch (this.kind) {
            default: {
                ArrayList filterValues;
                FavoriteListFragment favoriteListFragment = this.fragment;
                FilterValue fv = (FilterValue)object;
                if (fv instanceof ZipFilter) {
                    filterValues = ((ZipFilter)fv).zip;
                    favoriteListFragment.getFilterViewModel().zipValues.Q(null, filterValues);
                    // Two or more zip codes reset the tertiary and secondary state. Zero or one
                    // value keeps them.
                    if (filterValues.size() > 1) {
                        ProxyViewModel.resetTertiaryState(favoriteListFragment.getFilterViewModel());
                        ProxyViewModel.resetSecondaryState(favoriteListFragment.getFilterViewModel());
                    }
                    favoriteListFragment.updateFilterSummaries();
                    break;
                }
                if (fv instanceof CountryFilter) {
                    filterValues = ((CountryFilter)fv).countries;
                    // The size is checked before the list is stored. Zero or one country sets
                    // selectedId from the list. Two or more clear selectedId, empty the states and
                    // reset the city, tertiary and secondary state.
                    boolean bl = filterValues.size() <= 1;
                    favoriteListFragment.getFilterViewModel().countryValues.Q(null, filterValues);
                    if (bl) {
                        favoriteListFragment.getFilterViewModel().selectedId = (String)y9.i.D((List)filterValues);
                    } else {
                        favoriteListFragment.getFilterViewModel().selectedId = null;
                        favoriteListFragment.getFilterViewModel().stateValues.Q(null, y9.p_2.o);
                        ProxyViewModel.resetCitiesState(favoriteListFragment.getFilterViewModel());
                        ProxyViewModel.resetTertiaryState(favoriteListFragment.getFilterViewModel());
                        ProxyViewModel.resetSecondaryState(favoriteListFragment.getFilterViewModel());
                    }
                    favoriteListFragment.updateFilterSummaries();
                    break;
                }
                if (fv instanceof IspFilter) {
                    filterValues = ((IspFilter)fv).isps;
                    favoriteListFragment.getFilterViewModel().ispValues.Q(null, filterValues);
                    favoriteListFragment.updateFilterSummaries();
                    break;
                }
                if (fv instanceof StatesFilter) {
                    filterValues = ((StatesFilter)fv).states;
                    favoriteListFragment.getFilterViewModel().stateValues.Q(null, filterValues);
                    // Two or more states reset the city, tertiary and secondary state. A single
                    // state keeps them.
                    if (filterValues.size() > 1) {
                        ProxyViewModel.resetCitiesState(favoriteListFragment.getFilterViewModel());
                        ProxyViewModel.resetTertiaryState(favoriteListFragment.getFilterViewModel());
                        ProxyViewModel.resetSecondaryState(favoriteListFragment.getFilterViewModel());
                    }
                    favoriteListFragment.updateFilterSummaries();
                    break;
                }
                // A FilterValue outside the five handled subtypes skips updateFilterSummaries and
                // returns null.
                if (!(fv instanceof CityFilter)) {
                    gc.g_2.s();
                    return null;
                }
                filterValues = ((CityFilter)fv).cities;
                favoriteListFragment.getFilterViewModel().cityValues.Q(null, filterValues);
                // Two or more cities reset only the tertiary state. The secondary state is kept,
                // unlike the zip and state branches.
                if (filterValues.size() > 1) {
                    ProxyViewModel.resetTertiaryState(favoriteListFragment.getFilterViewModel());
                }
                favoriteListFragment.updateFilterSummaries();
                break;
            }
            case 2: {
                // The text goes into the FilterQuery as given. It is not trimmed, and an empty
                // string is not turned into null, unlike kind 3.
                String text = (String)object;
                String string = text;
                this.fragment.refreshList();
                FavoriteListViewModel favoriteListViewModel = this.fragment.getViewModel();
                String country = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().countryFilter.p).getValue());
                String city = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().stateFilter.p).getValue());
                String citySearch = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().cityFilter.p).getValue());
                String isp = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().ispFilter.p).getValue());
                String zipCode = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().zipFilter.p).getValue());
                favoriteListViewModel.load(new FilterQuery(country, city, citySearch, isp, zipCode, string), true);
                break;
            }
            case 3: {
                // Every entry equal to the query by na.k_2.a is dropped, duplicates included, and
                // queryFlow gets a new list.
                String query = (String)object;
                k0_2 queryFlow = this.fragment.getViewModel().queryFlow;
                Iterable iterable = (Iterable)queryFlow.getValue();
                ArrayList collection = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object object2 = iterator.next();
                    if (na.k_2.a((Object)((String)object2), (Object)query)) continue;
                    collection.add(object2);
                }
                queryFlow.Q(null, collection);
                ProxyViewModel vm = this.fragment.getFilterViewModel();
                // Remove the query from every selected filter list that contains it
                Iterator iterator2 = y9.k_2.t(new bb.y_2[]{vm.countryValues, vm.stateValues, vm.zipValues, vm.cityValues, vm.ispValues}).iterator();
                while (iterator2.hasNext()) {
                    k0_2 flow = (k0_2)((bb.y_2)iterator2.next());
                    // Lists without the query are skipped, so their flows keep the same list
                    // instance.
                    if (!((List)flow.getValue()).contains(query)) continue;
                    Iterable values = (Iterable)flow.getValue();
                    ArrayList filtered = new ArrayList();
                    Iterator valueIterator = values.iterator();
                    while (valueIterator.hasNext()) {
                        Object element = valueIterator.next();
                        if (na.k_2.a((Object)((String)element), (Object)query)) continue;
                        filtered.add(element);
                    }
                    flow.Q(null, filtered);
                }
                this.fragment.refreshList();
                FavoriteListViewModel viewModel = this.fragment.getViewModel();
                String country = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().countryFilter.p).getValue());
                String city = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().stateFilter.p).getValue());
                String citySearch = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().cityFilter.p).getValue());
                String isp = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().ispFilter.p).getValue());
                String zipCode = bc.g_2.x((List)((i0)this.fragment.getFilterViewModel().zipFilter.p).getValue());
                // The search field is read again and trimmed. If nothing is left, the search term
                // becomes null, so "  " loads with no search term.
                String trimmedQuery = va.k_2.X0(((ProxyListBinding4)this.fragment.getBinding()).searchEdit.getText().toString()).toString();
                viewModel.load(new FilterQuery(country, city, citySearch, isp, zipCode, trimmedQuery.length() > 0 ? trimmedQuery : null), true);
                break;
            }
            case 1: {
                ProxyItem proxyItem2 = (ProxyItem)object;
                // Confirmation is asked only when unfavoriting with confirmation enabled. The item
                // is kept in pendingProxy for ConfirmDialogListener.c to toggle once the dialog
                // answers.
                if (!this.fragment.getFilterViewModel().isUnfavoriteConfirmDisabled() && proxyItem2.isFavorite()) {
                    this.fragment.getFilterViewModel().pendingProxy = proxyItem2;
                    new ConfirmUnfavoriteDialog().b0(this.fragment.k(), "ConfirmUnfavoriteDialog");
                    break;
                }
                this.fragment.getFilterViewModel().toggleFavorite(proxyItem2);
                break;
            }
            case 0: {
                ProxyItem proxyItem3 = (ProxyItem)object;
                // If the id already matches clickedItemSource, the list is only refreshed and the
                // id is not posted again.
                if (na.k_2.a((Object)((String)((i0)this.fragment.getViewModel().clickedItemSource.p).getValue()), (Object)proxyItem3.getId())) {
                    this.fragment.refreshList();
                    break;
                }
                this.fragment.getViewModel().clickedItem.P(proxyItem3.getId());
                break;
            }
        }
        return unit;
    }
}
