/*
 * Coroutine continuation for a flow collector's emit: on resume it saves the result and sets
 * label's top bit. It then calls emit again with itself so the suspended emit resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    public final SelectingFlowCollector collector;
    
    public StateContinuation(final SelectingFlowCollector collector, final Continuation continuation) {
        this.collector = collector;
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
