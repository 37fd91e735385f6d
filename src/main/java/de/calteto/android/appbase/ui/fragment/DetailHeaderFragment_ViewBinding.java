/*
 * Binds the three header views of DetailHeaderFragment from the layout by id: the baseline, the
 * blurred background image and the foreground container. a() nulls those fields and clears the
 * target, so calling it twice throws IllegalStateException.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.c;

public class DetailHeaderFragment_ViewBinding implements Unbinder {
  public DetailHeaderFragment target;

  public DetailHeaderFragment_ViewBinding(DetailHeaderFragment target, View source) {
    this.target = target;

    View view;
    view = c.b(source, R.id.header_baseline, "field 'mHeaderBaseline'");
    // The baseline is stored as a plain View, so it needs no typed lookup.
    target.mHeaderBaseline = view;
    view = c.b(source, R.id.image_blurred_background, "field 'mImageBackgroundBlur'");
    target.mImageBackgroundBlur = c.a(view, R.id.image_blurred_background, "field 'mImageBackgroundBlur'", ImageView.class);
    view = c.b(source, R.id.detail_foreground_container, "field 'mDetailHeaderForegroundContainer'");
    target.mDetailHeaderForegroundContainer = c.a(view, R.id.detail_foreground_container, "field 'mDetailHeaderForegroundContainer'", ViewGroup.class);
  }

  @Override
  public void a() {
    DetailHeaderFragment target = this.target;
    // A null target means a() has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBaseline = null;
    target.mImageBackgroundBlur = null;
    target.mDetailHeaderForegroundContainer = null;
  }
}
