package app.startup;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the app is still starting up: true from process start until the container screen is
 * first reached (NavDestinationListener clears it).
 */
public final class StartupState {
    public static final AtomicBoolean inProgress = new AtomicBoolean(true);

    private StartupState() {
    }
}
