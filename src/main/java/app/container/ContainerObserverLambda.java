package app.container;

import android.content.res.ColorStateList;
import android.view.View;

import app.launch.BaseBindingFragment;

import bb.k0_2;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.domain.model.Event;
import com.brarerex.android.domain.model.UserInfo;
import com.brarerex.android.domain.model.UserPlan;
import com.zalbetix.lib.ConnectionStatus;

import coroutines.Continuation;

import app.databinding.MainBinding;

import functions.Function2;

import h.h_2;

import internal.SuspendLambda;

import jvm.Intrinsics;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.CoroutineScope;

import n5.p_2;

import session.SessionStore;

import app.proxy.settings.ProxySettingsViewModel;
import app.proxy.settings.SettingUiState;

import state.SessionFlag;

import t5.j_2;

import va.r_2;

import app.vpn.ConnectionState;

import x4.a_2;
import x4.b_2;
import x4.c_2;

import ya.u_2;

/**
 * One class serves four coroutine bodies chosen by kind: 0 handles an Event, 1 a UserInfo, 2 a
 * ConnectionState, and any other value launches the collectors. create and invoke must map kinds
 * identically.
 */
public final class ContainerObserverLambda extends SuspendLambda implements Function2 {
    public final int kind;
    public final ContainerFragment fragment;
    public Object receivedValue;

