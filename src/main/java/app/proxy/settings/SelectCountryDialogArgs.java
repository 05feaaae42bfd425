/*
 * Navigation arguments for the select country dialog. They hold a country code that may be null,
 * with value equality on that code.
 */
package app.proxy.settings;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class SelectCountryDialogArgs implements NavArgs {
    public final String countryCode;

    public SelectCountryDialogArgs(String str) {
        this.countryCode = str;
    }

    public static final SelectCountryDialogArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(SelectCountryDialogArgs.class.getClassLoader());
        // A missing key and a key stored with null both give null. This is the key
        // ProxySettingsFragment writes when it opens the dialog.
        String string = bundle.containsKey("countryCode") ? bundle.getString("countryCode"):null;
        return new SelectCountryDialogArgs(string);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectCountryDialogArgs)) {
            return false;
        }
        SelectCountryDialogArgs args = (SelectCountryDialogArgs) other;
        return Intrinsics.areEqual(this.countryCode,args.countryCode);
    }

    @Override
    public final int hashCode() {
        String str = this.countryCode;
        // A null code hashes to 0, matching equals, which treats two null codes as equal.
        return str == null ? 0:str.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectCountryDialogArgs(countryCode=" + this.countryCode + ")";

    }
}
