/*
 * CoordinatorLayout behaviour that ties a ViewPager to the view with id tabslay and logs the
 * callbacks without moving the pager. The (Context, AttributeSet) constructor lets the behaviour
 * be declared in layout XML.
 */
package de.calteto.android.ui.coordinator;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import de.calteto.android.R;

import timber.log.Timber;

public class ViewPagerStationDetailsBehavior extends CoordinatorLayout.Behavior<ViewPager> {

    private static final String TAG = ViewPagerStationDetailsBehavior.class.getSimpleName();


    public ViewPagerStationDetailsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewPager child, View dependency) {
        Timber.tag(TAG).d("layoutDependsOn() called with: parent = [" + parent + "], child = [" + child + "], dependency = [" + dependency + "]");
        // Matches by id alone, whatever the view's type.
        return dependency.getId() == R.id.tabslay;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewPager child, View dependency) {
        Timber.tag(TAG).d("onDependentViewChanged() called with: parent = [" + parent + "], child = [" + child + "], dependency = [" + dependency + "]");
        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true;
    }
}
