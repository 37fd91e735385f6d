/*
 * Reads and writes stations, podcasts, the lists that hold them and per-user state such as
 * favorites, play times and subscriptions. The abstract members are single queries and writes left
 * to the implementing subclass, and the concrete methods here combine them into larger operations.
 * A playable is stored as separate parts (core, detail, user and, for podcasts, external), and
 * batch merges split mixed input by type before writing each part. List membership is kept as
 * relation rows per list, optionally with a position. Most user-state updates first insert a
 * default user row if none exists, then run the update against it.
 */
package de.calteto.android.domain.data.database.daos

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource

import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.SortBy
import de.calteto.android.domain.consts.StaticPodcastListSystemName
import de.calteto.android.domain.consts.StaticStationListSystemName
import de.calteto.android.domain.data.database.sqliteBoolean
import de.calteto.android.domain.data.database.sqliteLimit
import de.calteto.android.domain.data.entities.api.NowPlayingApiEntity
import de.calteto.android.domain.models.Playable
import de.calteto.android.domain.models.PlayableList
import de.calteto.android.domain.models.Podcast
import de.calteto.android.domain.models.PodcastCoreData
import de.calteto.android.domain.models.PodcastDetailData
import de.calteto.android.domain.models.PodcastExternalData
import de.calteto.android.domain.models.PodcastTagRelation
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.Station
import de.calteto.android.domain.models.StationCoreData
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.StationTagRelation
import de.calteto.android.domain.models.StationUserData
import de.calteto.android.domain.models.database.PlayableListRelation
import de.calteto.android.domain.models.database.PodcastListRelation
import de.calteto.android.domain.models.database.StationListRelation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

import time.TimeProvider

import timber.log.Timber

@Suppress("TooManyFunctions")
abstract class PlayableDao {
    /**
     * Dispatches on the concrete subtype; an update that is neither Station nor Podcast matches no
     * branch and writes nothing.
     */
    open suspend fun mergePlayable(update: Playable) {
        when (update) {
            is Station -> doMergeStation(update)
            is Podcast -> doMergePodcast(update)
        }
    }

    /**
     * The core is always written; a null detail or user part skips that write, so a stored row of
     * that kind is left as it was instead of being cleared.
     */
    private suspend fun doMergeStation(update: Station) {
        insertOrReplace(update.core)
        update.detail?.let { insertOrReplace(it) }
        update.user?.let { insertOrReplace(it) }
    }

    /**
     * Same as the station path, plus the podcast-only external part, which is also written only
     * when present.
     */
    private suspend fun doMergePodcast(update: Podcast) {
        insertOrReplace(update.core)
        update.detail?.let { insertOrReplace(it) }
        update.user?.let { insertOrReplace(it) }
        update.external?.let { insertOrReplace(it) }
    }

    /**
     * Batch form of mergePlayable, which writes each table once per type instead of once per item.
     */
    open suspend fun mergePlayables(playables: List<Playable>) {
        doMergePlayables(playables)
    }

    // Insert all playables and their relation to the given playable list
    open suspend fun mergePlayableList(
        playableList: PlayableList,
        playables: List<Playable>,
        clearExistingRelations: Boolean,
        isOrdered: Boolean,
        offset: Int
    ) {
        // Order: the list row is ensured first (an existing list is not overwritten), then the
        // playables are written, and only then are the relations saved.
        Timber.d("mergePlayableList with: playableList = [%s]", playableList)
        insertOrIgnore(playableList)
        doMergePlayables(playables)
        savePlayableRelations(playableList, playables, clearExistingRelations, isOrdered, offset)
    }

    /**
     * Mixed input is split into one station batch and one podcast batch; each batch method returns
     * early when its batch is empty.
     */
    private suspend fun doMergePlayables(playables: List<Playable>) {
        val stationsOnly = playables.filterIsInstance<Station>()
        doMergeStations(stationsOnly)

        val podcastsOnly = playables.filterIsInstance<Podcast>()
        doMergePodcasts(podcastsOnly)
    }

    /**
     * One batch write per part table; mapNotNull drops absent parts, so three podcasts of which
     * only one has detail data write three cores and one detail row.
     */
    private suspend fun doMergePodcasts(podcasts: List<Podcast>) {
        if (podcasts.isEmpty()) return

        insertOrReplacePodcastCores(podcasts.map { it.core })
        insertOrReplacePodcastDetails(podcasts.mapNotNull { it.detail })
        insertOrReplacePodcastUsers(podcasts.mapNotNull { it.user })
        insertOrReplacePodcastExternals(podcasts.mapNotNull { it.external })
    }

