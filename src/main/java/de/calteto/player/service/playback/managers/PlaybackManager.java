/*
 * Turns media session commands and engine callbacks into playback actions and published playback
 * state. The inner MediaSessionCallback receives play, pause, stop, skip, search and media-id
 * requests and routes them to the handle* methods, which drive the current Playback engine and the
 * QueueManager and notify the PlaybackServiceCallback. Station and podcast metadata arrive later
 * through MediaMetadataReporter, which refills the MusicProvider, starts play by media id through
 * the session callback and stores the chosen item. Engine state changes pass through
 * updatePlaybackState, which posts applyPlaybackState to a Handler, so the built
 * PlaybackStateCompat and any notification request reach the service on that Handler's thread. The
 * sub domain of the playing live station is held statically and read by isSameStation.
 */
package de.calteto.player.service.playback.managers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import de.calteto.android.api.ApiConst;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.service.playback.CastPlayback;
import de.calteto.player.service.playback.LocalPlayback;
import de.calteto.player.service.playback.MusicServiceBase;
import de.calteto.player.service.playback.helpers.MediaIDHelper;
import de.calteto.player.service.playback.helpers.MediaMetadataBuilder;
import de.calteto.player.service.playback.helpers.PlaybackStateBuilder;
import de.calteto.player.service.playback.interfaces.Playback;
import de.calteto.player.service.playback.model.MusicProvider;
import de.calteto.player.util.DeveloperUtils;
import de.calteto.player.util.StreamUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

/*
 * PlaybackManager
 * handle "MediaSessionCallback"  and low level playback callbacks
 *
 * Manage the interaction between the playback state and the
 * actual media playback. It reacts to media buttons.
 *
 * updatePlaybackState -> postTeam -> applyPlaybackState -> onPlaybackStateUpdated().
 *
 * player endpoints - onStop() --> handleStopRequest(), onPause() --> handlePauseRequest()
 */
public class PlaybackManager implements Playback.Callback {

    private static final String TAG = "PlaybackManager";
    /**
     * Bundle keys for extras; onPlayFromMediaId reads the station id and episode number as longs
     * when the media id is DUMMY_MEDIA_ID.
     */
    public static final String KEY_STATION_ID = "stationId";
    public static final String KEY_PODCAST_EPISODE_NUMBER = "episodeNumber";
    public static final String KEY_ICY_METADATA = "metadata";
    public static final String KEY_IS_PODCAST = "isPodcast";

    /**
     * Media id meaning "fetch the station named in the extras" instead of queueing an existing id.
     */
    public static final String DUMMY_MEDIA_ID = "dummy";
    // Action to thumbs up a media item
    private static final String CUSTOM_ACTION_THUMBS_UP = "de.calteto.android.THUMBS_UP";
    private static final String CUSTOM_ACTION_METADATA_IN_CHANNEL_CHANGED = "de.calteto.android.CHANNEL_NETADATA_CHANGED";
    /**
     * Static, so every PlaybackManager instance shares it. It holds the first segment of a
     * two-part "subdomain|id" music id and is reset to null on pause and stop.
     */
    private static String mCurrentPlayingStationSubDomain; // used to compare live stations in isSameStation

    /**
     * Set to null by releaseResources. Every use below checks for null, so after release the
     * engine and queue still act but the service hears nothing.
     */
    private PlaybackServiceCallback mServiceCallback;
    private final Context mAppContext;
    private MusicProvider mMusicProvider;
    /**
     * The active engine; switchToPlayback replaces it.
     */
    private Playback mPlayback;
    /**
     * One reporter per manager. It is handed to the StationFetcher and to each LocalPlayback so
     * that fetched metadata always comes back to this manager.
     */
    private MediaMetadataReporter mMetadataReporter;
    private StationFetcher mStationsFetcher;
    private QueueManager mQueueManager;
    private Resources mResources;
    private MediaSessionCompat.Callback mMediaSessionCallback;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * built the manager; applyPlaybackState runs there.
     */
    private final Handler mMainThreadHandler;
    /**
     * Last station or episode metadata delivered by the reporter. onError reads its year and
     * track-number fields as station id and episode number.
     */
    private MediaMetadataCompat mCurrentMetadata;
    private Prefs mPrefs;

