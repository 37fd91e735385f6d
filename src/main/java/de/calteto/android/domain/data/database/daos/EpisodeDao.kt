/*
 * Stores and queries podcast episodes through Room, split across core, external and per-user rows
 * plus list memberships. Writes go through open @Transaction methods. Some sanitize and merge
 * whole episodes. Others first create an empty EpisodeUserData row with insert-or-ignore and then
 * run a targeted UPDATE, because an UPDATE alone changes nothing when the row is missing. Reads
 * come back as Flow, LiveData or paging DataSource.Factory for observers, or as suspend Immediate
 * calls for one-off lookups. Episode lists are held as relation rows carrying an ordinal, which
 * list queries sort by unless publish date is requested.
 */
package de.calteto.android.domain.data.database.daos

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.calteto.android.domain.consts.SortBy
import de.calteto.android.domain.data.database.sqliteBoolean
import de.calteto.android.domain.data.database.sqliteLimit
import de.calteto.android.domain.data.packets.RepoData
import de.calteto.android.domain.models.Episode
import de.calteto.android.domain.models.EpisodeCoreData
import de.calteto.android.domain.models.EpisodeExternalData
import de.calteto.android.domain.models.EpisodeList
import de.calteto.android.domain.models.EpisodeUserData
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.database.EpisodeListRelation
import de.calteto.android.domain.models.views.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.jsoup.Jsoup
import org.jsoup.parser.Parser
import org.jsoup.safety.Safelist
import timber.log.Timber

@Dao
abstract class EpisodeDao {

