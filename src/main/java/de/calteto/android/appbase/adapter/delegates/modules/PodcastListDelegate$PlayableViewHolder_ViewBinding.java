/*
 * Wires the nine view fields of a podcast PlayableViewHolder from the row view by resource id, and
 * releases them on unbind. ButterKnife.bind fills these fields through this class, and
 * PodcastListDelegate calls it right after creating the holder.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.FavoriteButton;

import j.b.c;

public final class PodcastListDelegate$PlayableViewHolder_ViewBinding implements Unbinder {
  public PodcastListDelegate.PlayableViewHolder target;

  public PodcastListDelegate$PlayableViewHolder_ViewBinding(PodcastListDelegate.PlayableViewHolder target,
      View source) {
    this.target = target;

    target.podcastLogo = c.a(c.b(source, R.id.podcastLogo, "field 'podcastLogo'"), R.id.podcastLogo, "field 'podcastLogo'", ImageView.class);
    target.name = c.a(c.b(source, R.id.podcastName, "field 'name'"), R.id.podcastName, "field 'name'", TextView.class);
    target.info = c.a(c.b(source, R.id.podCastInfo, "field 'info'"), R.id.podCastInfo, "field 'info'", TextView.class);
    target.favButton = c.a(c.b(source, R.id.favButton, "field 'favButton'"), R.id.favButton, "field 'favButton'", FavoriteButton.class);
    target.checkBox = c.a(c.b(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // dragButton and separator are plain View fields, so they take the c.b result directly,
    // without the typed c.a step that the other fields go through.
    target.dragButton = c.b(source, R.id.dragButton, "field 'dragButton'");
    target.listNumberText = c.a(c.b(source, R.id.listNumber, "field 'listNumberText'"), R.id.listNumber, "field 'listNumberText'", TextView.class);
    target.separator = c.b(source, R.id.separator, "field 'separator'");
    target.podcastContainer = c.a(c.b(source, R.id.podcastContainer, "field 'podcastContainer'"), R.id.podcastContainer, "field 'podcastContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PodcastListDelegate.PlayableViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views once it is unbound.
    target.podcastLogo = null;
    target.name = null;
    target.info = null;
    target.favButton = null;
    target.checkBox = null;
    target.dragButton = null;
    target.listNumberText = null;
    target.podcastContainer = null;
  }
}
