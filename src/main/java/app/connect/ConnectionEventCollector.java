/*
 * Flow collector that turns events from the VPN layer into UI actions on MainActivity, with the
 * constructor id fixing the mode. With id 0 every emission is a session-expiry signal. Any other
 * id expects VpnUiEvent values and dispatches on their type to the permission prompt, the VPN
 * consent screen or a retry, the always-on dialog, a message, or session-expiry handling. Each
 * emit runs to the end without suspending and returns Unit.
 */
package app.connect;

import android.content.Intent;
import android.net.VpnService;

import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.client.screen.container.ContainerFragment;

import app.toast.ViewModelProviderHelper;
import app.util.UiMessages;
import app.vpn.AlwaysOnDisconnectEvent;
import app.vpn.DisconnectFailedEvent;
import app.vpn.MessageEvent;
import app.vpn.NotificationPermissionEvent;
import app.vpn.ProxyRefreshEvent;
import app.vpn.SessionExpiredEvent;
import app.vpn.VpnUiEvent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import java.util.ArrayList;
import java.util.List;

public final class ConnectionEventCollector implements FlowCollector {
    public final int id;
    public final MainActivity activity;

    public ConnectionEventCollector(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.id;
        MainActivity mainActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The Unit value carries no data; only the arrival of an emission matters in this
                // mode.
                Unit unit2 = (Unit) obj;
                MainActivity.handleSessionExpired(mainActivity);
                return unit;
            default:
                VpnUiEvent event = (VpnUiEvent) obj;
                if (event instanceof NotificationPermissionEvent) {
                    int i2 = MainActivity.DEFAULT_MODE;
                    mainActivity.showPermissionPrompt(PromptMode.SOFT);
                } else if (event instanceof ProxyRefreshEvent) {
                    // VpnService.prepare returns an Intent while the user still has to approve
                    // this app as a VPN, and null once approval exists; only in the null case is
                    // the pending request retried here.
                    Intent prepare = VpnService.prepare(mainActivity);
                    if (prepare != null) {
                        // The consent screen is launched instead of retrying, so the retry depends
                        // on whoever handles this launcher's result.
                        mainActivity.permissionLauncher.launch(prepare);
                    } else {
                        int i3 = MainActivity.DEFAULT_MODE;
                        mainActivity.getViewModel().vpnController.retryPending();
                    }
                } else if (event instanceof AlwaysOnDisconnectEvent) {
                    int i4 = MainActivity.DEFAULT_MODE;
                    // Looking the tag up first keeps repeated always-on events from stacking
                    // copies of the dialog; the same string is the tag here and the dialog's
                    // result key.
                    if (mainActivity.getSupportFragmentManager().findFragmentByTag("always_on_disconnect_dialog") == null) {
                        new AlwaysOnDisconnectDialog().show(mainActivity.getSupportFragmentManager(), "always_on_disconnect_dialog");
                    }
                } else {
                    boolean z = event instanceof MessageEvent;
                    // The MessageEvent and DisconnectFailedEvent branches are failures, so a
                    // fallback toast from either uses Outcome.ERROR.
                    Outcome outcome = Outcome.ERROR;
                    if (z) {
                        // Show the message in the container fragment if present, else as a toast.
                        List list = mainActivity.getSupportFragmentManager().getFragments();
                        // Only the first top-level fragment is treated as the host and its child
                        // fragments are searched; a null host, child manager or list at any step
                        // means no ContainerFragment and the toast fallback.
                        Fragment hostFragment = (Fragment) CollectionsKt.firstOrNull(list);
                        FragmentManager childManager;
                        Iterable iterable;
                        ContainerFragment containerFragment;
                        if (hostFragment != null && (childManager = hostFragment.getChildFragmentManager()) != null && (iterable = childManager.getFragments()) != null) {
                            ArrayList matches = new ArrayList<>();
                            for (Object child : iterable) {
                                if (child instanceof ContainerFragment) {
                                    matches.add(child);
                                }
                            }
                            // If several children are ContainerFragments, the first in list order
                            // receives the message; with none, firstOrNull gives null.
                            containerFragment = (ContainerFragment) CollectionsKt.firstOrNull(matches);
                        } else {
                            containerFragment = null;
                        }
                        if (containerFragment != null) {
                            containerFragment.showMessage(((MessageEvent) event).message, true);
                        } else {
                            ViewModelProviderHelper viewModelProviderHelper = mainActivity.rootViewWrapper;
                            // rootViewWrapper must be assigned before a message reaches the
                            // fallback, otherwise an UninitializedPropertyAccessException naming
                            // toastController is thrown.
                            if (viewModelProviderHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("toastController");
                                throw null;
                            }
                            // Outside the container the message is resolved to text against the
                            // activity before being shown.
                            viewModelProviderHelper.show(UiMessages.resolve(((MessageEvent) event).message, mainActivity), outcome);
                        }
                    } else if (event instanceof DisconnectFailedEvent) {
                        // Same container lookup and fallback as for MessageEvent; only the event
                        // type the message is read from differs.
                        List list = mainActivity.getSupportFragmentManager().getFragments();
                        Fragment hostFragment = (Fragment) CollectionsKt.firstOrNull(list);
                        FragmentManager childManager;
                        Iterable iterable;
                        ContainerFragment containerFragment;
                        if (hostFragment != null && (childManager = hostFragment.getChildFragmentManager()) != null && (iterable = childManager.getFragments()) != null) {
                            ArrayList matches = new ArrayList<>();
                            for (Object child : iterable) {
                                if (child instanceof ContainerFragment) {
                                    matches.add(child);
                                }
                            }
                            containerFragment = (ContainerFragment) CollectionsKt.firstOrNull(matches);
                        } else {
                            containerFragment = null;
                        }
                        if (containerFragment != null) {
                            containerFragment.showMessage(((DisconnectFailedEvent) event).message, true);
                        } else {
                            ViewModelProviderHelper viewModelProviderHelper = mainActivity.rootViewWrapper;
                            if (viewModelProviderHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("toastController");
                                throw null;
                            }
                            viewModelProviderHelper.show(UiMessages.resolve(((DisconnectFailedEvent) event).message, mainActivity), outcome);
                        }
                    } else if (Intrinsics.areEqual(event, SessionExpiredEvent.INSTANCE)) {
                        MainActivity.handleSessionExpired(mainActivity);
                    } else {
                        // Unrecognised events end in NoWhenBranchMatchedException.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
                return unit;
        }
    }
}
