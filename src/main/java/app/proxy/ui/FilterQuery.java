/*
 * An immutable filter for the favorites request: six optional strings, where country, state, city,
 * ISP and ZIP may each hold several values joined with commas. splitValues and join convert
 * between those strings and lists, combinedValues flattens them for the chips, and value-based
 * equals and hashCode let load tell a new filter from the applied one.
 */
package app.proxy.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FilterQuery {

    public final String countryCode;
    public final String state;
    public final String city;
    public final String isp;
    public final String zipCode;
    public final String ip;

    /**
     * All fields null, meaning no filter; two such instances are equal.
     */
    public FilterQuery() {
        this(null, null, null, null, null, null);
    }

    public FilterQuery(String countryCode, String state, String city, String isp, String zipCode, String ip) {
        this.countryCode = countryCode;
        this.state = state;
        this.city = city;
        this.isp = isp;
        this.zipCode = zipCode;
        this.ip = ip;
    }

    /**
     * Splits on "," and trims each part: " US, CA" gives [US, CA]. null gives an empty list, but
     * an empty string gives one empty element, and "US,,CA" keeps an empty middle value.
     */
    public static List splitValues(String name) {
        if (name != null) {
            Iterable parts = StringsKt.split(name, new String[]{","}, false, 0);

            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (Iterator iterator = parts.iterator(); iterator.hasNext();) {
                arrayList.add(StringsKt.trim((String) iterator.next()).toString());
            }
            return arrayList;
        }
        return CollectionsKt.emptyList();

    }

    /**
     * The reverse of splitValues: the values joined with "," for a request, or null when there are
     * none.
     */
    public static String join(List values) {
        // limit -1 means no truncation, so "..." is never added; no space is inserted, and since
        // splitValues trims, the two round-trip.
        return values.isEmpty() ? null : CollectionsKt.joinToString(values, ",", "", "", -1, "...", null);
    }

    /**
     * Order is countries, states, cities, ISPs, then ZIP codes, the order the chips take in
     * selectedFiltersFlow; null fields add nothing.
     */
    public final ArrayList combinedValues() {
        List countries = splitValues(this.countryCode);
        List states = splitValues(this.state);
        List cities = splitValues(this.city);

        List isps = splitValues(this.isp);
        List zipCodes = splitValues(this.zipCode);

        // The casts hold because Kotlin's plus on a collection returns a new ArrayList.
        ArrayList merged = (ArrayList) CollectionsKt.plus(countries, states);
        merged = (ArrayList) CollectionsKt.plus(merged, cities);

        merged = (ArrayList) CollectionsKt.plus(merged, isps);
        merged = (ArrayList) CollectionsKt.plus(merged, zipCodes);

        return merged;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same = false;
        if (obj instanceof FilterQuery) {

            // Fields are compared null-safely, so null equals null but differs from an empty
            // string.
            if (Intrinsics.areEqual(this.countryCode, ((FilterQuery) obj).countryCode)) {
                if (Intrinsics.areEqual(this.state, ((FilterQuery) obj).state)) {
                    if (Intrinsics.areEqual(this.city, ((FilterQuery) obj).city)) {
                        if (Intrinsics.areEqual(this.isp, ((FilterQuery) obj).isp)) {
                            if (Intrinsics.areEqual(this.zipCode, ((FilterQuery) obj).zipCode)) {
                                if (Intrinsics.areEqual(this.ip, ((FilterQuery) obj).ip)) {
                                    same = true;
                                }
                            }
                        }
                    }
                }
            }
        } else if (this == obj) {
            same = true;
        }

        return same;
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, in line with equals treating two nulls as equal.
        int countryHash = this.countryCode == null ? 0 : this.countryCode.hashCode();
        int stateHash = this.state == null ? 0 : this.state.hashCode();
        int cityHash = this.city == null ? 0 : this.city.hashCode();
        int ispHash = this.isp == null ? 0 : this.isp.hashCode();
        int zipHash = this.zipCode == null ? 0 : this.zipCode.hashCode();
        int ipHash = this.ip == null ? 0 : this.ip.hashCode();

        // A 31-multiplier fold in field order; e.g. with only countryCode set the result is
        // countryHash times 31 to the fifth power, with int overflow wrapping.
        return (31
                * (31 * (31 * (31 * (31 * countryHash + stateHash) + cityHash) + ispHash) + zipHash) + ipHash);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FilterQueryParams(countryCode=")
                .append(this.countryCode);
        sb.append(", state=").append(this.state)
                .append(", city=")
                .append(this.city)
                .append(", isp=")
                .append(this.isp);
        sb.append(", zipCode=")
                .append(this.zipCode)
                .append(", ip=");
        StringBuilder sb2 = sb.append(this.ip)
                .append(")");

        return sb2.toString();
    }
}
