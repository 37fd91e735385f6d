/*
 * Plays one ad from a URL through a single MediaPlayer, owned by a lazily created shared instance
 * and driven by a token-based state machine in advance. Public calls (play, pause, abort, release)
 * and most MediaPlayer listener callbacks turn into tokens for advance. advance moves the state
 * from NONE through WAIT_BUFFERING and BUFFERING to PLAYING, and on to PAUSED, DONE or ABORTING,
 * reporting these steps to the registered AdPlayerCallback. setUrl, setHolder and setCallback must
 * be called before play, because TOKEN_START reads url and holder when it builds the player and
 * transitions call the callback. While the ad plays, a background thread polls the position every
 * 200 ms and posts it to the main thread.
 */
package de.calteto.android.ads;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Media player class to play Ad.
 */
public class AdPlayer implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "VastPlayer";

    /**
     * Tokens are the events fed to advance; each state reacts to only some of them and ignores the
     * rest.
     */
    private static final int TOKEN_START = 2;
    private static final int TOKEN_BUFFERING = 3;
    private static final int TOKEN_PLAY = 4;
    private static final int TOKEN_COMPLETE = 5;
    private static final int TOKEN_RELEASE = 6;
    private static final int TOKEN_PAUSE = 7;
    private static final int TOKEN_ABORT = 8;

    /**
     * State values double as indexes into states for log output, so each constant must match the
     * position of its name there; index 1, INITIALIZED, has no constant.
     */
    private static final int STATE_NONE = 0x00;
    private static final int STATE_WAIT_BUFFERING = 0x02;
    private static final int STATE_BUFFERING = 0x03;
    private static final int STATE_PLAYING = 0x04;
    private static final int STATE_PAUSED = 0x05;
    private static final int STATE_DONE = 0x06;
    private static final int STATE_ABORTING = 0x07;
    private static final int STATE_ERROR = 0x08;

    private static final String[] states = {"NONE",
            "INITIALIZED", "WAIT_BUFFERING",
            "BUFFERING", "PLAYING", "PAUSED",
            "DONE", "ABORTING", "ERROR"};

    /**
     * Created on the first getInstance call without any locking.
     */
    private static AdPlayer instance;

    private int state = STATE_NONE;

    /**
     * Created by TOKEN_START while in NONE; doCleanUp releases it and sets it back to null.
     */
    public MediaPlayer player;

    private AdPlayerCallback callback;

    private SurfaceHolder holder;
    /**
     * Set true only by onPrepared and cleared by doCleanUp. TOKEN_PLAY starts playback only while
     * it is true, so play tokens that arrive before preparation are dropped.
     */
    private boolean isVideoReadyToBePlayed = false;
    private String url;
    /**
     * Start offset in milliseconds for MediaPlayer.seekTo. The value -1 means no seek, and the
     * field returns to -1 once the seek has been applied in onPrepared.
     */
    private int position = -1;

    private CurrentPositionChecker positionChecker;

    private AdPlayer() {

    }

    public static AdPlayer getInstance() {
        if (instance == null) {
            instance = new AdPlayer();
        }
        return instance;
    }

    public void setCallback(AdPlayerCallback callback) {
        this.callback = callback;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * Stored for the next TOKEN_START; if a player already exists, the new holder is also applied
     * to it at once.
     */
    public void setHolder(final SurfaceHolder holder) {
        this.holder = holder;

        if (player != null) {
            Log.d(TAG, "setting holder to: " + holder);
            player.setDisplay(holder);
        }
    }

    /**
     * Only stores the offset, which takes effect at the next onPrepared, so it must be set before
     * play to be applied.
     */
    public void setPosition(int pos) {
        Log.d(TAG, "setPosition: state: " + state);
        this.position = pos;
    }

    public void play() {
        advance(TOKEN_START);
    }

    public void pause() {
        advance(TOKEN_PAUSE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isBuffering() {
        return state == STATE_BUFFERING;
    }

    public void abort() {
        advance(TOKEN_ABORT);
    }

    /**
     * Reports completion to the callback directly, without going through advance or changing
     * state.
     */
    public void finish() {
        if (callback != null) {
            callback.finished();
        }
    }

    /**
     * Looks at the current state, applies the token if that state handles it, and logs whether the
     * state changed. Unhandled tokens leave the state as it was; for example, pause during
     * BUFFERING does nothing.
     */
    private void advance(int token) {
        int oldState = state;
        switch (state) {
            case STATE_NONE: {
                switch (token) {
                    case TOKEN_START: {
                        // A new MediaPlayer is made for each start. If setDataSource fails, the
                        // state becomes ERROR and the callback gets errored. advance has no case
                        // for ERROR, so later tokens do not move it.
                        player = new MediaPlayer();

                        try {
                            player.setDataSource(url);
                        } catch (IOException ex) {
                            Log.e(TAG, "failed", ex);
                            state = STATE_ERROR;
                            callback.errored();
                            return;
                        }

                        player.setDisplay(holder);
                        // prepareAsync returns at once; onPrepared and buffering updates come
                        // later through the listeners registered below, and these drive the next
                        // tokens.
                        player.prepareAsync();

                        player.setOnBufferingUpdateListener(this);
                        player.setOnCompletionListener(this);
                        player.setOnPreparedListener(this);
                        player.setOnVideoSizeChangedListener(null);
                        player.setOnVideoSizeChangedListener(this);
                        player.setOnErrorListener(this);
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        state = STATE_WAIT_BUFFERING;
                        break;
                    }
                    // Abort before any start has no player to release, so it only moves to
                    // ABORTING and notifies the callback.
                    case TOKEN_ABORT: {
                        state = STATE_ABORTING;

                        player = null;

                        callback.aborted();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case STATE_WAIT_BUFFERING: {
                switch (token) {
                    case TOKEN_BUFFERING: {
                        state = STATE_BUFFERING;
                        break;
                    }
                    // Playback can start here, before any buffering update, if onPrepared has
                    // already run. Otherwise the token is dropped, and a later TOKEN_PLAY from
                    // onBufferingUpdate at 100% retries.
                    case TOKEN_PLAY: {
                        if (isVideoReadyToBePlayed) {
                            startPlayback();
                            startPositionChecker();
                            state = STATE_PLAYING;
                            // callback.start receives the ad length in milliseconds from
                            // getDuration.
                            callback.start(player.getDuration());
                        }
                        break;
                    }
                    case TOKEN_ABORT: {
                        doCleanUp();
                        state = STATE_ABORTING;
                        callback.aborted();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case STATE_BUFFERING: {
                switch (token) {
                    case TOKEN_PLAY: {
                        // Here the retry can also come from onVideoSizeChanged, which sends
                        // TOKEN_PLAY only while in BUFFERING.
                        if (isVideoReadyToBePlayed) {
                            startPlayback();
                            startPositionChecker();
                            state = STATE_PLAYING;
                            callback.start(player.getDuration());
                        }
                        break;
                    }
                    case TOKEN_ABORT: {
                        doCleanUp();
                        state = STATE_ABORTING;
                        callback.aborted();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case STATE_PLAYING: {
                switch (token) {
                    // Completion stops position polling but keeps the player; release must follow
                    // to free it and return to NONE.
                    case TOKEN_COMPLETE: {
                        state = STATE_DONE;
                        stopPositionChecker();
                        callback.finished();
                        break;
                    }
                    case TOKEN_ABORT: {
                        doCleanUp();
                        state = STATE_ABORTING;
                        callback.aborted();
                        break;
                    }
                    case TOKEN_PAUSE: {
                        player.pause();
                        stopPositionChecker();
                        state = STATE_PAUSED;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case STATE_PAUSED: {
                switch (token) {
                    // Both start and play resume the existing paused player rather than building a
                    // new one.
                    case TOKEN_START:
                    case TOKEN_PLAY: {
                        player.start();
                        startPositionChecker();
                        state = STATE_PLAYING;
                        break;
                    }
                    // Release from PAUSED frees the player without any callback.
                    case TOKEN_RELEASE: {
                        doCleanUp();
                        state = STATE_NONE;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case STATE_DONE: {
                switch (token) {
                    case TOKEN_RELEASE: {
                        doCleanUp();
                        state = STATE_NONE;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case STATE_ABORTING: {
                switch (token) {
                    // The player was already released when the abort happened, so release here
                    // only resets the state to NONE for the next play.
                    case TOKEN_RELEASE: {
                        state = STATE_NONE;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
        }
        if (state != oldState) {
            Log.d(TAG, "switched: [" + states[oldState]
                    + "] --> [" + states[state] + "]."
            );
        } else {
            Log.d(TAG, "not switched: [" + states[state]
                    + "]., token: " + token);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The first buffering update moves WAIT_BUFFERING to BUFFERING; updates in any other state
        // skip this step.
        if (state == STATE_WAIT_BUFFERING) {
            advance(TOKEN_BUFFERING);
        }

        // At 100% the listener is removed so this branch runs once. It then tries to start
        // playback unless paused, and reports bufferingComplete either way.
        if (percent == 100) {
            mp.setOnBufferingUpdateListener(null);

            if (state != STATE_PAUSED) {
                advance(TOKEN_PLAY);
            }

            callback.bufferingComplete();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        advance(TOKEN_COMPLETE);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        // A zero width or height is only logged; the callback still receives the values.
        if (width == 0 || height == 0) {
            Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
        }

        callback.videoSizeChanged(width, height);

        // A size change during BUFFERING is another chance to start playback, which happens only
        // if the player is already prepared.
        if (state == STATE_BUFFERING) {
            advance(TOKEN_PLAY);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Marks the player ready and applies any pending seek before trying to play; in
        // WAIT_BUFFERING or BUFFERING this starts playback at once.
        isVideoReadyToBePlayed = true;
        seekTo();
        advance(TOKEN_PLAY);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Errors skip advance. The callback is told first, then the player is released and the
        // state is forced to NONE, whatever it was. Returning true marks the error as handled, so
        // MediaPlayer does not also call onCompletion.
        callback.errored();

        doCleanUp();

        state = STATE_NONE;

        return true;
    }

    public void release() {
        advance(TOKEN_RELEASE);
    }

    /**
     * Teardown shared by abort, release and errors: it stops polling, clears readiness and any
     * pending seek, and releases the player only if one exists.
     */
    private void doCleanUp() {
        stopPositionChecker();
        isVideoReadyToBePlayed = false;
        position = -1;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void seekTo() {
        if (position != -1) {
            player.seekTo(position);
            Log.d(TAG, "seeking to position: " + position);
            position = -1;
        }
    }

    private void startPlayback() {
        player.start();
    }

    /**
     * Returns 0 when no player exists, for example before play or after cleanup.
     */
    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    /**
     * At most one checker thread runs; a start while one is already running does nothing.
     */
    private void startPositionChecker() {
        if (positionChecker == null) {
            positionChecker = new CurrentPositionChecker();
            positionChecker.start();
        }
    }

    /**
     * Stops the thread by clearing running and interrupting its sleep. Nulling the field lets the
     * next start create a new thread.
     */
    private void stopPositionChecker() {
        if (positionChecker != null) {
            positionChecker.running = false;
            positionChecker.interrupt();
            positionChecker = null;
        }
    }

    /**
     * Background thread that reads the outer player field on each pass, skipping the read while it
     * is null. Each position is posted to the main looper, so callback.position runs on the UI
     * thread.
     */
    private class CurrentPositionChecker extends Thread {

        boolean running = true;

        @Override
        public void run() {
            Looper.prepare();
            while (running) {
                if (player != null) {
                    final int pos = player.getCurrentPosition();
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.position(pos);
                            }
                        });
                    }
                }
                try {
                    // An interrupt from stopPositionChecker cuts this sleep short; the loop then
                    // ends because running is false.
                    Thread.sleep(200);
                } catch (InterruptedException e) {

                }
            }
        }
    }

    /**
     * Events reported to the ad's owner; position gives milliseconds from getCurrentPosition
     * roughly every 200 ms while playing.
     */
    public interface AdPlayerCallback {

        void start(int duration);

        void finished();

        void aborted();

        void bufferingComplete();

        void errored();

        void position(int position);

        void videoSizeChanged(int width, int height);

    }
}
