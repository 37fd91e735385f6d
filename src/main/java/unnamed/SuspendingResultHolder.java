/*
 * Resumes PlayableRepository.fetchPlayerState after a suspension: invokeSuspend saves the result,
 * sets the sign bit of label, and calls fetchPlayerState again with this object.
 */
package unnamed;

public final class SuspendingResultHolder extends i12 {
    public Object result;
    public final PlayableRepository owner;
    public int label;

    public SuspendingResultHolder(PlayableRepository owner, i12 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return owner.fetchPlayerState(this);
    }
}
