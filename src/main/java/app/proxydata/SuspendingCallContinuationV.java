/*
 * Resumes a suspended CommonStringRepository.fetchCommonItems call by saving the resumed value and
 * calling fetchCommonItems again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationV extends ContinuationImpl {
    public Object result;
    public int label;
    public final CommonStringRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume; COROUTINE_SUSPENDED goes back unchanged, anything
        // else through ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchCommonItems(null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationV(CommonStringRepository commonStringRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = commonStringRepository;
    }
}
