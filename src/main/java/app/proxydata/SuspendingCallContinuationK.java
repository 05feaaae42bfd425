/*
 * Resumes a suspended IpInfoSource.getIpInfo call: invokeSuspend saves the resumed value and calls
 * getIpInfo again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationK extends ContinuationImpl {
    public Object result;
    public int label;
    public final IpInfoSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; a finished result passes through ContinuationResults.box
        // before it is returned.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getIpInfo(this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationK(IpInfoSource ipInfoSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ipInfoSource;
    }
}
