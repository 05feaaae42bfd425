/*
 * Runs once proxy settings have been saved. It first starts a country/user reload on the proxy
 * view model, then decides whether the live VPN session should take up the new settings. A
 * relaunch only happens when several checks all pass: the save result says the current connection
 * is affected, the settings UI state holds a setting, the session manager can reapply its
 * connection or has current proxy info, and the connect data is connecting with a non-blank cloud
 * or direct proxy id. Every path ends by showing one message: "applying now" after a relaunch,
 * "settings updated" otherwise.
 */
package app.proxy.settings;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Unit;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.ConnectData;
import com.brarerex.android.domain.model.ConnectInfo;
import com.brarerex.android.domain.model.LastConnectedGeolocationKt;
import com.brarerex.android.domain.model.UIMessage;

import app.connect.ProxyViewModel;
import kotlin.coroutines.Continuation;

import app.flow.ProxyLookupCoroutine;

import java.util.Locale;

import app.util.DeviceUtils;

import app.vpn.VpnSessionManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.connect.CountryUserLoader;

public final class ApplySettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProxySettingsFragment fragment;
    public Object state;

    /**
     * Arity 2 matches the Function2 shape of (save result, continuation).
     */
    public ApplySettingsCoroutine(ProxySettingsFragment proxySettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = proxySettingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The fresh instance keeps the same fragment and stores the incoming argument in state,
        // which invokeSuspend later reads back as the save result.
        ApplySettingsCoroutine applySettingsCoroutine = new ApplySettingsCoroutine(this.fragment, continuation);
        applySettingsCoroutine.state = obj;
        return applySettingsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Any argument that is not a ProxySettingsSaveResult fails here with ClassCastException.
        // The body contains no suspension points, so it runs to completion inside this call and
        // Unit is returned.
        ApplySettingsCoroutine applySettingsCoroutine = (ApplySettingsCoroutine) create((ProxySettingsSaveResult) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        applySettingsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ProxySettingsSaveResult proxySettingsSaveResult = (ProxySettingsSaveResult) this.state;
        // If the coroutine is resumed with a failed Result, this rethrows that failure before any
        // settings work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        ProxySettingsFragment proxySettingsFragment = this.fragment;
        ViewModelLazy settingsViewModel = proxySettingsFragment.proxyViewModel$delegate;
        ProxyViewModel proxyViewModel = (ProxyViewModel) settingsViewModel.getValue();
        // The reload is started and not awaited, so it runs whatever the outcome below.
        BuildersKt.launch(ViewModelKt.getViewModelScope(proxyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountryUserLoader(0, proxyViewModel));
        // This is a snapshot of the current UI state. A null setting skips the reapply path and
        // falls through to the generic message.
        SettingsProxyState setting = ((SettingUiState) proxySettingsFragment.getViewModel().uiState.getValue()).setting;
        if (proxySettingsSaveResult.affectsCurrentConnection && setting != null) {
            VpnSessionManager vpnSessionManager = ((ProxyViewModel) settingsViewModel.getValue()).vpnController;
            // Either check is enough: a reapplicable connection, or non-null current proxy info.
            if (vpnSessionManager.connectionManager.canReapplyCurrentConnection() || vpnSessionManager.currentProxyInfo() != null) {
                VpnSessionManager vpnSessionManager2 = ((ProxyViewModel) settingsViewModel.getValue()).vpnController;
                String deviceName = DeviceUtils.getDeviceId(proxySettingsFragment.requireContext());
                int maximumRefresh = setting.maximumRefresh;
                int delayTime = setting.delayTime;
                // The country filter comes from the selected country and is passed to the lookup
                // together with the refresh and delay values read above.
                String resolveFilterCountryCodeForConnect = LastConnectedGeolocationKt.resolveFilterCountryCodeForConnect(setting.selectedCountry);
                ConnectInfo connectInfo = (ConnectInfo) vpnSessionManager2.connectInfoState.getValue();
                if (connectInfo != null) {
                    ConnectData connectData = connectInfo.getConnectData();
                    if (connectData != null && connectData.isConnecting()) {
                        // pick the proxy id that matches the active connection type
                        Locale locale = Locale.ROOT;
                        // Both sides are lower-cased with Locale.ROOT, so the result does not
                        // depend on the device locale; for example "CLOUD" from the server equals
                        // "cloud".
                        String connectType = connectData.getConnectType().toLowerCase(locale);
                        String cloudType = "CLOUD".toLowerCase(locale);
                        String proxyId;
                        if (connectType.equals(cloudType)) {
                            proxyId = connectData.getCloudProxyId();
                            // A blank id counts as absent, so "  " leads to the generic message
                            // instead of a lookup.
                            if (StringsKt.isBlank(proxyId)) {
                                proxyId = null;
                            }
                        } else {
                            String directType = "DIRECT".toLowerCase(locale);
                            // Any connect type other than cloud or direct gets no proxy id, so no
                            // lookup is started.
                            if (!connectType.equals(directType)) {
                                proxyId = null;
                            } else {
                                proxyId = connectData.getDirectProxyId();
                                if (StringsKt.isBlank(proxyId)) {
                                    proxyId = null;
                                }
                            }
                        }
                        if (proxyId != null) {
                            // The lookup runs in the session manager's own scope, not in the
                            // fragment's scope. connectType is passed in its lower-cased form.
                            BuildersKt.launch(vpnSessionManager2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProxyLookupCoroutine(vpnSessionManager2, resolveFilterCountryCodeForConnect, deviceName, maximumRefresh, proxyId, connectType, delayTime, null));
                            proxySettingsFragment.showMessage(new UIMessage.TextRes(R.string.message_proxy_settings_applying_now), false);
                            return Unit.INSTANCE;
                        }
                    }
                }
            }
        }
        // Reached whenever any of the reapply checks above fails.
        proxySettingsFragment.showMessage(new UIMessage.TextRes(R.string.label_settings_updated), false);
        return Unit.INSTANCE;

    }
}
