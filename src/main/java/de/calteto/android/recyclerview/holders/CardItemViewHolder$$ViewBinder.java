/*
 * Connects a CardItemViewHolder to its layout views and disconnects it later. bind looks up the
 * tvTag and card views by ID, casts them and assigns them to the target's fields. It returns an
 * unbinder that can clear those fields exactly once.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class CardItemViewHolder$$ViewBinder<T extends de.calteto.android.recyclerview.holders.CardItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout has no view with this ID, so
    // a missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.card, "field 'card'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass binder return its own unbinder type while reusing
   * bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends de.calteto.android.recyclerview.holders.CardItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because target was nulled by the first, so each binding can be
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTag = null;
      target.card = null;
    }
  }
}
