/*
 * Screen that shows a refreshable list with a search field and a collapsible filter panel for
 * country, state, city, ZIP and ISP. Two view models share the work: TodayListViewModel holds the
 * committed filters, item state, selected ids and a pending reuse action, while ProxyViewModel
 * holds the per-filter lists being edited and the selection type for the filter dialog. Opening
 * the panel copies the committed filters into ProxyViewModel; the filter inputs open a dialog
 * whose result returns under the "TodayListFragmentResult" key; Save joins the edited lists and
 * asks TodayListViewModel to load items. setupListeners wires every callback and must run while
 * the view binding exists, because nearly every method here reads getBinding.
 */
package com.brarerex.android.client.screen.today_list;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.client.views.ItemFilterView;

import app.connect.ProxyViewModel;

import app.databinding.MainBinding;
import app.databinding.ProxyListBinding3;
import app.databinding.TabsBinding;

import app.filter.lambda.Callback;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.FilterAdapter;
import app.filter.lambda.FilterType;
import app.filter.lambda.ScreenDependencyProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.brarerex.android.client.screen.proxy.ProxyFragment;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.proxy.ui.CountryFilterLauncher;
import app.proxy.ui.FilterQuery;
import app.proxy.ui.ListScrollListener;
import app.proxy.ui.ObserverWrapper;
import app.proxy.ui.SearchEditorActionListener;

import app.todaylist.BindingHiltFragment;
import app.todaylist.ErrorState;
import app.todaylist.FragmentCallback;
import app.todaylist.FragmentFactory;
import app.todaylist.IdleState;
import app.todaylist.ItemsState;
import app.todaylist.LoadingState;
import app.todaylist.ProxyAdapter;
import app.todaylist.StoreSource;
import app.todaylist.SuccessState;
import app.todaylist.TodayListCollector;
import app.todaylist.TodayListListener;
import app.todaylist.TodayListViewModel;
import app.todaylist.ViewModelSource;

import app.util.DeviceUtils;

