/*
 * Reads and writes the episode tables of the Room database through hand-written SQL: the core rows
 * and the user, external, bookmark, recent and list-membership rows that go with them. Every read
 * of whole episodes goes through readEpisodes. It steps the core query once to collect ids, fills
 * one ArrayMap per related table through the populate loaders, then steps again to build each
 * Episode. Flows and paging sources wrap that same path and re-run when a table in EPISODE_TABLES
 * changes. Several writes first insert-or-ignore a recent or user row and then update it, so the
 * update has a row to change.
 */
package unnamed

import androidx.collection.ArrayMap
import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.base.consts.SortBy
import de.calteto.android.base.models.DownloadState
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeBookmarkUserData
import de.calteto.android.base.models.EpisodeCoreData
import de.calteto.android.base.models.EpisodeExternalData
import de.calteto.android.base.models.EpisodeList
import de.calteto.android.base.models.EpisodeRecentUserData
import de.calteto.android.base.models.EpisodeRecentUserDataRaw
import de.calteto.android.base.models.EpisodeUserData
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant

/**
 * Episodes as the app shows them: EpisodeCoreData with its user, external, bookmark and recent
 * rows, read by list, as recents or all; and the episode rows the sync writes. The relation
 * loaders were moved here from EpisodeRepository2 (the episode DAO fragment). Times are stored as
 * epoch milliseconds, durations as milliseconds.
 */
class EpisodeDao(private val __db: RoomDatabase) {

    /**
     * Adds core rows without touching stored ones: a row whose id is already there is skipped, so
     * upsertEpisodeCoreData cannot overwrite what saveEpisodeData wrote.
     */
    private val __insertIgnoreAdapterOfEpisodeCoreData = object : EntityInsertAdapter<EpisodeCoreData>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `EpisodeCoreData` (`id`,`title`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`parentTitle`,`description`,`parentId`,`publishDate`,`duration`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Shares bindEpisodeCoreData with the replace adapter, so both queries must keep the same
        // 17-column order.
        override fun bind(statement: SQLiteStatement, entity: EpisodeCoreData) = bindEpisodeCoreData(statement, entity)
    }

