package com.brarerex.android.client.screen.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0;
import androidx.lifecycle.x0_2;
import androidx.navigation.fragment.NavHostFragment;

import com.brarerex.android.client.R;

import app.di.AppComponentImpl;
import app.util.DeviceUtils;

import app.databinding.NavHostBinding;

import e.e_2;

import app.connect.ActivityFlowCollector;
import app.connect.MainActivityCallback;
import app.connect.MainActivityCallbacks;
import app.connect.MainActivityProvider;
import app.connect.NavDestinationListener;
import app.connect.NotificationPermissionDialog;
import app.connect.ProxyViewModel;
import app.connect.PromptMode;

import h.g_2;
import h.h_2;

import java.util.Objects;

import n0.p0_2;

import na.k_2;
import na.t_2;

import o1.i;
import o1.u_2;
import o1.x_2;

import ui.ViewModelProviderHelper;

import s9.b_2;
import s9.d_2;

import u6.t1_2;

import u9.c_2;

import x9.j_2;
import x9.n_2;

import y1.s1_2;

import state.SessionState;

/**
 * Single activity hosting the nav graph. It opens notification target links and shows the
 * notification permission prompt.
 */
public final class MainActivity extends h_2 implements c_2 {
    /**
     * volatile is needed for the double-checked locking in getActivityComponent.
     */
    public volatile b_2 cachedComponent;
    public NavHostBinding binding;
    public final e_2 permissionLauncher;
    public x_2 navController;
    public ViewModelProviderHelper rootViewWrapper;
    public boolean sessionExpired;
    public final Object lock;
    public boolean ready;
    public final a1_2 viewModelDelegate;
    public final n_2 preferencesLazy;
    public final e_2 settingsLauncher;

    /**
     * Callbacks and result launchers are registered during construction, before the activity
     * starts. Each launcher gets a unique "activity_rq#" key from the counter y.
     */
    public MainActivity() {
        ((s1_2) s.q_3).m("androidx:appcompat", new g_2(this));
        j(new MainActivityCallback(this, 1));
        lock = new Object();
        ready = false;
        j(new MainActivityCallback(this, 0));
        MainActivityProvider mainActivityProvider = new MainActivityProvider(this, 0);
        this.viewModelDelegate = new a1_2(t_2.a(ProxyViewModel.class), new MainActivityProvider(this, 1), mainActivityProvider, new MainActivityProvider(this, 2));
        u0 dispatchTask = new u0(3, this);
        this.preferencesLazy = new n_2(dispatchTask);
        this.permissionLauncher = z.c("activity_rq#" + y.getAndIncrement(), this, new f.a_2(2), new MainActivityCallbacks(this, 0));
        this.settingsLauncher = z.c("activity_rq#" + y.getAndIncrement(), this, new f.a_2(1), new MainActivityCallbacks(this, 1));
    }

    /**
     * pendingConfirm makes resetAll run only once, even if expiry is reported repeatedly. The
     * session is then marked inactive and navigation goes to the expiry screen.
     */
    public static final void handleSessionExpired(MainActivity mainActivity) {
        ProxyViewModel viewModel = mainActivity.getViewModel();
        if (!viewModel.pendingConfirm) {
            viewModel.pendingConfirm = true;
            viewModel.resetAll();
        }
        mainActivity.sessionExpired = false;
        g4.g_2.q = null;
        SessionState.active.set(false);
        x_2 navController = mainActivity.navController;
        if (navController != null) {
            navController.b(R.id.goToSessionExpire, null);
        } else {
            k_2.h("navController");
            throw null;
        }
    }

    @Override
    public final Object b() {
        return getActivityComponent().b();
    }

    @Override
    public final c1_2 d() {
        if (u == null) {
            u = new x0_2(getApplication(), this, getIntent() != null ? getIntent().getExtras() : null);
        }
        x0_2 defaultFactory = u;
        p0_2 factories = ((AppComponentImpl) (r9.a_2) u2.g_2.S(r9.a_2.class, this)).a();
        return new r9.e_2((v9.b_2) factories.p_3, Objects.requireNonNull(defaultFactory), (s1_2) factories.q);
    }

