/*
 * Resumes ViewModelHolder.process after a suspension, storing the result and setting the sign bit
 * of label before re-entering process with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation6 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ViewModelHolder owner;

    public SuspendContinuation6(ViewModelHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
