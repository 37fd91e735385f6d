/*
 * Animator listener that holds a ViewBoundsInfo; it overrides no callbacks, so it ignores every
 * animation event.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsListener extends AnimatorListenerAdapter {
    private final ViewBoundsInfo mViewBounds;

    public ViewBoundsListener(ViewBoundsInfo viewBounds) {
        mViewBounds = viewBounds;
    }
}
