package com.brarerex.android.client.screen.today_list;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bb.i0;
import bb.k0_2;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.client.views.ItemFilterView;

import app.connect.ProxyViewModel;

import app.databinding.MainBinding;
import databinding.ProxyListBinding;
import app.databinding.TabsBinding;

import f0.c_2;

import app.filter.lambda.Callback;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.FilterAdapter;
import app.filter.lambda.FilterType;
import app.filter.lambda.ScreenDependencyProvider;

import g1.b1_2;
import g1.x_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import launch.ProxyFragment;

import na.f_2;
import na.t_2;

import app.proxy.ui.CountryFilterLauncher;
import proxy.ListMerger;
import app.proxy.ui.ListScrollListener;
import app.proxy.ui.ObserverWrapper;
import app.proxy.ui.SearchEditorActionListener;

import app.todaylist.BindingHiltFragment;
import app.todaylist.ErrorState;
import app.todaylist.FragmentCallback;
import app.todaylist.FragmentFactory;
import todaylist.IdleState;
import todaylist.ItemsState;
import todaylist.LoadingState;
import app.todaylist.ProxyAdapter;
import app.todaylist.StoreSource;
import app.todaylist.SuccessState;
import app.todaylist.TodayListCollector;
import app.todaylist.TodayListListener;
import app.todaylist.TodayListViewModel;
import app.todaylist.ViewModelSource;

import u6.t1_2;

import app.util.DeviceUtils;

import vpn.VpnController;

import x9.g_2;
import x9.h_2;
import x9.k_2;
import x9.n_2;

import ya.u_2;

/**
 * The list is driven by two view models: TodayListViewModel holds results and saved filters, and
 * ProxyViewModel holds the filter panel's inputs and selections.
 */
public final class TodayListFragment extends BindingHiltFragment<ProxyListBinding> implements Callback {

    public final ViewModelLazy proxyViewModel;
    public final ViewModelLazy filterViewModel;
    public final n_2 resultAdapter;
    public final n_2 tagAdapter;

    /**
     * The list view model resolves its store and extras through one lazily found owner; the filter
     * view model below uses separate producers on this fragment instead.
     */
    public TodayListFragment() {
        ViewModelSource proxyOwnerSource = new ViewModelSource(this, 3);
        DependencyProvider ownerProducer = new DependencyProvider(17, proxyOwnerSource);
        g_2 lazyOwner = x9.a_2.c(h_2.NONE, ownerProducer);
        f_2 proxyViewModelClass = t_2.a(TodayListViewModel.class);
        StoreSource storeProducer = new StoreSource(lazyOwner, 0);
        StoreSource extrasProducer = new StoreSource(lazyOwner, 1);
        ScreenDependencyProvider factoryProducer = new ScreenDependencyProvider(this, 15, lazyOwner);
        this.proxyViewModel = new ViewModelLazy(proxyViewModelClass, storeProducer, factoryProducer, extrasProducer);

        f_2 filterViewModelClass = t_2.a(ProxyViewModel.class);
        ViewModelSource filterStoreProducer = new ViewModelSource(this, 0);
        ViewModelSource filterExtrasProducer = new ViewModelSource(this, 1);
        ViewModelSource filterFactoryProducer = new ViewModelSource(this, 2);
        // ViewModelLazy takes store, factory, then extras, so the factory producer goes third even
        // though it was built after the extras producer.
        this.filterViewModel = new ViewModelLazy(filterViewModelClass, filterStoreProducer, filterFactoryProducer, filterExtrasProducer);

        // These holders build their adapters on first getValue, not here.
        this.resultAdapter = new n_2(new FragmentFactory(this, 5));
        this.tagAdapter = new n_2(new FragmentFactory(this, 6));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proxy_24h_list;
    }

