/*
 * Resumption state for StageFlowCollector.emit: holds the collector, the last resumed result and a
 * label, and on resumption calls emit again with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;

    public final StageFlowCollector collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so emit can tell a re-entry
        // apart from a first call that brings a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object)null, this);
    }

    public EmitContinuation4(StageFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
}
