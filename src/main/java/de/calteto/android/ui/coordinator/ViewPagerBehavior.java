/*
 * CoordinatorLayout behavior that ties a ViewPager to the sticky banner ad view. It reports a
 * change on every banner update without moving or resizing the pager itself.
 */
package de.calteto.android.ui.coordinator;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import de.calteto.android.R;

public class ViewPagerBehavior extends CoordinatorLayout.Behavior<ViewPager> {
    private static final String TAG = ViewPagerBehavior.class.getSimpleName();

    /**
     * This constructor signature lets the behavior be named in layout XML; neither argument is
     * used.
     */
    public ViewPagerBehavior(Context context, AttributeSet attrs) {

    }

    // this checks if we should listen for changes for which view
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewPager child, View dependency) {
        boolean ret = false;
        // The match is by id alone, with no check of the view type.
        if(dependency.getId() == R.id.stickyBannerAdView) {
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewPager child, View dependency) {
        // Always reports the child as changed, although nothing on the pager is modified here.
        return true;
    }
}
