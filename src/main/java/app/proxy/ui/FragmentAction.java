/*
 * Runs one no-argument action for FavoriteListFragment, chosen by the kind fixed at construction.
 * Kind 0 wires a new FavoriteAdapter to the fragment through ListActionLambda kinds 0 and 1, with
 * a kind 1 FragmentAction for offline taps. The clear kinds work on the fragment's ProxyViewModel:
 * they empty the state that depends on the cleared field, then redraw the filter views.
 */
package app.proxy.ui;

import app.connect.ProxyViewModel;
import app.filter.lambda.FilterAdapter;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.UIMessage;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Function0 of FavoriteListFragment whose kind picks the action: 0 builds the list adapter, 1 shows
 * the cannot-select message for offline rows, 2 builds the filter chip adapter, and 3 to 7 clear
 * the country, state, city, ZIP and ISP field, each with the narrower fields below it.
 */
public final class FragmentAction implements Function0 {
    public final FavoriteListFragment fragment;
    public final int kind;

    public FragmentAction(FavoriteListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        FavoriteListFragment fragment = this.fragment;
        // Kinds 0, 1 and 2 return at once and skip the redraw at the end. All other kinds fall
        // through to the shared redraw.
        switch (this.kind) {
            case 0:
                return new FavoriteAdapter(new ListActionLambda(fragment, 0), new FragmentAction(fragment, 1), new ListActionLambda(fragment, 1));
            case 1:
                fragment.showMessage(new UIMessage.TextRes(R.string.label_item_cannot_select), true);
                return Unit.INSTANCE;
            case 2:
                return new FilterAdapter(new ListActionLambda(fragment, 3));
            case 3:
                // Clearing the country also drops selectedId before the region and city lists are
                // emptied.
                fragment.getProxyViewModel().selectedId = null;
                fragment.getProxyViewModel().secondaryRegionsState.setValue(CollectionsKt.emptyList());
                fragment.getProxyViewModel().secondaryCitiesState.setValue(CollectionsKt.emptyList());
                // The resets cascade: each case from 3 to 6 does everything the next case does,
                // plus one more. Kind 5 resets servers, pings and load state, and kind 6 resets
                // only pings and load.
                ProxyViewModel.resetSecondaryServersState(fragment.getProxyViewModel());
                ProxyViewModel.resetSecondaryPingsState(fragment.getProxyViewModel());
                ProxyViewModel.resetSecondaryLoadState(fragment.getProxyViewModel());
                break;
            case 4:
                fragment.getProxyViewModel().secondaryCitiesState.setValue(CollectionsKt.emptyList());
                ProxyViewModel.resetSecondaryServersState(fragment.getProxyViewModel());
                ProxyViewModel.resetSecondaryPingsState(fragment.getProxyViewModel());
                ProxyViewModel.resetSecondaryLoadState(fragment.getProxyViewModel());
                break;
            case 5:
                ProxyViewModel.resetSecondaryServersState(fragment.getProxyViewModel());
                ProxyViewModel.resetSecondaryPingsState(fragment.getProxyViewModel());
                ProxyViewModel.resetSecondaryLoadState(fragment.getProxyViewModel());
                break;
            case 6:
                ProxyViewModel.resetSecondaryPingsState(fragment.getProxyViewModel());
                ProxyViewModel.resetSecondaryLoadState(fragment.getProxyViewModel());
                break;
            // Catches kind 7 and any other value not listed, and resets only the load state.
            default:
                ProxyViewModel.resetSecondaryLoadState(fragment.getProxyViewModel());
                break;
        }
        // The fields are redrawn only after every reset, so they show the final state.
        fragment.updateFilterViews();
        return Unit.INSTANCE;
    }
}
