/*
 * Runs one of two UI steps on the favorites fragment, chosen by kind. Kind 0 hides the connect
 * button with visibility 8, which is View.GONE. Any other kind acts only while the swipe refresh
 * is spinning.
 */
package app.proxy.ui;

import android.view.View;

import app.databinding.ProxyListBinding4;

public final class ViewRunnable
implements Runnable {
    public final int kind;
    public final FavoriteListFragment fragment;

    public ViewRunnable(FavoriteListFragment favoriteListFragment, int n) {
        this.kind = n;
        this.fragment = favoriteListFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                FavoriteListFragment favoriteListFragment = this.fragment;
                if (((ProxyListBinding4)favoriteListFragment.getBinding()).swipeRefresh.isRefreshing()) {
                    View view = ((ProxyListBinding4)favoriteListFragment.getBinding()).recyclerProxies;
                    // The task is queued on the recycler view's message queue rather than run now.
                    // When no refresh is showing, this branch does nothing.
                    view.post((Runnable)new tasks.FragmentRunnable(8, view));
                    break;
                }
                break;
            }
            case 0: {
                View view = ((ProxyListBinding4)this.fragment.getBinding()).btnConnect;
                view.setVisibility(8);
            }
        }
    }
}
