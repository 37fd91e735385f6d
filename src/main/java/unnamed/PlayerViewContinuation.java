/*
 * Resume frame for TaggedDelegate.connectController. invokeSuspend stores the incoming result,
 * sets the top bit of label and re-enters connectController with three nulls and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.media3.ui.PlayerView;

public final class PlayerViewContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final TaggedDelegate host;

    /**
     * These are public slots that invokeSuspend does not touch.
     */
    public PlayerView playerView;
    public Action callback;

    public PlayerViewContinuation(TaggedDelegate host, ContinuationImpl completion) {
        super(completion);
        this.host = host;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.host.connectController(null, null, null, this);
        return result2;
    }
}
