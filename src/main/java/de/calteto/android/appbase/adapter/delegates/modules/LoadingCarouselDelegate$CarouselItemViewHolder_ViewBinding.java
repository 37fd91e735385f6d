/*
 * Wires a CarouselItemViewHolder's carouselItem field to the shimmer layout with id
 * placeholder_item in the row view, and clears that field on unbind.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.View;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.calteto.android.appbase.R;

import j.b.c;

public class LoadingCarouselDelegate$CarouselItemViewHolder_ViewBinding implements Unbinder {
  public LoadingCarouselDelegate.CarouselItemViewHolder target;

  public LoadingCarouselDelegate$CarouselItemViewHolder_ViewBinding(LoadingCarouselDelegate.CarouselItemViewHolder target,
      View source) {
    this.target = target;

    target.carouselItem = c.a(c.b(source, R.id.placeholder_item, "field 'carouselItem'"), R.id.placeholder_item, "field 'carouselItem'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    LoadingCarouselDelegate.CarouselItemViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here with
    // IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselItem = null;
  }
}
