/*
 * Runs the proxy list screen: a swipe-refreshable list, a search field, and a collapsible panel
 * whose pickers open a filter dialog. setupListeners wires the views and starts an unfiltered
 * load. onViewClicked routes clicks to connect, toggle the panel, open a picker, save or clear.
 * Picker choices live in ProxyViewModel flows and reach ProxyListViewModel.applyFilters only on
 * save, which reloads the list; each toggle copies the applied filter back into those flows.
 * updateEmptyState maps the list state to the loading and empty views, and dismissConnect hides
 * the connect button and clears the selection.
 */
package app.proxy2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.proxy.ProxyFragment;
import com.brarerex.android.client.views.ItemFilterView;
import com.brarerex.android.domain.model.UIMessage;

import androidx.navigation.fragment.NavHostFragment;

import app.connect.ProxyViewModel;

import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import app.databinding.ProxySearchBinding;
import app.databinding.TabsBinding;

import kotlin.coroutines.EmptyCoroutineContext;

import app.filter.lambda.Callback;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.FilterAdapter;
import app.filter.lambda.FilterType;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import tasks.FragmentRunnable;

import app.launch.BaseBindingFragment;

import app.util.SearchHelper;

import app.proxy.ui.CountryFilterLauncher;
import app.proxy.ui.FilterQuery;
import app.proxy.ui.ObserverWrapper;
import app.proxy.ui.SearchEditorActionListener;



import app.util.DeviceUtils;

import app.vpn.VpnSessionManager;



/**
 * Shows the proxy list together with its search field and the country, state, city, ISP and ZIP filters.
 */
