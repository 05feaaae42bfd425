/*
 * Function0 whose type picks an action for the today list. Types 0 to 4 reset filter states and
 * refresh the filter items, types 5 and 6 build the proxy list and filter adapters wired to this
 * fragment, and any other type shows a cannot-select message. The resets are nested: each type
 * from 0 to 4 clears a subset of what the type before it clears, with 4 clearing only the load
 * state.
 */
package app.todaylist;

import app.connect.ProxyViewModel;
import app.filter.lambda.FilterAdapter;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.today_list.TodayListFragment;
import com.brarerex.android.domain.model.UIMessage;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FragmentFactory implements Function0<Object> {
    public final TodayListFragment fragment;
    public final int type;

    public FragmentFactory(TodayListFragment parent, int typeIn) {
        type = typeIn;
        fragment = parent;
    }

    @Override public Object invoke() {
        Unit unit;
        EmptyList emptyList = EmptyList.INSTANCE;
        unit = Unit.INSTANCE;
        switch(this.type) {
            // Type 0 is the widest reset: selectedId, regions and cities are cleared along with
            // servers, load and pings, leaving no filter at all.
            case 0: {
                fragment.getFilterViewModel().selectedId = null;
                MutableStateFlow flow = fragment.getFilterViewModel().tertiaryRegionsState;
                flow.getClass();
                flow.setValue(emptyList);
                MutableStateFlow flow2 = fragment.getFilterViewModel().tertiaryCitiesState;
                flow2.getClass();
                flow2.setValue(emptyList);
                ProxyViewModel.resetTertiaryServersState(fragment.getFilterViewModel());
                ProxyViewModel.resetTertiaryLoadState(fragment.getFilterViewModel());
                ProxyViewModel.resetTertiaryPingsState(fragment.getFilterViewModel());
                fragment.updateFilterItems();
                return unit;
            }
            case 1: {
                MutableStateFlow flow2 = fragment.getFilterViewModel().tertiaryCitiesState;
                flow2.getClass();
                flow2.setValue(emptyList);
                ProxyViewModel.resetTertiaryServersState(fragment.getFilterViewModel());
                ProxyViewModel.resetTertiaryLoadState(fragment.getFilterViewModel());
                ProxyViewModel.resetTertiaryPingsState(fragment.getFilterViewModel());
                fragment.updateFilterItems();
                return unit;
            }
            case 2: {
                ProxyViewModel.resetTertiaryServersState(fragment.getFilterViewModel());
                ProxyViewModel.resetTertiaryLoadState(fragment.getFilterViewModel());
                ProxyViewModel.resetTertiaryPingsState(fragment.getFilterViewModel());
                fragment.updateFilterItems();
                return unit;
            }
            // Type 3 leaves servers alone and resets only pings and load.
            case 3: {
                ProxyViewModel.resetTertiaryPingsState(fragment.getFilterViewModel());
                ProxyViewModel.resetTertiaryLoadState(fragment.getFilterViewModel());
                fragment.updateFilterItems();
                return unit;
            }
            case 4: {
                ProxyViewModel.resetTertiaryLoadState(fragment.getFilterViewModel());
                fragment.updateFilterItems();
                return unit;
            }
            case 5: {
                // The proxy adapter gets kind 2 for row selection, type 7 for taps on offline
                // rows, which lands in the message branch below, and kind 3 for the favorite
                // button.
                return new ProxyAdapter(new FragmentCallback(fragment, 2),
                        new FragmentFactory(fragment, 7),
                        new FragmentCallback(fragment, 3));
            }
            case 6: {
                // Kind 1 makes removing a value in the filter list drop it from every filter state
                // and reload the items.
                return new FilterAdapter(new FragmentCallback(fragment, 1));
            }
            default: {
                fragment.showMessage(new UIMessage.TextRes(R.string.label_item_cannot_select), true);
            }
        }
        return unit;
    }
}
