/*
 * Gives the app one entry point to its Room database for stations, podcasts, episodes, tags,
 * favorites, recents, search terms, subscriptions, user data and player state. Most read methods
 * hand back a DAO's Flow or paged query keyed by an id, a list key's cacheKeyHash() or a limit.
 * Write methods either suspend on the DAO, run inside database.withTransaction, or hand the work
 * to TaskHelper.runInBackground without waiting for it. The sync methods merge remote recents and
 * favorites with the stored ones, insert placeholder core rows for the remote ids, and report as
 * new only the ids whose insert did not return -1.
 */
package unnamed

import android.database.sqlite.SQLiteBlobTooBigException
import androidx.room.withTransaction
import de.calteto.android.base.consts.FavoriteSyncType
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.SortBy
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.ActivePlayerItem
import de.calteto.android.base.models.EpisodeBookmarkUserData
import de.calteto.android.base.models.EpisodeCoreData
import de.calteto.android.base.models.EpisodeList
import de.calteto.android.base.models.EpisodeRecentUserDataRaw
import de.calteto.android.base.models.FavoriteUserData
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.PlayableList
import de.calteto.android.base.models.SearchTerm
import de.calteto.android.base.models.PlayableTagsWrapper
import de.calteto.android.base.models.PodcastCoreData
import de.calteto.android.base.models.PodcastFavoriteUserData
import de.calteto.android.base.models.PodcastTagRelation
import de.calteto.android.base.models.StationCoreData
import de.calteto.android.base.models.StationFavoriteUserData
import de.calteto.android.base.models.StationRecentUserDataRaw
import de.calteto.android.base.models.StationTagRelation
import de.calteto.android.base.models.User
import de.calteto.android.base.models.getPlayableTagRelationList
import de.calteto.android.data.database.AppDatabase
import de.calteto.android.data.remote.ApiContainerEntity
import de.calteto.android.data.remote.user.FavoriteItem
import de.calteto.android.data.remote.user.RecentItem
import de.calteto.android.data.remote.user.RecentItemApiEntity
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Keeps no state of its own besides database; favorite sync is delegated to FavoriteSyncCoroutine,
 * which receives this repository and calls back into it.
 */
