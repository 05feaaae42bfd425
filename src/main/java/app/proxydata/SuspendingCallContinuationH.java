/*
 * Resumes a suspended ProxyRepository.saveConnectionOptions call by saving the resumed value and
 * calling saveConnectionOptions again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationH extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProxyRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; both value arguments go as null, and a finished result is
        // boxed via ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.saveConnectionOptions(null, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationH(ProxyRepository proxyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proxyRepository;
    }
}
