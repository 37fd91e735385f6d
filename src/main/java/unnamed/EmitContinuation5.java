/*
 * Holds the suspended state of TransformingCollector.emit: the fields keep its locals between
 * suspensions, and invokeSuspend stores the resumed result, then re-enters emit with a null value
 * and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation5 extends ContinuationImpl {

    public final TransformingCollector owner;

    public Object result;

    public int label;

    public int savedIndex;

    public FlowCollector3 flowCollector;

    public CollectorValue collectorValue;

    public EmitContinuation5(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.owner = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
