package state;

/**
 * Stand-in: process-wide slot NiceApplication.onCreate fills; nothing in the project reads it.
 */
public final class AppEnvironmentHolder {
    public static volatile AppEnvironment environment;

    private AppEnvironmentHolder() {
    }
}
