/*
 * Continuation for FlowTransform.collect. On resume it stores the incoming result, sets the sign
 * bit of label and calls collect again, passing itself and null.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation2 extends ContinuationImpl
{
    public final FlowTransform flow;
    public Object result;
    public int label;

    public FlowCollectContinuation2(final FlowTransform flow, Continuation continuation)
    {
        this.flow = flow;
        super((Continuation)continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result)
    {
        this.result = result;
        final int i = this.label;
        // OR-ing in Integer.MIN_VALUE keeps the low bits of the label and only sets the top bit.
        this.label = i | Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