    /**
     * IGNORE keeps an existing row untouched, so this only seeds a default user row for an episode
     * that has none.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertOrIgnore(episodeUserData: EpisodeUserData)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertOrIgnoreCores(cores: List<EpisodeCoreData>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertOrIgnoreExternals(cores: List<EpisodeExternalData>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertOrIgnoreUsers(cores: List<EpisodeUserData>)

    /**
     * List form of the seeding insert; ids that already have a row are skipped one by one, while
     * the rest are still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertOrIgnore(episodeUserData: List<EpisodeUserData>)

    /**
     * Public so callers can seed a podcast's user row; saveSpeedByEpisode uses it before updating
     * the speed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertOrIgnore(data: PodcastUserData)

    /**
     * REPLACE deletes a conflicting row and inserts the new one, so every column of the stored row
     * takes the incoming values, nulls included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertOrReplace(episode: EpisodeCoreData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertOrReplaceCores(cores: List<EpisodeCoreData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertOrReplaceExternals(cores: List<EpisodeExternalData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertOrReplaceUsers(cores: List<EpisodeUserData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertOrReplace(episode: EpisodeExternalData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertOrReplace(episode: EpisodeUserData)

    /**
     * Each relation links a list id to an episode id at an ordinal, which the list queries sort
     * by.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertOrReplaceRelations(relations: List<EpisodeListRelation>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertOrReplace(episodeList: EpisodeList)

    @Transaction
    open suspend fun mergeEpisode(update: Episode) {
        // Core data is always written, sanitized; user and external rows are written only when the
        // episode carries them, so an update without user data leaves the stored user row as it
        // was.
        insertOrReplace(update.sanitize())
        update.user?.let { insertOrReplace(it) }
        update.external?.let { insertOrReplace(it) }
    }

    @Transaction
    open suspend fun mergeEpisodeList(
        episodeList: EpisodeList,
        episodes: List<Episode>,
        clearExisting: Boolean,
        offset: Int
    ) {
        Timber.d("mergeEpisodeList with: episodeList = {%s}, episodes = %s", episodeList, episodes)

        // The list row, its episodes and then the relations are written in this order inside one
        // transaction, so the whole page is stored or none of it is.
        insertOrReplace(episodeList)
        mergeEpisodes(episodes)
        saveEpisodeRelations(episodeList, episodes, clearExisting, offset)
    }

    // Each episode's ordinal in the list is its position shifted by the page offset
    private suspend fun saveEpisodeRelations(
        episodeList: EpisodeList,
        episodes: List<Episode>,
        clearExisting: Boolean,
        offset: Int
    ) {
        val id = episodeList.id
        // Example: a page with offset 20 and three episodes yields ordinals 20, 21 and 22 under
        // the list id.
        val relations = episodes.mapIndexed { index, episode ->
            EpisodeListRelation(id, episode.id, index + offset)
        }
        // Clearing drops every relation of the list, including ones from earlier pages, before the
        // new page is written; without it the new rows are added beside the old ones.
        if (clearExisting) {
            deleteEpisodeRelations(id)
        }
        insertOrReplaceRelations(relations)
    }

    @Transaction
    open suspend fun mergeEpisodes(updates: List<Episode>) {
        // Batch form of mergeEpisode: all cores first, then only the non-null user and external
        // parts, each as one list insert.
        insertOrReplaceCores(updates.map { it.sanitize() })
        insertOrReplaceUsers(updates.mapNotNull { it.user })
        insertOrReplaceExternals(updates.mapNotNull { it.external })
    }

    @Transaction
    open suspend fun mergeEpisodesIgnoring(updates: List<Episode>) {
        // Same split as mergeEpisodes but with IGNORE, so episodes already stored keep their core,
        // user and external rows and only new ones are added.
        insertOrIgnoreCores(updates.map { it.sanitize() })
        insertOrIgnoreUsers(updates.mapNotNull { it.user })
        insertOrIgnoreExternals(updates.mapNotNull { it.external })
    }

    private fun Episode.sanitize() : EpisodeCoreData {
        // Returns a copy of the core with title and description cleaned; the Episode passed in is
        // not changed.
        return this.core.copy(
                title = sanitizeTitle(this.core.title),
                description = sanitizeDescription(this.core.description)
        )
    }

    private fun sanitizeDescription(description: String?) : String? {
        if (description == null) {
            return null
        }

        // Safelist.basic keeps simple formatting tags and drops the rest; jsoup escapes entities
        // in its output, so the next line turns them back into characters.
        var desc = Jsoup.clean(description, Safelist.basic())
        desc = Parser.unescapeEntities(desc, true)
        // Cap at 32000 characters: 31997 kept plus three dots gives exactly 32000.
        if (desc.length > 32000) {
            desc = desc.substring(0, 32000 - 3) + "..."
        }

        return desc
    }

    private fun sanitizeTitle(title: String) : String {
        // Safelist.none strips every tag and keeps only text, so a title of <b>A &amp; B</b>
        // becomes A &amp; B here and A & B after unescaping.
        var clean = Jsoup.clean(title, Safelist.none())
        clean = Parser.unescapeEntities(clean, true)
        // Titles are capped the same way at 16000: 15997 characters plus the dots.
        if (clean.length > 16000) {
            clean = clean.substring(0, 16000 - 3) + "..."
        }

        return clean
    }

    @Transaction
    open suspend fun saveEpisodeDone(id: String, isDone: Int, timestamp: Long) {
        // Seeding first gives the UPDATE below a row to change; an existing row keeps all its
        // other fields.
        insertOrIgnore(EpisodeUserData(id))
        doSaveEpisodeDone(id, isDone, timestamp)
    }

    /**
     * isDone is written as the Int given, and lastPlayedTime takes the same timestamp.
     */
    @Query("UPDATE EpisodeUserData SET isDone = :isDone, lastPlayedTime = :timestamp WHERE episodeId = :id")
    protected abstract suspend fun doSaveEpisodeDone(id: String, isDone: Int, timestamp: Long)

    @Transaction
    open suspend fun updateDownloadRequested(episodeId: String, download: Boolean) {
        // Delegates to the list form, whose transaction nests inside this one.
        updateDownloadRequested(listOf(episodeId), download)
    }

    @Transaction
    open suspend fun updateDownloadRequested(episodeIds: List<String>, download: Boolean) {
        insertOrIgnore(episodeIds.map { EpisodeUserData(it) })
        // true stamps the current time through setDownloadRequested; false resets the download
        // flags and progress for every given id.
        if (download) {
            setDownloadRequested(episodeIds, System.currentTimeMillis())
        }
        else {
            setDownloadUnrequested(episodeIds)
        }
    }

    @Query("UPDATE EpisodeUserData SET isDownloaded = 1, isDownloadRequested = 0, downloadProgress = 0, downloadFinished = :downloadStartedTime WHERE episodeId IN (:episodeIds) AND isDownloadRequested != 0")
    abstract suspend fun setDownloadRequested(episodeIds: List<String>, downloadStartedTime: Long)

    @Query("UPDATE EpisodeUserData SET isDownloaded = 0, isDownloadRequested = 0, downloadProgress = 0 WHERE episodeId IN (:episodeIds)")
    abstract suspend fun setDownloadUnrequested(episodeIds: List<String>)

