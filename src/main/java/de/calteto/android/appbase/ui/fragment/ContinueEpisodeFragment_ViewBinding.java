/*
 * Connects ContinueEpisodeFragment to its inflated layout. The five views are found by id and
 * stored in the fragment's fields, and a click on the container opens the detail screen of the
 * episode shown. a() reverses all of this: it nulls the fields, removes the click listener and
 * marks the binding cleared, so a second call throws.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

import i.b.a.l_2;

import j.b.b;
import j.b.c;

import k.f.d.q.h_2;

public class ContinueEpisodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until a() runs. Null afterwards marks the bindings as cleared.
   */
  public ContinueEpisodeFragment target;

  /**
   * Kept only so that a() can detach the click listener.
   */
  public View continueModuleContainer;

  public ContinueEpisodeFragment_ViewBinding(final ContinueEpisodeFragment target, View source) {
    this.target = target;

    View view;
    view = c.b(source, R.id.episodeLogo, "field 'mEpisodeLogo'");
    target.mEpisodeLogo = c.a(view, R.id.episodeLogo, "field 'mEpisodeLogo'", ImageView.class);
    view = c.b(source, R.id.episodeName, "field 'mEpisodeName'");
    target.mEpisodeName = c.a(view, R.id.episodeName, "field 'mEpisodeName'", TextView.class);
    view = c.b(source, R.id.episodeInfo, "field 'mEpisodeInfo'");
    target.mEpisodeInfo = c.a(view, R.id.episodeInfo, "field 'mEpisodeInfo'", TextView.class);
    view = c.b(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = c.a(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = c.b(source, R.id.playButton, "field 'mPlayPauseButton'");
    target.mPlayPauseButton = c.a(view, R.id.playButton, "field 'mPlayPauseButton'", PlayPauseButton.class);
    view = c.b(source, R.id.continue_module_container, "method 'openEpisodeDetailScreen'");
    continueModuleContainer = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        // The episode is read at click time, so clicks before the first episode arrives, or after
        // the view is gone, do nothing.
        ContinueEpisodeFragment fragment = target;
        // open the detail screen of the shown episode
        if (fragment.getView() != null && fragment.episode != null) {
          // The arguments passed are the episode title, its id, its parent id and false.
          l_2.i_2.Y0(fragment.getView())
              .f(R.id.episodeDetailFragment,
                  h_2.E0(
                      fragment.episode.getTitle(),
                      fragment.episode.getId(),
                      fragment.episode.getParentId(),
                      false
                  ),
                  h_2.H0()
              );
        }
      }
    });
  }

  @Override
  public void a() {
    ContinueEpisodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpisodeLogo = null;
    target.mEpisodeName = null;
    target.mEpisodeInfo = null;
    target.mProgressBar = null;
    target.mPlayPauseButton = null;

    // Removing the listener releases the listener's reference to the fragment.
    continueModuleContainer.setOnClickListener(null);
    continueModuleContainer = null;
  }
}
