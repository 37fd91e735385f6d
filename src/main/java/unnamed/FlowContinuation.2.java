/*
 * Resumes a suspended load by storing the resumed result and calling owner.load again with itself.
 */
package unnamed;

public final class FlowContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final PlayableRepository owner;

    public FlowContinuation(PlayableRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin suspend convention that marks the call
        // as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
