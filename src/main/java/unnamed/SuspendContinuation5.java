/*
 * Continuation for ContinuationOwner.handle that keeps a state object and a timestamp across
 * suspension. On resume it stores the result, sets the sign bit of label and calls handle again
 * with itself and a null first argument.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationBase {

    public final ContinuationOwner owner;
    public Object result;
    public int label;
    public SuspendState state;
    public long timestamp;

    public SuspendContinuation5(ContinuationOwner owner, ContinuationHandle continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
