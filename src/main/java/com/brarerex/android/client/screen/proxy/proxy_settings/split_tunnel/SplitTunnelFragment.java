package com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.t0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SplitTunnelBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.domain.model.SplitTunnelConfig;
import com.brarerex.android.domain.model.UIMessage;

import app.connect.ProxyViewModel;
import app.connect.RefreshLambda;

import app.dispatch.BackgroundDispatcher;
import app.dispatch.DefaultDispatcher;

import app.fragment.Fragment;
import app.fragment.ObserverRef;
import app.fragment.PermissionLauncher;
import app.fragment.PreAttachRegistration;

import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.TextChangeListener;
import app.filter.lambda.ViewModelOwnerSupplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.reflect.Intrinsics;
import app.reflect.Reflection;

import app.navigation.NavBackStackEntry;
import app.navigation.NavController;
import app.navigation.NavDestination;
import app.navigation.NavGraph;
import app.navigation.NavMatch;

import app.navstate.NavControllerState;

import app.destination.DestinationImpl;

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

import app.support.RegistryProvider;

import app.util.CoroutineScopeFactory;

import app.vpn.VpnSessionManager;

import app.core.Failure;
import app.core.LazyMode;
import app.core.LazyValue;
import app.core.Pair;
import app.core.ResultKt;

import app.collections.CollectionsKt;
import app.collections.ListMerger;

import app.coroutines.CoroutineBuildersKt;
import app.coroutines.Dispatchers;

import app.binding.ViewBinding;

import app.compat.Checks;

import app.errors.MessagingErrors;

import app.scope.ViewModelScope;

import app.activity.BackPressedDispatcher;
import app.activity.HostActivity;

import app.contract.PermissionRequestContract;

import app.graphics.Insets;

import app.sequences.SequenceOps;

import app.image.ImageRadiusTransform;

import app.flow.CombineFlows;

/**
 * Split-tunnel app picker. The permission checks below only apply where GET_INSTALLED_APPS is
 * defined by the package checked in isSecurityAppInstalled.
 */
public final class SplitTunnelFragment extends InjectableFragment<SplitTunnelBinding, SplitTunnelViewModel> {

    public final boolean showAppBar;
    public final AppListAdapter appsAdapter;
    public final PermissionLauncher permissionLauncher;
    public final a1_2 viewModel;
    public final a1_2 settingsViewModel;

