/*
 * Continuation for a suspending call made through ContinuationOwner. When resumed, it stores the
 * result, sets the top bit of label, and calls process again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
    public final ContinuationOwner outer;
    public CoroutineScope5 delegate;
    public Object result;
    public int label;

    public SuspendWrapper(ContinuationOwner owner, ContinuationImpl completion) {
        super(completion);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return outer.process(null, this);
    }
}
