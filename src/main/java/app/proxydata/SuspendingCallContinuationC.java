/*
 * Resumes a suspended ProxyRepository.fetchProxyList call: invokeSuspend keeps the resumed value
 * in result and calls fetchProxyList again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProxyRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here flags the resume; fetchProxyList gets null for its six value
        // arguments, and a finished result is boxed through ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        Object fetchProxyList = this.this$0.fetchProxyList(null, null, null, null, null, null, this);
        return fetchProxyList == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchProxyList : ContinuationResults.box(fetchProxyList);
    }

    public SuspendingCallContinuationC(ProxyRepository proxyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proxyRepository;
    }
}
