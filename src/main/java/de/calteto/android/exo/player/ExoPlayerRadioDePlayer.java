/*
 * Plays one internet radio stream at a time through ExoPlayer and reports its progress to a
 * RadioStreamPlayerCallback and a static BufferStatusCallback. startStream picks one of three
 * set-up paths from the stream's format code. Each path builds an ExoPlayer with one audio
 * renderer, fed by an ExtractorSampleSource over the stream's first URL, then prepares it and
 * starts playback. State changes come back through the Listener methods and become buffering,
 * playing, finished and error callbacks; on READY a runnable on the given Handler starts reporting
 * the remaining buffered time every 500 ms. stop releases the player and records how long the
 * stream was heard, which resume uses as a seek target after rebuilding through the MP3 path.
 */
package de.calteto.android.exo.player;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.extractor.Extractor;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.upstream.cache.Cache;
import com.google.android.exoplayer.util.Util;

import de.calteto.android.player.BufferStatusCallback;
import de.calteto.android.player.ErrorReason;
import de.calteto.android.player.PlayableStream;
import de.calteto.android.player.RadioStreamPlayer;

import java.lang.ref.WeakReference;

/**
 * Implements ExoPlayer.Listener so that each player it builds reports state changes and errors
 * straight back to this object.
 */
public class ExoPlayerRadioDePlayer implements ExoPlayer.Listener {
    /**
     * Maximum disk space to be used for cache: 32Mb
     */
    public static final int MAX_DISK_CACHE_SIZE = 32 * 1024 * 1024;
    // Default buffer size: 1Mb
    public static final int BUFFER_SIZE = 1024 * 1024;
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 160;
    private static final String TAG = ExoPlayerRadioDePlayer.class.getSimpleName();
    /**
     * The one shared instance; getInstance builds it on the first call only.
     */
    private static ExoPlayerRadioDePlayer mInstance = null;
    /**
     * Static, so a callback set before or after getInstance reaches the same polling runnable.
     */
    static BufferStatusCallback mBufferStatusCallback;
    /**
     * Minimum buffer and rebuffer duration in milliseconds, handed to ExoPlayer by the MP3 and
     * generic paths; getInstance overwrites it on every call.
     */
    static int mBuffer;
    RadioStreamPlayer.RadioStreamPlayerCallback mCallbacks;
    PlayableStream mStream;
    /**
     * Held weakly so the player does not keep the Context alive; the init methods throw
     * IllegalStateException once it has been collected.
     */
    WeakReference<Context> mContextweak;
    private ExoPlayer mPlayer;
    private Cache cache;
    private Allocator mAllocator;
    private Extractor mExtractor;
    /**
     * Wall-clock time of the last READY state, or of the last poll that saw nothing buffered; stop
     * subtracts it from the current time to fill mAlreadyHeardMilliseconds.
     */
    long mStartMilliseconds = 0;
    long mAlreadyHeardMilliseconds = 0;
    /**
     * Receives both the renderer events and the buffer-status polling, so those callbacks run on
     * this Handler's thread.
     */
    Handler mHandler;
    /**
     * Only initForMp3 assigns this, and setMute sends its volume messages here.
     */
    private MediaCodecAudioTrackRenderer audioRenderer;

    private ExoPlayerRadioDePlayer(Context con, RadioStreamPlayer.RadioStreamPlayerCallback callbacks,
                                   Handler uiHandler) {

        mContextweak = new WeakReference<>(con);
        mCallbacks = callbacks;
        mHandler = uiHandler;
    }

    /**
     * Later calls return the existing instance and ignore their Context, callbacks and Handler,
     * but still replace mBuffer; a first call with 2000 and a second with 5000 leave the same
     * object using 5000 for the next player it builds.
     */
    public static ExoPlayerRadioDePlayer getInstance(Context con,
                                                     RadioStreamPlayer.RadioStreamPlayerCallback callbacks,
                                                     int buffer, Handler uiHandler) {
        if (mInstance == null) {
            mInstance = new ExoPlayerRadioDePlayer(con, callbacks, uiHandler);
        }
        mBuffer = buffer;
        return mInstance;
    }

    public static void setBufferStatusCallback(BufferStatusCallback bufferStatusCallback) {
        mBufferStatusCallback = bufferStatusCallback;
    }

