/*
 * Runs a one-shot action after the next layout pass of a view. With kind 0, it unregisters itself
 * and asks a SplitTunnelFragment to realign its bottom view, so the alignment happens once, when
 * the view's final size is known.
 */
package app.auth.sync;

import android.view.View;

import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;

public final class LayoutChangeRunner implements View.OnLayoutChangeListener {
    /**
     * Picks the action. Only 0 is handled, and any other value ends in a NullPointerException from
     * throw null.
     */
    public final int kind;
    public final Object target;

    public LayoutChangeRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch(this.kind) {
            case 0:
                // The listener removes itself before acting, so later layout changes do not
                // realign again through this instance.
                view.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
                ((SplitTunnelFragment) target).alignBottomView();
                return;

            default:
                throw null;
        }
    }
}
