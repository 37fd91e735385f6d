/*
 * Shows one episode's header (title, duration, release date), its play, download and share
 * buttons, and a seek bar that drives playback. inject supplies the view model and playback
 * manager, and onViewCreated then subscribes to playback updates through EpisodeDetailObserver,
 * which reaches back into onPlaybackStateUpdate, updateProgress and onPlayingChanged. Playback
 * state only enables the seek bar and drives the play button when its media identifier matches
 * this episode; any other media greys the controls out. The shared isSeeking flag lets a user drag
 * on the seek bar win over incoming progress updates. A play click builds a one-item queue for
 * this episode when the episode's parent is not the current queue, then starts playback.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import common.ui.view.util.ViewUtils;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.PlaybackStateCompatExt;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import mobile.base.app.data.format.DurationFormatter;
import mobile.base.app.shared.di.ComponentHolder;
import mobile.base.app.shared.di.FragmentComponent;
import mobile.base.app.shared.manager.PlaybackManager;
import mobile.base.app.shared.player.PlaybackHelper;
import mobile.base.app.shared.ui.HostActivity;
import mobile.base.app.shared.ui.fragment.DownloadClickListener;
import mobile.base.app.shared.ui.fragment.EpisodeDetailObserver;
import mobile.base.app.shared.ui.fragment.ShareClickListener;
import mobile.base.app.shared.ui.helper.EpisodePlaybackHelper;
import mobile.base.app.shared.util.PublishDateFormatter;
import timber.log.Timber;

/**
 * Shows the item header, the play button and download button.
 */

public class EpisodeDetailHeaderFragment extends DetailHeaderFragment
{

    public static final String logTag = EpisodeDetailHeaderFragment.class.getSimpleName();

    @BindView (R.id.equalizer)
    public EqualizerView mEqualizer;

    @BindView (R.id.episodeTitle)
    public TextView mEpisodeTitleText;

    @BindView (R.id.detail_episode_duration)
    public TextView mEpisodeDurationText;

    @BindView (R.id.detail_episode_releasedate)
    public TextView mEpisodeReleaseDateText;

    @BindView (R.id.detail_header_download)
    public DownloadButton mDownloadButton;

    @BindView (R.id.detail_seekbar)
    public AppCompatSeekBar mDurationProgressbar;

    @BindView (R.id.detail_header_play)
    public PlayPauseButton mPlayButton;

    @BindView (R.id.detail_header_share)
    public LottieAnimationView shareButton;

    /**
     * Set while the user drags the seek bar, so updateProgress leaves the thumb where the finger
     * is instead of snapping it back to the playing position.
     */
    public boolean isSeeking = false;
    /**
     * Read from the arguments, defaulting to true when the key is absent; it stays false if no
     * arguments arrive at all. It feeds both media descriptions built in onPlayClicked.
     */
    public boolean isAdAllowed;

    @Nullable
    public Episode episode;

    public PlaybackManager playbackController;

    /**
     * Maps a seek bar percentage (0 to 100) back to a playback position when the drag ends.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            isSeeking = false;
            if (episode != null)
            {
                // The episode duration is in seconds. Because the millisecond value is always a
                // multiple of 1000, dividing by 100 before multiplying loses nothing: 1800 s gives
                // 1,800,000 ms, and progress 25 gives 18,000 × 25 = 450,000 ms.
                long durationInMs = TimeUnit.SECONDS.toMillis(episode.getDuration());
                long target = durationInMs / 100 * seekBar.getProgress();

                HostActivity host = (HostActivity) requireActivity();

                // We have to check whether the current media is actually this one
                if (Objects.equals(PlaybackHelper.getCurrentMediaIdentifier(host), episode.getIdentifier()))
                {
                    // Seeking only applies when this episode is the loaded media; otherwise the
                    // drag is dropped, so it never moves some other item's position.
                    PlaybackHelper.seekTo(host, target);
                }
            }
        }
    };

    @Override
    public void onPlaybackStateUpdate(PlaybackStateCompat update)
    {
        // Controls are live only for state updates about this episode. Updates for any other media
        // disable the seek bar, stop the equalizer and reset the play button.
        if (episode != null && episode.getIdentifier().equals(PlaybackStateCompatExt.getMediaIdentifier(update)))
        {
            if (episode != null)
            {
                mEqualizer.setPlaying(update.getState());
            }
            mPlayButton.setPlaybackState(update.getState());
            setControlsEnabled(true);
        }
        else
        {
            setControlsEnabled(false);
            mEqualizer.setPlaying(false);
            mPlayButton.reset();
        }
    }

    @Override
    public void resetPlayState()
    {
        if (mPlayButton != null)
        {
            mPlayButton.reset();
        }
    }

    @Override
    public void inject(ComponentHolder holder)
    {
        FragmentComponent component = (FragmentComponent) holder;
        // onViewCreated and onDestroyView dereference viewModel, so injection has to happen before
        // the view is created.
        viewModel = component.viewModelProvider.get();
        preferences = component.preferencesProvider.get();
        repository = component.repositoryProvider.get();
        playbackController = component.playbackManagerProvider.get();
    }

    @Override
    public void parseArguments(@Nullable Bundle arguments)
    {
        Timber.tag(logTag).a("parseArguments() called with: arguments = [%s]", arguments);
        // The superclass parses the shared arguments first; this class only adds the ad flag.
        super.parseArguments(arguments);

        if (arguments != null)
        {
            isAdAllowed = arguments.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true);
        }
    }

    @Override
    public void shareEpisode()
    {
        ViewUtils.share(
                requireContext(),
                episode.getTitle(),
                episode.getId(),
                String.format("/p/%s/",episode.getParentId()),
                R.string.sharing_text_episode
        );
    }

    /**
     * Expects episode to be set, since every line below dereferences it.
     */
    public final void updateHeaderViews()
    {
        mEpisodeTitleText.setText(episode.getTitle());
        int offset = getResources().getDimensionPixelSize(R.dimen.equalizer_size);
        // The title's start margin clears the equalizer: the equalizer size plus a text margin,
        // with the equalizer size also passed as the other margin.
        int marginStart = offset + getResources().getDimensionPixelSize(R.dimen.equalizer_text_margin_start);
        ViewUtils.setMargins(offset, marginStart, mEpisodeTitleText);


        // A duration of zero or less counts as unknown, so the duration text is hidden rather than
        // showing a formatted zero.
        if (episode.getDuration() <= 0)
        {
            mEpisodeDurationText.setVisibility(View.GONE);
        }
        else
        {
            mEpisodeDurationText.setText(DurationFormatter.format(episode.getDuration()));
            mEpisodeDurationText.setVisibility(View.VISIBLE);
        }

        mEpisodeReleaseDateText.setText(PublishDateFormatter.format(requireContext(), episode.getPublishDate()));

        // give the play button this episode's identifier and this fragment as its callback
        PlayPauseButton playButton = mPlayButton;
        playButton.mediaIdentifier = episode.getIdentifier();
        playButton.listener = this;
    }

