/*
 * Binds the sticky player's views, namely logo, title, now-playing text, background switcher,
 * progress bar, frame, equalizer and play button, onto the fragment. It also makes the player
 * container toggle the player between expanded and collapsed through the fragment's host. Unlike
 * the other bindings here it implements Unbinder directly, so there is no superclass to call.
 * unbind clears the view references and detaches the container's click listener.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

import j.b.b;
import j.b.c;

import app.common.core.base.ui.host.FragmentHost;

public class StickyPlayerFragment_ViewBinding implements Unbinder {
  public StickyPlayerFragment target;

  public View playerContainer;

  public StickyPlayerFragment_ViewBinding(StickyPlayerFragment target, View source) {
    this.target = target;

    View view;
    target.mIVStationLogo = c.a(c.b(source, R.id.stationLogo, "field 'mIVStationLogo'"), R.id.stationLogo, "field 'mIVStationLogo'", ImageView.class);
    target.mTitleText = c.a(c.b(source, R.id.stationName, "field 'mTitleText'"), R.id.stationName, "field 'mTitleText'", TextView.class);
    target.mNowPlayingText = c.a(c.b(source, R.id.stationNowPlaying, "field 'mNowPlayingText'"), R.id.stationNowPlaying, "field 'mNowPlayingText'", TextView.class);
    target.mBackground = c.a(c.b(source, R.id.sticky_player_background, "field 'mBackground'"), R.id.sticky_player_background, "field 'mBackground'", ImageSwitcher.class);
    target.mProgressBar = c.a(c.b(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Unlike the other fields, this one is assigned from the lookup with no expected-type
    // argument.
    target.mPlayerFrame = c.b(source, R.id.stickyPlayerFrame, "field 'mPlayerFrame'");
    target.mEqualizerView = c.a(c.b(source, R.id.equalizer, "field 'mEqualizerView'"), R.id.equalizer, "field 'mEqualizerView'", EqualizerView.class);
    target.mPlayButton = c.a(c.b(source, R.id.playButton, "field 'mPlayButton'"), R.id.playButton, "field 'mPlayButton'", PlayPauseButton.class);
    // Only the container gets a click listener; the other bound views are just assigned to fields.
    view = c.b(source, R.id.stickyPlayerContainer, "method 'onStickyPlayerClicked'");
    playerContainer = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        StickyPlayerFragment fragment = target;
        // A null host makes the click do nothing.
        FragmentHost host = fragment.host;
        if (host != null) {
          // Passes the negation of the current state, so a collapsed player (playerExpanded false)
          // asks to expand and an expanded one asks to collapse; playerExpanded itself is not
          // changed here.
          host.setPlayerExpanded(!fragment.playerExpanded);
        }
      }
    });
  }

  @Override
  public void unbind() {
    StickyPlayerFragment target = this.target;
    // A second unbind throws before any field is cleared, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVStationLogo = null;
    target.mTitleText = null;
    target.mNowPlayingText = null;
    target.mBackground = null;
    target.mProgressBar = null;
    target.mEqualizerView = null;
    target.mPlayButton = null;

    // The listener closes over the constructor's target, so it is removed here to keep clicks from
    // reaching the fragment after unbind.
    playerContainer.setOnClickListener(null);
    playerContainer = null;
  }
}
