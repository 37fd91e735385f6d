/*
 * A continuation for the owner's execute: it stores the resumed result, sets the sign bit of label
 * to mark a resume, and calls execute again. record and name are fields where execute can keep
 * values across a suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation2 extends ContinuationImpl {
    public ChannelIdRecord record;
    public String name;
    public Object result;
    public int label;
    public final NamedUserAction owner;

    public StateContinuation2(NamedUserAction owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
