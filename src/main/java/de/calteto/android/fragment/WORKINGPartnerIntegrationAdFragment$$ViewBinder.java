/*
 * Butter Knife binder that looks up three views in the inflated layout, casts them into the
 * fragment's annotated fields and returns an unbinder that nulls those fields again. bind creates
 * the unbinder first through createUnbinder, so a subclass can substitute its own.
 */
package de.calteto.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;
import de.calteto.android.ui.PrimeTextViewDINNormal;

public class WORKINGPartnerIntegrationAdFragment$$ViewBinder<T extends WORKINGPartnerIntegrationAdFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these three views cannot be bound.
    view = finder.findRequiredView(source, R.id.partnerIntegrationIv, "field 'ivPartnerCreative'");
    target.ivPartnerCreative = finder.castView(view, R.id.partnerIntegrationIv, "field 'ivPartnerCreative'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.primeTeaserTv, "field 'primeTeaser'");
    target.primeTeaser = finder.castView(view, R.id.primeTeaserTv, "field 'primeTeaser'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WORKINGPartnerIntegrationAdFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call throw instead of silently
      // repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivPartnerCreative = null;
      target.container = null;
      target.primeTeaser = null;
    }
  }
}
