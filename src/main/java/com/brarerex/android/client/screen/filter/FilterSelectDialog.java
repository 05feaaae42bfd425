package com.brarerex.android.client.screen.filter;

import a6.CombineFlows;

import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.t0_2;

import app.auth.session.StateMachineLambda;

import app.databinding.ProxyListBinding;

import bb.MutableStateFlow;
import bb.StateFlow;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.CountryItem;
import com.brarerex.android.domain.model.Event;

import app.connect.ProxyViewModel;

import gc.MessagingErrors;

import app.filter.lambda.AdapterFactory;
import app.filter.lambda.ArgumentsProvider;
import app.filter.lambda.BaseInjectFragment;
import app.filter.lambda.CityFilter;
import app.filter.lambda.CommonStringAdapter;
import app.filter.lambda.CountryAdapter;
import app.filter.lambda.CountryFilter;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.DialogViewModelProvider;
import app.filter.lambda.FilterEvents;
import app.filter.lambda.FilterSelectCoroutine;
import app.filter.lambda.FilterSelectDialogArgs;
import app.filter.lambda.FilterType;
import app.filter.lambda.FilterValue;
import app.filter.lambda.FilterViewModel;
import app.filter.lambda.IspFilter;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.StatesFilter;
import app.filter.lambda.TextChangeListener;
import app.filter.lambda.ViewModelOwnerSupplier;
import app.filter.lambda.ZipFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import k1.SavedStateValueTypes;

import na.Reflection;

import o1.NavBackStackEntry;
import o1.NavGraph;

import u6.CoroutineScopeFactory;

import ua.SequencesKt;

import x9.Lazy;
import x9.LazyKt;
import x9.LazyThreadSafetyMode;
import x9.LazyValue;

import y9.CollectionUtils;
import y9.CollectionsKt;
import y9.ListMerger;

import ya.CoroutineBuildersKt;

/**
 * Screen responsible for selecting items in lists within Filter screen.
 */
public final class FilterSelectDialog extends BaseInjectFragment<ProxyListBinding> {

    /**
     * Lazy holders, so each view model is created on first access and not in the constructor.
     */
    public final ViewModelLazy selectViewModel;
    public final ViewModelLazy filterViewModel;
    public final CombineFlows navArgs;
    public final LazyValue countryAdapter;
    public final LazyValue listAdapter;

    public final int layoutResId = R.layout.dialog_filter_select;

