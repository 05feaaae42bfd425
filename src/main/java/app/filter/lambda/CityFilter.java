/*
 * Filter value holding a list of cities; equality, hashing and text all come from that list alone,
 * so two filters with equal lists in the same order compare equal.
 */
package app.filter.lambda;

import java.util.ArrayList;

public final class CityFilter extends FilterValue {
    public final ArrayList cities;

    public CityFilter(ArrayList arrayList) {
        this.cities = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CityFilter)) {
            return false;
        }
        if (!this.cities.equals(((CityFilter) obj).cities)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.cities.hashCode();
    }

    @Override
    public final String toString() {
        return "City(city=" + this.cities + ")";
    }
}
