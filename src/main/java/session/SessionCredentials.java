/*
 * Immutable pair of key and value strings; the class also holds one static SessionManager created
 * when the class loads.
 */
package session;

public final class SessionCredentials {
    public static final SessionManager INSTANCE = new SessionManager();
    public final String key;
    public final String value;

    public SessionCredentials(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
