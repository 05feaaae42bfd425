/*
 * Resumes a suspended AppInstalledMapper.emit call: invokeSuspend saves the resumed value in
 * result and calls emit again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppInstalledMapper this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns emit's result as is, with no boxing step.
        return this.this$0.emit(null, this);
    }

    public EmitContinuation(AppInstalledMapper appInstalledMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = appInstalledMapper;
    }
}
