/*
 * Shows country rows in a RecyclerView with item diffing: each row gets an optional code label, a
 * flag image loaded asynchronously or a fixed icon for the last-connected option, and a selected
 * or unselected marker. Binds that carry a payload only refresh the marker, leaving text and
 * images in place.
 */
package app.filter.lambda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.CountryItem;
import com.brarerex.android.domain.model.LastConnectedGeolocationKt;

import app.databinding.CountryItemBinding;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CountryAdapter extends ListAdapter {

    /**
     * One diff callback instance, built with argument 1, is shared by every adapter of this type.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(1);
    /**
     * Selection callback supplied by the caller; each holder is built with a reference to this
     * adapter, which exposes it.
     */
    public final Function1 onCountrySelected;

    public CountryAdapter(Function1 onCountrySelected) {
        super(DIFF_CALLBACK);
        this.onCountrySelected = onCountrySelected;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        CountryViewHolder holder = (CountryViewHolder) viewHolder;
        // An empty payload list means a full rebind; any payload is handled as a selection-only
        // change, so the cheaper branch swaps just the marker icon and skips reloading the flag.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CountryItem item = (CountryItem) getItem(position);
            boolean isSelected = item.isSelected();

            CountryItemBinding binding = holder.binding;
            binding.imageFlag.setImageResource(isSelected ? R.drawable.ic_checked_fill : R.drawable.ic_add);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CountryViewHolder holder = (CountryViewHolder) viewHolder;
        CountryItemBinding binding = holder.binding;

        CountryItem item = (CountryItem) getItem(position);
        boolean isSelected = item.isSelected();

        // Store the item in the binding, mark it dirty and request a rebind
        binding.setCountry(item);

        // A blank code (empty or whitespace only) hides the label entirely; otherwise a code such
        // as DE shows as (DE).
        if (StringsKt.isBlank(item.getCountryCode())) {
            binding.textCountryName.setText("");
            holder.binding.textCountryName.setVisibility(View.GONE);
        } else {
            binding.textCountryName.setText("(" + item.getCountryCode() + ")");
            holder.binding.textCountryName.setVisibility(View.VISIBLE);
        }

        // The last-connected entry uses a bundled icon instead of a remote flag.
        if (LastConnectedGeolocationKt.isLastConnectedGeolocationOption(item)) {
            binding.imageCountry.setImageResource(R.drawable.ic_last_location);
        } else {
            ShapeableImageView imageView = binding.imageCountry;
            String flag = item.getFlag();

            // Coil loads the flag in the background and sets it on the view when done; binding
            // does not wait for it.
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
            requestBuilder.data(flag);
            requestBuilder.target(imageView);
            imageLoader.enqueue(requestBuilder.build());
        }

        // Set on every full bind, since a recycled row would otherwise keep the previous item's
        // marker.
        holder.binding.imageFlag.setImageResource(isSelected ? R.drawable.ic_checked_fill : R.drawable.ic_add);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching; RecyclerView adds the row itself.
        CountryItemBinding binding = (CountryItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_country, parent, false);
        return new CountryViewHolder(this, binding);
    }

}
