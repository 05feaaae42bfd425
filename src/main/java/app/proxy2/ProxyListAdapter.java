/*
 * Shows proxy items in a RecyclerView list adapter and hands row events to three callbacks
 * supplied at construction. A full bind fills every text, loads the flag image and installs fresh
 * click listeners. A bind whose payloads include payload_selection only redraws the selection
 * look. selectedId is the id that ProxyViewHolder compares each item against.
 */
package app.proxy2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.ProxyItem;

import app.databinding.ItemProxyBinding;

import app.filter.lambda.DiffCallback;

import java.util.List;

import androidx.databinding.DataBindingUtil;
import coil.Coil;

import coil.ImageLoader;

import coil.request.ImageRequest;

public final class ProxyListAdapter extends ListAdapter<ProxyItem, ProxyViewHolder> {
    /**
     * Passed to ListAdapter so that list updates are diffed against the previous list rather than
     * redrawn whole.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(4);
    /**
     * Changing this value alone redraws nothing; rows show the new value only when they are
     * rebound.
     */
    public String selectedId;
    public final ProxyListActions onItemSelect;
    public final FragmentActionFactory onItemBlocked;
    public final ProxyListActions onFavoriteClick;

    public ProxyListAdapter(ProxyListActions proxyListActions, FragmentActionFactory fragmentActionFactory, ProxyListActions proxyListActions2) {
        super(DIFF_CALLBACK);
        this.onItemSelect = proxyListActions;
        this.onItemBlocked = fragmentActionFactory;
        this.onFavoriteClick = proxyListActions2;
    }

    @Override
    public final void onBindViewHolder(ProxyViewHolder holder, int position) {
        ProxyItem proxyItem = getItem(position);
        ProxyListAdapter proxyListAdapter = holder.adapter;
        ItemProxyBinding itemProxyBinding = holder.binding;
        itemProxyBinding.ipText.setText(proxyItem.getIp());
        // Offline items show a ping of 0 and the offline label instead of the ping_ms text built
        // from their ping.
        itemProxyBinding.pingView.setPingNumber(proxyItem.isOnline() ? proxyItem.getPing() : 0);
        TextView pingText = itemProxyBinding.pingText;
        View view = holder.itemView;
        pingText.setText(!proxyItem.isOnline() ? view.getContext().getString(R.string.offline) : view.getContext().getString(R.string.ping_ms, Integer.valueOf(proxyItem.getPing())));
        itemProxyBinding.stateText.setText(proxyItem.getState());
        itemProxyBinding.ispText.setText(proxyItem.getIsp());
        itemProxyBinding.zipText.setText(proxyItem.getZipCode());
        itemProxyBinding.cityText.setText(proxyItem.getCity());
        itemProxyBinding.countryText.setText(proxyItem.getCountryName());
        ShapeableImageView shapeableImageView = itemProxyBinding.flagImage;
        String flag = proxyItem.getFlag();
        // The request is queued on Coil's shared loader and fills flagImage when it completes.
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        requestBuilder.data(flag);
        requestBuilder.target(shapeableImageView);
        imageLoader.enqueue(requestBuilder.build());
        itemProxyBinding.favoriteButton.setIconResource(proxyItem.isFavorite() ? R.drawable.ic_favorite : R.drawable.ic_unfavorite);
        holder.updateSelection(proxyItem);
        // New listeners are set on every bind because views are recycled; reusing old ones would
        // act on the row's previous item.
        itemProxyBinding.getRoot().setOnClickListener(new ProxyClickListener(proxyItem, proxyListAdapter));
        itemProxyBinding.favoriteButton.setOnClickListener(new ProxyClickListener(proxyListAdapter, proxyItem));
    }

    @Override
    public final ProxyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because the RecyclerView adds the row itself.
        ItemProxyBinding itemProxyBinding = (ItemProxyBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_proxy, parent, false);
        return new ProxyViewHolder(this, itemProxyBinding);
    }

    @Override
    public final void onBindViewHolder(ProxyViewHolder holder, int position, List payloads) {
        // An empty payload list, or one without payload_selection, falls back to the full bind.
        // With payload_selection present, only updateSelection runs, even if other payloads are
        // present too.
        if (!payloads.contains("payload_selection")) {
            onBindViewHolder(holder, position);
            return;
        }
        ProxyItem item = getItem(position);
        holder.updateSelection(item);
    }
}
