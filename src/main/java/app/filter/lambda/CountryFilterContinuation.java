package app.filter.lambda;

import com.brarerex.android.domain.model.CommonStringItem;
import com.brarerex.android.domain.model.CountryItem;
import com.brarerex.android.domain.model.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the countries (kind 0) or the strings (other kinds) by the query
 * and publishes the result to the state's flow.
 */
public final class CountryFilterContinuation extends da.h_2 implements ma.p_2 {
    /**
     * Kind 0 filters countries. Every other kind filters strings.
     */
    public final int kind;
    public final String query;
    public final FilterState state;

    public CountryFilterContinuation(String query, FilterState state, ba.d_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.query = query;
        this.state = state;
    }

    @Override
    public final ba.d_2 create(Object value, ba.d_2 completion) {
        switch (this.kind) {
            case 0:
                FilterState filterState = this.state;
                return new CountryFilterContinuation(this.query, filterState, completion, 0);

            default:
                FilterState filterState2 = this.state;
                // Any non-zero kind is rebuilt as 1, which still takes the strings branch.
                return new CountryFilterContinuation(this.query, filterState2, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        ya.s_2 coroutineScope = (ya.s_2) scope;
        ba.d_2 continuation = (ba.d_2) completion;

        switch (kind) {
            case 0:
                CountryFilterContinuation countryContinuation = (CountryFilterContinuation) create(coroutineScope, continuation);
                x9.y_2 unit = x9.y_2.a;
                countryContinuation.invokeSuspend(unit);
                return unit;

            default:
                CountryFilterContinuation stringContinuation = (CountryFilterContinuation) create(coroutineScope, continuation);
                x9.y_2 unit2 = x9.y_2.a;
                stringContinuation.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                bb.k0_2 countries = this.state.countries;
                x9.a_2.d(result);
                String str = this.query;

                // A null or empty query publishes allCountries as they are, unsorted and through
                // P. A non-empty query publishes through Q instead.
                if (str == null || str.length() == 0) {
                    countries.P(this.state.allCountries);
                } else {
                    Iterable allCountries = this.state.allCountries;
                    ArrayList filtered = new ArrayList();

                    for (Object filteredCountry : allCountries) {
                        CountryItem country = (CountryItem) filteredCountry;

                        // A country is kept when either its name or its code passes va.k_2.A0 with
                        // the query and true. The name is tested first.
                        if (va.k_2.A0(country.getCountryName(), str, true) || va.k_2.A0(country.getCountryCode(), str, true)) {
                            filtered.add(filteredCountry);
                        }
                    }

                    // Kept countries are ordered with CountryQueryComparator order 0, which ranks
                    // them by their code only.
                    List sortedResults = y9.i.R(filtered, new CountryQueryComparator(str, 0));
                    countries.Q(null, sortedResults);
                }

                return x9.y_2.a;
            default:
                bb.k0_2 strings = this.state.strings;
                x9.a_2.d(result);
                String str2 = this.query;

                if (str2 == null || str2.length() == 0) {
                    // Even the unfiltered list is wrapped in Event and SuccessResult, so observers
                    // of strings get one shape on both paths. This differs from the countries
                    // branch above.
                    Event success = new Event(new SuccessResult(this.state.allStrings));
                    strings.Q(null, success);

                } else {
                    Iterable allStrings = this.state.allStrings;
                    ArrayList filtered2 = new ArrayList();

                    for (Object filteredString : allStrings) {
                        CommonStringItem stringItem = (CommonStringItem) filteredString;

                        // Only getString() is tested against the query. Unlike the countries
                        // branch, the result is not sorted.
                        if (va.k_2.A0(stringItem.getString(), str2, true)) {
                            filtered2.add(filteredString);
                        }
                    }

                    Event success2 = new Event(new SuccessResult(filtered2));
                    strings.Q(null, success2);
                }
                return x9.y_2.a;
        }
    }

}
