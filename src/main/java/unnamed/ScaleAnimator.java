/*
 * Builds a 350 ms accelerate-decelerate value animation whose updates go to an
 * AnimatorUpdateHandler tagged 6. updateScale records new start, end, base and scale values and
 * swaps in four property holders: inherited forward and reverse value holders, plus forward and
 * reverse scale holders built here.
 */
package unnamed;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ScaleAnimator extends BaseValueAnimation {
	public int baseValue;
	public float scaleFactor;
	public final ScaleValue state = new ScaleValue();

	public ScaleAnimator(ToStringBuilder listeners) {
		super(listeners);
	}

	@Override
	public final Animator createAnimator() {
		return this.createValueAnimator();
	}

	@Override
	public final ValueAnimator createValueAnimator() {
		ValueAnimator animator = new ValueAnimator();
		animator.setDuration(350L);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new AnimatorUpdateHandler((byte) 6, this));
		return animator;
	}

	public PropertyValuesHolder buildScaleHolder(boolean isReverse) {
		int baseValue = this.baseValue;
		float scaleFactor = this.scaleFactor;
		int regularScale;
		String holderName;
		// Reverse animates from base up to base times scale, forward from that product back to
		// base, truncated to int: base 101 and scale 1.5 give 101 to 151 in reverse and 151 to 101
		// forward.
		if (isReverse) {
			regularScale = (int) ((float) baseValue * scaleFactor);
			holderName = "ANIMATION_SCALE_REVERSE";
		} else {
			holderName = "ANIMATION_SCALE";
			regularScale = baseValue;
			baseValue = (int) ((float) baseValue * scaleFactor);
		}

		PropertyValuesHolder clippingHolder = PropertyValuesHolder.ofInt(holderName, baseValue, regularScale);
		clippingHolder.setEvaluator(new IntEvaluator());
		return clippingHolder;
	}

	public final void updateScale(float scaleFactor, int startValue, int endValue, int baseValue) {
		if (this.animator != null) {
			// Changes apply only when an animator already exists and at least one input differs;
			// otherwise the new values are not stored either.
			if (this.startValue != startValue || this.endValue != endValue || this.baseValue != baseValue || this.scaleFactor != scaleFactor) {
				this.startValue = startValue;
				this.endValue = endValue;
				this.baseValue = baseValue;
				this.scaleFactor = scaleFactor;
				PropertyValuesHolder[] holders = new PropertyValuesHolder[]{this.createValueHolder(false), this.createValueHolder(true), this.buildScaleHolder(false), this.buildScaleHolder(true)};
				((ValueAnimator) this.animator).setValues(holders);
			}
		}
	}
}
