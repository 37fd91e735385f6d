/*
 * Keeps the suspended state of ContinuationOwner.process: invokeSuspend saves the resumed result,
 * sets the top bit of label, and calls process again with this object as its continuation.
 */
package unnamed;

public final class ContinuationState extends i12 {
    public String tag;
    public final ContinuationOwner owner;
    public Object result;
    public SessionRef session;
    public int label;

    public ContinuationState(ContinuationOwner owner, i12 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.owner.process(null, null, this);
    }
}
