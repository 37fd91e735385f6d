/*
 * A play/pause button that mirrors a media session's playback state for one station, or for one
 * podcast episode. connect stores the target, registers a MediaControllerCompat callback on the
 * hosting activity's controller and picks the button's click listener. The callback records the
 * session's current station and episode in static fields shared by every instance, then hands each
 * state to updatePlayerView. Subclasses implement updatePlayerView to decide whether the update
 * concerns them, and call refreshControls to redraw. A start click asks an external
 * PlayableActionListener to play; pause and resume clicks go through the controller's transport
 * controls.
 */
package de.calteto.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.network.connectionclass.DeviceBandwidthSampler;

import de.calteto.android.R;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.service.playback.helpers.PlaybackStateBuilder;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.StreamUtils;

public abstract class PlayerControlView extends FrameLayout {

    private static final String TAG = PlayerControlView.class.getSimpleName();
    /**
     * Extra state value outside the session's own states; setBlackListed stores it in mState and
     * refreshControls draws it with the blacklisted drawable.
     */
    private static final int STATION_KIND_BLACKLIST = 1111;

    /**
     * Last state delivered to onPlaybackStateChanged. Because it is static, connectImpl can draw a
     * newly connected control from the current session state without waiting for the next
     * callback.
     */
    private static volatile int mlastPlaybackState;

    /**
     * Station id reported by the last playback state or metadata update.
     */
    private static volatile long mCurrentPlayingStationid;
    /**
     * Podcast episode reported by the last playback state or metadata update.
     */
    private static volatile long mCurrentPodcastEpisode;

