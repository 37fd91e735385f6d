/*
 * CoordinatorLayout behavior that slides a FrameLayout out of view and back each time the banner
 * ad container reports a change. The visible state is tracked in isShown and mirrored into the
 * child's tag.
 */
package de.calteto.android.ui.coordinator;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import de.calteto.android.R;

public class StickyBannerBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
    private static final String TAG = StickyBannerBehavior.class.getSimpleName();

    /**
     * The child starts visible, and each dependent change flips this value.
     */
    boolean isShown = true;

    /**
     * This constructor signature lets the behavior be named in layout XML; context and attrs are
     * not used.
     */
    public StickyBannerBehavior(Context context, AttributeSet attrs) {

    }

    // this checks if we should listen for changes for which view
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        boolean ret = false;
        // Only a FrameLayout with the banner ad container id triggers updates.
        if(dependency instanceof FrameLayout && dependency.getId() == R.id.container_banner_ad) {
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {

        if(isShown) {
            // translationYBy is relative: with a height of 50 the child moves to -50, and the next
            // change moves it back to 0, over 400 ms each.
            child.animate().translationYBy(-(child.getHeight())).setDuration(400);
            child.setTag(false);
        }
        else {
            child.animate().translationYBy(child.getHeight()).setDuration(400);
            child.setTag(true);
        }
        isShown = !isShown;
        // Returns the new state, so a change that hides the child reports false and one that
        // restores it reports true.
        return isShown;
    }
}
