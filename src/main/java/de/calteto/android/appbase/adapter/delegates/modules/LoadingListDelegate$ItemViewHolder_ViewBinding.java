/*
 * Wires an ItemViewHolder's listItem field to the shimmer layout with id placeholder_item in the
 * row view, and clears it on unbind.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.View;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.calteto.android.appbase.R;

import j.b.c;

/**
 * Holds its target only from construction until unbind.
 */
public class LoadingListDelegate$ItemViewHolder_ViewBinding implements Unbinder {
  public LoadingListDelegate.ItemViewHolder target;

  public LoadingListDelegate$ItemViewHolder_ViewBinding(LoadingListDelegate.ItemViewHolder target,
      View source) {
    this.target = target;

    target.listItem = c.a(c.b(source, R.id.placeholder_item, "field 'listItem'"), R.id.placeholder_item, "field 'listItem'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    LoadingListDelegate.ItemViewHolder target = this.target;
    // Because unbind nulls target before clearing fields, calling it twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItem = null;
  }
}
