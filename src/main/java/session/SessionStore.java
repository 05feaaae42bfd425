package session;

/**
 * Result held for the signed-in session; dropped when the session ends (logout or expiry).
 */
public final class SessionStore {
    public static Object pendingResult;
}