    public SplitTunnelFragment() {
        showAppBar = true;
        LazyValue lazy = ResultKt.lazy(LazyMode.NONE, new DependencyProvider(12, new SplitTunnelViewModelProvider(this, 3)));
        viewModel = new a1_2(Reflection.getOrCreateKotlinClass(SplitTunnelViewModel.class), new ViewModelOwnerSupplier(lazy, 22), new ScreenDependencyProvider(this, 11, lazy), new ViewModelOwnerSupplier(lazy, 23));
        settingsViewModel = new a1_2(Reflection.getOrCreateKotlinClass(ProxyViewModel.class), new SplitTunnelViewModelProvider(this, 0), new SplitTunnelViewModelProvider(this, 2), new SplitTunnelViewModelProvider(this, 1));
        appsAdapter = new AppListAdapter(new SplitTunnelUiCallback(this, 0));

        // The permission request has to be registered before the fragment is created.
        PermissionRequestContract contract = new PermissionRequestContract(1);
        SplitTunnelResultHandler resultHandler = new SplitTunnelResultHandler(this);
        RegistryProvider registryProvider = new RegistryProvider(12, this);
        // Registration is refused once state is past 1; this branch always ends in a throw.
        if (state > 1) {
            MessagingErrors.fail(this,
                    " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).",
                    "Fragment ");
            throw null;
        }
        // The launcher only wraps this reference, which stays empty until
        // registration.onPreAttached runs, so launching earlier has nothing to call.
        AtomicReference reference = new AtomicReference<>();
        PreAttachRegistration registration = new PreAttachRegistration(this, registryProvider, reference, contract, resultHandler);
        // The fragment has already reached the pre-attach point, so register now; otherwise
        // registration is queued and runs at pre-attach.
        if (state >= 0) {
            registration.onPreAttached();
        } else {
            onPreAttachedListeners.add(registration);
        }
        permissionLauncher = new PermissionLauncher(reference);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The banner is refreshed on every start because the permission can change while the
        // screen is away.
        updatePermissionBanner();
        boolean permissionGranted = isPermissionGranted();
        // The list is loaded only when permission allows it and nothing has loaded yet, so
        // returning to the screen does not reload a filled list.
        if (permissionGranted && ((Collection) getViewModel().installedApps).isEmpty()) {
            ProxyViewModel proxyViewModel = (ProxyViewModel) settingsViewModel.getValue();
            ViewModelScope scope = t0_2.f(proxyViewModel);
            DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
            CoroutineBuildersKt.launch(
                    scope,
                    BackgroundDispatcher.INSTANCE,
                    new RefreshLambda(proxyViewModel, null, 1),
                    2
            );
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_split_tunnel;
    }

    @Override
    public final boolean shouldShowAppBar() {
        return showAppBar;
    }

    @Override
    public final void onClick(int viewId) {
        // The result of navigateBack is ignored here.
        if (viewId == R.id.buttonBack) {
            navigateBack();
            return;
        }
        if (viewId == R.id.btn_save) {
            SplitTunnelViewModel viewModel = getViewModel();
            // The stored config always has the own package excluded, and that same value is what
            // gets saved.
            SplitTunnelConfig config = viewModel.config =
                    viewModel.excludeOwnPackage(viewModel.config);
            viewModel.fallbackRepository.save(config);
            // savedConfig is set after the save call, before state is published.
            viewModel.savedConfig = viewModel.config;
            SplitTunnelViewModel.publishState(viewModel);
            Fragment parentFragment = this.parentFragment;
            ContainerFragment containerFragment = null;
            // The message goes to the grandparent only when it is a ContainerFragment; any other
            // nesting shows no message.
            Fragment parentFragment2 = parentFragment != null ? parentFragment.parentFragment : null;
            if (parentFragment2 instanceof ContainerFragment) {
                containerFragment = (ContainerFragment) parentFragment2;
            }
            if (containerFragment != null) {
                containerFragment.showMessage(new UIMessage.TextRes(R.string.label_settings_updated), false);
            }

            VpnSessionManager vpnManager = ((ProxyViewModel) settingsViewModel.getValue()).vpnController;
            // With nothing to reapply and no current proxy, the save ends silently; otherwise the
            // apply dialog is offered.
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
    public final List getButtonsToDisable(ViewBinding viewBinding) {
        SplitTunnelBinding binding = (SplitTunnelBinding) viewBinding;
        return CollectionsKt.listOf(new AppCompatButton[]{binding.saveButton, binding.cancelButton});
    }

    @Override
    public final void applyInsets(Insets insets) {
        View rootView = getBinding().rootView;
        // Only the top inset is applied; other paddings are set to 0.
        rootView.setPadding(0, insets.top, 0, 0);
    }

    @Override
    public final void setupListeners() {
        BackPressedDispatcher dispatcher;
        HostActivity hostActivity = getHostActivity();

        if (hostActivity != null && (dispatcher = hostActivity.getOnBackPressedDispatcher()) != null) {
            dispatcher.addCallback(getViewLifecycleOwner(), new ObserverRef(this));
        }
        getBinding().appsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().appsList.setAdapter(this.appsAdapter);
        SplitTunnelBinding binding = getBinding();
        binding.modeToggle.setOnModeChanged(new SplitTunnelUiCallback(this, 1));
        getBinding().searchInput.addTextChangedListener(new TextChangeListener(2, this));
        getBinding().selectAllButton.setOnClickListener(new SplitTunnelClickListener(this, 0));
        getBinding().clearButton.setOnClickListener(new SplitTunnelClickListener(this, 1));
        getBinding().backButton.setOnClickListener(new SplitTunnelClickListener(this, 2));
        binding.systemAppsSwitch.setOnCheckedChangeListener(new SplitTunnelUiCallback(this, 2));
        binding.userAppsSwitch.setOnCheckedChangeListener(new SplitTunnelUiCallback(this, 3));
        AppBarLayout appBarLayout = getBinding().appBar;
        SplitTunnelFragmentRef verticalOffsetListener = new SplitTunnelFragmentRef(this);
        // The listener list is created on demand, and the contains check keeps repeated
        // setupListeners calls from adding duplicates.
        if (appBarLayout.v == null) {
            appBarLayout.v = new ArrayList<>();
        }
        if (!appBarLayout.v.contains(verticalOffsetListener)) {
            appBarLayout.v.add(verticalOffsetListener);
        }

        View rootView = getBinding().rootView;
        // alignBottomView reads on-screen positions, which are only valid after layout; until then
        // it runs from a layout-change listener.
        if (rootView.isLaidOut() && !rootView.isLayoutRequested()) {
            alignBottomView();
        } else {
            rootView.addOnLayoutChangeListener(new LayoutChangeRunner(0, this));
        }

        CoroutineBuildersKt.launch(t0_2.d(getViewLifecycleOwner()), null, new SplitTunnelStartedObserver(this, null, 1), 3);
        // The listener is tied to the view lifecycle, so results arriving after the view is
        // destroyed are not delivered here.
        getParentFragmentManager().setFragmentResultListener(
                "request_apply_split_tunnel",
                getViewLifecycleOwner(),
                new SplitTunnelResultHandler(this)
        );

        // Launch permission request
        if (isSecurityAppInstalled() && !isPermissionGranted()) {
            // The request is made only when the defining package is present and the permission is
            // not yet granted.
            permissionLauncher.launch("com.android.permission.GET_INSTALLED_APPS");
        }
    }

    @Override
    public final SplitTunnelViewModel getViewModel() {
        return (SplitTunnelViewModel) viewModel.getValue();
    }


    /**
     * The check returns true when that package does not define the permission; 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    public final boolean isPermissionGranted() {
        return !isSecurityAppInstalled() ||
                Checks.checkPermission(requireContext(), "com.android.permission.GET_INSTALLED_APPS") == 0;
    }

    public final boolean navigateBack() {
        NavController navController = CoroutineScopeFactory.findNavController(this);
        NavControllerState navigatorState = navController.navState;

        // A true result for R.id.proxy returns true with no further navigation.
        if (navigatorState.containsDestination(R.id.proxy, false)) {
            return true;
        }

        boolean success = false;
        Activity activity = navController.activity;

        // Up handling below runs only with a single back-stack entry; deeper stacks go to
        // restoreBackStack.
        boolean isOnRootDestination = navController.backStackSize() == 1;

        if (isOnRootDestination) {
            Bundle extras = activity != null && activity.getIntent() != null ? activity.getIntent().getExtras() : null;
            int[] deepLinkIds = extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null;

            if (deepLinkIds == null) {
                // Without a deep link, relaunch at the first parent graph that does not start at the current destination.
                NavDestination currentDestination = navigatorState.getCurrentDestination();
                int destinationId = currentDestination.impl.id;
                NavGraph parent = currentDestination.parent;
                // Walk up until a graph whose start is not the child just left. For example, if X
                // starts graph A, A starts graph B, and B starts C, then B is chosen.
                while (parent != null) {
                    DestinationImpl parentImpl = parent.impl;
                    if (parent.graphImpl.startDestinationId != destinationId) {
                        Bundle upArgs = CoroutineScopeFactory.bundleOf(Arrays.copyOf(new Pair[0], 0));
                        // A data URI on the launching intent is carried forward, with any
                        // arguments the top graph matches for it merged in.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            Intent launchIntent = activity.getIntent();
                            upArgs.putParcelable("android-support-nav:controller:deepLinkIntent", launchIntent);
                            NavGraph topGraph = navigatorState.getTopGraph();
                            Intent requestIntent = activity.getIntent();
                            NavMatch match = topGraph.matchDeepLink(new CombineFlows(requestIntent.getData(), requestIntent.getAction(),
                                    requestIntent.getType(), 22), topGraph);
                            if ((match != null ? match.matchingArgs : null) != null) {
                                Bundle matchingArgs = match.destination.addDefaultArgs(match.matchingArgs);
                                if (matchingArgs != null) {
                                    upArgs.putAll(matchingArgs);
                                }
                            }
                        }
                        a1_2 builder = new a1_2(navController);
                        int parentId = parentImpl.id;
                        ArrayList destinations = (ArrayList) builder.s;
                        // The new stack holds just the chosen parent.
                        destinations.clear();
                        destinations.add(new NavBackStackEntry(parentId, null));
                        if ((NavGraph) builder.r != null) {
                            builder.k();
                        }
                        ((Intent) builder.q).putExtra("android-support-nav:controller:deepLinkExtras", upArgs);
                        builder.d().b();
                        if (activity != null) {
                            activity.finish();
                        }
                        success = true;
                        // When no parent qualifies, the loop ends and success stays false.
                        break;
                    }
                    destinationId = parentImpl.id;
                    parent = parent.parent;
                }
            } else if (navController.restored) {
                Intent intent = activity.getIntent();
                Bundle inputData = intent.getExtras();
                int[] idsArray = inputData.getIntArray("android-support-nav:controller:deepLinkIds");

                List<Integer> ids = new ArrayList<>(idsArray.length);
                for (int id : idsArray) {
                    ids.add(id);
                }

                List<Bundle> dataList = inputData.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");

                // At least two deep-link ids are required; fewer returns false.
                if (ids.size() < 2) {
                    success = false;
                } else {
                    int currentId = ((Number) ListMerger.first(ids)).intValue();
                    if (dataList != null) {
                        Bundle currentData = (Bundle) ListMerger.first(dataList);
                    }

                    // When the first id names a graph, it is replaced by the id of the last
                    // destination the filter keeps.
                    NavDestination targetDestination = NavControllerState.findDestination(currentId, navigatorState.getGraph(), null, false);
                    if (targetDestination instanceof NavGraph) {
                        int nestedStartId = NavGraph.startId;
                        currentId = ((NavDestination) SequenceOps.last(SequenceOps.filter(
                                (NavGraph) targetDestination,
                                new ImageRadiusTransform(10)
                        ))).impl.id;
                    }

                    NavDestination currentDest = navigatorState.getCurrentDestination();
                    // The stack is rebuilt only when the deep link's first destination is the
                    // current one.
                    if (currentDest != null && currentId == currentDest.impl.id) {
                        a1_2 builder = new a1_2(navController);

                        Bundle destBundle = CoroutineScopeFactory.bundleOf(Arrays.copyOf(new Pair[0], 0));
                        destBundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent);

                        Bundle bundleExtras = inputData.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (bundleExtras != null) {
                            destBundle.putAll(bundleExtras);
                        }

                        ((Intent) builder.q).putExtra("android-support-nav:controller:deepLinkExtras", destBundle);

                        int index = 0;
                        for (Integer idValue : ids) {
                            ArrayList stack = (ArrayList) builder.s;
                            int destinationId = idValue;
                            // When dataList is present, it must have at least as many entries as
                            // ids, or get throws.
                            Object args = dataList != null ? dataList.get(index++) : null;
                            stack.add(new NavBackStackEntry(destinationId, (Bundle) args));
                            if ((NavGraph) builder.r != null) {
                                builder.k();
                            }
                        }

                        builder.d().b();
                        activity.finish();
                        success = true;
                    } else {
                        success = false;
                    }
                }
            } else {
                success = false;
            }
        } else {
            // With more than one entry, the result comes entirely from restoreBackStack.
            success = navController.restoreBackStack();
        }

        if (!success) {
            return false;
        }

        return true;
    }

    public final boolean isSecurityAppInstalled() {
        Object result;
        // Any failure here, such as the permission not being defined, counts as the package being
        // absent.
        try {
            result = requireContext().getPackageManager()
                    .getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
        } catch (Throwable th) {
            result = new Failure(th);
        }

        PermissionInfo permissionInfo = (result instanceof Failure) ? null : (PermissionInfo) result;

        return permissionInfo != null &&
                Intrinsics.areEqual(permissionInfo.packageName, "com.lbe.security.miui");
    }

    public final void updatePermissionBanner() {
        View packageManager = getBinding().permissionBanner;
        // isPermissionGranted is true whenever the package is absent, so the banner shows exactly
        // when the permission is defined there and not granted.
        boolean isVisible = isSecurityAppInstalled() && !isPermissionGranted();
        packageManager.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void alignBottomView() {
        View bottomView = getBinding().bottomView;

        // A hidden bottom view is left where it is.
        if (bottomView.getVisibility() == View.VISIBLE) {
            int[] rootPos = new int[2];
            int[] anchorPos = new int[2];

            getBinding().rootView.getLocationOnScreen(rootPos);
            getBinding().bottomAnchor.getLocationOnScreen(anchorPos);

            // The anchor's offset from the root's top plus its height gives its bottom edge. For
            // example, root at y 100 and anchor at y 400 with height 50 give 300 + 50 = 350.
            int deltaY = anchorPos[1] - rootPos[1];
            float targetY = (float) (deltaY + getBinding().bottomAnchor.getHeight());
            getBinding().bottomView.setY(targetY);
        }
    }
}
