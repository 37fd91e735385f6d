/*
 * Continuation frame for the repository's observePlaybackStateUpdates that holds the resume result
 * and a label between suspensions.
 */
package unnamed;

public final class SuspendContinuation17 extends ContinuationFrame {
    public int label;
    public Object result;
    public final EpisodeRepository owner;

    public SuspendContinuation17(EpisodeRepository owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its other bits, then re-enters the method with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.observePlaybackStateUpdates(null, null, this);
    }
}
