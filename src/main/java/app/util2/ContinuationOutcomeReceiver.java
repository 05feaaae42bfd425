package app.util2;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/** Resumes the continuation with the first outcome only; later outcomes are ignored. */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final ya.g_2 continuation;

    public ContinuationOutcomeReceiver(ya.g_2 continuation) {
        super(false);
        this.continuation = continuation;
    }

    public final void onError(Throwable error) {
        // compareAndSet lets exactly one of onError or onResult resume the continuation, even when
        // both run on different threads.
        if (compareAndSet(false, true)) {
            // The error is wrapped before resuming, while a result is passed on as it is.
            continuation.resumeWith(x9.a_2.b(error));
        }
    }

    public final void onResult(Object result) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(result);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
