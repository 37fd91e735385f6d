/*
 * Keeps a user's favorites and recently played items in step between the local repository and the
 * remote API. Favorites use one ETag per FavoriteSyncType kept in dataStore. With no stored tag,
 * the remote list is merged locally and the whole local list is uploaded back. With a tag, a 304
 * reply changes nothing, other replies go to repository.syncFavorites, and a 412 on upload clears
 * the tag and restarts the sync as an initial one. Recents are fetched per MediaType, and unsynced
 * local episode changes are pushed one item at a time as create, update or delete calls. Ids that
 * need fresh data afterwards go to flowOwner for stations and playables or to RemoteFetchTask for
 * episodes.
 */
package unnamed

import de.calteto.android.base.consts.FavoriteSyncType
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.data.remote.user.FavoriteItem
import de.calteto.android.data.remote.user.FavoriteItemApiEntity
import de.calteto.android.data.remote.user.FavoriteItemApiEntityHolder
import de.calteto.android.data.remote.user.RecentItem
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.asLiveData
import de.calteto.android.base.models.EpisodeRecentUserDataRaw
import kotlinx.coroutines.flow.first
import retrofit2.HttpException
import retrofit2.Response
import unnamed.Log2.logger as Logger
import java.io.IOException
import java.net.HttpURLConnection

/**
 * dataStore holds both the favorite ETags and the markers that decide whether a recents sync is
 * initial; flowOwner and episodeRefresher receive the ids whose data must be reloaded after a
 * sync.
 */
