/*
 * Binds ImageCardPlayableItemViewHolder by first running the base playable-card binding and then
 * adding its logo gradient view. Its unbinder extends the base unbinder, so unbinding clears the
 * base fields and listener before the extra field.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.calteto.android.R;

public class ImageCardPlayableItemViewHolder$$ViewBinder<T extends de.calteto.android.recyclerview.holders.ImageCardPlayableItemViewHolder> extends CardPlayableItemViewHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind creates its unbinder through the createUnbinder override below, so the returned
    // object is really this class's InnerUnbinder and the cast holds.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ivLogoGradient, "field 'mIvLogoGradient'");
    target.mIvLogoGradient = finder.castView(view, R.id.ivLogoGradient, "field 'mIvLogoGradient'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // This override is what lets the base bind return the subclass unbinder.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends de.calteto.android.recyclerview.holders.ImageCardPlayableItemViewHolder> extends CardPlayableItemViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Calling super first detaches the logo click listener and clears the base fields before the
      // gradient field is nulled.
      super.unbind(target);
      target.mIvLogoGradient = null;
    }
  }
}
