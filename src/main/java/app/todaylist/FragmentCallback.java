/*
 * Function1 whose kind, fixed at construction, picks one of five handlers for the today list
 * screen: applying a filter event (0), removing a selected value and reloading (1), toggling the
 * pending proxy (2), toggling a favorite with optional confirmation (3), and reloading for a
 * search query (any other kind). Each handler reads and writes state on the fragment's two
 * ViewModels. After a change it calls updateFilterItems or loadItems so the screen follows. Each
 * call returns Unit.
 */
package app.todaylist;

import androidx.fragment.app.FragmentManager;

import app.connect.ProxyViewModel;
import app.databinding.ProxyListBinding3;
import app.proxy.ui.FavoriteConfirmDialog;
import app.filter.lambda.CityFilter;
import app.filter.lambda.CountryFilter;
import app.filter.lambda.FilterValue;
import app.filter.lambda.IspFilter;
import app.filter.lambda.StatesFilter;
import app.filter.lambda.ZipFilter;
import app.proxy.ui.FilterQuery;

import com.brarerex.android.client.screen.today_list.TodayListFragment;
import com.brarerex.android.domain.model.ProxyItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FragmentCallback implements Function1<Object, Unit> {
    public final TodayListFragment fragment;
    /**
     * Chooses the branch in invoke; FragmentFactory creates kinds 1, 2 and 3, and any value
     * outside 0 to 3 falls into the search branch.
     */
    public final int kind;

    public FragmentCallback(TodayListFragment parent, int kindIn) {
        this.kind = kindIn;
        this.fragment = parent;
    }

    @Override
    public Unit invoke(Object obj) {
        Unit unit;
        int index = kind;
        unit = Unit.INSTANCE;
        switch(index) {
            case 0: {
                // The event's runtime subclass decides which state flow receives its list; the
                // branch then resets some lower states and refreshes the filter items.
                FilterValue event = (FilterValue) obj;
                if (event instanceof CityFilter) {
                    // A CityFilter list is stored in tertiaryServersState; more than one value
                    // resets the load and pings states, while zero or one value leaves them as
                    // they are.
                    ArrayList list = ((CityFilter) event).cities;
                    MutableStateFlow flow3 = fragment.getFilterViewModel().tertiaryServersState;
                    flow3.getClass();
                    flow3.setValue(list);
                    if (list.size() > 1) {
                        ProxyViewModel.resetTertiaryLoadState(fragment.getFilterViewModel());
                        ProxyViewModel.resetTertiaryPingsState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterItems();
                } else if (event instanceof CountryFilter) {
                    ArrayList list = ((CountryFilter) event).countries;
                    // With zero or one value, the single entry (or null for an empty list) becomes
                    // selectedId. With two or more, selectedId is cleared and cities, servers,
                    // load and pings are all reset. For example, ["a"] gives selectedId "a" and
                    // resets nothing.
                    boolean single = list.size() <= 1;
                    MutableStateFlow flow5 = fragment.getFilterViewModel().tertiaryRegionsState;
                    flow5.getClass();
                    flow5.setValue(list);
                    if (single) {
                        fragment.getFilterViewModel().selectedId = (String) CollectionsKt.firstOrNull(list);
                    } else {
                        fragment.getFilterViewModel().selectedId = null;
                        MutableStateFlow flow4 = fragment.getFilterViewModel().tertiaryCitiesState;
                        flow4.getClass();
                        flow4.setValue(EmptyList.INSTANCE);
                        ProxyViewModel.resetTertiaryServersState(fragment.getFilterViewModel());
                        ProxyViewModel.resetTertiaryLoadState(fragment.getFilterViewModel());
                        ProxyViewModel.resetTertiaryPingsState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterItems();
                } else if (event instanceof IspFilter) {
                    // An IspFilter only replaces tertiaryLoadState and resets no other state.
                    ProxyViewModel filterViewModel = fragment.getFilterViewModel();
                    ArrayList list = ((IspFilter) event).isps;
                    MutableStateFlow flow = filterViewModel.tertiaryLoadState;
                    flow.getClass();
                    flow.setValue(list);
                    fragment.updateFilterItems();
                } else if (event instanceof StatesFilter) {
                    // A StatesFilter list goes into tertiaryCitiesState; more than one value
                    // resets servers, load and pings.
                    ArrayList list = ((StatesFilter) event).states;
                    MutableStateFlow flow4 = fragment.getFilterViewModel().tertiaryCitiesState;
                    flow4.getClass();
                    flow4.setValue(list);
                    if (list.size() > 1) {
                        ProxyViewModel.resetTertiaryServersState(fragment.getFilterViewModel());
                        ProxyViewModel.resetTertiaryLoadState(fragment.getFilterViewModel());
                        ProxyViewModel.resetTertiaryPingsState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterItems();
                } else {
                    // A FilterValue subtype other than the five handled here throws
                    // NoWhenBranchMatchedException instead of being ignored.
                    if (!(event instanceof ZipFilter)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // A ZipFilter list goes into tertiaryPingsState; more than one value resets
                    // only the load state.
                    ArrayList list2 = ((ZipFilter) event).zip;
                    MutableStateFlow flow = fragment.getFilterViewModel().tertiaryPingsState;
                    flow.getClass();
                    flow.setValue(list2);
                    if (list2.size() > 1) {
                        ProxyViewModel.resetTertiaryLoadState(fragment.getFilterViewModel());
                    }
                    fragment.updateFilterItems();
                }
                break;
            }
            case 1: {
                obj.getClass();
                // Every entry equal to the string is filtered out of the selected ids, keeping
                // order; for example, ["a","b","a"] without "a" becomes ["b"].
                String str = (String) obj;
                MutableStateFlow flow2 = fragment.getProxyViewModel().selectedIdsState;
                Iterable iterable = (Iterable) flow2.getValue();
                ArrayList arrayList = new ArrayList<>();
                for (Object ob : iterable) {
                    if (!Intrinsics.areEqual((String) ob, str)) {
                        arrayList.add(ob);
                    }
                }
                flow2.setValue(arrayList);
                ProxyViewModel filterViewModel = fragment.getFilterViewModel();
                // The string is then removed from whichever of the five filter state lists
                // contains it; lists without it are not replaced.
                Iterable iterable3 = CollectionsKt.listOf(new Flow[]{
                        filterViewModel.tertiaryRegionsState, filterViewModel.tertiaryCitiesState,
                        filterViewModel.tertiaryServersState, filterViewModel.tertiaryPingsState, filterViewModel.tertiaryLoadState});
                Iterator it2 = iterable3.iterator();
                while (it2.hasNext()) {
                    MutableStateFlow flow3 = (MutableStateFlow) it2.next();
                    if (((List) flow3.getValue()).contains(str)) {
                        Iterable values = (Iterable) flow3.getValue();
                        ArrayList list2 = new ArrayList<>();
                        for (Object ob : values) {
                            if (!Intrinsics.areEqual((String) ob, str)) {
                                list2.add(ob);
                            }
                        }
                        flow3.setValue(list2);
                    }
                }
                // The reload runs after all removals, so the joined filter values below are read
                // after the lists were rewritten.
                fragment.resetSaveState();
                TodayListViewModel proxyViewModel = fragment.getProxyViewModel();
                String join = FilterQuery.join((List) filterViewModel.tertiaryRegions.getValue());
                String join2 = FilterQuery.join((List) filterViewModel.tertiaryCities.getValue());
                String join3 = FilterQuery.join((List) filterViewModel.tertiaryServers.getValue());
                String join4 = FilterQuery.join((List) filterViewModel.tertiaryLoads.getValue());
                String join5 = FilterQuery.join((List) filterViewModel.tertiaryPings.getValue());

                // The search text is trimmed, and an empty result is passed as null, so whitespace
                // alone does not narrow the query.
                String obj2 = StringsKt.trim(((ProxyListBinding3) fragment.getBinding()).searchEdit.getText().toString()).toString();
                proxyViewModel.loadItems(join, join2, join3, join4, join5, obj2.length() > 0 ? obj2 : null);
                break;
            }
            case 2: {
                ProxyItem target2 = (ProxyItem) obj;
                target2.getClass();
                // Clicking the already pending item clears it through resetSaveState, and clicking
                // any other item makes that one pending, so a second click on the same row acts as
                // a toggle.
                if (Intrinsics.areEqual((String) fragment.getProxyViewModel().pendingAction.getValue(), target2.getId())) {
                    fragment.resetSaveState();
                } else {
                    fragment.getProxyViewModel().pendingActionState.setValue(target2.getId());
                }
                break;
            }
            case 3: {
                ProxyItem pendingProxy = (ProxyItem) obj;
                pendingProxy.getClass();
                // The dialog opens only for an item that is already a favorite while
                // isConfirmFavoriteSkipped() is false. pendingProxy is kept so the dialog result
                // can toggle that item later.
                if (!fragment.getFilterViewModel().isConfirmFavoriteSkipped() && pendingProxy.isFavorite()) {
                    fragment.getFilterViewModel().pendingProxy = pendingProxy;
                    FragmentManager parentFragmentManager = fragment.getChildFragmentManager();
                    new FavoriteConfirmDialog().show(parentFragmentManager, "ConfirmUnfavoriteDialog");
                } else {
                    fragment.getFilterViewModel().toggleFavorite(pendingProxy);
                }
                break;
            }
            default: {
                // Unlike the removal branch, this query is passed to loadItems as given, without
                // trimming or turning empty into null; the save state is reset first.
                String query = (String) obj;
                fragment.resetSaveState();
                ProxyViewModel filterViewModel2 = fragment.getFilterViewModel();
                TodayListViewModel proxyViewModel2 = fragment.getProxyViewModel();
                String join6 = FilterQuery.join((List) filterViewModel2.tertiaryRegions.getValue());
                String join7 = FilterQuery.join((List) filterViewModel2.tertiaryCities.getValue());
                String join8 = FilterQuery.join((List) filterViewModel2.tertiaryServers.getValue());
                String join9 = FilterQuery.join((List) filterViewModel2.tertiaryLoads.getValue());
                proxyViewModel2.loadItems(join6, join7, join8,
                        join9, FilterQuery.join((List) filterViewModel2.tertiaryPings.getValue()), query);
            }
        }
        return unit;
    }
}
