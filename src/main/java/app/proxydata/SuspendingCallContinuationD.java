/*
 * Resumes a suspended ProxyRepository.fetchTodayProxies call by keeping the resumed value and
 * calling fetchTodayProxies again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProxyRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the resume; the call passes 0 and seven nulls as arguments, returns
        // COROUTINE_SUSPENDED unchanged and boxes anything else via ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        Object fetchTodayProxies = this.this$0.fetchTodayProxies(0, null, null, null, null, null, null, null, this);
        return fetchTodayProxies == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchTodayProxies : ContinuationResults.box(fetchTodayProxies);
    }

    public SuspendingCallContinuationD(ProxyRepository proxyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proxyRepository;
    }
}
