/*
 * Continuation that, when resumed, stores the incoming result and re-enters the flow collector's
 * emit with itself.
 */
package unnamed;

public final class EmitContinuationPlaybackRange extends BaseContinuation {
    public Object result;
    public int labelState;
    public final StageFlowCollector flow;

    public EmitContinuationPlaybackRange(StageFlowCollector flowCollector, CoroutineContinuation continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of labelState while keeping its lower bits, so emit, which is handed
        // this object, can read both the flag and the label.
        this.labelState = labelState | Integer.MIN_VALUE;
        value = this.flow.emit(null, this);
        return value;
    }
}
