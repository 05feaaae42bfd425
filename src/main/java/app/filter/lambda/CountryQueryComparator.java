package app.filter.lambda;

import com.brarerex.android.domain.model.CountryItem;

import java.util.Comparator;

/** Orders countries whose code contains the query (ignoring case) before the others. */
public final class CountryQueryComparator implements Comparator {
    /**
     * Both values of order compare the same way, so passing anything other than 0 does not change
     * the result.
     */
    public final int order;
    public final String query;

    public CountryQueryComparator(String query, int order) {
        this.order = order;
        this.query = query;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.order) {
            case 0:
                String countryCode = ((CountryItem) first).getCountryCode();
                String query = this.query;

                // Each side becomes 0 when va.k_2.A0 holds for its code and 1 otherwise, so the
                // side where it holds carries the lower flag.
                return a.a_2.k(!va.k_2.A0(countryCode, query, true) ? 1 : 0, !va.k_2.A0(((CountryItem) second).getCountryCode(), query, true) ? 1 : 0);
            default:
                String countryCode2 = ((CountryItem) first).getCountryCode();
                String query2 = this.query;

                return a.a_2.k(!va.k_2.A0(countryCode2, query2, true) ? 1 : 0, !va.k_2.A0(((CountryItem) second).getCountryCode(), query2, true) ? 1 : 0);
        }
    }
}
