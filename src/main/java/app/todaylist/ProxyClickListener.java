/*
 * Click listener for a proxy row whose kind is set by the constructor used. Kind 0 selects an
 * online item or reports an offline one, and kind 1 toggles the favorite, both through the
 * adapter's callbacks.
 */
package app.todaylist;

import android.view.View;

import com.brarerex.android.domain.model.ProxyItem;

public final class ProxyClickListener implements View.OnClickListener
{
    public final int kind;
    public final ProxyAdapter proxyAdapter;
    public final ProxyItem proxyItem;

    public ProxyClickListener(ProxyAdapter adapter, ProxyItem item)
    {
        this.proxyAdapter = adapter;
        this.proxyItem = item;
        this.kind = 1;
    }

    public ProxyClickListener(ProxyItem item, ProxyAdapter adapter)
    {
        this.proxyItem = item;
        this.proxyAdapter = adapter;
        this.kind = 0;
    }

    @Override public void onClick(View view)
    { switch(kind) {
        case 0: {
            // Offline items never reach onSelect, and the offline handler receives no item.
            if(proxyItem.isOnline()) {
                proxyAdapter.onSelect.invoke(proxyItem);
            } else {
                proxyAdapter.onOfflineClick.invoke();
            }
            break;
        }
        case 1: {
            proxyAdapter.onFavoriteClick.invoke(proxyItem);
        }
    }}
}
