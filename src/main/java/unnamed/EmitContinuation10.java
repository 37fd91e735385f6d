/*
 * Suspension frame for EventMappingFlow.emit: invokeSuspend stores the resumed result, sets the
 * sign bit of label and calls emit again with this frame.
 */
package unnamed;

public final class EmitContinuation10 extends ContinuationFrame {
    public final EventMappingFlow flow;
    public int label;
    public Object result;

    public EmitContinuation10(EventMappingFlow flow, CoroutineContinuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