    /**
     * @param stationSubDomain the station sub domain to check against
     * @return true if this station is currently playing in this player
     */
    public static boolean isSameStation(String stationSubDomain) {
        // A null value means no live station is recorded, as after a pause or stop. Otherwise
        // compareTo yields 0 only for strings with the same content.
        if (mCurrentPlayingStationSubDomain == null) {
            return false;
        } else {
            return mCurrentPlayingStationSubDomain.compareTo(stationSubDomain) == 0;
        }
    }

    /**
     * Registers itself as the given local engine's callback and installs one metadata reporter in
     * both the engine and the StationFetcher. Because the Handler is created here, build the
     * manager on the thread that should receive state updates.
     */
    public PlaybackManager(MusicServiceBase serviceCallback, Resources resources,
                           MusicProvider musicProvider, QueueManager queueManager, LocalPlayback playback, RadioDeApi api,
                           final Prefs prefs) {

        mMusicProvider = musicProvider;
        mAppContext = serviceCallback.getApplicationContext();
        mServiceCallback = serviceCallback;
        mResources = resources;
        mQueueManager = queueManager;
        mMediaSessionCallback = new MediaSessionCallback();
        mPlayback = playback;
        mPlayback.setCallback(this);
        mMetadataReporter = new MediaMetadataReporter(this);
        playback.setMetadataReporter(mMetadataReporter);
        mStationsFetcher = new StationFetcher(api, prefs, mMetadataReporter);
        mPrefs = prefs;
        mMainThreadHandler = new Handler();
    }

    /**
     * Detaches only the service callback; the engine, queue and reporter stay referenced.
     */
    public void releaseResources() {
        mServiceCallback = null;
    }

    public Playback getPlayback() {
        return mPlayback;
    }

    public MediaSessionCompat.Callback getMediaSessionCallback() {
        return mMediaSessionCallback;
    }

    /**
     *
     * @param ignoreIfCasting - only call it if locally playing
     */
    public void handlePlayRequest(final boolean ignoreIfCasting) {
        // With the flag set, a cast engine is left untouched, so only local playback reacts.
        if (ignoreIfCasting && mPlayback.isCast()) {
            return;
        }

        Timber.tag(TAG).d("handlePlayRequest: mState=" + mPlayback.getState());

        // Does nothing when the queue has no current item.
        MediaSessionCompat.QueueItem currentMusic = mQueueManager.getCurrentMusic();
        if (currentMusic != null) {

            MediaDescriptionCompat description = currentMusic.getDescription();
            String[] stationSubDomain = null;
            if (description != null) {
                String musicId = description.getMediaId();
                if (musicId != null) {
                    // extract mediaId if it contains "|".
                    if (musicId.contains("|")) {
                        String extractedMusicId = MediaIDHelper.extractMusicIDFromMediaID(musicId);
                        String[] stationIdArray = extractedMusicId.split("\\|");
                        stationSubDomain = stationIdArray;
                    }
                }
            }

            // Plays first, then refreshes the queue metadata. The sub domain is recorded only for
            // exactly two segments, so ids with more or fewer segments leave the previous value in
            // place.
            mPlayback.play(currentMusic);
            mQueueManager.updateMetadata();

            if(stationSubDomain != null && stationSubDomain.length == 2){
                mCurrentPlayingStationSubDomain = stationSubDomain[0];
            }
            if (mServiceCallback != null) {
                mServiceCallback.onPlaybackStart();
            }
        }
    }