    /**
     * Same as the podcast batch without an external part.
     */
    private suspend fun doMergeStations(stations: List<Station>) {
        if (stations.isEmpty()) return

        insertOrReplaceStationCores(stations.map { it.core })
        insertOrReplaceStationDetails(stations.mapNotNull { it.detail })
        insertOrReplaceStationUsers(stations.mapNotNull { it.user })
    }

    abstract fun fetchStation(id: String): LiveData<Station?>

    abstract fun fetchStationsForListOrderFavorite(playableListId: Long, limit: Int): PagingSource<Int, Station>

    protected abstract fun fetchStationsForListOrderRecent(playableListId: Long, limit: Int): PagingSource<Int, Station>

    abstract fun fetchStationsForListOrderAlphabetical(playableListId: Long, limit: Int): PagingSource<Int, Station>

    abstract fun fetchStationsForList(playableListId: Long, limit: Int): PagingSource<Int, Station>

    /**
     * Maps a sort choice to its query; sortBy defaults to NONE and is not nullable here, unlike
     * the podcast overload, and any SortBy value not listed throws IllegalArgumentException.
     */
    fun fetchStationsForList(playableListId: Long, sortBy: SortBy = SortBy.NONE, limit: Int?): PagingSource<Int, Station> {
        // The nullable limit is converted once by sqliteLimit and passed unchanged to whichever
        // query is chosen.
        val sqliteLimit = sqliteLimit(limit)
        return when (sortBy) {
            SortBy.NONE -> fetchStationsForList(playableListId, sqliteLimit)
            SortBy.USER_ORDERED_POSITION -> fetchStationsForListOrderFavorite(playableListId, sqliteLimit)
            SortBy.STARTED_TIME_DESCENDING -> fetchStationsForListOrderRecent(playableListId, sqliteLimit)
            SortBy.ALPHABETICAL_NAME -> fetchStationsForListOrderAlphabetical(playableListId, sqliteLimit)
            else -> throw IllegalArgumentException("Unhandled order type [$sortBy] for playables")
        }
    }

    abstract fun fetchAllStationsForList(playableListId: Long): LiveData<List<Station>>

    abstract fun fetchStationsForListImmediate(playableListId: Long): List<Station>

    abstract suspend fun selectStationRelationsImmediate(listId: Long): List<StationListRelation>

    /**
     * Any type other than STATION is answered from the podcast relations.
     */
    suspend fun selectPlayableRelationsImmediate(listId: Long, type: PlayableType): List<PlayableListRelation> {
        return if (type == PlayableType.STATION) {
            selectStationRelationsImmediate(listId)
        } else {
            selectPodcastRelationsImmediate(listId)
        }
    }

    abstract suspend fun fetchStationsImmediate(ids: Set<String>): List<Station>

    abstract fun fetchStations(ids: Set<String>): LiveData<List<Station>>

    abstract fun fetchFavoriteStations(limit: Int): PagingSource<Int, Station>

    abstract fun fetchAllFavoriteStations(): LiveData<List<Station>>

    abstract fun fetchLastPlayedStations(limit: Int): LiveData<List<Station>>

    abstract fun fetchFavoriteStationIdsOrdered(): LiveData<List<String>>

    abstract suspend fun fetchStationFavoriteIdsImmediate(): List<String>

    abstract fun getStationFavoriteCount(): LiveData<Int>

    abstract suspend fun fetchStationImmediate(id: String): Station

    /**
     * Blocks the calling thread until the suspending query returns, for callers that cannot
     * suspend.
     */
    fun fetchStationImmediateBlocking(id: String): Station = runBlocking {
        fetchStationImmediate(id)
    }

    abstract fun fetchSubscriberIds(): LiveData<List<String>>

    abstract fun fetchStationsInFamily(slug: String, limit: Int): PagingSource<Int, Station>

    abstract fun fetchLastPlayedStation(): LiveData<Station?>

    abstract suspend fun fetchLastPlayedStationImmediate(): Station?

    abstract suspend fun fetchLastFavoriteStationImmediate(): Station?

    // Playable lists and relations

    abstract fun fetchPlayableList(id: Long): Flow<PlayableList?>

