package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.NowPlaying;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps the player to gate commands while ads run, log start, pause and error analytics, save
 * episode progress, and recover from some stream errors.
 */
public final class AudioPlaybackListener extends PlaybackSession implements PlayerListener, NetworkListener {
    public static final SyncKeys[] positionProperties = {new PropertyRef(AudioPlaybackListener.class, "lastKnownPosition", "getLastKnownPosition-UwyO8pc()J", 0)};
    public boolean waitingForNetwork;
    public final Context context;
    public final CoroutineScope3 scope;
    public Deferred progressTrackerJob;
    public final PlayerRepository nowPlayingState;
    public final NetworkStateMonitor networkMonitor;
    public final PositionHolder positionHolder;
    public final AnalyticsSink analyticsTracker;
    public final int[] commandsOfInterest;
    public final int[] progressCommands;
    public final List discontinuityReasons;
    public float playbackSpeed;
    public boolean playWhenReady;
    public boolean trackStartPending;
    public MediaIdentifier lastIdentifier;

    public AudioPlaybackListener(Context context, PlayerInterface player, PlayerRepository nowPlayingState, NetworkStateMonitor networkMonitor, AnalyticsSink analyticsTracker) {
        super(player);
        this.context = context;
        this.nowPlayingState = nowPlayingState;
        this.networkMonitor = networkMonitor;
        this.analyticsTracker = analyticsTracker;
        ParentJob parentJob = JobFactory.newJob();
        DefaultDispatcher dispatcher = Dispatchers.DEFAULT;
        scope = StringResolver.createScope(ContextUtils.plus(parentJob, MainDispatcherHolder.dispatcher));
        // Seeded from the player so the first onPlayWhenReadyChanged only reports a real change.
        playWhenReady = player.isPlaybackEnded();
        // Registered before the network listener and observer so no player event is missed during
        // setup.
        listenerSet.add(this);
        networkMonitor.addListener(this);
        CoroutineLauncher.launch(scope, null, null, new InitObserverLambda(this, null, (byte) 19), 3);
        positionHolder = new PositionHolder((byte) 22, false);
        playbackSpeed = getPlaybackParameters().speed;
        // Event ids that can mean a new track started; onEvents checks these before the audiostart
        // logic.
        commandsOfInterest = new int[]{5, 1, 7, 11, 0};
        // Event ids that can change the playlist or position; these drive the repository sync and
        // the episode progress tracker.
        progressCommands = new int[]{0, 15, 1, 7, 4, 5};
        // Only these discontinuity reasons write the new position back to the repository; other
        // reasons just update lastKnownPosition.
        discontinuityReasons = ListFactory.listOf(new Integer[]{1, 2, 3, 6});
    }

    /**
     * Stores the position through the delegated property described by positionProperties[0]; j is
     * in the Duration unit, not raw milliseconds.
     */
    public final void setLastKnownPosition(long j) {
        SyncKeys property = positionProperties[0];
        Duration position = new Duration(j);
        this.positionHolder.setValue(position, property);
    }

    /**
     * Writes the now-playing text into both subtitle and artist of the current item. It is skipped
     * during ads or when the item no longer matches the status identifier.
     */
    public final void updateNowPlaying(NowPlaying status) {
        Logger2 logger = Log2.logger;
        logger.debug("updateNowPlaying with update = %s", status);
        if (isAdRunning()) {
            logger.debug("ad is running, skip updateNowPlaying");
            return;
        }
        final MediaItem mediaItem = getCurrentMediaItem();
        if (mediaItem != null) {
            // A late status for a previous item must not overwrite the metadata of the item
            // playing now.
            if (!ObjectsUtil.objectsEqual(MediaItemUtils.getMediaIdentifier(mediaItem), status.getIdentifier())) {
                logger.debug("currentMediaItem has changed, skip updateNowPlaying");
                return;
            }
            final int index = getCurrentMediaItemIndex();
            final String text = status.getText();
            MediaItemBuilder builder = mediaItem.buildUpon();
            MetadataBuilder mediaMetadata = mediaItem.mediaMetadata.buildUpon();
            mediaMetadata.subtitle = text;
            mediaMetadata.artist = text;
            builder.mediaMetadata = new MediaMetadataFields(mediaMetadata);
            final MediaItem newItem = builder.build();
            replaceMediaItem(newItem, index);
        }
    }

