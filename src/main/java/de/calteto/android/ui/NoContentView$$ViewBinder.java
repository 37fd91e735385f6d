/*
 * Connects a NoContentView to its inflated children. bind looks up two text views and the action
 * button by id, stores them in the target's fields, and routes debounced button clicks to
 * doAction. The returned unbinder keeps the target and the button, so unbind can later null those
 * fields and drop the click listener. It works once and throws on a second call.
 */
package de.calteto.android.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class NoContentView$$ViewBinder<T extends NoContentView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvNoContentText1, "field 'tvText1'");
    target.tvText1 = finder.castView(view, R.id.tvNoContentText1, "field 'tvText1'");
    view = finder.findRequiredView(source, R.id.tvNoContentText2, "field 'tvText2'");
    target.tvText2 = finder.castView(view, R.id.tvNoContentText2, "field 'tvText2'");
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.btnNoContentAction, "field 'btAction' and method 'doAction'");
    target.btAction = finder.castView(view, R.id.btnNoContentAction, "field 'btAction'");
    // Kept on the unbinder so unbind still holds the button when it removes the listener.
    unbinder.actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doAction();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NoContentView> implements Unbinder {
    private T target;

    View actionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Because target is cleared after the first unbind, a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvText1 = null;
      target.tvText2 = null;
      actionView.setOnClickListener(null);
      target.btAction = null;
    }
  }
}
