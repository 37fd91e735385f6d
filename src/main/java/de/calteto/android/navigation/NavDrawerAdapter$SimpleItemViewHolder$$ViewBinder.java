/*
 * Looks up the text and icon views of a simple drawer row and assigns them to the holder's tv and
 * ivIcon fields; the returned unbinder sets those fields to null again.
 */
package de.calteto.android.navigation;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;
import de.calteto.android.ui.TextViewDINNormal;

public class NavDrawerAdapter$SimpleItemViewHolder$$ViewBinder<T extends NavDrawerAdapter.SimpleItemViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView converts the found View to the field's type, TextViewDINNormal for tv, and fails if
    // the layout holds another type.
    view = finder.findRequiredView(source, R.id.textview, "field 'tv'");
    target.tv = finder.castView(view, R.id.textview, "field 'tv'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NavDrawerAdapter.SimpleItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding works once: the target reference is cleared after the fields are set to null, so
      // a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tv = null;
      target.ivIcon = null;
    }
  }
}
