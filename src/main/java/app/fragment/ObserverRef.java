package app.fragment;

import androidx.activity.OnBackPressedCallback;

import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;

/**
 * System back on the split-tunnel screen: goes back to the proxy tab like the screen's own back
 * button.
 */
public final class ObserverRef extends OnBackPressedCallback {
    public final SplitTunnelFragment fragment;

    public ObserverRef(SplitTunnelFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.navigateBack();
    }
}
