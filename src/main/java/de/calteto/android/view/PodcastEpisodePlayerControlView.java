/*
 * Podcast-episode variant of the control. It treats a playback update as its own only when both
 * the station id and the episode equal those it was connected with. A matching update updates the
 * click listener, state, drawable and callbacks. Any other update returns it to the idle play look
 * and tells the callbacks to reset.
 */
package de.calteto.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.calteto.android.service.playback.helpers.PlaybackStateBuilder;

/**
 * {@link de.calteto.android.view.PlayerControlView}
 * Drawing {@link android.graphics.drawable.Drawable} logic is executed in {@link PlayerControlView#init(AttributeSet)}
 */
public class PodcastEpisodePlayerControlView extends PlayerControlView {
    private static final String TAG = PodcastEpisodePlayerControlView.class.getSimpleName();


    public PodcastEpisodePlayerControlView(Context context) {
        super(context);
        init(null);
    }

    public PodcastEpisodePlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PodcastEpisodePlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    void updatePlayerView(int newState, long stationId, long podcastEpisode) {
        boolean isSamePodcastEpisode = podcastEpisode == mStartPodcastEpisode;
        boolean isSameStation = stationId == mStationId;
        if (isSamePodcastEpisode && isSameStation) {
            new StringBuilder("Same PodcastEpisode ## updatePlayingState() - ").append(PlaybackStateBuilder.debugGenerateState(mState)).append("-->").append(PlaybackStateBuilder.debugGenerateState(newState)).append("\tfor stationId=").append(stationId).append("\tepisode:").append(podcastEpisode).append(" ##");
            updateInternalOnClickListener(mState, newState);
            mState = newState;
            refreshControls();
            if (mStationStateCallbacks != null) {
                mStationStateCallbacks.stationStateChanged(newState, stationId);
            }
        } else {
            new StringBuilder("Different PodcastEpisode ## updatePlayingState() - ").append(PlaybackStateBuilder.debugGenerateState(mState)).append("-->").append(PlaybackStateBuilder.debugGenerateState(newState)).append("\tfor stationId=").append(stationId).append("\tepisode:").append(podcastEpisode).append(" ##");
            // reset sets STATE_NONE and redraws with the play drawable. The progress bar is then
            // hidden again explicitly.
            mPlayerControlImageView.setOnClickListener(mStartOnClickListener);
            reset();
            mLoadingProgressBar.setVisibility(View.GONE);
            if (mStationStateCallbacks != null) {
                mStationStateCallbacks.reset();
            }
        }
    }
}
