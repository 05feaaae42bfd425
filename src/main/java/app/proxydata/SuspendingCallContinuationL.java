/*
 * Resumes a suspended FlagRepository.fetchStatus call by keeping the resumed value in result and
 * re-entering fetchStatus with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationL extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlagRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume; COROUTINE_SUSPENDED is passed back unchanged, other
        // results are boxed.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchStatus(this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationL(FlagRepository flagRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = flagRepository;
    }
}
