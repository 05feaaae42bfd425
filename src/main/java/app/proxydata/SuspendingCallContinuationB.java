/*
 * Resumes a suspended ProxyRepository.fetchFlag call by saving the resumed value and calling
 * fetchFlag again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProxyRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resume; COROUTINE_SUSPENDED goes back unchanged, any other
        // result through ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        Object fetchFlag = this.this$0.fetchFlag(null, this);
        return fetchFlag == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchFlag : ContinuationResults.box(fetchFlag);
    }

    public SuspendingCallContinuationB(ProxyRepository proxyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proxyRepository;
    }
}
