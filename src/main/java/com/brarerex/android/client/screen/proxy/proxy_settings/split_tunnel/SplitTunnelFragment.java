/*
 * Implements the split tunnelling settings screen, where the user toggles tunnelling, picks a mode
 * and selects apps, then saves. The constructor builds both view models lazily, creates the app
 * adapter and registers the permission launcher. onStart refreshes the permission banner and, when
 * the permission is not blocking and the app list is empty, asks the proxy view model to refresh
 * on the IO dispatcher. setupListeners wires every control, places the save bar, starts the state
 * observer, listens for the apply-result key and may request the installed-apps permission. Saving
 * stores the config, shows a message through a grandparent ContainerFragment, and opens a
 * confirmation dialog when the VPN has a connection to reapply.
 */
package com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel;

import android.content.pm.PermissionInfo;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SplitTunnelBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.domain.model.SplitTunnelConfig;
import com.brarerex.android.domain.model.UIMessage;

import app.connect.ProxyViewModel;
import app.connect.RefreshLambda;

import app.fragment.ObserverRef;

import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.TextChangeListener;
import app.filter.lambda.ViewModelOwnerSupplier;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.auth.sync.InjectableFragment;
import app.auth.sync.LayoutChangeRunner;
import app.auth.sync.SaveSplitTunnelDialog;
import app.auth.sync.SplitTunnelClickListener;
import app.auth.sync.SplitTunnelFragmentRef;
import app.auth.sync.SplitTunnelResultHandler;
import app.auth.sync.SplitTunnelStartedObserver;
import app.auth.sync.SplitTunnelUiCallback;
import app.auth.sync.SplitTunnelViewModel;
import app.auth.sync.SplitTunnelViewModelProvider;
import app.auth.sync.AppListAdapter;

