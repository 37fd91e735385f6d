/*
 * Connects an episode row holder to its views. The constructor looks up each view on the root by
 * resource id and assigns it to the holder field named in the lookup's label. unbind nulls the
 * stored target before clearing the view fields, so a repeated unbind throws
 * IllegalStateException.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

import j.b.c;

public final class EpisodeListDelegate$EpisodeViewHolder_ViewBinding implements Unbinder {
  public EpisodeListDelegate.EpisodeViewHolder target;

  public EpisodeListDelegate$EpisodeViewHolder_ViewBinding(EpisodeListDelegate.EpisodeViewHolder target,
      View source) {
    this.target = target;

    target.episodeLogo = c.a(c.b(source, R.id.episodeLogo, "field 'episodeLogo'"), R.id.episodeLogo, "field 'episodeLogo'", ImageView.class);
    target.name = c.a(c.b(source, R.id.episodeName, "field 'name'"), R.id.episodeName, "field 'name'", TextView.class);
    target.info = c.a(c.b(source, R.id.episodeInfo, "field 'info'"), R.id.episodeInfo, "field 'info'", TextView.class);
    target.chipFrame = c.a(c.b(source, R.id.newChipFrame, "field 'chipFrame'"), R.id.newChipFrame, "field 'chipFrame'", FrameLayout.class);
    target.chip = c.a(c.b(source, R.id.newChip, "field 'chip'"), R.id.newChip, "field 'chip'", TextView.class);
    // The separator is stored from the lookup alone, with no class argument, because the field is
    // declared as a plain View.
    target.separator = c.b(source, R.id.separator, "field 'separator'");
    target.checkBox = c.a(c.b(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.episodeContainer = c.a(c.b(source, R.id.episodeContainer, "field 'episodeContainer'"), R.id.episodeContainer, "field 'episodeContainer'", ViewGroup.class);
    target.playButton = c.a(c.b(source, R.id.playButton, "field 'playButton'"), R.id.playButton, "field 'playButton'", PlayPauseButton.class);
    // Id and field name differ here: the downloadState view feeds downloadButton, and the label
    // string names the field, not the id.
    target.downloadButton = c.a(c.b(source, R.id.downloadState, "field 'downloadButton'"), R.id.downloadState, "field 'downloadButton'", DownloadButton.class);
    // the list number view is looked up and checked, but not kept
    c.a(c.b(source, R.id.listNumber, "field 'listNumberText'"), R.id.listNumber, "field 'listNumberText'", TextView.class);
    target.progressbar = c.a(c.b(source, R.id.episodeProgress, "field 'progressbar'"), R.id.episodeProgress, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after the holder
    // reference is nulled.
    EpisodeListDelegate.EpisodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeLogo = null;
    target.name = null;
    target.info = null;
    target.chipFrame = null;
    target.chip = null;
    target.checkBox = null;
    target.episodeContainer = null;
    target.playButton = null;
    target.downloadButton = null;
    target.progressbar = null;
  }
}
