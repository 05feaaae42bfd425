/*
 * Wraps the status poll as a one-argument coroutine block. invoke builds a fresh copy bound to the
 * given continuation and starts it. invokeSuspend is the state machine that calls the poll and
 * continues after it returns. label records how far the block has run, so an instance must be
 * invoked before it is resumed.
 */
package app.connect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Suspend block (for BaseViewModel.launch) that runs the view model's status poll,
 * StatusPollJobKt.runStatusPollJob, until its job is cancelled.
 */
public final class StatusPollJob extends SuspendLambda implements Function1<Object, Object> {
    public final ProxyViewModel viewModel;
    /**
     * 0 before the poll is called and 1 once it has been called; any other value means a resume
     * arrived out of order.
     */
    public int label;

    public StatusPollJob(ProxyViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // A new instance for each run keeps label at 0, so each launch starts the poll from the
        // beginning.
        return new StatusPollJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((StatusPollJob) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                // Resumed here (label 1) when the poll returns after suspending.
                if (StatusPollJobKt.runStatusPollJob(this.viewModel, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
