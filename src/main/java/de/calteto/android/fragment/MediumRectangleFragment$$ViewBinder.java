/*
 * Connects a MediumRectangleFragment to the views of its inflated layout and returns an object
 * that later undoes that link. bind finds each required view by id in the source, casts it into
 * the matching field of the target, and routes clicks on the close view to the fragment's close
 * method. The unbinder keeps the target and the close view until unbind runs, which clears the
 * fields and the click listener; it works once only.
 */
package de.calteto.android.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class MediumRectangleFragment$$ViewBinder<T extends MediumRectangleFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.containerMediaRectangle, "field 'container'");
    target.container = finder.castView(view, R.id.containerMediaRectangle, "field 'container'");
    view = finder.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
    target.adContainer = finder.castView(view, R.id.adContainer, "field 'adContainer'");
    view = finder.findRequiredView(source, R.id.medium_rect_close, "field 'closeButton' and method 'close'");
    target.closeButton = finder.castView(view, R.id.medium_rect_close, "field 'closeButton'");
    // Kept on the unbinder because unbind must reach this view to drop its listener, even though
    // unbind also nulls closeButton.
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MediumRectangleFragment> implements Unbinder {
    private T target;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.container = null;
      target.adContainer = null;
      closeView.setOnClickListener(null);
      target.closeButton = null;
    }
  }
}
