/*
 * Plays live radio streams and podcast episodes for the media service and reports each state
 * change back through a Playback.Callback. play() resolves the queue item to track metadata and a
 * cached PlayableStream. It then, on the command executor, takes audio focus, registers the
 * headphone-unplug receiver and starts either the ExoPlayer instance (podcasts) or a fresh
 * RadioStreamPlayer (live). Both players report into mStateHandler, which updates mState, the play
 * log and the callback through updatePlayingState. pause() and stop() reverse this, and audio
 * focus changes adjust volume or pause through configMediaPlayerState. setCallback must be called
 * before any state update, because updatePlaybackStatus calls the callback without a null check.
 */
package de.calteto.android.service.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import de.calteto.android.Prefs;
import de.calteto.android.api.ApiConst;
import de.calteto.player.cache.PlayableStreamCache;
import de.calteto.android.exo.player.ExoPlayerRadioDePlayer;
import de.calteto.android.player.ErrorReason;
import de.calteto.android.player.IcyMetadata;
import de.calteto.android.player.PlayableStream;
import de.calteto.android.player.RadioStreamPlayer;
import de.calteto.android.service.MetadataReporter;
import de.calteto.android.service.playback.helpers.LogHelper;
import de.calteto.android.service.playback.helpers.MediaIDHelper;
import de.calteto.android.service.playback.helpers.PlaybackStateBuilder;
import de.calteto.player.service.playback.interfaces.Playback;
import de.calteto.player.service.playback.managers.PlaybackManager;
import de.calteto.android.service.playback.model.MusicProvider;
import de.calteto.android.service.playlog.PlayLogger;
import de.calteto.android.service.playlog.StreamMethod;
import de.calteto.android.service.playlog.StreamType;
import de.calteto.android.tracking.Tracker;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Local playback of radio streams and podcasts.
 */
public class LocalPlayback implements AudioManager.OnAudioFocusChangeListener, Playback {

    private static final String TAG = LocalPlayback.class.getSimpleName();

    private static final String TRACKER_ERROR_MSG = "Error";
    /**
     * Longest time RadioStreamPlayer.init() may run before the timeout runnable reports a
     * NETWORK_ERROR: 40 000 ms, which is 40 s.
     */
    private static final int TIMEOUT_FOR_CONNECTING_TO_STREAM = 40000; // in ms
    private final Context mContext;
    private final WifiManager.WifiLock mWifiLock;
    private Executor mCommandExecuter;
    private boolean mPlayOnFocusGain;
    private Callback mCallback;
    private final MusicProvider mMusicProvider;
    /**
     * Written inside executor runnables and read from other threads, hence volatile, like the
     * position and media id below.
     */
    private volatile boolean mAudioNoisyReceiverRegistered;
    private volatile int mCurrentPosition;
    private volatile String mCurrentMediaId;
    private Tracker mTracker;
    private PlayLogger mPlayLogger;
    private Prefs mPrefs;

    /**
     * Current PlaybackState constant, changed only through setState, mostly via updatePlayingState
     * from player callbacks.
     */
    private int mState;
    /**
     * Last stream handed to a player. playRadioDe compares the next stream with it to choose a
     * fresh start or pause/resume, and stopPlaying uses it to pick which player to stop.
     */
    private PlayableStream mCurrentStream;
    private String mCurrentStationName;
    private String mCurrentPlayingTitle;
    private long mCurrentPodcastEpisode;
    /**
     * Station id read from the track's METADATA_KEY_YEAR field; it is attached to every state
     * update and metadata report.
     */
    private long mCurrentStationId;
    /**
     * Episode id read from METADATA_KEY_TRACK_NUMBER and passed with every playback status report.
     */
    private long mPodcastEpisode;
    private Handler mHandler;
    private MetadataReporter mRadioDeMetadataReporter;
    private Runnable mTimeoutRunnable;
    /**
     * Live-stream player; a new one is created on every live start, and the connect timeout sets
     * it to null.
     */
    private RadioStreamPlayer mRadioStreamer;
    private PlaybackManager.MediaMetadataReporter mMetadataReporter;
    private MediaMetadataCompat mCurrentTrack;

