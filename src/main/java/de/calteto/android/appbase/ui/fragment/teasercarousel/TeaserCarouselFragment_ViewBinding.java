/*
 * Assigns TeaserCarouselFragment's five view fields from views found by ID under the given root,
 * and clears them again on unbind.
 */
package de.calteto.android.appbase.ui.fragment.teasercarousel;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import de.calteto.android.appbase.R;

public class TeaserCarouselFragment_ViewBinding implements Unbinder {
  public TeaserCarouselFragment target;

  public TeaserCarouselFragment_ViewBinding(TeaserCarouselFragment target, View source) {
    this.target = target;

    // Each lookup is required and cast to the field's type, so a layout lacking one of these IDs,
    // or holding a view of another type there, fails at binding time instead of leaving a null
    // field.
    target.mHeadline = Utils.castView(Utils.findRequiredView(source, R.id.carouselHeadline, "field 'mHeadline'"), R.id.carouselHeadline, "field 'mHeadline'", TextView.class);
    target.mSubline = Utils.castView(Utils.findRequiredView(source, R.id.carouselSubline, "field 'mSubline'"), R.id.carouselSubline, "field 'mSubline'", TextView.class);
    target.mButton = Utils.castView(Utils.findRequiredView(source, R.id.carouselButton, "field 'mButton'"), R.id.carouselButton, "field 'mButton'", TextView.class);
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.carouselViewPager, "field 'mViewPager'"), R.id.carouselViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.carouselTablayout, "field 'mTabLayout'"), R.id.carouselTablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TeaserCarouselFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds references to the old view tree.
    target.mHeadline = null;
    target.mSubline = null;
    target.mButton = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
