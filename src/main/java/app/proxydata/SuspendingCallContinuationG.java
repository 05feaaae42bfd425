/*
 * Resumes a suspended ProxyRepository.updateProxies call: invokeSuspend saves the resumed value
 * and re-enters updateProxies with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationG extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProxyRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume; COROUTINE_SUSPENDED is returned as is, other
        // results pass through ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.updateProxies(null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationG(ProxyRepository proxyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proxyRepository;
    }
}
