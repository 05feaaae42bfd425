package forceupdate;

/**
 * Nothing known yet: no update recorded and no check finished.
 */
public final class IdleState extends UpdateState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }

    public final String toString() {
        return "Idle";
    }
}
