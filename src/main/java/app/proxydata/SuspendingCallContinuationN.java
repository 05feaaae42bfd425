/*
 * Resumes a suspended UpdateChecker.checkLatestVersionAvailable call by saving the resumed value
 * and calling it again with 0 and this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationN extends ContinuationImpl {
    public int I$0;
    public Object result;
    public int label;
    public final UpdateChecker this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; COROUTINE_SUSPENDED is returned unchanged, and a finished
        // result is boxed via ContinuationResults.box.
        this.label |= Integer.MIN_VALUE;
        UpdateChecker updateChecker = this.this$0;
        obj = updateChecker.checkLatestVersionAvailable(0, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationN(UpdateChecker updateChecker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = updateChecker;
    }
}