    abstract suspend fun fetchPlayableListsImmediate(systemName: String): List<PlayableList>

    abstract suspend fun deleteStationRelations(playableListId: Long)

    abstract suspend fun deleteStationRelation(relation: StationListRelation)

    abstract suspend fun insertOrIgnore(listEntity: PlayableList)

    abstract suspend fun savePlayableList(playableList: PlayableList)

    abstract suspend fun insertOrIgnorePodcastRelation(relation: PodcastListRelation)

    abstract suspend fun insertOrIgnorePodcastRelations(relations: List<PodcastListRelation>)

    abstract suspend fun insertOrIgnoreStationRelation(relation: StationListRelation)

    abstract suspend fun insertOrIgnoreStationRelations(relations: List<StationListRelation>)

    open suspend fun savePlayableRelations(
        playableList: PlayableList,
        playables: List<Playable>,
        clearExistingRelations: Boolean,
        isOrdered: Boolean,
        offset: Int
    ) {
        // An empty list returns before anything runs, so even with clearExistingRelations set the
        // existing relations of the list stay in place.
        if (playables.isEmpty()) {
            return
        }
        val listKey = playableList.id

        // Each type is indexed from zero within its own sublist, so for [S1, P1, S2] ordered with
        // offset 10 the positions are S1=10, S2=11 and P1=10.
        val stationsOnly = playables.filterIsInstance<Station>()
        saveStationRelations(listKey, stationsOnly, clearExistingRelations, isOrdered, offset)

        val podcastsOnly = playables.filterIsInstance<Podcast>()
        savePodcastRelations(listKey, podcastsOnly, clearExistingRelations, isOrdered, offset)
    }

    /**
     * Builds the relation rows, then optionally deletes the list's station relations before
     * inserting; without clearing, a station already related keeps its old row because the insert
     * ignores it.
     */
    private suspend fun saveStationRelations(
        playableListId: Long,
        stations: List<Station>,
        clearExistingRelations: Boolean,
        isOrdered: Boolean,
        offset: Int
    ) {
        // Ordered relations store their position, shifted by the given offset
        val relation = stations.mapIndexed { index, item ->
            StationListRelation(
                playableListId,
                item.id,
                if (isOrdered) index + offset else null
            )
        }

        // Deletion runs even when this sublist is empty, so clearing with a podcast-only input
        // also removes the list's station relations.
        if (clearExistingRelations) {
            deleteStationRelations(playableListId)
        }

        insertOrIgnoreStationRelations(relation)
    }

    /**
     * Mirrors saveStationRelations for podcast relations, with the same clearing and ordering
     * rules.
     */
    private suspend fun savePodcastRelations(
        playableListId: Long,
        podcasts: List<Podcast>,
        clearExistingRelations: Boolean,
        isOrdered: Boolean,
        offset: Int
    ) {
        // Ordered relations store their position, shifted by the given offset
        val relation = podcasts.mapIndexed { index, item ->
            PodcastListRelation(
                playableListId,
                item.id,
                if (isOrdered) index + offset else null
            )
        }

        if (clearExistingRelations) {
            deletePodcastRelations(playableListId)
        }

        insertOrIgnorePodcastRelations(relation)
    }

    // PODCASTS -------------------------------------------------------------------------------

    abstract fun fetchPodcast(id: String): LiveData<Podcast?>

    abstract fun fetchPodcasts(ids: Set<String>): LiveData<List<Podcast>>

    abstract suspend fun fetchPodcastImmediate(id: String): Podcast?

    abstract suspend fun fetchLastFavoritePodcastImmediate(): Podcast?

    abstract fun fetchPodcastsForListOrderFavorite(playableListId: Long, limit: Int): PagingSource<Int, Podcast>

    protected abstract fun fetchPodcastsForListOrderRecent(playableListId: Long, limit: Int): PagingSource<Int, Podcast>

    abstract fun fetchPodcastsForListOrderAlphabetical(playableListId: Long, limit: Int): PagingSource<Int, Podcast>

    abstract fun fetchPodcastsForList(playableListId: Long, limit: Int): PagingSource<Int, Podcast>

