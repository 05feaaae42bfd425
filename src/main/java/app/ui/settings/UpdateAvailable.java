/*
 * Marks an update state that carries the available Version, and compares only by that version.
 */
package app.ui.settings;

import com.brarerex.android.domain.model.Version;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAvailable extends UpdateState {
    public final Version version;

    public UpdateAvailable(Version version) {
        super();
        this.version = version;
    }

    @Override
    public String toString() {
        return "UpdateAvailable(version=" + this.version + ')';
    }

    @Override
    public int hashCode() {
        // Equality and hashing both depend only on version, so two instances for equal versions
        // compare equal and hash alike; a null version makes hashCode throw.
        return this.version.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateAvailable) && Intrinsics.areEqual(this.version, ((UpdateAvailable) obj).version);
    }
}
