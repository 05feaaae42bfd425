/*
 * Holds the binding for one country row and gives its root a kind-1 ClickHandler, which finds the
 * clicked item through the adapter passed in.
 */
package app.filter.lambda;

import app.databinding.CountryItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final CountryItemBinding binding;

    public CountryViewHolder(CountryAdapter countryAdapter, CountryItemBinding countryItemBinding) {
        super(countryItemBinding.getRoot());
        this.binding = countryItemBinding;
        countryItemBinding.getRoot().setOnClickListener(new ClickHandler(this, 1, countryAdapter));
    }
}
