package app.auth.sync;

import app.databinding.ItemBaseBinding;

import recycler.RecyclerViewHolder;

/**
 * Keeps the adapter so binding can read its icon cache and current split mode.
 */
public final class AppViewHolder extends RecyclerViewHolder {
    public final AppListAdapter adapter;
    public final ItemBaseBinding binding;
    public AppViewHolder(AppListAdapter adapter, ItemBaseBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
