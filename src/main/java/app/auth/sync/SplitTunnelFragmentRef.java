package app.auth.sync;

import com.google.android.material.appbar.AppBarLayout;

import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;

/**
 * Holds the fragment so code outside it can reach it.
 */
public final class SplitTunnelFragmentRef implements AppBarLayout.OnOffsetChangedListener {
    public final SplitTunnelFragment fragment;
    public SplitTunnelFragmentRef(SplitTunnelFragment fragment) {
        this.fragment = fragment;
    }

    // Added to the app bar: the bottom view follows its anchor while the app bar scrolls.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        fragment.alignBottomView();
    }
}
