/*
 * Resumes a suspended ConnectInfoSource.getConnectInfo call: the resumed value is kept in result
 * and getConnectInfo runs again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationI extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConnectInfoSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; COROUTINE_SUSPENDED goes back unchanged, anything else
        // through ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getConnectInfo(null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationI(ConnectInfoSource connectInfoSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = connectInfoSource;
    }
}