    /**
     * The Flow re-emits whenever the EpisodeList table changes and emits null while no list has
     * this id.
     */
    @Query("SELECT * FROM EpisodeList WHERE id = :id")
    abstract fun fetchEpisodeList(id: Long): Flow<EpisodeList?>

    /**
     * Updates only an existing LocalPodcastUser row; if none matches, nothing changes.
     */
    @Query("UPDATE LocalPodcastUser SET episodeSpeed = :speed WHERE podcastId = :parentId")
    protected abstract suspend fun saveSpeedToPodcast(parentId: String, speed: Float)

    /**
     * Applies the speed to every episode of the podcast that already has a user row; no rows are
     * created here.
     */
    @Query("UPDATE EpisodeUserData SET episodeSpeed = :speed WHERE episodeId IN (SELECT id FROM Episode WHERE parentId = :parentId)")
    protected abstract suspend fun saveSpeedToEpisodes(parentId: String, speed: Float)

    @Transaction
    open suspend fun saveSpeedByEpisode(episodeId: String, speed: Float) {
        // An episode id with no Episode row returns early, so no speed is stored anywhere.
        val parentId = fetchParentIdImmediate(episodeId) ?: return

        // Only the podcast row and this episode's user row are seeded, so this episode is sure to
        // get the speed while its siblings get it only if their user rows already exist.
        insertOrIgnore(PodcastUserData(parentId))
        saveSpeedToPodcast(parentId, speed)
        insertOrIgnore(EpisodeUserData(episodeId))
        saveSpeedToEpisodes(parentId, speed)
    }

    /**
     * The parameter is nullable, but = never matches NULL in SQL, so a null id yields null.
     */
    @Query("SELECT parentId FROM Episode WHERE id = :episodeId")
    abstract suspend fun fetchParentIdImmediate(episodeId: String?): String?

    @Query("SELECT EpisodeUserData.episodeId FROM EpisodeUserData INNER JOIN Episode ON EpisodeUserData.episodeId = Episode.id WHERE Episode.publishDate < :cutOffDate AND EpisodeUserData.isDownloaded = 1")
    abstract suspend fun selectOutdatedImmediate(cutOffDate: Long): List<String>

    @Transaction
    open suspend fun setDownloadVisibility(episodeIds: List<String>, visible: Int) {
        // Seeds user rows for every id, then sets downloadVisible to the given Int on each.
        val users = episodeIds.map { EpisodeUserData(it) }
        insertOrIgnore(users)
        doSetDownloadVisibility(episodeIds, visible)
    }

    @Query("UPDATE Episode SET duration = :duration WHERE id = :episodeId")
    protected abstract suspend fun doUpdateEpisodeDuration(episodeId: String, duration: Int)

    @Transaction
    open suspend fun updateEpisodeDuration(episodeId: String, duration: Int) {
        // Stores the duration, then writes the current time into updatedAt of the same Episode
        // row.
        doUpdateEpisodeDuration(episodeId, duration)
        updateListsModifiedByEpisodes(setOf(episodeId), System.currentTimeMillis())

    }

    @Query("UPDATE EpisodeUserData SET downloadProgress =:progress WHERE episodeId IS :episodeId")
    protected abstract suspend fun doUpdateDownloadProgress(episodeId: String, progress: Int)

    @Transaction
    open suspend fun updateDownloadProgress(episodeId: String, progress: Int) {
        // Without the seeding insert, the first progress report for an episode with no user row
        // would be lost.
        insertOrIgnore(EpisodeUserData(episodeId))
        doUpdateDownloadProgress(episodeId, progress)
    }

    @Query("UPDATE EpisodeUserData SET downloadVisible =:visible WHERE episodeId IN (:episodeIds)")
    protected abstract suspend fun doSetDownloadVisibility(episodeIds: List<String>, visible: Int)

    @Query("UPDATE EpisodeUserData SET episodeDetailsSeen = 1 WHERE episodeId IS :episodeId")
    protected abstract suspend fun doUpdateDetailSeen(episodeId: String)

    /**
     * Writes the timestamp into updatedAt of each listed Episode row; ids with no row are ignored.
     */
    @Query("UPDATE Episode SET updatedAt = :modifiedTime WHERE id IN (:episodeIds)")
    abstract suspend fun updateListsModifiedByEpisodes(episodeIds: Set<String>, modifiedTime: Long)

