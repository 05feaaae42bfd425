package app.filter.lambda;

import com.brarerex.android.domain.model.CountryItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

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

                // Each side becomes 0 when its code contains the query and 1 otherwise, so the
                // side where it holds carries the lower flag.
                return ComparisonsKt.compareValues(!StringsKt.contains(countryCode, query, true) ? 1 : 0, !StringsKt.contains(((CountryItem) second).getCountryCode(), query, true) ? 1 : 0);
            default:
                String countryCode2 = ((CountryItem) first).getCountryCode();
                String query2 = this.query;

                return ComparisonsKt.compareValues(!StringsKt.contains(countryCode2, query2, true) ? 1 : 0, !StringsKt.contains(((CountryItem) second).getCountryCode(), query2, true) ? 1 : 0);
        }
    }
}
