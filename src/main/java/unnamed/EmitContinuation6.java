/*
 * Holds the suspended state of EventMappingFlow.emit; resuming records the result and calls emit
 * again with this same frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation6 extends ContinuationImpl {
    public int label;
    public Object value;
    public final EventMappingFlow flow;

    public EmitContinuation6(EventMappingFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        // The sign bit in label tells emit this is a resumed call.
        label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
