package de.calteto.player.exo.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import de.calteto.android.player.R;
import de.calteto.player.Prefs;
import de.calteto.player.exo.player.icy.CustomDefaultHttpDataSourceFactory;
import de.calteto.player.exo.player.icy.IcyDataSource;
import de.calteto.player.player.BufferStatusCallback;
import de.calteto.player.player.ErrorReason;
import de.calteto.player.player.RadioStreamPlayerCallbacks;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;

import timber.log.Timber;

/**
 * Plays one radio stream through ExoPlayer. It forwards state changes, errors and in-stream ICY
 * metadata to RadioStreamPlayerCallbacks.
 */
public class ExoPlayerRadioDePlayer implements Player.EventListener {

    private static final String TAG = "ExoPlayerRadioDePlayer";

    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;

    /**
     * Static, so every instance shares this callback and it outlives stop(). Set it to null to end
     * buffer reports.
     */
    public static BufferStatusCallback bufferStatusCallback;

    public static String DEBUG_SUBDOMAIN;

    private ExoPlayer mPlayer;

    public static final int MIN_BUFFER_MS = 30 * 1000;
    public static final int MAX_BUFFER_MS = 120 * 1000;
    public static final int BUFFER_FOR_PLAYBACK_MS = 1500;
    private static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 10 * 1000;
    public static final int TARGET_BUFFER_BYTES = 30000000;

    /**
     * Static, so each new instance overwrites the value for all instances.
     */
    static int mBuffer;

    RadioStreamPlayerCallbacks mCallbacks;

    /**
     * Held weakly so this player does not keep the context alive. play and resume take the context
     * as an argument instead.
     */
    WeakReference<android.content.Context> mContextweak;

    Handler mHandler;

    /**
     * mStartMilliseconds is the wall-clock time loading last paused. mAlreadyHeardMilliseconds is
     * the content position saved by stop() for resume().
     */
    long mStartMilliseconds = 0;
    long mAlreadyHeardMilliseconds = 0;

    private Prefs mPrefs;

    private final String mRadioUserAgent;

    private String userAgent;

    private final IcyDataSource.IcyMetadataCallback mMetadataCallbaks  = new IcyDataSource.IcyMetadataCallback() {
        @Override
        public void playerMetadata(String key , String value) {
            // Decodes the value's bytes, taken in the platform default charset, as UTF-8 before
            // forwarding.
            final String insMetadata = new String(value.getBytes(), Charset.forName("UTF-8"));
            Timber.tag(TAG).d("playerMetadata() called with: key = [" + key + "], value = [" + insMetadata + "]");

            // Metadata is dropped if no callbacks are set.
            if (mCallbacks != null)
                mCallbacks.onInStreamMetadataChanged(insMetadata);
        }
    };



    /**
     * new Handler() binds to the calling thread's Looper, so construct this on a thread that has
     * one. Buffer polling runs on that thread.
     */
    public ExoPlayerRadioDePlayer(android.content.Context context, Prefs prefsHelper, int bufferSizeInMilliSecond, String radioUserAgent) {
        mContextweak = new WeakReference<>(context);

        mPrefs = prefsHelper;
        mHandler = new Handler();

        mBuffer = bufferSizeInMilliSecond;

        mRadioUserAgent = radioUserAgent;
    }

    public static void setBufferStatusCallback(BufferStatusCallback callback) {
        bufferStatusCallback = callback;
    }

