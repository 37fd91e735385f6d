/*
 * Binds and clears the two rank views of a numbered card holder on top of the parent card binder.
 * bind lets the superclass create the unbinder and bind the inherited fields, then finds and casts
 * the text view and its container, failing if either id is missing. unbind clears the parent's
 * fields first and then these two, so the holder lets go of its views.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.calteto.android.R;

public class NumberedImageCardPlayableItemViewHolder$$ViewBinder<T extends NumberedImageCardPlayableItemViewHolder> extends CardPlayableItemViewHolder$$ViewBinder<T>
{
    @Override 
    public Unbinder bind(Finder finder, T target, Object source) {
      // The cast throws ClassCastException unless the parent's bind returns an InnerUnbinder of
      // this class; createUnbinder below is overridden to produce one.
      NumberedImageCardPlayableItemViewHolder$$ViewBinder.InnerUnbinder unbinder = (NumberedImageCardPlayableItemViewHolder$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
      View view;
      // findRequiredView fails with the quoted field name in its message if the inflated row has
      // no view with this id.
      view = finder.findRequiredView(source, R.id.textView_position, "field 'positionTextView'");
      target.positionTextView = finder.castView(view, R.id.textView_position, "field 'positionTextView'");
      view = finder.findRequiredView(source, R.id.rl_position_container, "field 'positionContainer'");
      target.positionContainer = finder.castView(view, R.id.rl_position_container, "field 'positionContainer'");
      return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NumberedImageCardPlayableItemViewHolder> extends CardPlayableItemViewHolder$$ViewBinder.InnerUnbinder<T> {
      protected InnerUnbinder(T target) {
        super(target);
      }

      @Override protected void unbind(T target) {
        // Parent fields are cleared before this level's, mirroring the order used in bind.
        super.unbind(target);

        target.positionTextView = null;
        target.positionContainer = null;
      }
    }
}