    /**
     * Unlike the station overload, sortBy may be null and is then treated like NONE.
     */
    fun fetchPodcastsForList(playableListId: Long, sortBy: SortBy?, limit: Int?): PagingSource<Int, Podcast> {
        val sqliteLimit = sqliteLimit(limit)
        return when (sortBy) {
            null, SortBy.NONE -> fetchPodcastsForList(playableListId, sqliteLimit)
            SortBy.USER_ORDERED_POSITION -> fetchPodcastsForListOrderFavorite(playableListId, sqliteLimit)
            SortBy.STARTED_TIME_DESCENDING -> fetchPodcastsForListOrderRecent(playableListId, sqliteLimit)
            SortBy.ALPHABETICAL_NAME -> fetchPodcastsForListOrderAlphabetical(playableListId, sqliteLimit)
            else -> throw IllegalArgumentException("Unhandled order type [$sortBy] for playables")
        }
    }

    abstract fun fetchAllPodcastsForList(playableListId: Long): LiveData<List<Podcast>>

    abstract fun fetchPodcastsForListImmediate(playableListId: Long): List<Podcast>

    abstract suspend fun selectPodcastRelationsImmediate(listId: Long): List<PodcastListRelation>

    abstract fun fetchPodcastsInFamily(slug: String, limit: Int): PagingSource<Int, Podcast>

    abstract fun fetchFavoritePodcasts(limit: Int): PagingSource<Int, Podcast>

    abstract fun fetchFavoritePodcastIdsOrdered(): LiveData<List<String>>

    abstract suspend fun fetchPodcastFavoriteIdsImmediate(): List<String>

    abstract fun fetchAllFavoritePodcasts(): LiveData<List<Podcast>>

    abstract fun getPodcastFavoriteCount(): LiveData<Int>

    abstract fun fetchLastPlayedPodcasts(limit: Int): LiveData<List<Podcast>>

    abstract fun fetchAllAutoDownloadStates(): LiveData<List<String>>

    abstract suspend fun deletePodcastRelations(playableListId: Long)

    abstract suspend fun deletePodcastRelation(relation: PodcastListRelation)

    abstract suspend fun insertOrReplaceStationCores(stations: List<StationCoreData>)

    abstract suspend fun insertOrReplaceStationUsers(stations: List<StationUserData>)

    abstract suspend fun insertOrReplaceStationDetails(stations: List<StationDetailData>)

    abstract suspend fun insertOrReplacePodcastCores(podcasts: List<PodcastCoreData>)

    abstract suspend fun insertOrReplacePodcastUsers(podcasts: List<PodcastUserData>)

    abstract suspend fun insertOrReplacePodcastDetails(podcasts: List<PodcastDetailData>)

    abstract suspend fun insertOrReplacePodcastExternals(podcasts: List<PodcastExternalData>)

    // COMMON DATA -------------------------------------------------------------------------------

    abstract suspend fun clearPlayableLists()

    abstract suspend fun getPlayableListCount(): Int

    abstract suspend fun updateListModified(playableListId: Long, modifiedTime: Long)

    abstract suspend fun updateListsModified(playableListIds: List<Long>, modifiedTime: Long)

    protected abstract suspend fun doUpdateDetailSeenStation(id: String)

    /**
     * The ignore-insert creates a default user row only if none exists, so the following update
     * always has a row to change and existing user data is kept.
     */
    open suspend fun updateDetailSeenStation(id: String) {
        insertOrIgnore(StationUserData(id))
        doUpdateDetailSeenStation(id)
    }

    protected abstract suspend fun updateFavoriteStation(id: String, isFavorite: Int, favoriteRank: Int)

    protected abstract suspend fun updateFavoriteStationList(listId: Long, date: Long)

    protected abstract suspend fun updateFavoritePodcast(id: String, isFavorite: Int, favoriteRank: Int)

    protected abstract suspend fun updateFavoritePodcastList(listId: Long, date: Long)

    /**
     * Ensures the favorites list of the given type exists, writes the favorite flag and rank on
     * the playable's user row, then stamps the list with the current time; any type other than
     * STATION takes the podcast branch.
     */
    open suspend fun updateFavoritePlayable(identifier: PlayableIdentifier, isFavorite: Boolean, favoriteRank: Int) {
        val favList = makeFavoriteListData(identifier.type)
        insertOrIgnore(favList)

        if (identifier.type == PlayableType.STATION) {
            insertOrIgnore(StationUserData(identifier.slug))
            // The Boolean is converted to an integer by sqliteBoolean before it is stored.
            updateFavoriteStation(identifier.slug, sqliteBoolean(isFavorite), favoriteRank)
            updateFavoriteStationList(favList.id, TimeProvider.currentTime())
        }
        else {
            insertOrIgnore(PodcastUserData(identifier.slug))
            updateFavoritePodcast(identifier.slug, sqliteBoolean(isFavorite), favoriteRank)
            updateFavoritePodcastList(favList.id, TimeProvider.currentTime())
        }
    }

