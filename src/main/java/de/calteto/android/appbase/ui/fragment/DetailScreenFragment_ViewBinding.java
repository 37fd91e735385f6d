/*
 * Adds the app bar to the bindings of ToolbarFragment_ViewBinding. The superclass binds its fields
 * first. On unbinding, this class clears its own field before the superclass clears its fields.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import de.calteto.android.appbase.R;

import j.b.c;

public class DetailScreenFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  public DetailScreenFragment target;

  public DetailScreenFragment_ViewBinding(DetailScreenFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = c.b(source, R.id.appbar, "field 'mAppbarLayout'");
    target.mAppbarLayout = c.a(view, R.id.appbar, "field 'mAppbarLayout'", AppBarLayout.class);
  }

  @Override
  public void a() {
    DetailScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbarLayout = null;

    // The superclass keeps its own target, so it also throws if already cleared.
    super.a();
  }
}
