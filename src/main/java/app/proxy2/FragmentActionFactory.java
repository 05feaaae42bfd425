/*
 * Runs one of several no-argument fragment actions chosen by kind: building the proxy list and
 * filter adapters, clearing groups of filters, or showing a notice. Each clearing branch resets a
 * set of filter states in the filter view model and then calls updateFilterSummaries, so the
 * summaries follow the cleared values. Kinds 0 and 5 return a new adapter, and every other kind
 * returns Unit.
 */
package app.proxy2;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.UIMessage;

import app.connect.ProxyViewModel;

import app.filter.lambda.FilterAdapter;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class FragmentActionFactory implements Function0 {
    /**
     * Selects the branch in invoke. Any value not listed there, such as 7, falls to the default
     * branch, which clears every filter.
     */
    public final int kind;
    public final ProxyListFragment fragment;

    public FragmentActionFactory(ProxyListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        EmptyList emptyList = EmptyList.INSTANCE;
        Unit unit = Unit.INSTANCE;
        ProxyListFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Row taps go to ProxyListActions kind 1 (select), taps on offline rows go to this
                // class's kind 6 (notice), and the favorite button goes to ProxyListActions kind
                // 2.
                return new ProxyListAdapter(new ProxyListActions(fragment, 1), new FragmentActionFactory(fragment, 6), new ProxyListActions(fragment, 2));
            case 1: {
                // Clearing the cities also clears every filter below them.
                MutableStateFlow citiesState = fragment.getFilterViewModel().citiesState;
                citiesState.setValue(emptyList);
                ProxyViewModel.resetServersState(fragment.getFilterViewModel());
                ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                ProxyViewModel.resetPingsState(fragment.getFilterViewModel());
                fragment.updateFilterSummaries();
                return unit;
            }
            case 2:
                ProxyViewModel.resetServersState(fragment.getFilterViewModel());
                ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                ProxyViewModel.resetPingsState(fragment.getFilterViewModel());
                fragment.updateFilterSummaries();
                return unit;
            // Only pings and load are reset here; servers, cities and regions keep their values.
            case 3:
                ProxyViewModel.resetPingsState(fragment.getFilterViewModel());
                ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                fragment.updateFilterSummaries();
                return unit;
            case 4:
                ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                fragment.updateFilterSummaries();
                return unit;
            case 5:
                // Each removal from the filter list is routed to ProxyListActions kind 3, which
                // drops the value everywhere it appears and reloads the list.
                return new FilterAdapter(new ProxyListActions(fragment, 3));
            case 6:
                fragment.showMessage(new UIMessage.TextRes(R.string.label_item_cannot_select), true);
                return unit;
            default: {
                // Unlike kind 1, this branch also clears selectedId and the regions, so no filter
                // stays set.
                fragment.getFilterViewModel().selectedId = null;
                MutableStateFlow regionsState = fragment.getFilterViewModel().regionsState;
                regionsState.setValue(emptyList);
                MutableStateFlow citiesState = fragment.getFilterViewModel().citiesState;
                citiesState.setValue(emptyList);
                ProxyViewModel.resetServersState(fragment.getFilterViewModel());
                ProxyViewModel.resetLoadState(fragment.getFilterViewModel());
                ProxyViewModel.resetPingsState(fragment.getFilterViewModel());
                fragment.updateFilterSummaries();
                return unit;
            }
        }
    }
}
