/*
 * Holds the state of a suspended collect call on a ProviderRef and re-enters collect when the
 * coroutine resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public final ProviderRef flow;

    public CollectContinuation(ProviderRef flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.value = o;
        // Sets the sign bit of label before calling collect again with this continuation; value
        // keeps the resumed result.
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
