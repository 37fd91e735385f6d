/*
 * Continuation for a suspended EventMappingFlow.emit call, holding its result and resume label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final EventMappingFlow flow;

    public EmitContinuation2(EventMappingFlow eventMappingFlow, Continuation continuation) {
        super(continuation);
        this.flow = eventMappingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so emit continues from saved state.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
