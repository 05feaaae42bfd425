/*
 * Shows the favorite proxies list with a filter panel. FavoriteListViewModel holds paging and the
 * applied FilterQuery, while ProxyViewModel holds the panel's pending selections. Opening the
 * panel copies the applied filter into the ProxyViewModel flows, and each filter field opens a
 * dialog whose result returns through the back-stack SavedStateHandle under
 * "FavoriteListFragmentResult". Save joins the selections and search text into a new FilterQuery
 * and reloads with refresh. List states passed to onCombinedFlow drive the empty and loading views
 * and the adapter, and the connect button acts on the view model's clicked item until
 * clearSelection empties it.
 */
package app.proxy.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.connect.ProxyViewModel;
import androidx.lifecycle.SavedStateHandle;
import app.databinding.ProxyListBinding4;
import app.filter.lambda.Callback;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.FilterAdapter;
import app.filter.lambda.FilterType;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;
import androidx.lifecycle.ViewModelKt;
import app.util.DeviceUtils;
import androidx.lifecycle.ViewModelLazy;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.proxy.ProxyFragment;
import com.brarerex.android.client.views.ItemFilterView;
import com.brarerex.android.domain.model.UIMessage;

import androidx.navigation.fragment.NavHostFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.databinding.TabsBinding;
import app.util.SearchHelper;
import app.vpn.VpnSessionManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FavoriteListFragment extends BaseBindingFragment<ProxyListBinding4, FavoriteListViewModel> implements Callback {
    /**
     * Set on the first onResume so the initial load runs once per fragment instance; being a field
     * rather than view state, it stays true when the view is recreated.
     */
    public boolean initialLoadDone;
    /**
     * Creates FavoriteListViewModel on the first getViewModel call; its store, extras and factory
     * producers all read one shared lazy owner.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Holds the panel's pending selections, the dialog's selectionType and the VPN session
     * manager; resolved on the first getProxyViewModel call.
     */
    public final ViewModelLazy proxyViewModelLazy;
    /**
     * Both adapters are built on first access through FragmentAction; setupListeners attaches them
     * to their RecyclerViews.
     */
    public final Lazy favoriteAdapterLazy;
    public final Lazy filterAdapterLazy;

    public FavoriteListFragment() {
        StoreSupplier owner1 = new StoreSupplier(this, 3);
        DependencyProvider ownerProvider = new DependencyProvider(9, owner1);
        // NONE skips locking, so this lazy must be read from one thread; the three producers below
        // all go through it, so the owner is resolved once and shared.
        Lazy localLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProvider);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(FavoriteListViewModel.class);
        ViewModelOwnerSupplier storeProducer = new ViewModelOwnerSupplier(localLazy, 16);
        ViewModelOwnerSupplier extrasProducer = new ViewModelOwnerSupplier(localLazy, 17);
        ScreenDependencyProvider factoryProducer = new ScreenDependencyProvider(this, 8, localLazy);
        // ViewModelLazy takes the class, then the store, factory and extras producers, in that
        // order.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        KClass proxyViewModelClass = Reflection.getOrCreateKotlinClass(ProxyViewModel.class);
        StoreSupplier localStorProducer = new StoreSupplier(this, 0);
        StoreSupplier localDefaultStorProducer = new StoreSupplier(this, 1);
        StoreSupplier proxyFactoryProducer = new StoreSupplier(this, 2);

        // Same argument order as above, but store, factory and extras each come from a
        // StoreSupplier on this fragment rather than from localLazy.
        this.proxyViewModelLazy = new ViewModelLazy(proxyViewModelClass, localStorProducer, proxyFactoryProducer, localDefaultStorProducer);
        this.favoriteAdapterLazy = LazyKt.lazy(new FragmentAction(this, 0));
        this.filterAdapterLazy = LazyKt.lazy(new FragmentAction(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Later resumes keep the list and paging as they are.
        if (this.initialLoadDone) {
            return;
        }
        this.initialLoadDone = true;
        // Flag 3 has bit 1 set, so loadWithDefaults ignores the null and loads an empty
        // FilterQuery without refresh; on a fresh view model that posts LOADING for page 1.
        FavoriteListViewModel.loadWithDefaults(this.getViewModel(), null, 3);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proxy_favorite;
    }

    @Override
    public final boolean shouldApplyInsets() {
        return false;
    }

    @Override
    public final void onViewClicked(int clickedView) {
        // Connect acts only on a clicked item; with none selected the click does nothing.
        if (clickedView == R.id.btn_connect) {
            // Read before clearSelection below, which sets clickedItem to null; clearing first
            // would leave nothing to connect to.
            String country = (String) this.getViewModel().clickedItemSource.getValue();
            if (country != null) {
                String deviceId = DeviceUtils.getDeviceId(this.requireContext());
                this.clearSelection();
                androidx.fragment.app.Fragment currentFragment = this.getParentFragment();
                ProxyFragment fragment;

                // Only a ProxyFragment parent has the pager; under any other parent the page
                // switch is skipped but the launch still happens.
                if (currentFragment instanceof ProxyFragment) {
                    fragment = (ProxyFragment) currentFragment;
                } else {
                    fragment = null;
                }
                if (fragment != null) {
                    ((TabsBinding) fragment.getBinding()).viewPager.setCurrentItem(0);
                }
                FavoriteListViewModel viewModel = this.getViewModel();
                VpnSessionManager vpnController = this.getProxyViewModel().vpnController;
                // getClass is only a null check here: a null controller throws
                // NullPointerException before anything is launched.
                vpnController.getClass();
                // readPreference yields a kotlin Result boxed as Serializable: a Failure instance
                // means the read failed, otherwise the value is the Integer itself. Failure or
                // null falls back to 5 here and to 30 for the page size below.
                Serializable overrideSizeResult = (Serializable) viewModel.overrideSize.readPreference();
                Integer overrideSizeSetting = (Integer) (overrideSizeResult instanceof kotlin.Result.Failure ? null : overrideSizeResult);
                int overrideSizeValue = overrideSizeSetting != null ? overrideSizeSetting.intValue() : 5;
                Serializable pageSizeResult = (Serializable) viewModel.pageSize.readPreference();
                Integer pageSizeSetting = (Integer) (pageSizeResult instanceof kotlin.Result.Failure ? null : pageSizeResult);
                int pageSizeValue = pageSizeSetting != null ? pageSizeSetting.intValue() : 30;
                // Runs in viewModelScope, so the job outlives this click handler and is cancelled
                // only when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountryFilterLauncher(viewModel, vpnController, country, deviceId, overrideSizeValue, pageSizeValue, null, 0));

                return;
            }
            return;
        }
        if (clickedView == R.id.buttonFilter) {
            ProxyListBinding4 binding = (ProxyListBinding4) this.getBinding();
            View ipInput = binding.searchEdit;
            View filterLayout = binding.filterLayout;
            filterLayout.getClass();
            // Visibility 0 is VISIBLE and 8 is GONE, so this flips the panel; e.g. a GONE panel
            // becomes VISIBLE, then the overlay follows the panel's new state and the search field
            // drops to alpha 0.4 and is disabled.
            filterLayout.setVisibility(filterLayout.getVisibility() == 0 ? 8 : 0);
            View filterOverlay = binding.filterOverlay;
            filterOverlay.getClass();
            filterOverlay.setVisibility(filterLayout.getVisibility() == 0 ? 0 : 8);
            ipInput.setAlpha(filterLayout.getVisibility() == 0 ? 0.4f : 1.0f);
            ipInput.setEnabled(!(filterLayout.getVisibility() == 0));
            FavoriteListViewModel viewModel = this.getViewModel();
            // Whether the panel opens or closes, the chips and pending selections are rebuilt from
            // the applied filter, so edits made without Save are dropped.
            ArrayList list = this.getViewModel().filter.combinedValues();
            MutableStateFlow mutableStateFlow = viewModel.selectedFiltersFlow;
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(list);
            ProxyViewModel proxyViewModel = this.getProxyViewModel();
            // Each applied field is split on commas and pushed into a ProxyViewModel flow:
            // countries, states, cities, ISPs and ZIP codes go to secondaryRegionsState,
            // secondaryCitiesState, secondaryServersState, secondaryLoadState and
            // secondaryPingsState in that order.
            List countries = FilterQuery.splitValues(this.getViewModel().filter.countryCode);
            MutableStateFlow mutableStateFlow2 = proxyViewModel.secondaryRegionsState;
            mutableStateFlow2.getClass();
            mutableStateFlow2.setValue(countries);
            ProxyViewModel proxyViewModel1 = this.getProxyViewModel();
            List states = FilterQuery.splitValues(this.getViewModel().filter.state);
            MutableStateFlow mutableStateFlow3 = proxyViewModel1.secondaryCitiesState;
            mutableStateFlow3.getClass();
            mutableStateFlow3.setValue(states);
            ProxyViewModel proxyViewModel2 = this.getProxyViewModel();
            List cities = FilterQuery.splitValues(this.getViewModel().filter.city);
            MutableStateFlow mutableStateFlow4 = proxyViewModel2.secondaryServersState;
            mutableStateFlow4.getClass();
            mutableStateFlow4.setValue(cities);
            ProxyViewModel proxyViewModel3 = this.getProxyViewModel();
            List isps = FilterQuery.splitValues(this.getViewModel().filter.isp);
            MutableStateFlow mutableStateFlow5 = proxyViewModel3.secondaryLoadState;
            mutableStateFlow5.getClass();
            mutableStateFlow5.setValue(isps);
            ProxyViewModel proxyViewModel4 = this.getProxyViewModel();
            List zipCodes = FilterQuery.splitValues(this.getViewModel().filter.zipCode);
            MutableStateFlow mutableStateFlow6 = proxyViewModel4.secondaryPingsState;
            mutableStateFlow6.getClass();
            mutableStateFlow6.setValue(zipCodes);
            // updateStateViews runs after the toggle so that an open panel hides both the loading
            // and empty views.
            this.updateFilterViews();
            this.updateStateViews((ListState) this.getViewModel().stateSource.getValue());

            // Any selected row loses its selection and the connect button slides away, open panel
            // or not.
            this.clearSelection();
            return;
        }
        if (clickedView == R.id.inputCountry) {
            // selectionType tells the shared ProxyViewModel which list the dialog edits; the other
            // four field branches differ only in this value.
            this.getProxyViewModel().selectionType = FilterType.COUNTRY;
            try {
                NavController navController = NavHostFragment.findNavController(this);
                navController.getClass();
                Bundle bundle = new Bundle();
                // The observer in setupListeners reads the same key from the SavedStateHandle, so
                // both strings must stay equal.
                bundle.putString("keyResult", "FavoriteListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
            } catch (Exception e) {
                // navigation failures are ignored
            }
            return;
        }
        if (clickedView == R.id.inputStates) {
            this.getProxyViewModel().selectionType = FilterType.STATES;
            try {
                NavController navController = NavHostFragment.findNavController(this);
                navController.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("keyResult", "FavoriteListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
            } catch (Exception e) {
                // navigation failures are ignored
            }
            return;
        }
        if (clickedView == R.id.inputCity) {
            this.getProxyViewModel().selectionType = FilterType.CITY;
            try {
                NavController navController = NavHostFragment.findNavController(this);
                navController.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("keyResult", "FavoriteListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
            } catch (Exception e) {
                // navigation failures are ignored
            }
            return;
        }
        if (clickedView == R.id.inputISP) {
            this.getProxyViewModel().selectionType = FilterType.ISP;
            try {
                NavController navController = NavHostFragment.findNavController(this);
                navController.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("keyResult", "FavoriteListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
            } catch (Exception e) {
                // navigation failures are ignored
            }
            return;
        }
        if (clickedView == R.id.inputZIP) {
            this.getProxyViewModel().selectionType = FilterType.ZIP;
            try {
                NavController navController = NavHostFragment.findNavController(this);
                navController.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("keyResult", "FavoriteListFragmentResult");
                navController.navigate(R.id.openFilterDialog, bundle);
            } catch (Exception e) {
                // navigation failures are ignored
            }
            return;
        }

        if (clickedView == R.id.buttonSave) {
            FavoriteListViewModel viewModel = this.getViewModel();
            // The pending list becomes the chip list; getClass throws NullPointerException if the
            // state holds null.
            List selectedValues = (List) this.getProxyViewModel().secondaryStatsState.getValue();
            selectedValues.getClass();
            MutableStateFlow mutableStateFlow = viewModel.selectedFiltersFlow;
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(selectedValues);
            this.clearSelection();
            viewModel = this.getViewModel();

            // join turns each pending list into a comma string, or null when empty; e.g. [US, CA]
            // becomes "US,CA".
            String countries = FilterQuery.join((List) this.getProxyViewModel().secondaryRegions.getValue());
            String states = FilterQuery.join((List) this.getProxyViewModel().secondaryCities.getValue());
            String cities = FilterQuery.join((List) this.getProxyViewModel().secondaryServers.getValue());
            String isps = FilterQuery.join((List) this.getProxyViewModel().secondaryLoads.getValue());
            String zip = FilterQuery.join((List) this.getProxyViewModel().secondaryPings.getValue());

            // A blank or all-space search becomes null, so it adds no IP filter and two otherwise
            // empty queries stay equal.
            String ip = StringsKt.trim(((ProxyListBinding4) this.getBinding()).searchEdit.getText().toString()).toString();
            String ipOrNull = ip.length() > 0 ? ip : null;

            // refresh true resets to page 1 and posts EMPTY even when the query equals the applied
            // one.
            viewModel.load(new FilterQuery(countries, states, cities, isps, zip, ipOrNull), true);
            ProxyListBinding4 prxyListBinding = (ProxyListBinding4) this.getBinding();
            View ipInput = prxyListBinding.searchEdit;
            View filterLayout = prxyListBinding.filterLayout;
            filterLayout.getClass();
            // The panel is closed directly rather than toggled, so Save always leaves it hidden
            // and the search field enabled at full alpha.
            filterLayout.setVisibility(8);
            View filterOverlay = prxyListBinding.filterOverlay;
            filterOverlay.getClass();
            filterOverlay.setVisibility(8);
            ipInput.setAlpha(1.0f);
            ipInput.setEnabled(true);
            return;
        }

        // Clears pending selections, then reset empties the applied filter and chips and reloads
        // with refresh; the search text and panel are left as they are.
        if (clickedView == R.id.btnClean) {
            this.getProxyViewModel().clearSecondaryStates();
            this.getViewModel().reset();
        }
    }

    @Override
    public final void onChanged() {
        // Unlike btnClean, this also empties the search text and closes the panel before
        // reloading.
        this.getProxyViewModel().clearSecondaryStates();
        ((ProxyListBinding4) this.getBinding()).searchEdit.setText("");
        ProxyListBinding4 prxyListBinding = (ProxyListBinding4) this.getBinding();
        View filterLayout = prxyListBinding.filterLayout;
        filterLayout.getClass();
        filterLayout.setVisibility(8);
        View filterOverlay = prxyListBinding.filterOverlay;
        filterOverlay.getClass();
        filterOverlay.setVisibility(8);
        View ipInput = prxyListBinding.searchEdit;
        ipInput.setAlpha(1.0f);
        ipInput.setEnabled(true);
        // The fields are refreshed after clearSecondaryStates so they show empty, and
        // updateStateViews runs after the panel is hidden so it acts on the real list state.
        this.updateFilterViews();
        this.updateStateViews((ListState) this.getViewModel().stateSource.getValue());
        this.clearSelection();
        // reset runs last and starts the refresh load.
        this.getViewModel().reset();
    }

    @Override
    public final List getClickableViews(ProxyListBinding4 binding) {
        ProxyListBinding4 filterFragment = (ProxyListBinding4) binding;
        AppCompatButton btnConnect = filterFragment.btnConnect;
        LinearLayout buttonFilter = filterFragment.buttonFilter;
        ItemFilterView inputCountry = filterFragment.inputCountry;
        LinearLayout btnClean = filterFragment.btnClean;
        ItemFilterView inputStates = filterFragment.inputStates;
        ItemFilterView inputCity = filterFragment.inputCity;
        ItemFilterView inputIsp = filterFragment.inputISP;
        ItemFilterView inputZip = filterFragment.inputZIP;
        MaterialButton buttonSave = filterFragment.buttonSave;

        // Every view listed here has a branch in onViewClicked matched by id; a new clickable view
        // needs an entry in both places.
        View[] views = {btnConnect,
                buttonFilter,
                inputCountry,
                btnClean,
                inputStates,
                inputCity,
                inputIsp,
                inputZip,
                buttonSave};
        return CollectionsKt.listOf(views);
    }

    @Override
    public final void showMessage(UIMessage obj, boolean flag) {
        obj.getClass();
        androidx.fragment.app.Fragment fragment = this.getParentFragment();
        ProxyFragment filterFragment = null;
        // Messages are shown only by a ProxyFragment parent, always with true whatever flag was
        // passed; under any other parent they are dropped.
        if (fragment instanceof ProxyFragment) {
            filterFragment = (ProxyFragment) fragment;
        }
        if (filterFragment != null) {
            filterFragment.showMessage(obj, true);
        }
    }

    @Override
    public final void setupListeners() {
        // Everything below is tied to the view lifecycle, so this must run once the view exists;
        // jobs in this scope, including ProxyListUpdater, stop when the view is destroyed.
        androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner());
        SavedStateHandle savedStateHandle = null;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProxyListUpdater(this, null, 5));

        ((ProxyListBinding4) this.getBinding()).recyclerProxies.setAdapter(this.getFavoriteAdapter());
        ((ProxyListBinding4) this.getBinding()).recyclerFilters.setLayoutManager(new LinearLayoutManager(((ProxyListBinding4) this.getBinding()).getRoot().getContext(), 0, false));
        ((ProxyListBinding4) this.getBinding()).recyclerFilters.setAdapter((FilterAdapter) this.filterAdapterLazy.getValue());
        ((ProxyListBinding4) this.getBinding()).recyclerProxies.addOnScrollListener(new ListScrollListener(0, this));
        // The filter chips list uses a horizontal LinearLayoutManager (orientation 0, not
        // reversed).
        SwipeRefreshLayout swipe = ((ProxyListBinding4) this.getBinding()).swipeRefresh;
        swipe.setDistanceToTriggerSync(48);
        swipe.setColorSchemeColors(this.requireContext().getColor(R.color.colorAccent));
        // The spinner started by a pull is stopped in onCombinedFlow once a success or error state
        // arrives.
        swipe.setOnRefreshListener(new ConfirmDialogListener(this));
        ((ProxyListBinding4) this.getBinding()).searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        EditText swipeEditor = ((ProxyListBinding4) this.getBinding()).searchEdit;
        swipeEditor.getClass();
        // Text changes in the search field are observed in the view's lifecycle scope and handed
        // to ListActionLambda.
        SearchHelper.observeTextChanges(swipeEditor, LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), new ListActionLambda(this, 2));
        // With no current back-stack entry there is no SavedStateHandle, and filter dialog results
        // are not observed.
        NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (backStackEntry != null) {
            savedStateHandle = backStackEntry.getSavedStateHandle();
        }
        if (savedStateHandle != null) {
            // Key matches the keyResult value sent when opening the filter dialog in
            // onViewClicked.
            MutableLiveData liveData = savedStateHandle.getLiveData("FavoriteListFragmentResult");
            LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
            ListActionLambda resultAction = new ListActionLambda(this, 4);
            liveData.observe(lifecycleOwner, new ObserverWrapper(resultAction, 0));
        }

        ProxyListBinding4 binding = (ProxyListBinding4) this.getBinding();
        binding.inputCountry.setOnClearListener(new FragmentAction(this, 3));
        binding.inputStates.setOnClearListener(new FragmentAction(this, 4));
        binding.inputCity.setOnClearListener(new FragmentAction(this, 5));
        binding.inputZIP.setOnClearListener(new FragmentAction(this, 6));
        binding.inputISP.setOnClearListener(new FragmentAction(this, 7));
        // Registered on the child fragment manager, so only child fragments sending
        // REQUEST_KEY_UNFAVORITE reach it, and only while the view lifecycle is at least started.
        this.getChildFragmentManager().setFragmentResultListener("REQUEST_KEY_UNFAVORITE", this.getViewLifecycleOwner(), new ConfirmDialogListener(this));
    }

    public final void clearSelection() {
        // The button is hidden first; nulling clickedItem then leaves connect clicks without a
        // target until a new row is picked.
        this.hideConnectButton();
        this.getViewModel().clickedItem.setValue(null);
    }

    public final FavoriteAdapter getFavoriteAdapter() {
        return (FavoriteAdapter) this.favoriteAdapterLazy.getValue();
    }

    public final ProxyViewModel getProxyViewModel() {
        return (ProxyViewModel) this.proxyViewModelLazy.getValue();
    }

    @Override
    public final FavoriteListViewModel getViewModel() {
        return (FavoriteListViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Cancels any running button animation so it cannot finish on top of this one, disables the
     * button at once so it cannot be pressed while sliding, then moves it down by dp_80 over 200
     * ms and runs ViewRunnable at the end.
     */
    public final void hideConnectButton() {
        ((ProxyListBinding4) this.getBinding()).btnConnect.animate().cancel();
        ((ProxyListBinding4) this.getBinding()).btnConnect.setEnabled(false);
        ((ProxyListBinding4) this.getBinding()).btnConnect.animate().translationY(this.getResources().getDimension(R.dimen.dp_80)).setDuration(200L).withEndAction(new ViewRunnable(this, 0)).start();
    }

    public final void updateFilterViews() {
        // Reads the pending selections from ProxyViewModel; each list must be non-null, since
        // sizes are read without a check.
        List countries = (List) this.getProxyViewModel().secondaryRegions.getValue();
        List states = (List) this.getProxyViewModel().secondaryCities.getValue();
        List cities = (List) this.getProxyViewModel().secondaryServers.getValue();
        List zipCodes = (List) this.getProxyViewModel().secondaryPings.getValue();
        List isps = (List) this.getProxyViewModel().secondaryLoads.getValue();

        // each filter is enabled only while all filters before it hold at most one value
        boolean singleCountry = countries.size() <= 1;
        boolean singleState = states.size() <= 1;
        boolean singleCity = cities.size() <= 1;
        boolean singleZip = zipCodes.size() <= 1;

        // Country has no gate here and keeps its enabled state; e.g. countries [US, CA] give
        // singleCountry false, so states, city, ZIP and ISP turn disabled at alpha 0.4.
        ItemFilterView itemFilterView = ((ProxyListBinding4) this.getBinding()).inputCountry;
        // No limit, so every value is shown joined with ", "; an empty list gives an empty string,
        // which is passed on as null.
        String result = CollectionsKt.joinToString(countries, ", ", "", "", -1, "...", null);
        itemFilterView.setTextContent(result.length() == 0 ? null : result);

        itemFilterView = ((ProxyListBinding4) this.getBinding()).inputStates;
        itemFilterView.setEnabled(singleCountry);
        itemFilterView.setAlpha(itemFilterView.isEnabled() ? 1.0f : 0.4f);
        String statesResult = CollectionsKt.joinToString(states, ", ", "", "", -1, "...", null);
        itemFilterView.setTextContent(statesResult.length() == 0 ? null : statesResult);

        itemFilterView = ((ProxyListBinding4) this.getBinding()).inputCity;
        itemFilterView.setEnabled(singleCountry && singleState);
        itemFilterView.setAlpha(itemFilterView.isEnabled() ? 1.0f : 0.4f);
        String cityResult = CollectionsKt.joinToString(cities, ", ", "", "", -1, "...", null);
        itemFilterView.setTextContent(cityResult.length() == 0 ? null : cityResult);

        itemFilterView = ((ProxyListBinding4) this.getBinding()).inputZIP;
        itemFilterView.setEnabled(singleCountry && singleState && singleCity);
        itemFilterView.setAlpha(itemFilterView.isEnabled() ? 1.0f : 0.4f);
        String zipResult = CollectionsKt.joinToString(zipCodes, ", ", "", "", -1, "...", null);
        itemFilterView.setTextContent(zipResult.length() == 0 ? null : zipResult);

        itemFilterView = ((ProxyListBinding4) this.getBinding()).inputISP;
        // ZIP comes before ISP in this chain, while combinedValues puts ISPs before ZIP codes.
        itemFilterView.setEnabled(singleCountry && singleState && singleCity && singleZip);
        itemFilterView.setAlpha(itemFilterView.isEnabled() ? 1.0f : 0.4f);
        String ispResult = CollectionsKt.joinToString(isps, ", ", "", "", -1, "...", null);
        itemFilterView.setTextContent(ispResult.length() == 0 ? null : ispResult);
    }

    public final void updateStateViews(ListState state) {
        ProxyListBinding4 binding = (ProxyListBinding4) this.getBinding();
        View loadingView = binding.loadingView;
        View emptyView = binding.emptyView;
        View filterLayout = binding.filterLayout;
        filterLayout.getClass();
        // An open panel hides both views whatever the state.
        if (filterLayout.getVisibility() == 0) {
            emptyView.getClass();
            emptyView.setVisibility(8);
            loadingView.getClass();
            loadingView.setVisibility(8);
            return;
        }
        // SimpleState values are matched against the three shared instances.
        if (Intrinsics.areEqual(state, SimpleState.IDLE)) {
            emptyView.getClass();
            emptyView.setVisibility(8);
            loadingView.getClass();
            loadingView.setVisibility(8);
            return;
        }
        if (Intrinsics.areEqual(state, SimpleState.LOADING)) {
            emptyView.getClass();
            emptyView.setVisibility(8);
            loadingView.getClass();
            loadingView.setVisibility(0);
            return;
        }
        // EMPTY is posted at the start of a refresh; the empty view shows only if the adapter has
        // no rows and no pull-to-refresh is running, so old rows stay without a message while
        // reloading.
        if (Intrinsics.areEqual(state, SimpleState.EMPTY)) {
            emptyView.getClass();
            emptyView.setVisibility(!this.getFavoriteAdapter().getCurrentList().isEmpty() || binding.swipeRefresh.isRefreshing() ? 8 : 0);
            loadingView.getClass();
            loadingView.setVisibility(8);
            return;
        }
        // The state's own items decide here, since onCombinedFlow submits them to the adapter only
        // after this call.
        if (state instanceof SuccessState) {
            emptyView.getClass();
            emptyView.setVisibility(!((SuccessState) state).items.isEmpty() ? 8 : 0);
            loadingView.getClass();
            loadingView.setVisibility(8);
            return;
        }
        // An error keeps rows already shown and shows the empty view only when there are none.
        if (state instanceof ErrorState) {
            emptyView.getClass();
            emptyView.setVisibility(!this.getFavoriteAdapter().getCurrentList().isEmpty() ? 8 : 0);
            loadingView.getClass();
            loadingView.setVisibility(8);
            return;
        }
        // Any other ListState, or null, lands here, so a new subclass needs its own branch above.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Renders a list state: the empty and loading views, the rows of a success, and the end of a
     * pull-to-refresh once a page has loaded or failed.
     */
    public final void onCombinedFlow(ListState state) {
        // Views are set before submitList, which is why the success branch reads the state's items
        // rather than the adapter.
        this.updateStateViews(state);
        if (state instanceof SuccessState) {
            this.getFavoriteAdapter().submitList(((SuccessState) state).items);
        }
        // EMPTY leaves the spinner running, because a refresh posts it before the request
        // finishes.
        if (state instanceof SuccessState || state instanceof ErrorState) {
            ((ProxyListBinding4) this.getBinding()).swipeRefresh.setRefreshing(false);
        }
    }
}
