/*
 * Wraps a list of chosen zip codes as a filter value compared by contents.
 */
package app.filter.lambda;

import java.util.ArrayList;

public final class ZipFilter extends FilterValue {

    public final ArrayList zip;

    public ZipFilter(ArrayList zip) {
        this.zip = zip;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof ZipFilter && zip.equals(((ZipFilter) other).zip);
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: equal lists give equal hashes, so instances work as map keys and in
        // sets.
        return zip.hashCode();
    }

    @Override
    public String toString() {
        return "Zip(zip=" + this.zip + ")";
    }


}