import app.vpn.VpnSessionManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SplitTunnelFragment extends InjectableFragment<SplitTunnelBinding, SplitTunnelViewModel> {

    /**
     * Always true, and returned by shouldApplyInsets, so applyInsets is requested for this screen.
     */
    public final boolean showAppBar;
    public final AppListAdapter appsAdapter;
    /**
     * Requests a single runtime permission. The grant result is delivered to the
     * SplitTunnelResultHandler built in the constructor.
     */
    public final ActivityResultLauncher permissionLauncher;
    public final ViewModelLazy viewModel;
    public final ViewModelLazy settingsViewModel;

    public SplitTunnelFragment() {
        showAppBar = true;
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DependencyProvider(12, new SplitTunnelViewModelProvider(this, 3)));
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SplitTunnelViewModel.class), new ViewModelOwnerSupplier(lazy, 22), new ScreenDependencyProvider(this, 11, lazy), new ViewModelOwnerSupplier(lazy, 23));
        settingsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxyViewModel.class), new SplitTunnelViewModelProvider(this, 0), new SplitTunnelViewModelProvider(this, 2), new SplitTunnelViewModelProvider(this, 1));
        // Created once per fragment instance and attached to the list in setupListeners. The
        // adapter reports UI events back to this fragment through callback index 0.
        appsAdapter = new AppListAdapter(new SplitTunnelUiCallback(this, 0));

        // The permission request has to be registered before the fragment is created.
        SplitTunnelResultHandler resultHandler = new SplitTunnelResultHandler(this);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), resultHandler);
    }

    @Override
    public final void onStart() {
        super.onStart();
        updatePermissionBanner();
        boolean permissionGranted = isPermissionGranted();
        // The refresh runs only when the permission check passes and the installed-app list is
        // empty, so a list that is already filled is not fetched again on every start.
        if (permissionGranted && ((Collection) getViewModel().installedApps).isEmpty()) {
            ProxyViewModel proxyViewModel = (ProxyViewModel) settingsViewModel.getValue();
            CoroutineScope scope = ViewModelKt.getViewModelScope(proxyViewModel);
            // Launched on the IO dispatcher in the proxy view model's scope, so the work survives
            // this fragment's stop and is cancelled only with that view model.
            BuildersKt.launch(
                    scope,
                    Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new RefreshLambda(proxyViewModel, null, 1)
            );
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_split_tunnel;
    }

    @Override
    public final boolean shouldApplyInsets() {
        return showAppBar;
    }

    @Override
    public final void onViewClicked(int viewId) {
        // Back goes through navigateBack, which prefers popping to the proxy destination.
        if (viewId == R.id.buttonBack) {
            navigateBack();
            return;
        }
        if (viewId == R.id.btn_save) {
            SplitTunnelViewModel viewModel = getViewModel();
            // The config with the app's own package excluded is written back into
            // viewModel.config. That same value is then saved, so memory and storage agree.
            SplitTunnelConfig config = viewModel.config =
                    viewModel.excludeOwnPackage(viewModel.config);
            viewModel.getConfigStore().saveSplitTunnelConfig(config);
            // Setting savedConfig equal to config before publishState means the published state
            // reflects the just-saved settings.
            viewModel.savedConfig = viewModel.config;
            viewModel.publishState();
            Fragment parentFragment = getParentFragment();
            ContainerFragment containerFragment = null;
            // The container is looked up two levels up the fragment tree. If either level is
            // missing or of another type, the save still happens but no message is shown.
            Fragment parentFragment2 = parentFragment != null ? parentFragment.getParentFragment() : null;
            if (parentFragment2 instanceof ContainerFragment) {
                containerFragment = (ContainerFragment) parentFragment2;
            }
            if (containerFragment != null) {
                containerFragment.showMessage(new UIMessage.TextRes(R.string.label_settings_updated), false);
            }

            VpnSessionManager vpnManager = ((ProxyViewModel) settingsViewModel.getValue()).vpnController;
            // The save always persists. The confirmation dialog follows only if the current
            // connection can be reapplied or a current proxy exists; when neither holds, the
            // method returns here.
            if (!vpnManager.connectionManager.canReapplyCurrentConnection() && vpnManager.currentProxyInfo() == null) {
                return;
            }
            new SaveSplitTunnelDialog().show(
                    getParentFragmentManager(),
                    SaveSplitTunnelDialog.class.getSimpleName()
            );
        }
    }

    @Override
    public final List getClickableViews(SplitTunnelBinding viewBinding) {
        SplitTunnelBinding binding = (SplitTunnelBinding) viewBinding;
        // These two views get their clicks routed by the base class into onViewClicked by view id.
        return CollectionsKt.listOf(new View[]{binding.saveButton, binding.backButton});
    }

    @Override
    public final void applyInsets(Insets insets) {
        View rootView = getBinding().getRoot();
        // Only the top inset is applied as padding; the left, right and bottom padding are forced
        // to 0.
        rootView.setPadding(0, insets.top, 0, 0);
    }

    @Override
    public final void setupListeners() {
        OnBackPressedDispatcher dispatcher;
        FragmentActivity hostActivity = getActivity();

        // The back-press callback is bound to the view lifecycle, so it is removed when the view
        // is destroyed. Without a host activity, none is added.
        if (hostActivity != null && (dispatcher = hostActivity.getOnBackPressedDispatcher()) != null) {
            dispatcher.addCallback(getViewLifecycleOwner(), new ObserverRef(this));
        }
        getBinding().appsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().appsList.setAdapter(this.appsAdapter);
        SplitTunnelBinding binding = getBinding();
        binding.modeSelector.setOnModeChanged(new SplitTunnelUiCallback(this, 1));
        getBinding().searchInput.addTextChangedListener(new TextChangeListener(2, this));
        getBinding().buttonSelectAll.setOnClickListener(new SplitTunnelClickListener(this, 0));
        getBinding().buttonDeselectAll.setOnClickListener(new SplitTunnelClickListener(this, 1));
        getBinding().btnOpenSettings.setOnClickListener(new SplitTunnelClickListener(this, 2));
        binding.switchShowSystemApps.setOnCheckedChangeListener(new SplitTunnelUiCallback(this, 2));
        binding.splitTunnelSwitch.setOnCheckedChangeListener(new SplitTunnelUiCallback(this, 3));
        AppBarLayout appBarLayout = getBinding().appBarLayout;
        SplitTunnelFragmentRef verticalOffsetListener = new SplitTunnelFragmentRef(this);
        appBarLayout.addOnOffsetChangedListener(verticalOffsetListener);

        View rootView = getBinding().getRoot();
        // alignBottomView reads on-screen positions, which are valid only after layout. If layout
        // is done it runs now; otherwise it waits for a layout change.
        if (rootView.isLaidOut() && !rootView.isLayoutRequested()) {
            alignBottomView();
        } else {
            rootView.addOnLayoutChangeListener(new LayoutChangeRunner(0, this));
        }

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitTunnelStartedObserver(this, null, 1));
        // Results posted under "request_apply_split_tunnel" on the parent fragment manager reach
        // SplitTunnelResultHandler while this view is alive.
        getParentFragmentManager().setFragmentResultListener(
                "request_apply_split_tunnel",
                getViewLifecycleOwner(),
                new SplitTunnelResultHandler(this)
        );

        // Launch permission request
        if (isSecurityAppInstalled() && !isPermissionGranted()) {
            // The request is made only when the permission is declared by the specific package and
            // not yet granted, matching when the banner is shown.
            permissionLauncher.launch("com.android.permission.GET_INSTALLED_APPS");
        }
    }

    @Override
    public final SplitTunnelViewModel getViewModel() {
        return (SplitTunnelViewModel) viewModel.getValue();
    }


    public final boolean isPermissionGranted() {
        // Reports granted when the declaring package is absent, since no runtime grant applies
        // then. Otherwise it compares checkSelfPermission with 0, which is PERMISSION_GRANTED.
        return !isSecurityAppInstalled() ||
                ContextCompat.checkSelfPermission(requireContext(), "com.android.permission.GET_INSTALLED_APPS") == 0;
    }

    public final boolean navigateBack() {
        NavController navController = NavHostFragment.findNavController(this);

        // Pops back to the proxy destination, keeping it on the stack. If that destination is not
        // in the back stack, it falls back to navigateUp.
        if (navController.popBackStack(R.id.proxy, false)) {
            return true;
        }

        return navController.navigateUp();
    }

    public final boolean isSecurityAppInstalled() {
        Object result;
        // getPermissionInfo throws when the permission is not defined. Any throwable becomes a
        // Result.Failure, which maps to null and so to false.
        try {
            result = requireContext().getPackageManager()
                    .getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }

        PermissionInfo permissionInfo = (result instanceof Result.Failure) ? null : (PermissionInfo) result;

        // True only when the permission exists and its declaring package equals this exact package
        // name.
        return permissionInfo != null &&
                Intrinsics.areEqual(permissionInfo.packageName, "com.lbe.security.miui");
    }

    public final void updatePermissionBanner() {
        View packageManager = getBinding().permissionBanner;
        // The banner is visible exactly when the permission is declared but not granted; otherwise
        // it is GONE.
        boolean isVisible = isSecurityAppInstalled() && !isPermissionGranted();
        packageManager.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void alignBottomView() {
        View bottomView = getBinding().layoutSave;

        // A hidden save bar is left where it is.
        if (bottomView.getVisibility() == View.VISIBLE) {
            int[] rootPos = new int[2];
            int[] anchorPos = new int[2];

            getBinding().getRoot().getLocationOnScreen(rootPos);
            getBinding().bottomAnchor.getLocationOnScreen(anchorPos);

            // Example: root at screen y 100, anchor at y 700, anchor height 48. Then deltaY is 600
            // and targetY is 648, so setY puts the save bar's top at 648, just below the anchor.
            int deltaY = anchorPos[1] - rootPos[1];
            float targetY = (float) (deltaY + getBinding().bottomAnchor.getHeight());
            getBinding().layoutSave.setY(targetY);
        }
    }
}
