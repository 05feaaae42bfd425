/*
 * Resumes a suspended StringListRepository.fetchStrings call: the resumed value is kept in result
 * and fetchStrings runs again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationW extends ContinuationImpl {
    public Object result;
    public int label;
    public final StringListRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume; a result other than COROUTINE_SUSPENDED is boxed.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchStrings(null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationW(StringListRepository stringListRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = stringListRepository;
    }
}
