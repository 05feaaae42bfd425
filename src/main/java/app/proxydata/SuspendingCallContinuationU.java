package app.proxydata;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import stdlib.Result;

/**
 * Resumption frame for TagListSource.getTagList.
 */
public final class SuspendingCallContinuationU extends ContinuationImpl {
    public Object result;
    public int label;
    public final TagListSource this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getTagList(null, this);
        // The suspend marker is returned unchanged, so the caller suspends as well. Values are
        // boxed in Result.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new Result(obj);
    }

    public SuspendingCallContinuationU(TagListSource tagListSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tagListSource;
    }
}
