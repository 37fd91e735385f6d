/*
 * Binds the title TextView and icon ImageView of a prime drawer row by resource id into the
 * holder's fields, and returns an unbinder that later clears them.
 */
package de.calteto.android.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class NavDrawerAdapter$PrimeItemViewHolder$$ViewBinder<T extends NavDrawerAdapter.PrimeItemViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.textview, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.textview, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NavDrawerAdapter.PrimeItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Subclasses can override this to clear further fields; here only the two bound views are set
     * to null.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivIcon = null;
    }
  }
}
