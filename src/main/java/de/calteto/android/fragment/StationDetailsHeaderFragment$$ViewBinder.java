/*
 * Connects StationDetailsHeaderFragment to its inflated layout. bind looks up each required view
 * in source by resource id, casts it to the type of the matching target field, stores it, and
 * wires two views to click handlers on the target. The returned InnerUnbinder keeps the target and
 * both clicked views so that unbind can later null every bound field and detach the listeners.
 * unbind may be called only once per bind.
 */
package de.calteto.android.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;
import de.calteto.android.view.PartnerIntegrationView;
import de.calteto.android.view.PlayablePlayerControlView;

public class StationDetailsHeaderFragment$$ViewBinder<T extends StationDetailsHeaderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as soon as its listener is set.
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder.
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure's message. castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.container_stationDetails, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_stationDetails, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.checkBox_save, "field 'mSaveCheckBox'");
    target.mSaveCheckBox = finder.castView(view, R.id.checkBox_save, "field 'mSaveCheckBox'");
    view = finder.findRequiredView(source, R.id.playerControlView_details, "field 'mPlayControlView'");
    target.mPlayControlView = finder.castView(view, R.id.playerControlView_details, "field 'mPlayControlView'");
    view = finder.findRequiredView(source, R.id.container_overflow_menu, "field 'ivOverflowMenu' and method 'overflowMenuClicked'");
    target.ivOverflowMenu = finder.castView(view, R.id.container_overflow_menu, "field 'ivOverflowMenu'");
    // Kept so unbind can remove the listener later; the same view also backs the ivOverflowMenu
    // field.
    inner.overflowMenuView = view;
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap calls the handler once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overflowMenuClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.ivBlurredBackground, "field 'ivBackgroundBlur'");
    target.ivBackgroundBlur = finder.castView(view, R.id.ivBlurredBackground, "field 'ivBackgroundBlur'");
    view = finder.findRequiredView(source, R.id.viewPagerStationDetailHeader, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPagerStationDetailHeader, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.containerViewPagerAndIndicators, "field 'containerViewPagerAndIndicators'");
    target.containerViewPagerAndIndicators = finder.castView(view, R.id.containerViewPagerAndIndicators, "field 'containerViewPagerAndIndicators'");
    view = finder.findRequiredView(source, R.id.pageIndicatorContainer, "field 'pagerIndicatorLayout'");
    target.pagerIndicatorLayout = finder.castView(view, R.id.pageIndicatorContainer, "field 'pagerIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.ivFirstPage, "field 'firstPageDotIndicator'");
    target.firstPageDotIndicator = finder.castView(view, R.id.ivFirstPage, "field 'firstPageDotIndicator'");
    view = finder.findRequiredView(source, R.id.ivSecondPage, "field 'secondPageDotIndicator'");
    target.secondPageDotIndicator = finder.castView(view, R.id.ivSecondPage, "field 'secondPageDotIndicator'");
    view = finder.findRequiredView(source, R.id.partnerIntegrationView, "field 'mPartnerIntegrationView'");
    target.mPartnerIntegrationView = finder.castView(view, R.id.partnerIntegrationView, "field 'mPartnerIntegrationView'");
    view = finder.findRequiredView(source, R.id.container_alpha, "field 'containerAlphaColor'");
    target.containerAlphaColor = finder.castView(view, R.id.container_alpha, "field 'containerAlphaColor'");
    // This view only carries a click handler. The fragment has no field for it, so the unbinder
    // holds the only reference used to detach the listener.
    view = finder.findRequiredView(source, R.id.favorite_container, "method 'favoriteClicked'");
    inner.favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteClicked();
      }
    });
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StationDetailsHeaderFragment> implements Unbinder {
    private T target;

    View overflowMenuView;

    View favoriteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so callers must unbind exactly once
      // per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are reset, so the unbinder no longer holds the fragment.
      target = null;
    }

    /**
     * Protected so a subclass can clear extra bindings. It needs overflowMenuView and favoriteView
     * to be set, which bind always does before returning.
     */
    protected void unbind(T target) {
      target.mContainer = null;
      target.mSaveCheckBox = null;
      target.mPlayControlView = null;

      // Removes the listener that captured target, so the view no longer calls into the fragment
      // after unbinding.
      overflowMenuView.setOnClickListener(null);
      target.ivOverflowMenu = null;
      target.container = null;
      target.ivBackgroundBlur = null;
      target.viewPager = null;
      target.containerViewPagerAndIndicators = null;
      target.pagerIndicatorLayout = null;
      target.firstPageDotIndicator = null;
      target.secondPageDotIndicator = null;
      target.mPartnerIntegrationView = null;
      target.containerAlphaColor = null;

      favoriteView.setOnClickListener(null);
    }
  }
}