import app.util.SearchHelper;
import app.vpn.VpnSessionManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TodayListFragment extends BindingHiltFragment<ProxyListBinding3> implements Callback {

    /**
     * Despite its name this resolves a TodayListViewModel; read it through getProxyViewModel.
     */
    public final ViewModelLazy proxyViewModel;
    /**
     * Resolves a ProxyViewModel that holds the filter selections being edited; read it through
     * getFilterViewModel.
     */
    public final ViewModelLazy filterViewModel;
    /**
     * ProxyAdapter for the result list; updateEmptyState also reads its current list when loading
     * fails.
     */
    public final Lazy resultAdapter;
    /**
     * FilterAdapter shown in the horizontal filterRecycler.
     */
    public final Lazy tagAdapter;

    /**
     * Nothing here touches the view or context: both view models and both adapters are lazy and
     * are built on first access.
     */
    public TodayListFragment() {
        ViewModelSource proxyOwnerSource = new ViewModelSource(this, 3);
        DependencyProvider ownerProducer = new DependencyProvider(17, proxyOwnerSource);
        // LazyThreadSafetyMode.NONE takes no lock, so the owner for the list view model must be
        // resolved from one thread only.
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        KClass proxyViewModelClass = Reflection.getOrCreateKotlinClass(TodayListViewModel.class);
        StoreSource storeProducer = new StoreSource(lazyOwner, 0);
        StoreSource extrasProducer = new StoreSource(lazyOwner, 1);
        // The store, extras and factory producers all share lazyOwner, so the list view model is
        // scoped to that single owner.
        ScreenDependencyProvider factoryProducer = new ScreenDependencyProvider(this, 15, lazyOwner);
        this.proxyViewModel = new ViewModelLazy(proxyViewModelClass, storeProducer, factoryProducer, extrasProducer);

        KClass filterViewModelClass = Reflection.getOrCreateKotlinClass(ProxyViewModel.class);
        ViewModelSource filterStoreProducer = new ViewModelSource(this, 0);
        ViewModelSource filterExtrasProducer = new ViewModelSource(this, 1);
        ViewModelSource filterFactoryProducer = new ViewModelSource(this, 2);
        // The filter view model's producers are built directly from the fragment rather than
        // through lazyOwner.
        this.filterViewModel = new ViewModelLazy(filterViewModelClass, filterStoreProducer, filterFactoryProducer, filterExtrasProducer);

        // LazyKt.lazy with no mode is synchronized; each adapter is created once, on first
        // getValue.
        this.resultAdapter = LazyKt.lazy(new FragmentFactory(this, 5));
        this.tagAdapter = LazyKt.lazy(new FragmentFactory(this, 6));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proxy_24h_list;
    }

    /**
     * Dispatches on the clicked view's id; each handled branch returns, and an unknown id does
     * nothing.
     */
    @Override
    public final void onViewClicked(int id) {
        TodayListViewModel todayListViewModel;
        ProxyListBinding3 proxyListBinding;
        View searchEdit;
        View filterContainer;
        View closeButton;
        MutableStateFlow selectedIds;

        // Reuse only acts when pendingActionState holds a non-null string; with null it falls
        // through and nothing happens.
        if (id == R.id.btn_reuse) {
            String value = (String) this.getProxyViewModel().pendingActionState.getValue();
            if (value != null) {
                String deviceId = DeviceUtils.getDeviceId(this.requireContext());
                // The pending value was already copied into a local, so clearing the state here
                // does not lose it.
                this.resetSaveState();
                Fragment parent = this.getParentFragment();
                Fragment grandParent;
                // Walks two levels up the parent chain; if either level is missing or the
                // grandparent is not a ContainerFragment, the tab switch is skipped but the launch
                // below still runs.
                if (parent != null) {
                    grandParent = parent.getParentFragment();
                } else {
                    grandParent = null;
                }
                ContainerFragment container;
                if (grandParent instanceof ContainerFragment) {
                    container = (ContainerFragment) grandParent;
                } else {
                    container = null;
                }

                // Selects the proxy item in the bottom navigation and moves the ProxyFragment's
                // pager to its first page.
                if (container != null) {
                    ((MainBinding) container.getBinding()).bottomNavView.setSelectedItemId(R.id.proxy);
                    ProxyFragment proxyFragment = container.findProxyFragment();
                    if (proxyFragment != null) {
                        ((TabsBinding) proxyFragment.getBinding()).viewPager.setCurrentItem(0);
                    }
                }

                todayListViewModel = this.getProxyViewModel();
                VpnSessionManager vpnController = this.getFilterViewModel().vpnController;

                // Stored settings come back as a result; a failure falls back to the default.
                Serializable requestLimitResult = (Serializable) todayListViewModel.remoteRepository.readPreference();
                Integer requestLimitValue = (Integer) (requestLimitResult instanceof Result.Failure ? null : requestLimitResult);
                // For example, a stored 8 gives a limit of 8, while a Result.Failure or null gives
                // 5; a success value that is not an Integer would throw ClassCastException at the
                // cast.
                int requestLimit = requestLimitValue != null ? requestLimitValue.intValue() : 5;

                Serializable timeoutResult = (Serializable) todayListViewModel.localRepository.readPreference();
                Integer timeoutValue = (Integer) (timeoutResult instanceof Result.Failure ? null : timeoutResult);
                // Same fallback as above with a default of 30: a stored 10 gives 10, a failure
                // gives 30.
                int timeout = timeoutValue != null ? timeoutValue.intValue() : 30;

                // Runs in the TodayListViewModel's viewModelScope, so the work outlives this view
                // and is cancelled only when that view model is cleared.
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(todayListViewModel),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new CountryFilterLauncher(todayListViewModel, vpnController, value, deviceId, requestLimit, timeout, null, 2)
                );
                return;
            }
        } else if (id == R.id.buttonFilter) {
            proxyListBinding = (ProxyListBinding3) this.getBinding();

            searchEdit = proxyListBinding.searchEdit;
            filterContainer = proxyListBinding.filterContainer;

            // Toggles the panel, and the lines below read the visibility just set. Open means the
            // close button shows and the search field is dimmed to 0.4 and disabled; closed
            // reverses all three.
            filterContainer.setVisibility(filterContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            closeButton = proxyListBinding.closeButton;
            closeButton.setVisibility(
                    filterContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE
            );
            searchEdit.setAlpha(filterContainer.getVisibility() == View.VISIBLE ? 0.4F : 1.0F);
            searchEdit.setEnabled(filterContainer.getVisibility() != View.VISIBLE);

            todayListViewModel = this.getProxyViewModel();
            // Seeds the selection state with the committed filter values so the panel starts from
            // what is currently applied.
            ArrayList combinedValues = this.getProxyViewModel().filters.combinedValues();
            selectedIds = todayListViewModel.selectedIdsState;
            selectedIds.setValue(combinedValues);

            ProxyViewModel proxyViewModel = this.getFilterViewModel();
            // Each committed filter string is split into a list and pushed into a matching
            // ProxyViewModel state: countryCode to regions, state to cities, city to servers, isp
            // to load, zipCode to pings.
            List splitToList = FilterQuery.splitValues(this.getProxyViewModel().filters.countryCode);
            MutableStateFlow countryInput = proxyViewModel.tertiaryRegionsState;
            countryInput.setValue(splitToList);

            proxyViewModel = this.getFilterViewModel();
            splitToList = FilterQuery.splitValues(this.getProxyViewModel().filters.state);
            MutableStateFlow stateInput = proxyViewModel.tertiaryCitiesState;
            stateInput.setValue(splitToList);

            proxyViewModel = this.getFilterViewModel();
            splitToList = FilterQuery.splitValues(this.getProxyViewModel().filters.city);
            MutableStateFlow cityInput = proxyViewModel.tertiaryServersState;
            cityInput.setValue(splitToList);

            proxyViewModel = this.getFilterViewModel();
            splitToList = FilterQuery.splitValues(this.getProxyViewModel().filters.isp);
            MutableStateFlow ispInput = proxyViewModel.tertiaryLoadState;
            ispInput.setValue(splitToList);

            proxyViewModel = this.getFilterViewModel();
            splitToList = FilterQuery.splitValues(this.getProxyViewModel().filters.zipCode);
            MutableStateFlow zipInput = proxyViewModel.tertiaryPingsState;
            zipInput.setValue(splitToList);

            // Redraws the filter chips, then the overlays; updateEmptyState hides both loading and
            // empty layouts while the panel is open, so the order after the toggle matters.
            this.updateFilterItems();

            this.updateEmptyState(
                    (ItemsState) this.getProxyViewModel().itemsState.getValue()
            );

            this.resetSaveState();
            return;
        } else {
            Bundle bundle;
            NavController navController;

            // Each filter input records which kind of filter is being edited, then opens the
            // filter dialog. The "keyResult" argument matches the key observed on the
            // savedStateHandle in setupListeners, so the dialog's choice returns there.
            if (id == R.id.inputCountry) {
                this.getFilterViewModel().selectionType = FilterType.COUNTRY;

                try {
                    navController = NavHostFragment.findNavController(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    // findNavController throws when no NavController is reachable, and navigate
                    // throws when the action is not valid from the current destination; both are
                    // swallowed so the tap just does nothing.
                    navController.navigate(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.inputStates) {
                this.getFilterViewModel().selectionType = FilterType.STATES;

                try {
                    navController = NavHostFragment.findNavController(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    navController.navigate(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.inputCity) {
                this.getFilterViewModel().selectionType = FilterType.CITY;

                try {
                    navController = NavHostFragment.findNavController(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    navController.navigate(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.inputZIP) {
                this.getFilterViewModel().selectionType = FilterType.ZIP;

                try {
                    navController = NavHostFragment.findNavController(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    navController.navigate(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.inputISP) {
                this.getFilterViewModel().selectionType = FilterType.ISP;

                try {
                    navController = NavHostFragment.findNavController(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    navController.navigate(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.buttonSave) {
                todayListViewModel = this.getProxyViewModel();

                List selectedValues = (List) this.getFilterViewModel().tertiaryStatsState.getValue();

                selectedIds = todayListViewModel.selectedIdsState;
                selectedIds.setValue(selectedValues);
                this.resetSaveState();

                todayListViewModel = this.getProxyViewModel();

                String countries = FilterQuery.join((List) this.getFilterViewModel().tertiaryRegions.getValue());
                String states = FilterQuery.join((List) this.getFilterViewModel().tertiaryCities.getValue());
                String cities = FilterQuery.join((List) this.getFilterViewModel().tertiaryServers.getValue());
                String isps = FilterQuery.join((List) this.getFilterViewModel().tertiaryLoads.getValue());
                String zips = FilterQuery.join((List) this.getFilterViewModel().tertiaryPings.getValue());

                // For example, "  ab " becomes "ab", while an all-blank field becomes "" and is
                // passed as null, so loadItems gets no search term.
                String search = StringsKt.trim(((ProxyListBinding3) this.getBinding()).searchEdit.getText().toString()).toString();

                // The arguments go in the order countries, states, cities, ISPs, ZIPs, search; ISP
                // comes before ZIP here, unlike the order of the inputs on screen.
                todayListViewModel.loadItems(countries, states, cities, isps, zips, search.length() > 0 ? search : null);

                proxyListBinding = (ProxyListBinding3) this.getBinding();

                searchEdit = proxyListBinding.searchEdit;
                filterContainer = proxyListBinding.filterContainer;
                // Unlike the filter toggle, Save always closes the panel, hides the close button
                // and restores the search field.
                filterContainer.setVisibility(View.GONE);

                closeButton = proxyListBinding.closeButton;
                closeButton.setVisibility(View.GONE);

                searchEdit.setAlpha(1.0F);
                searchEdit.setEnabled(true);
                return;
            } else if (id == R.id.btnClean) {
                this.getFilterViewModel().clearTertiaryStates();

                TodayListViewModel.reloadDefault(this.getProxyViewModel());

                selectedIds = this.getProxyViewModel().selectedIdsState;
                selectedIds.setValue(CollectionsKt.emptyList());
                return;
            } else if (id == R.id.buttonHelp) {
                // The help page opens only while the fragment is attached to an activity;
                // otherwise the tap is ignored.
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    DeviceUtils.openUrl(
                            activity,
                            "https://support.example"
                    );
                }
            }
        }
    }

    /**
     * Full reset: clears the edited filters and search text, closes the panel, redraws the chips
     * and overlays, then reloads the default list with an empty selection.
     */
    @Override
    public final void onChanged() {
        ProxyViewModel filterViewModel = this.getFilterViewModel();
        filterViewModel.clearTertiaryStates();

        ((ProxyListBinding3) this.getBinding()).searchEdit.setText("");

        ProxyListBinding3 proxyListBinding = (ProxyListBinding3) this.getBinding();
        View filterContainer = proxyListBinding.filterContainer;
        filterContainer.setVisibility(View.GONE);

        View closeButton = proxyListBinding.closeButton;
        closeButton.setVisibility(View.GONE);

        View searchEdit = proxyListBinding.searchEdit;
        searchEdit.setAlpha(1.0F);
        searchEdit.setEnabled(true);

        this.updateFilterItems();

        // The panel was hidden just above, so this reflects the real item state rather than the
        // early return for an open panel.
        this.updateEmptyState((ItemsState) this.getProxyViewModel().itemsState.getValue());

        this.resetSaveState();
        TodayListViewModel.reloadDefault(this.getProxyViewModel());

        MutableStateFlow selectedIdsState = this.getProxyViewModel().selectedIdsState;
        selectedIdsState.setValue(CollectionsKt.emptyList());
    }

    /**
     * Returns ten clickable views from the given binding, including the help button from the
     * nested header binding.
     */
    @Override
    public final List getClickableViews(ProxyListBinding3 viewBinding) {
        ProxyListBinding3 proxyListBinding = (ProxyListBinding3) viewBinding;

        AppCompatButton btnReuse = proxyListBinding.reuseButton;
        MaterialButton buttonHelp = proxyListBinding.headerBinding.helpButton;
        LinearLayout btnClean = proxyListBinding.cleanButtonLayout;
        ItemFilterView inputCountry = proxyListBinding.countryFilter;
        LinearLayout buttonFilter = proxyListBinding.filterButton;
        ItemFilterView inputStates = proxyListBinding.stateFilter;
        ItemFilterView inputCity = proxyListBinding.cityFilter;
        ItemFilterView inputISP = proxyListBinding.ispFilter;
        ItemFilterView inputZIP = proxyListBinding.zipFilter;
        MaterialButton buttonSave = proxyListBinding.saveButton;

        return CollectionsKt.listOf(
                new View[]{
                        btnReuse,
                        buttonHelp,
                        btnClean,
                        inputCountry,
                        buttonFilter,
                        inputStates,
                        inputCity,
                        inputISP,
                        inputZIP,
                        buttonSave
                }
        );
    }

    @Override
    public final void applyInsets(Insets insets) {
        View root = ((ProxyListBinding3) this.getBinding()).getRoot();
        // Applies only the top inset, as top padding; this replaces any left, right or bottom
        // padding on the root with 0.
        root.setPadding(0, insets.top, 0, 0);
    }

    @Override
    public final void setupListeners() {
        // Requests the default list before any collector is attached.
        TodayListViewModel.reloadDefault(this.getProxyViewModel());

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner());
        SavedStateHandle savedStateHandle = null;

        // Launched in the view lifecycle scope, so the collector is cancelled when the view is
        // destroyed and a new one starts with each new view.
        BuildersKt.launch(
                lifecycleScope,
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new TodayListCollector(this, null, 6)
        );

        SwipeRefreshLayout swipeRefresh = ((ProxyListBinding3) this.getBinding()).swipeRefresh;
        // setDistanceToTriggerSync takes pixels, so the pull distance does not scale with screen
        // density.
        swipeRefresh.setDistanceToTriggerSync(48);
        swipeRefresh.setColorSchemeColors(this.requireContext().getColor(R.color.colorAccent));
        swipeRefresh.setOnRefreshListener(new TodayListListener(this));

        ((ProxyListBinding3) this.getBinding()).proxyRecycler.addOnScrollListener(
                new ListScrollListener(1, this)
        );

        ((ProxyListBinding3) this.getBinding()).proxyRecycler.setAdapter(
                this.getResultAdapter()
        );

        ((ProxyListBinding3) this.getBinding()).filterRecycler.setLayoutManager(
                new LinearLayoutManager(((ProxyListBinding3) this.getBinding()).getRoot().getContext(), 0, false)
        );

        ((ProxyListBinding3) this.getBinding()).filterRecycler.setAdapter(
                (FilterAdapter) this.tagAdapter.getValue()
        );

        ((ProxyListBinding3) this.getBinding()).searchEdit.setOnEditorActionListener(
                new SearchEditorActionListener(this, 2)
        );

        EditText searchEdit = ((ProxyListBinding3) this.getBinding()).searchEdit;
        // Text changes are observed in the view's lifecycle scope, so observation stops with the
        // view.
        SearchHelper.observeTextChanges(searchEdit, LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), new FragmentCallback(this, 4));

        // With no current back stack entry there is no savedStateHandle, the result observer is
        // never registered, and filter dialog results are not received.
        NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();

        if (backStackEntry != null) {
            savedStateHandle = backStackEntry.getSavedStateHandle();
        }

        if (savedStateHandle != null) {
            // Same key that the filter inputs pass as "keyResult", so dialog results arrive
            // through this LiveData while the view is alive.
            MutableLiveData liveData = savedStateHandle.getLiveData("TodayListFragmentResult");
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            FragmentCallback callback = new FragmentCallback(this, 0);

            liveData.observe(
                    viewLifecycleOwner,
                    new ObserverWrapper(callback, 3)
            );
        }

        ProxyListBinding3 proxyListBinding = (ProxyListBinding3) this.getBinding();
        // Each filter view gets its own clear listener, built from the fragment.
        proxyListBinding.countryFilter.setOnClearListener(
                new FragmentFactory(this, 0)
        );

        proxyListBinding.stateFilter.setOnClearListener(
                new FragmentFactory(this, 1)
        );

        proxyListBinding.cityFilter.setOnClearListener(
                new FragmentFactory(this, 2)
        );

        proxyListBinding.zipFilter.setOnClearListener(
                new FragmentFactory(this, 3)
        );

        proxyListBinding.ispFilter.setOnClearListener(
                new FragmentFactory(this, 4)
        );

        // Registered on the child fragment manager with the view lifecycle, so results sent under
        // this key reach the listener only while the view exists.
        this.getChildFragmentManager().setFragmentResultListener(
                "REQUEST_KEY_UNFAVORITE",
                this.getViewLifecycleOwner(),
                new TodayListListener(this)
        );
    }

    /**
     * Hides the reuse button and clears the pending action; the reuse, filter-toggle, save and
     * onChanged paths all call it.
     */
    public final void resetSaveState() {
        this.hideSaveButton();
        this.getProxyViewModel().pendingActionState.setValue(null);
    }

    /**
     * The first call builds the adapter through the lazy initializer.
     */
    public final ProxyAdapter getResultAdapter() {
        return (ProxyAdapter) this.resultAdapter.getValue();
    }

    public final ProxyViewModel getFilterViewModel() {
        return (ProxyViewModel) this.filterViewModel.getValue();
    }

    public final TodayListViewModel getProxyViewModel() {
        return (TodayListViewModel) this.proxyViewModel.getValue();
    }

    /**
     * The running animation is cancelled first so an earlier one cannot fight this one. The button
     * is disabled at once so taps during the 200 ms slide are ignored, and it moves down by the
     * dp_80 dimension, which getDimension turns into pixels.
     */
    public final void hideSaveButton() {
        ((ProxyListBinding3) this.getBinding()).reuseButton.animate().cancel();
        ((ProxyListBinding3) this.getBinding()).reuseButton.setEnabled(false);

        ((ProxyListBinding3) this.getBinding()).reuseButton.animate()
                .translationY(this.getResources().getDimension(R.dimen.dp_80))
                .setDuration(200L)
                .withEndAction(new tasks.FragmentRunnable(21, this))
                .start();
    }

    /**
     * Shows the edited selections on the filter views and enables them in a chain: country, then
     * state, city, ZIP and ISP. For example, countries ["US","CA"] disable state, city, ZIP and
     * ISP at alpha 0.4, while countries ["US"] with states ["A","B"] enable state but disable the
     * three below it.
     */
    public final void updateFilterItems() {
        List countries = (List) this.getFilterViewModel().tertiaryRegions.getValue();
        List states = (List) this.getFilterViewModel().tertiaryCities.getValue();
        List cities = (List) this.getFilterViewModel().tertiaryServers.getValue();
        List zips = (List) this.getFilterViewModel().tertiaryPings.getValue();
        List isps = (List) this.getFilterViewModel().tertiaryLoads.getValue();

        // A narrower filter is only available while every wider filter holds at most one value.
        boolean enableState = countries.size() <= 1;
        boolean enableCity = states.size() <= 1;
        boolean enableZip = cities.size() <= 1;
        boolean enableISP = zips.size() <= 1;

        ItemFilterView countryFilter = ((ProxyListBinding3) this.getBinding()).countryFilter;
        // A limit of -1 means no limit, so the "..." truncation is never used; ["US","CA"] gives
        // "US, CA", and an empty list gives "", which is passed as null.
        String countryText = CollectionsKt.joinToString(countries, ", ", "", "", -1, "...", null);
        String countryTextContent = countryText.length() == 0 ? null : countryText;
        // The country filter is never disabled; only its text changes.
        countryFilter.setTextContent(countryTextContent);

        ItemFilterView stateFilter = ((ProxyListBinding3) this.getBinding()).stateFilter;
        stateFilter.setEnabled(enableState);
        float alpha = stateFilter.isEnabled() ? 1.0F : 0.4F;
        stateFilter.setAlpha(alpha);
        String stateText = CollectionsKt.joinToString(states, ", ", "", "", -1, "...", null);
        String stateTextContent = stateText.length() == 0 ? null : stateText;
        stateFilter.setTextContent(stateTextContent);

        ItemFilterView cityFilter = ((ProxyListBinding3) this.getBinding()).cityFilter;
        cityFilter.setEnabled(enableState && enableCity);
        alpha = cityFilter.isEnabled() ? 1.0F : 0.4F;
        cityFilter.setAlpha(alpha);
        String cityText = CollectionsKt.joinToString(cities, ", ", "", "", -1, "...", null);
        String cityTextContent = cityText.length() == 0 ? null : cityText;
        cityFilter.setTextContent(cityTextContent);

        ItemFilterView zipFilter = ((ProxyListBinding3) this.getBinding()).zipFilter;
        zipFilter.setEnabled(enableState && enableCity && enableZip);
        alpha = zipFilter.isEnabled() ? 1.0F : 0.4F;
        zipFilter.setAlpha(alpha);
        String zipText = CollectionsKt.joinToString(zips, ", ", "", "", -1, "...", null);
        String zipTextContent = zipText.length() == 0 ? null : zipText;
        zipFilter.setTextContent(zipTextContent);

        ItemFilterView ispFilter = ((ProxyListBinding3) this.getBinding()).ispFilter;
        // ISP depends on all four enable flags, so a single filter above it holding two or more
        // values disables it.
        ispFilter.setEnabled(enableState && enableCity && enableZip && enableISP);
        alpha = ispFilter.isEnabled() ? 1.0F : 0.4F;
        ispFilter.setAlpha(alpha);
        String ispText = CollectionsKt.joinToString(isps, ", ", "", "", -1, "...", null);
        String ispTextContent = ispText.length() == 0 ? null : ispText;
        ispFilter.setTextContent(ispTextContent);
    }

    /**
     * Decides the loading and empty overlays. An open panel or an idle state hides both; loading
     * shows only the loading layout; success shows the empty layout when its data is empty. On
     * error the empty layout shows only if the adapter holds nothing, so stale results stay
     * visible. Any other state, including null, reaches the throw.
     */
    public final void updateEmptyState(ItemsState state) {
        ProxyListBinding3 proxyListBinding = (ProxyListBinding3) this.getBinding();
        View loadingLayout = proxyListBinding.loadingLayout;
        View emptyLayout = proxyListBinding.emptyLayout;
        View filterContainer = proxyListBinding.filterContainer;

        if (filterContainer.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }

        if (Intrinsics.areEqual(state, IdleState.INSTANCE)) {
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }

        if (Intrinsics.areEqual(state, LoadingState.INSTANCE)) {
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (state instanceof SuccessState) {
            emptyLayout.setVisibility(!((SuccessState) state).data.isEmpty() ? View.GONE : View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }

        if (state instanceof ErrorState) {
            emptyLayout.setVisibility(!this.getResultAdapter().getCurrentList().isEmpty() ? View.GONE : View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }

        throw new NoWhenBranchMatchedException();
    }
}
