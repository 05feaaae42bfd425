package app.filter.lambda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.CountryItem;
import com.brarerex.android.domain.model.LastConnectedGeolocationKt;

import app.databinding.CountryItemBinding;
import databinding.CountryItemBindingImpl;

import y1.h1_2;

import java.util.List;

/**
 * Country rows for the filter dialog. Each row shows a flag or the last-location icon, the code in
 * brackets, and a selected or add marker.
 */
public final class CountryAdapter extends y1.d0_2 {

    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(1);
    public final ma.l_2 onCountrySelected;

    public CountryAdapter(ma.l_2 onCountrySelected) {
        super(DIFF_CALLBACK);
        this.onCountrySelected = onCountrySelected;
    }

    /**
     * An empty payload list means a full rebind. Any payload only swaps the selection icon, so the
     * flag image is not loaded again.
     */
    @Override
    public final void g(h1_2 viewHolder, int position, List payloads) {
        CountryViewHolder holder = (CountryViewHolder) viewHolder;
        if (payloads.isEmpty()) {
            f(holder, position);
        } else {
            CountryItem item = (CountryItem) m(position);
            boolean isSelected = item.isSelected();

            CountryItemBinding binding = holder.binding;
            binding.imageFlag.setImageResource(isSelected ? R.drawable.ic_checked_fill : R.drawable.ic_add);
        }
    }

    @Override
    public final void f(h1_2 viewHolder, int position) {
        CountryViewHolder holder = (CountryViewHolder) viewHolder;
        CountryItemBinding binding = holder.binding;

        CountryItem item = (CountryItem) m(position);
        boolean isSelected = item.isSelected();

        // Store the item in the binding, mark it dirty and request a rebind
        CountryItemBindingImpl bindingImpl = (CountryItemBindingImpl) binding;
        bindingImpl.item = item;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        synchronized (bindingImpl) {}
        bindingImpl.g();

        // When this check on the code passes, the label is cleared and hidden. Otherwise a code
        // such as "DE" is shown as "(DE)".
        if (va.k_2.H0(item.getCountryCode())) {
            binding.textCountryName.setText("");
            holder.binding.textCountryName.setVisibility(View.GONE);
        } else {
            binding.textCountryName.setText("(" + item.getCountryCode() + ")");
            holder.binding.textCountryName.setVisibility(View.VISIBLE);
        }

        // The last-connected option has no flag of its own, so it gets a fixed icon and
        // item.getFlag() is never loaded.
        if (LastConnectedGeolocationKt.isLastConnectedGeolocationOption(item)) {
            binding.imageCountry.setImageResource(R.drawable.ic_last_location);
        } else {
            ShapeableImageView imageView = binding.imageCountry;
            String flag = item.getFlag();

            m2.s_2 imageLoader = m2.u_2.a(imageView.getContext());
            t5.m_2 requestBuilder = new t5.m_2(imageView.getContext());
            requestBuilder.c = flag;
            y2.h_2.b(requestBuilder, imageView);
            imageLoader.b(requestBuilder.b());
        }

        // This is set on every full bind so a recycled view never keeps the previous row's marker.
        holder.binding.imageFlag.setImageResource(isSelected ? R.drawable.ic_checked_fill : R.drawable.ic_add);
    }

    @Override
    public final h1_2 h(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CountryItemBinding binding = (CountryItemBinding) t0.c_2.b(inflater, R.layout.item_country, parent, false);
        return new CountryViewHolder(this, binding);
    }

}
