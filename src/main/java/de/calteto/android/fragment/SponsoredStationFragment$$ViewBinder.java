/*
 * Looks up each view of the sponsored-station layout by resource id in the given source and stores
 * it in the matching field of a SponsoredStationFragment. It then hands back an Unbinder that sets
 * those same fields to null. The bind and unbind lists must name the same seven fields, or a view
 * reference outlives the unbind. The returned InnerUnbinder keeps the target only until its first
 * unbind; a second call throws.
 */
package de.calteto.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class SponsoredStationFragment$$ViewBinder<T extends SponsoredStationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can extend what
    // unbinding clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required: findRequiredView fails when the id is absent from source, and the
    // quoted field description is used in that failure message.
    view = finder.findRequiredView(source, R.id.imageView_stationAvatar, "field 'ivStationLogo'");
    target.ivStationLogo = (ImageView) finder.castView(view, R.id.imageView_stationAvatar, "field 'ivStationLogo'");
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'");
    target.ivBackground = (ImageView) finder.castView(view, R.id.ivBackground, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.containerSponsoredStation, "field 'container'");
    target.container = (RelativeLayout) finder.castView(view, R.id.containerSponsoredStation, "field 'container'");
    view = finder.findRequiredView(source, R.id.tvStationName, "field 'tvStationName'");
    target.tvStationName = (TextView) finder.castView(view, R.id.tvStationName, "field 'tvStationName'");
    view = finder.findRequiredView(source, R.id.textView_description, "field 'tvDescription'");
    target.tvDescription = (TextView) finder.castView(view, R.id.textView_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tvNativeAdText, "field 'tvNativeAdText'");
    target.tvNativeAdText = (TextView) finder.castView(view, R.id.tvNativeAdText, "field 'tvNativeAdText'");
    view = finder.findRequiredView(source, R.id.gradient, "field 'gradient'");
    // gradient is declared as a plain View, so it is assigned without a castView step.
    target.gradient = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SponsoredStationFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is set to null after the first unbind, so a repeated
      // unbind throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned; add a line here whenever bind gains a view.
     */
    protected void unbind(T target) {
      target.ivStationLogo = null;
      target.ivBackground = null;
      target.container = null;
      target.tvStationName = null;
      target.tvDescription = null;
      target.tvNativeAdText = null;
      target.gradient = null;
    }
  }
}
