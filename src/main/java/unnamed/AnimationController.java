/*
 * Base class that owns one Animator and lets callers set its duration and start it. The animator
 * comes from createAnimator, which by default gives an AnimatorSet with an accelerate-decelerate
 * interpolator. The duration field keeps the last value set even when the animator cannot take it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class AnimationController {
    public long duration = 350L;
    public final AnimationTarget parent;
    public Animator animator;

    public AnimationController(AnimationTarget target) {
        this.parent = target;
        // Because createAnimator runs inside this constructor, a subclass override runs before the
        // subclass's own fields are initialized.
        this.animator = this.createAnimator();
    }

    public Animator createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
        Animator current = this.animator;
        // The new duration reaches the animator only when it is a ValueAnimator; for the default
        // AnimatorSet only the field changes.
        if(current instanceof ValueAnimator) {
            current.setDuration(duration);
        }
    }

    public final void start() {
        Animator current = this.animator;
        // A null animator makes start a no-op, and a running one is not restarted.
        if(current == null) {
            return;
        }
        if(!current.isRunning()) {
            this.animator.start();
        }
    }
}
