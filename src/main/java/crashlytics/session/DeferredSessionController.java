/*
 * Forwards logger, session-open and enabled queries to a delegate held in an atomic reference,
 * which may be filled later. Until a delegate is present, the queries return the default logger or
 * false. Opening a native session is deferred by handing the provider a task built from the
 * session id, start time and data. The constructor registers a c5.a_2 callback that carries this
 * controller with the provider.
 */
package crashlytics.session;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import l6.p_2;

import m3.j_2;

import n7.d_2;

import u6.k1_2;

public final class DeferredSessionController {
    public static final CrashlyticsLogger DEFAULT_LOGGER = new CrashlyticsLogger();
    public final AtomicReference delegate;
    public final p_2 provider;

    public DeferredSessionController(p_2 provider) {
        // A null reference means no delegate yet; the query methods check for that case.
        this.delegate = new AtomicReference<>(null);
        this.provider = provider;
        provider.a(new c5.a_2(11, this));
    }

    public final CrashlyticsLogger getLogger() {
        Object current = this.delegate.get();
        // Each query reads the reference once, so a delegate set concurrently is seen only by
        // later calls.
        return current == null ? DEFAULT_LOGGER : ((DeferredSessionController) current).getLogger();
    }

    public final boolean isSessionOpen() {
        DeferredSessionController deferredSessionController = (DeferredSessionController) this.delegate.get();
        return deferredSessionController != null && deferredSessionController.isSessionOpen();
    }

    public final boolean isCrashlyticsEnabled() {
        DeferredSessionController deferredSessionController = (DeferredSessionController) this.delegate.get();
        return deferredSessionController != null && deferredSessionController.isCrashlyticsEnabled();
    }

    public final void deferNativeOpenSession(String sessionId, long startedAt, k1_2 sessionData) {
        String message = d_2.c("Deferring native open session: ", sessionId);
        // Verbose level 2 is checked directly here, not through CrashlyticsLogger.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        j_2 openSessionTask = new j_2(sessionId, startedAt, sessionData);
        // The task is only handed to the provider; nothing is opened in this call.
        this.provider.a(openSessionTask);
    }
}
