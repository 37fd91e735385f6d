/*
 * Continuation through which CompositeConfig.process resumes after a suspension, keeping its saved
 * state, last result and label between calls.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation15 extends ContinuationImpl {
    public ContinuationState state;
    public Object result;
    public int label;
    public final CompositeConfig this$0;

    public SuspendContinuation15(CompositeConfig compositeConfig, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = compositeConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags this re-entry as a resumption for process, which is
        // called again with a null argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        CompositeConfig compositeConfig = this.this$0;
        return compositeConfig.process(null, this);
    }
}