    @Transaction
    open suspend fun updateDetailSeen(episodeId: String) {
        insertOrIgnore(EpisodeUserData(episodeId))
        doUpdateDetailSeen(episodeId)
    }

    /**
     * Returns null when the episode has no user row, distinct from a stored position.
     */
    @Query("SELECT lastPlayedPosition FROM EpisodeUserData WHERE episodeId IS :id")
    abstract suspend fun selectEpisodeProgressImmediate(id: String) : Long?

    @Query("UPDATE EpisodeUserData SET lastPlayedPosition =:progress WHERE episodeId IS :episodeId")
    protected abstract suspend fun doUpdateEpisodeProgress(episodeId: String, progress: Long)

    /**
     * Returns null when no Episode row has this id.
     */
    @Query("SELECT * FROM Episode WHERE id = :id")
    abstract suspend fun fetchEpisodeImmediate(id: String) : Episode?

    fun fetchEpisodeImmediateBlocking(id: String) : Episode? {
        // runBlocking holds the calling thread until the suspend query returns, for callers
        // outside coroutines.
        return runBlocking { fetchEpisodeImmediate(id) }
    }

    @Transaction
    open suspend fun updateEpisodeProgress(episodeId: String, progress: Long) {
        insertOrIgnore(EpisodeUserData(episodeId))
        doUpdateEpisodeProgress(episodeId, progress)
    }

    /**
     * IS lets a null episodeId match a row whose id is NULL, where = would match nothing.
     */
    @Query("UPDATE Episode SET estimatedSize =:estimatedSize WHERE id IS :episodeId")
    abstract suspend fun updateEpisodeSize(episodeId: String?, estimatedSize: Long)

    /**
     * Emits null while no row matches and re-emits on changes to the Episode table.
     */
    @Query("SELECT * FROM Episode WHERE id IS :episodeId")
    abstract fun fetchEpisode(episodeId: String?): LiveData<Episode?>

    /**
     * The INNER JOIN drops episodes without a user row; the subquery picks the newest publishDate
     * among the podcast's episodes.
     */
    @Query("SELECT * FROM Episode INNER JOIN EpisodeUserData ON Episode.id = EpisodeUserData.episodeId WHERE Episode.publishDate IS (SELECT MAX(publishDate) FROM Episode WHERE parentId IS :podcastId)")
    abstract fun fetchLatestEpisodeFromPodcast(podcastId: String): LiveData<Episode?>

    /**
     * LIMIT caps how many episodes this paged source can ever page through.
     */
    @Query("SELECT * FROM Episode WHERE id IN (SELECT episodeId FROM EpisodeUserData WHERE downloadVisible = 1 ORDER BY downloadFinished ASC) LIMIT :limit")
    abstract fun fetchDownloadEpisodes(limit: Int): DataSource.Factory<Int, Episode>

    /**
     * Counts only episodes that are both downloaded and visible, re-emitting on changes to either
     * joined table.
     */
    @Query("SELECT count(*) FROM EpisodeUserData INNER JOIN Episode ON EpisodeUserData.episodeId = Episode.id WHERE EpisodeUserData.isDownloaded = 1 AND EpisodeUserData.downloadVisible = 1")
    abstract fun getDownloadCount() : LiveData<Int>

    /**
     * Neither suspend nor observable, so it runs on the calling thread; it counts the relation
     * rows of the list.
     */
    @Query("SELECT count(*) FROM EpisodeList INNER JOIN EpisodeListRelation ON EpisodeListRelation.episodeListId = EpisodeList.id WHERE EpisodeList.id IS :listKey")
    abstract fun getEpisodeCountInList(listKey: Long): Int

    /**
     * Lists keep their stored order through the ordinal; episodes without a user row are left out
     * by the join.
     */
    @Query("SELECT * FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id INNER JOIN EpisodeListRelation ON EpisodeListRelation.episodeId = Episode.id WHERE EpisodeListRelation.episodeListId IS :listKey ORDER BY EpisodeListRelation.ordinal ASC LIMIT :limit")
    abstract fun fetchEpisodesForList(listKey: Long, limit: Int): DataSource.Factory<Int, Episode>

    /**
     * Same query as fetchEpisodesForList, delivered as one LiveData list instead of pages.
     */
    @Query("SELECT * FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id INNER JOIN EpisodeListRelation ON EpisodeListRelation.episodeId = Episode.id WHERE EpisodeListRelation.episodeListId IS :listKey ORDER BY EpisodeListRelation.ordinal ASC LIMIT :limit")
    abstract fun fetchAllEpisodesForList(listKey: Long, limit: Int): LiveData<List<Episode>>

