/*
 * Binds the search result count text view into its holder and lets that binding be cleared once.
 * bind makes the unbinder first, then requires and casts the view by id. unbind checks that the
 * holder is still held, runs the protected clearing hook and then forgets the holder.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class SearchHeaderViewHolder$$ViewBinder<T extends SearchHeaderViewHolder> implements ViewBinder<T>
{
    @Override 
    public Unbinder bind(Finder finder, T target, Object source) {
      SearchHeaderViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
      View view;
      // Throws with the field name in its message if the inflated row has no view with this id.
      view = finder.findRequiredView(source, R.id.tvNumOfSearchResults, "field 'tvNumOfSearchResults'");
      target.tvNumOfSearchResults = finder.castView(view, R.id.tvNumOfSearchResults, "field 'tvNumOfSearchResults'");
      return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchHeaderViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override public final void unbind() {
        T target = this.target;
        // Clearing twice is rejected, since target is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        this.target = null;
      }

      /**
       * Subclass unbinders can extend this hook to clear more fields.
       */
      protected void unbind(T target) {
        target.tvNumOfSearchResults = null;
      }
    }
}
