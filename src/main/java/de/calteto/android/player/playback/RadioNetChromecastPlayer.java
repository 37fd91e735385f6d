/*
 * Plays media on a Cast receiver through the Cast framework's RemoteMediaClient and gives callers
 * a player-style API (prepare, pause, stop, seekTo, position, duration) that reports to a
 * PlayerListener. The constructor gets the CastContext and registers a session listener. When a
 * session starts or resumes, that listener stores the current CastSession and registers a
 * remote-client callback and a settings observer that copies the music volume to the receiver.
 * When a session fails or ends, it undoes those registrations and calls
 * CastStateCallback.onSessionLost. ConverterCallback turns receiver status updates into ExoPlayer
 * state and error calls. The constructing thread needs a Looper, because both handlers bind to
 * Looper.myLooper().
 */
package de.calteto.android.player.playback;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;

import logging.Logger;

import castcontext.CastContextProvider;

import castdebug.CastDebugUtils;

import cast.CastHelper;

import media.MediaIdentifierUtils;

import mediaservice.CastStateCallback;
import mediaservice.SessionListenerAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class RadioNetChromecastPlayer {

    /**
     * 20 seconds, which is 20000 ms. This is how long prepare waits for a PLAYING status before
     * onPlayTimeout reports an error.
     */
    private static final long PLAY_REQUEST_TIMEOUT = TimeUnit.SECONDS.toMillis(20);
    /**
     * A single instance is shared by registerListeners and releaseSession, so the unregister call
     * removes exactly the observer that was registered.
     */
    private final VolumeObserver volumeObserver;
    /**
     * Held weakly. The register and release paths skip their work once the context has been
     * cleared.
     */
    private final WeakReference<Context> contextRef;
    private final CastStateCallback sessionCallback;
    /**
     * Bound to the constructing thread's looper, so the play timeout runs on that thread.
     */
    private final Handler handler;
    /**
     * Kept as one stored instance so that handler.removeCallbacks in ConverterCallback cancels the
     * same runnable that prepare posted.
     */
    private final Runnable timeoutRunnable = this::onPlayTimeout;
    /**
     * Added to the session manager for CastSession.class in initCastContext. Each override casts
     * the Session it receives to CastSession and hands it to a typed handler.
     */
    private final SessionListenerAdapter sessionManagerListener = new SessionListenerAdapter() {
        // Cleans up first and then tells the session callback the session is gone, so the callback
        // sees a state where nothing is registered.
        private void detachSession() {
            //close session
            releaseSession();
            sessionCallback.onSessionLost();
        }

        // Stores the given session, but registerListeners then reads the session manager's current
        // cast session and overwrites this field with it.
        private void attachSession(CastSession castSession) {
            RadioNetChromecastPlayer.this.castSession = castSession;

            registerListeners();
            sessionCallback.onSessionFound(castSession);
        }

        // Unregisters the media callback, ends the current session with stopCasting set to true,
        // and unregisters the volume observer. All of this happens only when a context, a
        // CastContext, a current session and a remote client all exist.
        private void releaseSession() {
            if (contextRef.get() != null && castContext != null) {
                RadioNetChromecastPlayer.this.castSession = castContext.getSessionManager().getCurrentCastSession();

                if (castSession != null) {
                    RemoteMediaClient remoteClient = castSession.getRemoteMediaClient();

                    if (remoteClient != null) {
                        remoteClient.unregisterCallback(mediaClientCallback);

                        castContext.getSessionManager().endCurrentSession(true);

                        contextRef.get()
                                .getContentResolver()
                                .unregisterContentObserver(volumeObserver);
                    }
                }
            }
        }

        // Mirrors releaseSession. It registers the media callback and observes Settings.System,
        // including descendants, only when a context, a CastContext, a current session and a
        // remote client are all present.
        private void registerListeners() {
            if (contextRef.get() != null && castContext != null) {
                RadioNetChromecastPlayer.this.castSession = castContext.getSessionManager().getCurrentCastSession();

                if (castSession != null) {
                    RemoteMediaClient remoteClient = castSession.getRemoteMediaClient();

                    if (remoteClient != null) {
                        remoteClient.registerCallback(mediaClientCallback);
                        contextRef.get()
                                .getContentResolver()
                                .registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
                    }
                }
            }
        }


        @Override public void onSessionStarted(Session session, @NonNull String sessionId) {
            handleSessionStarted((CastSession) session, sessionId);
        }

        public void handleSessionStarted(@NonNull CastSession castSession, @NonNull String sessionId) {
            Logger.info("onSessionStarted with: session = [%s], sessionId = [%s]", castSession, sessionId);

            // Runs before attachSession, with whatever the context reference currently holds,
            // which may be null.
            CastHelper.onCastSessionStarted(contextRef.get());

            attachSession(castSession);
        }

        @Override
        public void onSessionStartFailed(Session session, int error) {
            handleSessionStartFailed((CastSession) session, error);
        }

        public void handleSessionStartFailed(@NonNull CastSession castSession, int errorCode) {
            Logger.info("onSessionStartFailed with: session = [%s], error = [%s]", castSession, CastStatusCodes.getStatusCodeString(errorCode));

            detachSession();
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            handleSessionResumed((CastSession) session, wasSuspended);
        }

        public void handleSessionResumed(@NonNull CastSession castSession, boolean wasSuspended) {
            Logger.info("onSessionResumed with: session = [%s], wasSuspended = [%s]", castSession, wasSuspended);

            attachSession(castSession);
        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {
            handleSessionResumeFailed((CastSession) session, error);
        }

        // Detaches first. Then, if the code is one of the recoverable codes, it reports an
        // ExoPlaybackException to the listener, if one is set.
        public void handleSessionResumeFailed(@NonNull CastSession castSession, int errorCode) {
            Logger.debug("onSessionResumeFailed called with: session = [%s], error = [%s]", castSession, CastStatusCodes.getStatusCodeString(errorCode));

            detachSession();

            if (isRecoverableError(errorCode)) {
                if (listener != null) {
                    ExoPlaybackException exception = ExoPlaybackException.createForSource(new IOException(String.format("Cast error: [%s]", CastStatusCodes.getStatusCodeString(errorCode))), 2000);
                    listener.onPlayerError(exception);
                }
            }
        }

        @Override
        public void onSessionEnded(Session session, int error) {
            handleSessionEnded((CastSession) session, error);
        }

        // Follows the same path as a failed resume: detach, then report an error to the listener
        // only for recoverable codes.
        public void handleSessionEnded(@NonNull CastSession castSession, int errorCode) {
            Logger.debug("onSessionEnded called with: session = [%s], error = [%s]", castSession, CastStatusCodes.getStatusCodeString(errorCode));

            detachSession();

            if (isRecoverableError(errorCode)) {
                if (listener != null) {
                    ExoPlaybackException exception = ExoPlaybackException.createForSource(new IOException(String.format("Cast error: [%s]", CastStatusCodes.getStatusCodeString(errorCode))), 2000);
                    listener.onPlayerError(exception);
                }
            }
        }

        @Override
        public void onSessionSuspended(Session session, int error) {
            handleSessionSuspended((CastSession) session, error);
        }

        // Unlike the end and failure handlers, a suspension keeps the session and its listeners
        // attached and only reports an error for recoverable reasons.
        public void handleSessionSuspended(@NonNull CastSession castSession, int reason) {
            Logger.debug("onSessionSuspended called with: session = [%s], error = [%s]", castSession, CastStatusCodes.getStatusCodeString(reason));

            if (isRecoverableError(reason)) {
                if (listener != null) {
                    ExoPlaybackException exception = ExoPlaybackException.createForSource(new IOException(String.format("Cast error: [%s]", CastStatusCodes.getStatusCodeString(reason))), 2000);
                    listener.onPlayerError(exception);
                }
            }
        }

        /**
         * Evaluates the specified error.
         *
         * @param error the error to be evaluated
         */
        private boolean isRecoverableError(int error) {
            Logger.debug("evaluateError called with: error = [%s]", CastStatusCodes.getStatusCodeString(error));

            // True for exactly these five status codes and false for any other value.
            return error == 8
                    || error == 13
                    || error == 2200
                    || error == 2201
                    || error == 2202;
        }

    };

    /**
     * The current session. It is replaced with the session manager's current session by
     * attachSession, registerListeners, releaseSession and isSessionConnected2, so it can change
     * as a side effect of those calls.
     */
    private CastSession castSession;
    /**
     * Null until setListener is called and again after release. Every use first checks for null,
     * so events arriving without a listener are dropped.
     */
    private PlayerListener listener;
    /**
     * Saved playback position in milliseconds. It is the start position for the next load and the
     * fallback for getPosition when there is no remote client.
     */
    private long position;
    /**
     * Set true by prepare and false by pause and stop. isPlaying2 reports true only while this is
     * set.
     */
    private boolean active;
    /**
     * The identifier of the last media loaded successfully. It is cleared by stop and compared in
     * prepare to decide whether to keep the saved position.
     */
    private MediaIdentifier currentMediaId;
    private CastContext castContext;
    /**
     * Reused for every seek. seekTo overwrites the position on each call before building.
     */
    private final MediaSeekOptions.Builder loadOptionsBuilder = new MediaSeekOptions.Builder();
    private final RemoteMediaClient.Callback mediaClientCallback;

    @SuppressWarnings("unused") // value not stored
    public void setVolume2(float volume) {
    }

    public RadioNetChromecastPlayer(@NonNull WeakReference<Context> context, @NonNull CastStateCallback sessionCallback) {
        this.contextRef = context;
        this.sessionCallback = sessionCallback;

        mediaClientCallback = new ConverterCallback();
        volumeObserver = new VolumeObserver();
        handler = new Handler(Looper.myLooper());

        initCastContext();
    }

    @NonNull
    private MediaInfo buildMediaInfo(@NonNull Uri streamUri, @NonNull MediaDescriptionCompat mediaDescription) {
        // The description must carry extras, since getExtras is dereferenced directly. If the
        // duration key is missing, Bundle.getLong returns 0.
        @SuppressWarnings("ConstantConditions") long duration = mediaDescription.getExtras().getLong(MediaMetadataCompat.METADATA_KEY_DURATION);

        com.google.android.gms.cast.MediaMetadata metadata = new com.google.android.gms.cast.MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        // Subtitle and title go through toStringOrEmpty, so a null or non-String value becomes an
        // empty string.
        metadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE, toStringOrEmpty(mediaDescription.getSubtitle()));
        metadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, toStringOrEmpty(mediaDescription.getTitle()));
        // An image is added only when the description has an icon URI.
        if (mediaDescription.getIconUri() != null) {
            metadata.addImage(new WebImage(mediaDescription.getIconUri()));
        }

        Logger.info("ChromecastMedia: [%s] - [%s]", streamUri, CastDebugUtils.describe(metadata));

        // Content type and stream type are fixed, so every stream is sent as buffered audio/mpeg
        // whatever the URI points to.
        return new MediaInfo.Builder(streamUri.toString())
                .setContentType("audio/mpeg")
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(metadata)
                .setStreamDuration(duration)
                .build();
    }

    /**
     * Checks only that a session and its remote client exist, not that the session is connected.
     */
    private boolean isAlive2() {
        boolean sessionAlive = castSession != null && castSession.getRemoteMediaClient() != null;

        Logger.info("Exiting isAlive() with: [%s]", sessionAlive);
        return sessionAlive;
    }

    /**
     * Runs on the handler after PLAY_REQUEST_TIMEOUT unless a PLAYING status removed it first. It
     * does nothing if no listener is set.
     */
    private void onPlayTimeout() {
        Logger.error("Play request timeout reached-> throwing Error");

        if (listener != null) {
            ExoPlaybackException exception = ExoPlaybackException.createForSource(new IOException("CAST_FAIL_TIMEOUT"), 1003);

            listener.onPlayerError(exception);
        }
    }

    @NonNull
    private String toStringOrEmpty(@Nullable CharSequence charSequence) {
        // Only a CharSequence that is actually a String is kept. Null and any other CharSequence
        // type give an empty string.
        return (charSequence instanceof String) ? (String) charSequence : "";
    }

    public void setListener(@NonNull PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Resets local state and pauses the remote client if one is present. The connection check also
     * refreshes castSession before the remote client is read.
     */
    public void stop() {
        Logger.info("stop called");
        active = false;
        position = 0L;

        if (isSessionConnected2()) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (castContext != null && remoteMediaClient != null) {
                remoteMediaClient.pause();
            } else {
                Logger.warn("No Session or RemoteClient found, cannot stop");
                sessionCallback.onSessionLost();
            }
        }

        // Cleared even when no session is connected, so the next prepare of on-demand media starts
        // from whatever position has been saved since.
        currentMediaId = null;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
    }

    public void setSavedPosition(long position) {
        this.position = position;
    }

    /**
     * Returns 0 when the session, the remote client or its media info is missing. Otherwise it
     * returns the stream duration that buildMediaInfo sent.
     */
    public long getDuration() {
        if (castSession == null || castSession.getRemoteMediaClient() == null || castSession.getRemoteMediaClient().getMediaInfo() == null) {
            Logger.warn("No Session or RemoteClient found, remote media cannot determine duration");
            return 0L;
        }

        return castSession.getRemoteMediaClient().getMediaInfo().getStreamDuration();
    }

    public float getPlaybackSpeed() {
        return 1f;
    }

    @NonNull
    public long getPosition() {
        // Without a remote client, the last saved position is returned. With one, the receiver's
        // approximate position is used.
        if (castSession == null || castSession.getRemoteMediaClient() == null) {
            Logger.warn("No Session or RemoteClient found, remote media cannot determine position");
            return position;
        }

        return castSession.getRemoteMediaClient().getApproximateStreamPosition();
    }

    /**
     * Requires both a playing remote client and the local active flag, so it turns false right
     * after pause or stop, even before the receiver reports.
     */
    public boolean isPlaying2() {
        boolean remoteMediaPlaying = castSession != null && castSession.getRemoteMediaClient() != null && castSession.getRemoteMediaClient().isPlaying() && active;

        Logger.info("Exiting isPlaying() with: [%s]", remoteMediaPlaying);
        return remoteMediaPlaying;
    }

    /**
     * Has a side effect: castSession is replaced by the manager's current session, and may become
     * null. Without a CastContext it returns false and leaves castSession unchanged.
     */
    public boolean isSessionConnected2() {
        boolean sessionConnected = false;
        if (castContext != null) {
            castContext.getSessionManager();
            castSession = castContext.getSessionManager().getCurrentCastSession();
            sessionConnected = castSession != null && castSession.isConnected();
        }

        Logger.info("Exiting isSessionConnected() with: [%s]", sessionConnected);
        return sessionConnected;
    }

    public void pause() {
        Logger.info("pause called");
        active = false;

        if (isSessionConnected2()) {

            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (castContext != null && remoteMediaClient != null) {
                remoteMediaClient.pause();
                // Saves the position right after the pause request. getPosition reads the
                // receiver's approximate position here, so a later prepare resumes from about
                // where the media paused.
                setSavedPosition(getPosition());
            } else {
                Logger.warn("No Session or RemoteClient found, cannot pause");
                sessionCallback.onSessionLost();
            }
        }
    }

    public void play(MediaDescriptionCompat mediaDescription) {
        Logger.info("play called with: mediaDescription = %s", mediaDescription);
    }

    /**
     * Sets active and works out the start position. It loads the media with autoplay when a
     * session is alive, otherwise reports the session as lost. In both cases it then posts the
     * play timeout.
     */
    public void prepare(@NonNull Uri media, @NonNull MediaDescriptionCompat mediaDescription) {
        Logger.debug("prepare with: media = [%s], mediaDescription = [%s]", media, mediaDescription);
        active = true;

        final MediaIdentifier mediaIdentifier = MediaIdentifierUtils.fromDescription(mediaDescription);
        // A description without an identifier ends the call early. In that case no load happens
        // and no timeout is posted.
        if (mediaIdentifier == null) {
            Logger.critical("Invalid MediaDescription, we build this ourselves, this should never happen");

            sessionCallback.onSessionLost();
            return;
        }

        // Stations always start at 0. On-demand media keeps the saved position only when it
        // matches currentMediaId or when currentMediaId is null. For example, after pause saves
        // 30000 on episode A, preparing A again loads at 30000, while preparing episode B loads at
        // 0.
        if (mediaIdentifier.getType() == MediaType.STATION) {
            position = 0;
        } else if (currentMediaId != null && !currentMediaId.equals(mediaIdentifier)) {
            position = 0;
        }

        if (isAlive2() && castSession != null && castSession.getRemoteMediaClient() != null) {
            castSession.getRemoteMediaClient().load(buildMediaInfo(media, mediaDescription), new MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(position)
                    .build());
            // Recorded only after a load request is sent, so a failed prepare keeps the previous
            // identifier for the next comparison.
            currentMediaId = mediaIdentifier;

            CastHelper.onCastPrepared(contextRef.get());
        } else {
            Logger.warn("No Session or RemoteClient found, remote media will not prepare");
            sessionCallback.onSessionLost();
        }

        // reports an error unless playback starts within the timeout
        handler.postDelayed(timeoutRunnable, PLAY_REQUEST_TIMEOUT);

    }

    /**
     * Only drops the listener. The session listener, media callback and volume observer stay
     * registered.
     */
    public void release() {
        listener = null;
    }

    /**
     * Seeks through the shared builder when a remote client exists. Otherwise it reports the
     * session as lost instead of seeking.
     */
    public void seekTo(long position) {
        Logger.info("seekTo with: position = [%d]", position);

        if (castSession != null && castSession.getRemoteMediaClient() != null) {
            castSession.getRemoteMediaClient().seek(loadOptionsBuilder.setPosition(position).build());
        } else {
            Logger.warn("No Session or RemoteClient found, remote media will not seekTo position [%d]", position);
            sessionCallback.onSessionLost();
        }
    }

    /**
     * Copies the device's music-stream volume to the Cast session whenever a system setting
     * changes, as a fraction of the stream maximum.
     */
    public final class VolumeObserver extends ContentObserver {

        private VolumeObserver() {
            super(new Handler(Looper.myLooper()));
        }

        @Override public void onChange(boolean selfChange) {

            if (contextRef.get() != null) {
                AudioManager audio = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
                Objects.requireNonNull(audio);
                float maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float streamVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Gives a value from 0 to 1. For example, a stream volume of 7 with a maximum of
                // 15 sends about 0.467 to the receiver.
                float volume = streamVolume / maxVolume;

                Logger.debug("Volume.onChange called with: selfChange = [%s]", streamVolume);

                try {
                    // isSessionConnected2 refreshes castSession before setVolume. IOException and
                    // IllegalStateException from the cast call are logged and not rethrown.
                    if (castSession != null && isSessionConnected2()) {
                        castSession.setVolume(volume);
                    }
                } catch (IOException | IllegalStateException e) {
                    Logger.warn(e, "Unable to change volume on cast");
                }
            }
        }
    }

    /**
     * Turns RemoteMediaClient status and metadata updates into PlayerListener calls that use
     * ExoPlayer state constants.
     */
    private class ConverterCallback extends RemoteMediaClient.Callback {

        @Override
        public void onStatusUpdated() {
            // Updates are ignored while there is no session, remote client or listener.
            if (castSession == null || castSession.getRemoteMediaClient() == null || listener == null) {
                return;
            }
            int state = castSession.getRemoteMediaClient().getPlayerState();
            int idleReason = castSession.getRemoteMediaClient().getIdleReason();

            Logger.debug("onStatusUpdated called: state = [%s], idleReason = [%s]", CastDebugUtils.playerStateName(state), CastDebugUtils.idleReasonName(idleReason));

            switch (state) {
                case MediaStatus.PLAYER_STATE_IDLE:
                    handleIdleReason(idleReason, listener);
                    break;
                case MediaStatus.PLAYER_STATE_PLAYING:
                    listener.onPlayerStateChanged(true, Player.STATE_READY);
                    // Only a PLAYING status cancels the play timeout. Loading, buffering or paused
                    // states leave it pending.
                    handler.removeCallbacks(timeoutRunnable);
                    break;
                case MediaStatus.PLAYER_STATE_PAUSED:
                    listener.onPlayerStateChanged(false, Player.STATE_READY);
                    break;
                case MediaStatus.PLAYER_STATE_LOADING:
                case MediaStatus.PLAYER_STATE_BUFFERING:
                    // Both loading and buffering are reported as playWhenReady true in the
                    // buffering state.
                    listener.onPlayerStateChanged(true, Player.STATE_BUFFERING);
                    break;
                default:
                    Logger.warn("Unknown Cast status update: [%d]", state);
                    break;
            }
        }

        @Override
        public void onMetadataUpdated() {
            if (castSession != null && castSession.getRemoteMediaClient() != null) {
                final MediaInfo info = castSession.getRemoteMediaClient().getMediaInfo();
                Logger.info("onMetadataUpdated with info = [%s]", CastDebugUtils.describe(info));

                // Wraps the receiver's cast metadata in a single ExoPlayer Metadata entry whose
                // parcel methods delegate to the cast metadata. It reads the metadata again from
                // info on each call.
                if (listener != null && info != null && info.getMetadata() != null) {
                    Metadata metadata = new Metadata(
                            new Metadata.Entry() {
                                @Override
                                public int describeContents() {
                                    return info.getMetadata().describeContents();
                                }

                                @Override
                                public void writeToParcel(Parcel dest, int flags) {
                                    info.getMetadata().writeToParcel(dest, flags);
                                }
                            });

                    listener.onMetadata(metadata);
                }
            }
        }

        @Override
        public void onQueueStatusUpdated() {
            if (castSession != null && castSession.getRemoteMediaClient() != null) {
                Logger.debug("onQueueStatusUpdated: [%s]", CastDebugUtils.describe(castSession.getRemoteMediaClient().getMediaQueue()));
            }
        }

        private void handleIdleReason(int idleReason, @NonNull PlayerListener listener) {
            // Finished maps to the ended state and error becomes a player error. Canceled, none
            // and interrupted all map to the idle state, and unknown reasons are only logged.
            switch (idleReason) {
                case MediaStatus.IDLE_REASON_CANCELED:
                    listener.onPlayerStateChanged(false, Player.STATE_IDLE);
                    break;
                case MediaStatus.IDLE_REASON_ERROR:
                    listener.onPlayerError(ExoPlaybackException.createForSource(new IOException("SOURCE CAST - IDLE_REASON_ERROR"), 1000));
                    break;
                case MediaStatus.IDLE_REASON_NONE:
                    listener.onPlayerStateChanged(false, Player.STATE_IDLE);
                    break;
                case MediaStatus.IDLE_REASON_FINISHED:
                    listener.onPlayerStateChanged(false, Player.STATE_ENDED);
                    break;
                case MediaStatus.IDLE_REASON_INTERRUPTED:
                    listener.onPlayerStateChanged(false, Player.STATE_IDLE);
                    break;
                default:
                    Logger.debug("unknown idle reason: [%d]", idleReason);
                    break;
            }
        }
    }

    /**
     * If the provider returns no CastContext, no session listener is added. Every method guarded
     * by castContext then does nothing or reports false.
     */
    private void initCastContext() {
        castContext = CastContextProvider.getCastContext(contextRef.get());

        if (castContext != null) {
            castContext.getSessionManager().addSessionManagerListener(sessionManagerListener, CastSession.class);
        }
    }
}
