package state;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether a logged-in session is active; cleared on logout and on session expiry.
 */
public final class SessionFlag {
    public static final AtomicBoolean value = new AtomicBoolean(false);

    private SessionFlag() {
    }
}