class PlayableRepository(
    @JvmField val database: AppDatabase
) {

    /**
     * Always sorts by publish date; pagedEpisodesOfList below uses the same key and limit but lets
     * the caller choose the sort.
     */
    fun observeEpisodesOfList(listKey: FlowBuilder2) =
        database.getStationDao().observeEpisodesOfList(listKey.cacheKeyHash(), listKey.limit, SortBy.PUBLISH_DATE)

    fun pagedStationsOfList(listId: Long, limit: Int?) =
        database.getSearchDao().pagedStationsOfList(listId, limit)

    fun observeGoogleSubscriptions() =
        database.getSubscriptionDao().fetchSubscriptions()

    /**
     * The vararg is spread into a List for the DAO, so calling it with no types passes an empty
     * list.
     */
    fun pagedTagsByType(vararg types: TagType) =
        database.getTagDao().pagedTagsByType(listOf(*types))

    suspend fun flagEpisodesForAutoDownload(podcastIds: Collection<String>, autoDownloadCount: Int) {
        Log2.logger.info(
            "flagEpisodesOfPodcastsForAutoDownload with: podcastIds = [%s], autoDownloadCount = [%d]",
            podcastIds,
            autoDownloadCount
        )
        // The flagging runs inside one Room transaction, so it is written as a single unit.
        database.withTransaction {
            database.getStationDao().flagEpisodesOfPodcastsForAutoDownload(podcastIds, autoDownloadCount)
        }
    }

    /**
     * firstOrNull takes a single snapshot of the observing query instead of collecting it; the
     * elvis applies to both branches, so a flow that ends without emitting yields an empty list.
     */
    suspend fun getFavoritesForSync(syncType: FavoriteSyncType) = when (syncType) {
        is FavoriteSyncType.Playable -> database.getSearchDao()
            .observeFavoritesForSync(syncType.playableType)
            .firstOrNull()
        FavoriteSyncType.Episode -> database.getStationDao()
            .observeEpisodeBookmarksForSync()
            .firstOrNull()
    } ?: emptyList()

    /**
     * Stores the term as the latest search, then drops the earlier terms right after it (among the
     * [keep] latest) that it starts with, so typing a term leaves only the full one.
     */
    suspend fun saveSearchTerm(term: String, keep: Int) {
        // Treats the first returned term as the one just inserted. Example: recent = [radio, radi,
        // rad, pop] gives newest "radio"; the rest checked in order are radi and rad (both
        // prefixes, both deleted), and checking stops at pop, which is kept. The comparison
        // ignores case through lowercase(Locale.ROOT), and an older identical term also counts as
        // a prefix and is removed.
        val dao = database.getSearchDao()
        dao.insertSearchTerm(SearchTerm(term))
        val recent = dao.getRecentSearchTerms(keep)
        // Nothing came back, so there is no newest term to compare against.
        if (recent.isEmpty()) return
        val newest = recent[0].searchTerm.lowercase(Locale.ROOT)
        val duplicates = recent.drop(1).takeWhile { newest.startsWith(it.searchTerm.lowercase(Locale.ROOT)) }
        if (duplicates.isNotEmpty()) dao.deleteSearchTerms(duplicates)
    }

    /**
     * Stores the recent items of one media type that the API delivered (all of them in one
     * response): the local recents of the type are replaced by the merged ones; returns the ids
     * that were not stored before.
     */
    suspend fun saveRemoteRecents(response: ApiContainerEntity<*>, type: MediaType, isInitialSync: Boolean): List<MediaIdentifier> {
        // Every element must be a RecentItemApiEntity, or the cast throws ClassCastException.
        val items = response.validatedElements.map { (it as RecentItemApiEntity).toModel() }
        return when (type) {
            // isInitialSync becomes the sync's isNewSession, and true makes the sync delete all
            // local recents of the type before writing the merged list back.
            MediaType.STATION -> syncRecentStations(items, isInitialSync, true)
            MediaType.EPISODE -> syncRecentEpisodes(items, isInitialSync, true)
        }
    }

    /**
     * Replaces the favorites of the sync type with the remote ones (the server holds a newer
     * version); returns the ids that were not stored before.
     */
    suspend fun syncFavorites(remote: List<FavoriteItem>, type: FavoriteSyncType): Set<String> =
        FavoriteSyncCoroutine(this, type, remote).run()

    /**
     * The first sync of a type on this device (FavoriteSyncCoroutine2's kind 0): the remote
     * favorites join the local ones, a remote entry replacing the local one of the same id, and
     * all are stored in that order; returns the remote ids that were not stored before.
     */
    suspend fun uploadRemoteFavorites(type: FavoriteSyncType, remote: List<FavoriteItem>): Set<String> {
        // Local favorites are read before the remote ids get their core rows, and their times are
        // turned into epoch seconds to fit FavoriteItem.
        val local = getFavoritesForSync(type).map { FavoriteItem(it.favoriteId, type.name, it.favoriteTime.epochSeconds) }
        val rowIds = saveFavoritesForSync(ArrayList(remote.map { it.id }), type)
        // Pairs each remote item with its insert result by position; a result of -1 counts as
        // already stored.
        val newIds = remote.zip(rowIds).filter { it.second != -1L }.map { it.first.id }.toSet()
        // LinkedHashMap keeps a key's first insertion position when it is reassigned. Example:
        // local [a, b] and remote [b', c] give [a, b', c], so the remote b' sits where the local b
        // was.
        val merged = LinkedHashMap<String, FavoriteItem>()
        for (item in local) merged[item.id] = item
        for (item in remote) merged[item.id] = item
        FavoriteSyncCoroutine(this, type, merged.values).run()
        return newIds
    }

    fun observeFavorites(type: PlayableType, limit: Int?): Flow<List<Playable>> =
        if (type == PlayableType.STATION) database.getSearchDao().observeFavoriteStations(limit ?: -1)
        else database.getPodcastDao().observeFavoritePodcasts(limit ?: -1)

    fun pagedFavoriteEpisodes(limit: Int) =
        database.getStationDao().pagedFavoriteEpisodes(limit)

    fun observeRecentEpisodes(limit: Int?) =
        database.getStationDao().observeRecentEpisodes(limit)

    fun observeRecentStations(limit: Int?) =
        database.getSearchDao().observeRecentStations(limit)

    fun observeRecentUserDataBySlug(mediaIdentifier: MediaIdentifier) =
        database.getStationDao().observeRecentUserDataBySlug(mediaIdentifier.slug)

    fun pagedRecentEpisodes(limit: Int?) =
        database.getStationDao().pagedRecentEpisodes(limit)

    fun pagedPlaylistEpisodes() =
        database.getStationDao().pagedPlaylistEpisodes()

    fun pagedDownloadedEpisodes() =
        database.getStationDao().pagedDownloadedEpisodes()

    fun pagedRecentStations() =
        database.getSearchDao().pagedRecentStations(-1)

    suspend fun setEpisodeFlag(episodeId: String, enabled: Boolean) {
        // the timestamp is only stored when the flag is set
        val timestamp = if (enabled) System.currentTimeMillis() else null
        database.getStationDao().setEpisodeFlag(episodeId, enabled, timestamp)
    }

    suspend fun saveEpisodeList(
        list: EpisodeList,
        items: List<*>,
        pagingConfig: PagingConfig
    ) {
        // Offset 0 marks the first page and starts a new session, while offset 20, for example,
        // appends to the existing one.
        saveEpisodeListEntries(list, items, pagingConfig.offset == 0, pagingConfig)
    }

    suspend fun saveEpisodeListEntries(
        list: EpisodeList,
        items: List<*>,
        isNewSession: Boolean,
        pagingConfig: PagingConfig
    ) {
        database.getStationDao().upsertListWithItems(
            list,
            items,
            isNewSession,
            pagingConfig.offset
        )
    }

    suspend fun saveFavorite(playableId: PlayableIdentifier, setFavorite: Boolean, position: Int) {
        Log2.logger.info(
            "saveFavorite called with: playableId = [%s], setFavorite = [%s], position = {%s}",
            playableId,
            setFavorite,
            position
        )
        // Only the insert runs in a transaction; the delete is a single DAO call.
        if (setFavorite) {
            database.withTransaction {
                database.getSearchDao().insertFavorite(playableId, position)
            }
        } else {
            database.getSearchDao().deleteFavorite(playableId)
        }
        // Runs for both setting and clearing, handing the slug and the current time to the DAO's
        // updateListsModified.
        deleteOldRecentItems(setOf(playableId.slug), playableId.type)
    }

    suspend fun saveRecentItem(item: RecentItem) {
        if (item.type == MediaType.STATION) {
            database.getSearchDao().saveRecentStation(item.id, item.lastListenedAt)
        } else {
            database.getStationDao().saveRecentEpisode(item.id, item.lastListenedAt)
        }
    }

    suspend fun saveEpisodeDataList(items: List<*>) {
        database.withTransaction {
            database.getStationDao().saveEpisodeData(items)
        }
    }

    fun savePlayableList(
        list: PlayableList,
        entries: ArrayList<*>,
        pagingConfig: PagingConfig,
        requestNextPageOnSuccess: Boolean
    ) {
        // The upsert is handed to TaskHelper.runInBackground instead of being awaited, which is
        // why this function is not suspend.
        TaskHelper.runInBackground {
            database.getSearchDao().upsertPlayableListWithItems(
                list,
                entries,
                requestNextPageOnSuccess,
                pagingConfig.offset
            )
        }
    }

    /**
     * Stores the stations or podcasts (PlayableTagsWrapper) a details call delivered: their core,
     * detail and user rows, then their tags, in the background.
     */
    fun savePlayables(wrappers: List<*>, playableType: PlayableType) {
        // The list is assumed to contain only PlayableTagsWrapper; the unchecked cast itself does
        // not check this, so a wrong element fails later, where it is read as a wrapper.
        @Suppress("UNCHECKED_CAST")
        val wrapperList = wrappers as List<PlayableTagsWrapper>
        Log2.logger.info("savePlayables with: playableType = {%s}, wrappers = {%s}", playableType, wrapperList)
        TaskHelper.runInBackground {
            // Within the block, the playables' rows are written first and only then their tags and
            // tag relations.
            saveStationDataList(wrapperList.map { it.playable })
            savePlayableTags(playableType, wrapperList)
        }
    }

    fun savePlayableTagsWrapperList(wrapperList: List<PlayableTagsWrapper>, playableType: PlayableType) {
        Log2.logger.info(
            "savePlayableTagsWrapperList with: playableType = {%s}, wrapperList = {%s}",
            playableType,
            wrapperList
        )
        TaskHelper.runInBackground {
            savePlayableTags(playableType, wrapperList)
        }
    }

    suspend fun updateStationFlag(slug: String, flag: Boolean) {
        // Goes to the podcast DAO's auto-download flag and stores the Boolean as 1 or 0.
        database.getPodcastDao().updateAutoDownloadFlag(slug, if (flag) 1 else 0)
    }

    suspend fun saveStationDataList(items: List<*>) {
        database.withTransaction {
            database.getSearchDao().saveStationData(items)
        }
    }

    fun savePlayableData(coreData: List<*>, userData: List<*>) {
        TaskHelper.runInBackground {
            database.getSearchDao().savePlayableData(coreData, userData)
        }
    }

    suspend fun saveUserData(user: User) {
        database.getUserDao().upsertUser(user)
    }

    suspend fun saveEpisodeBookmarkIndices(bookmarks: List<EpisodeBookmarkUserData>) {
        // The rank is the position in the given list. Example: [x, y, z] is stored with ranks 0,
        // 1, 2, so the caller's order becomes the stored order.
        val indexed = bookmarks.mapIndexed { index, bookmark -> bookmark.copy(favoriteRank = index) }
        database.getStationDao().upsertEpisodeBookmarks(indexed)
    }

    suspend fun saveFavoritesByType(favorites: List<FavoriteUserData>, type: PlayableType) {
        when (type) {
            PlayableType.STATION -> {
                // Every entry must be a StationFavoriteUserData here, or the cast throws
                // ClassCastException; the podcast branch has the same rule for
                // PodcastFavoriteUserData.
                val indexed = favorites.mapIndexed { index, data ->
                    (data as StationFavoriteUserData).copy(favoriteRank = index)
                }
                database.getSearchDao().upsertStationFavorites(indexed)
            }
            PlayableType.PODCAST -> {
                val indexed = favorites.mapIndexed { index, data ->
                    (data as PodcastFavoriteUserData).copy(favoriteRank = index)
                }
                database.getPodcastDao().upsertPodcastFavorites(indexed)
            }
        }
    }

    suspend fun getNewEpisodesOrAutoDownload(listKey: FlowBuilder2, autoDownloadCount: Int) {
        // Flags up to autoDownloadCount episodes of the list named by the key's hash, inside one
        // transaction.
        database.withTransaction {
            database.getStationDao().flagEpisodesOfListForAutoDownload(listKey.cacheKeyHash(), autoDownloadCount)
        }
    }

    suspend fun deleteOldRecentItems(ids: Set<String>, type: PlayableType) {
        // Despite the name, this deletes nothing itself; it stamps the ids with the current time
        // through updateListsModified.
        database.getSearchDao().updateListsModified(ids, type, System.currentTimeMillis())
    }

    suspend fun upsertEpisodeUserData(entries: List<EpisodeRecentUserDataRaw>) {
        database.getStationDao().upsertRecentUserData(entries)
    }

    suspend fun savePlayableTags(type: PlayableType, wrappers: List<PlayableTagsWrapper>) {
        // Tags of all wrappers are flattened and upserted before the relations that point to them;
        // tags shared by several wrappers are passed as many times as they occur.
        val tags = wrappers.flatMap { it.tagList }
        database.getTagDao().upsertTags(tags)
        when (type) {
            PlayableType.STATION -> {
                val relations = wrappers.getPlayableTagRelationList { playableId, tagId, orderIndex ->
                    StationTagRelation(playableId, tagId, orderIndex)
                }
                Log2.logger.debug("updateStationTagRelations with relations = %s", relations)
                database.getSearchDao().updateStationTagRelations(relations)
            }
            PlayableType.PODCAST -> {
                val relations = wrappers.getPlayableTagRelationList { playableId, tagId, orderIndex ->
                    PodcastTagRelation(playableId, tagId, orderIndex)
                }
                Log2.logger.debug("updatePodcastTagRelations with relations = %s", relations)
                database.getPodcastDao().updatePodcastTagRelations(relations)
            }
        }
    }

    suspend fun syncRecentEpisodes(
        recentItems: List<RecentItem>,
        isNewSession: Boolean,
        requestNextPageOnSuccess: Boolean
    ): List<MediaIdentifier> {
        // Items of other media types are dropped first, so the ids, the new items and the merge
        // only see episodes.
        val remoteItems = recentItems.filter { it.type == MediaType.EPISODE }
        val remoteIds = remoteItems.map { it.id }
        val rowIds = saveEpisodeCoreDataList(remoteIds)
        // skip ids whose row insert returned -1
        val identifiers = remoteIds.zip(rowIds)
            .filter { it.second != -1L }
            .map { MediaIdentifier(it.first, MediaType.EPISODE) }

        // The local rows are read before deleteRecentUserData runs further down; read afterwards,
        // the merge would see no local state.
        val localItems = database.getStationDao().observeRecentUserDataForSync().first()
        // local entries that still have to be uploaded
        val pendingLocalItems = if (isNewSession) {
            localItems
                .filter { raw -> remoteItems.none { it.id == raw.episodeId } }
                .map { it.copy(isSynced = false) }
        } else {
            database.getStationDao().observeRecentUserDataForSync().first()
                .filter { !it.isSynced }
        }
        // Remote entries with no local row are stored as synced; a null playbackProgress in any
        // remote episode item throws a NullPointerException here or in the merge below.
        val newItems = remoteItems
            .filter { item -> localItems.none { it.episodeId == item.id } }
            .map { item ->
                EpisodeRecentUserDataRaw(
                    episodeId = item.id,
                    uuid = item.uuid,
                    lastListenedAt = item.lastListenedAt,
                    playbackProgress = item.playbackProgress!!,
                    isSynced = true
                )
            }
        // the newer of local and remote state wins
        val mergedItems = localItems
            .filter { raw -> remoteItems.any { it.id == raw.episodeId } }
            .map { raw ->
                remoteItems.firstOrNull { raw.episodeId == it.id }?.let { remote ->
                    if (remote.lastListenedAt >= raw.lastListenedAt) {
                        raw.copy(
                            uuid = remote.uuid,
                            lastListenedAt = remote.lastListenedAt,
                            playbackProgress = remote.playbackProgress!!,
                            isSynced = true
                        )
                    } else {
                        raw.copy(uuid = remote.uuid, isSynced = false)
                    }
                } ?: raw
            }
        if (requestNextPageOnSuccess) {
            deleteRecentUserData(MediaType.EPISODE)
        }
        // Example: local [A at 10, B at 5] and remote [A at 12, C at 3] on a new session store A
        // (remote values), C (new) and B (unsynced).
        upsertEpisodeUserData(mergedItems + (newItems + pendingLocalItems))
        return identifiers
    }

    /**
     * Stores placeholder rows with empty title and parentId for the ids; callers zip the returned
     * values with the ids by position.
     */
    suspend fun saveEpisodeCoreDataList(ids: List<String>) =
        database.getStationDao().upsertEpisodeCoreData(
            ids.map { EpisodeCoreData(id = it, title = "", parentId = "") }
        )

    suspend fun saveStationUserDataList(entries: List<StationRecentUserDataRaw>) {
        database.getSearchDao().upsertStationRecentUserData(entries)
    }

    /**
     * Both branches return the row-insert results in the order of ids, which uploadRemoteFavorites
     * relies on when zipping.
     */
    suspend fun saveFavoritesForSync(ids: ArrayList<String>, syncType: FavoriteSyncType) = when (syncType) {
        is FavoriteSyncType.Playable -> savePlayableCoreDataList(ids, syncType.playableType)
        FavoriteSyncType.Episode -> saveEpisodeCoreDataList(ids)
    }

    suspend fun syncRecentStations(
        recentItems: List<RecentItem>,
        isNewSession: Boolean,
        requestNextPageOnSuccess: Boolean
    ): List<MediaIdentifier> {
        // Mirrors syncRecentEpisodes for stations, without playback progress, so no remote field
        // has to be non-null.
        val remoteItems = recentItems.filter { it.type == MediaType.STATION }
        val remoteIds = remoteItems.mapTo(ArrayList<String>(remoteItems.size)) { it.id }
        val rowIds = saveStationCoreDataList(remoteIds)
        // skip ids whose row insert returned -1
        val identifiers = remoteIds.zip(rowIds)
            .filter { it.second != -1L }
            .map { MediaIdentifier(it.first, MediaType.STATION) }

        // Read before the optional deletion below for the same reason as in the episode sync.
        val localItems = database.getSearchDao().observeRecentUserDataForSync().first()
        // local entries that still have to be uploaded
        val pendingLocalItems = if (isNewSession) {
            localItems
                .filter { raw -> remoteItems.none { it.id == raw.stationId } }
                .map { it.copy(isSynced = false) }
        } else {
            database.getSearchDao().observeRecentUserDataForSync().first()
                .filter { !it.isSynced }
        }
        val newItems = remoteItems
            .filter { item -> localItems.none { it.stationId == item.id } }
            .map { item ->
                StationRecentUserDataRaw(
                    stationId = item.id,
                    uuid = item.uuid,
                    lastListenedAt = item.lastListenedAt,
                    isSynced = true
                )
            }
        // the newer of local and remote state wins
        val mergedItems = localItems
            .filter { raw -> remoteItems.any { it.id == raw.stationId } }
            .map { raw ->
                remoteItems.firstOrNull { raw.stationId == it.id }?.let { remote ->
                    if (remote.lastListenedAt >= raw.lastListenedAt) {
                        raw.copy(uuid = remote.uuid, lastListenedAt = remote.lastListenedAt, isSynced = true)
                    } else {
                        raw.copy(uuid = remote.uuid, isSynced = false)
                    }
                } ?: raw
            }
        // With requestNextPageOnSuccess true, all local station recents are removed first, so only
        // the merged, new and pending rows remain.
        if (requestNextPageOnSuccess) {
            deleteRecentUserData(MediaType.STATION)
        }
        saveStationUserDataList(mergedItems + (newItems + pendingLocalItems))
        return identifiers
    }

    /**
     * Inserts one bare core row, with only the id set, into the table of the playable type.
     */
    suspend fun savePlayableCoreData(id: String, type: PlayableType) = when (type) {
        PlayableType.STATION -> database.getSearchDao().insertStationCoreData(StationCoreData(id))
        PlayableType.PODCAST -> database.getPodcastDao().insertPodcastCoreData(PodcastCoreData(id))
    }

    suspend fun deleteRecentUserData(type: MediaType) {
        when (type) {
            MediaType.STATION -> database.getSearchDao().deleteAllRecentUserData()
            MediaType.EPISODE -> database.getStationDao().deleteAllRecentUserData()
        }
    }

    suspend fun savePlayableCoreDataList(ids: ArrayList<String>, type: PlayableType) = when (type) {
        PlayableType.STATION -> saveStationCoreDataList(ids)
        // Stations go through saveStationCoreDataList; podcasts get bare PodcastCoreData rows the
        // same way, and either branch returns the DAO's result.
        PlayableType.PODCAST -> database.getPodcastDao().upsertPodcastCoreData(ids.map { PodcastCoreData(it) })
    }

    suspend fun clearSubscriptions() {
        // Removes both the stored subscriptions and their data, as two separate calls.
        database.getSubscriptionDao().deleteGoogleSubscriptions()
        database.getSubscriptionDao().deleteSubscriptionData()
    }

    suspend fun saveStationCoreDataList(ids: ArrayList<String>) =
        database.getSearchDao().upsertStationCoreData(ids.map { StationCoreData(it) })

    suspend fun deleteUserData() {
        database.getUserDao().deleteUser()
    }

    suspend fun deleteRecentItem(item: RecentItem) {
        if (item.type == MediaType.STATION) {
            database.getSearchDao().deleteRecentStation(item.id)
        } else {
            database.getStationDao().deleteRecentEpisode(item.id)
        }
    }

    suspend fun touchRecentlyPlayed(episodeId: String) {
        // Two steps: the DAO's touch of the episode, then its last-played time set to now.
        database.getStationDao().touchRecentlyPlayed(episodeId)
        database.getStationDao().updateLastPlayedTime(setOf(episodeId), Clock.System.now())
    }

    suspend fun saveStartedTimeEpisode(episodeId: String, startedTime: Instant) {
        Log2.logger.info("doSaveStartedTimeEpisode update = %s, timestamp = %s", episodeId, startedTime)
        // The recent entry gets the given start time, while the last-played time is set to the
        // current clock.
        database.getStationDao().saveRecentEpisode(episodeId, startedTime)
        database.getStationDao().updateLastPlayedTime(setOf(episodeId), Clock.System.now())
    }

    fun observeDownloadStates() =
        database.getStationDao().observeDownloadStates()

    fun observePodcastDetails() =
        database.getPodcastDao().observePodcastDetails()

    fun observeStationDetails() =
        database.getSearchDao().observeStationDetails()

    fun observeTagsByType(vararg types: TagType) =
        database.getTagDao().observeParentTagsByType(listOf(*types))

    fun observeStationsOfListByIds(listKey: FlowBuilder2) =
        database.getSearchDao().observeStationsOfList(listKey.cacheKeyHash())

    fun observeEpisodes() =
        database.getStationDao().observeEpisodes(-1)

    fun loadEpisodeListById(listKey: FlowBuilder2) =
        database.getStationDao().observeEpisodeList(listKey.cacheKeyHash())

    fun pagedEpisodesOfList(listKey: FlowBuilder2, sortBy: SortBy) =
        database.getStationDao().pagedEpisodesOfList(listKey.cacheKeyHash(), listKey.limit, sortBy)

    fun observeRecentUserDataRaw(type: MediaType) = when (type) {
        MediaType.STATION -> database.getSearchDao().observeRecentUserDataRaw()
        MediaType.EPISODE -> database.getStationDao().observeRecentUserDataRaw()
    }

    fun observePlayableLists(listKey: FlowBuilder2) =
        database.getSearchDao().observePlayableList(listKey.cacheKeyHash())

    suspend fun fetchPlayerState(): ActivePlayerItem? {
        // IllegalStateException (logged as a read before database init) and
        // SQLiteBlobTooBigException (a stored value too large to read back) both yield null, the
        // same as having no player state; any other exception reaches the caller.
        return try {
            database.getPlayableDao().fetchPlayerState()
        } catch (ex: IllegalStateException) {
            Log2.logger.error(ex, "fetchPlayerState before DB init")
            null
        } catch (ex: SQLiteBlobTooBigException) {
            Log2.logger.error(ex, "fetchPlayerState with invalid data inside it")
            null
        }
    }

    fun observePodcastsByIds(podcastIds: Collection<String>) =
        database.getPodcastDao().observePodcastsByIds(podcastIds)

    fun pagedPodcastsOfList(listKey: FlowBuilder2) =
        database.getPodcastDao().pagedPodcastsOfList(listKey.cacheKeyHash(), listKey.limit)

    /** The length of the episode the identifier names (null while unknown). */
    fun observeDuration(identifier: MediaIdentifier) =
        database.getStationDao().observeDuration(identifier.slug)

    /** Stores the station or episode as listened to at the given time (its recent entry). */
    suspend fun saveLastPlayed(identifier: MediaIdentifier, time: Instant) {
        when (identifier.type) {
            // The identifier's slug is stored as the station or episode id.
            MediaType.STATION -> database.getSearchDao().saveRecentStation(identifier.slug, time)
            MediaType.EPISODE -> database.getStationDao().saveRecentEpisode(identifier.slug, time)
        }
    }

    fun observeStationBySlug(slug: String) =
        database.getSearchDao().observeStationBySlug(slug)

    fun observeStationsByIds(stationIds: Collection<String>) =
        database.getSearchDao().observeStationsByIds(stationIds)
}