    /**
     * On reconnect, playback that still cannot resume is held with waitingForNetwork. A later
     * reconnect that can play restarts it.
     */
    @Override
    public final void onNetworkStateChanged(boolean isConnected) {
        final MediaItem currentItem = getCurrentMediaItem();
        Log2.logger.info("onNetworkChanged: isConnected = %s, currentItem = %s", new Object[]{Boolean.valueOf(isConnected), currentItem});
        if (isConnected) {
            if ((currentItem != null) && isPlaying()) {
                if (!this.nowPlayingState.canPlayItem(currentItem)) {
                    this.waitingForNetwork = true;
                    setPlayWhenReady(false);
                } else if (this.waitingForNetwork) {
                    this.waitingForNetwork = false;
                    // Calls super so this class's handleSetPlayWhenReady does not set
                    // trackStartPending again.
                    super.handleSetPlayWhenReady(true);
                }
            }
        }
    }

    /**
     * Ads remove the blocked commands. Otherwise the commands of the current media type are added
     * and those of the inverse type removed.
     */
    @Override
    public final PlayerState getPlayerState() {
        PlayerState playerState = super.getPlayerState();
        final CommandSet commands = playerState.availableCommands;
        PlayerRepository repository = this.nowPlayingState;
        // i is shared by both loops. Only one branch runs, so it always starts at zero.
        int i = 0;
        if (repository.isAdRunning()) {
            Log2.logger.info("getState called with blocked state");
            PlayerStateBuilder playerStateBuilder = playerState.buildUpon();
            CommandSetBuilder builder = new CommandSetBuilder(commands);
            int[] blockedIds = PlayerCommands.BLOCKED_COMMAND_IDS;
            int[] commandIds = Arrays.copyOf(blockedIds, blockedIds.length);
            int length = commandIds.length;
            for (; i < length; i++) {
                int commandId = commandIds[i];
                FlagSetBuilder flags = builder.flags;
                Checks.checkState(!flags.buildCalled);
                flags.flags.delete(commandId);
            }
            playerStateBuilder.availableCommands = builder.build();
            return new PlayerState(playerStateBuilder);
        }
        MediaItemProvider currentState = repository.getState();
        if (currentState != null) {
            MediaItem mediaItem = currentState.getMediaItem();
            if (mediaItem != null) {
                MediaType mediaType = MediaItemUtils.getMediaType(mediaItem);
                if (mediaType != null) {
                    PlayerStateBuilder playerStateBuilder = playerState.buildUpon();
                    CommandSetBuilder builder = new CommandSetBuilder(commands);
                    int[] mapping = EnumMappings.$EnumSwitchMapping$0;
                    int[] commandIds;
                    // Only station and episode are mapped. Any other type returns null, so callers
                    // must not rely on a non-null state.
                    switch (mapping[mediaType.ordinal()]) {
                        case 1:
                            commandIds = PlayerCommands.STATION_COMMAND_IDS;
                            break;
                        case 2:
                            commandIds = PlayerCommands.EPISODE_COMMAND_IDS;
                            break;
                        default:
                            WhenErrors.noBranchMatched();
                            return null;
                    }
                    FlagSetBuilder flags = builder.flags;
                    flags.addAll(Arrays.copyOf(commandIds, commandIds.length));
                    MediaType oppositeType = mediaType.inverse();
                    int[] notAllowedCommandIds;
                    switch (mapping[oppositeType.ordinal()]) {
                        case 1:
                            notAllowedCommandIds = PlayerCommands.STATION_COMMAND_IDS;
                            break;
                        case 2:
                            notAllowedCommandIds = PlayerCommands.EPISODE_COMMAND_IDS;
                            break;
                        default:
                            WhenErrors.noBranchMatched();
                            return null;
                    }
                    int[] removedIds = Arrays.copyOf(notAllowedCommandIds, notAllowedCommandIds.length);
                    int length = removedIds.length;
                    for (; i < length; i++) {
                        int it = removedIds[i];
                        Checks.checkState(!flags.buildCalled);
                        flags.flags.delete(it);
                    }
                    playerStateBuilder.availableCommands = builder.build();
                    return new PlayerState(playerStateBuilder);
                }
            }
        }
        return playerState;
    }

    /**
     * An IllegalStateException from prepare is sent to onPlayerError instead of being thrown.
     * Error code 1000000 marks it.
     */
    @Override
    public final void handlePrepare() {
        Logger2 logger = Log2.logger;
        logger.info("handlePrepare called");
        try {
            super.handlePrepare();
            logger.info("handlePrepare success");
        } catch (IllegalStateException ex) {
            PlaybackException playerError = new PlaybackException(
                    "Player in illegal state while preparing [" + AudioPlaybackListener.this.getCurrentMediaItemIndex() + ']' + ObjectsUtil.toList(this), ex, 1000000);
            ErrorHandler.record(playerError, null);
            AudioPlaybackListener.this.onPlayerError(playerError);
        }
        CustomCommandTask unit = CustomCommandTask.INSTANCE;
    }

