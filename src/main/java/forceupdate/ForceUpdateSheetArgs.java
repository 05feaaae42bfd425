/*
 * Typed navigation arguments for the update sheet, holding the target version and whether the
 * update is mandatory, rebuilt from a Bundle and compared by value.
 */
package forceupdate;

import android.os.Bundle;
import android.os.Parcelable;

import com.brarerex.android.domain.model.Version;

import java.io.Serializable;

public final class ForceUpdateSheetArgs implements androidx.navigation.NavArgs {
    public final boolean isForce;
    public final Version version;

    public ForceUpdateSheetArgs(Version version, boolean isForce) {
        this.version = version;
        this.isForce = isForce;
    }

    /**
     * Requires a "version" entry and throws without one. "isForce" is optional and defaults
     * to false.
     */
    public static final ForceUpdateSheetArgs fromBundle(Bundle bundle) {
        // Acts as a null check, so a null bundle throws NullPointerException.
        bundle.getClass();
        // Gives the bundle this class's loader so that a Parcelable Version can be unmarshalled.
        bundle.setClassLoader(ForceUpdateSheetArgs.class.getClassLoader());
        if (!bundle.containsKey("version")) {
            throw new IllegalArgumentException("Required argument \"version\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(Version.class) && !Serializable.class.isAssignableFrom(Version.class)) {
            throw new UnsupportedOperationException(Version.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            // A key that is present but mapped to null gives a null version rather than an
            // exception.
            return new ForceUpdateSheetArgs((Version) bundle.get("version"), bundle.containsKey("isForce") ? bundle.getBoolean("isForce") : false);
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForceUpdateSheetArgs)) {
            return false;
        }
        ForceUpdateSheetArgs forceUpdateSheetArgs = (ForceUpdateSheetArgs) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.version, forceUpdateSheetArgs.version) && this.isForce == forceUpdateSheetArgs.isForce;
    }

    public final int hashCode() {
        Version version = this.version;
        // A null version counts as 0; with isForce true and no version the result is
        // Boolean.hashCode(true) = 1231.
        return Boolean.hashCode(this.isForce) + ((version == null ? 0 : version.hashCode()) * 31);
    }

    public final String toString() {
        return "ForceUpdateBottomSheetArgs(version=" + this.version + ", isForce=" + this.isForce + ")";
    }
}
