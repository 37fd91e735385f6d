/*
 * Stores suspension state for StepHandler.process: two saved longs, a handler and a label carried
 * between suspensions. invokeSuspend re-enters process with the resumed result.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public long savedFirst;
    public long savedSecond;
    public StepHandler savedHandler;
    public int label;
    public Object result;
    public final StepHandler handler;

    public HandlerContinuation(StepHandler handler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as resumed rather than new, so
        // process can tell the two cases apart.
        this.label |= Integer.MIN_VALUE;
        return handler.process(this);
    }
}
