/*
 * Resumes ConnectViewModel.resolveCountryCode after a suspension. It stores the resumed result and
 * sets the sign bit of label, which by the Kotlin continuation convention marks the call as a
 * resume. Then it calls the method again with itself.
 */
package app.connect2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConnectViewModel viewModel;

    public ConnectContinuation(ConnectViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolveCountryCode(this);
    }
}
