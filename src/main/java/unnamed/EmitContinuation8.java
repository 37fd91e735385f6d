/*
 * Suspension state for StageFlowCollector.emit: it keeps the result passed on resume and re-enters
 * emit with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation8 extends ContinuationImpl {
    public Object result;
    public int state;
    public final StageFlowCollector collector;

    public EmitContinuation8(StageFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of state flags this call as a resumption rather than a fresh emit.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
