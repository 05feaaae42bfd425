/*
 * Holds the four required navigation arguments for the two-factor screen: the verifyList array and
 * the email, access and refresh strings. fromBundle reads them from a Bundle and rejects any that
 * are missing or null. equals, hashCode and toString cover all four values.
 */
package twofa;

import android.os.Bundle;

import app.util.ObjectFormat;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class TwoFAFragmentArgs implements androidx.navigation.NavArgs {
    public final String[] verifyList;
    public final String email;
    public final String access;
    public final String refresh;

    public TwoFAFragmentArgs(String email, String access, String refresh, String[] verifyList) {
        this.verifyList = verifyList;
        this.email = email;
        this.access = access;
        this.refresh = refresh;
    }

    /**
     * Checks run in the order verifyList, email, access, refresh. The first key that is missing or
     * null throws IllegalArgumentException with its message.
     */
    public static final TwoFAFragmentArgs fromBundle(Bundle bundle) {
        String[] strArr;
        // A null bundle throws NullPointerException here, before any key is read.
        bundle.getClass();
        // The class loader is set first so that reading from the Bundle uses this app's classes.
        bundle.setClassLoader(TwoFAFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("verifyList")) {
            strArr = bundle.getStringArray("verifyList");
            // A key that is present but holds null is rejected separately from an absent key, with
            // its own message.
            if (strArr == null) {
                Intrinsics.throwIllegalArgument("Argument \"verifyList\" is marked as non-null but was passed a null value.");
                // throwIllegalArgument throws IllegalArgumentException, so none of these return
                // null lines runs, and fromBundle never returns null.
                return null;
            }
        } else {
            Intrinsics.throwIllegalArgument("Required argument \"verifyList\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (!bundle.containsKey("email")) {
            Intrinsics.throwIllegalArgument("Required argument \"email\" is missing and does not have an android:defaultValue");
            return null;
        }
        String string = bundle.getString("email");
        if (string == null) {
            Intrinsics.throwIllegalArgument("Argument \"email\" is marked as non-null but was passed a null value.");
            return null;
        }
        if (!bundle.containsKey("access")) {
            Intrinsics.throwIllegalArgument("Required argument \"access\" is missing and does not have an android:defaultValue");
            return null;
        }
        String string2 = bundle.getString("access");
        if (string2 == null) {
            Intrinsics.throwIllegalArgument("Argument \"access\" is marked as non-null but was passed a null value.");
            return null;
        }
        if (!bundle.containsKey("refresh")) {
            Intrinsics.throwIllegalArgument("Required argument \"refresh\" is missing and does not have an android:defaultValue");
            return null;
        }
        String string3 = bundle.getString("refresh");
        if (string3 != null) {
            // The constructor takes email, access and refresh first and the array last, which
            // differs from the order in which they are checked.
            return new TwoFAFragmentArgs(string, string2, string3, strArr);
        }
        Intrinsics.throwIllegalArgument("Argument \"refresh\" is marked as non-null but was passed a null value.");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TwoFAFragmentArgs)) {
            return false;
        }
        TwoFAFragmentArgs twoFAFragmentArgs = (TwoFAFragmentArgs) obj;
        return this.verifyList.equals(twoFAFragmentArgs.verifyList) && this.email.equals(twoFAFragmentArgs.email) && this.access.equals(twoFAFragmentArgs.access) && this.refresh.equals(twoFAFragmentArgs.refresh);
    }

    @Override
    public final int hashCode() {
        // The hash starts from Arrays.hashCode(verifyList) times 31. email and then access are
        // folded in through ObjectFormat.addHash with 31, and refresh's hash is added last.
        return this.refresh.hashCode() + ObjectFormat.addHash(ObjectFormat.addHash(Arrays.hashCode(this.verifyList) * 31, 31, this.email), 31, this.access);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the array's elements, not its identity.
        return "TwoFAFragmentArgs(verifyList=" + Arrays.toString(this.verifyList) + ", email=" + this.email + ", access=" + this.access + ", refresh=" + this.refresh + ")";
    }
}
