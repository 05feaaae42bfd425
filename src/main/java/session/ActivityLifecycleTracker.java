/*
 * Relays two Android activity lifecycle callbacks to a SessionRepository: onActivityPaused calls
 * tracker.pause() and onActivityResumed calls tracker.resume(). The other five callbacks do
 * nothing beyond rejecting a null activity, plus a null bundle on save.
 */
package session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final SessionRepository tracker;

    public ActivityLifecycleTracker(SessionRepository tracker) {
        // getClass() on a null argument throws NullPointerException, so a null repository fails
        // here at construction rather than at the first pause or resume.
        tracker.getClass();
        this.tracker = tracker;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        this.tracker.pause();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        this.tracker.resume();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
