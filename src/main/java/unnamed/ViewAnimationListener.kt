package unnamed

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies a float animation's current value to a view's alpha (the fade-in of a list module once
 * its content is shown, ShortListFragment.hideVeil). The kind is the caller's listener kind.
 */
class ViewAnimationListener(
    @JvmField val kind: Int,
    @JvmField val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }
}
