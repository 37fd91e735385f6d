/*
 * Resumes a suspended run by recording the resumed result and calling owner.run again with null
 * and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation8 extends ContinuationImpl {

    public SuspendState state;

    public Object result;

    public int label;

    public final SuspendOwner owner;

    public SuspendContinuation8(SuspendOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin convention that marks the call as a
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
