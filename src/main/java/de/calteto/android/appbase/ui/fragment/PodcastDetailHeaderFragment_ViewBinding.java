/*
 * Adds the podcast title and update text views to the header's base bindings. The lookups are
 * optional, so with a layout lacking these ids the fields stay null instead of failing. Unbinding
 * clears them before the base binding clears its own fields.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

public class PodcastDetailHeaderFragment_ViewBinding extends PlayableDetailHeaderFragment_ViewBinding
{
  public PodcastDetailHeaderFragment target;

  public PodcastDetailHeaderFragment_ViewBinding(PodcastDetailHeaderFragment target, View source)
  {
    super(target, source);

    this.target = target;

    int utilsValue = Utils.a_4;
    target.mPodcastTitleTextView = Utils.findOptionalViewAsType(source, R.id.podcast_playlist_title, "field 'mPodcastTitleTextView'", TextView.class);
    target.mPodcastUpdatesTextView = Utils.findOptionalViewAsType(source, R.id.podcast_updates, "field 'mPodcastUpdatesTextView'", TextView.class);
  }

  @Override
  public void unbind()
  {
    PodcastDetailHeaderFragment target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // A second unbind throws, because the target is cleared here first.
    this.target = null;

    target.mPodcastTitleTextView = null;
    target.mPodcastUpdatesTextView = null;

    super.unbind();
  }
}
