/*
 * RecyclerView ListAdapter for the today proxy list that diffs with DiffCallback(5) and shows two
 * row types: proxy rows for ProxyListItem entries and a load-more row for anything else. A full
 * bind fills every field of a proxy row from its ProxyItem and attaches listeners that call the
 * three callbacks held here. A payload bind refreshes only the selection look or the current-IP
 * label. ProxyViewHolder reads selectedId and currentIpId from this adapter and compares each
 * row's id against them.
 */
package app.todaylist;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.Item24hProxyBinding;
import app.filter.lambda.DiffCallback;
import coil.Coil;
import coil.ImageLoader;
import app.proxy.ui.LoadMoreViewHolder;
import coil.request.ImageRequest;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.ConnectWave;
import com.brarerex.android.domain.model.ProxyItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ProxyAdapter extends ListAdapter
{
    public final static DiffCallback DIFF_CALLBACK = new DiffCallback(5);

    /**
     * Receives the clicked item when an online row is tapped.
     */
    public final FragmentCallback onSelect;
    /**
     * Invoked without arguments when an offline row is tapped.
     */
    public final FragmentFactory onOfflineClick;
    public final FragmentCallback onFavoriteClick;
    /**
     * A row is drawn as selected only when its id equals this value; null marks no row that has a
     * non-null id.
     */
    public String selectedId;
    public String currentIpId;

    public ProxyAdapter(FragmentCallback onSelect, FragmentFactory onOfflineClick,
                 FragmentCallback onFavoriteClick)
    {
        super(DIFF_CALLBACK);
        this.onSelect = onSelect;
        this.onOfflineClick = onOfflineClick;
        this.onFavoriteClick = onFavoriteClick;
    }

    @Override public int getItemViewType(int position)
    {
        // View type 0 means a proxy row and 1 the load-more footer; onCreateViewHolder depends on
        // these exact values.
        return getItem(position) instanceof ProxyListItem ? 0 : 1;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof ProxyViewHolder) {
            ProxyViewHolder proxyViewHolder = (ProxyViewHolder) holder;
            ProxyListItem listItem = (ProxyListItem)getItem(position);
            listItem.getClass();
            ProxyItem it = listItem.item;
            ProxyAdapter adapter = proxyViewHolder.proxyAdapter;
            View itemView = proxyViewHolder.itemView;
            it.getClass();
            Item24hProxyBinding binding = proxyViewHolder.binding;
            proxyViewHolder.bindCurrentIp(it);
            ConnectWave pingWave = binding.pingWave;
            MaterialButton favoriteButton = binding.favoriteButton;
            // Offline rows show the offline label and a wave at ping 0 instead of their stored
            // ping.
            pingWave.setPingNumber(it.isOnline() ? it.getPing() : 0);
            binding.pingText.setText(!it.isOnline() ? itemView.getContext().getString(R.string.offline) :
                    itemView.getContext().getString(R.string.ping_ms, it.getPing()));
            binding.stateText.setText(it.getState());
            binding.ispText.setText(it.getIsp());
            binding.zipText.setText(it.getZipCode());
            binding.cityText.setText(it.getCity());
            binding.countryText.setText(it.getCountryName());
            ShapeableImageView imageView = binding.flagImage;
            imageView.getClass();
            String client = it.getFlag();
            // Coil loads the flag asynchronously, with the image view as target, so the result is
            // delivered into this row's view.
            ImageLoader loader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(client);
            builder.target(imageView);
            loader.enqueue(builder.build());
            favoriteButton.setIconResource(it.isFavorite() ? R.drawable.ic_favorite : R.drawable.ic_unfavorite);
            // The expiry is read as seconds and multiplied into milliseconds for Date, so 90
            // becomes 90000 ms. It is formatted with the default locale and time zone, and a
            // missing value shows "--".
            Number number = it.getExpiredAt();
            String expiredString;
            if(number != null) {
                long millis = number.longValue() * 1000;
                Date date = new Date(millis);
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm, MMM dd, yyyy", Locale.getDefault());
                String string = formatter.format(date);
                if(string == null) {
                    string = "--";
                }
                expiredString = string;
            } else {
                expiredString = "--";
            }
            TextView textView = binding.expiredText;
            // The label and space stay plain, and only the value carries the color span, so "--"
            // is colored too.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(itemView.getContext().getString(R.string.label_expired_at));
            ssb.append(" ");
            ssb.append(expiredString, new ForegroundColorSpan(itemView.getContext().getColor(R.color.colorExpiredAt)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ssb);
            proxyViewHolder.bindSelection(it);
            // The argument order of the ProxyClickListener constructor picks its kind: item first
            // selects the row, adapter first toggles the favorite.
            binding.getRoot().setOnClickListener(new ProxyClickListener(it, adapter));
            favoriteButton.setOnClickListener(new ProxyClickListener(adapter, it));
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
    {
        payloads.getClass();
        // Each payload present refreshes its part; an empty payload list means a full bind.
        if(holder instanceof ProxyViewHolder && (payloads.contains("payload_selection") || payloads.contains("payload_current_ip"))) {
            if (payloads.contains("payload_selection")) {
                ((ProxyViewHolder)holder).bindSelection(((ProxyListItem)getItem(position)).item);
            }
            if (payloads.contains("payload_current_ip")) {
                ((ProxyViewHolder)holder).bindCurrentIp(((ProxyListItem)getItem(position)).item);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override @NonNull public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int viewType)
    {
        if(viewType == 0) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            Item24hProxyBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.getContext()), R.layout.item_24h_proxy, viewGroup, false);
            binding.getClass();
            return new ProxyViewHolder(this, binding);
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_load_more,
                viewGroup, false);
        // Every view type other than 0 gets a load-more holder.
        return new LoadMoreViewHolder(Objects.requireNonNull(inflate));
    }
}
