/*
 * A selection dialog for one filter type picks its preselected values from ProxyViewModel, has
 * FilterViewModel load the matching items, and sends the chosen values back to the screen below
 * it. The navigation argument keyResult and ProxyViewModel.selectionType control every step: which
 * stored list seeds the selection, which loading path runs, the search hint, the adapter, and the
 * kind of FilterValue that is built. When Select is pressed, the result goes into the previous
 * back stack entry's SavedStateHandle, and only then is the dialog popped. The view models and
 * adapters are lazy and are first resolved inside setupView.
 */
package com.brarerex.android.client.screen.filter;

import androidx.navigation.NavArgsLazy;

import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.auth.session.StateMachineLambda;

import app.databinding.ProxyListBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.CountryItem;
import com.brarerex.android.domain.model.Event;

import app.connect.ProxyViewModel;

import kotlin.NoWhenBranchMatchedException;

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
import java.util.List;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.NavBackStackEntry;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Screen responsible for selecting items in lists within Filter screen.
 */
public final class FilterSelectDialog extends BaseInjectFragment<ProxyListBinding> {

    /**
     * Source of selectionType, selectedId and the three groups of five stored lists that setupView
     * reads. It is resolved on the first getSelectViewModel call.
     */
    public final ViewModelLazy selectViewModel;
    /**
     * The lazy owner built in the constructor is passed to both suppliers and to the factory, so
     * all three work against the same owner instance.
     */
    public final ViewModelLazy filterViewModel;
    /**
     * keyResult from these arguments is used twice: to choose which stored list group seeds the
     * selection, and as the SavedStateHandle key for the result.
     */
    public final NavArgsLazy navArgs;
    /**
     * setupView reads only the adapter that matches selectionType: this one for COUNTRY, and
     * listAdapter for every other type.
     */
    public final Lazy countryAdapter;
    public final Lazy listAdapter;

    public final int layoutResId = R.layout.dialog_filter_select;

