/*
 * Drives the favourites RecyclerView. Rows come from a ListAdapter diffed with DiffCallback, proxy
 * rows are bound from ProxyItem fields into an ItemProxyBinding, and the footer gets a holder that
 * binds nothing. Taps go back to the fragment through the three callbacks passed to the
 * constructor. Partial rebinds that carry a payload string refresh only the selection look or the
 * current-IP label, and both read selectedId and currentIpId at bind time.
 */
package app.proxy.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemProxyBinding;
import app.filter.lambda.DiffCallback;

import coil.Coil;
import coil.request.ImageRequest;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.ProxyItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Favourites list: ProxyRowItem rows use view type 0, the ProgressRow footer type 1. selectedId is
 * the row picked for connecting and currentIpId the proxy of the current connection; both are read
 * while binding, so they are set before the matching payload rebind.
 */
public final class FavoriteAdapter extends ListAdapter<ProxyRow, RecyclerView.ViewHolder> {
    /**
     * Static, so every FavoriteAdapter diffs with the same callback instance.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(3);
    public final ListActionLambda onSelect;
    public final FragmentAction onOfflineClick;
    public final ListActionLambda onFavoriteClick;
    /**
     * bindSelection compares this with each item id through a null-safe equality. Changing it
     * redraws nothing until the rows are rebound, for example with the "payload_selection"
     * payload.
     */
    public String selectedId;
    /**
     * bindCurrentIp reads this in the same way, and it takes effect on the next full bind or
     * "payload_current_ip" rebind.
     */
    public String currentIpId;

    public FavoriteAdapter(ListActionLambda onSelect, FragmentAction onOfflineClick, ListActionLambda onFavoriteClick) {
        super(DIFF_CALLBACK);
        this.onSelect = onSelect;
        this.onOfflineClick = onOfflineClick;
        this.onFavoriteClick = onFavoriteClick;
    }

    @Override
    public final int getItemViewType(int position) {
        // Anything that is not a ProxyRowItem, which means the ProgressRow footer, gets type 1.
        return getItem(position) instanceof ProxyRowItem ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 rows are inflated through data binding, so RowHolder keeps the binding. Every
        // other type inflates the load-more layout with no binding. attachToRoot is false because
        // RecyclerView adds the view itself.
        if (viewType == 0) {
            ItemProxyBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_proxy, parent, false);
            return new RowHolder(binding);
        }
        return new LoadMoreViewHolder(inflater.inflate(R.layout.item_load_more, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind. For a RowHolder, the item at this position is a
        // ProxyRowItem, because getItemViewType gave it type 0.
        if (!(holder instanceof RowHolder)) {
            return;
        }
        RowHolder rowHolder = (RowHolder) holder;
        ProxyItem item = ((ProxyRowItem) getItem(position)).proxy;
        ItemProxyBinding binding = rowHolder.binding;
        View itemView = rowHolder.itemView;
        // Selection and the current-IP label are drawn by the same RowHolder methods the payload
        // path uses, so a full bind and a partial bind draw them the same way.
        rowHolder.bindCurrentIp(item);
        // Offline rows show ping 0 and the offline label instead of a ping value.
        binding.pingView.setPingNumber(item.isOnline() ? item.getPing() : 0);
        binding.pingText.setText(!item.isOnline() ? itemView.getContext().getString(R.string.offline)
                : itemView.getContext().getString(R.string.ping_ms, item.getPing()));
        binding.stateText.setText(item.getState());
        binding.ispText.setText(item.getIsp());
        binding.zipText.setText(item.getZipCode());
        binding.cityText.setText(item.getCity());
        binding.countryText.setText(item.getCountryName());
        // The flag loads asynchronously through Coil's shared image loader, with the ImageView
        // itself as the target.
        ImageRequest.Builder request = new ImageRequest.Builder(binding.flagImage.getContext());
        request.data(item.getFlag());
        request.target(binding.flagImage);
        Coil.imageLoader(binding.flagImage.getContext()).enqueue(request.build());
        binding.favoriteButton.setIconResource(item.isFavorite() ? R.drawable.ic_favorite : R.drawable.ic_unfavorite);
        rowHolder.bindSelection(item);
        // New listeners on every bind, so a recycled row acts on the item it shows now.
        binding.getRoot().setOnClickListener(v -> {
            // Online is checked at click time on the captured item. A tap on an offline row
            // reports through onOfflineClick and is never passed to onSelect.
            if (item.isOnline()) {
                this.onSelect.invoke(item);
            } else {
                this.onOfflineClick.invoke();
            }
        });
        binding.favoriteButton.setOnClickListener(v -> this.onFavoriteClick.invoke(item));
    }

    /**
     * "payload_selection" rebinds only the selection, "payload_current_ip" only the current-IP
     * label; anything else is a full bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // One payload list can hold both keys, and then both partial binds run. An empty list, or
        // one holding only other keys, falls through to the full bind.
        if (holder instanceof RowHolder && (payloads.contains("payload_selection") || payloads.contains("payload_current_ip"))) {
            if (payloads.contains("payload_selection")) {
                ((RowHolder) holder).bindSelection(((ProxyRowItem) getItem(position)).proxy);
            }
            if (payloads.contains("payload_current_ip")) {
                ((RowHolder) holder).bindCurrentIp(((ProxyRowItem) getItem(position)).proxy);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    public final class RowHolder extends RecyclerView.ViewHolder {
        public final ItemProxyBinding binding;

        public RowHolder(ItemProxyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The proxy of the current connection gets the "current IP" label after its IP.
         */
        public final void bindCurrentIp(ProxyItem item) {
            // Rows that are not the current connection get the plain IP text, which also removes a
            // label left over on a recycled view.
            if (!Intrinsics.areEqual(item.getId(), currentIpId)) {
                this.binding.ipText.setText(item.getIp());
                return;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(item.getIp());
            ssb.append(" ");
            ssb.append(this.itemView.getContext().getString(R.string.label_current_ip),
                    new ForegroundColorSpan(this.itemView.getContext().getColor(R.color.colorCurrentIp)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.binding.ipText.setText(ssb);
        }

        /**
         * Offline wins over selection on the checkbox.
         */
        public final void bindSelection(ProxyItem item) {
            // The background follows selection even for an offline row. For example, an offline
            // row whose id equals selectedId gets the green-stroke background but the disabled
            // checkbox icon.
            boolean selected = Intrinsics.areEqual(item.getId(), selectedId);
            this.binding.getRoot().setBackgroundResource(selected
                    ? R.drawable.bg_white3_stroke_green_corners_12dp
                    : R.drawable.bg_white3_stroke_white10_corners_12dp);
            int icon;
            if (!item.isOnline()) {
                icon = R.drawable.ic_checkbox_disable;
            } else if (selected) {
                icon = R.drawable.bg_checkbox_selected;
            } else {
                icon = R.drawable.bg_checkbox;
            }
            this.binding.checkbox.setBackgroundResource(icon);
        }
    }
}
