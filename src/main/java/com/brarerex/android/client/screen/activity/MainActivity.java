/*
 * Single activity that hosts the navigation graph and sets up its Hilt activity component by hand:
 * the component manager, the SavedStateHandle holder and view-model creation extras. onCreate
 * inflates the layout, wires the NavController, the toast wrapper, two dialog result listeners and
 * three lifecycle-scoped flow collectors, and then opens any notification link in the launch
 * intent. onNewIntent does the same for links delivered while the activity is running.
 * handleSessionExpired and showPermissionPrompt are called from outside to move to the
 * session-expired screen or to ask for notification permission.
 */
package com.brarerex.android.client.screen.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.u0;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brarerex.android.client.R;

import app.di.AppComponentImpl;
import app.util.DeviceUtils;

import app.databinding.NavHostBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import app.connect.ActivityFlowCollector;
import app.connect.MainActivityCallback;
import app.connect.MainActivityCallbacks;
import app.connect.MainActivityProvider;
import app.connect.NavDestinationListener;
import app.connect.NotificationPermissionDialog;
import app.connect.ProxyViewModel;
import app.connect.PromptMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

import androidx.core.os.BundleKt;

import app.toast.ViewModelProviderHelper;

import session.SessionStore;

import state.SessionFlag;

public final class MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public static final int DEFAULT_MODE = 0;
    /**
     * Volatile so the double-checked read in getActivityComponent sees a fully built manager from
     * any thread.
     */
    public volatile ActivityComponentManager cachedComponent;
    public SavedStateHandleHolder savedStateHandleHolder;
    public NavHostBinding binding;
    /**
     * Registered with the StartActivityForResult contract; its results go to MainActivityCallbacks
     * mode 0.
     */
    public final ActivityResultLauncher permissionLauncher;
    public NavController navController;
    public ViewModelProviderHelper rootViewWrapper;
    /**
     * Cleared by handleSessionExpired once the session-expired navigation has been triggered.
     */
    public boolean sessionExpired;
    /**
     * Guards the one-time creation of cachedComponent.
     */
    public final Object lock;
    public boolean ready;
    public final ViewModelLazy viewModelDelegate;
    /**
     * Resolved on the first getAppPreferences call and cached after that.
     */
    public final Lazy preferencesLazy;
    /**
     * Registered with the RequestPermission contract; its results go to MainActivityCallbacks mode
     * 1.
     */
    public final ActivityResultLauncher settingsLauncher;

    /**
     * Both launchers are registered in the constructor because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    public MainActivity() {
        // activity 1.3 does not do this itself; the creation extras below rely on it.
        SavedStateHandleSupport.enableSavedStateHandles(this);
        lock = new Object();
        ready = false;
        addOnContextAvailableListener(new MainActivityCallback(this, 0));
        MainActivityProvider mainActivityProvider = new MainActivityProvider(this, 0);
        // ViewModelLazy arguments are the class, the store producer (mode 1), the factory producer
        // (mode 0) and the extras producer (mode 2); the view model is created on the first
        // getViewModel call.
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxyViewModel.class), new MainActivityProvider(this, 1), mainActivityProvider, new MainActivityProvider(this, 2));
        u0 dispatchTask = new u0(3, this);
        this.preferencesLazy = LazyKt.lazy(dispatchTask);
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this, 0));
        this.settingsLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainActivityCallbacks(this, 1));
    }

    /**
     * The pendingConfirm flag means resetAll runs once per view model, even if this is called
     * again. Throws if called before onCreate has set navController.
     */
    public static final void handleSessionExpired(MainActivity mainActivity) {
        ProxyViewModel viewModel = mainActivity.getViewModel();
        if (!viewModel.pendingConfirm) {
            viewModel.pendingConfirm = true;
            viewModel.resetAll();
        }
        mainActivity.sessionExpired = false;
        SessionStore.pendingResult = null;
        // Clears the shared session flag and SessionStore.pendingResult together with the local
        // flag, so the expiry is handled only once.
        SessionFlag.value.set(false);
        NavController navController = mainActivity.navController;
        if (navController != null) {
            navController.navigate(R.id.goToSessionExpire, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory so injected view models can be
        // created.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(defaultFactory));
    }

    /**
     * activity 1.3 supplies no creation extras; Hilt's factory builds each view model's
     * SavedStateHandle from these, as newer ComponentActivity versions provide them.
     */
    @Override
    public final CreationExtras getDefaultViewModelCreationExtras() {
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, getApplication());
        extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, this);
        // The activity serves as both the saved-state registry owner and the view-model store
        // owner, so each SavedStateHandle is tied to this activity's saved state.
        extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
        // Intent extras become the default arguments, so a view model's SavedStateHandle starts
        // with the launch extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, getIntent().getExtras());
        }
        return extras;
    }

    /**
     * Double-checked locking creates the manager at most once, even if it is first requested from
     * several threads.
     */
    public final ActivityComponentManager getActivityComponent() {
        if (cachedComponent == null) {
            synchronized (lock) {
                if (cachedComponent == null) {
                    cachedComponent = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponent;
    }

    public final SharedPreferences getAppPreferences() {
        return (SharedPreferences) preferencesLazy.getValue();
    }

    public final ProxyViewModel getViewModel() {
        return (ProxyViewModel) viewModelDelegate.getValue();
    }

    /**
     * super.onCreate must run first; the holder is then taken from the component and given
     * creation extras if it is invalid, before any view model is requested.
     */
    public final void initializeComponent(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponentManager activityComponent = getActivityComponent();
        SavedStateHandleHolder holder = activityComponent.getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        if (holder.isInvalid()) {
            CreationExtras extras = getDefaultViewModelCreationExtras();
            holder.setExtras(extras);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        initializeComponent(bundle);
        // The returned binding is kept for the toast view and for setProgressVisible.
        this.binding = (NavHostBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // Assumes R.id.nav_host holds a NavHostFragment; any other fragment type throws
        // ClassCastException.
        this.navController = ((NavHostFragment) navHostFragment).getNavController();
        NavDestinationListener navDestinationListener = new NavDestinationListener(this);
        NavController currentController = this.navController;
        if (currentController != null) {
            currentController.addOnDestinationChangedListener(navDestinationListener);
            NavHostBinding navHostBinding = this.binding;
            if (navHostBinding != null) {
                View appToast = navHostBinding.appToast;
                this.rootViewWrapper = new ViewModelProviderHelper(Objects.requireNonNull(appToast));
                // The listener keys match the dialog tags, so NotificationPermissionDialog results
                // come back here; the listeners are tied to this activity's lifecycle.
                getSupportFragmentManager().setFragmentResultListener("notification_permission_dialog", this, new MainActivityCallbacks(this, 2));
                getSupportFragmentManager().setFragmentResultListener("always_on_disconnect_dialog", this, new MainActivityCallbacks(this, 3));
                // All three collectors run in the lifecycle scope and are cancelled when the
                // activity is destroyed; the numbers select which ActivityFlowCollector mode runs.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ActivityFlowCollector(this, 5).invokeSuspend(cont));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ActivityFlowCollector(this, 3).invokeSuspend(cont));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ActivityFlowCollector(this, 1).invokeSuspend(cont));
                Intent intent = getIntent();
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("extra_notification_target_link");
                    if (!(stringExtra == null || StringsKt.isBlank(stringExtra))) {
                        // The extra is removed before the link is opened, so a later read of this
                        // intent does not open it again.
                        intent.removeExtra("extra_notification_target_link");
                        DeviceUtils.openUrl(this, stringExtra);
                        return;
                    }
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Releases the holder set up in initializeComponent.
            holder.clear();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent, and the creation extras built from it, use the newest intent.
        setIntent(intent);
        String stringExtra = intent.getStringExtra("extra_notification_target_link");
        if (stringExtra != null) {
            // A blank link is treated as absent, the same as at launch.
            if (StringsKt.isBlank(stringExtra)) {
                stringExtra = null;
            }
            if (stringExtra != null) {
                intent.removeExtra("extra_notification_target_link");
                DeviceUtils.openUrl(this, stringExtra);
            }
        }
    }

    public final void setProgressVisible(boolean z) {
        NavHostBinding navHostBinding = this.binding;
        if (navHostBinding != null) {
            View layoutLoading = navHostBinding.layoutLoading;
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden overlay takes no layout space.
            layoutLoading.setVisibility(z ? 0 : 8);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void showPermissionPrompt(PromptMode promptMode) {
        // With permission granted, or below API 33, only SOFT mode retries the pending VPN action
        // through vpnController; any other mode does nothing.
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            if (promptMode == PromptMode.SOFT) {
                getViewModel().vpnController.retryPendingWithNotify();
                return;
            }
            return;
        }
        // The tag lookup stops a second dialog from being added while one is already showing.
        Fragment existing = getSupportFragmentManager().findFragmentByTag("notification_permission_dialog");
        if (existing == null) {
            NotificationPermissionDialog notificationPermissionDialog = new NotificationPermissionDialog();
            Pair[] pairs = new Pair[1];
            // The mode is passed by its enum name under "arg_mode"; the dialog's result returns
            // through the listener registered in onCreate.
            pairs[0] = new Pair("arg_mode", promptMode.name());
            notificationPermissionDialog.setArguments(BundleKt.bundleOf(pairs));
            notificationPermissionDialog.show(getSupportFragmentManager(), "notification_permission_dialog");
        }
    }
}
