/*
 * Wraps a media3 player and adds app behavior around playback. Commands pass to the wrapped
 * player, with some adjusted: seeks are clamped, remote item lists start playing, and prepare
 * failures become player errors. The class also listens to its own player events and to network
 * changes. Those events drive analytics for audio start, pause and error, the now-playing state
 * kept in PlayerRepository, a coroutine progress tracker for episodes, and stream recovery for
 * stations. Flags such as trackStartPending, waitingForNetwork and the cached playWhenReady carry
 * state between callbacks. Releasing the player detaches both listeners and cancels the coroutine
 * scope.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.ForwardingSimpleBasePlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import com.google.common.util.concurrent.ListenableFuture;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.NowPlaying;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.time.Clock;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class AudioPlaybackListener extends ForwardingSimpleBasePlayer implements Player.Listener, NetworkListener {
    /**
     * Set when a connected-network callback finds the playing item not playable and pauses it; a
     * later callback that finds the item playable clears the flag and resumes.
     */
    public boolean waitingForNetwork;
    public final Context context;
    public final CoroutineScope scope;
    /**
     * Job of the running episode progress tracker, or null before the first start; onEvents starts
     * a new one only when this is null or no longer active.
     */
    public Job progressTrackerJob;
    public final PlayerRepository nowPlayingState;
    public final NetworkStateMonitor networkMonitor;
    /** The last position of the playing episode, in milliseconds. */
    public long lastKnownPosition;
    public final EventReceiver analyticsTracker;
    /**
     * Event flags tested with containsAny in onEvents to decide whether to check the current
     * identifier and log an audio start.
     */
    public final int[] commandsOfInterest;
    /**
     * Event flags that trigger a repository sync and a progress tracker start or cancel in
     * onEvents.
     */
    public final int[] progressCommands;
    /**
     * Position-discontinuity reasons for which an episode's new position is saved.
     */
    public final List<Integer> discontinuityReasons;
    public float playbackSpeed;
    /**
     * Last playWhenReady value seen, so onPlayWhenReadyChanged acts only on a real change.
     */
    public boolean playWhenReady;
    /**
     * Set when the next moment of real playback should log an audio start; onEvents clears it once
     * the start is logged.
     */
    public boolean trackStartPending;
    /**
     * Identifier of the item last seen in onEvents; a different identifier marks a new track
     * start.
     */
    public MediaIdentifier lastIdentifier;

    public AudioPlaybackListener(Context context, Player player, PlayerRepository nowPlayingState, NetworkStateMonitor networkMonitor, EventReceiver analyticsTracker) {
        super(player);
        this.context = context;
        this.nowPlayingState = nowPlayingState;
        this.networkMonitor = networkMonitor;
        this.analyticsTracker = analyticsTracker;
        // SupervisorJob stops one failing child coroutine from cancelling the others; work runs on
        // the main dispatcher, and handleRelease cancels the scope.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        // Seeds the cache so the first onPlayWhenReadyChanged compares against the player's real
        // starting value.
        playWhenReady = player.getPlayWhenReady();
        // Registered before the network listener so no player event is missed during setup.
        addListener(this);
        networkMonitor.addListener(this);
        playbackSpeed = getPlaybackParameters().speed;
        commandsOfInterest = new int[]{5, 1, 7, 11, 0};
        progressCommands = new int[]{0, 15, 1, 7, 4, 5};
        discontinuityReasons = Arrays.asList(1, 2, 3, 6);
    }

    private boolean isAdRunning() {
        return nowPlayingState.isAdRunning();
    }

    /** The items of the player, in order. */
    private static List<MediaItem> itemsOf(Player player) {
        List<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < player.getMediaItemCount(); i++) {
            items.add(player.getMediaItemAt(i));
        }
        return items;
    }

    /** The app's playback state of a player: playing, buffering to play, or neither (PlaybackType). */
    private static PlaybackType playbackTypeOf(Player player) {
        int state = player.getPlaybackState();
        // Only an active playWhenReady leads to the first two results; paused, idle and ended
        // players all get BUSY.
        if (state == Player.STATE_READY && player.getPlayWhenReady()) return PlaybackType.FAILED;
        if (state == Player.STATE_BUFFERING && player.getPlayWhenReady()) return PlaybackType.IDLE;
        return PlaybackType.BUSY;
    }

    public final void updateNowPlaying(NowPlaying status) {
        Log2.logger.debug("updateNowPlaying with update = %s", status);
        if (isAdRunning()) {
            Log2.logger.debug("ad is running, skip updateNowPlaying");
            return;
        }
        final MediaItem mediaItem = getCurrentMediaItem();
        if (mediaItem != null) {
            // A status for another item, such as one that arrives after a skip, is dropped so it
            // does not overwrite the new item's text.
            if (!status.getIdentifier().equals(MediaItemUtils.getIdentifier(mediaItem))) {
                Log2.logger.debug("currentMediaItem has changed, skip updateNowPlaying");
                return;
            }
            final int index = getCurrentMediaItemIndex();
            final String text = status.getText();
            // The same text goes into both subtitle and artist, and replacing the item at its
            // index publishes the change.
            MediaMetadata metadata = mediaItem.mediaMetadata.buildUpon().setSubtitle(text).setArtist(text).build();
            replaceMediaItem(index, mediaItem.buildUpon().setMediaMetadata(metadata).build());
        }
    }

    @Override
    public final void onNetworkStateChanged(boolean isConnected) {
        final MediaItem currentItem = getCurrentMediaItem();
        Log2.logger.info("onNetworkChanged: isConnected = %s, currentItem = %s", isConnected, currentItem);
        // Disconnects are ignored here; only a connected network with a current item that is
        // playing gets checked.
        if (isConnected) {
            if ((currentItem != null) && isPlaying()) {
                if (!this.nowPlayingState.canPlayItem(currentItem)) {
                    this.waitingForNetwork = true;
                    // Goes through this class's handleSetPlayWhenReady, which passes false on to
                    // the wrapped player.
                    setPlayWhenReady(false);
                } else if (this.waitingForNetwork) {
                    this.waitingForNetwork = false;
                    // Calls the superclass handler directly and skips this class's override, so
                    // resuming does not set trackStartPending.
                    super.handleSetPlayWhenReady(true);
                }
            }
        }
    }

    @Override
    protected final ListenableFuture<?> handlePrepare() {
        Log2.logger.info("handlePrepare called");
        try {
            ListenableFuture<?> result = super.handlePrepare();
            Log2.logger.info("handlePrepare success");
            return result;
        } catch (IllegalStateException ex) {
            PlaybackException playerError = new PlaybackException(
                    "Player in illegal state while preparing [" + getCurrentMediaItemIndex() + ']' + itemsOf(this), ex, 1000000);
            ErrorHandler.report(playerError, null);
            // Goes through onPlayerError so the usual recovery or error reporting applies.
            onPlayerError(playerError);
            return com.google.common.util.concurrent.Futures.immediateVoidFuture();
        }
    }

    /**
     * Order matters: detach the network listener, then cancel coroutines, then release the player,
     * so no callback reaches a released player.
     */
    @Override
    protected final ListenableFuture<?> handleRelease() {
        Log2.logger.info("handleRelease called");
        removeListener(this);
        this.networkMonitor.removeListener(this);
        CoroutineScopeKt.cancel(this.scope, null);
        return super.handleRelease();
    }

    @Override
    protected final ListenableFuture<?> handleSeek(int itemIndex, long offset, int seekCommand) {
        Log2.logger.info("handleSeek called with: mediaItemIndex = %s, positionMs = %s, seekCommand = %s", itemIndex, offset, seekCommand);
        // Negative positions become 0, so -500 becomes 0; C.TIME_UNSET is also negative but passes
        // through unchanged.
        return super.handleSeek(itemIndex, offset < 0 && offset != C.TIME_UNSET ? 0L : offset, seekCommand);
    }

    @Override
    protected final ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startItemIndex, long startPosition) {
        // With a remote playback type, a non-empty item list starts playing right away. An empty
        // list leaves playWhenReady unchanged.
        boolean remote = getDeviceInfo().playbackType == DeviceInfo.PLAYBACK_TYPE_REMOTE;
        if (!mediaItems.isEmpty() && remote) {
            // Set on the wrapped player directly, which bypasses handleSetPlayWhenReady, so
            // trackStartPending is not set here.
            getPlayer().setPlayWhenReady(true);
        }
        return super.handleSetMediaItems(mediaItems, startItemIndex, startPosition);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        if (events.containsAny(commandsOfInterest)) {
            MediaItem currentMediaItem = getCurrentMediaItem();
            MediaIdentifier mediaIdentifier = currentMediaItem != null ? MediaItemUtils.getIdentifier(currentMediaItem) : null;
            if (mediaIdentifier != null) {
                // equals with a null lastIdentifier is false, so the first item seen always counts
                // as new.
                if (!mediaIdentifier.equals(this.lastIdentifier)) {
                    this.lastIdentifier = mediaIdentifier;
                    this.trackStartPending = true;
                }
                // If the item is not yet playing or an ad is running, the flag stays set and a
                // later event batch logs the start.
                if (this.trackStartPending && isPlaying() && !isAdRunning()) {
                    this.trackStartPending = false;
                    trackAudioStart(currentMediaItem, mediaIdentifier);
                }
            }
        }
        if (events.containsAny(progressCommands)) {
            // Syncs the repository from the player given to the callback, not from this wrapper.
            PlaybackProgressTracker.syncState(nowPlayingState, player, itemsOf(player), playbackTypeOf(player));
            MediaItem currentMediaItem2 = this.getCurrentMediaItem();
            // The tracker only runs for an episode that is playing with no ad and in STATE_READY.
            // Any other combination cancels it.
            if ((currentMediaItem2 != null ? MediaItemUtils.getMediaType(currentMediaItem2) : null) == MediaType.EPISODE && this.isPlaying() && !this.isAdRunning()
                    && this.getPlaybackState() == Player.STATE_READY) {
                Log2.logger.info("ensureProgressTracker with position = %s", getCurrentPosition());
                // Refreshed on each qualifying batch so the tracker works from the current
                // position.
                this.lastKnownPosition = getCurrentPosition();
                Job job = this.progressTrackerJob;
                // At most one tracker is active.
                if (job == null || !job.isActive()) {
                    this.progressTrackerJob = PlaybackProgressTracker.start(this);
                }
            } else {
                Job job = this.progressTrackerJob;
                if (job != null) {
                    // The cancelled job stays in the field; the isActive check above lets a new
                    // tracker start later.
                    job.cancel(null);
                }
            }
        }
    }

    /**
     * Logs three things per start: a generic audiostart event with stream details, then
     * audiostart_podcast for episodes or audiostart_station for any other type, then a LISTEN
     * action when an EventReceiver was given.
     */
    private void trackAudioStart(MediaItem currentMediaItem, MediaIdentifier identifier) {
        Uri streamUri = currentMediaItem.localConfiguration != null ? currentMediaItem.localConfiguration.uri : null;
        Log2.logger.info("[%s] called with: %s", "trackAudioStart", Arrays.toString(new Object[]{identifier, streamUri}));
        Bundle bundle2 = new Bundle();
        bundle2.putLong("extend_session", 1L);
        bundle2.putString("stream_type", AnalyticsTracker.nameOf(identifier.getType()));
        // A missing URI is sent as the literal text null.
        bundle2.putString("stream_url", streamUri != null ? AnalyticsTracker.valueOrNull(streamUri.toString()) : "null");
        bundle2.putString("stream_id", AnalyticsTracker.valueOrNull(identifier.getSlug()));
        AnalyticsTracker.logEvent(context, "audiostart", bundle2);
        Bundle bundle = new Bundle();
        bundle.putLong("extend_session", 1L);
        if (identifier.getType() == MediaType.EPISODE) {
            bundle.putString("episode_id", AnalyticsTracker.valueOrNull(identifier.getSlug()));
            AnalyticsTracker.logEvent(context, "audiostart_podcast", bundle);
        } else {
            bundle.putString("station_id", AnalyticsTracker.valueOrNull(identifier.getSlug()));
            AnalyticsTracker.logEvent(context, "audiostart_station", bundle);
        }
        if (analyticsTracker != null) {
            // Anything that is not a station counts as a podcast.
            PlayableType playableType = (identifier.getType() == MediaType.STATION) ? PlayableType.STATION : PlayableType.PODCAST;
            analyticsTracker.send(AnalyticsAction.LISTEN, identifier.getSlug(), playableType);
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem someMediaItem, int direction) {
        // Any transition except a playlist change, for example an automatic advance or a seek to
        // another item, marks a pending audio start.
        if (direction != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
            this.trackStartPending = true;
        }
        // Runs on every transition, including playlist changes.
        this.nowPlayingState.saveCurrentItemEnded();
    }

    /**
     * ICY stream titles of the current station become its now-playing text (PlayerRepository's
     * metadata and the item's subtitle and artist).
     */
    @Override
    public final void onMetadata(Metadata data) {
        Log2.logger.debug("onMetadata with data = %s", data);
        MediaItem currentMediaItem = this.getCurrentMediaItem();
        PlayerRepository repository = this.nowPlayingState;
        PlayerState currentState = repository.getState();
        MediaItem currentStateItem = currentState != null ? currentState.item() : null;
        String playerId = currentMediaItem != null ? currentMediaItem.mediaId : null;
        String stateId = currentStateItem != null ? currentStateItem.mediaId : null;
        // Two null ids count as a match; any difference means the repository describes another
        // item, so the metadata is ignored.
        if (playerId == null ? stateId != null : !playerId.equals(stateId)) {
            return;
        }
        PlaybackBinder<NowPlaying> displayStatusBinder = repository.getMetadata();
        MediaIdentifier identifier = currentStateItem != null ? MediaItemUtils.getIdentifier(currentStateItem) : null;
        if (identifier == null) {
            return;
        }
        Log2.logger.info("Extracting IcyInfo from Metadata = %s", data);
        String streamTitle = null;
        // When there are several IcyInfo entries, the title of the last one is used.
        for (int i = 0; i < data.length(); i++) {
            if (data.get(i) instanceof IcyInfo) {
                streamTitle = ((IcyInfo) data.get(i)).title;
            }
        }
        // Blank titles such as "  " count as absent.
        if (streamTitle == null || streamTitle.trim().isEmpty()) {
            streamTitle = null;
        }
        // Only stations use ICY titles; episodes and all other types ignore them.
        if (streamTitle != null && identifier.getType() == MediaType.STATION) {
            NowPlaying status = new NowPlaying(identifier, streamTitle, Clock.System.INSTANCE.now());
            // Unchanged content is dropped, so repeated identical ICY frames do not cause UI
            // updates.
            if (status.hasContentChanged(displayStatusBinder.getValue())) {
                updateNowPlaying(status);
                // The binder is updated even when updateNowPlaying skipped the item change, for
                // example while an ad is running.
                displayStatusBinder.setValue(status);
            }
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Repeated callbacks with the same value are ignored.
        if (playWhenReady != this.playWhenReady) {
            this.playWhenReady = playWhenReady;
            if (!playWhenReady) {
                MediaItem currentItem = getCurrentMediaItem();
                MediaIdentifier identifier = currentItem != null ? MediaItemUtils.getIdentifier(currentItem) : null;
                Uri streamUri = currentItem != null && currentItem.localConfiguration != null ? currentItem.localConfiguration.uri : null;
                boolean networkConnected = networkMonitor.isNetworkConnected();
                // getDuration can return the negative C.TIME_UNSET for an unknown length, and that
                // gives a progress of 0.
                long durationMillis = getDuration();
                long positionMillis = getCurrentPosition();
                Log2.logger.info("[%s] called with: %s", "trackAudioPause", Arrays.toString(new Object[]{identifier, networkConnected, durationMillis, positionMillis}));
                // Percent of the item played: position 30000 of duration 120000 gives 25.0.
                double progress = durationMillis > 0 ? positionMillis * 100.0 / durationMillis : 0.0;
                Bundle bundle = new Bundle();
                bundle.putString("stream_type", AnalyticsTracker.nameOf(identifier != null ? identifier.getType() : null));
                bundle.putString("stream_id", AnalyticsTracker.valueOrNull(identifier != null ? identifier.getSlug() : null));
                bundle.putString("stream_url", streamUri != null ? AnalyticsTracker.valueOrNull(streamUri.toString()) : "null");
                bundle.putBoolean("stream_status", networkConnected);
                // The stream_duration key holds the position reached, in whole seconds, so 30000
                // ms gives 30.
                bundle.putLong("stream_duration", positionMillis / 1000);
                bundle.putDouble("stream_progress", progress);
                bundle.putLong("extend_session", 1L);
                AnalyticsTracker.logEvent(this.context, "audiopause", bundle);
            } else if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY) {
                this.trackStartPending = true;
            }
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        this.playbackSpeed = playbackParameters.speed;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            // onMediaItemTransition makes the same call, so both paths record the current item as
            // ended.
            this.nowPlayingState.saveCurrentItemEnded();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        MediaItem currentMediaItem = getCurrentMediaItem();
        int errorCode = error.errorCode;
        // This error is recovered in place without stopping playback; reportPlayerError is not
        // called for it.
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            Log2.logger.info("onPlayerError recoverByReset");
            // Prepare, then play; the error is recorded after the restart.
            prepare();
            super.handleSetPlayWhenReady(true);
            ErrorHandler.report(error, currentMediaItem != null ? currentMediaItem.mediaId : "null");
            return;
        }
        // Error codes for which a station may switch streams; every other code goes straight to
        // reportPlayerError.
        boolean recoverable = errorCode == -106 || errorCode == 1003
                || (errorCode >= 2000 && errorCode <= 2008)
                || (errorCode >= 3001 && errorCode <= 3004)
                || (errorCode >= 4003 && errorCode <= 4005);
        Uri streamUri = currentMediaItem != null && currentMediaItem.localConfiguration != null ? currentMediaItem.localConfiguration.uri : null;
        // Recovery needs a recoverable code, a station item and a stream URI; without any one of
        // them, playback stops with an error.
        if (!recoverable || (currentMediaItem != null ? MediaItemUtils.getMediaType(currentMediaItem) : null) != MediaType.STATION || streamUri == null) {
            reportPlayerError(currentMediaItem, error);
            return;
        }
        Log2.logger.info("onPlayerError recoverByNextStream, current = %s", MediaItemUtils.describe(currentMediaItem));
        MediaIdentifier playableId = MediaItemUtils.getIdentifier(currentMediaItem);
        // With no identifier the error is neither recovered nor reported here.
        if (playableId != null) {
            PlaybackProgressTracker.recoverByNextStream(this, playableId, currentMediaItem, streamUri, error);
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        MediaItem currentMediaItem = getCurrentMediaItem();
        MediaType mediaType = currentMediaItem != null ? MediaItemUtils.getMediaType(currentMediaItem) : null;
        if (mediaType != MediaType.EPISODE) {
            return;
        }
        // Stored for every episode discontinuity, even when the reason does not lead to a save.
        lastKnownPosition = newPosition.positionMs;
        if (discontinuityReasons.contains(reason)) {
            PlaybackProgressTracker.savePosition(this, currentMediaItem, newPosition.positionMs);
        }
    }

    @Override
    protected final ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        // Marks an audio start only when play is requested from a state that is not playing, so
        // asking to play while already playing logs nothing new.
        if (playWhenReady && !isPlaying()) {
            trackStartPending = true;
        }
        return super.handleSetPlayWhenReady(playWhenReady);
    }

    /**
     * Logs the error with analytics, then stops playback and pushes the error into the repository.
     * stop comes before updateState.
     */
    public final void reportPlayerError(MediaItem mediaItem, PlaybackException error) {
        int errorCode = error.errorCode;
        String errorMessage = error.getMessage();
        MediaIdentifier playableId = mediaItem != null ? MediaItemUtils.getIdentifier(mediaItem) : null;
        Uri streamUrl = mediaItem != null && mediaItem.localConfiguration != null ? mediaItem.localConfiguration.uri : null;
        Log2.logger.info("[%s] called with: %s", "trackAudioError", Arrays.toString(new Object[]{errorCode, errorMessage, playableId}));
        Bundle bundle = new Bundle();
        bundle.putString("stream_type", AnalyticsTracker.nameOf(playableId != null ? playableId.getType() : null));
        bundle.putString("stream_id", AnalyticsTracker.valueOrNull(playableId != null ? playableId.getSlug() : null));
        bundle.putInt("error_code", errorCode);
        bundle.putString("error_description", AnalyticsTracker.valueOrNull(errorMessage));
        bundle.putString("stream_url", streamUrl != null ? AnalyticsTracker.valueOrNull(streamUrl.toString()) : "null");
        AnalyticsTracker.logEvent(context, "audioerror", bundle);
        stop();
        PlaybackProgressTracker.stopWithError(nowPlayingState, error);
    }

    public final void replaceCurrentItem(MediaItem item, String newUrl) {
        // The passed item goes at the current index whatever item is there now, with only its URI
        // changed to newUrl.
        int index = getCurrentMediaItemIndex();
        MediaItem replacementItem = item.buildUpon().setUri(newUrl).build();
        replaceMediaItem(index, replacementItem);
        prepare();
        // Plays through the superclass handler, so no pending audio start is set.
        super.handleSetPlayWhenReady(true);
    }
}
