/*
 * Holds one list row: its data binding for the app row layout and the adapter that created it.
 * Binding reads the adapter's split mode through this holder.
 */
package app.auth.sync;

import app.databinding.ItemBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final AppListAdapter adapter;
    public final ItemBaseBinding binding;
    public AppViewHolder(AppListAdapter adapter, ItemBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
