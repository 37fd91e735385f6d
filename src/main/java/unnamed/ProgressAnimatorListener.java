/*
 * Forwards each animation frame's value to a ProgressTarget, together with a fixed offset captured
 * at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final float offset;
    public final ProgressTarget target;

    public ProgressAnimatorListener(ProgressTarget progressTarget, float f5) {
        this.target = progressTarget;
        this.offset = f5;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other value
        // type throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.target.applyProgress(floatValue, this.offset);
    }
}
