package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stores the execution context of {@link StageFlowCollector#emit} while it is suspended.
 */
public final class EmitContinuationHasMediaItem extends ContinuationImpl {
    
    public Object result;
    public int label;
    public final StageFlowCollector collector;
    
    public EmitContinuationHasMediaItem(StageFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(Object out) {
        // Store the result so that the resumed outer method can read it.
        this.result = out;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
