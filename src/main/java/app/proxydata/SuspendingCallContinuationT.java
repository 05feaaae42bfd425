/*
 * Resumes a suspended CombinedFlow.request call by keeping the resumed value and calling request
 * again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.CombinedFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationT extends ContinuationImpl {
    public Object result;
    public int label;
    public final CombinedFlow this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; request gets 0 and six nulls, and any result but
        // COROUTINE_SUSPENDED is boxed via ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.request(0, null, null, null, null, null, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationT(CombinedFlow combinedFlow, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = combinedFlow;
    }
}
