/*
 * Watches the animators of one AnimatorSet and, when an animator ends without having been
 * cancelled, posts a shared frame callback to a Choreographer so the follow-up work runs on a
 * later frame. Start and cancel record a flag for each animator in animatorStates, and
 * onAnimationEnd reads that flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.Choreographer;

public final class AnimatorCompletionTracker
        extends AnimatorListenerAdapter {
    public final AnimatorSet animatorSet;
    public final int startId;
    public int count;
    /**
     * Maps each animator to FALSE once it starts and to TRUE once it is cancelled; only TRUE stops
     * the frame post at end.
     */
    public final SmallArrayMap animatorStates = new SmallArrayMap(0);
    public final FrameCallbackHolder frameCallbacks = new FrameCallbackHolder(this);

    public AnimatorCompletionTracker(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
        this.startId = -1;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        animatorStates.put(animation, Boolean.TRUE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // An animator that ends with no recorded start also posts, because a missing entry counts
        // as not cancelled.
        if (!animatorStates.containsKey(animation) || !(Boolean) animatorStates.get(animation)) {
            Choreographer choreographer = ((ChoreographerProvider) ChoreographerProvider.LOCAL.get()).choreographer;
            // The frame callback is created lazily and reused.
            PendingFrameCallback callback = (PendingFrameCallback) frameCallbacks.callback;
            if (callback == null) {
                callback = new PendingFrameCallback(frameCallbacks);
                frameCallbacks.callback = callback;
            }
            choreographer.postFrameCallback(callback);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        animatorStates.put(animation, Boolean.FALSE);
    }
}
