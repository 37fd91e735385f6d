/*
 * Wires the views of an inflated tab screen into a TabsFragment and returns an unbinder that
 * reverses it. bind looks up each required view by id, casts it into the matching field, and sends
 * touches on the pager to the fragment's onTouch. The pager view is kept on the unbinder so that
 * its listener can be removed later. unbind works once only: it clears the listener and every
 * field that bind set, then drops the target.
 */
package de.calteto.android.fragment;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class TabsFragment$$ViewBinder<T extends de.calteto.android.fragment.TabsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    TabsFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method that depend on this view, so a missing
    // pager can be reported with that context.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager' and method 'onTouch'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // Kept so that unbind can later detach the touch listener set just below.
    unbinder.view = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View touchedView,
        MotionEvent event
      ) {
        // The fragment's answer decides whether the touch is consumed; TabsFragment.onTouch always
        // returns false, so the pager still receives the event.
        return target.onTouch(touchedView, event);
      }
    });
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabslay, "field 'tabLayout'"), R.id.tabslay, "field 'tabLayout'");
    target.collapsing = finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsing'"), R.id.collapsing_toolbar, "field 'collapsing'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.toolbarTitle, "field 'mTvTitle'"), R.id.toolbarTitle, "field 'mTvTitle'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends de.calteto.android.fragment.TabsFragment> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listener first so the pager stops calling back into the fragment, then nulls each
     * bound field.
     */
    protected void unbind(T target) {
      view.setOnTouchListener(null);
      target.mViewPager = null;
      target.tabLayout = null;
      target.collapsing = null;
      target.mTvTitle = null;
    }
  }
}
