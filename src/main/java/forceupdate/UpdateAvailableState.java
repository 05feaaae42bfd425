/*
 * Update state for a newer version that is offered, together with whether installing it is
 * mandatory, compared by value.
 */
package forceupdate;

import com.brarerex.android.domain.model.Version;

public final class UpdateAvailableState extends UpdateState {
    public final boolean isForce;
    public final Version version;

    public UpdateAvailableState(Version version, boolean isForce) {
        this.version = version;
        this.isForce = isForce;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateAvailableState)) {
            return false;
        }
        UpdateAvailableState updateAvailableState = (UpdateAvailableState) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.version, updateAvailableState.version) && this.isForce == updateAvailableState.isForce;
    }

    public final int hashCode() {
        // Needs a non-null version even though equals accepts null; with version hash h and
        // isForce false the result is 31h + 1237.
        return Boolean.hashCode(this.isForce) + (this.version.hashCode() * 31);
    }

    public final String toString() {
        return "UpdateAvailable(version=" + this.version + ", isForce=" + this.isForce + ")";
    }
}
