/*
 * Holds the binding for one string row and gives its root a kind-0 ClickHandler, which finds the
 * clicked item through the adapter passed in.
 */
package app.filter.lambda;

import app.databinding.BaseItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CommonStringViewHolder extends RecyclerView.ViewHolder {
    public final BaseItemBinding binding;

    public CommonStringViewHolder(CommonStringAdapter commonStringAdapter, BaseItemBinding baseItemBinding) {
        super(baseItemBinding.getRoot());
        this.binding = baseItemBinding;
        baseItemBinding.getRoot().setOnClickListener(new ClickHandler(this, 0, commonStringAdapter));
    }
}
