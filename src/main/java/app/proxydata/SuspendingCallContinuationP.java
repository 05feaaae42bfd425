/*
 * Resumes a suspended LatestVersionSource.getLatestVersion call by storing the resumed value and
 * calling getLatestVersion again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationP extends ContinuationImpl {
    public Object result;
    public int label;
    public final LatestVersionSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume; COROUTINE_SUSPENDED goes back unchanged, anything
        // else through ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getLatestVersion(this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationP(LatestVersionSource latestVersionSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = latestVersionSource;
    }
}
