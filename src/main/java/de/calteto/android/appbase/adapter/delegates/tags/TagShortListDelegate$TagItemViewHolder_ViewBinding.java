/*
 * Binds a short-list row's tag_name text view and item_separator view into TagItemViewHolder's
 * title and separator fields, and nulls them in unbind. The separator is looked up without a cast,
 * so any View type in the layout is accepted for it.
 */
package de.calteto.android.appbase.adapter.delegates.tags;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

public class TagShortListDelegate$TagItemViewHolder_ViewBinding implements Unbinder {
  public TagShortListDelegate.TagItemViewHolder target;

  @UiThread
  public TagShortListDelegate$TagItemViewHolder_ViewBinding(TagShortListDelegate.TagItemViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.tag_name, "field 'title'"), R.id.tag_name, "field 'title'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.item_separator, "field 'separator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TagShortListDelegate.TagItemViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.separator = null;
  }
}
