/*
 * Resumes SuspendingOperation.execute: when resumed it stores the result, sets the top bit of
 * label, and calls execute again with null and itself, returning whatever execute returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation13 extends ContinuationImpl {
    public final SuspendingOperation owner;
    public Payload2 state;
    public Object result;
    public int label;

    public SuspendContinuation13(SuspendingOperation descriptor, Continuation completion) {
        super(completion);
        this.owner = descriptor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.owner.execute(null, this);
    }
}
