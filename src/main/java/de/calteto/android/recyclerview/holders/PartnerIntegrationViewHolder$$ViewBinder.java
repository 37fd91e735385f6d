/*
 * Binds the single partner integration view into its holder and lets that binding be cleared once.
 * bind creates an unbinder tied to the holder, then finds and casts the required view. The public
 * unbind delegates to a protected hook, which subclasses can extend with their own fields, and
 * then forgets the holder.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;
import de.calteto.android.view.PartnerIntegrationView;

public class PartnerIntegrationViewHolder$$ViewBinder<T extends PartnerIntegrationViewHolder> implements ViewBinder<T>
{
    @Override 
    public Unbinder bind(Finder finder, T target, Object source) {
      PartnerIntegrationViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
      View view;
      view = finder.findRequiredView(source, R.id.partnerIntegrationView, "field 'mPartnerIntegrationView'");
      target.mPartnerIntegrationView = finder.castView(view, R.id.partnerIntegrationView, "field 'mPartnerIntegrationView'");
      return unbinder;
    }

    /**
     * Kept as a separate method so a subclass binder can return its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PartnerIntegrationViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override public final void unbind() {
        T target = this.target;
        // A second call throws IllegalStateException, because target is set to null after the
        // first clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        this.target = null;
      }

      /**
       * Subclass unbinders call this first and then clear their own fields.
       */
      protected void unbind(T target) {
        target.mPartnerIntegrationView = null;
      }
    }
}
