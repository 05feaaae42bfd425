package app.filter.lambda;

import app.databinding.AbstractImageTextBinding;
import y1.h1_2;

/**
 * Keeps the owning adapter so that click handlers created during bind can reach it.
 */
public final class FilterHolder extends h1_2 {

    public final FilterAdapter adapter;
    public final AbstractImageTextBinding binding;

    public FilterHolder(FilterAdapter adapter, AbstractImageTextBinding binding) {
        super(binding.d);
        this.adapter = adapter;
        this.binding = binding;
    }

}
