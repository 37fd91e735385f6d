/*
 * Continuation for a suspended collect call. When resumed it stores the result, sets the top bit
 * of resumeState, and calls flow.collect again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectSuspendImpl extends ContinuationImpl {
    public Object value;
    public int resumeState;
    public final ProviderRef flow;

    public CollectSuspendImpl(ProviderRef flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Sets only the sign bit, so the lower bits of resumeState keep their value while marking
        // this continuation as resumed.
        this.resumeState |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
