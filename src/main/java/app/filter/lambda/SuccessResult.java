/*
 * Success variant of LoadResult holding a list, with equality, hash and text taken from that list
 * alone.
 */
package app.filter.lambda;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends LoadResult {
    public final List result;

    public SuccessResult(List result) {
        // getClass on a null list throws NullPointerException, so a null result is rejected at
        // construction.
        result.getClass();
        this.result = result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, ((SuccessResult) obj).result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(result=" + this.result + ")";
    }
}
