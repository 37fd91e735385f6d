/*
 * Continuation frame for FavoritePodcastsLoader.load. It holds two intermediate result lists, the
 * resumed value and a label. On resume it stores the value, sets the label's top bit and calls
 * load again, passing null and itself.
 */
package unnamed;

public final class DelegatingContinuation2 extends SuspendFrame {
    public ResultList stepOne;
    public ResultList stepTwo;
    public Object result;
    public int label;

    public final FavoritePodcastsLoader owner;

    public DelegatingContinuation2(FavoritePodcastsLoader owner, SuspendFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine for re-entry
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
