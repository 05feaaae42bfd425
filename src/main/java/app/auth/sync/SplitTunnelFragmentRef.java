package app.auth.sync;

import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;

/**
 * Holds the fragment so code outside it can reach it.
 */
public final class SplitTunnelFragmentRef {
    public final SplitTunnelFragment fragment;
    public SplitTunnelFragmentRef(SplitTunnelFragment fragment) {
        this.fragment = fragment;
    }
}
