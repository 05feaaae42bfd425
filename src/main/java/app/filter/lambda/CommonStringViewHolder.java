package app.filter.lambda;

import app.databinding.BaseItemBinding;

import recycler.RecyclerViewHolder;

/**
 * Attaches the click listener once at creation. The position is looked up per click, so recycling
 * needs no rebinding of the listener.
 */
public final class CommonStringViewHolder extends RecyclerViewHolder {
    public final BaseItemBinding binding;

    public CommonStringViewHolder(CommonStringAdapter commonStringAdapter, BaseItemBinding baseItemBinding) {
        super(baseItemBinding.root);
        this.binding = baseItemBinding;
        baseItemBinding.root.setOnClickListener(new ClickHandler(this, 0, commonStringAdapter));
    }
}
