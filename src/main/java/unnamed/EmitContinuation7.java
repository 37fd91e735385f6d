/*
 * Suspension state for an emit call on a ValueHolder. When resumed, it stores the result, sets the
 * label's top bit to mark a resumption, and re-enters emit with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation7 extends ContinuationImpl {
    public final ValueHolder switching_field;

    public EmitContinuation7(ValueHolder sharedFlowImpl, Continuation continuation) {
        super(continuation);
        this.switching_field = sharedFlowImpl;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return switching_field.emit(null, this);
    }
}
