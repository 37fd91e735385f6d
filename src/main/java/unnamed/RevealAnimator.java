/*
 * Builds a two-phase reveal animation around a centre point. updateState stores the centre, radius
 * and direction and computes the start and end coordinates. It then plays two integer animators
 * one after the other, each over half the configured duration, and both report into one shared
 * range object.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class RevealAnimator extends AnimatorBase {
    public int centerX;
    public int centerY;
    public boolean inverted;
    public int radius;
    public final SizeHolder range = new SizeHolder();

    public RevealAnimator(ToStringBuilder toStringBuilder) {
        super(toStringBuilder);
    }

    public RevealAnimator setDuration(long duration) {
        applyDuration(duration);
        return this;
    }

    /**
     * Rebuilds only when the centre, radius or direction has changed; identical arguments keep the
     * current animator. The duration is read at rebuild time and split with integer division, so
     * 601 ms gives two halves of 300 ms.
     */
    public RevealAnimator updateState(int cx, int cy, int radius, boolean inverted) {
        if (this.centerX != cx || this.centerY != cy || this.radius != radius || this.inverted != inverted) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            this.animator = animatorSet;
            this.centerX = cx;
            this.centerY = cy;
            this.radius = radius;
            this.inverted = inverted;
            SizeHolder sizeHolder = this.range;
            // The range spans the centre's x coordinate plus and minus the radius. With cx 100 and
            // radius 20, it holds 80 and 120.
            sizeHolder.width = cx - radius;
            sizeHolder.height = cx + radius;
            RevealFrames frames = computeRevealFrames(inverted);
            long j = this.duration / 2;
            ValueAnimator revealAnimator = createRadiusAnimator(frames.firstStart, frames.firstEnd, j, false, sizeHolder);
            ValueAnimator revealAnimator2 = createRadiusAnimator(frames.secondStart, frames.secondEnd, j, true, sizeHolder);
            ((AnimatorSet) this.animator).playSequentially(revealAnimator, revealAnimator2);
            return this;
        }
        return this;
    }

    /**
     * Non-inverted frames start at the centre minus the radius and go to the centre plus the
     * radius on both axes; inverted frames swap the two. For example, centre (100, 50) with radius
     * 20 gives 80, 30, 120, 70, or 120, 70, 80, 30 when inverted.
     */
    public final RevealFrames computeRevealFrames(boolean inverted) {
        if (inverted) {
            int cx = this.centerX;
            return new RevealFrames(cx + this.radius, this.centerY + this.radius, cx - this.radius, this.centerY - this.radius, (byte) 2);
        }
        int cx2 = this.centerX;
        return new RevealFrames(cx2 - this.radius, this.centerY - this.radius, cx2 + this.radius, this.centerY + this.radius, (byte) 2);
    }

    /**
     * startX and startY are the start and end values of the animated range. Each frame goes to a
     * RevealUpdateListener along with the shared range and the flag, which updateState passes as
     * false for the first phase and true for the second.
     */
    public final ValueAnimator createRadiusAnimator(int startX, int startY, long duration, boolean inverted, SizeHolder range) {
        ValueAnimator ofInt = ValueAnimator.ofInt(startX, startY);
        ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
        ofInt.setDuration(duration);
        ofInt.addUpdateListener(new RevealUpdateListener(this, range, inverted));
        return ofInt;
    }

    @Override // unnamed.AnimatorBase
    public final Animator createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }
}
