package forceupdate;

/**
 * The update check or the download failed.
 */
public final class NotCheckedState extends UpdateState {
    public static final NotCheckedState INSTANCE = new NotCheckedState();

    private NotCheckedState() {
    }

    public final String toString() {
        return "NotChecked";
    }
}