    /**
     * Runs every 500 ms while a player exists; the loop starts on READY and ends when stop removes
     * it from the Handler or when a negative buffered position is seen.
     */
    Runnable mBufferStatusRunnable = new Runnable() {

        @Override
        public void run() {
            if (mPlayer != null) {
                mPlayer.getBufferedPercentage();
                long playPosition = mPlayer.getBufferedPosition();
                if (playPosition == 0) {
                    mStartMilliseconds = System.currentTimeMillis();
                } else {
                    // Buffered position minus the wall time played since the clock was last set:
                    // with 20000 ms buffered and 5000 ms since READY, 15000 ms is reported.
                    // Results of zero or less are not reported.
                    long timeLeft = playPosition -
                            (System.currentTimeMillis() - mStartMilliseconds);
                    if (timeLeft > 0) {
                        if (mBufferStatusCallback != null) {
                            mBufferStatusCallback.newBufferStatus(timeLeft);
                        }
                    }
                    // A negative position reports onStopped and returns without reposting, which
                    // ends the loop.
                    if (playPosition < 0) {
                        mCallbacks.onStopped();
                        return;
                    }
                }
                mHandler.postDelayed(this, 500);
            }
        }
    };
    /**
     * Every renderer failure kind is reported as DECODING_ERROR; underruns are only logged.
     */
    MediaCodecAudioTrackRenderer.EventListener mAudioRenderEventListener = new MediaCodecAudioTrackRenderer.EventListener() {

        @Override
        public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
            Log.e(TAG, "onAudioTrackInitializationError");
            mCallbacks.onErrorListener(ErrorReason.DECODING_ERROR);
        }

        @Override
        public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            Log.e(
                    TAG,
                    String.format(
                            "onAudioTrackUnderrun bufferSize=%d\tbufferSizeMs=%d\telapsedSinceLastFeedMs=%d",
                            bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }

        @Override
        public void onAudioTrackWriteError(AudioTrack.WriteException e) {
            Log.e(TAG, "onAudioTrackWriteError");
            mCallbacks.onErrorListener(ErrorReason.DECODING_ERROR);
        }

        @Override
        public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
            Log.e(TAG, "onDecoderInitializationError");
            mCallbacks.onErrorListener(ErrorReason.DECODING_ERROR);
        }

        @Override
        public void onCryptoError(MediaCodec.CryptoException e) {
            Log.e(TAG, "onCryptoError");
            mCallbacks.onErrorListener(ErrorReason.DECODING_ERROR);
        }