public final class ProxyListFragment extends HiltInjectedFragment<ProxySearchBinding, ProxyListViewModel>
        implements Callback {

    public final int layoutId = R.layout.fragment_proxy_list;

    @Override
    public final boolean shouldApplyInsets() {
        return false;
    }

    /**
     * Resolved on the first getViewModel call, using the store, factory and extras producers built
     * in the constructor.
     */
    public final ViewModelLazy viewModel;

    @Override
    public final ProxyListViewModel getViewModel() {
        return (ProxyListViewModel) viewModel.getValue();
    }

    /**
     * ProxyViewModel that holds the picker selections (regions, cities, servers, loads, pings) and
     * the selectionType set before the filter dialog opens.
     */
    public final ViewModelLazy filterViewModel;

    public final ProxyViewModel getFilterViewModel() {
        return (ProxyViewModel) filterViewModel.getValue();
    }

    /**
     * Built by FragmentActionFactory on first getProxyAdapter call, using the default synchronized
     * lazy mode.
     */
    public final Lazy proxyAdapterLazy;

    public final ProxyListAdapter getProxyAdapter() {
        return (ProxyListAdapter) proxyAdapterLazy.getValue();
    }

    public final Lazy filterAdapterLazy;

    public ProxyListFragment() {
        // View models and adapters are created lazily on first access
        ViewModelSource ownerProducer = new ViewModelSource(this, 3);
        DependencyProvider ownerProvider = new DependencyProvider(10, ownerProducer);
        // NONE skips locking, so this owner lazy must be read from one thread only.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProvider);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ProxyListViewModel.class);
        ViewModelOwnerSupplier storeProducer = new ViewModelOwnerSupplier(owner, 18);
        ViewModelOwnerSupplier extrasProducer = new ViewModelOwnerSupplier(owner, 19);
        ScreenDependencyProvider factoryProducer = new ScreenDependencyProvider(this, 9, owner);
        // ViewModelLazy takes its producers in the order store, factory, extras, so the factory
        // argument sits between the other two here.
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        KClass filterViewModelClass = Reflection.getOrCreateKotlinClass(ProxyViewModel.class);
        ViewModelSource sharedStoreProducer = new ViewModelSource(this, 0);
        ViewModelSource sharedExtrasProducer = new ViewModelSource(this, 1);
        ViewModelSource sharedFactoryProducer = new ViewModelSource(this, 2);
        // Unlike viewModel, this does not go through the owner lazy; three separate
        // ViewModelSource producers supply its store, factory and extras.
        filterViewModel = new ViewModelLazy(filterViewModelClass, sharedStoreProducer, sharedFactoryProducer, sharedExtrasProducer);
        proxyAdapterLazy = LazyKt.lazy(new FragmentActionFactory(this, 0));
        // Adapter for the horizontal filterRecycler, attached in setupListeners.
        filterAdapterLazy = LazyKt.lazy(new FragmentActionFactory(this, 5));
    }

    // Handles clicks on the views returned by getClickableViews
    @Override
    public final void onViewClicked(int resId) {
        if (resId == R.id.btn_connect) {
            // Must be read before dismissConnect below, which sets selectedFlow to null; reading
            // it afterwards would always give null and skip the connect.
            String selectedId = (String) getViewModel().selected.getValue();
            if (selectedId != null) {
                String deviceId = DeviceUtils.getDeviceId(requireContext());
                dismissConnect();
                Fragment parent = this.getParentFragment();
                // The page switch runs only when the parent fragment is a ProxyFragment; otherwise
                // it is skipped and the connect still proceeds.
                BaseBindingFragment proxyFragment = (parent instanceof ProxyFragment) ? (ProxyFragment) parent : null;
                if (proxyFragment != null) {
                    ((TabsBinding) proxyFragment.getBinding()).viewPager.setCurrentItem(0);
                }
                ProxyListViewModel vm = getViewModel();
                VpnSessionManager gateway = this.getFilterViewModel().vpnController;

                // Fall back to defaults when the stored values cannot be read
                Serializable retryResult = (Serializable) vm.retryCount.readPreference();
                // readPreference's result is handled as a kotlin Result. A Failure value becomes
                // null, and the default below is used: a failed read gives retry 5 and read 30.
                Integer count = (Integer) (retryResult instanceof kotlin.Result.Failure ? null : retryResult);

                int retry = count != null ? count.intValue() : 5;

                Serializable timeoutResult = (Serializable) vm.timeoutSeconds.readPreference();
                Integer timeout = (Integer) (timeoutResult instanceof kotlin.Result.Failure ? null : timeoutResult);
                int read = timeout != null ? timeout.intValue() : 30;

                // Runs in the view model's scope, so the launched work is not tied to this
                // fragment's view lifecycle.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountryFilterLauncher(vm, gateway, selectedId, deviceId, retry, read, null, 1));
            }
        } else if (resId == R.id.buttonFilter) {
            ProxySearchBinding proxySearchBinding = (ProxySearchBinding) getBinding();
            EditText searchEdit = proxySearchBinding.searchEdit;
            View filterLayout = proxySearchBinding.filterLayout;
            // VISIBLE becomes GONE; any other state, including INVISIBLE, becomes VISIBLE.
            int isFilterLayoutVisible = filterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            filterLayout.setVisibility(isFilterLayoutVisible);
            View closeIcon = proxySearchBinding.closeIcon;
            // While the panel is open, the close icon shows and the search field is dimmed to 0.4
            // and disabled. Closing undoes both.
            closeIcon.setVisibility(filterLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            searchEdit.setAlpha(filterLayout.getVisibility() == View.VISIBLE ? 0.4f : 1.0f);
            searchEdit.setEnabled(!(filterLayout.getVisibility() == View.VISIBLE));
            ProxyListViewModel vm = getViewModel();
            // Resets filtersFlow and every picker flow from the applied filter, so unsaved picks
            // from an earlier open are dropped each time the panel toggles.
            ArrayList<String> countryCodes = getViewModel().filter.combinedValues();
            MutableStateFlow filtersFlow = vm.filtersFlow;
            filtersFlow.setValue(countryCodes);

            ProxyViewModel filterVm = getFilterViewModel();
            // Pairs used here and in buttonSave: countryCode to regions, state to cities, city to
            // servers, isp to loads, zipCode to pings.
            List<String> countryList = FilterQuery.splitValues(getViewModel().filter.countryCode);
            MutableStateFlow regionsState = filterVm.regionsState;
            regionsState.setValue(countryList);

            ProxyViewModel filterVm1 = getFilterViewModel();
            List<String> stateList = FilterQuery.splitValues(getViewModel().filter.state);
            MutableStateFlow citiesState = filterVm1.citiesState;
            citiesState.setValue(stateList);

            ProxyViewModel filterVm3 = getFilterViewModel();
            List<String> cityList = FilterQuery.splitValues(getViewModel().filter.city);
            MutableStateFlow serversState = filterVm3.serversState;
            serversState.setValue(cityList);

            ProxyViewModel filterVm4 = getFilterViewModel();
            List<String> ispList = FilterQuery.splitValues(getViewModel().filter.isp);
            MutableStateFlow loadState = filterVm4.loadState;
            loadState.setValue(ispList);

            ProxyViewModel filterVm5 = getFilterViewModel();
            List<String> zipList = FilterQuery.splitValues(getViewModel().filter.zipCode);
            MutableStateFlow pingsState = filterVm5.pingsState;
            pingsState.setValue(zipList);
            updateFilterSummaries();
            // When the panel is visible, updateEmptyState hides both the loading and empty views
            // whatever the list state is.
            updateEmptyState((ProxyListState) getViewModel().state.getValue());
            // Runs on both opening and closing, so any pending selection and the connect button
            // are dropped.
            dismissConnect();
            return;
        } else if (resId == R.id.inputCountry) {
            // selectionType is set before navigating, and the dialog gets
            // "ProxyListFragmentResult" as keyResult, the same key setupListeners observes on the
            // back stack entry.
            getFilterViewModel().selectionType = FilterType.COUNTRY;
            try {
                NavController navController = NavHostFragment.findNavController(this);

                Bundle bundle = new Bundle();
                bundle.putString("keyResult", "ProxyListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
                return;
            } catch (Exception exception) {
                return;
            }
        } else if (resId == R.id.inputStates) {
            getFilterViewModel().selectionType = FilterType.STATES;
            try {
                NavController navController = NavHostFragment.findNavController(this);

                Bundle bundle = new Bundle();
                bundle.putString("keyResult", "ProxyListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
                return;
            } catch (Exception e) {
                return;
            }
        } else if (resId == R.id.inputCity) {
            getFilterViewModel().selectionType = FilterType.CITY;
            try {
                NavController navController = NavHostFragment.findNavController(this);

                Bundle bundle = new Bundle();
                bundle.putString("keyResult", "ProxyListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
                return;
            } catch (Exception e) {
                return;
            }
        } else if (resId == R.id.inputISP) {
            getFilterViewModel().selectionType = FilterType.ISP;
            try {
                NavController navController = NavHostFragment.findNavController(this);

                Bundle bundle = new Bundle();
                bundle.putString("keyResult", "ProxyListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
                return;
            } catch (Exception e) {
                return;
            }
        } else if (resId == R.id.inputZIP) {
            // This branch has no return after navigate; it is the last statement the if chain
            // reaches, so the effect is the same as the others.
            this.getFilterViewModel().selectionType = FilterType.ZIP;
            try {
                NavController navController = NavHostFragment.findNavController(this);
                Bundle bundle = new Bundle();
                bundle.putString("keyResult", "ProxyListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
            } catch (Exception e) {
                return;
            }
        } else if (resId == R.id.buttonSave) {
            ProxyListViewModel vm = this.getViewModel();
            // The picker's statsState list becomes the new filtersFlow value before the filter is
            // applied.
            List filterValue = (List) this.getFilterViewModel().statsState.getValue();
            MutableStateFlow filtersFlow = vm.filtersFlow;
            filtersFlow.setValue(filterValue);
            this.dismissConnect();
            ProxyListViewModel vm1 = this.getViewModel();
            // Each picker list is joined with FilterQuery.join and passed to applyFilters, which
            // stores a new FilterQuery and starts a fresh load.
            String countryCode = FilterQuery.join((List) this.getFilterViewModel().regions.getValue());
            String state = FilterQuery.join((List) this.getFilterViewModel().cities.getValue());
            String city = FilterQuery.join((List) this.getFilterViewModel().servers.getValue());
            String isp = FilterQuery.join((List) this.getFilterViewModel().loads.getValue());
            String zip = FilterQuery.join((List) this.getFilterViewModel().pings.getValue());
            // The search text is trimmed, and a blank result becomes null: "  de " gives "de",
            // while "   " gives null.
            String search = StringsKt.trim(((ProxySearchBinding) this.getBinding()).searchEdit.getText().toString()).toString();
            vm1.applyFilters(countryCode, state, city, isp, zip, search.length() > 0 ? search : null);
            ProxySearchBinding binding = (ProxySearchBinding) this.getBinding();
            EditText searchEdit = binding.searchEdit;
            View filterLayout = binding.filterLayout;
            // 8 is View.GONE. This closes the panel and re-enables the search field, the reverse
            // of the buttonFilter open path.
            filterLayout.setVisibility(8);
            View closeIcon = binding.closeIcon;
            closeIcon.setVisibility(8);
            searchEdit.setAlpha(1.0f);
            searchEdit.setEnabled(true);
            return;
        } else if (resId == R.id.btnClean) {
            // Clears the picks, resets the applied filter (which reloads the list) and empties
            // filtersFlow. The panel stays open and the search text is kept.
            getFilterViewModel().clearPrimaryStates();
            ProxyListViewModel.resetFilters(getViewModel());
            MutableStateFlow filtersFlow = this.getViewModel().filtersFlow;
            filtersFlow.setValue(CollectionsKt.emptyList());
            return;
        }
    }

    @Override
    public final void onChanged() {
        // Full reset: clears the picks and the search text, closes the panel, refreshes the
        // summaries and views, drops the selection, then reloads with no filters.
        getFilterViewModel().clearPrimaryStates();
        ((ProxySearchBinding) this.getBinding()).searchEdit.setText("");
        ProxySearchBinding binding = (ProxySearchBinding) this.getBinding();
        View filterLayout = binding.filterLayout;
        filterLayout.setVisibility(8);
        View closeIcon = binding.closeIcon;
        closeIcon.setVisibility(8);
        EditText searchEdit = binding.searchEdit;
        searchEdit.setAlpha(1.0f);
        searchEdit.setEnabled(true);
        this.updateFilterSummaries();
        this.updateEmptyState((ProxyListState) this.getViewModel().state.getValue());
        this.dismissConnect();
        // Called last, so the reload starts after the UI has been reset.
        ProxyListViewModel.resetFilters( this.getViewModel());
        MutableStateFlow filtersFlow = this.getViewModel().filtersFlow;
        filtersFlow.setValue(CollectionsKt.emptyList());
    }

    @Override
    public final List getClickableViews(ProxySearchBinding binding) {
        ProxySearchBinding proxySearchBinding = (ProxySearchBinding) binding;
        AppCompatButton connectButton = proxySearchBinding.connectButton;
        LinearLayout cleanContainer = proxySearchBinding.cleanContainer;
        ItemFilterView countryFilter = proxySearchBinding.countryFilter;
        LinearLayout filterButtonContainer = proxySearchBinding.filterButtonContainer;
        ItemFilterView statesFilter = proxySearchBinding.statesFilter;
        ItemFilterView cityFilter = proxySearchBinding.cityFilter;
        ItemFilterView ispFilter = proxySearchBinding.ispFilter;
        ItemFilterView zipFilter = proxySearchBinding.zipFilter;
        MaterialButton saveButton = proxySearchBinding.saveButton;
        // A view added here also needs an id branch in onViewClicked; otherwise its clicks fall
        // through the if chain and do nothing.
        return CollectionsKt.listOf(new View[]{connectButton, cleanContainer, countryFilter, filterButtonContainer, statesFilter, cityFilter, ispFilter, zipFilter, saveButton});
    }

    @Override
    public final void showMessage(UIMessage message, boolean flag) {
        Fragment parent = this.getParentFragment();
        // If the parent is not a ProxyFragment, the message is dropped. The flag argument is
        // ignored, and false is always forwarded.
        ProxyFragment proxyFragment = parent instanceof ProxyFragment ? (ProxyFragment) parent : null;
        if (proxyFragment != null) {
            proxyFragment.showMessage(message, false);
        }
    }

    @Override
    public final void setupListeners() {
        // Sets the default empty filter and starts the first, unfiltered load before any view is
        // wired.
        ProxyListViewModel.resetFilters(this.getViewModel());
        // Uses the view lifecycle's scope, so this coroutine is cancelled when the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProxyRefreshTask(this,  null, 4));
        SwipeRefreshLayout swipeRefreshLayout = ((ProxySearchBinding) this.getBinding()).swipeRefresh;
        // The trigger distance is in pixels, so 48 is not scaled by screen density.
        swipeRefreshLayout.setDistanceToTriggerSync(48);
        swipeRefreshLayout.setColorSchemeColors(this.requireContext().getColor(R.color.colorAccent));
        // The same listener class also handles the "REQUEST_KEY_UNFAVORITE" fragment result below.
        swipeRefreshLayout.setOnRefreshListener(new ConfirmUnfavoriteListener(this));
        ((ProxySearchBinding) this.getBinding()).proxyRecycler.setAdapter(this.getProxyAdapter());
        RecyclerView recyclerView = ((ProxySearchBinding) this.getBinding()).filterRecycler;
        View rootView = ((ProxySearchBinding) this.getBinding()).getRoot();
        // 0 is RecyclerView.HORIZONTAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), 0, false));
        ((ProxySearchBinding) this.getBinding()).filterRecycler.setAdapter((FilterAdapter) this.filterAdapterLazy.getValue());
        ((ProxySearchBinding) this.getBinding()).searchEdit.setOnEditorActionListener(new SearchEditorActionListener( this, 1));
        EditText editText = ((ProxySearchBinding) this.getBinding()).searchEdit;
        // Text changes are collected in the view lifecycle scope, so they stop with the view.
        SearchHelper.observeTextChanges(editText, LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), new ProxyListActions(this, 0));
        SavedStateHandle savedStateHandle = null;
        // With no current back stack entry, no SavedStateHandle is found and no dialog result
        // observer is registered.
        NavBackStackEntry entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (entry != null) {
            savedStateHandle = entry.getSavedStateHandle();
        }
        if (savedStateHandle != null) {
            // The key matches the keyResult string passed when opening the filter dialog in
            // onViewClicked.
            MutableLiveData resultLive = savedStateHandle.getLiveData("ProxyListFragmentResult");
            LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
            ProxyListActions observer = new ProxyListActions(this, 4);
            resultLive.observe(lifecycleOwner, new ObserverWrapper(observer, 1));
        }

        ProxySearchBinding binding = (ProxySearchBinding) this.getBinding();
        // Each filter view gets its own clear listener; the second FragmentActionFactory argument
        // selects the action.
        binding.countryFilter.setOnClearListener(new FragmentActionFactory(this, 7));
        binding.statesFilter.setOnClearListener(new FragmentActionFactory(this, 1));
        binding.cityFilter.setOnClearListener(new FragmentActionFactory(this, 2));
        binding.zipFilter.setOnClearListener(new FragmentActionFactory(this, 3));
        binding.ispFilter.setOnClearListener(new FragmentActionFactory(this, 4));
        // Registered on the child fragment manager, so only results set there under this key reach
        // the listener.
        this.getChildFragmentManager().setFragmentResultListener("REQUEST_KEY_UNFAVORITE", this.getViewLifecycleOwner(), new ConfirmUnfavoriteListener(this));
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    public final void updateFilterSummaries() {
        // Each getValue must be a non-null list, because size is called on it without a check.
        List regions = (List) this.getFilterViewModel().regions.getValue();
        List cities = (List) this.getFilterViewModel().cities.getValue();
        List servers = (List) this.getFilterViewModel().servers.getValue();
        List pings = (List) this.getFilterViewModel().pings.getValue();
        List load = (List) this.getFilterViewModel().loads.getValue();
        // Each narrower filter is only enabled while every broader one has at most one value
        boolean isRegionSingle = regions.size() <= 1;
        int isCitySingle = cities.size() <= 1 ? 1 : 0;
        int isServerSingle = servers.size() <= 1 ? 1 : 0;
        int isPingsSingle = pings.size() <= 1 ? 1 : 0;
        ItemFilterView countryFilter = ((ProxySearchBinding) this.getBinding()).countryFilter;
        // A limit of -1 joins every item, so ["DE", "FR"] shows "DE, FR". An empty list joins to
        // "", which becomes null and clears the text.
        String joinedRegions = CollectionsKt.joinToString(regions, ", ", "", "", -1, "...", null);
        String regionText = joinedRegions.length() == 0 ? null : joinedRegions;
        countryFilter.setTextContent(regionText);
        // Labels follow the picker mapping: statesFilter shows cities, cityFilter servers,
        // zipFilter pings and ispFilter loads.
        ItemFilterView statesFilter = ((ProxySearchBinding) this.getBinding()).statesFilter;
        statesFilter.setEnabled(isRegionSingle);
        statesFilter.setAlpha(statesFilter.isEnabled() ? 1.0f : 0.4f);
        String joinedCities = CollectionsKt.joinToString(cities, ", ", "", "", -1, "...", null);
        String cityText = joinedCities.length() == 0 ? null : joinedCities;
        statesFilter.setTextContent(cityText);
        ItemFilterView cityFilter = ((ProxySearchBinding) this.getBinding()).cityFilter;
        cityFilter.setEnabled(isRegionSingle && isCitySingle != 0);
        cityFilter.setAlpha(cityFilter.isEnabled() ? 1.0f : 0.4f);
        String joinedServers = CollectionsKt.joinToString(servers, ", ", "", "", -1, "...", null);
        String serversText = joinedServers.length() == 0 ? null : joinedServers;
        cityFilter.setTextContent(serversText);
        ItemFilterView zipFilter = ((ProxySearchBinding) this.getBinding()).zipFilter;
        // The chain runs regions, cities, servers, pings; pings gates ispFilter. With regions [DE]
        // and cities [A, B], statesFilter stays enabled while cityFilter, zipFilter and ispFilter
        // are disabled at 0.4 alpha.
        zipFilter.setEnabled(isRegionSingle && isCitySingle != 0 && isServerSingle != 0);
        zipFilter.setAlpha(zipFilter.isEnabled() ? 1.0f : 0.4f);
        String joinedPings = CollectionsKt.joinToString(pings, ", ", "", "", -1, "...", null);
        String pingsText = joinedPings.length() == 0 ? null : joinedPings;
        zipFilter.setTextContent(pingsText);
        ItemFilterView ispFilter = ((ProxySearchBinding) this.getBinding()).ispFilter;
        ispFilter.setEnabled(isRegionSingle && isCitySingle != 0 && isServerSingle != 0 && isPingsSingle != 0);
        ispFilter.setAlpha(ispFilter.isEnabled() ? 1.0f : 0.4f);
        String joinedLoad = CollectionsKt.joinToString(load, ", ", "", "", -1, "...", null);
        String loadText = joinedLoad.length() == 0 ? null : joinedLoad;
        ispFilter.setTextContent(loadText);
    }

    public final void updateEmptyState(ProxyListState proxyListState) {
        ProxySearchBinding binding = (ProxySearchBinding) this.getBinding();
        View loadingView = binding.loadingContainer;
        View emptyProxyView = binding.emptyContainer;
        View filterLayout = binding.filterLayout;
        // 0 is View.VISIBLE. An open panel hides both views, so the list overlays never cover it.
        if (filterLayout.getVisibility() == 0) {
            emptyProxyView.setVisibility(8);
            loadingView.setVisibility(8);
        } else if (Intrinsics.areEqual(proxyListState, IdleState.INSTANCE)) {
            emptyProxyView.setVisibility(8);
            loadingView.setVisibility(8);

        } else if (Intrinsics.areEqual(proxyListState, LoadingState.INSTANCE)) {
            emptyProxyView.setVisibility(8);
            loadingView.setVisibility(0);
        } else if (proxyListState instanceof SuccessState) {
            SuccessState successData = (SuccessState) proxyListState;
            // The empty view shows only when a successful load returned no items.
            emptyProxyView.setVisibility(!successData.data.isEmpty() ? View.GONE : View.VISIBLE);
            loadingView.setVisibility(8);
        } else if (proxyListState instanceof ErrorState) {
            // On error, the empty view depends on what the adapter still shows, so earlier results
            // stay on screen without an empty overlay.
            emptyProxyView.setVisibility(!this.getProxyAdapter().getCurrentList().isEmpty() ? View.GONE : View.VISIBLE);
            loadingView.setVisibility(8);
        } else {
            // A ProxyListState subclass without a branch here throws, so any new state needs its
            // own case.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Hides the connect button and clears the selection; onViewClicked calls this on most paths.
     */
    public final void dismissConnect() {
        this.animateConnectOut();
        MutableStateFlow selectedFlow = getViewModel().selectedFlow;
        selectedFlow.setValue(null);
    }

    public final void animateConnectOut() {
        ((ProxySearchBinding) getBinding()).connectButton.animate().cancel();
        ((ProxySearchBinding) getBinding()).connectButton.setEnabled(false);
        ((ProxySearchBinding) getBinding()).connectButton.animate().translationY(getResources().getDimension(R.dimen.dp_80)).setDuration(200L).withEndAction(new FragmentRunnable(14, this)).start();
    }
}
