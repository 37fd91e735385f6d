/*
 * Keeps the state of an Android media player and derives observable views from it, storing history
 * and positions in a Room database through PlayableRepository. A nullable MutableStateFlow is
 * seeded once by initPlayerState from the stored active item. Later changes go through
 * updateState, whose transform result can launch background saves of last-played time and
 * position. Read-side flows hide the null seed and join the current item's identifier with Room
 * flows for favorites, bookmarks, downloads or episode progress. canPlayItem reports refusals
 * through a channel, and ad playback is tracked separately in adState.
 */
package unnamed

import android.net.Uri
import androidx.room.CoroutinesRoom as RoomFlowBuilder
import androidx.media3.common.MediaItem
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.ActivePlayerItem
import de.calteto.android.base.models.Identifiable
import de.calteto.android.base.models.NowPlaying
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.Streamable
import java.util.LinkedHashMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Clock
import kotlin.time.Instant
import timber.log.Timber

class PlayerRepository(
    val repository: PlayableRepository,
    val settings: SyncContract,
    val networkState: FlowOwner,
    val dispatchers: EpisodeRefreshRunner,
    val remoteSource: PlayableRemoteSource,
    val networkMonitor: NetworkStateMonitor,
    val debugModeAware: DebugModeAware
) : BaseRepository() {
    var pendingRequest: PendingRequest? = null
    var activeRequest: PendingRequest? = null
    /**
     * Slug and wall-clock time of the last position write made by savePosition, used to throttle
     * repeated writes for the same episode.
     */
    var lastSavedPosition: Pair<String, Instant>? = null

    /**
     * Null until initPlayerState or updateState supplies a value; readers use stateFlowView, which
     * hides that null and drops consecutive equal states.
     */
    val stateFlow = MutableStateFlow<PlayerState?>(null)
    val stateFlowView: Flow<PlayerState> = stateFlow.filterNotNull().distinctUntilChanged()

    /**
     * Status of the player's current item, recomputed when the identifier, one of the two watched
     * tables or the download states change; it stays null until every combined flow has emitted
     * once, because combine waits for a first value from each.
     */
    val itemStatus: StateFlow<ItemStatus?> = run {
        // The identifier is null for states without an item; distinctUntilChanged stops state
        // changes that keep the same item from recomputing the status.
        val currentIdentifier = stateFlowView
            .map { state -> state.item()?.let { MediaItemUtils.getIdentifier(it) } }
            .distinctUntilChanged()
        val database = repository.database
        val stationDao = database.getSearchDao()
        // The flow re-runs the query each time the named table is invalidated, so the status
        // follows favorite changes without polling.
        val stationFavorites = RoomFlowBuilder.createFlow(
            stationDao.db, true, arrayOf("StationFavoriteUserData")
        ) {
            stationDao.findFavoriteUserData()
        }
        val episodeDao = database.getStationDao()
        val episodeBookmarks = RoomFlowBuilder.createFlow(
            episodeDao.db, true, arrayOf("EpisodeBookmarkUserData")
        ) {
            episodeDao.findBookmarkUserData()
        }
        // conflate lets a slow combine skip intermediate download updates and take only the
        // latest.
        val downloads = repository.observeDownloadStates().conflate()
        combine(currentIdentifier, stationFavorites, episodeBookmarks, downloads) { identifier, favorites, bookmarks, downloadList ->
            ItemStatus.of(identifier, favorites, bookmarks, downloadList)
        }.stateIn(scope, SharingStarted.Eagerly, null)
    }
    val currentItemStatus: Flow<ItemStatus> = itemStatus.filterNotNull()
    val playbackItems = ItemQueue()
    /**
     * A rendezvous channel; canPlayItem uses trySend, so an error is dropped rather than awaited
     * when no receiver is suspended on it.
     */
    val stateEvents = Channel<ItemErrorData>()
    val events = MutableSharedFlow<Any>()
    /**
     * An event equal to the one just before it is not passed on again.
     */
    val eventFlow: Flow<Any> = events.distinctUntilChanged()
    val itemMetadata = LinkedHashMap<String, Any?>()
    /** The now-playing text of the current station (its stream's title), null while none is known. */
    val metadata = PlaybackBinder<NowPlaying?>()

    init {
        Timber.d("PlayerRepository:init")

        // Loading runs in the repository scope so the constructor does not suspend; stateFlow
        // stays null until it finishes unless updateState sets it first.
        scope.launch {
            initPlayerState()
        }
    }

    /**
     * Follows the progress of the current item; flatMapLatest cancels the previous item's query on
     * each new identifier, and states without an identifier emit nothing rather than null.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val episodeProgress: Flow<Float?> = stateFlowView
        .mapNotNull { state -> state.item()?.let { MediaItemUtils.getIdentifier(it) } }
        .distinctUntilChanged()
        .flatMapLatest { identifier -> observeEpisodeUserData(identifier) }

    val adState = MutableStateFlow<AdState>(AdState.IDLE)

    /**
     * Items whose cached status shows full progress pass at once; otherwise the network checks run
     * in order and the first failure sends an error and returns false. Example: a station while
     * isDownloadPossible is false gets NOT_CONNECTED and never reaches the stream check, while an
     * episode skips that check and is refused only if isStreamPossible is false.
     */
    fun canPlayItem(item: MediaItem): Boolean {
        // The snapshot describes the player's current item, so it only counts when its identifier
        // matches this item's.
        val snapshot = itemStatus.value
        if (snapshot != null && snapshot.identifier == MediaItemUtils.getIdentifier(item)) {
            // A complete item can be played without further checks
            if (snapshot.progress == 100) {
                return true
            }
        }
        val streamable = MediaItemUtils.getMediaType(item)
        val b0 = stateEvents
        if (streamable != MediaType.EPISODE && !networkMonitor.isDownloadPossible()) {
            b0.trySend(ItemErrorData(item, ItemError.NOT_CONNECTED))
            return false
        }
        if (!networkMonitor.isStreamPossible()) {
            b0.trySend(ItemErrorData(item, ItemError.NOT_ALLOWED))
            return false
        }
        return true
    }

    /**
     * Episodes yield null; a station is read from the first emission of its flow, and a missing
     * station or empty stream list gives null.
     */
    suspend fun getFirstStreamUrl(identifier: MediaIdentifier): String? {
        if (identifier.type == MediaType.EPISODE) {
            return null
        }
        val station: Station? = repository.observeStationBySlug(identifier.slug).firstOrNull()
        val streams = station?.streams ?: return null
        return streams.firstOrNull()
    }

    /**
     * Matches by parsing each stored string into a Uri. Example: with streams [a, b], current a
     * returns b; current b gives getOrNull(2), so null; an unknown current also gives null.
     */
    suspend fun getNextStreamUrl(identifier: MediaIdentifier, currentUri: Uri?): String? {
        if (currentUri == null || identifier.type == MediaType.EPISODE) {
            return null
        }
        val station: Station? = repository.observeStationBySlug(identifier.slug).firstOrNull()
        val streams = station?.streams ?: return null
        val index = streams.indexOfFirst { Uri.parse(it) == currentUri }.takeIf { it >= 0 } ?: return null
        return streams.getOrNull(index + 1)
    }

    /**
     * Types for which isEndless is true report a fixed 1.0 without a query; others follow the
     * stored progress, emitting null while no user data row exists.
     */
    fun observeEpisodeUserData(identifier: MediaIdentifier): Flow<Float?> {
        if (identifier.type.isEndless()) {
            return flowOf(1.0f)
        }
        val slug = identifier.slug
        val episodeDao = repository.database.getStationDao()
        return RoomFlowBuilder.createFlow(
            episodeDao.db, false, arrayOf("EpisodeRecentUserDataRaw")
        ) {
            episodeDao.findUserData(slug)
        }.map { userData -> userData?.progress }
    }

    fun getState(): PlayerState? {
        return stateFlow.value
    }

    /**
     * The stored media id and type become an identifier, the station or episode is loaded and
     * wrapped as a one-item list with the stored ad flag, and episodes also get the stored
     * position and duration. A missing or blank id, or an item no longer found, ends in EMPTY
     * instead.
     */
    suspend fun initPlayerState() {
        val activePlayerItem: ActivePlayerItem? = repository.fetchPlayerState()
        Timber.d("initPlayerState result: %s", activePlayerItem)
        var identifier: MediaIdentifier? = null
        if (activePlayerItem != null) {
            val mediaId = activePlayerItem.mediaId
            if (mediaId != null && !mediaId.isBlank()) {
                identifier = MediaIdentifier(mediaId, activePlayerItem.mediaType)
            }
        }
        val identifiable: Identifiable<*>? = if (identifier == null) {
            null
        } else {
            when (identifier.type) {
                MediaType.STATION -> repository.observeStationBySlug(identifier.slug).firstOrNull()
                MediaType.EPISODE -> repository.database.getStationDao().findEpisode(identifier.slug)
            }
        }
        if (identifiable == null) {
            // Only applied while no state has been set in the meantime
            stateFlow.compareAndSet(null, PlayerState.EMPTY)
            return
        }
        val mediaItems = listOf(
            MediaItemUtils.toMediaItem(
                identifiable as Streamable,
                activePlayerItem != null && activePlayerItem.isAdAllowed,
                false
            )
        )
        // Position and duration are looked up only for episodes, each from the first emission of a
        // one-shot flow; stations keep both null.
        val position: Duration? = if (identifier == null || identifier.type != MediaType.EPISODE) {
            null
        } else {
            val episodeDao = repository.database.getStationDao()
            val slug = identifier.slug
            RoomFlowBuilder.createFlow(
                episodeDao.db, false, arrayOf("EpisodeCoreData")
            ) {
                episodeDao.findCoreData(slug)
            }.firstOrNull()
        }
        val duration: Duration? = if (identifier == null || identifier.type != MediaType.EPISODE) {
            null
        } else {
            repository.observeDuration(identifier).firstOrNull()
        }
        // Index 0 points at the single item; compareAndSet keeps any state updateState set while
        // the lookups above were suspended.
        val state = PlayerState(0, mediaItems, duration, position)
        stateFlow.compareAndSet(null, state)
    }

    fun isAdRunning(): Boolean {
        val state = adState.value
        Timber.d("isAdRunning returned: [%s]", state)
        return state.isRunning()
    }

    /**
     * Sets the episode flag when playback stopped within a threshold of the end, the threshold
     * being an integer resource read as seconds. Example: a 3600 s episode stopped at 3590 s
     * leaves 10 s, so the flag is set for any threshold above 10 s.
     */
    fun saveCurrentItemEnded() {
        val n: PlayerState = this.getState() ?: return
        val item: MediaItem = n.item() ?: return
        if (MediaItemUtils.getMediaType(item) != MediaType.EPISODE) {
            return
        }
        val duration = MediaItemUtils.getDuration(item)
        val position = n.position
        val identifier = MediaItemUtils.getIdentifier(item)
        if (duration == null || position == null || identifier == null) {
            return
        }
        // Requires debugModeAware to be an AppSettings at runtime; any other implementation makes
        // this cast throw.
        val doneThreshold = (debugModeAware as AppSettings).context.resources
            .getInteger(2131427337)
            .toDuration(DurationUnit.SECONDS)
        Timber.d(
            "saveCurrentItemEnded with duration = %s, position = %s, doneThreshold = %s",
            duration, position, doneThreshold
        )
        if (duration - position < doneThreshold) {
            scope.launch {
                repository.setEpisodeFlag(identifier.slug, true)
            }
        }
    }

    /**
     * Any identified item gets the current time as last played; episodes also get
     * setEpisodeFlag(false), the opposite of what saveCurrentItemEnded sets.
     */
    suspend fun saveEpisodeAsPlayed(item: MediaItem?) {
        if (item == null) {
            return
        }
        val identifier = MediaItemUtils.getIdentifier(item) ?: return
        val now = Clock.System.now()
        repository.saveLastPlayed(identifier, now)
        if (identifier.type != MediaType.EPISODE) {
            return
        }
        repository.setEpisodeFlag(identifier.slug, false)
    }

    /**
     * Only episodes with a known position are written. Example: saves of one slug at t and t+4 s
     * write only the first unless forced, while t+6 s or another slug writes again.
     */
    suspend fun savePosition(
        identifier: MediaIdentifier?,
        position: Duration?,
        force: Boolean
    ) {
        if (identifier == null || position == null || identifier.type != MediaType.EPISODE) {
            return
        }
        val last = this.lastSavedPosition
        val now = Clock.System.now()
        // Saving the same episode again within five seconds is skipped unless forced
        if (last != null && identifier.slug == last.first) {
            if (now - last.second <= 5.toDuration(DurationUnit.SECONDS) && !force) {
                return
            }
        }
        Timber.d(
            "savePosition with identifier = %s, position = %s, last = %s",
            identifier, position, last
        )
        // The stamp is set before the write, so a failing write still holds off the next unforced
        // save for five seconds.
        this.lastSavedPosition = Pair(identifier.slug, now)
        repository.database.getStationDao().updatePosition(identifier.slug, position)
    }

    fun setAdState(state: AdState) {
        Timber.d("setAdState called with: state = [%s]", state)
        adState.value = state
    }

    /**
     * MutableStateFlow.update retries the lambda if another update races it, so the saves launched
     * inside it can start once per attempt.
     */
    fun updateState(transform: (PlayerState?) -> PlayerState?) {
        stateFlow.update { previous ->
            val next = transform(previous)
            Timber.d(
                "checkStateUpdate with previous = %s, new = %s",
                previous,
                next
            )
            if (next != null) {
                val status = next.state
                val wasAdItem = previous?.item()?.let { MediaItemUtils.isAdItem(it) } == true
                val isAdItem = next.item()?.let { MediaItemUtils.isAdItem(it) } == true
                val adItemChanged = wasAdItem != isAdItem

                // A new item, or a switch into or out of an ad item, records the new item as
                // played.
                if (next.item() != null && (PlayerState.hasItemChanged(previous, next) || adItemChanged)) {
                    scope.launch {
                        saveEpisodeAsPlayed(next.item())
                    }
                }

                // Entering FAILED saves the position with force, bypassing the five-second
                // throttle.
                if (PlayerState.hasStateChanged(previous, next) && status == PlaybackType.FAILED) {
                    scope.launch {
                        savePosition(next.item()?.let { MediaItemUtils.getIdentifier(it) }, next.position, true)
                    }
                }

                // While FAILED, each position change is saved unforced, so the throttle limits the
                // writes.
                if (previous?.position != next.position && status == PlaybackType.FAILED) {
                    scope.launch {
                        savePosition(next.item()?.let { MediaItemUtils.getIdentifier(it) }, next.position, false)
                    }
                }
            }
            // A null result is stored as is and skips all side effects; stateFlowView then emits
            // nothing for it.
            next
        }
    }

    /**
     * Hands each new player state to [onChange] together with the one before it (null at first).
     */
    suspend fun observeStateChanges(onChange: suspend (PlayerState?, PlayerState?) -> Unit) {
        // previous is updated only after onChange returns; because stateFlowView drops nulls and
        // repeats, current is never null and never equal to previous.
        var previous: PlayerState? = null
        stateFlowView.collect { current ->
            onChange(previous, current)
            previous = current
        }
    }

    /**
     * Makes the most recently listened item the player's item while the player has none.
     */
    fun restoreMostRecent(item: Streamable) {
        // A null or item-less state is replaced by a one-item state with ads disallowed and no
        // duration or position; any state that has an item is returned unchanged.
        updateState { state ->
            if (state?.item() != null) state
            else PlayerState(0, listOf(MediaItemUtils.toMediaItem(item, false, false)), null, null)
        }
    }
}

/** Whether the item is an ad: a media3 item carrying an ads configuration (its preroll plays first). */
private fun MediaItemUtils.isAdItem(item: MediaItem): Boolean = item.localConfiguration?.adsConfiguration != null
