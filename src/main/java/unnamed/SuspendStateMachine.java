/*
 * Continuation for a suspending call on the owner. On resume it saves the result, sets the sign
 * bit of label so that the call recognizes a resumption, and calls process again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public CoroutineScope5 owner;
    public Object result;
    public int label;
    public final ContinuationOwner repository;

    public SuspendStateMachine(ContinuationOwner continuationOwner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.process(null, this);
    }
}