    fun fetchAllEpisodesForList(repoData: RepoData<*>): LiveData<List<Episode>> {
        // Derives the list key and limit from the request data so callers need not compute them.
        return fetchAllEpisodesForList(repoData.uniqueNumericKey(), sqliteLimit(repoData.limit))
    }

    /**
     * Same list, newest publish date first instead of ordinal order.
     */
    @Query("SELECT * FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id INNER JOIN EpisodeListRelation ON EpisodeListRelation.episodeId = Episode.id WHERE EpisodeListRelation.episodeListId IS :listKey ORDER BY Episode.publishDate DESC LIMIT :limit")
    abstract fun fetchEpisodesForListByDate(listKey: Long, limit: Int): DataSource.Factory<Int, Episode>

    fun fetchEpisodesByListKey(repoData: RepoData<*>, sort: SortBy? = null): DataSource.Factory<Int, Episode> {
        val sqliteLimit = sqliteLimit(repoData.limit)
        // Only SortBy.PUBLISH_DATE switches the order; null and every other value fall back to the
        // stored ordinal.
        if (sort == SortBy.PUBLISH_DATE) {
            return fetchEpisodesForListByDate(repoData.uniqueNumericKey(), sqliteLimit)
        }
        return fetchEpisodesForList(repoData.uniqueNumericKey(), sqliteLimit)
    }

    /**
     * Feed of subscribed podcasts: each episode is joined to its podcast's LocalPodcastUser row
     * and kept when subscribed = 1, newest first.
     */
    @Query("SELECT * FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id INNER JOIN LocalPodcastUser ON Episode.parentId = LocalPodcastUser.podcastId WHERE LocalPodcastUser.subscribed = 1 ORDER BY Episode.publishDate DESC LIMIT :limit")
    abstract fun fetchEpisodesOfFavoritePodcasts(limit: Int): DataSource.Factory<Int, Episode>

    @Query("SELECT Episode.*\n" +
            "FROM Episode INNER JOIN EpisodeUserData\n" +
            "ON Episode.id = EpisodeUserData.episodeId\n" +
            "WHERE Episode.parentId IN (:parentIds)\n" +
            "OR Episode.id IN (SELECT episodeId FROM EpisodeUserData WHERE targetId IN (:playlistIds))\n" +
            "ORDER BY publishDate DESC\n" +
            "LIMIT :limit")
    /**
     * An episode qualifies if its podcast is in parentIds or its user row has a targetId in
     * playlistIds; an empty list matches nothing for its branch.
     */
    abstract fun fetchUnionEpisodesOfParents(parentIds: List<String>, playlistIds: List<Int>, limit: Int): DataSource.Factory<Int, Episode>

    /**
     * The newest lastPlayedTime wins; LIMIT 1 yields a single episode, or null when no user rows
     * exist.
     */
    @Query("SELECT Episode.*, EpisodeUserData.lastPlayedTime FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id ORDER BY EpisodeUserData.lastPlayedTime DESC LIMIT 1")
    abstract fun fetchLastPlayedEpisode(): LiveData<Episode?>

    @Query("SELECT Episode.*, EpisodeUserData.lastPlayedTime FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id ORDER BY EpisodeUserData.lastPlayedTime DESC LIMIT :limit")
    abstract fun fetchLastPlayedEpisodes(limit: Int): LiveData<List<Episode>?>

    /**
     * Not suspend; it is called from saveEpisodeRelations inside the mergeEpisodeList transaction.
     */
    @Query("DELETE FROM EpisodeListRelation WHERE episodeListId = :episodeListId")
    protected abstract fun deleteEpisodeRelations(episodeListId: Long)

    /**
     * Visible downloads only, oldest finished download first.
     */
    @Query("SELECT * FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id WHERE EpisodeUserData.isDownloaded = 1 AND EpisodeUserData.downloadVisible = 1 ORDER BY EpisodeUserData.downloadFinished ASC LIMIT :limit")
    abstract fun fetchAllDownloadEpisodes(limit: Int): LiveData<List<Episode>>

    @Query("SELECT Episode.*, EpisodeUserData.lastPlayedTime FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id WHERE EpisodeUserData.isEpisodeDownloaded = 1 ORDER BY EpisodeUserData.downloadFinished ASC")
    abstract fun fetchAllDownloadStates(): LiveData<List<DownloadState>>

