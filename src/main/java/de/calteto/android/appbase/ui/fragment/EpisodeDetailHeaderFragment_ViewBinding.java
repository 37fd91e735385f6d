/*
 * Connects the header fragment's view fields to the inflated layout and releases them again. The
 * constructor lets the superclass bind its own views first, then finds each required view by id,
 * casts it to the field's type and stores it in the fragment. unbind works in reverse: it clears
 * these fields, then hands off to the superclass.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

public class EpisodeDetailHeaderFragment_ViewBinding extends DetailHeaderFragment_ViewBinding
{
    /**
     * Holds the bound fragment until unbind; null afterwards, which marks the bindings as cleared.
     */
    public EpisodeDetailHeaderFragment target;

    /**
     * Each lookup is required, so a layout lacking any of these ids or holding a view of the wrong
     * type fails here, not later in the fragment.
     */
    public EpisodeDetailHeaderFragment_ViewBinding(EpisodeDetailHeaderFragment target, View source)
    {
        super(target, source);

        this.target = target;

        target.mEqualizer = Utils.castView(Utils.findRequiredView(source, R.id.equalizer, "field 'mEqualizer'"), R.id.equalizer, "field 'mEqualizer'", EqualizerView.class);
        target.mEpisodeTitleText = Utils.castView(Utils.findRequiredView(source, R.id.episodeTitle, "field 'mEpisodeTitleText'"), R.id.episodeTitle, "field 'mEpisodeTitleText'", TextView.class);
        target.mEpisodeDurationText = Utils.castView(Utils.findRequiredView(source, R.id.detail_episode_duration, "field 'mEpisodeDurationText'"), R.id.detail_episode_duration, "field 'mEpisodeDurationText'", TextView.class);
        target.mEpisodeReleaseDateText = Utils.castView(Utils.findRequiredView(source, R.id.detail_episode_releasedate, "field 'mEpisodeReleaseDateText'"), R.id.detail_episode_releasedate, "field 'mEpisodeReleaseDateText'", TextView.class);
        target.mDownloadButton = Utils.castView(Utils.findRequiredView(source, R.id.detail_header_download, "field 'mDownloadButton'"), R.id.detail_header_download, "field 'mDownloadButton'", DownloadButton.class);
        target.mDurationProgressbar = Utils.castView(Utils.findRequiredView(source, R.id.detail_seekbar, "field 'mDurationProgressbar'"), R.id.detail_seekbar, "field 'mDurationProgressbar'", AppCompatSeekBar.class);
        target.mPlayButton = Utils.castView(Utils.findRequiredView(source, R.id.detail_header_play, "field 'mPlayButton'"), R.id.detail_header_play, "field 'mPlayButton'", PlayPauseButton.class);
        target.shareButton = Utils.castView(Utils.findRequiredView(source, R.id.detail_header_share, "field 'shareButton'"), R.id.detail_header_share, "field 'shareButton'", LottieAnimationView.class);
    }

    @Override
    public void unbind()
    {
        EpisodeDetailHeaderFragment target = this.target;
        // A second unbind call throws rather than silently clearing fields that were already
        // cleared.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields drops the fragment's references to views of a destroyed layout.
        target.mEqualizer = null;
        target.mEpisodeTitleText = null;
        target.mEpisodeDurationText = null;
        target.mEpisodeReleaseDateText = null;
        target.mDownloadButton = null;
        target.mDurationProgressbar = null;
        target.mPlayButton = null;
        target.shareButton = null;

        super.unbind();
    }
}
