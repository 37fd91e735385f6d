/*
 * Animation set around one animation that keeps the child in its parent's view transition while
 * the animation is still being drawn. getTransformation marks each drawn frame as pending. When
 * the wrapped animation finishes, it sets ended and registers this with PreDrawRunner for the
 * parent. run ends the transition once ended is set or no frame drew since its last check;
 * otherwise it reposts itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimation extends AnimationSet implements Runnable {
    public final View child;
    public boolean ended;
    public boolean finished;
    public final ViewGroup parent;
    public boolean pending;

    public ViewTransitionAnimation(Animation animation, ViewGroup parent, View child) {
        super(false);
        this.pending = true;
        this.parent = parent;
        this.child = child;
        this.addAnimation(animation);
        // pending starts true, so the first run only clears it and reposts. The transition ends if
        // no frame draws before the next run.
        parent.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        this.pending = true;
        // After the end, this returns true until run has finished the transition, so the child
        // keeps being drawn in the meantime.
        if (this.ended) {
            return !this.finished;
        }
        // super returns false once the wrapped animation has no more frames to produce.
        if (!super.getTransformation(currentTime, outTransformation)) {
            this.ended = true;
            PreDrawRunner.add(this.parent, this);
        }
        return true;
    }

    @Override
    public final boolean getTransformation(
            long currentTime, Transformation outTransformation, float scale) {
        // Same steps as the two-argument form, with scale passed on.
        this.pending = true;
        if (this.ended) {
            return !this.finished;
        }
        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            this.ended = true;
            PreDrawRunner.add(this.parent, this);
        }
        return true;
    }

    @Override
    public final void run() {
        // ended covers normal completion, and !pending covers an animation that stopped being
        // drawn; either way the transition ends.
        if (this.ended || !this.pending) {
            this.parent.endViewTransition(this.child);
            this.finished = true;
        } else {
            this.pending = false;
            this.parent.post(this);
        }
    }
}
