/*
 * Resumes a suspended TagListSource.getTagList call: invokeSuspend stores the resumed value and
 * calls getTagList again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationU extends ContinuationImpl {
    public Object result;
    public int label;
    public final TagListSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; a finished result is boxed through ContinuationResults.box
        // before it is returned.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getTagList(null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationU(TagListSource tagListSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tagListSource;
    }
}