    /**
     * Unlike handlePlayRequest, this does not play the item directly. It asks the StationFetcher
     * to prepare the station, and playback starts when the reporter later receives metadata and
     * calls onPlayFromMediaId. The extracted id needs at least two "|" segments with a numeric
     * second one; otherwise indexing or Long.parseLong throws.
     */
    public void handlePerviousOrNextRequest() {

        MediaSessionCompat.QueueItem currentMusic = mQueueManager.getCurrentMusic();

        if (currentMusic != null) {
            String[] extractedMusicId = MediaIDHelper.extractMusicIDFromMediaID(
                    currentMusic.getDescription().getMediaId()).split("\\|");

            // The service is told playback is starting before the fetch is even issued.
            if (mServiceCallback != null) {
                mServiceCallback.onPlaybackStart();
            }

            mCurrentPlayingStationSubDomain = extractedMusicId[0];
            mStationsFetcher.preparePlayable(mCurrentPlayingStationSubDomain, Long.parseLong(extractedMusicId[1]));
        }
    }

    /**
     *
     * @param ignoreIfCasting - only call it if locally playing
     */
    public void handlePauseRequest(final boolean ignoreIfCasting) {
        if(ignoreIfCasting && mPlayback.isCast()) {
            return;
        }
        Timber.tag(TAG).d("handlePauseRequest: mState=" + mPlayback.getState());
        // When the engine is not playing, nothing happens: the service is not told and the
        // recorded sub domain is kept.
        if (mPlayback.isPlaying()) {
            mPlayback.pause();
            if (mServiceCallback != null) {
                mServiceCallback.onPlaybackStop();
            }
            mCurrentPlayingStationSubDomain = null;
        }
    }

    /**
     * Stops and notifies listeners whatever the current state is. The error text is only written
     * to the log here.
     */
    public void handleStopRequest(String withError) {
        Timber.tag(TAG).d("handleStoRequest: mState=" + DeveloperUtils.debugGenerateState(mPlayback.getState())
                + " error= " + withError);
        mPlayback.stop(true);
        if (mServiceCallback != null) {
            mServiceCallback.onPlaybackStop();
        }
        mCurrentPlayingStationSubDomain = null;
    }
    public void handleKillAppAndClearNotifications() {
        // Forces STATE_NONE after stopping and publishes it with -1 ids. STATE_NONE is not among
        // the states that request a notification in applyPlaybackState, so none is requested.
        mPlayback.stop(true);
        mPlayback.setState(PlaybackStateCompat.STATE_NONE);
        if (mServiceCallback != null) {
            mServiceCallback.onPlaybackStop();
        }
        updatePlaybackState(null, -1, -1);
    }

    /**
     * Update the current media player state, optionally showing an error message.
     *
     * @param error if not null, error message to present to the user.
     */
    public void updatePlaybackState(String error, long stationId, long episodeNumber) {
        Timber.tag(TAG).d("updatePlaybackState() called with: error = [" + error + "], stationId = [" + stationId + "], podcastEpisode = [" + episodeNumber + "]");
        // Runs later on the handler thread, in posting order, even when the caller is already on
        // that thread.
        postTeam(() -> applyPlaybackState(error, stationId, episodeNumber));
    }

    private void applyPlaybackState(String error, long stationId, long episodeNumber) {
        // The position stays unknown when there is no engine or the engine reports it is not
        // connected.
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;

        if (mPlayback != null && mPlayback.isConnected(mAppContext)) {
            position = mPlayback.getCurrentStreamPosition();
        }

        //noinspection WrongConstant
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(getAvailableActions());

        //noinspection WrongConstant
        int state = mPlayback.getState();

        // If there is an error message, send it to the playback state:
        if (error != null) {
            // Error states are really only supposed to be used for errors that cause playback to
            // stop unexpectedly and persist until the user takes action to fix it.
            stateBuilder.setErrorMessage(0, error);
            // An error message replaces whatever state the engine reports, with error code 0.
            state = PlaybackStateCompat.STATE_ERROR;
        }
        // Speed 1.0 and the elapsed-realtime timestamp let session clients project the position
        // forward from the time of the update.
        stateBuilder.setState(state, position, 1.0f, SystemClock.elapsedRealtime());

        // the current station
        MediaSessionCompat.QueueItem currentMusic = mQueueManager.getCurrentMusic();
        // The active queue id is set only when the queue has a current item.
        if (currentMusic != null) {
            stateBuilder.setActiveQueueItemId(currentMusic.getQueueId());
        }

        // Without a service callback, the built state is dropped.
        if (mServiceCallback != null){
            mServiceCallback.onPlaybackStateUpdated(PlaybackStateBuilder.buildFromPlaybackStateCompat(stateBuilder.build(), stationId, episodeNumber));

            // CONNECTING, NONE and other states update the session without asking for a
            // notification.
            if (state == PlaybackStateCompat.STATE_PLAYING ||
                    state == PlaybackStateCompat.STATE_STOPPED ||
                    state == PlaybackStateCompat.STATE_PAUSED ||
                    state == PlaybackStateCompat.STATE_BUFFERING ||
                    state == PlaybackStateCompat.STATE_ERROR) {
                mServiceCallback.onNotificationRequired();
            }
        }
    }