    /**
     * Double-checked locking ensures at most one b_2 is created per activity instance.
     */
    public final b_2 getActivityComponent() {
        if (cachedComponent == null) {
            synchronized (lock) {
                if (cachedComponent == null) {
                    cachedComponent = new b_2(this);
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
     * Extras are set only while holder.p is null. onDestroy clears it, so the next activity
     * instance sets its own extras again.
     */
    public final void initializeComponent(Bundle bundle) {
        super.onCreate(bundle);
        b_2 activityComponent = getActivityComponent();
        b5.e_2 holder = ((d_2) s9.f_2.a(activityComponent.r.o, activityComponent.r.p).a(t_2.a(d_2.class))).c;
        activityComponent.s = holder;
        if (((l1.f_2) holder.p) == null) {
            l1.f_2 extras = activityComponent.q.e();
            g6.b_2.l(holder.o, "setExtras should only be called for an Activity that extends ComponentActivity");
            holder.p = extras;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // initializeComponent calls super.onCreate, so it must run before anything else here.
        initializeComponent(bundle);
        DataBinderMapperImpl dataBinderMapperImpl = t0.c_2.a;
        setContentView(R.layout.activity_main);
        t0.f_2 inflated = t0.c_2.a((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), 0, R.layout.activity_main);
        this.binding = (NavHostBinding) inflated;
        g1.x_2 navHostFragment = n().C(R.id.nav_host);
        this.navController = ((NavHostFragment) navHostFragment).W();
        NavDestinationListener navDestinationListener = new NavDestinationListener(this);
        x_2 currentController = this.navController;
        // If the back stack already has an entry, the listener is called at once for it, so the
        // current destination is not missed.
        if (currentController != null) {
            r1.g_2 backStack = currentController.b;
            backStack.o.add(navDestinationListener);
            y9.g_2 entries = backStack.f;
            if (!entries.isEmpty()) {
                i lastEntry = (i) entries.last();
                x_2 controller = backStack.a;
                u_2 destination = lastEntry.p;
                lastEntry.v.a();
                navDestinationListener.a(controller, destination);
            }
            NavHostBinding navHostBinding = this.binding;
            if (navHostBinding != null) {
                View appToast = navHostBinding.appToast;
                this.rootViewWrapper = new ViewModelProviderHelper(Objects.requireNonNull(appToast));
                // Results from these dialogs arrive under their tags. The permission tag must
                // match the one used in showPermissionPrompt.
                n().a0("notification_permission_dialog", this, new MainActivityCallbacks(this, 2));
                n().a0("always_on_disconnect_dialog", this, new MainActivityCallbacks(this, 3));
                ya.u_2.m(t0_2.d(this), null, new ActivityFlowCollector(this, null, 5), 3);
                ya.u_2.m(t0_2.d(this), null, new ActivityFlowCollector(this, null, 3), 3);
                ya.u_2.m(t0_2.d(this), null, new ActivityFlowCollector(this, null, 1), 3);
                Intent intent = getIntent();
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("extra_notification_target_link");
                    // The extra is removed before the link opens, so a recreated activity, which
                    // keeps its intent, does not open it again.
                    if (!(stringExtra == null || va.k_2.H0(stringExtra))) {
                        intent.removeExtra("extra_notification_target_link");
                        DeviceUtils.openUrl(this, stringExtra);
                        return;
                    }
                    return;
                }
                return;
            }
            k_2.h("binding");
            throw null;
        }
        k_2.h("navController");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b5.e_2 holder = getActivityComponent().s;
        if (holder != null) {
            holder.p = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent. Blank links are ignored.
        setIntent(intent);
        String stringExtra = intent.getStringExtra("extra_notification_target_link");
        if (stringExtra != null) {
            if (va.k_2.H0(stringExtra)) {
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
            layoutLoading.setVisibility(z ? 0 : 8);
            return;
        }
        k_2.h("binding");
        throw null;
    }

    /**
     * Below API 33, or with the permission granted, SOFT mode goes straight to
     * vpnController.proceed() and other modes do nothing.
     */
    public final void showPermissionPrompt(PromptMode promptMode) {
        if (Build.VERSION.SDK_INT < 33 || g6.b_2.k(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            if (promptMode == PromptMode.SOFT) {
                getViewModel().vpnController.proceed();
                return;
            }
            return;
        }
        g1.x_2 existing = n().D("notification_permission_dialog");
        // The tag check keeps repeated calls from stacking a second dialog.
        if (existing == null) {
            NotificationPermissionDialog notificationPermissionDialog = new NotificationPermissionDialog();
            j_2[] pairs = new j_2[1];
            pairs[0] = new j_2("arg_mode", promptMode.name());
            notificationPermissionDialog.U(t1_2.f(pairs));
            notificationPermissionDialog.b0(n(), "notification_permission_dialog");
        }
    }
}
