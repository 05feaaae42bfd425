/*
 * Adapts a platform OutcomeReceiver to a Kotlin continuation. The AtomicBoolean base records
 * whether an outcome has arrived, so only the first result or error resumes the continuation.
 */
package app.util2;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Resumes the continuation with the first outcome only; later outcomes are ignored. */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation continuation;

    public ContinuationOutcomeReceiver(Continuation continuation) {
        super(false);
        this.continuation = continuation;
    }

    public final void onError(Throwable error) {
        // compareAndSet allows just one winner, even across threads, which prevents the second
        // resumption that a continuation rejects.
        if (compareAndSet(false, true)) {
            // The error is wrapped as a failure result so the suspended caller sees it thrown.
            continuation.resumeWith(ResultKt.createFailure(error));
        }
    }

    public final void onResult(Object result) {
        if (compareAndSet(false, true)) {
            // A success value is passed as-is.
            continuation.resumeWith(result);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