    /**
     * Converts a playback position in milliseconds into a 0–100 percentage. Position 450,000 ms of
     * a 1800 s episode gives 450,000 / 1,800,000 × 100 = 25. An unknown duration of zero yields 0
     * instead of dividing by zero.
     */
    public final void updateProgress(long position)
    {
        if (!isSeeking && episode != null)
        {
            long duration = TimeUnit.SECONDS.toMillis(episode.getDuration());
            int progress = duration > 0 ? (int) (position / (double) duration * 100) : 0;

            //use new progressbar API if possible, fallback to int-value
            if (ViewUtils.supportsAnimatedProgress())
            {
                mDurationProgressbar.setProgress(progress, true);
            }
            else
            {
                mDurationProgressbar.setProgress(progress);
            }
        }
    }

    /**
     * Disabled controls are shown at 30% opacity so the seek bar visibly reads as inactive for
     * episodes that are not playing.
     */
    public final void setControlsEnabled(boolean enabled)
    {
        mDurationProgressbar.setEnabled(enabled);
        if (enabled)
        {
            mDurationProgressbar.setAlpha(1.0f);
        }
        else
        {
            mDurationProgressbar.setAlpha(0.3f);
        }
    }

    @Override
    public void onPlayingChanged(boolean isPlaying)
    {
        if (mPlayButton != null)
        {
            mPlayButton.setPlaying(isPlaying);
        }
    }

    @Override
    public boolean isPlayable()
    {
        return true;
    }

    /**
     * The identifier passed in is not used; playback is always built from this fragment's own
     * episode.
     */
    @Override
    public void onPlayClicked(MediaIdentifier mediaIdentifier)
    {
        if (getActivity() == null || episode == null)
        {
            return;
        }

        // The queue is keyed by the episode's parent title. If another queue is active, it is
        // replaced with a queue holding only this episode before play is requested.
        if (!PlaybackHelper.isCurrentQueue((HostActivity) getActivity(), episode.getParentTitle()))
        {
            FragmentActivity activity = getActivity();
            String parentTitle = episode.getParentTitle();
            String helperTag = EpisodePlaybackHelper.TAG;
            if (activity != null)
            {
                ArrayList<MediaDescriptionCompat> queue = new ArrayList<>();
                queue.add(MediaBuilderCore.toEpisodeDescription(episode, isAdAllowed).build());
                PlaybackHelper.setQueue((HostActivity) activity, parentTitle, queue);
            }
        }

        if (!PlaybackHelper.play((HostActivity) requireActivity(), MediaBuilderCore.toEpisodeDescription(episode, isAdAllowed).build()))
        {
            // When play reports failure, the play button returns to its idle state instead of
            // showing playback that never started.
            resetPlayState();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_detail_header_episode, container, false);
    }

    @Override
    public void onDestroyView()
    {
        // Removes the playback observers before calling the superclass.
        if (viewModel.getPlaybackUpdates() != null)
        {
            viewModel.getPlaybackUpdates().removeObservers(getViewLifecycleOwner());
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The listener is attached before the playback subscription, so progress updates already
        // respect isSeeking.
        mDurationProgressbar.setOnSeekBarChangeListener(seekBarListener);

        // Tying the observer to the view lifecycle owner stops updates once the view is destroyed.
        viewModel.getPlaybackUpdates().observe(
                getViewLifecycleOwner(), new EpisodeDetailObserver(this)
        );

        mDownloadButton.setOnClickListener(new DownloadClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }
}
