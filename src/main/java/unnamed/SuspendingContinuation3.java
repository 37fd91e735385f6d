/*
 * Continuation frame for a suspending call on its owner. The fields keep locals and the step label
 * across suspensions, and invokeSuspend stores the resumed value, flags label and re-enters
 * owner.resume with this frame.
 */
package unnamed;

import java.util.List;

public final class SuspendingContinuation3 extends BaseContinuation {
    public ValueHolder5 first;
    public ValueHolder5 second;
    public ValueHolder5 third;
    public String key;
    public List items;
    public Object result;
    public int label;
    public final SuspendingOwner owner;

    public SuspendingContinuation3(SuspendingOwner aOwner, BaseContinuation aCompletion) {
        super(aCompletion);
        this.owner = aOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.resume(null, this);
    }
}
