/*
 * Fills the empty-list holder's text field from its root view by resource id and nulls it again on
 * unbind; because unbind drops the target reference before clearing the field, calling it twice
 * throws IllegalStateException.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.c;

public class EmptyListDelegate$ItemViewHolder_ViewBinding implements Unbinder {
  public EmptyListDelegate.ItemViewHolder target;

  public EmptyListDelegate$ItemViewHolder_ViewBinding(EmptyListDelegate.ItemViewHolder target,
      View source) {
    this.target = target;

    target.emptyText = c.a(c.b(source, R.id.empty_item_text, "field 'emptyText'"), R.id.empty_item_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyListDelegate.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyText = null;
  }
}