    public ContainerObserverLambda(ContainerFragment containerFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.fragment = containerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ContainerObserverLambda containerObserverLambda = new ContainerObserverLambda(this.fragment, continuation, 0);
                containerObserverLambda.receivedValue = obj;
                return containerObserverLambda;
            case 1:
                ContainerObserverLambda containerObserverLambda2 = new ContainerObserverLambda(this.fragment, continuation, 1);
                containerObserverLambda2.receivedValue = obj;
                return containerObserverLambda2;
            case 2:
                ContainerObserverLambda containerObserverLambda3 = new ContainerObserverLambda(this.fragment, continuation, 2);
                containerObserverLambda3.receivedValue = obj;
                return containerObserverLambda3;
            default:
                ContainerObserverLambda containerObserverLambda4 = new ContainerObserverLambda(this.fragment, continuation, 3);
                containerObserverLambda4.receivedValue = obj;
                return containerObserverLambda4;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value of the wrong type for the kind fails here with ClassCastException.
        switch (this.kind) {
            case 0:
                ContainerObserverLambda containerObserverLambda = (ContainerObserverLambda) create((Event) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                containerObserverLambda.invokeSuspend(unit);
                return unit;
            case 1:
                ContainerObserverLambda containerObserverLambda2 = (ContainerObserverLambda) create((UserInfo) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                containerObserverLambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ContainerObserverLambda containerObserverLambda3 = (ContainerObserverLambda) create((ConnectionState) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                containerObserverLambda3.invokeSuspend(unit3);
                return unit3;
            default:
                ContainerObserverLambda containerObserverLambda4 = (ContainerObserverLambda) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                containerObserverLambda4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ContainerFragment containerFragment = this.fragment;
                Event event = (Event) this.receivedValue;
                // Rethrows a failed resume result before the body touches any state.
                ResultKt.throwOnFailure(obj);
                // Only a TRUE payload acts; null or false leaves everything unchanged.
                if (Intrinsics.areEqual(event.getContentIfNotHandled(), Boolean.TRUE)) {
                    ProxySettingsViewModel viewModel = (ProxySettingsViewModel) containerFragment.proxyViewModel.getValue();
                    // Proxy settings are reset to a fresh SettingUiState before navigating away.
                    viewModel.pendingState = null;
                    k0_2 uiStateFlow = viewModel.uiStateFlow;
                    SettingUiState settingUiState = new SettingUiState(null, 3);
                    uiStateFlow.Q(null, settingUiState);
                    MainActivity mainActivity = null;
                    h_2 activity = containerFragment.j();
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    }
                    // Session flags are cleared only when the host is MainActivity, but navigation
                    // to welcome happens either way.
                    if (mainActivity != null) {
                        mainActivity.sessionExpired = false;
                        SessionStore.pendingResult = null;
                        SessionFlag.value.set(false);
                    }
                    BaseBindingFragment.navigate(containerFragment, R.id.goToWelcome);
                }
                return Unit.INSTANCE;
            case 1:
                UserInfo userInfo = (UserInfo) this.receivedValue;
                ResultKt.throwOnFailure(obj);
                View noIpsView = ((MainBinding) this.fragment.getBinding()).noIpsView;
                int i = 0;
                UserPlan plan;
                // Shown only when the user has a plan without any IPs
                if (userInfo == null || (plan = userInfo.getPlan()) == null || plan.getNumIps() > 0) {
                    // 8 is View.GONE and 0 is View.VISIBLE. A plan with 0 IPs shows the view; a
                    // plan with 3 hides it.
                    i = 8;
                }
                noIpsView.setVisibility(i);
                return Unit.INSTANCE;
            case 2:
                BaseBindingFragment baseFragment = this.fragment;
                ConnectionState connectionState = (ConnectionState) this.receivedValue;
                ResultKt.throwOnFailure(obj);
                String connectionType = connectionState.connectionType;
                // Any status other than DISCONNECTED counts as connected, so the type string is
                // ignored while disconnected.
                boolean isConnected = connectionState.status != ConnectionStatus.DISCONNECTED;
                boolean isDirect = isConnected && r_2.s0(connectionType, "DIRECT", true);
                boolean isCloud = isConnected && r_2.s0(connectionType, "CLOUD", true);
                View view = ((MainBinding) baseFragment.getBinding()).bottomNavView;
                int color = view.getContext().getColor(R.color.colorGreenConnected);
                // At most one tab gets the badge tinted colorGreenConnected: DIRECT marks proxy
                // and CLOUD marks brariRix. The other tab's id goes to b, and with neither type
                // both ids do.
                if (isDirect) {
                    p_2 navigationBar = ((MainBinding) baseFragment.getBinding()).bottomNavView;
                    a_2 badge = navigationBar.a(R.id.proxy);
                    c_2 badgeState = badge.e;
                    badgeState.a.H = Boolean.TRUE;
                    badgeState.b.H = Boolean.TRUE;
                    badge.setVisible(true, false);
                    b_2 currentState = badgeState.b;
                    // The -1 reset and redraw run only when y is not already -1, avoiding a
                    // needless invalidate.
                    if (currentState.y != -1) {
                        badgeState.a.y = -1;
                        currentState.y = -1;
                        if (!badgeState.a()) {
                            badge.c.e = true;
                            badge.h();
                            badge.j();
                            badge.invalidateSelf();
                        }
                    }
                    b_2 overridingState = badgeState.a;
                    b_2 shownState = badgeState.b;
                    // The color is set on both state objects. The drawable is updated and redrawn
                    // only when its current list differs.
                    overridingState.p = color;
                    shownState.p = color;
                    ColorStateList colorList = ColorStateList.valueOf(shownState.p);
                    j_2 shapeDrawable = badge.b;
                    if (shapeDrawable.p.d != colorList) {
                        shapeDrawable.n(colorList);
                        badge.invalidateSelf();
                    }
                    navigationBar.b(R.id.brariRix);
                } else if (isCloud) {
                    p_2 navigationBar = ((MainBinding) baseFragment.getBinding()).bottomNavView;
                    a_2 badge = navigationBar.a(R.id.brariRix);
                    c_2 badgeState = badge.e;
                    badgeState.a.H = Boolean.TRUE;
                    badgeState.b.H = Boolean.TRUE;
                    badge.setVisible(true, false);
                    b_2 currentState = badgeState.b;
                    if (currentState.y != -1) {
                        badgeState.a.y = -1;
                        currentState.y = -1;
                        if (!badgeState.a()) {
                            badge.c.e = true;
                            badge.h();
                            badge.j();
                            badge.invalidateSelf();
                        }
                    }
                    b_2 overridingState = badgeState.a;
                    b_2 shownState = badgeState.b;
                    overridingState.p = color;
                    shownState.p = color;
                    ColorStateList colorList = ColorStateList.valueOf(shownState.p);
                    j_2 shapeDrawable = badge.b;
                    if (shapeDrawable.p.d != colorList) {
                        shapeDrawable.n(colorList);
                        badge.invalidateSelf();
                    }
                    navigationBar.b(R.id.proxy);
                } else {
                    p_2 navigationBar = ((MainBinding) baseFragment.getBinding()).bottomNavView;
                    navigationBar.b(R.id.brariRix);
                    navigationBar.b(R.id.proxy);
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.receivedValue;
                ResultKt.throwOnFailure(obj);
                ContainerFragment containerFragment2 = this.fragment;
                // Starts three ContainerCollector coroutines in the given scope, one for each of
                // kinds 0 to 2.
                u_2.m(coroutineScope, null, new ContainerCollector(containerFragment2, null, 0), 3);
                u_2.m(coroutineScope, null, new ContainerCollector(containerFragment2, null, 1), 3);
                u_2.m(coroutineScope, null, new ContainerCollector(containerFragment2, null, 2), 3);
                return Unit.INSTANCE;
        }
    }
}
