/*
 * Filter value holding a list of ISPs; equality, hash and text come only from that list, so
 * filters with equal lists in the same order are equal.
 */
package app.filter.lambda;

import java.util.ArrayList;

public final class IspFilter extends FilterValue {
    public final ArrayList isps;

    public IspFilter(ArrayList arrayList) {
        this.isps = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IspFilter)) {
            return false;
        }
        if (!this.isps.equals(((IspFilter) obj).isps)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.isps.hashCode();
    }

    @Override
    public final String toString() {
        return "Isp(isp=" + this.isps + ")";
    }
}
