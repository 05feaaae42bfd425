/*
 * Resumes a suspended LoginSource.login call by storing the resumed value and calling login again
 * with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationJ extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoginSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; the five value arguments go as null, and a non-suspended
        // result is boxed.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.login(null, null, null, null, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationJ(LoginSource loginSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = loginSource;
    }
}
