/*
 * Holds one filter row's binding and a link back to its adapter; the root of the binding becomes
 * the row view.
 */
package app.filter.lambda;

import app.databinding.AbstractImageTextBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class FilterHolder extends RecyclerView.ViewHolder {

    public final FilterAdapter adapter;
    public final AbstractImageTextBinding binding;

    public FilterHolder(FilterAdapter adapter, AbstractImageTextBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

}