    protected abstract suspend fun doUpdateStartedTimeStation(id: String, updatedTime: Long)

    /**
     * Same ensure-then-update pattern as the other user-state setters.
     */
    suspend fun updateStartedTimeStation(id: String, updatedTime: Long) {
        insertOrIgnore(StationUserData(id))
        doUpdateStartedTimeStation(id, updatedTime)
    }

    protected abstract suspend fun doUpdateStationNowPlaying(id: String, nowPlaying: String)

    /**
     * After the now-playing value is stored, every list containing this station gets the current
     * time as its modified time.
     */
    open suspend fun updateStationNowPlaying(id: String, nowPlaying: String) {
        insertOrIgnore(StationUserData(id))
        doUpdateStationNowPlaying(id, nowPlaying)

        // Update all lists which contain the station
        updateListsModifiedByPlayables(setOf(id), PlayableType.STATION, TimeProvider.currentTime())
    }

    open suspend fun updateStationNowPlaying(nowPlayingEntities: List<NowPlayingApiEntity>) {
        // Entries with a null or empty station ID or title are dropped, which is what lets the !!
        // assertions below hold.
        val validEntries = nowPlayingEntities.filter { !it.stationId.isNullOrEmpty() && !it.title.isNullOrEmpty() }
        // Each entry is written and stamped separately, each with its own read of the current
        // time.
        validEntries.forEach { entry ->
            insertOrIgnore(StationUserData(entry.stationId!!))
            doUpdateStationNowPlaying(entry.stationId, entry.title!!)

            // Update all lists which contain the station
            updateListsModifiedByPlayables(setOf(entry.stationId), PlayableType.STATION, TimeProvider.currentTime())
        }
    }

    abstract suspend fun updateListsModifiedByStations(playableIds: Set<String>, modifiedTime: Long)

    abstract suspend fun updateListsModifiedByPodcasts(playableIds: Set<String>, modifiedTime: Long)

    /**
     * Any type other than STATION updates the lists holding podcasts.
     */
    suspend fun updateListsModifiedByPlayables(playableIds: Set<String>, type: PlayableType, modifiedTime: Long) {
        if (type == PlayableType.STATION) {
            updateListsModifiedByStations(playableIds, modifiedTime)
        } else {
            updateListsModifiedByPodcasts(playableIds, modifiedTime)
        }
    }

    abstract fun updateStationId(oldId: String, newId: String): Int

    abstract fun updatePodcastId(oldId: String, newId: String): Int

    // Moves the stored playable from its original ID to the updated one, then merges the update
    open suspend fun mergeAliasPlayable(originalId: String, update: Playable) {
        // A blank original ID, or one equal to the new ID, is logged and skipped with nothing
        // written.
        if (originalId.isBlank() || originalId == update.id) {
            Timber.e("mergeAliasPlayable with invalid ID {%s}", originalId)
            return
        }

        // The rename returns the number of changed rows; any update that is not a Station goes to
        // the podcast table.
        val updatedRows = if (update is Station) {
            updateStationId(originalId, update.id)
        } else {
            updatePodcastId(originalId, update.id)
        }

        // The update is merged only when exactly one row was renamed; zero (original not stored)
        // or more means the update itself is not written either.
        if (updatedRows == 1) {
            mergePlayable(update)
        }
    }

    protected abstract suspend fun doUpdateStartedTimePodcast(id: String, updatedTime: Long)

    suspend fun updateStartedTimePodcast(id: String, updatedTime: Long) {
        insertOrIgnore(PodcastUserData(id))
        doUpdateStartedTimePodcast(id, updatedTime)
    }

    protected abstract suspend fun doUpdatePodcastAutoDownload(itemId: String, shouldAutoDownload: Int)

    /**
     * The auto-download value is passed through as an Int, unlike the subscription setter, which
     * converts a Boolean.
     */
    open suspend fun updatePodcastAutoDownload(itemId: String, shouldAutoDownload: Int) {
        insertOrIgnore(PodcastUserData(itemId))
        doUpdatePodcastAutoDownload(itemId, shouldAutoDownload)
    }

