/*
 * Carries the arguments of the force-update screen, a Version and an isForce flag, and packs them
 * into a Bundle under the keys "version" and "isForce"; equality, hashing and the text form cover
 * both values.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import com.brarerex.android.domain.model.Version;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ForceUpdateArgs {
   public final Version version;
   public final boolean isForce;

   public ForceUpdateArgs(Version version, boolean isForce) {
      this.version = version;
      this.isForce = isForce;
   }

   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      // The choice is made from Version's declared class, not from the runtime object, so it comes
      // out the same on every call. If Version is neither Parcelable nor Serializable, every call
      // throws.
      if (Parcelable.class.isAssignableFrom(Version.class)) {
         bundle.putParcelable("version", (Parcelable) (Object) this.version);
      } else {
         if (!Serializable.class.isAssignableFrom(Version.class)) {
            throw new IllegalArgumentException(Version.class.getName()
                  .concat(" must implement Parcelable or Serializable or must be an Enum."));
         }

         bundle.putSerializable("version", (Serializable) this.version);
      }

      bundle.putBoolean("isForce", this.isForce);
      return bundle;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ForceUpdateArgs) {
            ForceUpdateArgs args = (ForceUpdateArgs) other;
            return Intrinsics.areEqual(this.version, args.version) && this.isForce == args.isForce;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      Version version = this.version;
      int versionHash;
      if (version == null) {
         versionHash = 0;
      } else {
         versionHash = version.hashCode();
      }

      // A null version counts as 0, so for example (null, true) hashes to 0 * 31 + 1231 = 1231.
      // This matches equals, which treats two null versions as equal.
      return versionHash * 31 + Boolean.hashCode(this.isForce);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("GoToForceUpdateBottomSheet(version=");
      builder.append(this.version);
      builder.append(", isForce=");
      builder.append(this.isForce);
      builder.append(")");
      return builder.toString();
   }
}