    /**
     * One-off snapshot of target and id for each downloaded episode.
     */
    @Query("SELECT Episode.target, Episode.id FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id WHERE EpisodeUserData.isEpisodeDownloaded = 1")
    abstract suspend fun fetchAllDownloadStatesImmediate(): List<DownloadState>

    /**
     * An episode is in the playlist when lastPlayedPosition is positive, isDone is 0 and listOrder
     * is 0 or more; the playlist queries below repeat these three conditions so they agree.
     */
    @Query("SELECT * FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id WHERE lastPlayedPosition > 0 AND isDone = 0 AND listOrder > -1 ORDER BY listOrder ASC")
    abstract fun fetchEpisodePlaylist(): DataSource.Factory<Int, Episode>

    /**
     * Returns the target column, not the episode id, in playlist order.
     */
    @Query("SELECT target FROM EpisodeUserData WHERE lastPlayedPosition > 0 AND isDone = 0 AND listOrder > -1 ORDER BY listOrder ASC")
    abstract suspend fun fetchEpisodePlaylistIdsImmediate(): List<String>

    @Query("SELECT count(*) FROM EpisodeUserData WHERE lastPlayedPosition > 0 AND isDone = 0 AND listOrder > -1")
    abstract fun getEpisodesInPlaylistCount(): LiveData<Int>

    @Query("SELECT * FROM Episode INNER JOIN EpisodeUserData ON EpisodeUserData.episodeId = Episode.id WHERE lastPlayedPosition > 0 AND isDone = 0 AND listOrder > -1 ORDER BY listOrder ASC")
    abstract fun fetchAllInEpisodePlaylist(): LiveData<List<Episode>>

    /**
     * The isInPlaylist flag is stored in lastPlayedPosition, which the playlist queries test for >
     * 0; isDone is reset so the episode can qualify again.
     */
    @Query("UPDATE EpisodeUserData SET lastPlayedPosition = :isInPlaylist, isDone = 0, listOrder = :position WHERE episodeId = :id")
    protected abstract suspend fun doUpdatePlaylistEpisode(id: String, isInPlaylist: Int, position: Int)

    @Query("UPDATE EpisodeUserData SET listOrder = :position WHERE episodeId = :id")
    protected abstract suspend fun doUpdatePlaylistEpisodePosition(id: String, position: Int)

    @Query("UPDATE EpisodeUserData SET lastPlayedTime =:timestamp WHERE episodeId IS :episodeId")
    protected abstract suspend fun doUpdateEpisodeStarted(episodeId: String, timestamp: Long)

    @Transaction
    open suspend fun updatePlaylistEpisode(id: String, isInPlaylist: Boolean, position: Int) {
        insertOrIgnore(EpisodeUserData(id))
        // sqliteBoolean turns the flag into the Int the query takes.
        doUpdatePlaylistEpisode(id, sqliteBoolean(isInPlaylist), position)
    }

    @Transaction
    open suspend fun updatePlaylistEpisodePosition(id: String, position: Int) {
        insertOrIgnore(EpisodeUserData(id))
        // Changes only listOrder, leaving the playlist flag and done state as they are.
        doUpdatePlaylistEpisodePosition(id, position)
    }

    @Transaction
    open suspend fun updateEpisodeStarted(episodeId: String, timestamp: Long) {
        insertOrIgnore(EpisodeUserData(episodeId))
        doUpdateEpisodeStarted(episodeId, timestamp)
    }

    // The map's iteration order becomes each episode's playlist position
    @Transaction
    open suspend fun saveEpisodePlaylistValues(playlistValues: Map<String, Boolean>) {
        // Example: entries a to true then b to false give a listOrder 0 and b listOrder 1; each
        // row is seeded before its update, all in one transaction.
        playlistValues.entries.forEachIndexed { index, entry ->
            insertOrIgnore(EpisodeUserData(entry.key))
            doUpdatePlaylistEpisode(entry.key, sqliteBoolean(entry.value), index)
        }
    }

    /**
     * Reads the speeds of all episodes sharing this episode's podcast; a single-value LiveData
     * delivers the first row only, and no ORDER BY picks which.
     */
    @Query("SELECT episodeSpeed FROM EpisodeUserData WHERE episodeId IN (SELECT id FROM Episode WHERE parentId IN (SELECT parentId FROM Episode WHERE id = :episodeId))")
    abstract fun selectSpeedByEpisode(episodeId: String): LiveData<Float?>

}
