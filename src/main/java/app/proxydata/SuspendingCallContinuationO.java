/*
 * Resumes a suspended PingSource.ping call: invokeSuspend keeps the resumed value in result and
 * calls ping again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationO extends ContinuationImpl {
    public Object result;
    public int label;
    public final PingSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; a non-suspended result is boxed through
        // ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.ping(null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationO(PingSource pingSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pingSource;
    }
}