    public FilterSelectDialog() {
        // LazyThreadSafetyMode.NONE adds no locking, so the owner must first be read on one
        // thread. Here that is the fragment's own callback thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DependencyProvider(0, new DialogViewModelProvider(this, 3)));
        this.filterViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FilterViewModel.class), new ViewModelOwnerSupplier(owner, 0), new ScreenDependencyProvider(this, 0, owner), new ViewModelOwnerSupplier(owner, 1));
        this.selectViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxyViewModel.class), new DialogViewModelProvider(this, 0), new DialogViewModelProvider(this, 2), new DialogViewModelProvider(this, 1));
        this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FilterSelectDialogArgs.class), new ArgumentsProvider(0, this));
        this.countryAdapter = LazyKt.lazy(new AdapterFactory(this, 0));
        this.listAdapter = LazyKt.lazy(new AdapterFactory(this, 1));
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
        // A null keyResult, or any key not listed below, leaves selected empty, so the list opens
        // with nothing preselected.
        final String keyResult = ((FilterSelectDialogArgs) navArgs.getValue()).keyResult;
        final List<String> selected;
        if (keyResult == null) {
            selected = Collections.emptyList();
        } else {
            // Each key chooses a group: FavoriteListFragmentResult uses the secondary lists,
            // TodayListFragmentResult the tertiary ones, and ProxyListFragmentResult the plain
            // ones. Inside a group, COUNTRY maps to regions, STATES to cities, CITY to servers,
            // ZIP to pings and ISP to loads. For example, TodayListFragmentResult with CITY reads
            // tertiaryServers.
            switch (keyResult) {
                case "FavoriteListFragmentResult" -> {
                    switch (getSelectViewModel().selectionType) {
                        case COUNTRY -> selected = (List<String>) getSelectViewModel().secondaryRegions.getValue();
                        case STATES -> selected = (List<String>) getSelectViewModel().secondaryCities.getValue();
                        case CITY -> selected = (List<String>) getSelectViewModel().secondaryServers.getValue();
                        case ZIP -> selected = (List<String>) getSelectViewModel().secondaryPings.getValue();
                        case ISP -> selected = (List<String>) getSelectViewModel().secondaryLoads.getValue();
                        default -> {
                            // Reached only for an enum constant outside the five handled types;
                            // setup then stops with an exception.
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                case "TodayListFragmentResult" -> {
                    switch (getSelectViewModel().selectionType) {
                        case COUNTRY -> selected = (List<String>) getSelectViewModel().tertiaryRegions.getValue();
                        case STATES -> selected = (List<String>) getSelectViewModel().tertiaryCities.getValue();
                        case CITY -> selected = (List<String>) getSelectViewModel().tertiaryServers.getValue();
                        case ZIP -> selected = (List<String>) getSelectViewModel().tertiaryPings.getValue();
                        case ISP -> selected = (List<String>) getSelectViewModel().tertiaryLoads.getValue();
                        default -> {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                case "ProxyListFragmentResult" -> {
                    switch (getSelectViewModel().selectionType) {
                        case COUNTRY -> selected = (List<String>) getSelectViewModel().regions.getValue();
                        case STATES -> selected = (List<String>) getSelectViewModel().cities.getValue();
                        case CITY -> selected = (List<String>) getSelectViewModel().servers.getValue();
                        case ZIP -> selected = (List<String>) getSelectViewModel().pings.getValue();
                        case ISP -> selected = (List<String>) getSelectViewModel().loads.getValue();
                        default -> {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                default -> selected = Collections.emptyList();
            }
        }
        // For non-country types, a new Event is put on itemsEvent synchronously, before the
        // loading coroutine is launched. The loader receives the type, the selectedId and the
        // preselected values.
        if (getSelectViewModel().selectionType != FilterType.COUNTRY) {
            final FilterViewModel filterViewModel = getFilterViewModel();
            final FilterType selectionType = getSelectViewModel().selectionType;
            final String selectedId = getSelectViewModel().selectedId;
            MutableStateFlow events = filterViewModel.itemsEvent;
            Event event = new Event<>(FilterEvents.INSTANCE);
            events.setValue(event);
            // The coroutine runs in the view model's scope, so loading is not cancelled when the
            // dialog's view is destroyed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(filterViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> filterViewModel.loadItems(selectionType, selectedId, selected, cont));
        } else {
            final FilterViewModel filterViewModel = getFilterViewModel();
            // The country path passes only the preselected list. selectionType and selectedId are
            // not given to this coroutine.
            BuildersKt.launch(ViewModelKt.getViewModelScope(filterViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateMachineLambda(filterViewModel, selected, null, 5));
        }
        final String searchHint;
        // Each of the five types has its own hint string. Any other value throws, in the same way
        // as the switches above.
        switch (getSelectViewModel().selectionType) {
            case COUNTRY -> searchHint = getString(R.string.search_country);
            case CITY -> searchHint = getString(R.string.search_city);
            case STATES -> searchHint = getString(R.string.search_states);
            case ISP -> searchHint = getString(R.string.search_isp);
            case ZIP -> searchHint = getString(R.string.search_zip);
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }
        getBinding().editSearch.setHint(searchHint);
        getBinding().editSearch.addTextChangedListener(new TextChangeListener(0, this));
        // The adapter is chosen with the same COUNTRY test as the loading branch, so the adapter
        // always matches the path that loaded the items.
        getBinding().recyclerProxies.setAdapter(getSelectViewModel().selectionType == FilterType.COUNTRY ? (CountryAdapter) countryAdapter.getValue() : (CommonStringAdapter) listAdapter.getValue());
        // This coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed but the fragment remains.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterSelectCoroutine(this, null, 2));
    }

    @Override
    public final List<View> getClickableViews(ProxyListBinding binding) {
        // onItemClick receives clicks only for these two views.
        return CollectionsKt.listOf(new View[]{binding.btnCancel, binding.buttonSelect});
    }

    @Override
    public final void onItemClick(int id) {
        // Cancel writes no result, so the previous screen's SavedStateHandle keeps whatever value
        // it held before.
        if (id == R.id.btnCancel) {
            dismiss();
        } else if (id == R.id.buttonSelect) {
            final FilterViewModel filterViewModel = getFilterViewModel();
            final FilterValue result;
            switch (getSelectViewModel().selectionType) {
                case COUNTRY -> {
                    List<CountryItem> selectedCountries = new ArrayList<>();
                    // Countries are first filtered by isSelected and then mapped to their codes,
                    // in list order. With three countries of which the first and third are
                    // selected, the result holds those two codes in that order.
                    for (Object item : filterViewModel.getCountries()) {
                        if (((CountryItem) item).isSelected()) {
                            selectedCountries.add((CountryItem) item);
                        }
                    }
                    // collectionSizeOrDefault gives the size of the filtered list, so the capacity
                    // exactly fits the codes.
                    ArrayList countryCodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedCountries, 10));
                    for (CountryItem countryItem : selectedCountries) {
                        countryCodes.add(countryItem.getCountryCode());
                    }
                    result = new CountryFilter(countryCodes);
                }
                case CITY -> {
                    // For the four string-based types, selectedItems is copied into a new
                    // ArrayList, and the matching FilterValue subtype wraps that copy.
                    final List<String> selected = filterViewModel.selectedItems();
                    result = new CityFilter(new ArrayList<>(selected));
                }
                case STATES -> {
                    final List<String> selected = filterViewModel.selectedItems();
                    result = new StatesFilter(new ArrayList<>(selected));
                }
                case ISP -> {
                    final List<String> selected = filterViewModel.selectedItems();
                    result = new IspFilter(new ArrayList<>(selected));
                }
                case ZIP -> {
                    final List<String> selected = filterViewModel.selectedItems();
                    result = new ZipFilter(new ArrayList<>(selected));
                }
                default -> {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Previous back stack entry that is not a navigation graph
            NavBackStackEntry entry = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
            final NavBackStackEntry destinationEntry = entry;
            // When there is no previous entry or no SavedStateHandle, the dialog still closes, but
            // no result is delivered.
            if (destinationEntry != null) {
                SavedStateHandle stateHandle = destinationEntry.getSavedStateHandle();
                if (stateHandle != null) {
                    // If keyResult is null, the literal "keyResult" is used instead; the receiving
                    // screen has to read the same key.
                    String key = ((FilterSelectDialogArgs) navArgs.getValue()).keyResult;
                    if (key == null) {
                        key = "keyResult";
                    }
                    // The result is stored before the pop, so the previous screen can read it once
                    // it is on top again. Values of unsupported types throw here, before the pop.
                    stateHandle.set(key, result);
                    NavHostFragment.findNavController(this).popBackStack();
                    return;
                }
            }
            // This fallback pop is reached only when the result could not be stored.
            NavHostFragment.findNavController(this).popBackStack();
        }
    }
}
