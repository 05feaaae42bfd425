/*
 * Resumes a suspended PreferredListSource.getPreferredList call: the resumed value goes into
 * result and getPreferredList runs again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationS extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferredListSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; COROUTINE_SUSPENDED is returned unchanged, other results go
        // through ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getPreferredList(this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationS(PreferredListSource preferredListSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = preferredListSource;
    }
}
