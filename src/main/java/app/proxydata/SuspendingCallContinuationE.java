/*
 * Resumes a suspended FlagRepository.fetchStatus call: the resumed value goes into result and
 * fetchStatus runs again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationE extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlagRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume; a non-suspended answer is passed through
        // ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchStatus(this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationE(FlagRepository flagRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = flagRepository;
    }
}
