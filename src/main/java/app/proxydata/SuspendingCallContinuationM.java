/*
 * Resumes a suspended ProxyRepository.fetchFlag call: the resumed value goes into result and
 * fetchFlag is called again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationM extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProxyRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume; a result other than COROUTINE_SUSPENDED goes
        // through ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchFlag(null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationM(ProxyRepository proxyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proxyRepository;
    }
}