    private long getAvailableActions() {
        // Skip next and previous, play from id, play and play from search are always offered.
        long actions =
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID |
                        PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH;
        // Pause is offered only while the engine reports it is playing.
        if (mPlayback.isPlaying()) {
            actions |= PlaybackStateCompat.ACTION_PAUSE;
        }
        return actions;
    }

    /**
     * Called when the Playback state changes
     *
     * @param state The new playback state of the song.
     */
    @Override
    public void onPlaybackStatusChanged(int state, long stationId, long podcastEpisodeId) {

        // Only STATE_ERROR gets a message. The fixed text "Error" triggers the error override in
        // applyPlaybackState; every other state passes null.
        final String error = state == PlaybackStateCompat.STATE_ERROR ? "Error" : null;
        updatePlaybackState(error, stationId, podcastEpisodeId);
    }
    @Override
    public void onError(String error) {
        // Ids come from the last reported metadata, stored under the year and track-number keys.
        // With no metadata yet, both are -1.
        long stationId = mCurrentMetadata != null ? mCurrentMetadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR) : -1;
        long episodeNumber = mCurrentMetadata != null ? mCurrentMetadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER) : -1;

        // Send and error message
        updatePlaybackState(error, stationId, episodeNumber);
    }
    @Override
    public void onCompletion() {
    }

    /**
     * Switch to a different Playback instance, maintaining all playback state, if possible.
     * @param playback switch to this playback
     */
    public void switchToPlayback(Playback playback, boolean resumePlaying) {
        // Removes cast callbacks from a cast engine, or stops a local one. Then it reads state,
        // position and media id from the old engine, stops the old engine without notifying
        // listeners, and starts the new engine before it becomes mPlayback.
        if (playback == null) {
            throw new IllegalArgumentException("Playback cannot be null");
        }
        // Suspends current state.
        if (mPlayback instanceof CastPlayback) {
            ((CastPlayback) mPlayback).unregisterCastCallbacks();
        } else {
            mPlayback.stop(true);
        }
        int oldState = mPlayback.getState();

        long pos = mPlayback.getCurrentStreamPosition();
        String currentMediaId = mPlayback.getCurrentMediaId();
        mPlayback.stop(false);

        playback.setCallback(this);
        // A new local engine gets this manager's reporter and is put into the stopped state before
        // it starts.
        if (playback instanceof LocalPlayback) {
            ((LocalPlayback)playback).setMetadataReporter(mMetadataReporter);
            ((LocalPlayback)playback).updatePlayingState(-1, PlaybackStateCompat.STATE_STOPPED, "Switched to local playback");
        }
        // Negative positions, such as an unknown position, are clamped to 0.
        playback.setCurrentStreamPosition(pos < 0 ? 0 : pos);
        playback.setCurrentMediaId(currentMediaId);
        playback.start(mAppContext);

        mPlayback = playback;
        // Carries the old state over to the new engine. Buffering, connecting or paused become
        // paused. Playing replays the current item when resume is wanted and an item exists,
        // pauses when resume is not wanted, and stops when nothing is queued. NONE leaves the new
        // engine idle.
        switch (oldState) {
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
            case PlaybackStateCompat.STATE_PAUSED:
                mPlayback.pause();
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                MediaSessionCompat.QueueItem currentMusic = mQueueManager.getCurrentMusic();
                if (resumePlaying && currentMusic != null) {
                    mPlayback.play(currentMusic);
                } else if (!resumePlaying) {
                    mPlayback.pause();
                } else {
                    mPlayback.stop(true);
                }
                break;
            case PlaybackStateCompat.STATE_NONE:
                break;
            default:
                Timber.tag(TAG).d("Default called. Old state is %s", oldState);
        }
    }

    /**
     * Convenience method: got the current play state of the Audiostream
     * @return true is the Playback is active
     */
    public boolean isPlaying() {
        // Judges activity from the engine's state code through StreamUtils, not from the engine's
        // own isPlaying.
        return StreamUtils.isActive(mPlayback.getState());
    }

    @Override
    public void setCurrentMediaId(String currentMediaId, boolean searchedForPlayable) {
        Timber.tag(TAG).d("setCurrentMediaId " + currentMediaId);
        // Engine callback that rebuilds the queue around the given id, passing the boolean through
        // unchanged.
        mQueueManager.setQueueFromMusic(currentMediaId, searchedForPlayable);
    }

    /**
     * Session entry points. Each one changes the queue and calls into the outer manager's handle*
     * methods.
     */
    private class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            Timber.tag(TAG).d("play");
            // With no current item, a random queue is built first so that handlePlayRequest has
            // something to start.
            if (mQueueManager.getCurrentMusic() == null) {
                mQueueManager.setRandomQueue();
            }
            handlePlayRequest(false);
        }
        /**
         * Handles the media play and pause keys; a disconnected headset is only logged.
         */
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            Timber.tag(TAG).d("onMediaButtonEvent");
            final String intentAction = mediaButtonEvent.getAction();

            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intentAction)) {
                Timber.tag(TAG).d("Headset disconnected");
            } else if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
                // Only ACTION_MEDIA_BUTTON intents carry a key event worth inspecting.
                KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event == null) {
                    // Without a key event, the base class handles the intent alone.
                    return super.onMediaButtonEvent(mediaButtonEvent);
                }
                final int eventCode = event.getKeyCode();
                final int eventAction = event.getAction();
                final long eventTime = event.getEventTime();
                // Only the first key-down acts, so a held key or the matching key-up does not
                // trigger play or pause again. Keys other than play and pause are left to the base
                // class.
                if (event.getRepeatCount() == 0) {
                    if (eventAction == KeyEvent.ACTION_DOWN) {
                        switch (eventCode) {
                            case KeyEvent.KEYCODE_MEDIA_PLAY:
                                handlePlayRequest(false);
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                handlePauseRequest(false);
                                break;
                        }
                    }
                }
            }
            // The base class still receives every intent, including those already handled above.
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            Timber.tag(TAG).d("OnSkipToQueueItem:" + queueId);

            // Moves the queue position, plays that item, then refreshes metadata once more after
            // handlePlayRequest has already done so.
            mQueueManager.setCurrentQueueItem(queueId);
            handlePlayRequest(false);
            mQueueManager.updateMetadata();
        }

        @Override
        public void onSeekTo(long position) {
            Timber.tag(TAG).d("onSeekTo:" + position);
            // The session position is narrowed from long to int for the engine.
            mPlayback.seekTo((int) position);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extr) {

            Timber.tag(TAG).d("playFromMediaId mediaId:" + mediaId + "  extras=" + extr);
            // For the dummy id nothing plays yet. A valid station id in the extras starts an
            // asynchronous fetch and is saved as the last played station. The reporter later calls
            // back with a real media id and null extras, which takes the else branch. The extras
            // must be non-null whenever the id is the dummy.
            if (mediaId.equals(DUMMY_MEDIA_ID)) {
                if (ApiConst.isValidId(extr.getLong(KEY_STATION_ID))) {
                    mStationsFetcher.preparePlayable(extr.getLong(KEY_STATION_ID), extr.getLong(KEY_PODCAST_EPISODE_NUMBER));
                    mPrefs.setLastPlayedStationId(extr.getLong(KEY_STATION_ID), extr.getLong(KEY_PODCAST_EPISODE_NUMBER));
                }
            } else {
                // Ids containing "|-1" are queued with the flag false and all others with true;
                // for example "x|-1" gives false and "x|7" gives true.
                mQueueManager.setQueueFromMusic(mediaId, !mediaId.contains("|-1"));
                handlePlayRequest(false);
            }
        }

        @Override
        public void onPause() {
            Timber.tag(TAG).d("pause. current state=%s", mPlayback.getState());
            handlePauseRequest(false);
        }

        @Override
        public void onStop() {
            Timber.tag(TAG).d("stop. current state=%s", mPlayback.getState());
            // A user stop carries no error message.
            handleStopRequest(null);
        }

        @Override
        public void onSkipToNext() {
            Timber.tag(TAG).d("skipToNext");
            // skipQueuePosition reports whether the move was possible. A failed move stops
            // playback with "Cannot skip", which handleStopRequest only logs. Metadata is
            // refreshed in both cases.
            if (mQueueManager.skipQueuePosition(1)) {
                handlePerviousOrNextRequest();
            } else {
                handleStopRequest("Cannot skip");
            }
            mQueueManager.updateMetadata();
        }

        @Override
        public void onSkipToPrevious() {
            // Same as onSkipToNext but moves one position back.
            if (mQueueManager.skipQueuePosition(-1)) {
                handlePerviousOrNextRequest();
            } else {
                handleStopRequest("Cannot skip");
            }
            mQueueManager.updateMetadata();
        }

        @Override
        public void onCustomAction(@NonNull String action, Bundle extras) {
            if (CUSTOM_ACTION_METADATA_IN_CHANNEL_CHANGED.equals(action)) {
            }
        }

        /**
         * Called when a ACTION_PLAY_FROM_SEARCH intent is received on the session.
         *
         * @param query  The search that was used to start playback.
         * @param extras Optional extras that can include extra information about the query.
         */
        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            Timber.tag(TAG).d("playFromSearch  query=" + query + " extras=" + extras);
            // The engine is put into the connecting state before the queue is rebuilt from the
            // search and played.
            mPlayback.setState(PlaybackStateCompat.STATE_CONNECTING);
            mQueueManager.setQueueFromSearch(query, extras);
            handlePlayRequest(false);
        }
    }

    /**
     * Implemented by the music service. Start and stop bracket playback, onPlaybackStateUpdated
     * receives each built state, onNotificationRequired follows it for the listed states, and
     * onChannelMetadataChanged receives fetched or image-updated metadata.
     */
    public interface PlaybackServiceCallback {
        void onPlaybackStart();
        void onNotificationRequired();
        void onPlaybackStop();
        void onPlaybackStateUpdated(PlaybackStateCompat newState);
        void onChannelMetadataChanged(MediaMetadataCompat newMetadata);
    }

    /**
     * Always posts to the handler instead of running inline, so state updates stay ordered on its
     * thread.
     */
    private void postTeam(Runnable runnable) {
        mMainThreadHandler.post(runnable);
    }

    /**
     * Holds the manager through a WeakReference so a pending fetch does not keep it reachable.
     * Every callback does nothing once the manager has been collected.
     */
    public static class MediaMetadataReporter implements MediaMetadataReady {

        private WeakReference<PlaybackManager> mWeakPlaybackManager;

        public MediaMetadataReporter(PlaybackManager playbackManager){
            this.mWeakPlaybackManager = new WeakReference<>(playbackManager);
        }

        @Override
        public void mediaMetadataStationReady(MediaMetadataCompat metadataCompat) {
            Timber.tag(TAG).d("mediaMetadataStationReady");
            PlaybackManager playbackManager = mWeakPlaybackManager.get();

            // Replaces the provider's list with this single item and plays it by media id through
            // the session callback, which queues and plays it. It then tells the service and, last
            // of all, stores the item as the current metadata.
            if(playbackManager != null) {
                if(playbackManager.mMusicProvider!=null) {
                    playbackManager.mMusicProvider.clearMusicList();
                    playbackManager.mMusicProvider.addMetadataItem(metadataCompat);
                }
                if (playbackManager.mMediaSessionCallback != null) {
                    playbackManager.mMediaSessionCallback.onPlayFromMediaId(metadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), null);
                }
                if (playbackManager.mServiceCallback != null) {
                    playbackManager.mServiceCallback.onChannelMetadataChanged(metadataCompat);
                }
                playbackManager.mCurrentMetadata = metadataCompat;
            }
        }

        @Override
        public void mediaMetadataPodcastReady(List<MediaMetadataCompat> metadataCompat, int indexEpisode) {
            Timber.tag(TAG).d("mediaMetadataPodcastReady");
            PlaybackManager playbackManager = mWeakPlaybackManager.get();

            if(playbackManager != null) {
                // Loads every episode into the provider, then plays the one at indexEpisode; the
                // index must lie within the list. Here the current metadata is stored before the
                // service is notified.
                playbackManager.mMusicProvider.clearMusicList();
                for(int i=0;i<metadataCompat.size();i++){
                    MediaMetadataCompat metadataItem = metadataCompat.get(i);
                    playbackManager.mMusicProvider.addMetadataItem(metadataItem);
                }

                MediaMetadataCompat selectedMetadataItem = metadataCompat.get(indexEpisode);
                if (playbackManager.mMediaSessionCallback != null) {
                    playbackManager.mMediaSessionCallback.onPlayFromMediaId(selectedMetadataItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), null);
                }
                playbackManager.mCurrentMetadata = selectedMetadataItem;
                if (playbackManager.mServiceCallback != null) {
                    playbackManager.mServiceCallback.onChannelMetadataChanged(selectedMetadataItem);
                }
            }
        }


        @Override
        public void mediaMetadataReady(String imagePath) {
            PlaybackManager playbackManager = mWeakPlaybackManager.get();
            if(playbackManager!=null){
                // Forwards only an image path that arrives while current metadata exists, as
                // metadata rebuilt by MediaMetadataBuilder from the current item and that path.
                // The stored current metadata itself is not replaced.
                if(playbackManager.mCurrentMetadata != null && imagePath != null){
                    if (playbackManager.mServiceCallback != null) {
                        playbackManager.mServiceCallback.onChannelMetadataChanged( MediaMetadataBuilder.buildFromMediaMetadataCompat(  playbackManager.mCurrentMetadata, imagePath));
                    }
                }
            }
        }

        @Override
        public void errorOccured(String message, long stationId) {
            PlaybackManager playbackManager = mWeakPlaybackManager.get();
            if(playbackManager!=null){
                if (playbackManager.mServiceCallback != null) {
                    // Sends an error state straight to the service, without the handler, with
                    // position 0, speed 0 and episode -1.
                    PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                            .setState(PlaybackStateCompat.STATE_ERROR, 0, 0).build();

                    playbackManager.mServiceCallback.onPlaybackStateUpdated(PlaybackStateBuilder.buildFromPlaybackStateCompat(playbackState, stationId, -1));
                }
            }
        }
    }

    /**
     * Results of asynchronous fetches: a single station, a podcast episode list with the chosen
     * index, a loaded image path, or an error for a station id.
     */
    public interface MediaMetadataReady {
        void mediaMetadataStationReady(MediaMetadataCompat metadataCompat);
        void mediaMetadataPodcastReady(List<MediaMetadataCompat> metadataCompat, int indexEpisode);
        void mediaMetadataReady(String imagePath);
        void errorOccured(String message, long stationId);
    }
}
