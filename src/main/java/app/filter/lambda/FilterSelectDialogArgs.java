/*
 * Carries one optional navigation argument, keyResult, which is read from a Bundle; equality,
 * hashing and printing all depend on that value alone.
 */
package app.filter.lambda;

import android.os.Bundle;

public final class FilterSelectDialogArgs implements androidx.navigation.NavArgs {
    public final String keyResult;

    public FilterSelectDialogArgs(String str) {
        this.keyResult = str;
    }

    public static final FilterSelectDialogArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(FilterSelectDialogArgs.class.getClassLoader());
        // A missing key gives null instead of an exception, the same as a key stored with a null
        // value.
        String str = bundle.containsKey("keyResult") ? bundle.getString("keyResult") : null;

        return new FilterSelectDialogArgs(str);
}

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FilterSelectDialogArgs)) {
            return false;
        }

        FilterSelectDialogArgs filterSelectDialogArgs = (FilterSelectDialogArgs) obj;

        // If the keyResult is not equal
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.keyResult, filterSelectDialogArgs.keyResult)) {
            return false;
        }

        // All checks pass
        return true;
    }

    public final int hashCode() {
        String str = this.keyResult;

        // A null keyResult hashes to 0, which is consistent with equals treating two nulls as
        // equal.
        return str == null ? 0 : str.hashCode();

    }

    public final String toString() {
        return "FilterSelectDialogArgs(keyResult=" + this.keyResult + ")";
    }

}
