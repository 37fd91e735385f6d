/*
 * A continuation object. Its invokeSuspend stores the resumed result, sets the top bit of label,
 * and calls FlowSuspendKt.collectFlow again with null arguments and itself as the continuation.
 */
package unnamed;

public final class SuspendCallState extends i12 {
    
    public FetchResult nextFlow;
    public Collector collector;
    public Producer producer;
    
    public Object result;
    public int label;

    public FlowState flowState;

    public SuspendCallState(g12 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowSuspendKt.collectFlow(null, null, null, this);
    }
}
