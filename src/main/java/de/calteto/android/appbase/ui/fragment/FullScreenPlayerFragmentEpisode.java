/*
 * Drives the episode variant of the full-screen player: it shows skip, speed, progress and
 * download controls, keeps the seek bar and time texts in step with playback, and turns user input
 * into player commands. Once the view exists, playback progress and playback state are observed
 * from pendingPlayState. Each refresh reloads the current episode through playbackCallbacks and
 * reads the stored speed once. The seek bar works in percent of durationMillis, and the seeking
 * flag stops automatic updates while the user drags. Speed taps cycle through a resource array,
 * and download taps either start a download or remove one behind an undoable snackbar.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.domain.consts.DownloadType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.MediaDescriptionCompatExt;

import common.android.ui.util.ViewUtils;

import app.core.lib.analytics.Analytics;
import app.core.lib.base.di.ComponentHolder;
import app.core.lib.base.di.FragmentComponent;
import app.core.lib.base.media.PlaybackHelper;
import app.core.lib.base.text.DescriptionUtils;
import app.core.lib.base.ui.BaseActivity;
import app.core.lib.data.ads.tags.AdTag;
import app.core.lib.data.repository.Resource;
import app.core.lib.data.time.DurationUtils;
import app.core.lib.player.commands.PlayerCommand;

import timber.log.Timber;

public class FullScreenPlayerFragmentEpisode extends FullScreenPlayerFragment
{
    /**
     * Log tag used by every Timber call in this class.
     */
    public static final String TAG2 = FullScreenPlayerFragmentEpisode.class.getSimpleName();

    /**
     * The views annotated with BindView are assigned by
     * FullScreenPlayerFragmentEpisode_ViewBinding and set back to null when that binding is
     * cleared, so they can only be used while the view is bound.
     */
    @BindView(R.id.skip_backward)
    public TextView mButtonSeekBackward;
    @BindView(R.id.skip_forward)
    public TextView mButtonSeekForward;
    @BindView(R.id.speedBtn)
    public TextView mSpeedBtn;
    @BindView(R.id.tvProgress1)
    public TextView mSeekbarProgressText;
    @BindView(R.id.tvProgress2)
    public TextView mSeekbarTimeLeftoverText;
    @BindView(R.id.fullscreen_episode_button_container)
    public ViewGroup mContainerDownloadAndPlaylist;

    @BindView(R.id.fullscreen_download)
    public DownloadButton mDownloadButton;

    /**
     * Kept so that the observer of the previous episode can be removed when another identifier is
     * loaded or the view is destroyed.
     */
    public LiveData<Resource<Episode>> episodeLiveData;
    /**
     * Last non-null episode delivered through loadEpisode; getToolbarTitle and downloadClicked
     * read it, and it keeps its old value while a new one loads.
     */
    public Episode currentEpisode;
    /**
     * Length of the active item in milliseconds, or 0 when there is no item; with 0,
     * updateSeekbar2 shows a progress of 0.
     */
    public long durationMillis;
    /**
     * Reset to 0 by loadEpisode and divided by durationMillis in updateSeekbar2 to get the
     * percentage.
     */
    public long positionMillis;
    /**
     * Assigned in updateSpeedText and 0 until the first stored speed arrives; it feeds the
     * time-left text and is the starting point of speedBtnClicked.
     */
    public float playbackSpeed;

    /**
     * True between the start and the end of a drag on the seek bar; while it is set,
     * updateSeekbar2 returns early so playback updates don't move the thumb under the user's
     * finger.
     */
    public boolean seeking = false;
    /**
     * Previews the drag target in the two text views while dragging, and seeks only once the
     * finger is lifted.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Programmatic setProgress calls from updateSeekbar2 also land here; only user drags
            // update the texts.
            if (fromUser)
            {
                MediaSessionCompat.QueueItem activeItem = getActiveQueueItem();
                if (activeItem != null)
                {
                    MediaDescriptionCompat description = activeItem.getDescription();
                    long itemDurationMillis = MediaDescriptionCompatExt.getDurationMillis(description);
                    // Progress is treated as a percentage and the division comes first: a
                    // 3,600,000 ms item at progress 25 gives 36,000 * 25 = 900,000 ms, and any
                    // remainder of the duration below 100 ms is dropped.
                    long newPosition = itemDurationMillis / 100 * progress;
                    mSeekbarProgressText.setText(DurationUtils.formatDurationMillis(newPosition));
                    // Time left uses the same preview position and the current speed, so it
                    // matches the position onStopTrackingTouch will seek to.
                    mSeekbarTimeLeftoverText.setText(DescriptionUtils.formatTimeLeft(itemDurationMillis, newPosition, playbackSpeed));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            // Cleared before seeking so that the next progress update can move the seek bar again.
            seeking = false;
            MediaSessionCompat.QueueItem activeItem = getActiveQueueItem();
            if (activeItem != null)
            {
                // Uses the same percentage mapping as onProgressChanged, applied to the bar's
                // final progress; nothing is sent when there is no active queue item.
                long newPosition = MediaDescriptionCompatExt.getDurationMillis(activeItem.getDescription()) / 100 * seekBar.getProgress();
                PlaybackHelper.seekTo((BaseActivity) requireActivity(), newPosition);
            }
        }
    };

    @Override
    public void injectDependencies(ComponentHolder componentHolder)
    {
        super.injectDependencies(componentHolder);

        // Requires the holder to be a FragmentComponent; any other implementation fails here with
        // a ClassCastException.
        FragmentComponent comp = (FragmentComponent) componentHolder;

        // domainRepository and playerViewModel come from the same provider
        this.domainRepository = comp.repositoryProvider.get();
        // pendingPlayState and playbackCallbacks are dereferenced without null checks in
        // onViewCreated, loadEpisode and the speed handling, so they are set here.
        this.pendingPlayState = comp.pendingPlayStateProvider.get();
        this.playerViewModel = comp.repositoryProvider.get();
        this.playbackCallbacks = comp.playbackCallbacksProvider.get();
    }

    @Override
    public void getScreenTitle()
    {
        // mNowPlaying is nulled in the same unbind step as mPlayableTitle, so this single check
        // covers both views.
        if (mPlayableTitle != null)
        {
            mPlayableTitle.setText("");
            mNowPlaying.setText("");
        }
    }

    @Override
    public AdTag getAdType()
    {
        return AdTag.DISPLAY_FULLSCREEN_PODCAST;
    }

    @Override
    public MediaType getMediaType()
    {
        return MediaType.EPISODE;
    }

    @Override
    public String getToolbarTitle()
    {
        // The parent id doubles as the playable id: the title click handler in
        // FullScreenPlayerFragment_ViewBinding opens the podcast detail screen with it, and does
        // nothing while this returns null.
        return currentEpisode != null ? currentEpisode.getParentId() : null;
    }

    @Override
    public void onUserVisibilityChanged(boolean visible)
    {
        // Skipped when the button has been unbound.
        if (mPlayPauseButton != null)
        {
            mPlayPauseButton.setUserVisible(visible);
        }
    }

    @Override
    public void setupBackgroundSwitcher()
    {
        super.setupBackgroundSwitcher();

        // Episodes hide the more and favourite buttons and show the download container instead.
        mButtonMore.setVisibility(View.GONE);
        mFavoriteButton.setVisibility(View.GONE);
        mContainerDownloadAndPlaylist.setVisibility(View.VISIBLE);

        mSeekbarProgressText.setVisibility(View.VISIBLE);
        mSeekbarTimeLeftoverText.setVisibility(View.VISIBLE);

        // The seek bar gets the full width, a grid_8dp margin on the left and right, and a top
        // margin from its own dimension.
        int margin = getResources().getDimensionPixelSize(R.dimen.grid_8dp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                margin,
                getResources().getDimensionPixelSize(R.dimen.full_screen_player_progress_bar_margin_top),
                margin,
                0);

        mDurationProgressbar.setVisibility(View.VISIBLE);
        mDurationProgressbar.setLayoutParams(params);
        final int padding = getResources().getDimensionPixelSize(R.dimen.full_screen_player_progress_bar_padding);
        final int thumbHalf = getResources().getDimensionPixelSize(R.dimen.full_screen_player_progress_bar_thumb_half);
        mDurationProgressbar.setPadding(padding, thumbHalf, padding, thumbHalf);

        // Without this listener, dragging moves the thumb but never seeks.
        mDurationProgressbar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    @Override
    public void onDestroyView()
    {
        // Observers are removed before super.onDestroyView, while getViewLifecycleOwner is still
        // available; episodeLiveData is null if loadEpisode never got past its checks.
        if (episodeLiveData != null)
        {
            episodeLiveData.removeObservers(getViewLifecycleOwner());
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mButtonSeekBackward.setVisibility(View.VISIBLE);
        mButtonSeekForward.setVisibility(View.VISIBLE);

        // The skip buttons send custom commands with no extras; the skip length shown on them is
        // set in refreshFullScreenView2.
        mButtonSeekForward.setOnClickListener(__ -> PlaybackHelper.sendCustomAction((BaseActivity) requireActivity(),
                PlayerCommand.SKIP_FORWARD.getCommandName(), null));
        mButtonSeekBackward.setOnClickListener(__ -> PlaybackHelper.sendCustomAction((BaseActivity) requireActivity(),
                PlayerCommand.SKIP_BACKWARD.getCommandName(), null));

        // Each progress emission refreshes the play elements, which ends in updateSeekbar2; the
        // getView check skips emissions once the view is gone.
        pendingPlayState.getPlaybackProgress().observe(getViewLifecycleOwner(), s ->
        {
            if (getView() != null)
            {
                updatePlayElements2();
            }
        });
        // Any non-null playback state triggers a full refresh, which also reloads the episode and
        // reads the speed again.
        pendingPlayState.stateRepository.getPlaybackState().observe(getViewLifecycleOwner(), mediaState ->
        {
            if (mediaState != null)
            {
                refreshFullScreenView2();
            }
        });
    }

    @Override
    public void onNewItemSelected(MediaDescriptionCompat item)
    {
        super.onNewItemSelected(item);

        MediaIdentifier mediaIdentifier = MediaDescriptionCompatExt.getMediaIdentifier(item);
        // loadEpisode detaches the previous episode observer even when the identifier is null.
        loadEpisode(mediaIdentifier);
        // Falls back to a duration of 0 without an item, which keeps the seek bar at 0.
        durationMillis = item == null ? 0 : MediaDescriptionCompatExt.getDurationMillis(item);

        if (mediaIdentifier != null)
        {
            // observeForever is not bound to a lifecycle, so this observer stays registered until
            // the first value arrives and then removes itself; later speed changes are not picked
            // up here.
            LiveData<Float> speedLiveData = pendingPlayState.speedRepository.getPlaybackSpeed(mediaIdentifier);
            speedLiveData.observeForever(new Observer<Float>() {
                @Override
                public void onChanged(Float aFloat) {
                    updateSpeedText(aFloat);
                    speedLiveData.removeObserver(this);
                }
            });
        }
    }

    @Override
    public void refreshFullScreenView2()
    {
        super.refreshFullScreenView2();

        // Returns after the base refresh when the view is gone, so none of the episode views below
        // are touched.
        if (getView() == null)
        {
            return;
        }
        // Runs on every playback state emission, so the episode LiveData is replaced and observed
        // anew each time.
        loadEpisode(getCurrentMediaIdentifier());

        MediaSessionCompat.QueueItem activeItem = getActiveQueueItem();
        // Falls back to 0 when there is no active item or the item has no description.
        durationMillis = activeItem == null ? 0 :
                activeItem.getDescription() == null ? 0 :
                        MediaDescriptionCompatExt.getDurationMillis(activeItem.getDescription());

        final MediaIdentifier identifier = getCurrentMediaIdentifier();
        if (identifier != null)
        {
            // Same one-shot speed read as in onNewItemSelected.
            LiveData<Float> speedLiveData = pendingPlayState.speedRepository.getPlaybackSpeed(identifier);
            speedLiveData.observeForever(new Observer<Float>() {
                @Override
                public void onChanged(Float aFloat) {
                    updateSpeedText(aFloat);
                    speedLiveData.removeObserver(this);
                }
            });
        }

        if (playerViewModel != null)
        {
            // Both skip buttons show the same number; 30 seconds, for example, puts the text "30"
            // on each.
            int skipSeconds = playerViewModel.getSkipSeconds();
            String skipText = String.valueOf(skipSeconds);
            mButtonSeekBackward.setText(skipText);
            mButtonSeekForward.setText(skipText);
        }
    }

    @Override
    public void updateMediaElements2(MediaDescriptionCompat item)
    {
        super.updateMediaElements2(item);

        // Media updates and play updates both end in updateSeekbar2, so the bar follows item
        // changes as well as progress.
        updateSeekbar2();
    }

    @Override
    public void updatePlayElements2()
    {
        super.updatePlayElements2();

        updateSeekbar2();
    }

    public final void loadEpisode(MediaIdentifier mediaIdentifier)
    {
        // Without a view there is no view lifecycle owner to observe with, so nothing is loaded.
        if (getView() == null)
        {
            return;
        }

        // The old observer is removed before the null check, so a null identifier still stops
        // updates for the previous episode.
        if (episodeLiveData != null)
        {
            episodeLiveData.removeObservers(getViewLifecycleOwner());
        }

        if (mediaIdentifier == null)
        {
            return;
        }

        positionMillis = 0L;
        // The episode is looked up by the slug of the identifier.
        episodeLiveData = playbackCallbacks.getEpisode(mediaIdentifier.getSlug());
        episodeLiveData.observe(getViewLifecycleOwner(), episodeResource -> {
            // A null resource, or one without data, leaves currentEpisode and the download button
            // unchanged.
            if (episodeResource != null && episodeResource.data != null)
            {
                currentEpisode = episodeResource.data;

                if (currentEpisode != null)
                {
                    mDownloadButton.setDownloadInfo(currentEpisode);
                }
            }
        });
    }

    public final void updateSpeedText(float newSpeed)
    {
        playbackSpeed = newSpeed;
        // The speed is stored even without a context, so the time-left texts use it; only the
        // button text needs resources.
        if (getContext() != null)
        {
            // Fractional speeds use the comma string: 1.5 % 1 is 0.5 and takes the first branch,
            // while 2.0 % 1 is 0 and takes the second.
            if (Float.compare(playbackSpeed % 1, 0) != 0)
            {
                mSpeedBtn.setText(getString(R.string.playback_speed_comma, playbackSpeed));
            }
            else
            {
                mSpeedBtn.setText(getString(R.string.playback_speed, playbackSpeed));
            }
        }
    }

    public final void updateSeekbar2()
    {
        // Suppressed during a drag; onStopTrackingTouch clears the flag, and the next update
        // redraws the bar.
        if (seeking)
        {
            return;
        }

        MediaIdentifier identifier = getCurrentMediaIdentifier();
        // Only episode items drive the bar and the texts; other media types leave them as they
        // are.
        if (identifier != null && identifier.getType() == MediaType.EPISODE)
        {
            // Progress is a truncated percentage: 900,000 ms of 3,600,000 ms gives 0.25 and thus
            // 25, and a duration of 0 or less gives 0 instead of dividing by zero.
            double progressFloat = durationMillis <= 0 ? 0 : (double) positionMillis / (double) durationMillis;
            int progressInt = (int) (progressFloat * 100D);

            Timber.tag(TAG2).k("updateSeekbar() with positionMillis = [%d], durationMillis = [%d] -> progress [%d]", positionMillis, durationMillis, progressInt);
            // The animated setProgress(int, boolean) overload exists from API 24; older versions
            // set the progress without animation.
            if (ViewUtils.isAtLeastNougat())
            {
                mDurationProgressbar.setProgress(progressInt, true);
            }
            else
            {
                mDurationProgressbar.setProgress(progressInt);
            }
            mSeekbarProgressText.setText(DurationUtils.formatDurationMillis(positionMillis));
            mSeekbarTimeLeftoverText.setText(DescriptionUtils.formatTimeLeft(durationMillis, positionMillis, playbackSpeed));
        }
    }

    void downloadClicked(View v)
    {
        // Button states 20 and 11 take the removal branch; every other state starts a download.
        if ((mDownloadButton.getCurrentState() == 20) || (mDownloadButton.getCurrentState() == 11))
        {
            Timber.tag(TAG2).k("removeDownloadEpisode() with mCurrentEpisode = [%s]", currentEpisode);

            if (currentEpisode != null)
            {
                // deleteRequested covers the time the snackbar is shown; undo and the dismissals
                // that delete both reset it.
                deleteRequested = true; // flag that deletion of episode was requested
                // Saved so that undo can put the button back at the same progress.
                int currentprogress = mDownloadButton.getProgress();

                // immediately update UI
                mDownloadButton.reset();

                // show snackbar with undo action
                if (getView() != null)
                {
                    Snackbar snackbar = Snackbar.make(getView(),
                            getString(R.string.episodes_downloads_snackbar_delete),
                            Snackbar.LENGTH_LONG);

                    // Undo button
                    snackbar.setAction(getString(R.string.undo),
                            v1 -> {
                                // Undo restores the saved progress and the progress state; a
                                // dismissal caused by the action button is not one of the three
                                // events checked below, so no deletion follows.
                                mDownloadButton.setCurrentProgress(currentprogress);
                                mDownloadButton.setState(DownloadButton.PROGRESS_STATE);
                                deleteRequested = false;
                            });

                    // add callback to observe deletion process
                    snackbar.a(new Snackbar.Callback()
                    {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event)
                        {
                            // Swipe, timeout and replacement by another snackbar commit the
                            // deletion; deleteDownload is not requested again while
                            // deletionProcessOngoing is set.
                            if ((event == Snackbar.Callback.DISMISS_EVENT_SWIPE) || (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT) || (event == Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE))
                            {
                                deleteRequested = false;
                                // deletion was not executed before dismissing
                                if (!deletionProcessOngoing)
                                {
                                    // request deletion
                                    deletionProcessOngoing = true;
                                    // currentEpisode is read when the snackbar is dismissed, not
                                    // when the button was clicked.
                                    domainRepository.deleteDownload(currentEpisode);
                                }
                            }
                        }
                    });
                    snackbar.p();
                }

                // The download change is reported with false right away, before the snackbar's
                // outcome is known, and its result goes to analytics.
                boolean isDownloadEnqueued = downloadController.requestDownloadChange(false, "full_screen_player");
                Analytics.trackDownloadAction(getContext(), "full_screen_player", getClass().getSimpleName(), currentEpisode.getId(), isDownloadEnqueued, DownloadType.MANUAL, false);
            }
        }
        else
        {
            Timber.tag(TAG2).k("downloadEpisode() with mCurrentEpisode = [%s]", currentEpisode);
            if (currentEpisode != null)
            {
                playbackCallbacks.downloadEpisode(currentEpisode, requireContext());

                // true marks this as a download request, and the analytics event carries the same
                // flag.
                boolean isDownloadEnqueued = downloadController.requestDownloadChange(true, "full_screen_player");
                Analytics.trackDownloadAction(getContext(), "full_screen_player", getClass().getSimpleName(), currentEpisode.getId(), isDownloadEnqueued, DownloadType.MANUAL, true);
            }
        }
    }

    void speedBtnClicked()
    {
        // The tap needs an activity for the custom action and a current identifier to store the
        // speed against; otherwise it does nothing.
        if (getActivity() == null)
        {
            return;
        }

        MediaIdentifier mediaIdentifier = getCurrentMediaIdentifier();
        if (mediaIdentifier == null)
        {
            return;
        }

        TypedArray speedValues;
        // The detailed array is used when the view model asks for it; both arrays are read as
        // floats.
        if (playerViewModel.useDetailedSpeedValues())
        {
             speedValues = getResources().obtainTypedArray(R.array.playback_speed_values_detailed);
        }
        else
        {
             speedValues = getResources().obtainTypedArray(R.array.playback_speed_values);
        }

        // advance to the value after the current one, wrapping around at the end
        float newSpeed = playbackSpeed;
        int i;
        for (i = 0; i < speedValues.length(); i++)
        {
            // 1.0 is the default getFloat returns for an entry that has no value.
            float value = speedValues.getFloat(i, 1.0f);
            // Matches by exact float comparison: for an array 1.0, 1.5, 2.0 and a current speed of
            // 2.0, the match is the last entry, so the speed wraps to 1.0; from 1.5 it goes to
            // 2.0.
            if (Float.compare(value, playbackSpeed) == 0)
            {
                if (i >= (speedValues.length() - 1))
                {
                    newSpeed = speedValues.getFloat(0, 1.0f);
                }
                else
                {
                    newSpeed = speedValues.getFloat(i + 1, 1.0f);
                }
                break;
            }
        }
        // i only reaches the length when no entry matched, for example while playbackSpeed is
        // still 0; newSpeed then stays at the current value.
        if (i >= speedValues.length())
        {
            Timber.tag(TAG2).m("No successive speed value found, remaining at current [%s]", playbackSpeed);
        }

        Timber.tag(TAG2).a("advanceSpeedValue: from [%s] to [%s]", playbackSpeed, newSpeed);
        // The new speed is shown on the button, stored per slug, and sent to the player as the
        // speedMultiplier extra.
        updateSpeedText(newSpeed);
        pendingPlayState.speedRepository.setPlaybackSpeed(mediaIdentifier.getSlug(), newSpeed);
        Bundle extras = new Bundle();
        extras.putFloat("speedMultiplier", newSpeed);
        PlaybackHelper.sendCustomAction((BaseActivity) requireActivity(),
                PlayerCommand.SET_PLAYBACK_SPEED.getCommandName(), extras);
        // Returns the TypedArray as obtainTypedArray requires; the early returns above happen
        // before the array is obtained.
        speedValues.recycle();
    }
}
