package app.proxy.settings;

import android.os.Bundle;

import na.k_2;
import o1.f_2;
import t1.a_2;

public final class SelectCountryDialogArgs implements f_2 {
    public final String countryCode;

    public SelectCountryDialogArgs(String str) {
        this.countryCode = str;
    }

    public static final SelectCountryDialogArgs fromBundle(Bundle bundle) {
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(SelectCountryDialogArgs.class.getClassLoader());
        // A missing key and a key stored with null both give a null countryCode. Null is what the
        // settings screen sends when no country is chosen.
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
        return k_2.a(this.countryCode,args.countryCode);
    }

    @Override
    public final int hashCode() {
        String str = this.countryCode;
        // A null code hashes to 0.
        return str == null ? 0:str.hashCode();
    }

    @Override
    public final String toString() {
        return a_2.p("SelectCountryDialogArgs(countryCode=", this.countryCode, ")");
    }
}
