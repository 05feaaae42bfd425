package app.vpn;

import com.brarerex.android.client.t2p.TunVpnService;

/**
 * Injects the VPN service's dependencies.
 */
public interface VpnServiceInjector {
    void injectTunVpnService(TunVpnService service);
}