    // Type of audio focus we have:
    private int mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    private static final int AUDIO_FOCUSED = 2;
    /**
     * Applied while another app holds transient focus that allows ducking; VOLUME_NORMAL is
     * applied while this instance holds focus.
     */
    public static final float VOLUME_DUCK = 0.2f;
    public static final float VOLUME_NORMAL = 1.0f;
    private final AudioManager mAudioManager;


    /**
     * Ramp-down on pause: 5 steps of 0.2 from 1.0, 10 ms apart, so the volume goes 0.8, 0.6, 0.4,
     * 0.2 and about 0.0 over about 50 ms.
     */
    private static final int VOLUME_RAMP_STEPS = 5;
    private static final double VOLUME_RAMP_STEP_SIZE = 0.2;
    private static final long VOLUME_RAMP_INTERVAL = 10;
    /**
     * Set by the player callbacks: true only between onPlaying and the next connecting, buffering,
     * stop or error event.
     */
    private boolean isPlaying = false;

    private final IntentFilter mAudioNoisyIntentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    private final BroadcastReceiver mAudioNoisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                        LogHelper.d(TAG, "Headphones disconnected.");
                        // Pauses by sending a command intent to MusicService rather than calling
                        // pause() here. It is sent only while isPlaying() is true, which also
                        // covers a start still waiting for focus.
                        if (isPlaying()) {
                            Intent i = new Intent(context, MusicService.class);
                            i.setAction("com.example.android.uamp.ACTION_CMD");
                            i.putExtra("CMD_NAME", "CMD_PAUSE");
                            mContext.startService(i);
                        }
                    }
                }
            };

    /**
     * Receives events from both players. Each handler sets isPlaying and message, then calls
     * updatePlayingState, which stores the new state and reports it to mCallback.
     */
    private RadioStreamPlayer.RadioStreamPlayerCallback mStateHandler = new RadioStreamPlayer.RadioStreamPlayerCallback() {
        // Last status text; onFinished reuses it because it sets none of its own.
        String message;
        // Set by onErrorListener and cleared only by onPlaying. While it is set, onStopped is
        // ignored, so the ERROR state is not overwritten by STOPPED.
        boolean isError = false;

        @Override
        public void onConnecting() {
            Log.d(TAG, "RadioStreamPlayerCallback.onConnecting() called with: ");
            isPlaying = false;
            message = "Connecting";
            // Reads mCurrentStream, so a stream must have been started before the player reports
            // connecting.
            mPlayLogger.logConnecting(mCurrentStationId, mCurrentStream.getStreamUrl(), StreamType.Unknown, StreamMethod.Stream);
            updatePlayingState(mCurrentStationId, PlaybackState.STATE_CONNECTING, message);
        }

        @Override
        public void onFinished() {
            Log.d(TAG, "RadioStreamPlayerCallback.onFinished");
            // Without a callback the finish event is dropped, because updatePlayingState would
            // dereference mCallback.
            if (mCallback != null) {
                updatePlayingState(mCurrentStationId, PlaybackState.STATE_STOPPED, message);
                mCallback.onCompletion();
            }
        }

        @Override
        public void onBuffering() {
            Log.d(TAG, "RadioStreamPlayerCallback.onBuffering() called with: ");
            isPlaying = false;
            message = "Buffering";

            // Checked before updatePlayingState replaces mState. Buffering after PLAYING counts as
            // an interruption and a reconnect; buffering during the first connect does not.
            if (mState == PlaybackState.STATE_PLAYING) {
                mPlayLogger.logInterrupted();
                mPlayLogger.incrementflagReconnect();
            }

            updatePlayingState(mCurrentStationId, PlaybackState.STATE_BUFFERING, message);
        }

        @Override
        public void onPlaying() {
            isError = false;
            Log.d(TAG, "RadioStreamPlayerCallback.onPlaying() called with: ");
            isPlaying = true;
            message = "Playing";
            mPlayLogger.logStarted();
            updatePlayingState(mCurrentStationId, PlaybackState.STATE_PLAYING, message);
        }

        @Override
        public void onInStreamMetadataChanged(IcyMetadata metadata) {
            Log.d(TAG, "RadioStreamPlayerCallback.onInStreamMetadataChanged() called with: metadata = [" + metadata + "]");
            // Titles that fail isValidMetadata reach neither reporter.
            if (isValidMetadata(metadata)) {
                Log.d(TAG, "onInStreamMetadataChanged received : " + metadata.radioTitle);
                String artistAndTitle = metadata.radioTitle;

                // The session reporter is optional and set via setMetadataReporter; the station
                // reporter from the constructor is always called for a valid title.
                if (mMetadataReporter != null) {
                    mMetadataReporter.mediaMetadataReady(metadata);
                }
                mRadioDeMetadataReporter.onStationMetadataChanged(mCurrentStationId, artistAndTitle);

            }

        }

        @Override
        public void onStopped() {
            // Skipped after an error, so the play log and the reported ERROR state stay as
            // onErrorListener left them.
            if (!isError) {
                isError = false;
                Log.d(TAG, "RadioStreamPlayerCallback.onStopped() called with: ");
                isPlaying = false;
                message = "Stopped";
                mPlayLogger.stopHeartBeat();

                updatePlayingState(mCurrentStationId, PlaybackState.STATE_STOPPED, message);
            }
        }

        @Override
        public void onErrorListener(ErrorReason reason) {
            isError = true;
            Log.d(TAG, "RadioStreamPlayerCallback.onErrorListener() called with: reason = [" + reason + "]");
            isPlaying = false;
            message = "Decoder Failed";
            mPlayLogger.logFailed();
            updatePlayingState(mCurrentStationId, PlaybackState.STATE_ERROR, message);
            // stop(false) only queues the teardown on the command executor, so the ERROR state is
            // reported before focus, receiver and Wifi lock are released.
            stop(false);

        }

    };

    /**
     * Only the application context is kept. The Handler runs player work and the connect timeout,
     * and the Executor runs play and stop commands.
     */
    public LocalPlayback(Context context, MusicProvider music, Tracker tracker, PlayLogger playLogger, Prefs prefs, MetadataReporter metadataReporter, Handler handler, Executor executor) {
        this.mContext = context.getApplicationContext();
        this.mMusicProvider = music;
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Full-mode Wifi lock that play acquires after each start and relaxResources releases.
        this.mWifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
        mState = PlaybackState.STATE_NONE;
        mTracker = tracker;
        mPlayLogger = playLogger;
        mPrefs = prefs;
        mRadioDeMetadataReporter = metadataReporter;
        mHandler = handler;
        mCommandExecuter = executor;
    }

    /**
     * Optional; without it, valid in-stream metadata goes only to the station reporter.
     */
    public void setMetadataReporter(PlaybackManager.MediaMetadataReporter metadateReporter) {
        mMetadataReporter = metadateReporter;
    }

    @Override
    public void start() {
        // nothing to do
    }

    @Override
    public void stop(final boolean notifyListeners) {
        Log.d(TAG, "stop() called with: notifyListeners = [" + notifyListeners + "]");

        // All teardown runs on the command executor, after any play command queued earlier.
        mCommandExecuter.execute(new Runnable() {
            @Override
            public void run() {
                // Always 0, since live streams have no position.
                mCurrentPosition = getCurrentStreamPosition();

                // Give up Audio focus
                giveUpAudioFocus();
                unregisterAudioNoisyReceiver();
                // Stops without the volume ramp, unlike pause.
                stopPlaying(false);

                // Give up Audio focus
                giveUpAudioFocus();
                // relax all resources
                relaxResources(true);
            }
        });
    }


    @Override
    public void setState(int state) {
        this.mState = state;
    }


    @Override
    public int getState() {
        return mState;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        // Also true while a play request waits for audio focus (mPlayOnFocusGain), so a pending
        // start counts as playing.
        return mPlayOnFocusGain || (mRadioStreamer != null && isPlaying);
    }


    @Override
    public int getCurrentStreamPosition() {
        // we do not have a position, all is live
        return 0;
    }

    @Override
    public void updateLastKnownStreamPosition() {
        // all is live. nothing to do
    }

    @Override
    public void play(final MediaSessionCompat.QueueItem item) {
        // The queue item's media id is reduced to its music id to look up the track metadata; if
        // getMusic returns null, the next line throws.
        mCurrentTrack = mMusicProvider.getMusic(
                MediaIDHelper.extractMusicIDFromMediaID(item.getDescription().getMediaId()));

        final long newStationId = mCurrentTrack.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
        mCurrentTrack.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);

        // Leaving a station that is still playing happens on the calling thread before the new
        // start is queued. The listening time is converted from ms to whole seconds (e.g. 90 500
        // ms gives 90 s) and tracked, then the old player is stopped without a ramp.
        if (ApiConst.isValidId(mCurrentStationId) && mState == PlaybackState.STATE_PLAYING) {
            Log.d(TAG, "Stop existing station: " + mCurrentStationId + " to play: " + newStationId);
            long listeningDuration = TimeUnit.SECONDS.convert(mPlayLogger.getAudiblePlayingDuration(), TimeUnit.MILLISECONDS);
            mTracker.trackStopStream(listeningDuration, mCurrentStationName, "");
            stopPlaying(false);
        }

        mCommandExecuter.execute(new Runnable() {
            @Override
            public void run() {

                // Set before focus is requested, so isPlaying() already reports true for this
                // pending start.
                mPlayOnFocusGain = true;
                tryToGetAudioFocus();
                registerAudioNoisyReceiver();
                String mediaId = item.getDescription().getMediaId();
                // A new media id resets the stored position to 0; the same id again keeps it.
                boolean mediaHasChanged = !TextUtils.equals(mediaId, mCurrentMediaId);
                if (mediaHasChanged) {
                    mCurrentPosition = 0;
                    mCurrentMediaId = mediaId;
                }

                // the stream (podcast or live stream) is looked up by the track's MEDIA_ID
                String mediaIdPodcast = mCurrentTrack.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                // May return null, and then playRadioDe starts nothing.
                PlayableStream playableStream = PlayableStreamCache.getInstance().get(mediaIdPodcast);

                // Resuming the same paused item while a live streamer still exists first reapplies
                // the focus-based volume and reports the status.
                if (mState == PlaybackState.STATE_PAUSED &&
                        !mediaHasChanged &&
                        mRadioStreamer != null) {
                    configMediaPlayerState();
                }
                // Releases the Wifi lock left from an earlier start; it is acquired again right
                // after playRadioDe below.
                relaxResources(false); // release everything except MediaPlayer
                try {
                    // Set before starting, so callbacks from the new player already carry the new
                    // station id.
                    mCurrentStationId = newStationId;

                    playRadioDe(mCurrentTrack, playableStream);
                    mWifiLock.acquire();
                } catch (Exception ex) {
                    LogHelper.e(TAG, ex, "Exception playing song");
                    if (mCallback != null) {
                        mCallback.onError(ex.getMessage());
                    }
                }
            }
        });
    }


    private void updatePlaybackStatus() {
        mCallback.onPlaybackStatusChanged(mState, mCurrentStationId, mPodcastEpisode);
    }

    @Override
    public void pause() {
        // Only a PLAYING state is paused; in any other state the call does nothing. mCurrentStream
        // is kept, so playing the same stream again takes the resume path in playRadioDe.
        if (mState == PlaybackState.STATE_PLAYING) {
            relaxResources(false); // while paused, retain the MediaPlayer
            // The volume ramp blocks the calling thread for about 50 ms.
            stopPlaying(true);

            unregisterAudioNoisyReceiver();
        }
    }


    @Override
    public void seekTo(int position) {
        LogHelper.d(TAG, "seekTo called with ", position);

        if (mRadioStreamer == null) {
            // If we do not have a current media player, simply update the current position
            mCurrentPosition = position;
        } else {
            // seeking is not supported, only the status is reported
            updatePlaybackStatus();
        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void setCurrentStreamPosition(int pos) {
        this.mCurrentPosition = pos;
    }

    @Override
    public void setCurrentMediaId(String mediaId) {
        this.mCurrentMediaId = mediaId;
    }

    @Override
    public String getCurrentMediaId() {
        return mCurrentMediaId;
    }

    /**
     * Try to get the system audio focus.
     */
    private void tryToGetAudioFocus() {
        LogHelper.d(TAG, "tryToGetAudioFocus");
        // Focus is requested only when not already held; a denied request leaves mAudioFocus
        // unchanged.
        if (mAudioFocus != AUDIO_FOCUSED) {
            int result =
                    mAudioManager.requestAudioFocus(
                            this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = AUDIO_FOCUSED;
            }
        }
    }

    /**
     * Called when we lose the audio focus.
     */
    private void giveUpAudioFocus() {
        LogHelper.d(TAG, "giveUpAudioFocus");
        // The level is reset only if focus was held and the release was granted.
        if (mAudioFocus == AUDIO_FOCUSED
                && mAudioManager.abandonAudioFocus(this)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    /**
     * Reconfigures the audio player state (used after losing or regaining focus).
     * This method assumes that we derive audio focus status from {@link #mAudioFocus}
     * and that it will be set before calling onto this method (eg: if losing focus, mAudioFocus
     * will have been set before calling into this method).
     */
    private void configMediaPlayerState() {
        LogHelper.d(TAG, "configMediaPlayerState. mAudioFocus=", mAudioFocus);
        // With no focus a PLAYING stream is paused; any other state is left as it is.
        if (mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
            // Audio focus was lost. We need to pause
            if (mState == PlaybackState.STATE_PLAYING) {
                pause();
            }
        } else {  // we have audio focus:
            if (mRadioStreamer != null) {
                // For example, a duck-able transient loss gives 0.2, full focus gives 1.0.
                mRadioStreamer.setVolume(
                        mAudioFocus == AUDIO_NO_FOCUS_CAN_DUCK ? VOLUME_DUCK : VOLUME_NORMAL);
            }
            if (mPlayOnFocusGain) {
                if (mRadioStreamer != null && !isPlaying()) {
                    LogHelper.d(TAG, "configMediaPlayerState startMediaPlayer. seeking to ",
                            mCurrentPosition);
                }
                // The pending-start flag is cleared once focus is available, after which
                // isPlaying() depends only on the player.
                mPlayOnFocusGain = false;
            }
        }
        updatePlaybackStatus();
    }

    /**
     * Called by AudioManager on audio focus changes. Adjusts the player to respect the
     * audio focus status.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        LogHelper.d(TAG, "onAudioFocusChange. focusChange=", focusChange);
        // Maps the change to one of the three levels: GAIN to FOCUSED, LOSS_TRANSIENT_CAN_DUCK to
        // CAN_DUCK, LOSS and LOSS_TRANSIENT to NO_DUCK.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mAudioFocus = AUDIO_FOCUSED;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            mAudioFocus = canDuck ? AUDIO_NO_FOCUS_CAN_DUCK : AUDIO_NO_FOCUS_NO_DUCK;

            // If we are playing, we need to reset media player by calling configMediaPlayerState
            // with mAudioFocus properly set.
            if (mState == PlaybackState.STATE_PLAYING && !canDuck) {
                // If we don't have audio focus and can't duck, we save the information that
                // we were playing, so that we can resume playback once we get the focus back.
                // Only if state is PLAYING because maybe we have already paused. Then we must not
                // start playing again.
                mPlayOnFocusGain = true;
            }
        } else {
            LogHelper.e(TAG, "onAudioFocusChange: Ignoring unsupported focusChange: ", focusChange);
        }
        // Runs for every change, ignored ones included, and always ends in a status report.
        configMediaPlayerState();
    }


    /**
     * Releases resources used for playback, currently the Wifi lock.
     */
    private void relaxResources(boolean releaseMediaPlayer) {
        // we can also release the Wifi lock, if we're not streaming
        if (mWifiLock.isHeld()) {
            // The isHeld check keeps release from being called on a lock that is not held.
            mWifiLock.release();
        }
    }

    /**
     * Registers the local implementation of a BroadcastReceiver to get informed of and react to
     * a change of output devices, such as removal of headphones / aux cable
     */
    private void registerAudioNoisyReceiver() {
        // The flag prevents registering the same receiver twice when play is called repeatedly.
        if (!mAudioNoisyReceiverRegistered) {
            mContext.registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter);
            mAudioNoisyReceiverRegistered = true;
        }
    }

    /**
     * Unregisters the BecomingNoisy-Receiver due of no longer playing
     */
    private void unregisterAudioNoisyReceiver() {
        if (mAudioNoisyReceiverRegistered) {
            try {
                mContext.unregisterReceiver(mAudioNoisyReceiver);
            } catch (IllegalArgumentException e) {
                // on race condition intend to unregister receiver, but it is already unregistered
            }

            // Cleared even when the receiver was already gone, so a later register is not skipped.
            mAudioNoisyReceiverRegistered = false;
        }
    }

    /**
     * A stream not equal to mCurrentStream starts fresh: ExoPlayer for podcasts, a new
     * RadioStreamPlayer for live. The same stream resumes the podcast or restarts the live
     * streamer. A null stream starts nothing and leaves mCurrentStream unchanged.
     */
    private void playRadioDe(MediaMetadataCompat mediaBrowserCompat, PlayableStream playableStream) {
        mCurrentStationName = mediaBrowserCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
        mPodcastEpisode = mediaBrowserCompat.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
        // The buffer size from prefs is in seconds and is converted to ms, e.g. 8 s gives 8000 ms.
        final ExoPlayerRadioDePlayer plr = ExoPlayerRadioDePlayer.getInstance(mContext.getApplicationContext(),
                mStateHandler, (int) TimeUnit.MILLISECONDS.convert(mPrefs.getBufferSizeSec(), TimeUnit.SECONDS), mHandler);

        if (playableStream != null) {

            // new or next call should trigger this code path
            if (!playableStream.equals(mCurrentStream)) {
                mCurrentStream = playableStream;
                if (playableStream.isPodcast()) {
                    startExoPlayer(playableStream, plr);
                } else {
                    startRadioStreamer(playableStream, mHandler);
                }

            } else { // pause/resume
                if (playableStream.isPodcast()) {
                    resumeExoPlayer(plr);
                } else {
                    startRadioStreamer(playableStream, mHandler);
                }
            }
        }
    }

    private void resumeExoPlayer(final ExoPlayerRadioDePlayer plr) {
        // Player calls are posted to mHandler, so they run on that handler's thread and not on the
        // executor.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                plr.resume();
            }
        });
    }

    private void startExoPlayer(final PlayableStream playableStream, final ExoPlayerRadioDePlayer plr) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stops any earlier episode before the new one is played.
                plr.stop();
                plr.playMp3(playableStream);
            }
        });
    }

    private void startRadioStreamer(final PlayableStream playableStream, Handler handler) {
        if (mRadioStreamer != null) {
            // The previous live streamer is reset before it is replaced; every live start gets a
            // new player.
            mRadioStreamer.resetDecoderNew();
        }
        mRadioStreamer = null;
        mRadioStreamer = new RadioStreamPlayer(playableStream,
                TimeUnit.MILLISECONDS.convert(mPrefs.getBufferSizeSec(), TimeUnit.SECONDS),
                mStateHandler, mContext, false, handler);
        // The timeout is posted before init() and removed right after it returns, so it can only
        // fire while init() runs longer than 40 s.
        initTimeoutThread();
        mRadioStreamer.init();
        stopTimeoutThread();
        if (mRadioStreamer != null) {  // the streamer might be null if any connecting errors happened
            mRadioStreamer.setVolume(VOLUME_NORMAL);
        }
    }

    /**
     * Every state change ends in a status report to mCallback through finally, even if logging or
     * setState throws.
     */
    public void updatePlayingState(long stationId,
                                   int newState, String message) {
        try {
            Log.d(TAG, "## updatePlayingState() - " + PlaybackStateBuilder.debugGenerateState(mState) + "-->" + PlaybackStateBuilder.debugGenerateState(newState) + "\tfor stationId=" + stationId + " ##");
            setState(newState);
        } catch (Exception e) {
            String errorMsg = "Error entering state " + newState;
            Log.e(TAG, errorMsg, e);
        } finally {
            updatePlaybackStatus();
        }
    }

    private void stopPlaying(boolean rampDownVolume) {
        if (mCurrentStream != null) {
            if (mCurrentStream.isPodcast()) {
                final ExoPlayerRadioDePlayer plr =
                        ExoPlayerRadioDePlayer.getInstance(mContext,
                                mStateHandler, (int) TimeUnit.MILLISECONDS.convert(mPrefs.getBufferSizeSec(), TimeUnit.SECONDS), mHandler);
                plr.stop();
            } else {
                if (mRadioStreamer != null) {
                    double volume = VOLUME_NORMAL;
                    int steps = VOLUME_RAMP_STEPS;
                    // The ramp is used only when requested and the live stream is PLAYING;
                    // podcasts are stopped at once.
                    if (rampDownVolume && mState == PlaybackState.STATE_PLAYING) {
                        do {
                            volume -= VOLUME_RAMP_STEP_SIZE;
                            mRadioStreamer.setVolume((float) volume);
                            try {
                                Thread.sleep(VOLUME_RAMP_INTERVAL);
                            } catch (InterruptedException e) {
                                // no problem here we just do nothing
                            }
                        } while (--steps > 0);
                    }
                    mRadioStreamer.stop();
                }
            }
        }
    }

    /**
     * Check if a valid Metadata is present. Check structure and forbidden words
     */
    private static boolean isValidMetadata(IcyMetadata metadata) {
        // metadata must not be null; a null radioTitle gives false.
        Log.d(TAG, "Checking metadata: " + metadata.toString());
        boolean validMetadata = false;
        if (metadata.radioTitle != null) {
            // Requires two non-empty parts joined by " - ", " mit ", " von " or three spaces;
            // "Artist - Title" passes, "Station News" fails.
            if (metadata.radioTitle.matches("^(.+) (-|mit|von| ) (.+)$")) {
                if (Pattern.compile("::|>>|<<|<.*>|http://").matcher(metadata.radioTitle).find()) {
                    Log.d(TAG, metadata.radioTitle + " denied!");
                } else {
                    Log.d(TAG, "Found valid metadata title " + metadata);
                    validMetadata = true;
                }
            } else {
                Log.d(TAG, metadata.radioTitle + " not allowed!");
            }
        }
        return validMetadata;
    }

    //****************************
    //Timeout detection
    //****************************
    private void stopTimeoutThread() {
        mHandler.removeCallbacks(mTimeoutRunnable);
    }

    private void initTimeoutThread() {
        // On timeout the streamer is reset and dropped, and a NETWORK_ERROR goes through the
        // normal error path, which reports ERROR and queues stop(false).
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "***----initTimeoutThread------***");
                if (mRadioStreamer != null) {
                    mRadioStreamer.resetDecoder();
                }
                mRadioStreamer = null;
                mStateHandler.onErrorListener(ErrorReason.NETWORK_ERROR);
            }
        };
        mHandler.postDelayed(mTimeoutRunnable, TIMEOUT_FOR_CONNECTING_TO_STREAM);
    }

}
