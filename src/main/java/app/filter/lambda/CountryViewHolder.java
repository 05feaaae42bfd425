package app.filter.lambda;

import app.databinding.CountryItemBinding;

import recycler.RecyclerViewHolder;

/**
 * Attaches the click listener once at creation. The position is looked up per click, so recycled
 * holders keep working.
 */
public final class CountryViewHolder extends RecyclerViewHolder {
    public final CountryItemBinding binding;

    public CountryViewHolder(CountryAdapter countryAdapter, CountryItemBinding countryItemBinding) {
        super(countryItemBinding.root);
        this.binding = countryItemBinding;
        countryItemBinding.root.setOnClickListener(new ClickHandler(this, 1, countryAdapter));
    }
}
