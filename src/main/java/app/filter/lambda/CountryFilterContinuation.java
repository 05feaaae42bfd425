/*
 * Runs a one-shot coroutine body that filters either the state's country list or its string items
 * by a query, ignoring case, and publishes the result to a flow the state holds. The kind field
 * picks the branch in create, invoke and invokeSuspend alike. invoke builds a fresh copy through
 * create and runs invokeSuspend on it at once; the body never suspends, so the whole filter
 * finishes in that call. Matched countries are reordered by CountryQueryComparator, while string
 * items keep their source order.
 */
package app.filter.lambda;

import com.brarerex.android.domain.model.CommonStringItem;
import com.brarerex.android.domain.model.CountryItem;
import com.brarerex.android.domain.model.Event;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Filters the countries (kind 0) or the strings (other kinds) by the query
 * and publishes the result to the state's flow.
 */
public final class CountryFilterContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the country branch; any other value selects the string-item branch.
     */
    public final int kind;
    public final String query;
    /**
     * Supplies both the source lists and the flows that receive the results; both branches read
     * from it and write to it.
     */
    public final FilterViewModel state;

    /**
     * Arity 2 matches the two-argument invoke of Function2.
     */
    public CountryFilterContinuation(String query, FilterViewModel state, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.query = query;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                FilterViewModel filterState = this.state;
                return new CountryFilterContinuation(this.query, filterState, completion, 0);

            // Any nonzero kind is rebuilt as kind 1, which takes the same default branches, so the
            // copy behaves like the original.
            default:
                FilterViewModel filterState2 = this.state;
                return new CountryFilterContinuation(this.query, filterState2, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;

        switch (kind) {
            case 0:
                // The value returned by invokeSuspend is dropped and Unit is returned, which is
                // what the body returns anyway.
                CountryFilterContinuation countryContinuation = (CountryFilterContinuation) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                countryContinuation.invokeSuspend(unit);
                return unit;

            default:
                CountryFilterContinuation stringContinuation = (CountryFilterContinuation) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                stringContinuation.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                MutableStateFlow countries = this.state.getCountriesState();
                // If result carries a failure, this throws before anything is published.
                ResultKt.throwOnFailure(result);
                String str = this.query;

                // A null or empty query publishes all countries as they are, unsorted. A non-empty
                // query publishes the matches.
                if (str == null || str.length() == 0) {
                    countries.setValue(this.state.getCountries());
                } else {
                    Iterable allCountries = this.state.getCountries();
                    ArrayList filtered = new ArrayList();

                    for (Object filteredCountry : allCountries) {
                        CountryItem country = (CountryItem) filteredCountry;

                        // A country is kept when either its name or its code contains the query,
                        // ignoring case. The name is tested first.
                        if (StringsKt.contains(country.getCountryName(), str, true) || StringsKt.contains(country.getCountryCode(), str, true)) {
                            filtered.add(filteredCountry);
                        }
                    }

                    // Countries whose code contains the query move ahead of the rest, and
                    // sortedWith is stable, so each group keeps its source order. With query "us",
                    // Australia (AU) matches by name only and United States (US) matches by code,
                    // so United States comes first.
                    List sortedResults = CollectionsKt.sortedWith(filtered, new CountryQueryComparator(str, 0));
                    countries.setValue(sortedResults);
                }

                return Unit.INSTANCE;
            default:
                MutableStateFlow strings = this.state.itemsEvent;
                ResultKt.throwOnFailure(result);
                String str2 = this.query;

                // A null or empty query publishes every item, wrapped in Event and SuccessResult
                // just like a filtered result.
                if (str2 == null || str2.length() == 0) {
                    Event success = new Event(new SuccessResult(this.state.getItems()));
                    strings.setValue(success);

                } else {
                    Iterable allStrings = this.state.getItems();
                    ArrayList filtered2 = new ArrayList();

                    for (Object filteredString : allStrings) {
                        CommonStringItem stringItem = (CommonStringItem) filteredString;

                        // Only the item's string is tested, ignoring case.
                        if (StringsKt.contains(stringItem.getString(), str2, true)) {
                            filtered2.add(filteredString);
                        }
                    }

                    // Unlike in the country branch, the matches are not sorted.
                    Event success2 = new Event(new SuccessResult(filtered2));
                    strings.setValue(success2);
                }
                return Unit.INSTANCE;
        }
    }

}