        @Override
        public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs,
                                         long initializationDurationMs) {
            // Reports playing on decoder start only while the player still says IDLE; in other
            // states the READY transition sends onPlaying instead.
            if (mPlayer != null && mPlayer.getPlaybackState() == ExoPlayer.STATE_IDLE) {
                mCallbacks.onPlaying();
            }
        }
    };

    /**
     * Clears the offset an earlier stop saved, so a later resume does not seek to a previous
     * stream's position.
     */
    public void playMp3(PlayableStream stream) {
        mStream = stream;
        mAlreadyHeardMilliseconds = 0;
        initForMp3();
        mPlayer.setPlayWhenReady(true);
    }

    public void playAac(PlayableStream stream) {
        mStream = stream;
        mAlreadyHeardMilliseconds = 0;
        initAac();
        mPlayer.setPlayWhenReady(true);
    }

    /**
     * Unlike the MP3 and AAC entries, this one also clears the playback clock.
     */
    public void playGeneric(PlayableStream stream) {
        mStream = stream;
        mAlreadyHeardMilliseconds = 0;
        mStartMilliseconds = 0;
        initGeneric();
        mPlayer.setPlayWhenReady(true);
    }

    /**
     * Builds a new player on every call, sized by mBuffer, and keeps its renderer in audioRenderer
     * so that setMute can reach it.
     */
    public void initForMp3() {
        if (mStream == null) {
            Log.e(TAG, "Stream is null, aborting..");
            return;
        }

        mAllocator = new DefaultAllocator(BUFFER_SIZE);

        mPlayer = ExoPlayer.Factory.newInstance(1, mBuffer, mBuffer);
        mPlayer.addListener(this);

        String[] streamUrls = getStreamUrls(mStream);

        Uri u = Uri.parse(streamUrls[0]);
        u = u.buildUpon().build();

        // Create the data source
        Context contxt = mContextweak.get();
        if (contxt != null) {
            DataSource dataSource = new DefaultUriDataSource(contxt, Util.getUserAgent(contxt, "ExoPlayer"));
            // An empty extractor array makes ExtractorSampleSource probe the stream with the
            // library's default extractor list; the 3 is its minimum retry count for failed loads.
            ExtractorSampleSource sampleSource = new ExtractorSampleSource(u, dataSource, mAllocator,
                    BUFFER_SIZE,
                    3,
                    new Extractor[0]);

            audioRenderer = null;

            audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT,
                    mHandler, mAudioRenderEventListener);

            mPlayer.prepare(audioRenderer);
            mCallbacks.onConnecting();
        } else {
            throw new IllegalStateException("Cannot init ExoPlayer, Application contxt is null");
        }
    }

    /**
     * The listener is removed before release so the released player sends no further state changes
     * here; onStopped fires once for each stop call that finds a live player.
     */
    public void stop() {

        if (mPlayer != null) {
            mPlayer.stop();
            mCallbacks.onStopped();
            mPlayer.removeListener(this);
            // Time from the last READY to now, later used by resume as a seek position: READY at
            // 1000 ms and stop at 61000 ms store 60000.
            mAlreadyHeardMilliseconds = System.currentTimeMillis() - mStartMilliseconds;
            mPlayer.release();
        }
        // Removes any queued poll even when there is no player; with mPlayer null afterwards, the
        // loop cannot repost itself.
        mHandler.removeCallbacks(mBufferStatusRunnable);
        mPlayer = null;
    }

    /**
     * Always rebuilds through the MP3 path, whatever format the stream had, then seeks to the
     * offset saved by stop.
     */
    public void resume() {
        initForMp3();
        if (mPlayer != null) {
            mPlayer.seekTo(mAlreadyHeardMilliseconds);
            mPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * A code other than -1, 1, 2 or 3 falls to default and starts nothing, though mStream has
     * already been replaced.
     */
    public void startStream(PlayableStream stream) {

        mStream = stream;
        // dispatch on the numeric code of the stream content format
        switch (stream.getStreamContentFormat().toCode()) {
            case -1:
                playGeneric(mStream);
                break;
            case 1:
                playMp3(mStream);
                break;
            case 2:
                playGeneric(mStream);
                break;
            case 3:
                playAac(mStream);
                break;
            default:
                break;
        }

    }

    /**
     * Unlike the MP3 and AAC paths, this reuses an existing player and only re-prepares it with a
     * new renderer.
     */
    public void initGeneric() {
        if (mStream == null) {
            Log.e(TAG, "Stream is null, aborting..");
            return;
        }

        if (mPlayer == null) {
            mPlayer = ExoPlayer.Factory.newInstance(1, mBuffer, mBuffer);
            mPlayer.addListener(this);
        }

        mAllocator = new DefaultAllocator(BUFFER_SIZE);

        String[] streamUrls = getStreamUrls(mStream);

        Uri u = Uri.parse(streamUrls[0]);
        u = u.buildUpon().build();

        // Create the data source
        Context contxt = mContextweak.get();
        if (contxt != null) {
            DataSource dataSource = new DefaultUriDataSource(contxt, Util.getUserAgent(contxt, "ExoPlayer"));

            // No extractors are given, so the library's default list probes the format; 6 is the
            // minimum retry count.
            ExtractorSampleSource sampleSource = new ExtractorSampleSource(u, dataSource, mAllocator,
                    BUFFER_SIZE,
                    6);

            MediaCodecAudioTrackRenderer r = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT,
                    mHandler, mAudioRenderEventListener);

            mPlayer.prepare(r);
            mCallbacks.onConnecting();
        } else {
            throw new IllegalStateException("Cannot init ExoPlayer, Application contxt is null");
        }
    }

    /**
     * ENDED reports onFinished and then calls stop, which adds onStopped and releases the player;
     * PREPARING and BUFFERING both map to onBuffering, and IDLE is ignored.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        switch (playbackState) {
            case ExoPlayer.STATE_ENDED:
                mCallbacks.onFinished();
                stop();
                break;
            case ExoPlayer.STATE_IDLE:

                break;
            case ExoPlayer.STATE_PREPARING:
                mCallbacks.onBuffering();
                break;
            case ExoPlayer.STATE_BUFFERING:
                mCallbacks.onBuffering();
                break;
            case ExoPlayer.STATE_READY:
                mCallbacks.onPlaying();
                // Each READY restarts the listening clock and queues another buffer-status poll.
                mStartMilliseconds = System.currentTimeMillis();
                mHandler.post(mBufferStatusRunnable);
                break;
            // Any state value not listed above is reported as a decoding error.
            default:
                mCallbacks.onErrorListener(ErrorReason.DECODING_ERROR);

        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Every ExoPlaybackException, whatever its cause, is reported as DECODING_ERROR.
        mCallbacks.onErrorListener(ErrorReason.DECODING_ERROR);
    }

    /**
     * Uses the library's default buffer durations instead of mBuffer, and forces ADTS parsing
     * rather than probing the format.
     */
    public void initAac() {
        if (mStream == null) {
            Log.e(TAG, "Stream is null, aborting..");
            return;
        }

        mAllocator = new DefaultAllocator(BUFFER_SIZE);

        mPlayer = ExoPlayer.Factory.newInstance(1);
        mPlayer.addListener(this);

        String[] streamUrls = getStreamUrls(mStream);

        Uri u = Uri.parse(streamUrls[0]);
        u = u.buildUpon().build();

        // Create the data source
        Context contxt = mContextweak.get();
        if (contxt != null) {
            DataSource dataSource = new DefaultUriDataSource(contxt, Util.getUserAgent(contxt, "ExoPlayer"));

            mExtractor = new AdtsExtractor();

            ExtractorSampleSource sampleSource = new ExtractorSampleSource(u, dataSource, mAllocator,
                    BUFFER_SIZE,
                    6, mExtractor);

            MediaCodecAudioTrackRenderer r = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT,
                    mHandler, mAudioRenderEventListener);

            mPlayer.prepare(r);
            mCallbacks.onConnecting();

        } else {
            throw new IllegalStateException("Cannot init ExoPlayer, Application contxt is null");
        }
    }

    /**
     * Volume goes to the renderer as a message, 0 for muted and 1 for full; nothing happens unless
     * a player exists and initForMp3 has set audioRenderer.
     */
    public void setMute(boolean isMuted) {

        if (mPlayer != null && audioRenderer != null) {

            if (isMuted) {
                mPlayer.sendMessage(audioRenderer, MediaCodecAudioTrackRenderer.MSG_SET_VOLUME, 0f);
            } else {
                mPlayer.sendMessage(audioRenderer, MediaCodecAudioTrackRenderer.MSG_SET_VOLUME, 1f);
            }
        }
    }

    /**
     * Picks an extractor from the URL suffix: "live.m4a" gives Mp4Extractor, while "live.ogg" logs
     * an error and falls back to Mp3Extractor.
     */
    public Extractor determineExtractor(String streamUrl) {
        Extractor ret;
        switch (getAudioFormat(streamUrl)) {
            case M4A:
                ret = new Mp4Extractor();
                break;

            case MP3:
                ret = new Mp3Extractor();
                break;

            case AAC:
                ret = new AdtsExtractor();
                break;

            default:
                Log.e(TAG, "unknown audio format");
                ret = new Mp3Extractor();
        }
        return ret;
    }

    /**
     * A case-sensitive suffix match on the whole string, so "a.MP3" or "a.mp3?x=1" both yield
     * UNKNOWN.
     */
    private AUDIO_FORMAT getAudioFormat(String streamUrl) {

        AUDIO_FORMAT ret = AUDIO_FORMAT.UNKNOWN;
        if (streamUrl.endsWith(".mp3")) {
            ret = AUDIO_FORMAT.MP3;
        } else if (streamUrl.endsWith(".m4a")) {
            ret = AUDIO_FORMAT.M4A;
        }
        return ret;
    }

    /**
     * Returns at least one URL, and only WMA streams can get a second one; the init methods open
     * element 0.
     */
    private String[] getStreamUrls(PlayableStream ps) {

        String[] streamUrls = null;

        switch (ps.getStreamContentFormat()) {
            case MP3:
            case AAC:
                streamUrls = new String[]{ps.getStreamUrl()};
                break;
            case WMA:
                // Windows Media streams: try mmst first, then mmsh as fallback
                String url = null;

                if (ps.getStreamUrl().startsWith("http")) {
                    url = "mmst" + ps.getStreamUrl().substring(4);
                } else if (ps.getStreamUrl().startsWith("mms:")) {
                    url = "mmst:" + ps.getStreamUrl().substring(4);
                } else {
                    url = ps.getStreamUrl();
                }

                String url2 = null;
                if (url.startsWith("mmst")) {
                    url2 = url.replaceFirst("mmst:", "mmsh:");
                }

                if (url2 != null) {
                    streamUrls = new String[]{url, url2};
                } else {
                    streamUrls = new String[]{url};
                }
                break;
            default:
                streamUrls = new String[]{ps.getStreamUrl()};
        }
        return streamUrls;
    }

    /**
     * Suffix classes used by determineExtractor; getAudioFormat itself returns only MP3, M4A or
     * UNKNOWN.
     */
    private enum AUDIO_FORMAT {
        MP3,
        M4A,
        AAC,
        WMA,
        UNKNOWN
    }
}
