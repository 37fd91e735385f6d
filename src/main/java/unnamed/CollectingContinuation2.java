/*
 * Holds suspension state for PlaybackInteractor.collect: on resume it stores the result, sets the
 * top bit of flags, and calls collect again with itself, so a resumed call can be told apart from
 * a first call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectingContinuation2 extends ContinuationImpl {
    public Object result;
    public int flags;
    public final PlaybackInteractor flow;

    public CollectingContinuation2(PlaybackInteractor playbackInteractor, Continuation continuation) {
        super(continuation);
        this.flow = playbackInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