    @Override
    public final void onViewClicked(int id) {
        TodayListViewModel todayListViewModel;
        ProxyListBinding proxyListBinding;
        View searchEdit;
        View filterContainer;
        View closeButton;
        k0_2 selectedIds;

        // Reuse does nothing while pendingAction holds null.
        if (id == R.id.btn_reuse) {
            String value = (String) ((i0) this.getProxyViewModel().pendingAction.p).getValue();
            if (value != null) {
                String deviceId = DeviceUtils.getDeviceId(this.Q());
                this.resetSaveState();
                // The container is two parent levels up; if either level is missing or is not a
                // ContainerFragment, the tab switch is skipped but the relaunch below still runs.
                x_2 parent = this.J;
                x_2 grandParent;
                if (parent != null) {
                    grandParent = parent.J;
                } else {
                    grandParent = null;
                }
                ContainerFragment container;
                if (grandParent instanceof ContainerFragment) {
                    container = (ContainerFragment) grandParent;
                } else {
                    container = null;
                }

                // Moves the bottom navigation to the proxy tab and its pager to the first page
                // before the relaunch starts.
                if (container != null) {
                    ((MainBinding) container.getBinding()).bottomNavView.setSelectedItemId(R.id.proxy);
                    ProxyFragment proxyFragment = container.findProxyFragment();
                    if (proxyFragment != null) {
                        ((TabsBinding) proxyFragment.getBinding()).viewPager.setCurrentItem(0);
                    }
                }

                todayListViewModel = this.getProxyViewModel();
                VpnController vpnController = this.getFilterViewModel().vpnController;

                // Stored settings come back as a result; a failure falls back to the default.
                Serializable requestLimitResult = todayListViewModel.remoteRepository.fetchAndAwait();
                // Any k_2 result counts as missing, so a failed limit read yields 5 and a failed
                // timeout read yields 30, while a stored 8 is used as is.
                Integer requestLimitValue = (Integer) (requestLimitResult instanceof k_2 ? null : requestLimitResult);
                int requestLimit = requestLimitValue != null ? requestLimitValue.intValue() : 5;

                Serializable timeoutResult = todayListViewModel.localRepository.fetchAndAwait();
                Integer timeoutValue = (Integer) (timeoutResult instanceof k_2 ? null : timeoutResult);
                int timeout = timeoutValue != null ? timeoutValue.intValue() : 30;

                // The launch is tied to todayListViewModel rather than to this fragment.
                u_2.m(
                        t0_2.f(todayListViewModel),
                        null,
                        new CountryFilterLauncher(todayListViewModel, vpnController, value, deviceId, requestLimit, timeout, null, 2),
                        3
                );
                return;
            }
        } else if (id == R.id.buttonFilter) {
            proxyListBinding = (ProxyListBinding) this.getBinding();

            searchEdit = proxyListBinding.searchEdit;
            filterContainer = proxyListBinding.filterContainer;

            // The visibility read in the next lines is the one just set, so the close button,
            // search dimming and search enabled state all follow the new panel state; an open
            // panel dims search to 0.4 and disables it.
            filterContainer.setVisibility(filterContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            closeButton = proxyListBinding.closeButton;
            closeButton.setVisibility(
                    filterContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE
            );
            searchEdit.setAlpha(filterContainer.getVisibility() == View.VISIBLE ? 0.4F : 1.0F);
            searchEdit.setEnabled(filterContainer.getVisibility() != View.VISIBLE);

            // Toggling the panel either way reloads every input from the saved filters, dropping
            // picks that were never saved.
            todayListViewModel = this.getProxyViewModel();
            ArrayList combinedValues = this.getProxyViewModel().filters.combinedValues();
            selectedIds = todayListViewModel.selectedIdsState;
            selectedIds.Q(null, combinedValues);

            ProxyViewModel proxyViewModel = this.getFilterViewModel();
            List splitToList = ListMerger.splitToList(this.getProxyViewModel().filters.countryCode);
            k0_2 countryInput = proxyViewModel.countryInput;
            countryInput.Q(null, splitToList);

            proxyViewModel = this.getFilterViewModel();
            splitToList = ListMerger.splitToList(this.getProxyViewModel().filters.state);
            k0_2 stateInput = proxyViewModel.stateInput;
            stateInput.Q(null, splitToList);

            proxyViewModel = this.getFilterViewModel();
            splitToList = ListMerger.splitToList(this.getProxyViewModel().filters.city);
            k0_2 cityInput = proxyViewModel.cityInput;
            cityInput.Q(null, splitToList);

            proxyViewModel = this.getFilterViewModel();
            splitToList = ListMerger.splitToList(this.getProxyViewModel().filters.isp);
            k0_2 ispInput = proxyViewModel.ispInput;
            ispInput.Q(null, splitToList);

            proxyViewModel = this.getFilterViewModel();
            splitToList = ListMerger.splitToList(this.getProxyViewModel().filters.zipCode);
            k0_2 zipInput = proxyViewModel.zipInput;
            zipInput.Q(null, splitToList);

            this.updateFilterItems();

            // This must run after the visibility toggle, because an open panel hides both the
            // empty and loading layouts.
            this.updateEmptyState(
                    (ItemsState) ((i0) this.getProxyViewModel().items.p).getValue()
            );

            this.resetSaveState();
            return;
        } else {
            Bundle bundle;
            o1.x_2 navController;

            if (id == R.id.inputCountry) {
                // selectionType must be set before navigating so the dialog knows which field it
                // serves; its result returns under "TodayListFragmentResult", which setupListeners
                // observes.
                this.getFilterViewModel().selectionType = FilterType.COUNTRY;

                try {
                    navController = t1_2.w(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    // Any exception from navigation is swallowed, leaving selectionType set but no
                    // dialog opened.
                    navController.b(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.inputStates) {
                this.getFilterViewModel().selectionType = FilterType.STATES;

                try {
                    navController = t1_2.w(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    navController.b(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.inputCity) {
                this.getFilterViewModel().selectionType = FilterType.CITY;

                try {
                    navController = t1_2.w(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    navController.b(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.inputZIP) {
                this.getFilterViewModel().selectionType = FilterType.ZIP;

                try {
                    navController = t1_2.w(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    navController.b(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.inputISP) {
                this.getFilterViewModel().selectionType = FilterType.ISP;

                try {
                    navController = t1_2.w(this);
                    bundle = new Bundle();
                    bundle.putString(
                            "keyResult",
                            "TodayListFragmentResult"
                    );
                    navController.b(R.id.openFilterDialog, bundle);
                } catch (Exception e) {
                    // Navigation failures are ignored.
                }
                return;
            } else if (id == R.id.buttonSave) {
                todayListViewModel = this.getProxyViewModel();

                // Save copies the panel's selection into the list view model, then reloads with
                // each filter list joined into one string.
                List selectedValues = (List) ((i0) this.getFilterViewModel().selectedItems.p).getValue();

                selectedIds = todayListViewModel.selectedIdsState;
                selectedIds.Q(null, selectedValues);
                this.resetSaveState();

                todayListViewModel = this.getProxyViewModel();

                String countries = bc.g_2.x((List) ((i0) this.getFilterViewModel().countryState.p).getValue());
                String states = bc.g_2.x((List) ((i0) this.getFilterViewModel().stateState.p).getValue());
                String cities = bc.g_2.x((List) ((i0) this.getFilterViewModel().cityState.p).getValue());
                String isps = bc.g_2.x((List) ((i0) this.getFilterViewModel().ispState.p).getValue());
                String zips = bc.g_2.x((List) ((i0) this.getFilterViewModel().zipState.p).getValue());

                String search = va.k_2.X0(((ProxyListBinding) this.getBinding()).searchEdit.getText().toString()).toString();

                // Search text that is empty after X0 is sent as null rather than as an empty
                // string.
                todayListViewModel.loadItems(countries, states, cities, isps, zips, search.length() > 0 ? search : null);

                proxyListBinding = (ProxyListBinding) this.getBinding();

                searchEdit = proxyListBinding.searchEdit;
                filterContainer = proxyListBinding.filterContainer;
                // Unlike buttonFilter, Save always closes the panel and restores the search box.
                filterContainer.setVisibility(View.GONE);

                closeButton = proxyListBinding.closeButton;
                closeButton.setVisibility(View.GONE);

                searchEdit.setAlpha(1.0F);
                searchEdit.setEnabled(true);
                return;
            } else if (id == R.id.btnClean) {
                // Clean leaves the panel's visibility unchanged.
                this.getFilterViewModel().clearTertiaryStates();

                TodayListViewModel.reloadDefault(this.getProxyViewModel());

                selectedIds = this.getProxyViewModel().selectedIdsState;
                selectedIds.Q(null, y9.p_2.o);
                return;
            } else if (id == R.id.buttonHelp) {
                h.h_2 activity = this.j();
                // Nothing opens when activity is null.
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
     * Full reset: clears filter states and search text, closes the panel, then reloads the default
     * list.
     */
    @Override
    public final void onChanged() {
        ProxyViewModel filterViewModel = this.getFilterViewModel();
        filterViewModel.clearTertiaryStates();

        ((ProxyListBinding) this.getBinding()).searchEdit.setText("");

        ProxyListBinding proxyListBinding = (ProxyListBinding) this.getBinding();
        View filterContainer = proxyListBinding.filterContainer;
        filterContainer.setVisibility(View.GONE);

        View closeButton = proxyListBinding.closeButton;
        closeButton.setVisibility(View.GONE);

        View searchEdit = proxyListBinding.searchEdit;
        searchEdit.setAlpha(1.0F);
        searchEdit.setEnabled(true);

        this.updateFilterItems();

        // The panel is already hidden here, so the empty and loading layouts can show again.
        this.updateEmptyState((ItemsState) ((i0) this.getProxyViewModel().items.p).getValue());

        this.resetSaveState();
        TodayListViewModel.reloadDefault(this.getProxyViewModel());

        k0_2 selectedIdsState = this.getProxyViewModel().selectedIdsState;
        selectedIdsState.Q(null, y9.p_2.o);
    }

    @Override
    public final List getClickableViews(t0.f_2 viewBinding) {
        ProxyListBinding proxyListBinding = (ProxyListBinding) viewBinding;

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

        // Clicks on these views are what onViewClicked branches on by id, so a new clickable view
        // needs an entry here and a branch there.
        return y9.k_2.t(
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
    public final void applyInsets(c_2 insets) {
        View root = ((ProxyListBinding) this.getBinding()).d;
        // Only the top padding is taken from insets; the other sides are set to 0.
        root.setPadding(0, insets.b, 0, 0);
    }

    @Override
    public final void setupListeners() {
        TodayListViewModel.reloadDefault(this.getProxyViewModel());

        r_2 lifecycleScope = t0_2.d(this.r());
        q0_2 savedStateHandle = null;

        u_2.m(
                lifecycleScope,
                null,
                new TodayListCollector(this, null, 6),
                3
        );

        SwipeRefreshLayout swipeRefresh = ((ProxyListBinding) this.getBinding()).swipeRefresh;
        // This distance is in pixels, so the pull needed to refresh gets shorter on denser
        // screens.
        swipeRefresh.setDistanceToTriggerSync(48);
        swipeRefresh.setColorSchemeColors(this.Q().getColor(R.color.colorAccent));
        swipeRefresh.setOnRefreshListener(new TodayListListener(this));

        ((ProxyListBinding) this.getBinding()).proxyRecycler.f(
                new ListScrollListener(1, this)
        );

        ((ProxyListBinding) this.getBinding()).proxyRecycler.setAdapter(
                this.getResultAdapter()
        );

        ((ProxyListBinding) this.getBinding()).filterRecycler.setLayoutManager(
                new LinearLayoutManager(((ProxyListBinding) this.getBinding()).d.getContext(), 0, false)
        );

        ((ProxyListBinding) this.getBinding()).filterRecycler.setAdapter(
                (FilterAdapter) this.tagAdapter.getValue()
        );

        ((ProxyListBinding) this.getBinding()).searchEdit.setOnEditorActionListener(
                new SearchEditorActionListener(this, 2)
        );

        EditText searchEdit = ((ProxyListBinding) this.getBinding()).searchEdit;
        e4.a_2.p(searchEdit, t0_2.d(this), new FragmentCallback(this, 4));

        // Dialog results are read from the current back stack entry's saved state; with no entry,
        // no observer is attached and picks from the filter dialog are never received.
        o1.i backStackEntry = t1_2.w(this).b.f();

        if (backStackEntry != null) {
            savedStateHandle = (q0_2) backStackEntry.w.getValue();
        }

        if (savedStateHandle != null) {
            d0_2 liveData = savedStateHandle.a("TodayListFragmentResult");
            b1_2 viewLifecycleOwner = this.r();
            FragmentCallback callback = new FragmentCallback(this, 0);

            // Observing with the view lifecycle owner stops delivery once the view is destroyed.
            liveData.d(
                    viewLifecycleOwner,
                    new ObserverWrapper(callback, 3)
            );
        }

        ProxyListBinding proxyListBinding = (ProxyListBinding) this.getBinding();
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

        // Results posted under "REQUEST_KEY_UNFAVORITE" go to the same listener class used for
        // pull-to-refresh.
        this.k().a0(
                "REQUEST_KEY_UNFAVORITE",
                this.r(),
                new TodayListListener(this)
        );
    }

    /**
     * Hides the reuse button and clears selectedIdsSource; called after each action that changes
     * the selection or filters.
     */
    public final void resetSaveState() {
        this.hideSaveButton();
        this.getProxyViewModel().selectedIdsSource.P(null);
    }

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
     * Any running animation is cancelled first so repeated calls do not stack, and the button is
     * disabled at once so it cannot be tapped while it slides down by dp_80 over 200 ms.
     */
    public final void hideSaveButton() {
        ((ProxyListBinding) this.getBinding()).reuseButton.animate().cancel();
        ((ProxyListBinding) this.getBinding()).reuseButton.setEnabled(false);

        ((ProxyListBinding) this.getBinding()).reuseButton.animate()
                .translationY(this.o().getDimension(R.dimen.dp_80))
                .setDuration(200L)
                .withEndAction(new a1.b_2(21, this))
                .start();
    }

    public final void updateFilterItems() {
        List countries = (List) ((i0) this.getFilterViewModel().countryState.p).getValue();
        List states = (List) ((i0) this.getFilterViewModel().stateState.p).getValue();
        List cities = (List) ((i0) this.getFilterViewModel().cityState.p).getValue();
        List zips = (List) ((i0) this.getFilterViewModel().zipState.p).getValue();
        List isps = (List) ((i0) this.getFilterViewModel().ispState.p).getValue();

        // A narrower filter is only available while every wider filter holds at most one value.
        boolean enableState = countries.size() <= 1;
        // Example: one country and two states keep the state field enabled but disable city, ZIP
        // and ISP, since each later field requires every earlier flag.
        boolean enableCity = states.size() <= 1;
        boolean enableZip = cities.size() <= 1;
        boolean enableISP = zips.size() <= 1;

        ItemFilterView countryFilter = ((ProxyListBinding) this.getBinding()).countryFilter;
        String countryText = y9.i.I(countries, null, null, null, null, 63);
        // An empty joined text is passed as null rather than as an empty string; the country field
        // itself is never disabled.
        String countryTextContent = countryText.length() == 0 ? null : countryText;
        countryFilter.setTextContent(countryTextContent);

        ItemFilterView stateFilter = ((ProxyListBinding) this.getBinding()).stateFilter;
        stateFilter.setEnabled(enableState);
        // Disabled fields are dimmed to 0.4, matching the search box while the panel is open.
        float alpha = stateFilter.isEnabled() ? 1.0F : 0.4F;
        stateFilter.setAlpha(alpha);
        String stateText = y9.i.I(states, null, null, null, null, 63);
        String stateTextContent = stateText.length() == 0 ? null : stateText;
        stateFilter.setTextContent(stateTextContent);

        ItemFilterView cityFilter = ((ProxyListBinding) this.getBinding()).cityFilter;
        cityFilter.setEnabled(enableState && enableCity);
        alpha = cityFilter.isEnabled() ? 1.0F : 0.4F;
        cityFilter.setAlpha(alpha);
        String cityText = y9.i.I(cities, null, null, null, null, 63);
        String cityTextContent = cityText.length() == 0 ? null : cityText;
        cityFilter.setTextContent(cityTextContent);

        ItemFilterView zipFilter = ((ProxyListBinding) this.getBinding()).zipFilter;
        zipFilter.setEnabled(enableState && enableCity && enableZip);
        alpha = zipFilter.isEnabled() ? 1.0F : 0.4F;
        zipFilter.setAlpha(alpha);
        String zipText = y9.i.I(zips, null, null, null, null, 63);
        String zipTextContent = zipText.length() == 0 ? null : zipText;
        zipFilter.setTextContent(zipTextContent);

        ItemFilterView ispFilter = ((ProxyListBinding) this.getBinding()).ispFilter;
        ispFilter.setEnabled(enableState && enableCity && enableZip && enableISP);
        alpha = ispFilter.isEnabled() ? 1.0F : 0.4F;
        ispFilter.setAlpha(alpha);
        String ispText = y9.i.I(isps, null, null, null, null, 63);
        String ispTextContent = ispText.length() == 0 ? null : ispText;
        ispFilter.setTextContent(ispTextContent);
    }

    /**
     * Precedence: an open panel hides both layouts regardless of state, then idle, loading,
     * success and error are checked in that order.
     */
    public final void updateEmptyState(ItemsState state) {
        ProxyListBinding proxyListBinding = (ProxyListBinding) this.getBinding();
        View loadingLayout = proxyListBinding.loadingLayout;
        View emptyLayout = proxyListBinding.emptyLayout;
        View filterContainer = proxyListBinding.filterContainer;

        if (filterContainer.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }

        if (na.k_2.a(state, IdleState.INSTANCE)) {
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }

        if (na.k_2.a(state, LoadingState.INSTANCE)) {
            emptyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (state instanceof SuccessState) {
            // Success shows the empty layout only when the returned data is empty.
            emptyLayout.setVisibility(!((SuccessState) state).data.isEmpty() ? View.GONE : View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }

        if (state instanceof ErrorState) {
            // Error keeps the empty layout hidden while the result adapter's d.f still holds
            // items.
            emptyLayout.setVisibility(!this.getResultAdapter().d.f.isEmpty() ? View.GONE : View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }

        // Reached only for a state outside the four handled kinds.
        gc.g_2.s();
    }
}
