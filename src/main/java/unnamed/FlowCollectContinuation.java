/*
 * A continuation for the flow's collect: invokeSuspend stores the resumed result and calls collect
 * again so it can continue where it suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlaybackInteractor flow;

    public FlowCollectContinuation(PlaybackInteractor flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, which tells collect to reuse this continuation
        // rather than create a new one.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
