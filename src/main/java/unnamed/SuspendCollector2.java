/*
 * Coroutine continuation for FlowProducer.collect: when it resumes, it stores the result and calls
 * collect again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCollector2 extends ContinuationImpl {
    public final FlowProducer flow;
    public Object result;
    public int label;

    public SuspendCollector2(FlowProducer flowProducer, Continuation continuation) {
        super(continuation);
        this.flow = flowProducer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption, so collect continues this
        // continuation instead of starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
