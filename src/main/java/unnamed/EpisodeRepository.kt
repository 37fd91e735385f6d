/*
 * Keeps the signed-in user's recently played stations and episodes synced, and restores whichever
 * of the two was listened to last. startMonitoring launches a playback-state observer and one
 * recents collector per MediaType. A finished playback, or a change into a FAILED or BUSY state,
 * leads to detectMostRecentItem. It waits for a successful station and episode user-data value,
 * compares their lastListenedAt times and passes the newer item to restoreMostRecent. Each
 * syncState call starts a recents sync for one type and records that type in mostRecentState.
 */
package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.Instant
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeRecentUserDataRaw
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.StationRecentUserDataRaw
import de.calteto.android.base.models.SyncData

/**
 * [SyncRepositoryBase] that syncs the recently played stations and episodes and
 * detects which of them was listened to most recently.
 */
internal class EpisodeRepository(
    syncContract: SyncContract,
    userAuthController: UserAuthController,
    private val mediaRepository: PlayerRepository,
    private val playbackRepository: EpisodeRefreshRunner
) : SyncRepositoryBase(syncContract, userAuthController) {

    /**
     * Holds the MediaTypes that syncState has run for, each type at most once, in the order they
     * were first synced.
     */
    @JvmField
    val mostRecentState: MutableStateFlow<List<MediaType>> = MutableStateFlow(emptyList())

    /**
     * A change into one of these states triggers detectMostRecentItem, even when playback did not
     * finish.
     */
    private val playbackStateTypes = setOf(
        PlaybackType.FAILED,
        PlaybackType.BUSY,
    )

    var stationResolver: StationResolver? = null

    var episodeSendMonitor: EpisodeSendMonitor? = null

    /**
     * Syncs the recents of every type in one contract call.
     */
    override suspend fun syncAll(scope: String) {
        syncContract.syncAllRecents(scope)
    }

    override suspend fun syncStateFromObject(scope: String, obj: Any?) {
        // A non-MediaType object fails this cast with ClassCastException.
        val state = obj as MediaType
        syncState(scope, state)
    }

    override fun startMonitoring() {
        // If scope is null, none of these collectors start.
        scope?.launch {
            mediaRepository.observeStateChanges { previous, current ->
                observePlaybackStateUpdates(previous, current)
            }
        }
        // Each MediaType entry gets its own collector, so recents of every type are followed at
        // once.
        MediaType.entries.forEach { type ->
            scope?.launch {
                syncContract.onRecentsChanged(type) { key -> syncState(key, type) }
            }
        }
    }

    override fun stopMonitoring() {
        // Only acts when a monitor is set, and clears it so a second call does nothing.
        episodeSendMonitor?.run {
            AppLog.tree.info("stop: Removing episodeSendMonitor")
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@run)
            episodeSendMonitor = null
        }
    }

    /**
     * Finds out whether the last listened station or the last listened episode was
     * played most recently and hands that item on.
     */
    suspend fun detectMostRecentItem() {
        AppLog.tree.d("detectMostRecentItem called")
        // Suspends until the LiveData emits a HighlightSuccess; earlier non-success values are
        // skipped.
        val stationUserDataResult = syncContract.observeStationUserData().asFlow().first { it is HighlightSuccess<*> }
        val station = (stationUserDataResult as? HighlightSuccess<*>)?.data as Station?
        val episodeUserDataResult = syncContract.observeEpisodeUserData().asFlow().first { it is HighlightSuccess<*> }
        val episode = (episodeUserDataResult as? HighlightSuccess<*>)?.data as Episode?
        val latest: Instant? = station?.lastListenedAt ?: episode?.lastListenedAt
        if (latest == null) {
            return
        }
        when {
            // When only one item has a timestamp, that item wins without comparison.
            station?.lastListenedAt != null && episode?.lastListenedAt == null -> {
                AppLog.tree.d(
                    "stationAsMostRecentDetected with station = %s",
                    station
                )
                scope?.launch { mediaRepository.restoreMostRecent(station) }
            }
            station?.lastListenedAt == null && episode?.lastListenedAt != null -> {
                AppLog.tree.d(
                    "episodeAsMostRecentDetected with episode = %s",
                    episode
                )
                scope?.launch { mediaRepository.restoreMostRecent(episode) }
            }
            // Both timestamps are non-null here, because the cases above took every case where
            // only one was set. Example: station at t2 and episode at t1 with t2 later gives
            // station; equal times fall to else and pick the episode.
            station?.lastListenedAt!!.compareTo(episode?.lastListenedAt!!) > 0 -> {
                AppLog.tree.d(
                    "stationAsMostRecentDetected with station = %s",
                    station
                )
                scope?.launch { mediaRepository.restoreMostRecent(station) }
            }
            else -> {
                AppLog.tree.d(
                    "episodeAsMostRecentDetected with episode = %s",
                    episode
                )
                scope?.launch { mediaRepository.restoreMostRecent(episode) }
            }
        }
    }

    /**
     * Observe changes to the playback for updates of the state.
     *
     * @param previous possible previous [PlayerState].
     * @param current possible current [PlayerState].
     */
    suspend fun observePlaybackStateUpdates(
        previous: PlayerState?,
        current: PlayerState?,
    ) {
        AppLog.tree.d(
            "observePlaybackStateUpdates with previous = %s, current = %s",
            previous,
            current
        )
        // Detection runs once playback finishes, or when the state changes into FAILED or BUSY.
        if (PlayerState.isFinished(previous, current) ||
            (PlayerState.hasStateChanged(previous, current) && current?.state in playbackStateTypes)
        ) {
            // While logged out the block does not run, so no detection happens.
            userAuthController.withTokenIfLoggedIn("observeEpisodePlaybackStateUpdates") {
                detectMostRecentItem()
            }
        }
    }

    suspend fun syncState(scope: String, type: MediaType) {
        AppLog.tree.v("syncState called with type = %s", type)
        // The sync starts before the type is recorded, so mostRecentState lists a type only once
        // its sync has been started.
        syncContract.startRecentsSync(scope, type)
        mostRecentState.apply {
            // Skips types already present, so repeated syncs of one type add no duplicates.
            if (!value.contains(type)) {
                value = value + type
            }
        }
    }

    /**
     * Follows the recents of the type stored on this device: first, and each time an item enters
     * or leaves them (a position or time update is no change here), [onChange] runs with the
     * signed-in user's API token; nothing runs while logged out.
     */
    private suspend fun SyncContract.onRecentsChanged(type: MediaType, onChange: suspend (String) -> Unit) {
        mediaRepository.repository.observeRecentUserDataRaw(type)
            .map { rows ->
                rows.filter { !(it as SyncData).isMarkedForDeletion }.map {
                    // Rows that are not StationRecentUserDataRaw are cast to
                    // EpisodeRecentUserDataRaw, so each type maps to its own id field.
                    if (it is StationRecentUserDataRaw) it.stationId else (it as EpisodeRecentUserDataRaw).episodeId
                }.toSet()
            }
            .distinctUntilChanged()
            .collect {
                userAuthController.withTokenIfLoggedIn("onRecentsChanged $type") { token -> onChange(token) }
            }
    }
}
