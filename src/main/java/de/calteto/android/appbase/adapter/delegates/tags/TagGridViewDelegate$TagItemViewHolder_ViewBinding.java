/*
 * Looks up the tag_name and tag_icon views inside a grid row and writes them into the
 * TagItemViewHolder's title and icon fields, then nulls those fields again in unbind. The
 * constructor runs first, and unbind can succeed only once per instance.
 */
package de.calteto.android.appbase.adapter.delegates.tags;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

public final class TagGridViewDelegate$TagItemViewHolder_ViewBinding implements Unbinder {
  public TagGridViewDelegate.TagItemViewHolder target;

  @UiThread
  public TagGridViewDelegate$TagItemViewHolder_ViewBinding(TagGridViewDelegate.TagItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the row layout lacks the id, and castView throws if the found
    // view is not of the requested class, so a layout mismatch fails at bind time rather than at
    // first use.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.tag_name, "field 'title'"), R.id.tag_name, "field 'title'", TextView.class);
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.tag_icon, "field 'icon'"), R.id.tag_icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagGridViewDelegate.TagItemViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