    public FilterSelectDialog() {
        // The owner lazy has no locking (NONE), so it must only be read from one thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DependencyProvider(0, new DialogViewModelProvider(this, 3)));
        this.filterViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FilterViewModel.class), new ViewModelOwnerSupplier(owner, 0), new ScreenDependencyProvider(this, 0, owner), new ViewModelOwnerSupplier(owner, 1));
        this.selectViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxyViewModel.class), new DialogViewModelProvider(this, 0), new DialogViewModelProvider(this, 2), new DialogViewModelProvider(this, 1));
        this.navArgs = new CombineFlows(Reflection.getOrCreateKotlinClass(FilterSelectDialogArgs.class), 21, new ArgumentsProvider(0, this));
        // Both adapters are lazy, so only the one the selection type needs is ever built.
        this.countryAdapter = new LazyValue(new AdapterFactory(this, 0));
        this.listAdapter = new LazyValue(new AdapterFactory(this, 1));
    }

    @Override
    public final int getLayoutResId() {
        return layoutResId;
    }

    public final ProxyViewModel getSelectViewModel() {
        return (ProxyViewModel) selectViewModel.getValue();
    }

    public final FilterViewModel getFilterViewModel() {
        return (FilterViewModel) filterViewModel.getValue();
    }

    @Override
    public final void setupView() {
        final String keyResult = ((FilterSelectDialogArgs) navArgs.getValue()).keyResult;
        final List<String> selected;
        if (keyResult == null) {
            selected = Collections.emptyList();
        } else {
            // Each result key maps every selection type to its own set of flows. Adding a key or a
            // type means adding the matching branch here.
            switch (keyResult) {
                case "FavoriteListFragmentResult" -> {
                    switch (getSelectViewModel().selectionType) {
                        case COUNTRY -> selected = (List<String>) ((StateFlow) getSelectViewModel().favoriteRegionsFlow.flow).getValue();
                        case STATES -> selected = (List<String>) ((StateFlow) getSelectViewModel().favoriteServersFlow.flow).getValue();
                        case CITY -> selected = (List<String>) ((StateFlow) getSelectViewModel().favoriteCitiesFlow.flow).getValue();
                        case ZIP -> selected = (List<String>) ((StateFlow) getSelectViewModel().favoritePingsFlow.flow).getValue();
                        case ISP -> selected = (List<String>) ((StateFlow) getSelectViewModel().favoriteLoadFlow.flow).getValue();
                        default -> {
                            // Any other selection type stops setup here, so no hint, adapter or
                            // collector is set.
                            MessagingErrors.unreachable();
                            return;
                        }
                    }
                }
                case "TodayListFragmentResult" -> {
                    switch (getSelectViewModel().selectionType) {
                        case COUNTRY -> selected = (List<String>) ((StateFlow) getSelectViewModel().todayRegionsFlow.flow).getValue();
                        case STATES -> selected = (List<String>) ((StateFlow) getSelectViewModel().todayServersFlow.flow).getValue();
                        case CITY -> selected = (List<String>) ((StateFlow) getSelectViewModel().todayCitiesFlow.flow).getValue();
                        case ZIP -> selected = (List<String>) ((StateFlow) getSelectViewModel().todayPingsFlow.flow).getValue();
                        case ISP -> selected = (List<String>) ((StateFlow) getSelectViewModel().todayLoadFlow.flow).getValue();
                        default -> {
                            MessagingErrors.unreachable();
                            return;
                        }
                    }
                }
                case "ProxyListFragmentResult" -> {
                    switch (getSelectViewModel().selectionType) {
                        case COUNTRY -> selected = (List<String>) ((StateFlow) getSelectViewModel().regionsFlow.flow).getValue();
                        case STATES -> selected = (List<String>) ((StateFlow) getSelectViewModel().serversFlow.flow).getValue();
                        case CITY -> selected = (List<String>) ((StateFlow) getSelectViewModel().citiesFlow.flow).getValue();
                        case ZIP -> selected = (List<String>) ((StateFlow) getSelectViewModel().pingsFlow.flow).getValue();
                        case ISP -> selected = (List<String>) ((StateFlow) getSelectViewModel().loadFlow.flow).getValue();
                        default -> {
                            MessagingErrors.unreachable();
                            return;
                        }
                    }
                }
                default -> selected = Collections.emptyList();
            }
        }
        // For every type except COUNTRY, the event is posted to eventsFlow before the loading
        // coroutine starts. COUNTRY takes a separate path that gets only the preselection.
        if (getSelectViewModel().selectionType != FilterType.COUNTRY) {
            final FilterViewModel filterViewModel = getFilterViewModel();
            final FilterType selectionType = getSelectViewModel().selectionType;
            final String selectedId = getSelectViewModel().selectedId;
            MutableStateFlow events = filterViewModel.eventsFlow;
            Event event = new Event<>(FilterEvents.INSTANCE);
            events.updateState(null, event);
            // The current type, id and preselected values are captured here. A later change to the
            // view model does not affect this launch.
            CoroutineBuildersKt.launch(t0_2.f(filterViewModel), null, new j0_2(selectionType, filterViewModel, selectedId, selected, null, 2), 3);
        } else {
            final FilterViewModel filterViewModel = getFilterViewModel();
            CoroutineBuildersKt.launch(t0_2.f(filterViewModel), null, new StateMachineLambda(filterViewModel, selected, null, 5), 3);
        }
        final String searchHint;
        switch (getSelectViewModel().selectionType) {
            case COUNTRY -> searchHint = p(R.string.search_country);
            case CITY -> searchHint = p(R.string.search_city);
            case STATES -> searchHint = p(R.string.search_states);
            case ISP -> searchHint = p(R.string.search_isp);
            case ZIP -> searchHint = p(R.string.search_zip);
            default -> {
                MessagingErrors.unreachable();
                return;
            }
        }
        getBinding().editSearch.setHint(searchHint);
        getBinding().editSearch.addTextChangedListener(new TextChangeListener(0, this));
        // COUNTRY needs the country adapter. Every other type shares the plain string adapter.
        getBinding().recyclerProxies.setAdapter(getSelectViewModel().selectionType == FilterType.COUNTRY ? (CountryAdapter) countryAdapter.getValue() : (CommonStringAdapter) listAdapter.getValue());
        CoroutineBuildersKt.launch(t0_2.d(r()), null, new FilterSelectCoroutine(this, null, 2), 3);
    }

    @Override
    public final List<View> getClickableViews(ProxyListBinding binding) {
        // Only these two views are routed to onItemClick.
        return CollectionsKt.listOf(new View[]{binding.btnCancel, binding.buttonSelect});
    }

    @Override
    public final void onItemClick(int id) {
        if (id == R.id.btnCancel) {
            X();
        } else if (id == R.id.buttonSelect) {
            final FilterViewModel filterViewModel = getFilterViewModel();
            final FilterValue result;
            switch (getSelectViewModel().selectionType) {
                // COUNTRY keeps the selected items' codes in list order. For example, items A
                // (selected), B, C (selected) give [A, C].
                case COUNTRY -> {
                    List<CountryItem> selectedCountries = new ArrayList<>();
                    for (Object item : filterViewModel.countryItems) {
                        if (((CountryItem) item).isSelected()) {
                            selectedCountries.add((CountryItem) item);
                        }
                    }
                    // The capacity equals the number of selected countries. The default 10 applies
                    // only to a non-collection.
                    List countryCodes = new ArrayList<>(ListMerger.collectionSizeOrDefault(selectedCountries, 10));
                    for (CountryItem countryItem : selectedCountries) {
                        countryCodes.add(countryItem.getCountryCode());
                    }
                    result = new CountryFilter(countryCodes);
                }
                case CITY -> {
                    // Every type other than COUNTRY reads the selection from the view model. Only
                    // the wrapping filter class differs.
                    final List<String> selected = filterViewModel.selectedItems();
                    result = new CityFilter(selected);
                }
                case STATES -> {
                    final List<String> selected = filterViewModel.selectedItems();
                    result = new StatesFilter(selected);
                }
                case ISP -> {
                    final List<String> selected = filterViewModel.selectedItems();
                    result = new IspFilter(selected);
                }
                case ZIP -> {
                    final List<String> selected = filterViewModel.selectedItems();
                    result = new ZipFilter(selected);
                }
                default -> {
                    MessagingErrors.unreachable();
                    return;
                }
            }
            // Previous back stack entry that is not a navigation graph
            NavBackStackEntry entry = null;
            // The reversed queue starts at this dialog's own entry, which is skipped. An empty
            // queue skips nothing, and entry stays null.
            Iterator it = CollectionUtils.reversed(CoroutineScopeFactory.findNavController(this).impl.backQueue).iterator();
            if (it.hasNext()) {
                it.next();
            }
            Iterator it2 = SequencesKt.asSequence(it).iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next = it2.next();
                final NavBackStackEntry it3 = (NavBackStackEntry) next;
                // Graph entries hold no screen, so they are passed over until a real destination
                // is found.
                if (!(it3.destination instanceof NavGraph)) {
                    entry = (NavBackStackEntry) next;
                    break;
                }
            }
            final NavBackStackEntry destinationEntry = entry;
            if (destinationEntry != null) {
                SavedStateHandle stateHandle = (SavedStateHandle) destinationEntry.savedStateHandle.getValue();
                if (stateHandle != null) {
                    String key = ((FilterSelectDialogArgs) navArgs.getValue()).keyResult;
                    // Without a key argument the result goes under "keyResult", so the receiving
                    // screen must read that same key.
                    if (key == null) {
                        key = "keyResult";
                    }
                    // Only values of the supported types may be put into saved state
                    boolean supported = false;
                    for (Object type : SavedStateValueTypes.acceptedClasses) {
                        if (((Class) type).isInstance(result)) {
                            supported = true;
                            break;
                        }
                    }
                    if (!supported) {
                        // An unsupported result stops here, before anything is stored or the back
                        // stack is popped.
                        MessagingErrors.throwUnsupportedType(result.getClass(), " into saved state", "Can't put value with type ");
                        return;
                    }
                    Object current = stateHandle.a.get(key);
                    if (current instanceof d0_2) {
                        ((d0_2) current).e(result);
                    }
                    // The result is stored before the pop, so the previous screen can read it once
                    // it is on top again.
                    stateHandle.b.i(result, key);
                    CoroutineScopeFactory.findNavController(this).popBackStack();
                    return;
                }
            }
            CoroutineScopeFactory.findNavController(this).popBackStack();
        }
    }
}
