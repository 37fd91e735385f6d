/*
 * Resume frame for EventMappingFlow.emit. invokeSuspend stores the incoming result, sets the top
 * bit of label and calls emit again with a null value and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventMappingFlow flow;

    public EmitContinuation(EventMappingFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
