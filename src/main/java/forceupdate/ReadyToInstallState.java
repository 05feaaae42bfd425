/*
 * Update state for a downloaded APK that is ready to install, compared by its file.
 */
package forceupdate;

import java.io.File;

public final class ReadyToInstallState extends UpdateState {
    public final File apkFile;

    public ReadyToInstallState(File file) {
        this.apkFile = file;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyToInstallState)) {
            return false;
        }
        ReadyToInstallState readyToInstallState = (ReadyToInstallState) obj;
        // areEqual tolerates null on either side, unlike hashCode below.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.apkFile, readyToInstallState.apkFile);
    }

    public final int hashCode() {
        // apkFile must be non-null for hashing, although equals accepts null.
        return this.apkFile.hashCode();
    }

    public final String toString() {
        return "ReadyToInstall(apkFile=" + this.apkFile + ")";
    }
}