    /**
     * Static flags shared by all controls and read by shouldPlayNextEpisode. Start and resume
     * clicks set isStartPressed, and a pause click clears it; only the start click sets podcastId
     * and isPlayingPodcast.
     */
    private static boolean isStartPressed = false;
    private static boolean isPlayingPodcast = false;
    private static boolean isNewControlPressedInSameStation = false;
    private static long podcastId;
    private final Tracker mTracker;
    /**
     * The associated StationId.
     */
    protected long mStationId;
    /**
     * Episode handed to the external listener on a start click, and compared by subclasses. It is
     * -1 for non-series connections, and it is assigned at the end of connectImpl, after
     * updatePlayerView has run.
     */
    protected long mStartPodcastEpisode = -1;
    /**
     * Indicates if the podcast represents an episode or the whole series.
     */
    protected boolean mIsPodcastSeries = false;
    protected ProgressBar mLoadingProgressBar;
    protected ImageView mPlayerControlImageView;
    protected View.OnClickListener mStartOnClickListener;
    protected OnStationStateChange mStationStateCallbacks;
    /**
     * Current playback state shown by this control.
     */
    protected int mState;
    protected Drawable mPlayDrawable;
    private Drawable mPauseDrawable;
    private Drawable mLoadingDrawable;
    private Drawable mErrorDrawable;
    private Drawable mBlackListedDrawable;
    private View.OnClickListener mStopOnClickListener;
    private View.OnClickListener mResumeOnClickListener;
    private PlayableActionListener mExternalPlayableListener;
    private boolean isPodcast = false;
    /**
     * Lets unregisterMediaCallbacks act only after a register succeeded; repeat unregister calls
     * do nothing.
     */
    private boolean mMediaCallbacksRegistered = false;
    private MediaControllerCompat.Callback mMediaCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            Bundle extras = state.getExtras();
            if (extras != null) {
                Log.w(TAG, "PlaybackState extras are ok");
                // Bundle.getLong returns 0 for a missing key, so extras without these keys report
                // station 0 and episode 0.
                mCurrentPlayingStationid = extras.getLong("playbackStateCompatStationId");
                mCurrentPodcastEpisode = extras.getLong("playbackStateCompatPodcastEpisode");
            } else {
                // Fallback option in case extras are null: "<stationId>_<episode>" in the error message
                Log.w(TAG, "PlaybackState extras are NULL");
                // Fallback parse: an error message of "42_7" splits into "42" and "7", giving
                // station 42 and episode 7. A message without "_", or with non-numeric parts,
                // throws out of the callback.
                String[] split = state.getErrorMessage().toString().split("_");
                mCurrentPlayingStationid = Long.parseLong(split[0]);
                mCurrentPodcastEpisode = Long.parseLong(split[1]);
            }
            // The new state reaches the subclass as an argument. The static last state is stored
            // afterwards, for controls that connect later.
            updatePlayerView(state.getState(), mCurrentPlayingStationid, mCurrentPodcastEpisode);
            mlastPlaybackState = state.getState();
            String.format("onPlaybackStateChanged() called: stationId:%s\tpodcastEpisode:%s\tstate:%s", mCurrentPlayingStationid, mCurrentPodcastEpisode, mlastPlaybackState);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            if (metadata != null) {
                // Station and episode are read from the year and track-number keys; getLong yields
                // 0 when a key is absent.
                mCurrentPlayingStationid = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
                mCurrentPodcastEpisode = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
            } else {
                resetStationPlayingData();
            }
            // Only the control bound to the playing station forwards the display subtitle. Every
            // other control drops to STATE_NONE without calling refreshControls, so its drawable
            // stays as it is until the next redraw.
            if (mCurrentPlayingStationid == mStationId) {
                if (mStationStateCallbacks != null) {
                    mStationStateCallbacks.stationMetadataChanged(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
                }
            } else {
                mState = PlaybackStateCompat.STATE_NONE;
            }
        }
    };
    private String mStationName;

    public PlayerControlView(final Context context) {
        super(context);
        // Every constructor fetches the tracker before init; the click listeners use it to log
        // button events.
        mTracker = RadioDeApplication.getTracker(context);
        init(null);
    }

    public PlayerControlView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mTracker = RadioDeApplication.getTracker(context);
        init(attrs);
    }

    public PlayerControlView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTracker = RadioDeApplication.getTracker(context);
        init(attrs);
    }

    /**
     * -1 means nothing is playing. In connectImpl, episode -1 matches any episode of the same
     * station.
     */
    private void resetStationPlayingData() {
        mCurrentPlayingStationid = -1;
        mCurrentPodcastEpisode = -1;
    }

    public int getState() {
        return this.mState;
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws. This returns null when the
     * activity has no support media controller, and every caller checks for that.
     */
    private MediaControllerCompat getMediaController() {
        MediaControllerCompat supportMediaController = ((AppCompatActivity) getContext()).getSupportMediaController();
        if (supportMediaController == null) {
            Log.e(TAG, "getMediaController: returns null");
        }
        return supportMediaController;
    }

    /**
     * True only for the podcast last started by a start click, while no pause click has cleared
     * isStartPressed since. Each call also resets isNewControlPressedInSameStation to false,
     * whatever the result.
     */
    public static boolean shouldPlayNextEpisode(long podcastId) {
        boolean should = PlayerControlView.podcastId == podcastId
                && isStartPressed
                && isPlayingPodcast
                && !isNewControlPressedInSameStation;
        isNewControlPressedInSameStation = false;
        return should;
    }

    public void setStationName(String stationName) {
        mStationName = stationName;
    }

    /**
     * a.getIndex returns positions within R.styleable.PlayerControlView, so cases 0 to 4 follow
     * the order of that declaration. Any drawable attribute that is not supplied leaves its field
     * null.
     */
    protected void init(final AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PlayerControlView);
        for (int i = 0, N = a.getIndexCount(); i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    mPlayDrawable = a.getDrawable(attr);
                    break;
                case 1:
                    mPauseDrawable = a.getDrawable(attr);
                    break;
                case 2:
                    mLoadingDrawable = a.getDrawable(attr);
                    break;
                case 3:
                    mErrorDrawable = a.getDrawable(attr);
                    break;
                case 4:
                    mBlackListedDrawable = a.getDrawable(attr);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray is returned to the pool here and must not be read afterwards.
        a.recycle();

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View rootView = inflater.inflate(R.layout.view_player_controls, this, true);
        this.mPlayerControlImageView = (ImageView) rootView.findViewById(R.id.imageView_playerControl);
        // The button shows the play drawable until the first state arrives.
        this.mPlayerControlImageView.setImageDrawable(mPlayDrawable);
        this.mLoadingProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_playerLoading);
    }

    /**
     * Connects this control to a station. A non-series connection always passes episode -1, so
     * mStartPodcastEpisode ends up as -1. isPodcast is assigned after connectImpl, but the start
     * listener reads it only when clicked, so it sees the new value.
     */
    public void connect(final long stationId,
                        final boolean isPodcastSeries,
                        final long startPodcastEpisode,
                        OnStationStateChange onStationStateChange) {
        new StringBuilder("connect() called with: stationId = [").append(stationId).append("], isPodcastSeries = [").append(isPodcastSeries).append("], startPodcastEpisode = [").append(startPodcastEpisode).append("]");
        this.mStationStateCallbacks = onStationStateChange;
        registerMediaCallbacks();
        if (isPodcastSeries) {
            connectImpl(stationId, startPodcastEpisode, isPodcastSeries);
        } else {
            connectImpl(stationId, -1, false);
        }
        isPodcast = isPodcastSeries;
    }

    /**
     * Register {@link MediaControllerCompat.Callback}
     */
    public void registerMediaCallbacks() {
        new StringBuilder("registerMediaCallbacks: ").append(mStationId);
        MediaControllerCompat mediaController = getMediaController();
        if (mediaController != null) {
            mediaController.registerCallback(mMediaCallback);
            mMediaCallbacksRegistered = true;
        }
    }

    public void unregisterMediaCallbacks() {
        new StringBuilder("unregisterMediaCallbacks: ").append(mStationId);
        MediaControllerCompat mediaController = getMediaController();
        if (mediaController != null && mMediaCallback != null && mMediaCallbacksRegistered) {
            mediaController.unregisterCallback(mMediaCallback);
            mMediaCallbacksRegistered = false;
        }
    }

    /**
     * mStartOnClickListener is created only in connectImpl. Calling this before connect therefore
     * sets a null listener.
     */
    public void setPlayableActionListener(final PlayableActionListener externalPlayableListener) {
        mExternalPlayableListener = externalPlayableListener;
        // Set initial onClick Listener
        this.mPlayerControlImageView.setOnClickListener(mStartOnClickListener);
    }

    /**
     * Resets to the idle play look; the click listener is left unchanged.
     */
    public void reset() {
        mState = PlaybackStateCompat.STATE_NONE;
        refreshControls();
    }

    public void setError() {
        mState = PlaybackStateCompat.STATE_ERROR;
        refreshControls();
    }

    /**
     * Only the drawable changes; the click listener stays whatever connectImpl or the last update
     * chose.
     */
    public void setBlackListed() {
        mState = STATION_KIND_BLACKLIST;
        refreshControls();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Clicks are handled by the child image view, so the enabled flag is passed to it as well.
        mPlayerControlImageView.setEnabled(enabled);
    }

    /**
     * Builds the three click listeners. They read mStationId and mStartPodcastEpisode when
     * clicked, not the parameters. A pause click pauses the session, a resume click plays it, and
     * a start click records the podcast flags and calls the external listener. The start click
     * does nothing when no external listener is set.
     */
    private void connectImpl(final long stationId, final long podcastEpisode, final boolean isPodcastSeries) {
        this.mStopOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.trackButton(ButtonEvent.PAUSE, mStationName + "_" + mStationId, "", -1);
                isStartPressed = false;
                stop();
            }
        };
        this.mResumeOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.trackButton(ButtonEvent.PLAY, mStationName + "_" + mStationId, "", -1);
                isStartPressed = true;
                resume();
            }
        };
        this.mStartOnClickListener = new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mExternalPlayableListener != null) {
                    mTracker.trackButton(ButtonEvent.PLAY, mStationName + "_" + mStationId, "", -1);
                    isStartPressed = true;
                    if (isPodcast) {
                        podcastId = mStationId;
                        isPlayingPodcast = true;
                    } else {
                        isPlayingPodcast = false;
                    }
                    mExternalPlayableListener.play(mStationId, mStartPodcastEpisode);
                }
            }
        };

        // The first choice depends on this control's own previous mState, as judged by
        // StreamUtils.isActive.
        if (StreamUtils.isActive(mState)) {
            this.mPlayerControlImageView.setOnClickListener(mResumeOnClickListener);
        } else {
            this.mPlayerControlImageView.setOnClickListener(mStartOnClickListener);
        }

        this.mStationId = stationId;
        this.mIsPodcastSeries = isPodcastSeries;

        // This overrides the first choice. If the session's current station is this one, and its
        // episode is -1 or equal to the requested one, the button pauses. Example: session on
        // station 42 with episode -1, connecting 42 with episode 5, gives the pause listener.
        if (stationId == mCurrentPlayingStationid &&
                (mCurrentPodcastEpisode == -1 || mCurrentPodcastEpisode == podcastEpisode)) {
            this.mPlayerControlImageView.setOnClickListener(mStopOnClickListener);
        }

        // Redraws from the last known session state; the subclass decides whether that state
        // applies to it.
        updatePlayerView(mlastPlaybackState, mCurrentPlayingStationid, mCurrentPodcastEpisode);
        mStartPodcastEpisode = podcastEpisode;
    }

    /**
     * Picks the listener from a state transition. An active new state gives pause. Leaving an
     * active state gives resume, which plays through the transport controls instead of restarting
     * via the external listener. Otherwise the button starts playback.
     */
    protected void updateInternalOnClickListener(int oldState, int newState) {
        if (StreamUtils.isActive(newState)) {
            this.mPlayerControlImageView.setOnClickListener(mStopOnClickListener);
        } else if (StreamUtils.isActive(oldState)) {
            this.mPlayerControlImageView.setOnClickListener(mResumeOnClickListener);
        } else {
            this.mPlayerControlImageView.setOnClickListener(mStartOnClickListener);
        }
    }

    /**
     * Updates this control for a playback state reported for the given station and episode.
     *
     * @param newState
     * @param stationId
     * @param episode
     */
    abstract void updatePlayerView(int newState, long stationId, long episode);

    protected void refreshControls() {
        new StringBuilder("refreshControls state:").append(PlaybackStateBuilder.debugGenerateState(mState)).append("\t stationId:").append(mStationId);
        // The content description is set only for the play and pause looks, so the loading, error
        // and blacklisted looks keep the previous one. The progress bar shows only while buffering
        // or connecting. Any other value, such as STATE_FAST_FORWARDING, throws
        // IllegalArgumentException.
        switch (mState) {
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_NONE:
                this.mPlayerControlImageView.setImageDrawable(mPlayDrawable);
                mLoadingProgressBar.setVisibility(View.GONE);
                mPlayerControlImageView.setContentDescription(getContext().getString(R.string.play));
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                this.mPlayerControlImageView.setImageDrawable(mPauseDrawable);
                mPlayerControlImageView.setContentDescription(getContext().getString(R.string.pause));
                mLoadingProgressBar.setVisibility(View.GONE);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                this.mPlayerControlImageView.setImageDrawable(mLoadingDrawable);
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                break;
            case PlaybackStateCompat.STATE_ERROR:
                this.mPlayerControlImageView.setImageDrawable(mErrorDrawable);
                mLoadingProgressBar.setVisibility(View.GONE);
                break;
            case STATION_KIND_BLACKLIST:
                this.mPlayerControlImageView.setImageDrawable(mBlackListedDrawable);
                mLoadingProgressBar.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalArgumentException("Unsupported Player State: " + mState);
        }
        invalidate();
    }

    public boolean isPlaying() {
        return mState == PlaybackStateCompat.STATE_PLAYING;
    }

    public long getStationId() {
        return mStationId;
    }

    /**
     * Stops the bandwidth sampler, then pauses the session rather than stopping it.
     * getMediaController is looked up again on each call.
     */
    private void stop() {
        DeviceBandwidthSampler.getInstance().stopSampling();
        if (getMediaController() != null) {
            getMediaController().getTransportControls().pause();
        }
    }

    private void resume() {
        if (getMediaController() != null) {
            getMediaController().getTransportControls().play();
        }
    }

    /**
     * Callbacks for the host: stationStateChanged for updates that apply to this control,
     * stationMetadataChanged with the playing station's subtitle, and reset when an update
     * concerns another station or episode.
     */
    public interface OnStationStateChange {
        void stationStateChanged(int state, long stationId);

        void stationMetadataChanged(String metadata);

        void reset();
    }
}
