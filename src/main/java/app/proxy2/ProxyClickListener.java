/*
 * Routes a click on a proxy row or on its favorite button to the owning adapter's callbacks. Which
 * callback runs depends on the constructor that built the listener.
 */
package app.proxy2;

import android.view.View;

import com.brarerex.android.domain.model.ProxyItem;

/**
 * Click handler for a proxy row: kind 0 selects the item, kind 1 toggles its favorite state.
 */
public final class ProxyClickListener implements View.OnClickListener {
    public final int kind;
    public final ProxyItem item;
    public final ProxyListAdapter adapter;

    /**
     * Item first: builds the row-tap variant (kind 0).
     */
    public ProxyClickListener(ProxyItem proxyItem, ProxyListAdapter proxyListAdapter) {
        this.kind = 0;
        this.item = proxyItem;
        this.adapter = proxyListAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProxyItem item = this.item;
                boolean online = item.isOnline();
                ProxyListAdapter adapter = this.adapter;
                // Offline rows never reach the select callback; they trigger the blocked callback,
                // with no argument, instead.
                if (online) {
                    adapter.onItemSelect.invoke(item);
                } else {
                    adapter.onItemBlocked.invoke();
                }
                return;
            }
            default:
                this.adapter.onFavoriteClick.invoke(this.item);
                return;
        }
    }

    /**
     * Adapter first: builds the favorite-button variant (kind 1). Only the argument order tells
     * the two constructors apart.
     */
    public ProxyClickListener(ProxyListAdapter proxyListAdapter, ProxyItem proxyItem) {
        this.kind = 1;
        this.adapter = proxyListAdapter;
        this.item = proxyItem;
    }
}