    protected abstract suspend fun doUpdatePodcastSubscribed(itemId: String, isSubscribed: Int)

    open suspend fun updatePodcastSubscribed(itemId: String, isSubscribed: Boolean) {
        insertOrIgnore(PodcastUserData(itemId))
        doUpdatePodcastSubscribed(itemId, sqliteBoolean(isSubscribed))
    }

    /**
     * Each entry goes through the single-item setter, so each ID gets its own user-row insert and
     * update.
     */
    open suspend fun updatePodcastsSubscribed(subscribeValues: Map<String, Boolean>) {
        subscribeValues.forEach { (id, isSubscribed) ->
            updatePodcastSubscribed(id, isSubscribed)
        }
    }

    abstract suspend fun insertOrIgnore(data: StationUserData)

    abstract suspend fun insertOrIgnore(data: StationCoreData)

    abstract suspend fun insertOrIgnore(data: PodcastUserData)

    abstract suspend fun insertOrIgnore(data: PodcastCoreData)

    abstract suspend fun insertOrReplace(data: StationUserData)

    abstract suspend fun insertOrReplace(data: StationCoreData)

    abstract suspend fun insertOrReplace(data: StationDetailData)

    abstract suspend fun insertOrReplace(data: PodcastUserData)

    abstract suspend fun insertOrReplace(data: PodcastDetailData)

    abstract suspend fun insertOrReplace(data: PodcastCoreData)

    abstract suspend fun insertOrReplace(data: PodcastExternalData)

    /**
     * Any type other than STATION counts podcast favorites.
     */
    suspend fun fetchNumberOfFavorites(type: PlayableType): Int = if (type == PlayableType.STATION) {
        fetchNumberOfFavoriteStations()
    } else {
        fetchNumberOfFavoritePodcasts()
    }

    abstract suspend fun fetchNumberOfFavoriteStations(): Int
    abstract suspend fun fetchNumberOfFavoritePodcasts(): Int

    suspend fun fetchPlayablesImmediate(type: PlayableType): List<Playable> {
        return if (type == PlayableType.STATION) fetchStationsImmediate() else fetchPodcastsImmediate()
    }

    abstract suspend fun fetchStationsImmediate(): List<Station>
    abstract suspend fun fetchPodcastsImmediate(): List<Podcast>

    abstract suspend fun fetchPodcastsImmediate(ids: Set<String>): List<Podcast>

    abstract suspend fun getStationCountInList(listKey: Long): Int
    abstract suspend fun getPodcastCountInList(listKey: Long): Int

    abstract suspend fun insertOrReplaceStationTagRelation(listEntity: PlayableList)

    abstract suspend fun insertOrReplaceStationTagRelations(updates: List<StationTagRelation>)

    abstract suspend fun deleteStationTagRelations(stationIdList: Set<String>)

    abstract suspend fun insertOrReplacePodcastTagRelations(updates: List<PodcastTagRelation>)

    abstract suspend fun deletePodcastTagRelations(podcastIdList: Set<String>)

    /**
     * Replaces the tag relations of every podcast named in updates: IDs are deduplicated, all
     * their existing relations are deleted, then the new ones are inserted. Podcasts absent from
     * updates keep their tags, and reversing the two steps would delete the rows just written.
     */
    suspend fun updatePodcastTagRelations(updates: List<PodcastTagRelation>) {
        val podcastIdList = updates.map { it.id }.toSet()

        deletePodcastTagRelations(podcastIdList)
        insertOrReplacePodcastTagRelations(updates)
    }

    /**
     * Same delete-then-insert replacement as for podcasts.
     */
    suspend fun updateStationTagRelations(updates: List<StationTagRelation>) {
        val stationIdList = updates.map { it.id }.toSet()

        deleteStationTagRelations(stationIdList)
        insertOrReplaceStationTagRelations(updates)
    }

    private fun makeFavoriteListData(type: PlayableType): PlayableList {

        val name = if (type == PlayableType.STATION)
            StaticStationListSystemName.STATIONS_MY_FAVOURITES.getIdentifier()
            else
            StaticPodcastListSystemName.PODCASTS_MY_FAVOURITES.getIdentifier()

        // The list ID is the String hashCode of the system name widened to Long (it can be
        // negative), so every call for the same type yields the same ID and insertOrIgnore finds
        // the existing favorites list.
        return PlayableList(name.hashCode().toLong(), name)
    }
}
