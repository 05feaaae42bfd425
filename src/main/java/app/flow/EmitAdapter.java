/*
 * Adapts a FlowCollector to the sink's emit, which takes the continuation first and the value
 * second.
 */
package app.flow;

import app.coroutine.Sink;
import app.coroutine.SinkImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

// Forwards every emitted value to the sink.
public final class EmitAdapter implements FlowCollector {
    public final Sink delegate;

    public EmitAdapter(SinkImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result = this.delegate.emit(continuation, value);
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // from the sink becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