    public void setRadioPlayerCallbacks(RadioStreamPlayerCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Clears the saved position, then starts playback only if a source was prepared.
     */
    public void play(android.content.Context context, Set<String> urls) {

        Timber.tag(TAG).d("play\twith stream urls:%s", urls);

        mAlreadyHeardMilliseconds = 0;

        userAgent = mRadioUserAgent;

        if (initForMp3(context, urls))
            mPlayer.setPlayWhenReady(true);
    }

    private ExoPlayer createPlayer(Context context) {

        // Use 'new DefaultTrackSelector()' if you don't care which tracks are selected by the player.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        // Adaptive selection lets the selector switch among tracks of differing bitrate.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);


        return ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), trackSelector);
    }

    /**
     * Creates the player on first use and prepares it with the first url the set's iterator
     * yields. For a set with no defined order, that url may be any of them. On an empty set it
     * reports PLAYLIST_EMPTY and returns false without preparing.
     */
    public boolean initForMp3(android.content.Context context, Set<String> streamUrls) {
        Timber.tag(TAG).d("initForMp3 from stream: %s", streamUrls);

        if (mPlayer == null) {
            mPlayer = createPlayer(context);
        }
        // This runs before the empty check, so the listener is attached even when false is
        // returned.
        mPlayer.addListener(this);

        // only the first stream url is used
        Iterator<String> iterator = streamUrls.iterator();
        if (!iterator.hasNext()) {
            Timber.tag(TAG).e("No stream urls are provided, aborting..");
            mCallbacks.onErrorListener(ErrorReason.PLAYLIST_EMPTY);
            return false;
        }

        String radioStreamUrl = iterator.next();
        CustomDefaultHttpDataSourceFactory customDefaultHttpDataSourceFactory =
            new CustomDefaultHttpDataSourceFactory(userAgent,
                context.getResources().getString(R.string.app_name), true,
                mMetadataCallbaks);

        Uri uri = Uri.parse(radioStreamUrl).buildUpon().build();

        // Reports the url actually used before the source is built.
        if (bufferStatusCallback != null)
            bufferStatusCallback.updatedStreamUrl(uri.toString());

        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(
            customDefaultHttpDataSourceFactory)
            .createMediaSource(uri);

        // Prepare the player with the source.
        if (mPlayer == null) {
            return false;
        }

        // Preparing starts loading only. Playback waits for the caller's setPlayWhenReady(true).
        mPlayer.prepare(mediaSource);

        Timber.tag(TAG).d("Trying to play stream:%s", uri);
        mCallbacks.onConnecting(radioStreamUrl);

        Timber.tag(TAG).d("userAgent=\t%s", userAgent);
        return true;
    }

    protected Uri testingStreams() {

        return Uri.parse("http://192.168.2.100:8000/rsh.m3u8").buildUpon().build(); // test with local server

    }


    /**
     * Releases the player and drops it, so the next play or resume builds a new one. With no
     * player, only queued buffer polls are removed.
     */
    public void stop() {
        Timber.tag(TAG).d("stop");
        if (mPlayer != null) {
            // The position is read first, while the player still holds it, because resume() seeks
            // back to it.
            mAlreadyHeardMilliseconds = mPlayer.getContentPosition();

            mPlayer.stop();

            mCallbacks.onStopped();

            mPlayer.removeListener(this);

            Timber.tag(TAG).d("time heard stream:%s", mAlreadyHeardMilliseconds);

            mPlayer.release();
        }

        mHandler.removeCallbacks(mBufferStatusRunnable);

        mPlayer = null;
    }

    /**
     * Re-prepares the stream and seeks to the position saved by stop(). Example: stopping at 95
     * 000 ms of content makes resume seek to 95 000 ms.
     */
    public void resume(android.content.Context context, Set<String> urls) {
        Timber.tag(TAG).d("resume starting point in milliSec: %s", mAlreadyHeardMilliseconds);

        if (initForMp3(context, urls) && mPlayer != null) {
            mPlayer.seekTo(mAlreadyHeardMilliseconds);
            mPlayer.setPlayWhenReady(true);
        }

    }

    /**
     * Runs every second while a player exists. Remaining buffer is estimated as the buffered
     * position minus the wall-clock time since loading last paused. Example: 40 000 ms buffered
     * with loading paused 12 000 ms ago gives 28 000 ms.
     */
    Runnable mBufferStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) {
                int bufferedPercentage = mPlayer.getBufferedPercentage();
                long bufferedPosition = mPlayer.getBufferedPosition();

                Timber.tag(TAG).d("time left :%d mS \tposition:%d",
                    (bufferedPosition - (System.currentTimeMillis() - mStartMilliseconds)), bufferedPosition);

                long timeLeft = bufferedPosition - (System.currentTimeMillis() - mStartMilliseconds);
                // Only positive estimates are reported.
                if (timeLeft > 0 && (bufferStatusCallback != null))
                    bufferStatusCallback.newBufferStatus(timeLeft);

                // A negative buffered position ends polling and reports stopped. Otherwise the
                // runnable reposts itself.
                if (bufferedPosition < 0) {
                    mCallbacks.onStopped();
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////// Player.EventListener

    /**
     * Called when the available or selected tracks for the renderers change.
     *
     * @param trackGroups      The available tracks. Never null, but may be of length zero.
     * @param trackSelections  The track selections for each renderer. Never null.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        Timber.tag(TAG).d("onTracksChanged() called with: trackGroups = [" + trackGroups + "], trackSelections = [" + trackSelections + "]");

    }

    /**
     * Called when the player starts or stops loading the source.
     *
     * @param isLoading Whether the source is currently being loaded.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

        Timber.tag(TAG).d("onLoadingChanged() called with: isLoading = [" + isLoading + "]");
        // Marks when loading pauses, and the buffer estimate counts elapsed time from here.
        if (!isLoading) {
            mStartMilliseconds = System.currentTimeMillis();
        }
    }

    /**
     * Called when the value returned from either {@link Player#getPlayWhenReady()} or {@link
     * Player#getPlaybackState()} changes.
     *
     * @param playWhenReady Whether playback will proceed when ready.
     * @param playbackState One of the {@code STATE} constants.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                Timber.tag(TAG).d("%s - STATE_IDLE", "Listener.onPlayerStateChanged ");
                break;
            case Player.STATE_BUFFERING:
                Timber.tag(TAG).d("%s - STATE_BUFFERING", "Listener.onPlayerStateChanged ");
                mCallbacks.onBuffering();
                break;
            case Player.STATE_READY:
                Timber.tag(TAG).d("%s - STATE_READY", "Listener.onPlayerStateChanged ");
                mCallbacks.onPlaying();
                // Starts buffer polling, which then reposts itself every second.
                mHandler.post(mBufferStatusRunnable);
                break;
            case Player.STATE_ENDED:
                Timber.tag(TAG).d("%s - STATE_ENDED", "Listener.onPlayerStateChanged ");
                mCallbacks.onFinished();
                // onFinished comes first, then stop() releases the player and also calls
                // onStopped.
                stop();
                break;
            default:
                Timber.tag(TAG).d("%s - Unknown State", "Listener.onPlayerStateChanged ");
                break;
        }

    }

    /**
     * Called when the current playback parameters change. The playback parameters may change due to
     * a call to {@link Player#setPlaybackParameters(PlaybackParameters)}, or the player itself may
     * change them (for example, if audio playback switches to passthrough mode, where speed
     * adjustment is no longer possible).
     *
     * @param playbackParameters The playback parameters.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Timber.tag(TAG).d("onPlaybackParametersChanged() called with: playbackParameters = [" + playbackParameters + "]");
    }

    /**
     * Called when the timeline and/or manifest has been refreshed.
     * <p>
     * Note that if the timeline has changed then a position discontinuity may also have occurred.
     * For example the current period index may have changed as a result of periods being added or
     * removed from the timeline. This will <em>not</em> be reported via a separate call to
     * {@link #onPositionDiscontinuity(int)}.
     *
     * @param timeline The latest timeline. Never null, but may be empty.
     * @param manifest The latest manifest. May be null.
     * @param reason   The {@link Player.TimelineChangeReason} responsible for this timeline change.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, @Player.TimelineChangeReason int reason) {
        Timber.tag(TAG).d("onTimelineChanged() called with: timeline = [" + timeline + "], manifest = [" + manifest + "], reason = [" + reason + "]");
    }

    /**
     * Called when a position discontinuity occurs without a change to the timeline. A position
     * discontinuity occurs when the current window or period index changes (as a result of playback
     * transitioning from one period in the timeline to the next), or when the playback position
     * jumps within the period currently being played (as a result of a seek being performed, or
     * when the source introduces a discontinuity internally).
     * <p>
     * When a position discontinuity occurs as a result of a change to the timeline this method is
     * <em>not</em> called. {@link #onTimelineChanged(Timeline, Object, int)} is called in this
     * case.
     *
     * @param reason The {@link Player.DiscontinuityReason} responsible for the discontinuity.
     */
    @Override
    public void onPositionDiscontinuity(@ExoPlayer.DiscontinuityReason int reason) {
        Timber.tag(TAG).d("onPositionDiscontinuity() called with: reason = [" + reason + "]");
    }

    /**
     * Called when the current shuffle mode changes.
     *
     * @param shuffleModeEnabled Whether shuffling of windows is enabled.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Timber.tag(TAG).d("onShuffleModeEnabledChanged() called with: shuffleModeEnabled = [" + shuffleModeEnabled + "]");
    }

    /**
     * Called when the used repeat mode changes.
     *
     * @param repeatMode The repeat mode.
     */
    @Override
    public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {
        Timber.tag(TAG).d("onRepeatModeChanged() called with: repeatMode = [" + repeatMode + "]");
    }

    /**
     * Called when an error occurs. The playback state will transition to {@link Player#STATE_IDLE}
     * immediately after this method is called. The player instance can still be used, and {@link
     * Player#release()} must still be called on the player should it no longer be required.
     *
     * @param error The error.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Timber.tag(TAG).d("onPlayerError %s", error.toString());
        // Every player error is reported as DECODING_ERROR, whatever its type.
        mCallbacks.onErrorListener(ErrorReason.DECODING_ERROR);
    }

    /**
     * Called when the player has processed a pending seek.
     */
    @Override
    public void onSeekProcessed() {
        Timber.tag(TAG).d("onSeekProcessed() called");
    }
}
