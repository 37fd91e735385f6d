/*
 * Plays station and podcast streams on a Cast receiver behind the Playback interface. start hooks
 * a session listener and a media client listener into the current Cast session. play, pause and
 * seekTo either drive the RemoteMediaClient directly or go through loadMedia, which resolves a
 * playlist on a worker thread and then loads the first stream URL on the handler's thread.
 * Receiver status and metadata updates come back through CastMediaClientListener, are filtered for
 * duplicates, mapped to PlaybackStateCompat states and passed to the Callback, play logger and
 * trackers. The media id travels to the receiver as custom data so it can be read back, and start
 * must run before any call that uses mRemoteMediaClient.
 */
package de.calteto.player.service.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import de.calteto.android.api.ApiConst;
import de.calteto.android.interfaces.PlayLoggerTracker;
import de.calteto.android.playlog.StreamMethod;
import de.calteto.android.playlog.StreamType;
import de.calteto.player.push.AccengageEvent;
import de.calteto.player.push.AccengageEventType;
import de.calteto.player.push.AccengageManager;
import de.calteto.player.player.ErrorReason;
import de.calteto.player.service.playback.helpers.MediaIDHelper;
import de.calteto.player.service.playback.interfaces.CastTracker;
import de.calteto.player.service.playback.interfaces.Playback;
import de.calteto.player.service.playback.model.MusicProvider;
import de.calteto.player.util.CastUtils;
import de.calteto.player.util.DeveloperUtils;
import de.calteto.player.util.PlaylistParser;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * An implementation of Playback that talks to Cast.
 */
public class CastPlayback implements Playback {

    /**
     * Content type sent with every stream loaded on the receiver.
     */
    private static final String MIME_TYPE_AUDIO_MPEG = "audio/mpeg";
    /**
     * Key under which the full media id is stored in the Cast custom data; setMetadataFromRemote
     * reads it back to learn which item the receiver is playing.
     */
    private static final String ITEM_ID = "itemId";

    final static String TAG = CastPlayback.class.getSimpleName();

    final MusicProvider mMusicProvider;
    final PlayLoggerTracker mPlayLogger;
    private final AccengageManager mAccengageManager;
    final Context mAppContext;
    /**
     * Written both by loadMedia and by setMetadataFromRemote on receiver updates, and read across
     * threads, hence volatile.
     */
    volatile String mCurrentMediaId;
    /**
     * Start position for the next load: seekTo and pause set it before loadMedia passes it as the
     * play position, and loadMedia resets it to 0 when the media id changes.
     */
    volatile long mCurrentPosition;
    Callback mCallback;
    /**
     * Set only by start, so start must have run before play, pause, seekTo, isPlaying or the
     * position getters.
     */
    RemoteMediaClient mRemoteMediaClient;
    private SessionManager mCastSessionManager;

    private CastSessionManagerListener mCastSessionManagerListener;
    private CastMediaClientListener mRemoteMediaClientListener;
    /**
     * Local PlaybackStateCompat state, changed only through setState and reported to the callback.
     */
    private int mState;

    //caching, last state for duplication filtering
    private int mLastProcessedStatus;
    private long mLastProcessedIdleReason;
    /**
     * Compared with mStationId, which loadMedia sets from local metadata, so a new station counts
     * as a new state even when the receiver's status and idle reason are unchanged.
     */
    private long mOldStationId;
    private long mOldPodcastEpisode;

    private CastTracker mTracker;

    /**
     * Filled by the loader thread in loadMedia and read in the runnable it posts; only the first
     * entry is used.
     */
    volatile Set<String> mStreamUrls;
    String mCurrentPlaylistFile;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this object; the posts meant for the main thread rely on construction
     * happening there.
     */
    Handler mMainThreadHandler;
    /**
     * Read from the METADATA_KEY_YEAR field of the loaded item's metadata, and sent to the
     * receiver as text in KEY_COMPOSER.
     */
    long mStationId;
    /**
     * Read from METADATA_KEY_TRACK_NUMBER of the loaded item; stop reports this value, while
     * status updates report the episode read back from the receiver.
     */
    long mPodcastEpisode;

    /***********************************************************************
     *  P U B L I C
     ***********************************************************************/

    public CastPlayback(final Context context,
                        final MusicProvider musicProvider,
                        final PlayLoggerTracker playLogger,
                        final CastTracker tracker,
                        final AccengageManager accengageManager) {
        mMusicProvider = musicProvider;
        mPlayLogger = playLogger;
        mTracker = tracker;
        mAppContext = context;
        mAccengageManager = accengageManager;

        mMainThreadHandler = new Handler();
    }