    /**
     * Order matters: detach the session and network listener, then cancel coroutines, then release
     * the player, so no callback reaches a released player.
     */
    @Override
    public final void handleRelease() {
        Log2.logger.info("handleRelease called");
        releaseSession(this);
        this.networkMonitor.removeListener(this);
        StringResolver.cancel(this.scope, null);
        wrappedPlayer.release();
        CustomCommandTask unit = CustomCommandTask.INSTANCE;
    }

    @Override
    public final void handleSeek(int itemIndex, int seekPosition, long offset) {
        Logger2 logger = Log2.logger;
        logger.info("handleSeek called with: mediaItemIndex = %s, positionMs = %s, seekCommand = %s", new Object[]{itemIndex, offset, seekPosition});
        // Negative offsets are replaced by 0; for example, -5 seeks to 0.
        Long longValues = offset < 0 ? null : offset;
        super.handleSeek(itemIndex, seekPosition, longValues != null ? longValues : 0L);
        CustomCommandTask unit = CustomCommandTask.INSTANCE;
    }

    @Override
    public final void handleSetMediaItems(List mediaItems, int startItemIndex, long startPosition) {
        // With playbackType 1, a non-empty item list starts playing right away. An empty list
        // leaves playWhenReady unchanged.
        boolean flag = getDeviceInfo().playbackType == 1;
        if (!mediaItems.isEmpty() && flag) {
            wrappedPlayer.setPlayWhenReady(true);
        }
        super.handleSetMediaItems(mediaItems, startItemIndex, startPosition);
        CustomCommandTask unit = CustomCommandTask.INSTANCE;
    }