class FavoritesAndRecentsSync(
    repository: PlayableRepository,
    remoteSource: PlayableRemoteSource,
    val dataStore: Id5DataStore,
    val flowOwner: FlowOwner,
    val episodeRefresher: EpisodeRefreshRunner,
    coroutineContextHolder: CoroutineContextHolder
) : BaseNowPlaying(repository, remoteSource, coroutineContextHolder), SyncContract {

    /**
     * Puts an empty favorites list once per FavoriteSyncType, in entry order, each call using that
     * type's stored ETag; a 412 reply restarts that type's sync as described in
     * saveFavoritesToRemote.
     */
    override suspend fun syncAllFavorites(apiToken: String) {
        FavoriteSyncType.entries.forEach { type ->
            saveFavoritesToRemote(apiToken, emptyList(), type)
        }
    }

    override suspend fun syncAllRecents(apiToken: String) {
        MediaType.entries.forEach { _ ->
            saveRecentsToRemote(apiToken, emptyList())
        }
    }

    /**
     * The value repository.saveRemoteRecents returns, a list of MediaIdentifier, is passed
     * straight to updateUnknownIdsAfterRecentsSync so those items get loaded.
     */
    suspend fun syncRecents(type: MediaType, isInitialSync: Boolean, apiToken: String) {
        performNetworkCall(
            true,
            PagingConfig(FlowBuilder2(EmptyKey, null, null), 50, 0),
            { remoteSource.getRecentItems(apiToken, type, isInitialSync) },
            { response, _ ->
                updateUnknownIdsAfterRecentsSync(
                    repository.saveRemoteRecents(response, type, isInitialSync)
                )
            },
            { it }
        )
    }

    /**
     * Each emitted list becomes HighlightSuccess of its first element, so an empty list still
     * emits HighlightSuccess(null) rather than nothing.
     */
    override fun observeEpisodeUserData(): ObservableData<*> {
        return ObservableData.map(repository.observeRecentEpisodes(1)
            .asLiveData()) { data ->
                HighlightSuccess(data.firstOrNull())
            }
    }

    override fun observeStationUserData(): ObservableData<*> {
        return ObservableData.map(repository.observeRecentStations(1)
            .asLiveData()) { data ->
                HighlightSuccess(data.firstOrNull())
            }
    }

    override suspend fun startFavoritesSync(apiToken: String, type: FavoriteSyncType) {
        // A null etag selects the initial-sync path below and is sent to the server as an empty
        // string.
        val etag = dataStore.readString(type.dataStoreEtagKey)

        Logger.info("startFavoritesSync called with: etag = %s, type = %s", etag, type)

        // runCatching wraps only the request, so a thrown IOException or a null result from
        // execute() ends in onFailure, while exceptions thrown by the sync steps inside onSuccess
        // reach the caller.
        runCatching {
            remoteSource
                .nonCachedApi
                .getFavorites(type.apiQueryValue, "Bearer ".plus(apiToken), etag.orEmpty())
                .execute()!!
        }
            .fold(
                onSuccess = { response ->
                    val recoveredEtag = etag

                    if (recoveredEtag == null) {
                        // Runs whatever the status code is; performInitialFavoriteSync rejects
                        // unsuccessful replies itself, and its Boolean result is ignored here.
                        performInitialFavoriteSync(response, type, apiToken)
                    } else {
                        when (response.code()) {
                            HttpURLConnection.HTTP_NOT_MODIFIED -> {
                                Logger.info("processFavoriteSync(%s) data not modified", type)
                            }
                            else -> {
                                // Every non-304 reply lands here, error codes included;
                                // applyRemoteFavorites returns early unless the status is 2xx.
                                applyRemoteFavorites(response, type, etag)
                            }
                        }
                    }
                },
                onFailure = { error ->
                    Logger.error(error, "startFavoritesSync error")
                }
            )
    }

    suspend fun applyRemoteFavorites(
        response: Response<FavoriteItemApiEntityHolder>,
        type: FavoriteSyncType,
        etag: String?
    ) {
        if (!response.isSuccessful) {
            return
        }

        val remote = response.convertRemoteFavorites(type)
        val newEtag = response.headers().get("ETag")

        Logger.info(
            "processFavoriteSync(%s) data = %s, etag = %s <-> %s",
            type,
            remote,
            etag,
            newEtag
        )

        // syncFavorites returns the set of ids that refreshFavoriteItems then reloads.
        val remoteIds = repository.syncFavorites(remote, type)

        refreshFavoriteItems(remoteIds, type)

        // The ETag is written only after the repository and refresh steps, so if either throws,
        // the old tag stays and the next sync requests the same data again; a missing header is
        // stored as an empty string.
        val storedEtag = newEtag.orEmpty()
        Logger.info("setFavoriteEtag called with: type = %s, etag = %s", type, storedEtag)
        dataStore.putString(type.dataStoreEtagKey, storedEtag)
    }

    suspend fun performInitialFavoriteSync(
        response: Response<FavoriteItemApiEntityHolder>,
        type: FavoriteSyncType,
        apiToken: String
    ): Boolean {
        if (!response.isSuccessful) {
            Logger.warn("startFavoriteInitialSync get %s failed, aborting", type)
            return false
        }

        val remote = response.convertRemoteFavorites(type)
        Logger.info(
            "startFavoriteInitialSync with %d remote %s into local DB",
            remote.size,
            type.apiQueryValue
        )
        // Remote favorites are written locally first, so the getFavoritesForSync read below
        // happens after them and the upload carries the merged list.
        val remoteFavoriteIds = repository.uploadRemoteFavorites(type, remote)

        refreshFavoriteItems(remoteFavoriteIds, type)

        val allFavorites = repository.getFavoritesForSync(type)
        // Each favorite is sent with type.name as its type and its favoriteTime converted to epoch
        // seconds.
        val allApiEntities = allFavorites.map { FavoriteItemApiEntity(it.favoriteId, type.name, it.favoriteTime.epochSeconds) }
        // No ETag is stored on this path, so the PUT sends an empty one; on success the reply's
        // ETag is stored and later syncs take the conditional path.
        saveFavoritesToRemote(apiToken, allApiEntities, type)

        return true
    }

    suspend fun saveFavoritesToRemote(
        apiToken: String,
        allFavorites: List<FavoriteItemApiEntity>,
        type: FavoriteSyncType
    ) {
        val etag = dataStore.readString(type.dataStoreEtagKey)

        Logger.info(
            "saveFavoritesToRemote called with type = %s, etag = %s, items = %s",
            type,
            etag,
            allFavorites
        )

        val response = runCatching {
            remoteSource
                .nonCachedApi
                .putFavorites(
                    "Bearer ".plus(apiToken),
                    type.apiQueryValue,
                    FavoriteItemApiEntityHolder(favorites = allFavorites),
                    etag.orEmpty()
                )
                .execute()!!
        }
            .onFailure { error ->
                Logger.error(error, "saveFavoritesToRemote error")
            }
            .getOrNull()

        // After the tag is cleared, startFavoritesSync fetches without an etag, runs
        // performInitialFavoriteSync, and that calls saveFavoritesToRemote again with the full
        // local list.
        if (response != null && response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
            Logger.warn("saveFavoritesToRemote failed with 412, try to sync with remote")
            // without a stored etag the following sync runs as an initial sync
            dataStore.editStore(stringPreferencesKey(type.dataStoreEtagKey))
            startFavoritesSync(apiToken, type)
        } else if (response == null || !response.isSuccessful) {
            Logger.warn("saveFavoritesToRemote failed, aborting")
        } else {
            val newEtag = response.headers().get("ETag") ?: ""
            Logger.info("setFavoriteEtag called with: type = %s, etag = %s", type, newEtag)
            dataStore.putString(type.dataStoreEtagKey, newEtag)
        }
    }

    /**
     * For a playable type, ids become PlayableIdentifier values with type.playableType, so
     * {"a","b"} yields two identifiers sharing that type, handed to flowOwner. For episodes, the
     * ids go to a RemoteFetchTask filtered to EpisodeType.EPISODE.
     */
    fun refreshFavoriteItems(remoteIds: Set<String>, type: FavoriteSyncType) {
        when (type) {
            is FavoriteSyncType.Playable -> {
                val playables = remoteIds.map { id -> PlayableIdentifier(id, type.playableType) }.toSet()
                flowOwner.syncFavorites(playables)
            }
            FavoriteSyncType.Episode -> {
                Logger.info("refreshEpisodes with ids = [%s]", remoteIds)
                RemoteFetchTask(
                    episodeRefresher,
                    remoteIds,
                    FlowBuilder2(EpisodeFilterData(remoteIds, EpisodeType.EPISODE), null, null),
                    1
                ).execute()
            }
        }
    }

    override suspend fun startRecentsSync(apiToken: String, type: MediaType) {
        Logger.debug("startRecentsSync called with: type = %s", type)

        // A sync counts as initial when the marker key for that media type has no raw value in
        // dataStore; this method only reads the markers.
        val isInitialSync = when (type) {
            MediaType.STATION -> {
                !(dataStore.readRaw("KEY_RECENT_STATIONS_INITIALLY_SYNCED") != null)
            }
            MediaType.EPISODE -> {
                !(dataStore.readRaw("KEY_RECENT_EPISODES_INITIALLY_SYNCED") != null)
            }
        }

        // Only HttpException is caught, logged and reported; any other exception from syncRecents
        // reaches the caller.
        try {
            syncRecents(type, isInitialSync, apiToken)
        } catch (error: HttpException) {
            Logger.error(error, "Recents sync failed")
            CrashReporter.report(error, null)
        }
    }

    fun updateUnknownIdsAfterRecentsSync(allUnknownIds: List<MediaIdentifier>) {
        if (allUnknownIds.isEmpty()) {
            Logger.info("updateUnknownIdsAfterRecentsSync called with empty ids, skipping")
            return
        }

        // Station entries become playable identifiers for flowOwner.syncFavorites, the same path
        // refreshFavoriteItems uses for playables. Example: [STATION x, EPISODE e1, EPISODE e1]
        // gives one identifier for x and the episode set {e1}, because toSet drops duplicates.
        val favoriteIds =
            allUnknownIds.filter { mediaIdentifier -> mediaIdentifier.type == MediaType.STATION }
                .map { mediaIdentifier ->
                    mediaIdentifier.toPlayableIdentifier()
                }
                .toSet()

        if (favoriteIds.isNotEmpty()) {
            flowOwner.syncFavorites(favoriteIds)
        }

        // Episodes are keyed by slug and fetched the same way refreshFavoriteItems fetches
        // favorite episodes.
        val episodeIds =
            allUnknownIds.filter { mediaIdentifier -> mediaIdentifier.type == MediaType.EPISODE }
                .map { mediaIdentifier ->
                    mediaIdentifier.slug
                }
                .toSet()

        if (episodeIds.isNotEmpty()) {
            Logger.info("refreshEpisodes with ids = [%s]", episodeIds)
            RemoteFetchTask(
                episodeRefresher,
                episodeIds,
                FlowBuilder2(EpisodeFilterData(episodeIds, EpisodeType.EPISODE), null, null),
                1
            ).execute()
        }
    }

    suspend fun sendNotSyncedRecentEpisodeChanges(apiToken: String) {
        // first() takes only the current snapshot of the flow. Only unsynced
        // EpisodeRecentUserDataRaw entries are converted, and they keep uuid and the deletion
        // flag, which pick the API call in saveRecentsToRemote.
        val notSyncedItems = repository
            .observeRecentUserDataRaw(MediaType.EPISODE)
            .first()
            .filterIsInstance<EpisodeRecentUserDataRaw>()
            .filter { !it.isSynced }
            .map { RecentItem(it.uuid, it.episodeId, MediaType.EPISODE, it.lastListenedAt, it.playbackProgress, it.isSynced, it.isMarkedForDeletion) }

        Logger.debug(
            "sendNotSyncedRecentEpisodeChanges with notSyncedItems = %s",
            notSyncedItems
        )

        if (notSyncedItems.isNullOrEmpty()) {
            Logger.debug("sendNotSyncedRecentEpisodeChanges has no items to sync")
            return
        }

        saveRecentsToRemote(apiToken, notSyncedItems)
    }

    suspend fun saveRecentsToRemote(apiToken: String, itemsToSync: List<RecentItem>) {
        // Items are sent one at a time in list order. The uuid-null-and-deleted case is checked
        // first, so an item never sent to the server is removed without a request. A failed
        // request does not stop the rest, because saveRecentToRemote logs non-2xx replies and
        // catches IOException.
        itemsToSync.forEach { item ->

            if (item.uuid == null && item.isMarkedForDeletion) {
                // never synced to remote, only remove it locally
                repository.deleteRecentItem(item)
            } else if (item.isMarkedForDeletion) {
                // remove remotely first, then the local item
                saveRecentToRemote(
                    item,
                    apiCall = { apiSource -> apiSource.removeRecentItem(item, apiToken) },
                    onSuccessAfterSaveRecentToRemote = {
                        repository.deleteRecentItem(item)
                    }
                )
            } else if (item.uuid == null) {
                // An item without a uuid is created with setRecentItem, and the local item is
                // saved only after a 2xx reply.
                saveRecentToRemote(
                    item,
                    apiCall = { apiSource -> apiSource.setRecentItem(item, apiToken) },
                    onSuccessAfterSaveRecentToRemote = {
                        repository.saveRecentItem(item)
                    }
                )
            } else {
                // An item with a uuid and no deletion mark is updated remotely, then saved
                // locally.
                saveRecentToRemote(
                    item,
                    apiCall = { apiSource -> apiSource.updateRecentItem(item, apiToken) },
                    onSuccessAfterSaveRecentToRemote = {
                        repository.saveRecentItem(item)
                    }
                )
            }
        }
    }

    /**
     * apiCall is a plain function run on remoteSource, and the callback runs only on a 2xx reply
     * and receives that response. A non-2xx reply or an IOException skips the callback and leaves
     * the local item as it was; an IOException is also reported, and other exceptions propagate.
     */
    suspend fun saveRecentToRemote(
        item: RecentItem,
        apiCall: (PlayableRemoteSource) -> Response<*>,
        onSuccessAfterSaveRecentToRemote: suspend (Response<*>) -> Unit
    ) {
        try {
            val response = remoteSource.let(apiCall)
            if (!response.isSuccessful) {
                Logger.warn("saveRecentToRemote failed for item %s", item)
            } else {
                Logger.warn("saveRecentToRemote succeeded for item %s", item)
                onSuccessAfterSaveRecentToRemote(response)
            }
        } catch (error: IOException) {
            Logger.warn("saveRecentToRemote failed for item %s", item)
            CrashReporter.report(error, null)
        }
    }

    companion object {

        @JvmStatic
        fun Response<FavoriteItemApiEntityHolder>?.convertRemoteFavorites(type: FavoriteSyncType): List<FavoriteItem> {
            val favorites = this?.body()?.favorites ?: return emptyList()
            return favorites
                .filter { it.validate() }
                .map { it.copy(type = type.name).toModel() }
        }
    }
}
