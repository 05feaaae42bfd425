/*
 * A coroutine body whose behavior is picked by kind, reacting to values for the container screen.
 * Kind 0 takes an Event and, when it carries true, resets proxy settings and session state and
 * navigates to the welcome screen. Kind 1 takes UserInfo and toggles the no-IPs view, and kind 2
 * takes a ConnectionState and sets the bottom bar badges. Kind 3 takes a CoroutineScope and
 * launches three ContainerCollector coroutines there. Each call goes through invoke, then create
 * for a fresh instance holding the argument, then invokeSuspend, which does the work without
 * suspending.
 */
package app.container;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.launch.BaseBindingFragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarView;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.domain.model.Event;
import com.brarerex.android.domain.model.UserInfo;
import com.brarerex.android.domain.model.UserPlan;
import com.zalbetix.lib.ConnectionStatus;

import kotlin.coroutines.Continuation;

import app.databinding.MainBinding;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import session.SessionStore;

import app.proxy.settings.ProxySettingsViewModel;
import app.proxy.settings.SettingUiState;

import state.SessionFlag;

import app.vpn.ConnectionState;

public final class ContainerObserverLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0, 1 and 2 are their own cases, and
     * every other value behaves as 3.
     */
    public final int kind;
    public final ContainerFragment fragment;
    /**
     * Argument of this invocation, set by create on the new instance only, so concurrent
     * invocations do not share it.
     */
    public Object receivedValue;

    public ContainerObserverLambda(ContainerFragment containerFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.fragment = containerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each branch copies fragment and its own kind into a new instance; the default branch
        // pins any unknown kind to 3.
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
        switch (this.kind) {
            case 0:
                // The casts fix the argument type per kind; a value of another type throws
                // ClassCastException here.
                ContainerObserverLambda containerObserverLambda = (ContainerObserverLambda) create((Event) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // Because invokeSuspend returns Unit in every branch and never suspends, invoke
                // can return Unit directly without handling a suspension marker.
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
                // Rethrows if the coroutine was resumed with a failure, before the event is read.
                ResultKt.throwOnFailure(obj);
                // Only content equal to true proceeds; null or false leaves everything untouched.
                if (Intrinsics.areEqual(event.getContentIfNotHandled(), Boolean.TRUE)) {
                    ProxySettingsViewModel viewModel = (ProxySettingsViewModel) containerFragment.proxyViewModel.getValue();
                    // The proxy settings view model is reset, with its current setting dropped and
                    // its UI state replaced, before navigation leaves the screen.
                    viewModel.currentSetting = null;
                    MutableStateFlow uiStateFlow = viewModel.uiStateFlow;
                    SettingUiState settingUiState = new SettingUiState(null, 3);
                    uiStateFlow.setValue(settingUiState);
                    MainActivity mainActivity = null;
                    FragmentActivity activity = containerFragment.getActivity();
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    }
                    // Session fields are cleared only when the host is MainActivity, but the
                    // welcome navigation below runs either way.
                    if (mainActivity != null) {
                        mainActivity.sessionExpired = false;
                        SessionStore.pendingResult = null;
                        SessionFlag.value.set(false);
                    }
                    BaseBindingFragment.dispatchAction(containerFragment, R.id.goToWelcome);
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
                    i = 8;
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. A plan with numIps 0 shows the
                // view, numIps 2 hides it, and a null user or plan hides it.
                noIpsView.setVisibility(i);
                return Unit.INSTANCE;
            case 2:
                BaseBindingFragment baseFragment = this.fragment;
                ConnectionState connectionState = (ConnectionState) this.receivedValue;
                ResultKt.throwOnFailure(obj);
                String connectionType = connectionState.connectionType;
                // Any status other than DISCONNECTED counts as connected for the badges.
                boolean isConnected = connectionState.status != ConnectionStatus.DISCONNECTED;
                // Type matching ignores case, so "direct" also matches, and a null type matches
                // neither.
                boolean isDirect = isConnected && StringsKt.equals(connectionType, "DIRECT", true);
                boolean isCloud = isConnected && StringsKt.equals(connectionType, "CLOUD", true);
                View view = ((MainBinding) baseFragment.getBinding()).bottomNavView;
                // The color is resolved once per emission from the bar's context and is used by
                // whichever badge gets set.
                int color = view.getContext().getColor(R.color.colorGreenConnected);
                // At most one tab gets the badge tinted colorGreenConnected: DIRECT marks proxy
                // and CLOUD marks brariRix. The other tab's id goes to b, and with neither type
                // both ids do.
                if (isDirect) {
                    NavigationBarView navigationBar = ((MainBinding) baseFragment.getBinding()).bottomNavView;
                    BadgeDrawable badge = navigationBar.getOrCreateBadge(R.id.proxy);
                    badge.setVisible(true);
                    // Clearing the number leaves the badge as a plain dot tinted with the
                    // connected color.
                    badge.clearNumber();
                    badge.setBackgroundColor(color);
                    // Removing the other tab's badge keeps at most one tab marked. For example, a
                    // connected CLOUD state changing to DIRECT moves the dot from brariRix to
                    // proxy.
                    navigationBar.removeBadge(R.id.brariRix);
                } else if (isCloud) {
                    NavigationBarView navigationBar = ((MainBinding) baseFragment.getBinding()).bottomNavView;
                    BadgeDrawable badge = navigationBar.getOrCreateBadge(R.id.brariRix);
                    badge.setVisible(true);
                    badge.clearNumber();
                    badge.setBackgroundColor(color);
                    navigationBar.removeBadge(R.id.proxy);
                } else {
                    NavigationBarView navigationBar = ((MainBinding) baseFragment.getBinding()).bottomNavView;
                    navigationBar.removeBadge(R.id.brariRix);
                    navigationBar.removeBadge(R.id.proxy);
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.receivedValue;
                ResultKt.throwOnFailure(obj);
                ContainerFragment containerFragment2 = this.fragment;
                // All three collectors run as children of this scope, so they start concurrently
                // and are cancelled together when the scope ends.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContainerCollector(containerFragment2, null, 0));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContainerCollector(containerFragment2, null, 1));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContainerCollector(containerFragment2, null, 2));
                return Unit.INSTANCE;
        }
    }
}
