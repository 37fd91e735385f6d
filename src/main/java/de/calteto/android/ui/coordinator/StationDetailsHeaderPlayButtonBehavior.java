/*
 * CoordinatorLayout behaviour for a FrameLayout child that declares a dependency on the banner-ad
 * container and logs each callback, but does not move or resize the child itself.
 */
package de.calteto.android.ui.coordinator;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import de.calteto.android.R;

import timber.log.Timber;

public class StationDetailsHeaderPlayButtonBehavior extends CoordinatorLayout.Behavior<FrameLayout> {

    private static final String TAG = StationDetailsHeaderPlayButtonBehavior.class.getSimpleName();

    public StationDetailsHeaderPlayButtonBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        Timber.tag(TAG).d("layoutDependsOn() called with: parent = [" + parent + "], child = [" + child + "], dependency = [" + dependency + "]");
        // Only a FrameLayout with id container_banner_ad counts as a dependency; CoordinatorLayout
        // then calls onDependentViewChanged whenever that view changes.
        return dependency instanceof FrameLayout && dependency.getId() == R.id.container_banner_ad;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        Timber.tag(TAG).d("onDependentViewChanged() called with: parent = [" + parent + "], child = [" + child + "], dependency = [" + dependency + "]");
        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true;
    }
}
