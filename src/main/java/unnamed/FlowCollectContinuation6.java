/*
 * Resumption object for the suspending SourceFlow.collect. invokeSuspend saves the resumed value,
 * sets label's sign bit, calls collect again with itself and returns whatever collect returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation6 extends ContinuationImpl {
    public Object result;
    public final SourceFlow this$0;
    public int label;

    public FlowCollectContinuation6(SourceFlow flow, Continuation completion) {
        super(completion);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