    /**
     * A bookmark that conflicts with a stored one replaces it whole, rank and time included,
     * rather than adding a second row.
     */
    private val __upsertAdapterOfEpisodeBookmarkUserData = object : EntityInsertAdapter<EpisodeBookmarkUserData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeBookmarkUserData` (`favoriteId`,`favoriteRank`,`favoriteTime`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeBookmarkUserData) {
            statement.bindText(1, entity.favoriteId)
            statement.bindLong(2, entity.favoriteRank.toLong())
            // favoriteTime is stored as epoch milliseconds; populateBookmarkData and the bookmark
            // readers turn it back with Instant.fromEpochMilliseconds.
            statement.bindLong(3, entity.favoriteTime.toEpochMilliseconds())
        }
    }

    /**
     * Writes raw recent rows whole: a replaced row takes isSynced and isMarkedForDeletion from the
     * entry, not from what the local updates stored.
     */
    private val __upsertAdapterOfEpisodeRecentUserDataRaw = object : EntityInsertAdapter<EpisodeRecentUserDataRaw>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeRecentUserDataRaw` (`episodeId`,`uuid`,`lastListenedAt`,`playbackProgress`,`playbackDone`,`playbackDoneTime`,`isSynced`,`isMarkedForDeletion`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeRecentUserDataRaw) {
            statement.bindText(1, entity.episodeId)
            // A null uuid is bound as SQL NULL.
            bindNullable(statement, 2, entity.uuid)
            statement.bindLong(3, entity.lastListenedAt.toEpochMilliseconds())
            // Progress is stored in whole milliseconds; a fraction is dropped, e.g. 1.9 ms becomes
            // 1.
            statement.bindLong(4, entity.playbackProgress.inWholeMilliseconds)
            statement.bindLong(5, if (entity.playbackDone) 1L else 0L)
            val doneTime = entity.playbackDoneTime
            // A null done time stays SQL NULL, which the `playbackDoneTime < ?` test of
            // deleteExpiredDownloads never matches.
            if (doneTime == null) statement.bindNull(6) else statement.bindLong(6, doneTime.toEpochMilliseconds())
            statement.bindLong(7, if (entity.isSynced) 1L else 0L)
            statement.bindLong(8, if (entity.isMarkedForDeletion) 1L else 0L)
        }
    }

    /**
     * Adds a core row for each episode not stored yet; the result holds each row id, -1 where the
     * episode was already there.
     */
    suspend fun upsertEpisodeCoreData(episodes: List<EpisodeCoreData>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            __insertIgnoreAdapterOfEpisodeCoreData.insertAndReturnIdsArray(_connection, episodes).toList()
        }

    /**
     * The whole batch runs in one write transaction; a conflicting bookmark is replaced, as the
     * adapter does.
     */
    suspend fun upsertEpisodeBookmarks(bookmarks: List<EpisodeBookmarkUserData>) = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfEpisodeBookmarkUserData.insert(_connection, bookmarks)
    }

    /**
     * Each entry replaces the stored row it conflicts with, sync flags included.
     */
    suspend fun upsertRecentUserData(entries: List<EpisodeRecentUserDataRaw>) = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfEpisodeRecentUserDataRaw.insert(_connection, entries)
    }

    /**
     * Removes every raw recent row at once, synced or not, so nothing stays marked for the sync to
     * send.
     */
    suspend fun deleteAllRecentUserData() = execute("DELETE FROM EpisodeRecentUserDataRaw") {}

    /** Hides the recent entry and leaves the row for the sync, which sends the deletion. */
    suspend fun deleteRecentEpisode(episodeId: String) =
        execute("UPDATE EpisodeRecentUserDataRaw SET isMarkedForDeletion = 1, isSynced = 0 WHERE episodeId = ?") {
            it.bindText(1, episodeId)
        }

    /**
     * Makes sure the episode has a recent row (at the given time, no progress yet) so the
     * timestamp updates have a row to change.
     */
    suspend fun touchRecentlyPlayed(episodeId: String) = saveRecentEpisode(episodeId, Instant.fromEpochMilliseconds(0))

    /** Stores the episode as listened to at the given time, keeping a later stored time. */
    suspend fun saveRecentEpisode(episodeId: String, listenedAt: Instant) {
        // An existing row is left as it is here, and the forward-only update below then decides
        // whether its time moves; a new row starts at listenedAt with progress 0.
        execute("INSERT OR IGNORE INTO EpisodeRecentUserDataRaw (episodeId, lastListenedAt, playbackProgress) VALUES (?, ?, 0)") {
            it.bindText(1, episodeId)
            it.bindLong(2, listenedAt.toEpochMilliseconds())
        }
        // For a new row the update changes nothing, since its time already equals listenedAt; e.g.
        // a stored 5000 with listenedAt 7000 moves to 7000, while listenedAt 3000 leaves 5000.
        updateLastPlayedTime(setOf(episodeId), listenedAt)
    }

    /**
     * Marks the episode as played to the end (with the time it happened) or not (timestamp null),
     * and unsynced. The recent row is created first when the episode has none.
     */
    suspend fun setEpisodeFlag(episodeId: String, enabled: Boolean, timestamp: Long?) {
        // A new row gets the flag time as its lastListenedAt, or the current time when the flag is
        // cleared (timestamp null).
        execute("INSERT OR IGNORE INTO EpisodeRecentUserDataRaw (episodeId, lastListenedAt, playbackProgress) VALUES (?, ?, 0)") {
            it.bindText(1, episodeId)
            it.bindLong(2, timestamp ?: System.currentTimeMillis())
        }
        // Runs whatever the stored state is, so clearing the flag also sets playbackDoneTime to
        // NULL; both changes are marked unsynced for the sync to send.
        execute("UPDATE EpisodeRecentUserDataRaw SET playbackDone = ?, playbackDoneTime = ?, isSynced = 0 WHERE episodeId = ?") {
            it.bindLong(1, if (enabled) 1L else 0L)
            if (timestamp == null) it.bindNull(2) else it.bindLong(2, timestamp)
            it.bindText(3, episodeId)
        }
    }

    /**
     * Flags new episodes of the given auto-download podcasts (all favorite auto-download podcasts
     * when none are given) for download: per podcast only the newest autoDownloadCount episodes
     * are looked at, and of those the ones never played to the end and never requested are
     * requested now. Returns the flagged ids.
     */
    suspend fun flagEpisodesOfPodcastsForAutoDownload(podcastIds: Collection<String>, autoDownloadCount: Int): List<String> {
        // A podcast counts only when it is a favourite and has a user row with isAutoDownload set;
        // an empty podcastIds leaves out the IN clause, so every such podcast is taken.
        val sql = buildString {
            append("SELECT e.* FROM EpisodeCoreData e INNER JOIN PodcastCoreData p ON p.id = e.parentId JOIN PodcastFavoriteUserData fu ON (p.id = fu.favoriteId) JOIN PodcastUserData u ON (p.id = u.podcastId) WHERE ")
            if (podcastIds.isNotEmpty()) {
                append("p.id IN (")
                // One `?` per id, e.g. two ids give `p.id IN (?,?) AND `; the bind loop below
                // fills them from index 1 in the same order.
                appendPlaceholders(this, podcastIds.size)
                append(") AND ")
            }
            // Newest first across all podcasts; newUnrequested relies on this order when it keeps
            // the first entries of each podcast.
            append("u.isAutoDownload ORDER BY e.publishDate DESC")
        }
        // Read-only but inside a transaction, so the core query and the four relation lookups in
        // readEpisodes see one state of the tables.
        val episodes = performSuspending(__db, true, true) { _connection ->
            val _stmt = _connection.prepare(sql)
            try {
                var _argIndex = 1
                for (id in podcastIds) {
                    _stmt.bindText(_argIndex, id)
                    _argIndex++
                }
                readEpisodes(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }
        // Flagging runs only after the read transaction has ended, in a write transaction of its
        // own.
        return requestDownloads(newUnrequested(episodes, autoDownloadCount))
    }

    /**
     * Flags the new episodes of an episode list for download, picking per podcast as
     * flagEpisodesOfPodcastsForAutoDownload does. Returns the flagged ids.
     */
    suspend fun flagEpisodesOfListForAutoDownload(listId: Long, autoDownloadCount: Int): List<String> {
        // Uses the list query sorted by publish date, so each podcast's episodes come newest
        // first, as newUnrequested needs.
        val episodes = performSuspending(__db, true, true) { _connection ->
            val _stmt = _connection.prepare(episodesOfList(de.calteto.android.base.consts.SortBy.PUBLISH_DATE))
            try {
                _stmt.bindLong(1, listId)
                // LIMIT -1 means no limit in SQLite, so every member of the list is read.
                _stmt.bindLong(2, -1)
                readEpisodes(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }
        // autoDownloadCount must not be negative, because take throws on a negative count; e.g. a
        // count of 3 where two of the newest three were played to the end leaves one candidate,
        // and older episodes are never looked at.
        return requestDownloads(newUnrequested(episodes, autoDownloadCount))
    }

    /**
     * Per podcast the first limit episodes (newest first), of those the ones never played to the
     * end and without a download request; e.g. limit 2 with the newest already played yields at
     * most one.
     */
    private fun newUnrequested(episodes: List<Episode>, limit: Int): List<String> =
        episodes.groupBy { it.core.parentId }.values.flatMap { ofPodcast ->
            ofPodcast.take(limit).filter { it.recent?.playbackDoneTime == null && it.user?.downloadRequested == null }
        }.map { it.id }.distinct()

    /**
     * Requests the download of the episodes now: user rows are created where missing, then
     * marked requested and visible with the request time, and their playbackDone is cleared.
     */
    private suspend fun requestDownloads(ids: List<String>): List<String> {
        // Logged before the empty check, so an empty run is logged too.
        Log2.logger.debug("flagEpisodesForAutoDownload will flag: %s", ids)
        // With no ids, no transaction is opened and nothing is written.
        if (ids.isEmpty()) return ids
        // One timestamp for the whole batch, so every episode flagged together gets the same
        // downloadStartedTime.
        val now = System.currentTimeMillis()
        // The inserts and both updates run in one write transaction, so a failure leaves no
        // episode half flagged.
        performSuspending(__db, false, true) { _connection ->
            val insert = _connection.prepare("INSERT OR IGNORE INTO EpisodeUserData (episodeId, speed) VALUES (?, 1.0)")
            try {
                for (id in ids) {
                    insert.bindText(1, id)
                    // step runs the insert, and reset lets the one prepared statement run again
                    // with the next id bound.
                    insert.step()
                    insert.reset()
                }
            } finally {
                insert.close()
            }
            // now is bound first, ahead of the ids, to fill the `?` of downloadStartedTime.
            runIn(_connection, "UPDATE EpisodeUserData SET downloadRequested = 1, downloadVisible = 1, downloadStartedTime = ? WHERE episodeId IN (", ids, now)
            // Clears the played-to-end flag so the episode counts as unplayed again;
            // playbackDoneTime is left as it is.
            runIn(_connection, "UPDATE EpisodeRecentUserDataRaw SET playbackDone = 0 WHERE episodeId IN (", ids, null)
        }
        return ids
    }

    /** Runs prefix + one placeholder per id + ")", binding first (when given) before the ids. */
    private fun runIn(connection: SQLiteConnection, prefix: String, ids: List<String>, first: Long?) {
        // Example: the prefix `... IN (` with ids [a, b] gives `... IN (?,?)`.
        val _stmt = connection.prepare(buildString {
            append(prefix)
            appendPlaceholders(this, ids.size)
            append(")")
        })
        try {
            var _argIndex = 1
            // With first set, it takes index 1 and the ids take 2 and up; e.g. first 900 with ids
            // [a, b] binds 1=900, 2=a and 3=b.
            if (first != null) {
                _stmt.bindLong(_argIndex, first)
                _argIndex++
            }
            for (id in ids) {
                _stmt.bindText(_argIndex, id)
                _argIndex++
            }
            // One step runs the UPDATE over all listed ids.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /** Moves lastListenedAt forward (never back) for the given episodes and marks them unsynced. */
    suspend fun updateLastPlayedTime(episodeIds: Set<String>, time: Instant) {
        // Each id gets its own statement and its own write transaction through execute.
        for (episodeId in episodeIds) {
            // The time is bound twice, as the new value and for the comparison; e.g. a stored 1000
            // with time 1200 becomes 1200, while time 900 changes nothing and leaves isSynced as
            // it was.
            execute("UPDATE EpisodeRecentUserDataRaw SET lastListenedAt = ?, isSynced = 0 WHERE episodeId = ? AND (lastListenedAt IS NULL OR lastListenedAt < ?)") {
                it.bindLong(1, time.toEpochMilliseconds())
                it.bindText(2, episodeId)
                it.bindLong(3, time.toEpochMilliseconds())
            }
        }
    }

    /**
     * Re-emits whenever EpisodeBookmarkUserData changes, in favoriteRank order, the same order
     * PLAYLIST_EPISODES uses.
     */
    fun observeEpisodeBookmarksForSync(): Flow<List<EpisodeBookmarkUserData>> =
        createFlow(__db, false, arrayOf("EpisodeBookmarkUserData")) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM EpisodeBookmarkUserData ORDER BY favoriteRank")
            try {
                val result = ArrayList<EpisodeBookmarkUserData>()
                // Column indexes are looked up by name for each row.
                while (_stmt.step()) {
                    result.add(
                        EpisodeBookmarkUserData(
                            _stmt.getText(getColumnIndex(_stmt, "favoriteId")),
                            _stmt.getLong(getColumnIndex(_stmt, "favoriteRank")).toInt(),
                            Instant.fromEpochMilliseconds(_stmt.getLong(getColumnIndex(_stmt, "favoriteTime")))
                        )
                    )
                }
                result
            } finally {
                _stmt.close()
            }
        }

    /** All raw recent rows, synced or not, marked for deletion or not. */
    fun observeRecentUserDataRaw(): Flow<List<EpisodeRecentUserDataRaw>> =
        createFlow(__db, false, arrayOf("EpisodeRecentUserDataRaw")) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM EpisodeRecentUserDataRaw")
            try {
                val result = ArrayList<EpisodeRecentUserDataRaw>()
                while (_stmt.step()) {
                    // The nullable columns are checked with isNull, so a NULL uuid or done time
                    // stays null instead of turning into a value.
                    val doneTimeIndex = getColumnIndex(_stmt, "playbackDoneTime")
                    val uuidIndex = getColumnIndex(_stmt, "uuid")
                    result.add(
                        EpisodeRecentUserDataRaw(
                            _stmt.getText(getColumnIndex(_stmt, "episodeId")),
                            if (_stmt.isNull(uuidIndex)) null else _stmt.getText(uuidIndex),
                            Instant.fromEpochMilliseconds(_stmt.getLong(getColumnIndex(_stmt, "lastListenedAt"))),
                            _stmt.getLong(getColumnIndex(_stmt, "playbackProgress")).milliseconds,
                            _stmt.getLong(getColumnIndex(_stmt, "playbackDone")) != 0L,
                            if (_stmt.isNull(doneTimeIndex)) null else Instant.fromEpochMilliseconds(_stmt.getLong(doneTimeIndex)),
                            _stmt.getLong(getColumnIndex(_stmt, "isSynced")) != 0L,
                            _stmt.getLong(getColumnIndex(_stmt, "isMarkedForDeletion")) != 0L
                        )
                    )
                }
                result
            } finally {
                _stmt.close()
            }
        }

    /** The rows the sync compares with the server's list (the caller picks the unsynced ones). */
    fun observeRecentUserDataForSync(): Flow<List<EpisodeRecentUserDataRaw>> = observeRecentUserDataRaw()

    /** The recent entry of one episode, null when it has none (or it is marked for deletion). */
    fun observeRecentUserDataBySlug(episodeId: String): Flow<EpisodeRecentUserData?> =
        createFlow(__db, false, arrayOf("EpisodeRecentUserDataRaw")) { _connection ->
            val map = ArrayMap<String, EpisodeRecentUserData?>()
            // The map is seeded with this one id, so populateRecentUserData queries only this
            // episode; the entry stays null when EpisodeRecentUserData has no row for it.
            map[episodeId] = null
            // The flow watches EpisodeRecentUserDataRaw, so each local update of the episode's raw
            // row re-runs this lookup.
            populateRecentUserData(_connection, map)
            map[episodeId]
        }

    /** The download state of every episode that has user data (the DownloadState view). */
    fun observeDownloadStates(): Flow<List<DownloadState>> =
        createFlow(__db, false, arrayOf("DownloadState")) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM DownloadState")
            try {
                // Column indexes are looked up once, before the loop, because every row has the
                // same columns.
                val episodeIdIndex = getColumnIndex(_stmt, "episodeId")
                val requestedIndex = getColumnIndex(_stmt, "downloadRequested")
                val doneIndex = getColumnIndex(_stmt, "downloadDone")
                val progressIndex = getColumnIndex(_stmt, "downloadProgress")
                val titleIndex = getColumnIndex(_stmt, "episodeTitle")
                val urlIndex = getColumnIndex(_stmt, "url")
                val result = ArrayList<DownloadState>()
                while (_stmt.step()) {
                    // Booleans are stored as integers; SQL NULL stays null rather than false.
                    result.add(
                        DownloadState(
                            _stmt.getText(episodeIdIndex),
                            if (_stmt.isNull(requestedIndex)) null else _stmt.getLong(requestedIndex) != 0L,
                            if (_stmt.isNull(doneIndex)) null else _stmt.getLong(doneIndex) != 0L,
                            if (_stmt.isNull(progressIndex)) null else _stmt.getLong(progressIndex).toInt(),
                            _stmt.getText(titleIndex),
                            if (_stmt.isNull(urlIndex)) null else _stmt.getText(urlIndex)
                        )
                    )
                }
                result
            } finally {
                _stmt.close()
            }
        }

    /** All stored episodes; a negative limit gives all of them. */
    fun observeEpisodes(limit: Int): Flow<List<Episode>> = observeEpisodes("SELECT * FROM EpisodeCoreData LIMIT ?") {
        // The query has no ORDER BY, so e.g. limit 20 gives 20 rows in whatever order SQLite
        // returns them.
        it.bindLong(1, limit.toLong())
    }

    /** Recently played episodes, latest first; a null or negative limit gives all of them. */
    fun observeRecentEpisodes(limit: Int?): Flow<List<Episode>> = observeEpisodes(RECENT_EPISODES) {
        // A null limit becomes -1, which the query's LIMIT treats as no limit.
        it.bindLong(1, (limit ?: -1).toLong())
    }

    /**
     * The paging source pages the already limited query, so limit caps the total; e.g. limit 50
     * with a page size of 20 gives pages of 20, 20 and 10.
     */
    fun pagedRecentEpisodes(limit: Int?): PagingSource<Int, Episode> =
        pagedEpisodes(RoomRawQuery(RECENT_EPISODES) { it.bindLong(1, (limit ?: -1).toLong()) })

    /** The episodes of an episode list, by list position or newest first; limit caps the list when given. */
    /** The episodes of the playlist (their bookmarks), in the playlist's order. */
    fun pagedPlaylistEpisodes(): PagingSource<Int, Episode> = pagedEpisodes(RoomRawQuery(PLAYLIST_EPISODES))

    /** The episodes whose download was asked for, latest first. */
    fun pagedDownloadedEpisodes(): PagingSource<Int, Episode> = pagedEpisodes(RoomRawQuery(DOWNLOADED_EPISODES))

    /**
     * Parameter 1 is the list id and parameter 2 the limit, as episodesOfList expects; a null
     * limit binds -1 for the whole list, and any change to an EPISODE_TABLES table,
     * EpisodeListRelation included, re-runs the query.
     */
    fun observeEpisodesOfList(listId: Long, limit: Int?, sortBy: SortBy): Flow<List<Episode>> =
        observeEpisodes(episodesOfList(sortBy)) {
            it.bindLong(1, listId)
            it.bindLong(2, (limit ?: -1).toLong())
        }

    /**
     * Same query and bindings as observeEpisodesOfList, served page by page.
     */
    fun pagedEpisodesOfList(listId: Long, limit: Int?, sortBy: SortBy): PagingSource<Int, Episode> =
        pagedEpisodes(RoomRawQuery(episodesOfList(sortBy)) {
            it.bindLong(1, listId)
            it.bindLong(2, (limit ?: -1).toLong())
        })

    /** The episodes of the user's favorite podcasts, newest first, paged; a negative limit gives all. */
    fun pagedFavoriteEpisodes(limit: Int): PagingSource<Int, Episode> {
        // Parameter 1 is the query's own limit; the paging source adds its LIMIT and OFFSET on top
        // of the whole query.
        val _rawQuery = RoomRawQuery(FAVORITE_EPISODES) { it.bindLong(1, limit.toLong()) }
        // PodcastFavoriteUserData is watched besides the episode tables, because favouriting or
        // unfavouriting a podcast changes which episodes this query returns.
        return object : LimitOffsetPagingSource<Episode>(_rawQuery, __db, *EPISODE_TABLES, "PodcastFavoriteUserData") {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Episode> =
                performSuspending(__db, true, false) { _connection ->
                    val _stmt = _connection.prepare(limitOffsetQuery.sql)
                    // The page's binding function binds the query's own limit and the page's limit
                    // and offset before the rows are read.
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        readEpisodes(_connection, _stmt)
                    } finally {
                        _stmt.close()
                    }
                }
        }
    }

    /** The stored episode with this id, or null. */
    suspend fun findEpisode(episodeId: String): Episode? = performSuspending(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM EpisodeCoreData WHERE id = ?")
        try {
            _stmt.bindText(1, episodeId)
            // Only the first episode is kept; when none is found the result is null.
            readEpisodes(_connection, _stmt).firstOrNull()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Blocking read (a Room LiveData's query thread) of the episodes a query over EpisodeCoreData
     * selects, binding the ids to its placeholders in order (e.g. `WHERE id IN (?,?)`).
     */
    fun findEpisodes(sql: String, ids: Collection<*>): List<Episode> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare(sql)
        try {
            var _argIndex = 1
            // Each id is bound as text through toString, so an id that is not a string is compared
            // in its string form.
            for (id in ids) {
                _stmt.bindText(_argIndex, id.toString())
                _argIndex++
            }
            readEpisodes(_connection, _stmt)
        } finally {
            _stmt.close()
        }
    }

    /**
     * The download service's answer for one episode: its file is complete (progress 100, shown as
     * downloaded) or gone (not done, no progress).
     */
    suspend fun updateDownloadDone(episodeId: String, done: Boolean) {
        // done=true binds 1, 100 and 1, and done=false binds 0, 0 and 0, so the three columns
        // change together; when the episode has no user row, nothing changes.
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE EpisodeUserData SET downloadDone = ?, downloadProgress = ?, downloadVisible = ? WHERE episodeId = ?")
            try {
                _stmt.bindLong(1, if (done) 1L else 0L)
                _stmt.bindLong(2, if (done) 100L else 0L)
                _stmt.bindLong(3, if (done) 1L else 0L)
                _stmt.bindText(4, episodeId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Requests the download of the episodes (as requestDownloads) or cancels it: the request,
     * progress and visibility are cleared together, and playbackDone is cleared for the same ids.
     */
    suspend fun updateDownloadRequest(ids: List<String>, download: Boolean) {
        // An empty list returns before any transaction is opened.
        if (ids.isEmpty()) return
        if (download) {
            // A request goes through requestDownloads, so it also creates missing user rows and
            // sets downloadStartedTime.
            requestDownloads(ids)
            return
        }
        // Cancelling changes only existing user rows, so an episode without one is left without
        // one; downloadDone is not touched.
        performSuspending(__db, false, true) { _connection ->
            runIn(_connection, "UPDATE EpisodeUserData SET downloadRequested = 0, downloadProgress = 0, downloadVisible = 0 WHERE episodeId IN (", ids, null)
            // Both updates run in the same write transaction.
            runIn(_connection, "UPDATE EpisodeRecentUserDataRaw SET playbackDone = 0 WHERE episodeId IN (", ids, null)
        }
    }

    /**
     * Cancels the downloads of the episodes whose download is done and that were played to their
     * end before [before] (epoch ms): their request, progress and visibility are cleared, and the
     * download monitor then removes the files it no longer wants.
     */
    suspend fun deleteExpiredDownloads(before: Long) {
        // The select and the update run in separate transactions, the first one read-only.
        val ids = performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT u.episodeId FROM EpisodeUserData u INNER JOIN EpisodeRecentUserDataRaw r ON (u.episodeId = r.episodeId) WHERE u.downloadDone = 1 AND r.playbackDone = 1 AND r.playbackDoneTime < ?")
            try {
                _stmt.bindLong(1, before)
                val result = ArrayList<String>()
                // Column 0 is the one selected column, u.episodeId.
                while (_stmt.step()) result.add(_stmt.getText(0))
                result
            } finally {
                _stmt.close()
            }
        }
        Log2.logger.debug("deleteExpiredDownloads will remove: %s", ids)
        // When nothing has expired, no write transaction is opened.
        if (ids.isEmpty()) return
        // Resets the same columns as a cancelled updateDownloadRequest but leaves playbackDone
        // alone, so the episodes still count as played.
        performSuspending(__db, false, true) { _connection ->
            runIn(_connection, "UPDATE EpisodeUserData SET downloadRequested = 0, downloadProgress = 0, downloadVisible = 0 WHERE episodeId IN (", ids, null)
        }
    }

    /** Removes all episode bookmarks. */
    suspend fun deleteAllEpisodeBookmarks() = execute("DELETE FROM EpisodeBookmarkUserData") {}

    /** Removes the episode's bookmark. */
    suspend fun deleteEpisodeBookmark(episodeId: String) =
        execute("DELETE FROM EpisodeBookmarkUserData WHERE favoriteId = ?") { it.bindText(1, episodeId) }

    /** The database the blocking finders below read; PlayerRepository builds its Room flows on it. */
    val db: RoomDatabase
        get() = __db

    /** All bookmarked episodes, in bookmark order (blocking: runs on a Room flow's query thread). */
    fun findBookmarkUserData(): List<EpisodeBookmarkUserData> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM EpisodeBookmarkUserData ORDER BY favoriteRank")
        try {
            val result = ArrayList<EpisodeBookmarkUserData>()
            while (_stmt.step()) {
                // Read the same way as observeEpisodeBookmarksForSync, but once and blocking
                // rather than as a flow.
                result.add(
                    EpisodeBookmarkUserData(
                        _stmt.getText(getColumnIndex(_stmt, "favoriteId")),
                        _stmt.getLong(getColumnIndex(_stmt, "favoriteRank")).toInt(),
                        Instant.fromEpochMilliseconds(_stmt.getLong(getColumnIndex(_stmt, "favoriteTime")))
                    )
                )
            }
            result
        } finally {
            _stmt.close()
        }
    }

    /**
     * How far the episode was listened to: its stored position as a share of its length (0..1),
     * null while it has no recent row or no known length (blocking).
     */
    fun findUserData(episodeId: String): EpisodeProgress? = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare(
            "SELECT r.playbackProgress, c.duration FROM EpisodeRecentUserDataRaw r LEFT JOIN EpisodeCoreData c ON (c.id = r.episodeId) WHERE r.episodeId = ?"
        )
        try {
            _stmt.bindText(1, episodeId)
            // Without a recent row it returns null at once; the finally block still closes the
            // statement.
            if (!_stmt.step()) return@performBlocking null
            val position = _stmt.getLong(0)
            // The LEFT JOIN keeps the recent row when the episode has no core row, and its NULL
            // duration counts as 0.
            val duration = if (_stmt.isNull(1)) 0L else _stmt.getLong(1)
            // Example: position 30000 of 120000 ms gives 0.25, position 150000 gives 1.25 clamped
            // to 1, and duration 0 gives a null share.
            EpisodeProgress(episodeId, if (duration > 0L) (position.toFloat() / duration).coerceIn(0f, 1f) else null)
        } finally {
            _stmt.close()
        }
    }

    /** The stored playback position of the episode, null when it has no recent row (blocking). */
    fun findCoreData(episodeId: String): Duration? = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT playbackProgress FROM EpisodeRecentUserDataRaw WHERE episodeId = ?")
        try {
            _stmt.bindText(1, episodeId)
            // The stored whole milliseconds become a Duration, e.g. 90000 becomes 90 seconds.
            if (_stmt.step()) _stmt.getLong(0).milliseconds else null
        } finally {
            _stmt.close()
        }
    }

    /** Stores the playback position of the episode (its recent row is made when missing) as unsynced. */
    suspend fun updatePosition(episodeId: String, position: Duration) {
        // A missing recent row is created at the current time; an existing row keeps its
        // lastListenedAt, since the update below leaves that column alone.
        execute("INSERT OR IGNORE INTO EpisodeRecentUserDataRaw (episodeId, lastListenedAt, playbackProgress) VALUES (?, ?, 0)") {
            it.bindText(1, episodeId)
            it.bindLong(2, System.currentTimeMillis())
        }
        // The position is written even when it is below the stored one, so a seek backward is
        // kept.
        execute("UPDATE EpisodeRecentUserDataRaw SET playbackProgress = ?, isSynced = 0 WHERE episodeId = ?") {
            it.bindLong(1, position.inWholeMilliseconds)
            it.bindText(2, episodeId)
        }
    }

    /** The length of the episode, null while unknown. */
    fun observeDuration(episodeId: String): Flow<Duration?> =
        createFlow(__db, false, arrayOf("EpisodeCoreData")) { _connection ->
            val _stmt = _connection.prepare("SELECT duration FROM EpisodeCoreData WHERE id = ?")
            try {
                _stmt.bindText(1, episodeId)
                // An unknown episode and a NULL duration both give null.
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).milliseconds else null
            } finally {
                _stmt.close()
            }
        }

    /**
     * Re-emits when EpisodeList changes, and gives null while no list with this id is stored.
     */
    fun observeEpisodeList(listId: Long): Flow<EpisodeList?> =
        createFlow(__db, false, arrayOf("EpisodeList")) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM EpisodeList WHERE id = ?")
            try {
                _stmt.bindLong(1, listId)
                if (_stmt.step()) {
                    // Local helper: a NULL column reads as null rather than 0.
                    fun long(name: String): Long? {
                        val index = getColumnIndex(_stmt, name)
                        return if (_stmt.isNull(index)) null else _stmt.getLong(index)
                    }
                    val titleIndex = getColumnIndex(_stmt, "title")
                    EpisodeList(
                        _stmt.getLong(getColumnIndex(_stmt, "id")),
                        long("totalCount")?.toInt(),
                        if (_stmt.isNull(titleIndex)) null else _stmt.getText(titleIndex),
                        long("lastModified"),
                        long("lastLocalModified")
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }

    /**
     * Runs in a transaction so the core query and the relation lookups read one state; the bind
     * callback fills the query's parameters before readEpisodes steps it.
     */
    private fun observeEpisodes(sql: String, bind: (SQLiteStatement) -> Unit): Flow<List<Episode>> =
        createFlow(__db, true, EPISODE_TABLES) { _connection ->
            val _stmt = _connection.prepare(sql)
            try {
                bind(_stmt)
                readEpisodes(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }

    /**
     * Serves any EpisodeCoreData query page by page; a change to a table in EPISODE_TABLES
     * invalidates the source, and the pager then builds a new one.
     */
    private fun pagedEpisodes(query: RoomRawQuery): PagingSource<Int, Episode> =
        object : LimitOffsetPagingSource<Episode>(query, __db, *EPISODE_TABLES) {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Episode> =
                performSuspending(__db, true, false) { _connection ->
                    val _stmt = _connection.prepare(limitOffsetQuery.sql)
                    // Each page's rows are built by the same two-pass readEpisodes the flows use.
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        readEpisodes(_connection, _stmt)
                    } finally {
                        _stmt.close()
                    }
                }
        }

    /**
     * The common single-statement write: the callback binds from index 1, then one step runs it,
     * all in one write transaction.
     */
    private suspend fun execute(sql: String, bind: (SQLiteStatement) -> Unit) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare(sql)
        try {
            bind(_stmt)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        // The block returns Unit, so callers such as deleteAllRecentUserData get no result.
        Unit
    }

    /**
     * Reads the EpisodeCoreData rows of the statement twice: first to collect the ids, then, after
     * the related rows are loaded, to build the episodes.
     */
    private fun readEpisodes(connection: SQLiteConnection, statement: SQLiteStatement): List<Episode> {
        // One map per related table, keyed by episode id; ArrayMap keeps each id once, so a
        // repeated core row costs no extra lookup.
        val users = ArrayMap<String, EpisodeUserData?>()
        val externals = ArrayMap<String, EpisodeExternalData?>()
        val bookmarks = ArrayMap<String, EpisodeBookmarkUserData?>()
        val recents = ArrayMap<String, EpisodeRecentUserData?>()
        val idIndex = getColumnIndex(statement, "id")
        // First pass: only the id column is read.
        while (statement.step()) {
            val id = statement.getText(idIndex)
            // The null values mark the ids to look up; the loaders replace them with the rows they
            // find and leave null where there is none.
            users[id] = null
            externals[id] = null
            bookmarks[id] = null
            recents[id] = null
        }
        // reset rewinds the statement but keeps its bound parameters, so the second pass returns
        // the same rows.
        statement.reset()
        // Each loader runs its own IN query over the collected ids, at most 999 ids per query.
        populateUserData(connection, users)
        populateExternalData(connection, externals)
        populateBookmarkData(connection, bookmarks)
        populateRecentUserData(connection, recents)
        val result = ArrayList<Episode>()
        while (statement.step()) {
            // Second pass: the full core row, joined with its related rows by id; the result keeps
            // the statement's row order.
            val core = readEpisodeCoreData(statement)
            val id = core.id
            result.add(Episode(core, users[id], externals[id], bookmarks[id], recents[id]))
        }
        return result
    }

    private fun readEpisodeCoreData(statement: SQLiteStatement): EpisodeCoreData {
        // A column the query does not return (index -1) or a NULL value reads as null, so the
        // reader works for any query that selects core columns.
        fun text(name: String): String? {
            val index = getColumnIndex(statement, name)
            return if (index == -1 || statement.isNull(index)) null else statement.getText(index)
        }
        fun long(name: String): Long? {
            val index = getColumnIndex(statement, name)
            return if (index == -1 || statement.isNull(index)) null else statement.getLong(index)
        }
        // id, title and parentId must be present and non-NULL, or !! throws NullPointerException;
        // the duration comes back from milliseconds.
        return EpisodeCoreData(
            text("id")!!, text("title")!!, text("logo44x44"), text("logo100x100"), text("logo175x175"),
            text("logo300x300"), text("logo630x630"), text("logo1200x1200"), text("logo2160x2160"),
            text("strikingColor1"), text("strikingColor2"), text("parentTitle"), text("description"),
            text("parentId")!!, long("publishDate"), long("duration")?.milliseconds, text("url")
        )
    }

    /**
     * Parameter indexes 1 to 17 follow the column order of both EpisodeCoreData insert queries.
     */
    private fun bindEpisodeCoreData(statement: SQLiteStatement, entity: EpisodeCoreData) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        bindNullable(statement, 3, entity.logo44x44)
        bindNullable(statement, 4, entity.logo100x100)
        bindNullable(statement, 5, entity.logo175x175)
        bindNullable(statement, 6, entity.logo300x300)
        bindNullable(statement, 7, entity.logo630x630)
        bindNullable(statement, 8, entity.logo1200x1200)
        bindNullable(statement, 9, entity.logo2160x2160)
        bindNullable(statement, 10, entity.strikingColor1)
        bindNullable(statement, 11, entity.strikingColor2)
        bindNullable(statement, 12, entity.parentTitle)
        bindNullable(statement, 13, entity.description)
        statement.bindText(14, entity.parentId)
        val publishDate = entity.publishDate
        // publishDate is bound as the Long it holds, without conversion.
        if (publishDate == null) statement.bindNull(15) else statement.bindLong(15, publishDate)
        val duration = entity.duration
        // Stored in whole milliseconds, which readEpisodeCoreData reads back the same way.
        if (duration == null) statement.bindNull(16) else statement.bindLong(16, duration.inWholeMilliseconds)
        bindNullable(statement, 17, entity.url)
    }

    // ---- Writes of the episodes and episode lists the API delivers (moved from the
    // EpisodeRepository2 fragment: mergeEpisodeList, syncEpisodeData). Titles are stored as plain
    // text, descriptions as cleaned HTML.

    private val __replaceAdapterOfEpisodeCoreData = object : EntityInsertAdapter<EpisodeCoreData>() {
        // INSERT OR REPLACE overwrites a stored core row with fresh data, unlike the ignore
        // adapter that upsertEpisodeCoreData uses.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeCoreData` (`id`,`title`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`parentTitle`,`description`,`parentId`,`publishDate`,`duration`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeCoreData) = bindEpisodeCoreData(statement, entity)
    }

    /** Keeps a stored user row (download state, speed); adds one where none is stored. */
    private val __insertIgnoreAdapterOfEpisodeUserData = object : EntityInsertAdapter<EpisodeUserData>() {
        // Ignore keeps a stored row whole, so incoming data never overwrites the local download
        // progress or speed.
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `EpisodeUserData` (`episodeId`,`detailSeen`,`downloadProgress`,`downloadDone`,`downloadVisible`,`downloadRequested`,`downloadRank`,`downloadStartedTime`,`speed`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeUserData) {
            statement.bindText(1, entity.episodeId)
            statement.bindLong(2, if (entity.detailSeen) 1L else 0L)
            val progress = entity.downloadProgress
            // Nullable numbers become SQL NULL instead of 0, so a missing progress or rank stays
            // unknown.
            if (progress == null) statement.bindNull(3) else statement.bindLong(3, progress.toLong())
            statement.bindLong(4, if (entity.downloadDone) 1L else 0L)
            statement.bindLong(5, if (entity.downloadVisible) 1L else 0L)
            statement.bindLong(6, if (entity.downloadRequested) 1L else 0L)
            val rank = entity.downloadRank
            if (rank == null) statement.bindNull(7) else statement.bindLong(7, rank.toLong())
            val startedTime = entity.downloadStartedTime
            if (startedTime == null) statement.bindNull(8) else statement.bindLong(8, startedTime)
            // The Float speed is stored as a double; populateUserData reads it back with getDouble
            // and toFloat.
            statement.bindDouble(9, entity.speed.toDouble())
        }
    }

    private val __replaceAdapterOfEpisodeExternalData = object : EntityInsertAdapter<EpisodeExternalData>() {
        // A fresh size replaces the stored one, and a null size is stored as NULL.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `EpisodeExternalData` (`episodeId`,`size`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeExternalData) {
            statement.bindText(1, entity.episodeId)
            val size = entity.size
            if (size == null) statement.bindNull(2) else statement.bindLong(2, size)
        }
    }

    private val __replaceAdapterOfEpisodeList = object : EntityInsertAdapter<EpisodeList>() {
        // Replacing the list row overwrites its count, title and both modification times with the
        // given values.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeList` (`id`,`totalCount`,`title`,`lastModified`,`lastLocalModified`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeList) {
            statement.bindLong(1, entity.id)
            val totalCount = entity.totalCount
            if (totalCount == null) statement.bindNull(2) else statement.bindLong(2, totalCount.toLong())
            bindNullable(statement, 3, entity.title)
            val lastModified = entity.lastModified
            if (lastModified == null) statement.bindNull(4) else statement.bindLong(4, lastModified)
            val lastLocalModified = entity.lastLocalModified
            if (lastLocalModified == null) statement.bindNull(5) else statement.bindLong(5, lastLocalModified)
        }
    }

    /**
     * A conflicting membership row is replaced, so an episode sent again gets its new insertIndex.
     */
    private val __replaceAdapterOfEpisodeListRelation = object : EntityInsertAdapter<EpisodeListRelation>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeListRelation` (`episodeListId`,`episodeId`,`insertIndex`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeListRelation) {
            statement.bindLong(1, entity.episodeListId)
            statement.bindText(2, entity.episodeId)
            val insertIndex = entity.insertIndex
            // A null insertIndex is stored as NULL, which SQLite sorts lowest, so it comes first
            // in the insertIndex order of episodesOfList.
            if (insertIndex == null) statement.bindNull(3) else statement.bindLong(3, insertIndex.toLong())
        }
    }

    /**
     * Writes the list, then the episodes, then the membership rows: the position in the given
     * items, shifted by the offset, becomes the rank (offset 10: the third episode gets 12). With
     * clear the list's old membership rows are removed first, so it holds only this batch.
     */
    suspend fun upsertListWithItems(episodeList: EpisodeList, items: List<*>, clear: Boolean, addedTimeOffset: Int) =
        performInTransactionSuspending(__db) {
            // Items that are not Episode are dropped before ranks are given, so they take no
            // position: items [header, e1, e2] with offset 5 give e1 rank 5 and e2 rank 6.
            val episodes = items.filterIsInstance<Episode>()
            Log2.logger.debug("mergeEpisodeList with: episodeList = {%s}, episodes = %s", episodeList, episodes)
            // The list row is written first; this and the nested writes below run inside the
            // transaction opened by performInTransactionSuspending.
            performSuspending(__db, false, true) { _connection ->
                __replaceAdapterOfEpisodeList.insert(_connection, episodeList)
            }
            // The episodes are stored before their membership rows, so each relation points at a
            // stored core row.
            saveEpisodeData(episodes)
            val relations = episodes.mapIndexed { index, episode ->
                EpisodeListRelation(episodeList.id, episode.id, index + addedTimeOffset)
            }
            performSuspending(__db, false, true) { _connection ->
                if (clear) {
                    // Without clear, the rows of episodes missing from this batch stay, and the
                    // list keeps them beside the new ones.
                    val _stmt = _connection.prepare("DELETE FROM EpisodeListRelation WHERE episodeListId = ?")
                    try {
                        _stmt.bindLong(1, episodeList.id)
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                }
                __replaceAdapterOfEpisodeListRelation.insert(_connection, relations)
            }
        }

    /**
     * Stores the episodes among the items in one transaction: core rows (sanitized title and
     * description), then the user and external rows they carry (none are made for episodes without).
     */
    suspend fun saveEpisodeData(items: List<*>) = performInTransactionSuspending(__db) {
        // Non-Episode items are skipped; an empty batch writes nothing.
        val episodes = items.filterIsInstance<Episode>()
        // Titles become plain text and descriptions sanitized HTML before storing; copy builds new
        // core values, so the Episode objects passed in stay unchanged.
        val coreData = episodes.map { episode ->
            episode.core.copy(
                title = HtmlSanitizer.toPlainText(episode.core.title),
                description = HtmlSanitizer.sanitize(episode.core.description)
            )
        }
        performSuspending(__db, false, true) { _connection ->
            __replaceAdapterOfEpisodeCoreData.insert(_connection, coreData)
            // Only episodes that carry user or external data add such rows, and a stored user row
            // wins over the one given.
            __insertIgnoreAdapterOfEpisodeUserData.insert(_connection, episodes.mapNotNull { it.user })
            __replaceAdapterOfEpisodeExternalData.insert(_connection, episodes.mapNotNull { it.external })
        }
    }

    /**
     * Binds text, or SQL NULL for a null value.
     */
    private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    /**
     * Fills each key of map with its bookmark row, matched on favoriteId; keys without a bookmark
     * keep null.
     */
    fun populateBookmarkData(connection: SQLiteConnection, map: ArrayMap<String, EpisodeBookmarkUserData?>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Too many keys for one query: fetch in chunks
        if (map.size > 999) {
            // recursiveFetchArrayMap splits the map into chunks of at most 999 keys and calls this
            // loader on each, so no query binds more than 999 parameters.
            recursiveFetchArrayMap(map, false) { populateBookmarkData(connection, it) }
            return
        }
        val builder = StringBuilder().append("SELECT `favoriteId`,`favoriteRank`,`favoriteTime` FROM `EpisodeBookmarkUserData` WHERE `favoriteId` IN (")
        // One `?` per key, bound below in the key set's iteration order.
        appendPlaceholders(builder, keySet.size)
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        var i = 1
        for (key in keySet) {
            statement.bindText(i, key)
            i++
        }
        try {
            val keyColumn = getColumnIndex(statement, "favoriteId")
            // A result without the key column fills nothing; finally still closes the statement.
            if (keyColumn == -1) {
                return
            }
            while (statement.step()) {
                val key = statement.getText(keyColumn)
                // Rows whose key is not in the map are skipped.
                if (map.containsKey(key)) {
                    // Values are read by position, in the order of the SELECT list.
                    val favoriteId = statement.getText(0)
                    val favoriteRank = statement.getLong(1).toInt()
                    // A NULL favoriteTime throws IllegalStateException rather than giving a
                    // bookmark without a time.
                    val favoriteTimeValue: Long? = if (statement.isNull(2)) null else statement.getLong(2)
                    val favoriteTime = favoriteTimeValue?.let { Instant.fromEpochMilliseconds(it) }
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    map[key] = EpisodeBookmarkUserData(favoriteId, favoriteRank, favoriteTime)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Same chunked IN lookup as populateBookmarkData, over EpisodeExternalData; a NULL size stays
     * null.
     */
    fun populateExternalData(connection: SQLiteConnection, map: ArrayMap<String, EpisodeExternalData?>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Too many keys for one query: fetch in chunks
        if (map.size > 999) {
            recursiveFetchArrayMap(map, false) { populateExternalData(connection, it) }
            return
        }
        val builder = StringBuilder().append("SELECT `episodeId`,`size` FROM `EpisodeExternalData` WHERE `episodeId` IN (")
        appendPlaceholders(builder, keySet.size)
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        var i = 1
        for (key in keySet) {
            statement.bindText(i, key)
            i++
        }
        try {
            val keyColumn = getColumnIndex(statement, "episodeId")
            if (keyColumn == -1) {
                return
            }
            while (statement.step()) {
                val key = statement.getText(keyColumn)
                if (map.containsKey(key)) {
                    val episodeId = statement.getText(0)
                    val size: Long? = if (statement.isNull(1)) null else statement.getLong(1)
                    map[key] = EpisodeExternalData(episodeId, size)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Reads EpisodeRecentUserData, not the raw table, with the same chunked IN lookup; ids without
     * a row there keep null.
     */
    fun populateRecentUserData(connection: SQLiteConnection, map: ArrayMap<String, EpisodeRecentUserData?>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Too many keys for one query: fetch in chunks
        if (map.size > 999) {
            recursiveFetchArrayMap(map, false) { populateRecentUserData(connection, it) }
            return
        }
        val builder = StringBuilder().append("SELECT `episodeId`,`uuid`,`lastListenedAt`,`playbackProgress`,`playbackDone`,`playbackDoneTime` FROM `EpisodeRecentUserData` WHERE `episodeId` IN (")
        appendPlaceholders(builder, keySet.size)
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        var i = 1
        for (key in keySet) {
            statement.bindText(i, key)
            i++
        }
        try {
            val keyColumn = getColumnIndex(statement, "episodeId")
            if (keyColumn == -1) {
                return
            }
            while (statement.step()) {
                val key = statement.getText(keyColumn)
                if (map.containsKey(key)) {
                    val episodeId = statement.getText(0)
                    val uuid: String? = if (statement.isNull(1)) null else statement.getText(1)
                    // lastListenedAt and playbackProgress must not be NULL: either one throws
                    // IllegalStateException and ends the whole read.
                    val lastListenedAtValue: Long? = if (statement.isNull(2)) null else statement.getLong(2)
                    val lastListenedAt = lastListenedAtValue?.let { Instant.fromEpochMilliseconds(it) }
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    val playbackProgressValue: Long? = if (statement.isNull(3)) null else statement.getLong(3)
                    val playbackProgress = playbackProgressValue?.milliseconds
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    // playbackDone is stored as an integer, and any non-zero value is true.
                    val playbackDone = statement.getLong(4).toInt() != 0
                    val playbackDoneTimeValue: Long? = if (statement.isNull(5)) null else statement.getLong(5)
                    // A NULL done time stays null.
                    val playbackDoneTime = playbackDoneTimeValue?.let { Instant.fromEpochMilliseconds(it) }
                    map[key] = EpisodeRecentUserData(
                        episodeId,
                        uuid,
                        lastListenedAt,
                        playbackProgress,
                        playbackDone,
                        playbackDoneTime
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Same chunked IN lookup over EpisodeUserData; ids without a user row keep null, which the
     * Episode then carries as no user data.
     */
    fun populateUserData(connection: SQLiteConnection, map: ArrayMap<String, EpisodeUserData?>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Too many keys for one query: fetch in chunks
        if (map.size > 999) {
            recursiveFetchArrayMap(map, false) { populateUserData(connection, it) }
            return
        }
        val builder = StringBuilder().append("SELECT `episodeId`,`detailSeen`,`downloadProgress`,`downloadDone`,`downloadVisible`,`downloadRequested`,`downloadRank`,`downloadStartedTime`,`speed` FROM `EpisodeUserData` WHERE `episodeId` IN (")
        appendPlaceholders(builder, keySet.size)
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        var i = 1
        for (key in keySet) {
            statement.bindText(i, key)
            i++
        }
        try {
            val keyColumn = getColumnIndex(statement, "episodeId")
            if (keyColumn == -1) {
                return
            }
            while (statement.step()) {
                val key = statement.getText(keyColumn)
                if (map.containsKey(key)) {
                    val episodeId = statement.getText(0)
                    val detailSeen = statement.getLong(1).toInt() != 0
                    // downloadProgress, downloadRank and downloadStartedTime may be NULL and stay
                    // null, and the boolean columns read 0 as false.
                    val downloadProgress: Int? = if (statement.isNull(2)) null else statement.getLong(2).toInt()
                    val downloadDone = statement.getLong(3).toInt() != 0
                    val downloadVisible = statement.getLong(4).toInt() != 0
                    val downloadRequested = statement.getLong(5).toInt() != 0
                    val downloadRank: Int? = if (statement.isNull(6)) null else statement.getLong(6).toInt()
                    val downloadStartedTime: Long? = if (statement.isNull(7)) null else statement.getLong(7)
                    // Stored as a double; toFloat gives back the Float speed.
                    val speed = statement.getDouble(8).toFloat()
                    map[key] = EpisodeUserData(
                        episodeId,
                        detailSeen,
                        downloadProgress,
                        downloadDone,
                        downloadVisible,
                        downloadRequested,
                        downloadRank,
                        downloadStartedTime,
                        speed
                    )
                }
            }
        } finally {
            statement.close()
        }
    }


    private companion object {
        /**
         * The tables that every episode flow and paging source watches: the core table, the tables
         * readEpisodes draws on and the list membership table; a change to any of them re-runs the
         * query.
         */
        val EPISODE_TABLES = arrayOf(
            "EpisodeCoreData", "EpisodeUserData", "EpisodeExternalData", "EpisodeBookmarkUserData",
            "EpisodeRecentUserDataRaw", "EpisodeListRelation"
        )

        /**
         * The inner LIMIT ? (parameter 1) caps the favourites' episodes, newest first; the paging
         * source's own LIMIT and OFFSET then page through that capped list.
         */
        const val FAVORITE_EPISODES = "SELECT * FROM (SELECT e.* FROM EpisodeCoreData e INNER JOIN PodcastFavoriteUserData p ON (e.parentId = p.favoriteId) ORDER BY e.publishDate DESC LIMIT ?)"

        /**
         * Ordered by the listening time in EpisodeRecentUserData, latest first, and capped by
         * parameter 1.
         */
        const val RECENT_EPISODES = "SELECT * FROM (SELECT c.* FROM EpisodeCoreData c INNER JOIN EpisodeRecentUserData u ON (c.id = u.episodeId) ORDER BY lastListenedAt DESC LIMIT ?)"

        /**
         * Takes no parameters; rank order gives the playlist's order.
         */
        const val PLAYLIST_EPISODES = "SELECT * FROM (SELECT c.* FROM EpisodeCoreData c INNER JOIN EpisodeBookmarkUserData b ON (c.id = b.favoriteId) ORDER BY b.favoriteRank)"

        /**
         * Only requested downloads, latest request first; a NULL downloadStartedTime sorts last in
         * this descending order.
         */
        const val DOWNLOADED_EPISODES = "SELECT * FROM (SELECT c.* FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId) WHERE u.downloadRequested = 1 ORDER BY u.downloadStartedTime DESC)"

        /**
         * Parameter 1 is the list id and parameter 2 the limit; e.g. PUBLISH_DATE ends the query
         * in `ORDER BY c.publishDate DESC LIMIT ?`, and any other sort uses the list's
         * insertIndex.
         */
        fun episodesOfList(sortBy: SortBy): String =
            "SELECT c.* FROM EpisodeCoreData c INNER JOIN EpisodeListRelation r ON (c.id = r.episodeId) WHERE r.episodeListId = ? ORDER BY " +
                (if (sortBy == SortBy.PUBLISH_DATE) "c.publishDate DESC" else "r.insertIndex") + " LIMIT ?"
    }
}
