/*
 * Specializes BaseVpnService with this app's notification texts and its split-tunnel rules. The
 * notification config is built lazily on first request. Titles are the same for every status,
 * while the content text depends on the status and on the country and IP from the optional display
 * info. onConfigureVpn loads the split-tunnel config from the repository, which must be assigned
 * before that call, and excludes each bypass-listed package from the tunnel.
 */
package com.brarerex.android.client.t2p;

import android.net.VpnService;

import androidx.lifecycle.u0;

import app.proxydata.SplitTunnelRepository;
import vpn.BaseVpnService;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.SplitTunnelConfig;
import com.zalbetix.lib.NotificationConfig;
import com.zalbetix.lib.Tun2ProxyService;
import com.zalbetix.lib.VpnStatus;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Lazy;

/**
 * VPN service built on the tun2proxy library.
 *
 * <p>This service extends the generic logic in {@link BaseVpnService}, supplies the texts of the
 * foreground notification and excludes the applications on the user's split tunneling bypass
 * list from the tunnel.</p>
 */
//region definition
public final class TunVpnService extends BaseVpnService {
//endregion

    public SplitTunnelRepository getSplitTunnelConfigUseCase;
    /**
     * Kotlin's lazy without a mode is synchronized, so the config is built once even under
     * concurrent first access.
     */
    public final Lazy notificationConfigLazy = kotlin.LazyKt.lazy(new u0(23, this));

    //region getter and setter methods
    @Override
    public final NotificationConfig getNotificationConfig() {
        return (NotificationConfig) notificationConfigLazy.getValue();
    }

    @Override
    public final String getNotificationContent(String str, VpnStatus vpnStatus, Tun2ProxyService.NotificationDisplayInfo notificationDisplayInfo) {
        str.getClass();
        vpnStatus.getClass();
        // Every status other than CONNECTED gets the short connecting text.
        switch (vpnStatus) {
            case CONNECTED:
                String countryCode = null;
                if (notificationDisplayInfo != null) {
                    countryCode = notificationDisplayInfo.getCountryCode();
                }
                String ip = null;
                if (notificationDisplayInfo != null) {
                    ip = notificationDisplayInfo.getIp();
                }
                // There are three tiers. A non-blank country and IP give the text with both, a
                // non-blank IP alone gives the IP-only text, and a missing or blank IP gives the
                // generic text.
                if (countryCode != null && !StringsKt.isBlank(countryCode) && ip != null && !StringsKt.isBlank(ip)) {
                    String string = getString(R.string.message_notification_connected_with_country_ip, countryCode, ip);
                    string.getClass();
                    return string;
                }
                // Reached when the country is null or blank; a country with no usable IP still
                // falls to the generic text here.
                if (ip == null || StringsKt.isBlank(ip)) {
                    String string2 = getString(R.string.message_notification_connected_generic);
                    string2.getClass();
                    return string2;
                }
                String string3 = getString(R.string.message_notification_connected_with_ip, ip);
                string3.getClass();
                return string3;
            default:
                String string4 = getString(R.string.message_notification_connecting_short);
                string4.getClass();
                return string4;
        }
    }

    @Override
    public final String getNotificationTitle(VpnStatus vpnStatus) {
        vpnStatus.getClass();
        // The app name is substituted into the title format, and the status does not change the
        // result.
        String string = getString(R.string.format_notification_title_running, getString(R.string.app_name));
        string.getClass();
        return string;
    }
    //endregion

    //region android-specific implementations
    @Override
    public final void onConfigureVpn(VpnService.Builder builder) {
        builder.getClass();
        SplitTunnelRepository useCase = this.getSplitTunnelConfigUseCase;
        if (useCase == null) {
            // This helper always throws, so the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("getSplitTunnelConfigUseCase");
            throw null;
        }
        SplitTunnelConfig loadSplitTunnelConfig = useCase.loadSplitTunnelConfig();
        // Packages are excluded only when split tunneling is enabled and the bypass list has
        // entries.
        if (loadSplitTunnelConfig.getSplitTunnelEnable() && !loadSplitTunnelConfig.getBypassList().isEmpty()) {
            for (String str : loadSplitTunnelConfig.getBypassList()) {
                // addDisallowedApplication throws for a package that is not installed; catching
                // per entry keeps the remaining packages excluded.
                try {
                    builder.addDisallowedApplication(str).getClass();
                } catch (Exception unused) {
                }
            }
        }
    }

    @Override
    public final boolean shouldBypassOwnApp() {
        return true;
    }
    //endregion
}
