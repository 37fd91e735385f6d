/*
 * A continuation frame for Owner2.handle. Each resume stores the incoming result, sets the top bit
 * of label and calls handle again with this same frame.
 */
package unnamed;

public final class ResultContinuation extends SuspendContinuation {
    public final Owner2 owner;
    public Object result;
    public int label;

    public ResultContinuation(Owner2 owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // unnamed.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only bit 31 and keeps the other bits of label intact
        // for handle to read.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(this);
    }
}
