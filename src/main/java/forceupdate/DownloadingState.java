/*
 * Immutable update state for a download in progress: progress in thousandths, the file or URL
 * name, and whether the update is forced, compared by value.
 */
package forceupdate;

public final class DownloadingState extends UpdateState {
    public final String fileName;
    public final boolean isForce;
    /**
     * UpdateButtonListener publishes -1 here before any progress arrives.
     */
    public final int permille;

    public DownloadingState(int permille, String fileName, boolean isForce) {
        this.permille = permille;
        this.fileName = fileName;
        this.isForce = isForce;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingState)) {
            return false;
        }
        DownloadingState downloadingState = (DownloadingState) obj;
        // fileName must be non-null on the receiver, because its equals is called directly.
        return this.permille == downloadingState.permille && this.fileName.equals(downloadingState.fileName) && this.isForce == downloadingState.isForce;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isForce) + app.util.ObjectFormat.addHash(Integer.hashCode(this.permille) * 31, 31, this.fileName);
    }

    public final String toString() {
        return "Downloading(permille=" + this.permille + ", fileName=" + this.fileName + ", isForce=" + this.isForce + ")";
    }
}
