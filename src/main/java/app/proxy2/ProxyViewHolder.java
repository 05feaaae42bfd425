/*
 * Holds one proxy row's binding and redraws its selection state from the owning adapter's
 * selectedId.
 */
package app.proxy2;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.ProxyItem;

import app.databinding.ItemProxyBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyViewHolder extends RecyclerView.ViewHolder {

    public final ProxyListAdapter adapter;
    public final ItemProxyBinding binding;

    public ProxyViewHolder(ProxyListAdapter adapter, ItemProxyBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void updateSelection(ProxyItem proxyItem) {
        ItemProxyBinding itemProxyBinding = this.binding;
        // areEqual is null-safe, so a null selectedId matches only an item whose id is also null.
        boolean isSelected = Intrinsics.areEqual(proxyItem.getId(), this.adapter.selectedId);
        // The background follows selection alone, regardless of online state.
        int backgroundRes = isSelected ? R.drawable.bg_white3_stroke_green_corners_12dp : R.drawable.bg_white3_stroke_white10_corners_12dp;
        itemProxyBinding.getRoot().setBackgroundResource(backgroundRes);
        boolean isOnline = proxyItem.isOnline();
        int checkboxRes = R.drawable.bg_checkbox_selected;
        // Offline wins over selection: an offline row gets the disabled checkbox even if selected,
        // while online rows get the selected or plain checkbox.
        if (!isOnline) {
            checkboxRes = R.drawable.ic_checkbox_disable;
        } else if (!isSelected) {
            checkboxRes = R.drawable.bg_checkbox;
        }
        itemProxyBinding.checkbox.setBackgroundResource(checkboxRes);
    }
}
