/*
 * Connects a carousel item holder to its views: the constructor fills the logo, name and item
 * fields from lookups on the given root view by resource id, and unbind releases them again. The
 * target reference is cleared before the fields, so it records whether unbinding already happened.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.c;

public class CarouselDelegate$CarouselItemViewHolder_ViewBinding implements Unbinder {
  public CarouselDelegate.CarouselItemViewHolder target;

  public CarouselDelegate$CarouselItemViewHolder_ViewBinding(CarouselDelegate.CarouselItemViewHolder target,
      View source) {
    this.target = target;

    target.playableLogo = c.a(c.b(source, R.id.playableLogo, "field 'playableLogo'"), R.id.playableLogo, "field 'playableLogo'", ImageView.class);
    target.name = c.a(c.b(source, R.id.playableName, "field 'name'"), R.id.playableName, "field 'name'", TextView.class);
    target.carouselItem = c.b(source, R.id.carousel_item, "field 'carouselItem'");
  }

  @Override
  public void unbind() {
    CarouselDelegate.CarouselItemViewHolder target = this.target;
    // A second unbind finds no target and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playableLogo = null;
    target.name = null;
    target.carouselItem = null;
  }
}
