/*
 * Filter value holding a list of countries; equals, hashCode and toString depend only on that
 * list, so equal lists in the same order give equal filters.
 */
package app.filter.lambda;

import java.util.ArrayList;

public final class CountryFilter extends FilterValue {
    public final ArrayList countries;

    public CountryFilter(ArrayList arrayList) {
        this.countries = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryFilter)) {
            return false;
        }
        if (!this.countries.equals(((CountryFilter) obj).countries)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.countries.hashCode();
    }

    @Override
    public final String toString() {
        return "Country(countries=" + this.countries + ")";
    }
}
