/*
 * Tracks foreground presence through the lifecycle callbacks. Only onActivityStarted and
 * onActivityStopped change the count; every other callback is empty.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the started activities of the process, so activeCount > 0 means the app is in the
 * foreground.
 */
public final class ConnectionCounters implements Application.ActivityLifecycleCallbacks {
    public static final ConnectionCounters INSTANCE = new ConnectionCounters();
    /**
     * When moving from one activity to the next, the new one starts before the old one stops. The
     * count goes 1, 2, 1 and never reaches 0 during the switch.
     */
    public static final AtomicInteger activeCount = new AtomicInteger(0);

    private ConnectionCounters() {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Static and atomic, so callers read the count without the instance.
        activeCount.incrementAndGet();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activeCount.decrementAndGet();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