    /**
     * First part: once per new media identifier, logs the audiostart analytics when playback is
     * really running and no ad plays. Second part: syncs the repository and keeps the episode
     * progress tracker running.
     */
    @Override
    public final void onEvents(PlayerInterface player, PlayerEvents events) {
        int[] commandsOfInterest = this.commandsOfInterest;
        int[] eventIds = Arrays.copyOf(commandsOfInterest, commandsOfInterest.length);
        FlagSet flags = events.flags;
        if (flags.containsAny(eventIds)) {
            MediaItem currentMediaItem = getCurrentMediaItem();
            if (currentMediaItem != null) {
                if (ObjectsUtil.isEmptyMediaItem(currentMediaItem)) {
                    currentMediaItem = null;
                }
                if (currentMediaItem != null) {
                    MediaIdentifier mediaIdentifier = MediaItemUtils.getMediaIdentifier(currentMediaItem);
                    if (mediaIdentifier != null) {
                        // A changed identifier re-arms the start event. If the item is not playing
                        // yet, the event waits for a later event.
                        if (!mediaIdentifier.equals(this.lastIdentifier)) {
                            this.lastIdentifier = mediaIdentifier;
                            this.trackStartPending = true;
                        }
                        if (this.trackStartPending && isPlaying() && !isAdRunning()) {
                            // Cleared before logging so the start is reported only once per
                            // arming.
                            this.trackStartPending = false;
                            Object[] objArr = new Object[2];
                            objArr[0] = "trackAudioStart";
                            Object[] args = new Object[2];
                            MediaIdentifier identifier = MediaItemUtils.getMediaIdentifier(currentMediaItem);
                            args[0] = identifier;
                            Uri streamUri = MediaItemUtils.getStreamUri(currentMediaItem);
                            args[1] = streamUri;
                            Logger2 logger = Log2.logger;
                            objArr[1] = Arrays.toString(args);
                            logger.info("[%s] called with: %s", objArr);
                            boolean ttsReady = TextToSpeechHolder.ttsReady;
                            Context context = this.context;
                            // The literal is never blank, so only ttsReady and context decide. The
                            // first call only creates the engine, and the listener is given the
                            // text.
                            if (ttsReady && (context != null) && !StringUtils.isBlankOrNull("audiostart")) {
                                TextToSpeech textToSpeech = TextToSpeechHolder.textToSpeech;
                                if (textToSpeech == null) {
                                    TextToSpeechHolder.textToSpeech = new TextToSpeech(context, new TtsInitListener(context, "audiostart"));
                                } else {
                                    textToSpeech.speak("audiostart", 1, null, "0");
                                }
                            }
                            ArrayList eventQueue = AnalyticsTracker.eventQueue;
                            String slug = identifier != null ? identifier.getSlug() : null;
                            MediaType mediaType = identifier != null ? identifier.getType() : null;
                            Bundle bundle2 = new Bundle();
                            bundle2.putLong("extend_session", 1L);
                            bundle2.putString("stream_type", AnalyticsTracker.streamTypeOf(mediaType));
                            String uriString;
                            String streamUrl;
                            if (streamUri != null && (uriString = streamUri.toString()) != null) {
                                streamUrl = AnalyticsTracker.sanitizeUrl(uriString);
                            } else {
                                // The literal "null" is sent so the field is always present.
                                streamUrl = "null";
                            }
                            bundle2.putString("stream_url", streamUrl);
                            bundle2.putString("stream_id", AnalyticsTracker.sanitizeValue(slug));
                            AnalyticsTracker.logEvent(context, "audiostart", bundle2);
                            Bundle bundle = new Bundle();
                            bundle.putLong("extend_session", 1L);
                            MediaType mediaType2 = MediaType.EPISODE;
                            if (mediaType == mediaType2) {
                                // Podcast id comes from the episode slug through
                                // CategoryFormatter; episode_id reuses the slug.
                                bundle.putString("podcast_id", AnalyticsTracker.sanitizeValue((String) CategoryFormatter.fromSlug(slug).value));
                                bundle.putString("episode_id", AnalyticsTracker.sanitizeUrl(slug));
                                AnalyticsTracker.logEvent(context, "audiostart_podcast", bundle);
                            } else {
                                bundle.putString("station_id", AnalyticsTracker.sanitizeValue(slug));
                                AnalyticsTracker.logEvent(context, "audiostart_station", bundle);
                            }
                            if (context != null) {
                                AdjustEvent event = new AdjustEvent(context.getString(2132017466));
                                Adjust.trackEvent(event);
                                String startListeningEvent;
                                if ((identifier != null ? identifier.getType() : null) == mediaType2) {
                                    startListeningEvent = context.getString(2132017467);
                                } else {
                                    startListeningEvent = context.getString(2132017468);
                                }
                                AdjustEvent adjustEvent = new AdjustEvent(startListeningEvent);
                                Adjust.trackEvent(adjustEvent);
                            }
                            AnalyticsSink analyticsTracker2 = this.analyticsTracker;
                            if (analyticsTracker2 != null) {
                                MediaIdentifier id = MediaItemUtils.getMediaIdentifier(currentMediaItem);
                                if (id != null) {
                                    String slug2 = id.getSlug();
                                    // Anything that is not a station, including a null-safe
                                    // non-station type, counts as a podcast.
                                    PlayableType playableType = (id.getType() == MediaType.STATION) ? PlayableType.STATION : PlayableType.PODCAST;
                                    analyticsTracker2.track(AnalyticsEvent.LISTEN, slug2, playableType);
                                }
                            }
                        }
                    }
                }
            }
        }
        int[] progressCommands = this.progressCommands;
        if (flags.containsAny(Arrays.copyOf(progressCommands, progressCommands.length))) {
            ArrayList ids = ObjectsUtil.toList(player);
            // The current index may be out of range, so getOrNull gives null and hasItems is
            // false.
            MediaItem firstItem = (MediaItem) ListUtils.getOrNull(player.getCurrentMediaItemIndex(), ids);
            boolean hasItems = firstItem != null && !ObjectsUtil.isEmptyMediaItem(firstItem);
            SetMediaItemsAction action = new SetMediaItemsAction((byte) 3, player, ids, hasItems);
            PlayerRepository repository = this.nowPlayingState;
            repository.updateState(action);
            MediaItem currentMediaItem = getCurrentMediaItem();
            TimeUnit2 millis = TimeUnit2.MILLISECONDS;
            if (currentMediaItem != null) {
                MediaType mediaType = MediaItemUtils.getMediaType(currentMediaItem);
                MediaType episodeType = MediaType.EPISODE;
                if (mediaType != episodeType) {
                    currentMediaItem = null;
                }
                if (currentMediaItem != null) {
                    MediaIdentifier id = MediaItemUtils.getMediaIdentifier(currentMediaItem);
                    if (id != null) {
                        long duration = getCurrentPositionMs();
                        Long playbackDuration = duration;
                        // Skips C.TIME_UNSET (Long.MIN_VALUE + 1) and zero or negative values, so
                        // no placeholder is saved.
                        if (duration == -9223372036854775807L || duration <= 0L) {
                            playbackDuration = null;
                        }
                        if (playbackDuration != null) {
                            long localPlaybackDuration = playbackDuration;
                            Long storedDuration = currentMediaItem.mediaMetadata.durationMs;
                            // Only saves when the player's value differs from the item's metadata,
                            // which avoids a write on every event.
                            if (storedDuration == null || storedDuration.longValue() != localPlaybackDuration) {
                                Logger2 logger = Log2.logger;
                                logger.info("saveCurrentItemDuration with duration = %s", playbackDuration);
                                DurationCompanion companion = Duration.Companion;
                                Object[] arrayOfParams = new Object[2];
                                arrayOfParams[0] = id;
                                long convertedDuration = TimeUtils.convert(localPlaybackDuration, millis);
                                LinkedHashMap savedDurations = repository.lastSavedPosition;
                                arrayOfParams[1] = new Duration(convertedDuration);
                                logger.info("saveDuration with: id = %s, duration = %s", arrayOfParams);
                                if (id.getType() == episodeType && !StringUtils.isBlankOrNull(id.getSlug()) && Duration.compare(convertedDuration, 0L) > 0) {
                                    Duration savedDuration = (Duration) savedDurations.get(id.getSlug());
                                    // The in-memory map deduplicates saves, so the suspend save
                                    // only runs when a slug gets a new value.
                                    if (savedDuration == null || !Duration.equalsValue(savedDuration.rawValue, convertedDuration)) {
                                        savedDurations.put(id.getSlug(), new Duration(convertedDuration));
                                        MutableState stateFlow = repository.stateFlow;
                                        Object value;
                                        // retry until the duration update is applied atomically
                                        while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                                                PlaybackStates.copy((MediaItemProvider) value, new Duration(convertedDuration), null, 55))) {}
                                        CoroutineLauncher.launch((CoroutineScope3) repository.scope, null, null,
                                                new SaveDurationLambda(repository, id, convertedDuration, null, (byte) 2), 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            MediaItem currentMediaItem2 = this.getCurrentMediaItem();
            // The tracker only runs for an episode that is playing with no ad and in STATE_READY
            // (3). Any other combination cancels it.
            if ((currentMediaItem2 != null ? MediaItemUtils.getMediaType(currentMediaItem2) : null) == MediaType.EPISODE && this.isPlaying() && !this.isAdRunning()
                    && this.getPlaybackState() == 3) {
                Logger2 logger2 = Log2.logger;
                DurationCompanion companion = Duration.Companion;
                Object[] params = new Object[2];
                long position = TimeUtils.convert(this.getPlaybackPositionMs(), millis);
                params[0] = new Duration(position);
                params[1] = ObjectsUtil.eventNames(events);
                logger2.info("ensureProgressTracker with position = %s, reason = %s", params);
                this.setLastKnownPosition(TimeUtils.convert(this.getPlaybackPositionMs(), millis));
                JobHandle job = this.progressTrackerJob;
                // At most one tracker is active. A new one starts only when the player item
                // matches the repository item, so progress is not saved for a stale item.
                if (job == null || !job.isActive()) {
                    MediaItem item = this.getCurrentMediaItem();
                    MediaItemProvider state = repository.getState();
                    MediaItem stateItem = state != null ? state.getMediaItem() : null;
                    if (ObjectsUtil.objectsEqual(item != null ? item.mediaId : null, stateItem != null ? stateItem.mediaId : null)) {
                        DefaultDispatcher dispatcher = Dispatchers.DEFAULT;
                        ObserveFragmentContinuation task = new ObserveFragmentContinuation(this, null, (byte) 10);
                        this.progressTrackerJob = CoroutineLauncher.launch(this.scope, dispatcher, null, task, 2);
                        return;
                    }
                }
            } else {
                JobHandle job = this.progressTrackerJob;
                if (job != null) {
                    job.cancel(null);
                }
            }
        }
    }

    /**
     * Reason 3 (playlist change) does not re-arm the start event. Any transition first marks the
     * previous item as ended.
     */
    @Override
    public final void onMediaItemTransition(MediaItem someMediaItem, int direction) {
        if (direction != 3) {
            this.trackStartPending = true;
        }
        this.nowPlayingState.saveCurrentItemEnded();
        MediaItem currentMediaItem = someMediaItem;
        if (currentMediaItem != null && !ObjectsUtil.isEmptyMediaItem(currentMediaItem)) {
            Boolean someBoolean = MediaItemUtils.getBooleanFlag(currentMediaItem);
            MediaIdentifier someMediaId = MediaItemUtils.getMediaIdentifier(currentMediaItem);
            if (someBoolean != null && someMediaId != null) {
                // When the flag is true, speed is forced back to 1.0; when it is false, a
                // coroutine handles the identifier. A null flag or identifier skips both.
                if (someBoolean.booleanValue()) {
                    if (getPlaybackParameters().speed != 1.0f) {
                        setPlaybackSpeed(1.0f);
                    }
                } else {
                    CoroutineSlot completeFragment = new CoroutineSlot(this, someMediaId, null, (byte) 19);
                    CoroutineLauncher.launch(this.scope, null, null, completeFragment, 3);
                }
            }
            PlayerCommand targetCommand;
            if (MediaItemUtils.getMediaType(currentMediaItem) == MediaType.EPISODE) {
                targetCommand = PlayerCommands.EPISODE_COMMAND;
            } else {
                targetCommand = PlayerCommands.DEFAULT_COMMAND;
            }
            // Only updates when the command differs, so listeners are not notified of no-op
            // changes.
            if (!ObjectsUtil.objectsEqual(this.getCommand(), targetCommand)) {
                this.setCommand(targetCommand, true);
            }
        }
    }

    @Override
    public final void onMetadata(Metadata data) {
        Logger2 logger = Log2.logger;
        logger.debug("onMetadata with data = %s", data);

        MediaItem currentMediaItem = this.getCurrentMediaItem();
        PlayerRepository repository = this.nowPlayingState;
        MediaItemProvider currentState = repository.getState();
        MediaItem currentStateItem = null;
        if (currentState != null) {
            currentStateItem = currentState.getMediaItem();
        }
        // Metadata is ignored unless the player and repository agree on the current item.
        if (ObjectsUtil.objectsEqual(currentMediaItem != null ? currentMediaItem.mediaId : null, currentStateItem != null ? currentStateItem.mediaId : null)) {
            PlaybackBinder displayStatusBinder = repository.pendingActions;

            logger.info("setMetadataUpdate with: metadata = [%s]", data);
            MediaItemProvider activeState = repository.getState();
            if (activeState != null) {
                MediaItem activeMediaItem = activeState.getMediaItem();
                if (activeMediaItem != null) {
                    MediaIdentifier identifier = MediaItemUtils.getMediaIdentifier(activeMediaItem);
                    if (identifier != null) {
                        logger.info("Extracting IcyInfo from Metadata = %s", data);

                        IcyInfo icyInfo = (IcyInfo) data.get(IcyInfo.class, AlwaysTruePredicate.ALWAYS_TRUE);
                        String streamTitle = icyInfo != null ? icyInfo.title : null;
                        // Blank ICY titles count as no title; only stations take the title as
                        // now-playing.
                        if (streamTitle == null || StringUtils.isBlankOrNull(streamTitle)) {
                            streamTitle = null;
                        }
                        if (streamTitle != null && identifier.getType() == MediaType.STATION) {
                            NowPlaying status = new NowPlaying(identifier, streamTitle, PlatformSupport.instance.now());
                            // Unchanged content is dropped, so repeated identical ICY frames do
                            // not cause UI updates or saves.
                            boolean hasChanged = status.hasContentChanged((NowPlaying) displayStatusBinder.getValue());
                            if (hasChanged) {
                                updateNowPlaying(status);
                                displayStatusBinder.setValue(status);
                                CoroutineLauncher.launch((CoroutineScope3) repository.scope, null, null,
                                        new ConsentActionSuspendLambda(repository, status, identifier, streamTitle, null, (byte) 4), 3);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Only real changes are handled, compared with the cached value.
        if (playWhenReady != this.playWhenReady) {
            this.playWhenReady = playWhenReady;
            if (!playWhenReady) {
                MediaItem currentItem = getCurrentMediaItem();
                MediaIdentifier identifier = null;
                if (currentItem != null) {
                    identifier = MediaItemUtils.getMediaIdentifier(currentItem);
                }
                Uri streamUri = null;
                if (currentItem != null) {
                    streamUri = MediaItemUtils.getStreamUri(currentItem);
                }
                Logger2 logger = Log2.logger;
                Object[] objArr = new Object[2];
                objArr[0] = "trackAudioPause";

                Object[] networkStatus = new Object[4];
                networkStatus[0] = identifier;
                NetworkStateMonitor monitor = this.networkMonitor;
                boolean networkConnected = monitor.isNetworkConnected();
                networkStatus[1] = Boolean.valueOf(networkConnected);
                DurationCompanion companion = Duration.Companion;
                long duration = getDuration();
                long durationMillis = TimeUtils.convert(duration, TimeUnit2.MILLISECONDS);
                Duration durationObj = new Duration(durationMillis);
                networkStatus[2] = durationObj;
                long playbackPositionMs = getPlaybackPositionMs();
                long playbackPositionInMillis = TimeUtils.convert(playbackPositionMs, TimeUnit2.MILLISECONDS);
                Duration playbackPositionDuration = new Duration(playbackPositionInMillis);
                networkStatus[3] = playbackPositionDuration;
                String arraysAsString = Arrays.toString(networkStatus);

                objArr[1] = arraysAsString;
                logger.info("[%s] called with: %s", objArr);
                ArrayList eventQueue = AnalyticsTracker.eventQueue;
                // Percent of position over duration. For example, 30 s of 120 s gives 25.0; an
                // unknown or zero duration gives 0.
                double progress = Duration.isPositive(durationMillis) ? Duration.divide(playbackPositionInMillis, durationMillis) * 100.0 : 0.0;
                Bundle bundle = new Bundle();
                bundle.putString("stream_type", AnalyticsTracker.streamTypeOf(identifier != null ? identifier.getType() : null));
                bundle.putString("stream_id", AnalyticsTracker.sanitizeValue(identifier != null ? identifier.getSlug() : null));
                String uriString;
                String streamUrl;
                if (streamUri != null && (uriString = streamUri.toString()) != null) {
                    streamUrl = AnalyticsTracker.sanitizeUrl(uriString);
                } else {
                    streamUrl = "null";
                }
                bundle.putString("stream_url", streamUrl);
                bundle.putBoolean("stream_status", networkConnected);
                // Despite its name, stream_duration holds the playback position in seconds.
                bundle.putLong("stream_duration", Duration.toLong(playbackPositionInMillis, TimeUnit2.SECONDS));
                bundle.putDouble("stream_progress", progress);
                bundle.putLong("extend_session", 1L);
                AnalyticsTracker.logEvent(this.context, "audiopause", bundle);
            } else {
                if (!isAdRunning()) {
                    ListeningSession.INSTANCE.setActive(false);
                }
                // Reason 4 re-arms the start event so resuming after it logs audiostart again.
                if (reason == 4) {
                    this.trackStartPending = true;
                }
            }
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        this.playbackSpeed = playbackParameters.speed;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only marks the item ended when the player also reports it ended, not just for state 4.
        if (playbackState == 4 && isPlaybackEnded()) {
            this.nowPlayingState.saveCurrentItemEnded();
        }
    }

    /**
     * 1002 resets and replays. -106, 1003, the 2000–2008, 3001–3004 and 4003–4005 codes retry the
     * next stream for stations that have a URI. All other errors are reported and playback stops.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        MediaItem currentMediaItem = getCurrentMediaItem();
        int errorCode = error.errorCode;
        if (errorCode != 1002) {
            if (!(errorCode == -106 || errorCode == 1003)) {
                boolean z = false;
                switch (errorCode) {
                    case 2000:
                    case 2001:
                    case 2002:
                    case 2003:
                    case 2004:
                    case 2005:
                    case 2006:
                    case 2007:
                    case 2008:
                        z = true;
                        break;
                }
                if (!z) {
                    switch (errorCode) {
                        case 3001:
                        case 3002:
                        case 3003:
                        case 3004:
                            break;
                        default:
                            switch (errorCode) {
                                case 4003:
                                case 4004:
                                case 4005:
                                    break;
                                default:
                                    reportPlayerError(currentMediaItem, error);
                                    return;
                            }
                    }
                }
            }
            // Non-stations, or stations without a stream URI, cannot switch streams and are
            // reported instead.
            if ((currentMediaItem != null ? MediaItemUtils.getMediaType(currentMediaItem) : null) != MediaType.STATION || MediaItemUtils.getStreamUri(currentMediaItem) == null) {
                reportPlayerError(currentMediaItem, error);
                return;
            }
            Logger2 logger = Log2.logger;
            logger.info("onPlayerError recoverByNextStream, current = %s", MediaItemUtils.describe(currentMediaItem));
            MediaIdentifier playableId = MediaItemUtils.getMediaIdentifier(currentMediaItem);
            if (playableId != null) {
                CoroutineScope3 scope = this.scope;
                StreamErrorAction streamFetchJob = new StreamErrorAction(this, playableId, currentMediaItem, error, null, (byte) 9);
                CoroutineLauncher.launch(scope, null, null, streamFetchJob, 3);
                return;
            }
            // With no identifier, the error is neither recovered nor reported.
            return;
        }
        Logger2 logger2 = Log2.logger;
        logger2.info("onPlayerError recoverByReset", new Object[0]);
        // Reset, prepare, then play, in that order; the error is recorded after the restart.
        reset();
        prepare();
        super.handleSetPlayWhenReady(true);
        String streamId;
        if (currentMediaItem == null || (streamId = currentMediaItem.mediaId) == null) {
            streamId = "null";
        }
        Map errorTags = Collections.singletonMap("stream_id", streamId);
        ErrorHandler.record(error, errorTags);
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        MediaItem currentMediaItem = getCurrentMediaItem();
        MediaType mediaType = currentMediaItem != null ? MediaItemUtils.getMediaType(currentMediaItem) : null;
        // Only episodes keep a position, so stations leave lastKnownPosition unchanged.
        if (mediaType != MediaType.EPISODE) {
            return;
        }
        DurationCompanion companion = Duration.Companion;
        setLastKnownPosition(TimeUtils.convert(newPosition.positionMs, TimeUnit2.MILLISECONDS));

        boolean exists = discontinuityReasons.contains(Integer.valueOf(reason));
        if (exists) {
            CoroutineSlot repositoryUpdate = new CoroutineSlot(this, currentMediaItem, newPosition, null, (byte) 20);
            CoroutineLauncher.launch(scope, null, null, repositoryUpdate, 3);
        }
    }

    @Override
    public final void handleSetPlayWhenReady(boolean playWhenReady) {
        // Arms the start event only on a transition into playing.
        boolean needsUpdate = playWhenReady && !isPlaying();
        if (needsUpdate) {
            trackStartPending = true;
        }
        MediaItem newCurrentItem = getCurrentMediaItem();
        if (newCurrentItem != null && playWhenReady) {
            Boolean isPodcast = MediaItemUtils.getBooleanFlag(newCurrentItem);
            // Items with the flag set to true are replaced with themselves before play.
            if (ObjectsUtil.objectsEqual(isPodcast, (Boolean.TRUE))) {
                replaceMediaItem(newCurrentItem, getCurrentMediaItemIndex());
            }
        }
        super.handleSetPlayWhenReady(playWhenReady);
        CustomCommandTask unit = CustomCommandTask.INSTANCE;
    }

    /**
     * Logs the error, announces it with TTS and analytics, then stops playback and pushes the
     * error into the repository. stop comes before updateState.
     */
    public final void reportPlayerError(MediaItem mediaItem, PlaybackException error) {
        int errorCode = error.errorCode;
        String errorMessage = error.getMessage();
        MediaIdentifier playableId = mediaItem != null ? MediaItemUtils.getMediaIdentifier(mediaItem) : null;
        Uri streamUrl = null;
        if (mediaItem != null) {
            streamUrl = MediaItemUtils.getStreamUri(mediaItem);
        }
        Logger2 logger = Log2.logger;
        logger.info("[%s] called with: %s", new Object[]{"trackAudioError", Arrays.toString(new Object[]{errorCode, errorMessage, playableId})});
        boolean textToSpeechReady = TextToSpeechHolder.ttsReady;
        Context context = this.context;

        if (textToSpeechReady) {
            if ((context != null) && !StringUtils.isBlankOrNull("audioerror")) {
                TextToSpeech textToSpeech = TextToSpeechHolder.textToSpeech;
                if (textToSpeech == null) {
                    TtsInitListener listener = new TtsInitListener(context, "audioerror");
                    TextToSpeechHolder.textToSpeech = new TextToSpeech(context, listener);
                } else {
                    textToSpeech.speak("audioerror", 1, null, "0");
                }
            }
        }

        ArrayList eventQueue = AnalyticsTracker.eventQueue;
        Bundle bundle = new Bundle();

        MediaType mediaType = playableId != null ? playableId.getType() : null;
        bundle.putString("stream_type", AnalyticsTracker.streamTypeOf(mediaType));
        String streamId = playableId != null ? playableId.getSlug() : null;
        bundle.putString("stream_id", AnalyticsTracker.sanitizeValue(streamId));
        bundle.putInt("error_code", errorCode);
        bundle.putString("error_description", AnalyticsTracker.sanitizeValue(errorMessage));
        String uriString;
        String streamUrlString;
        if (streamUrl != null && (uriString = streamUrl.toString()) != null) {
            streamUrlString = AnalyticsTracker.sanitizeUrl(uriString);
        } else {
            streamUrlString = "null";
        }
        bundle.putString("stream_url", streamUrlString);
        AnalyticsTracker.logEvent(context, "audioerror", bundle);
        Map errorTags = Collections.singletonMap(ContentKeyType.KEY_STREAM_ERROR, "Yes");
        EventReporter.report(AnalyticsEvents.EVENT_STREAM_ERROR, errorTags);
        stop();
        ErrorAction updateAction = new ErrorAction((byte) 14, error);
        this.nowPlayingState.updateState(updateAction);
    }

    /**
     * Swaps the stream URL of the item at the current index, then prepares and plays. It bypasses
     * this class's start-event arming.
     */
    public final void replaceCurrentItem(MediaItem item, String newUrl) {
        int index = getCurrentMediaItemIndex();
        MediaItem replacementItem = MediaItemUtils.withStreamUri(item, newUrl);
        replaceMediaItem(replacementItem, index);
        prepare();
        super.handleSetPlayWhenReady(true);
    }
}