    @Override
    public void start(final Context context) {
        // When no Cast context is available nothing is registered and mRemoteMediaClient keeps its
        // earlier value.
        final CastContext castContext = CastUtils.getCastContext(
                context);
        if (castContext != null) {
            mCastSessionManager = castContext.getSessionManager();
            // Removing the earlier listener first keeps repeated start calls from registering two
            // session listeners that would each report failures.
            if (mCastSessionManagerListener != null) {
                mCastSessionManager.removeSessionManagerListener(
                        mCastSessionManagerListener, CastSession.class);
            }
            this.mCastSessionManagerListener = new CastSessionManagerListener();
            mCastSessionManager.addSessionManagerListener(mCastSessionManagerListener,
                    CastSession.class);
            // The remote client comes from the session current at this moment; a later session is
            // not picked up until start runs again.
            mRemoteMediaClient = castContext.getSessionManager()
                    .getCurrentCastSession().getRemoteMediaClient();
            this.mRemoteMediaClientListener = new CastMediaClientListener();
            mRemoteMediaClient.addListener(mRemoteMediaClientListener);
        }
    }

    @Override
    public void stop(final boolean notifyListeners) {
        // The state is set even when listeners are not notified, so getState reflects the stop
        // either way.
        setState(PlaybackStateCompat.STATE_STOPPED);
        if (notifyListeners && mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState, mStationId, mPodcastEpisode);
        }
    }

    @Override
    public void setState(final int state) {
        // Logs before assigning, so the message shows the old state followed by the new one.
        Timber.tag(TAG).i(
                "############## updatePlayingState() - " + DeveloperUtils.debugGenerateState(
                        mState) + "-->" + DeveloperUtils.debugGenerateState(
                        state) + " ###############");
        this.mState = state;
    }

    @Override
    public long getCurrentStreamPosition() {
        // Asks the receiver for its estimate instead of returning mCurrentPosition, which only
        // holds the last stored value.
        return mRemoteMediaClient.getApproximateStreamPosition();
    }

    @Override
    public void setCurrentStreamPosition(final long position) {
        this.mCurrentPosition = position;
    }

    @Override
    public void updateLastKnownStreamPosition() {
        // Snapshots the receiver position into mCurrentPosition so a later reload resumes near it.
        mCurrentPosition = getCurrentStreamPosition();
    }

    @Override
    public void play(final MediaSessionCompat.QueueItem item) {
        try {
            // The media id must have the pipe-separated form loadMedia parses; the tracker records
            // a stream start as soon as loading has been handed to the worker thread.
            String mediaId = item.getDescription().getMediaId();
            loadMedia(mediaId, true);
            mTracker.trackCastStartStreaming();
        } catch (IllegalArgumentException e) {
            Timber.tag(TAG).e(e, "Exception loading media");
            if (mCallback != null) {
                mCallback.onError(e.getMessage());
            }
        }
    }

    @Override
    public void pause() {
        try {
            // With an active media session a plain pause suffices; without one the current item is
            // loaded with autoplay off, so the receiver holds it paused at mCurrentPosition.
            if (mRemoteMediaClient.hasMediaSession()) {
                mRemoteMediaClient.pause();
                mCurrentPosition = mRemoteMediaClient.getApproximateStreamPosition();
            } else {
                loadMedia(mCurrentMediaId, false);
            }
        } catch (IllegalArgumentException e) {
            Timber.tag(TAG).e(e, "Exception pausing cast playback");
            if (mCallback != null) {
                mCallback.onError(e.getMessage());
            }
        }
    }

    @Override
    public void seekTo(final int position) {
        // Without a media id there is nothing to seek in or reload, so the request is rejected
        // through the callback.
        if (mCurrentMediaId == null) {
            if (mCallback != null) {
                mCallback.onError("seekTo cannot be calling in the absence of mediaId.");
            }
            return;
        }
        if (mRemoteMediaClient.hasMediaSession()) {
            mRemoteMediaClient.seek(position);
            mCurrentPosition = position;
        } else {
            // Storing the position before loadMedia matters: the id equals mCurrentMediaId, so
            // loadMedia keeps the position and passes it as the play position.
            mCurrentPosition = position;
            loadMedia(mCurrentMediaId, false);
        }
    }

    @Override
    public void setCurrentMediaId(final String mediaId) {
        this.mCurrentMediaId = mediaId;
    }

    @Override
    public String getCurrentMediaId() {
        return mCurrentMediaId;
    }

    @Override
    public void setCallback(final Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean isConnected(final Context context) {
        CastSession castSession = null;
        CastContext castContext = CastUtils.getCastContext(context);
        // Connected only when a Cast context exists and its current session reports itself
        // connected; a missing context or session yields false.
        if (castContext != null) {
            castSession = castContext.getSessionManager()
                    .getCurrentCastSession();
            return castSession != null && castSession.isConnected();
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        return mRemoteMediaClient.isPlaying();
    }

    @Override
    public int getState() {
        return mState;
    }

    /**
     * Resolves the playlist for a media id on a new thread, then on the handler's thread looks up
     * the metadata and loads the first stream URL on the receiver with the given autoplay flag and
     * mCurrentPosition.
     */
    private void loadMedia(final String mediaId, final boolean autoPlay) {
        // Playlists are resolved off the main thread, loading happens on the main thread
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                // The id is split on '|': the second part is the station id and a negative third
                // part marks a station. Example: "a|42|-1" resolves station 42, while "a|42|7"
                // resolves the podcast of 42 with episode 7; ids with fewer than three parts fail
                // here.
                String[] strings = mediaId.split("\\|");
                String stationId = strings[1];
                boolean isStation = (Long.parseLong(strings[2]) < 0);
                // The generated playlist file is kept in mCurrentPlaylistFile and then resolved
                // into the set of stream URLs.
                mCurrentPlaylistFile = (isStation) ? PlaylistParser
                        .generatePlaylistStation(mAppContext, stationId) :
                        PlaylistParser.generatePlaylistPodcast(mAppContext,
                                stationId,
                                Long.parseLong(strings[2]));

                mStreamUrls = (isStation) ? PlaylistParser
                        .resolvePlaylistStation(mCurrentPlaylistFile, mAppContext) :
                        PlaylistParser.resolvePlaylistPodcast(mCurrentPlaylistFile, mAppContext);

                // Everything touching the media client and the callback runs through the handler,
                // after resolution has finished.
                mMainThreadHandler.post(() -> {
                    String mediaIDTrack = MediaIDHelper
                            .extractMusicIDFromMediaID(mediaId);
                    MediaMetadataCompat music = mMusicProvider
                            .getMusic(mediaIDTrack);
                    if (music == null) {
                        throw new IllegalArgumentException(
                                "Invalid mediaId " + mediaId);
                    }
                    // A different id means new media, so the stored position is reset to 0;
                    // reloading the same id keeps the position set by pause or seekTo.
                    if (!TextUtils.equals(mediaId, mCurrentMediaId)) {
                        mCurrentMediaId = mediaId;
                        mCurrentPosition = 0;
                    }
                    JSONObject customData = new JSONObject();
                    try {
                        // The full media id travels as custom data on both the MediaInfo and the
                        // load options, where setMetadataFromRemote finds it again.
                        customData.put(ITEM_ID, mediaId);
                    } catch (JSONException e) {
                        Timber.tag(TAG).e(e, "Exception while putting data");
                    }
                    // Only the first resolved stream URL is used
                    Iterator iter = mStreamUrls.iterator();
                    if (iter.hasNext()) {
                        String url = (String) iter.next();
                        MediaInfo media = toCastMediaMetadata(music, customData, url);
                        MediaLoadOptions options = new MediaLoadOptions.Builder()
                                .setAutoplay(autoPlay)
                                .setCustomData(customData)
                                .setPlayPosition(mCurrentPosition)
                                .build();
                        mRemoteMediaClient.load(media, options);
                        // Station id and episode are updated only after the load request is sent,
                        // and only when a URL existed.
                        mStationId = music
                                .getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
                        mPodcastEpisode = music
                                .getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
                        mPlayLogger.logConnecting(mStationId, url, StreamType.Unknown, StreamMethod.Stream);
                    } else if (mCallback != null) {
                        // An empty URL set loads nothing and reports PLAYLIST_EMPTY by its enum
                        // name.
                        mCallback.onError(ErrorReason.PLAYLIST_EMPTY.name());
                    }
                });
            }
        };
        t.start();
    }

    /**
     * Maps local metadata to Cast metadata: title and subtitle (empty string when null), station
     * id as text in KEY_COMPOSER, episode number in KEY_DISC_NUMBER, album artist, album and the
     * album art URI as image. The disc number is what updatePlaybackState and onMetadataUpdated
     * read back to decide whether a podcast is playing.
     */
    static MediaInfo toCastMediaMetadata(final MediaMetadataCompat item, final JSONObject customData,
                                         final String url) {
        long trackNr = item.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
        long stationId = item.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE,
                item.getDescription().getTitle() == null ? ""
                        : item.getDescription().getTitle().toString());
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE,
                item.getDescription().getSubtitle() == null ? ""
                        : item.getDescription().getSubtitle().toString());
        mediaMetadata.putString(MediaMetadata.KEY_COMPOSER, "" + stationId);
        // The long track number is cast to int, so values outside the int range do not survive the
        // round trip.
        mediaMetadata.putInt(MediaMetadata.KEY_DISC_NUMBER, (int) trackNr);
        mediaMetadata.putString(MediaMetadata.KEY_ALBUM_ARTIST,
                item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST));
        mediaMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE,
                item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));

        // The art URI string is set as an encoded path on an otherwise empty Uri builder.
        WebImage image = new WebImage(
                new Uri.Builder().encodedPath(
                        item.getString(
                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))
                        .build());
        // The same image is added twice
        mediaMetadata.addImage(image);
        mediaMetadata.addImage(image);

        // Every item is sent as buffered audio/mpeg with the given URL as content id.
        return new MediaInfo.Builder(url)
                .setContentType(MIME_TYPE_AUDIO_MPEG)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(mediaMetadata)
                .setCustomData(customData)
                .build();
    }

    /**
     * Syncs the local media id with the item the receiver reports in its custom data, returning
     * silently when there is no media info or no item id. On a change the callback learns the new
     * id and the stream position is refreshed from the receiver.
     */
    private void setMetadataFromRemote(final boolean isPodcast) {
        MediaInfo mediaInfo = mRemoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }

        JSONObject customData = mediaInfo.getCustomData();
        if (customData == null || !customData.has(ITEM_ID)) {
            return;
        }
        String itemId = null;
        try {
            // If reading fails the id stays null, and a set media id is then replaced by null.
            itemId = customData.getString(ITEM_ID);
        } catch (JSONException e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        }
        if (!TextUtils.equals(mCurrentMediaId, itemId)) {
            mCurrentMediaId = itemId;
            if (mCallback != null) {
                mCallback.setCurrentMediaId(itemId, isPodcast);
            }
            updateLastKnownStreamPosition();
        }
    }

    /**
     * Turns the receiver's player state and idle reason into local state changes and callback
     * events. An update equal to the last processed one in all four compared values is dropped.
     */
    private void updatePlaybackState() {
        int status = mRemoteMediaClient.getPlayerState();
        int idleReason = mRemoteMediaClient.getIdleReason();

        MediaInfo mediaInfo = mRemoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }

        boolean isPodcast = false;
        int podcastEpisode = 0;
        MediaMetadata metadata = mediaInfo.getMetadata();
        if (metadata != null) {
            try {
                // A missing or unreadable disc number leaves episode 0 and isPodcast false.
                podcastEpisode = metadata.getInt(MediaMetadata.KEY_DISC_NUMBER);
                isPodcast = ApiConst.isValidPodcastEpisode(podcastEpisode);
            } catch (NumberFormatException | NullPointerException e) {
                Timber.tag(TAG).e(e, "Encountered exception");
            }
        }

        if (mLastProcessedStatus == status
                && mOldPodcastEpisode == podcastEpisode
                && mOldStationId == mStationId
                && mLastProcessedIdleReason == idleReason) {
            // duplicate -> do nothing
            Timber.tag(TAG).d("ABORTING duplicate state");
            return;
        } else {
            mOldPodcastEpisode = podcastEpisode;
            mLastProcessedStatus = status;
            mOldStationId = mStationId;
            mLastProcessedIdleReason = idleReason;
        }

        Timber.tag(TAG)
                .d("updatePlaybackState:%s\tidleReason:%s\tstationId:%s\tpodcastEpisode:%s", status,
                        DeveloperUtils.debugGenerateMediaStatusIdleReason(idleReason), mStationId,
                        podcastEpisode);
        // Any new non-duplicate status cancels the pending error posted for an earlier
        // IDLE_REASON_INTERRUPTED.
        mMainThreadHandler.removeCallbacks(mErrorRunnable);

        switch (status) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                setState(PlaybackStateCompat.STATE_PLAYING);

                // Playing logs the start, raises a listen event for the station and syncs the
                // media id before the callback sees the new state.
                mPlayLogger.logStarted();
                trackEventListenTo(mStationId);
                setMetadataFromRemote(isPodcast);
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState, mStationId, podcastEpisode);
                }
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                setState(PlaybackStateCompat.STATE_PAUSED);

                // Pausing stops the play logger's heartbeat.
                mPlayLogger.stopHeartBeat();
                setMetadataFromRemote(isPodcast);
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState, mStationId, podcastEpisode);
                }
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                switch (idleReason) {
                    case MediaStatus.IDLE_REASON_FINISHED:
                        if (mCallback != null) {
                            // A finished item ends with onCompletion only; mState is left
                            // unchanged.
                            mCallback.onCompletion();
                        }
                        break;
                    case MediaStatus.IDLE_REASON_ERROR:
                        reportError();
                        break;
                    case MediaStatus.IDLE_REASON_CANCELED:
                        Timber.tag(TAG).d("IDLE_REASON_CANCELED");
                        if (mCallback != null) {
                            // Canceled reports the current, unchanged mState.
                            mCallback.onPlaybackStatusChanged(mState, mStationId, podcastEpisode);
                        }
                        break;
                    case MediaStatus.IDLE_REASON_INTERRUPTED:
                        // show connecting until the receiver recovers or the error timeout fires
                        if (mCallback != null) {
                            // The local state becomes buffering while the callback is told
                            // STATE_CONNECTING; both happen only when a callback is set.
                            setState(PlaybackStateCompat.STATE_BUFFERING);
                            mCallback.onPlaybackStatusChanged(PlaybackStateCompat.STATE_CONNECTING,
                                    mStationId, podcastEpisode);
                        }

                        // After 2000 ms reportError runs unless the removeCallbacks call above ran
                        // first for a newer status.
                        mMainThreadHandler.postDelayed(mErrorRunnable, 2000);
                        break;
                    default:
                        break;
                }
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                // Buffering right after playing counts as an interruption: it is logged, the
                // reconnect flag counted and a stream-interrupt event raised; buffering from other
                // states is only reported.
                if (mState == PlaybackStateCompat.STATE_PLAYING) {
                    mPlayLogger.logInterrupted();
                    mPlayLogger.incrementflagReconnect();
                    mAccengageManager
                            .trackCustomAppEvent(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_INTERRUPT,
                                    "stream interrupted");
                }
                setState(PlaybackStateCompat.STATE_BUFFERING);
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState, mStationId, podcastEpisode);
                }
                break;
            case MediaStatus.PLAYER_STATE_LOADING:
            case MediaStatus.PLAYER_STATE_UNKNOWN:
            default:
                // Loading and unknown states change nothing locally.
                Timber.tag(TAG).i("Unknown player state: %s", status);
                break;
        }

    }

    private void trackEventListenTo(final long nid) {
        mAccengageManager.trackCustomPlaybleEvent(AccengageEventType.LISTEN, nid);
    }

    /**
     * The callback and cast tracker get the idle-reason text only when a callback is set; the play
     * logger failure and the stream-error event are sent in every case.
     */
    private void reportError() {
        if (mCallback != null) {
            final String errorMessage = DeveloperUtils.debugGenerateMediaStatusIdleReason(
                    MediaStatus.IDLE_REASON_ERROR);
            mCallback.onError(errorMessage);
            mTracker.trackCastError(errorMessage);
        }
        mPlayLogger.logFailed();
        mAccengageManager.trackCustomAppEvent(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_ERROR, String
                .format("Cast error: UNKNOWN"));
    }

    /**
     * Reports an error when an interrupted stream has not recovered in time.
     */
    private final Runnable mErrorRunnable = this::reportError;

    /**
     * Removes the session listener registered by start; must follow start, since
     * mCastSessionManager is set there.
     */
    public void unregisterCastCallbacks() {
        mCastSessionManager.removeSessionManagerListener(mCastSessionManagerListener,
                CastSession.class);
    }

    @Override
    public boolean isCast() {
        return true;
    }

    /***********************************************************************
     * P R I V A T E
     ***********************************************************************/

    /**
     * Session Manager Listener that logs session events and reports failures
     */
    private class CastSessionManagerListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionStarting(final CastSession session) {
            Timber.tag(TAG).d("onSessionStarting() called: castSession = [%s]", session);
        }

        @Override
        public void onSessionStarted(final CastSession session, final String sessionId) {
            Timber.tag(TAG).d(
                    "onSessionStarted() called: castSession = [%s], sessionId = [%s]", session,
                    sessionId);
        }

        /**
         * A failed start is reported to the callback, play logger, stream-error event and cast
         * tracker with the numeric error code as text; the callback is called without a null
         * check, so it must be set.
         */
        @Override
        public void onSessionStartFailed(final CastSession session, final int error) {
            Timber.tag(TAG).d(
                    "onSessionStartFailed() called: castSession = [%s], error = [%s]", session,
                    error);
            mCallback.onError("" + error);
            mPlayLogger.logFailed();
            mAccengageManager.trackCustomAppEvent(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_ERROR,
                    String.format("Cast error:%d", error));
            mTracker.trackCastError("" + error);
        }

        @Override
        public void onSessionEnding(final CastSession session) {
            Timber.tag(TAG).d("onSessionEnding() called: castSession = [%s]", session);
        }

        /**
         * Ending the session only logs; local state and callbacks are not touched.
         */
        @Override
        public void onSessionEnded(final CastSession session, final int error) {
            Timber.tag(TAG).d(
                    "onSessionEnded() called: castSession = [%s], error = [%s]", session, error);

        }

        @Override
        public void onSessionResuming(final CastSession session, final String sessionId) {
            Timber.tag(TAG).d(
                    "onSessionResuming() called: castSession = [%s], sessionId = [%s]", session,
                    sessionId);
        }

        @Override
        public void onSessionResumed(final CastSession session, final boolean wasSuspended) {
            Timber.tag(TAG).d(
                    "onSessionResumed() called: castSession = [%s], wasSuspended = [%s]", session,
                    wasSuspended);
        }

        /**
         * Handled exactly like a failed session start.
         */
        @Override
        public void onSessionResumeFailed(final CastSession session, final int error) {
            Timber.tag(TAG).d(
                    "onSessionResumeFailed() called: castSession = [%s], error = [%s]", session,
                    error);
            mCallback.onError("" + error);
            mPlayLogger.logFailed();
            mAccengageManager.trackCustomAppEvent(AccengageEvent.CUSTOM_EVENT_CODE_STREAM_ERROR,
                    String.format("Cast error:%d", error));
            mTracker.trackCastError("" + error);
        }

        @Override
        public void onSessionSuspended(final CastSession session, final int reason) {
            Timber.tag(TAG).d(
                    "onSessionSuspended() called: castSession = [%s], reason = [%s]", session,
                    reason);
        }
    }

    /**
     * Receives RemoteMediaClient events: status updates drive updatePlaybackState, metadata
     * updates sync the media id, and the rest only log.
     */
    private class CastMediaClientListener implements RemoteMediaClient.Listener {

        @Override
        public void onMetadataUpdated() {
            Timber.tag(TAG).d("onMetadataUpdated() called");
            MediaInfo mediaInfo = mRemoteMediaClient.getMediaInfo();
            if (mediaInfo == null) {
                return;
            }

            MediaMetadata metadata = mediaInfo.getMetadata();
            if (metadata != null) {
                // Same podcast test as updatePlaybackState, based on the episode stored in
                // KEY_DISC_NUMBER by toCastMediaMetadata.
                int episode = metadata.getInt(MediaMetadata.KEY_DISC_NUMBER);
                boolean isPodcast = ApiConst.isValidPodcastEpisode(episode);
                setMetadataFromRemote(isPodcast);
            }
        }

        @Override
        public void onStatusUpdated() {
            Timber.tag(TAG).d("onStatusUpdated() called");
            // Every status update goes through the duplicate filter there, so repeated identical
            // updates cause no callbacks.
            updatePlaybackState();
        }

        @Override
        public void onSendingRemoteMediaRequest() {
            Timber.tag(TAG).d("onSendingRemoteMediaRequest() called");
        }

        @Override
        public void onQueueStatusUpdated() {
            Timber.tag(TAG).d("onQueueStatusUpdated() called");
        }

        @Override
        public void onPreloadStatusUpdated() {
            Timber.tag(TAG).d("onPreloadStatusUpdated() called");
        }

        @Override
        public void onAdBreakStatusUpdated() {
            Timber.tag(TAG).d("onAdBreakStatusUpdated() called");
        }

    }

}
