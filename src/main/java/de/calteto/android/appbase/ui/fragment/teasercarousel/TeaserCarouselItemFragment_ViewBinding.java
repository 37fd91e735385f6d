/*
 * Assigns TeaserCarouselItemFragment's five view fields, three TextViews and two ImageViews, from
 * views found by ID under the given root, and clears them on unbind.
 */
package de.calteto.android.appbase.ui.fragment.teasercarousel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

public class TeaserCarouselItemFragment_ViewBinding implements Unbinder {
  public TeaserCarouselItemFragment target;

  public TeaserCarouselItemFragment_ViewBinding(TeaserCarouselItemFragment target, View source) {
    this.target = target;

    // Each lookup is required and cast to the field's type, so a page layout lacking one of these
    // IDs, or holding a view of another type there, fails at binding time rather than leaving a
    // null field.
    target.mHeadline = Utils.castView(Utils.findRequiredView(source, R.id.carouselItemHeadline, "field 'mHeadline'"), R.id.carouselItemHeadline, "field 'mHeadline'", TextView.class);
    target.mSubline = Utils.castView(Utils.findRequiredView(source, R.id.carouselItemText, "field 'mSubline'"), R.id.carouselItemText, "field 'mSubline'", TextView.class);
    target.mLink = Utils.castView(Utils.findRequiredView(source, R.id.carouselItemLink, "field 'mLink'"), R.id.carouselItemLink, "field 'mLink'", TextView.class);
    target.mImageView = Utils.castView(Utils.findRequiredView(source, R.id.carouselItemImageArea, "field 'mImageView'"), R.id.carouselItemImageArea, "field 'mImageView'", ImageView.class);
    target.mImageBackground = Utils.castView(Utils.findRequiredView(source, R.id.carouselItemImageBackground, "field 'mImageBackground'"), R.id.carouselItemImageBackground, "field 'mImageBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeaserCarouselItemFragment target = this.target;
    // target is cleared first, so calling unbind twice on the same binding throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds none of the page's old views.
    target.mHeadline = null;
    target.mSubline = null;
    target.mLink = null;
    target.mImageView = null;
    target.mImageBackground = null;
  }
}
