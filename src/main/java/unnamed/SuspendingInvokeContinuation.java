package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stores the execution context of {@link ImaLoaderHolder#shouldSkipInitialRefresh} while it is suspended.
 */
public final class SuspendingInvokeContinuation extends ContinuationImpl {

    public Object result;
    public final ImaLoaderHolder owner;
    public int label;

    public SuspendingInvokeContinuation(ImaLoaderHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object out) {
        // Store the result so that the resumed outer method can read it.
        this.result = out;
        this.label |= Integer.MIN_VALUE;
        return this.owner.shouldSkipInitialRefresh(this);
    }
}
