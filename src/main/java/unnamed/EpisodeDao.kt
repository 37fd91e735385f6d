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
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.base.consts.SortBy
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeBookmarkUserData
import de.calteto.android.base.models.EpisodeCoreData
import de.calteto.android.base.models.EpisodeExternalData
import de.calteto.android.base.models.EpisodeList
import de.calteto.android.base.models.EpisodeRecentUserData
import de.calteto.android.base.models.EpisodeRecentUserDataRaw
import de.calteto.android.base.models.EpisodeUserData
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant

/**
 * Episodes as the app shows them: EpisodeCoreData with its user, external, bookmark and recent
 * rows, read by list, as recents or all; and the episode rows the sync writes. The relation
 * loaders were moved here from EpisodeRepository2 (the episode DAO fragment). Times are stored as
 * epoch milliseconds, durations as milliseconds.
 */
class EpisodeDao(private val __db: RoomDatabase) {

    private val __insertIgnoreAdapterOfEpisodeCoreData = object : EntityInsertAdapter<EpisodeCoreData>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `EpisodeCoreData` (`id`,`title`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`parentTitle`,`description`,`parentId`,`publishDate`,`duration`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeCoreData) {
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
            if (publishDate == null) statement.bindNull(15) else statement.bindLong(15, publishDate)
            val duration = entity.duration
            if (duration == null) statement.bindNull(16) else statement.bindLong(16, duration.inWholeMilliseconds)
            bindNullable(statement, 17, entity.url)
        }
    }

    private val __upsertAdapterOfEpisodeBookmarkUserData = object : EntityInsertAdapter<EpisodeBookmarkUserData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeBookmarkUserData` (`favoriteId`,`favoriteRank`,`favoriteTime`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeBookmarkUserData) {
            statement.bindText(1, entity.favoriteId)
            statement.bindLong(2, entity.favoriteRank.toLong())
            statement.bindLong(3, entity.favoriteTime.toEpochMilliseconds())
        }
    }

    private val __upsertAdapterOfEpisodeRecentUserDataRaw = object : EntityInsertAdapter<EpisodeRecentUserDataRaw>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeRecentUserDataRaw` (`episodeId`,`uuid`,`lastListenedAt`,`playbackProgress`,`playbackDone`,`playbackDoneTime`,`isSynced`,`isMarkedForDeletion`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeRecentUserDataRaw) {
            statement.bindText(1, entity.episodeId)
            bindNullable(statement, 2, entity.uuid)
            statement.bindLong(3, entity.lastListenedAt.toEpochMilliseconds())
            statement.bindLong(4, entity.playbackProgress.inWholeMilliseconds)
            statement.bindLong(5, if (entity.playbackDone) 1L else 0L)
            val doneTime = entity.playbackDoneTime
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

    suspend fun upsertEpisodeBookmarks(bookmarks: List<EpisodeBookmarkUserData>) = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfEpisodeBookmarkUserData.insert(_connection, bookmarks)
    }

    suspend fun upsertRecentUserData(entries: List<EpisodeRecentUserDataRaw>) = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfEpisodeRecentUserDataRaw.insert(_connection, entries)
    }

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
        execute("INSERT OR IGNORE INTO EpisodeRecentUserDataRaw (episodeId, lastListenedAt, playbackProgress) VALUES (?, ?, 0)") {
            it.bindText(1, episodeId)
            it.bindLong(2, listenedAt.toEpochMilliseconds())
        }
        updateLastPlayedTime(setOf(episodeId), listenedAt)
    }

    /**
     * Marks the episode as played to the end (with the time it happened) or not (timestamp null),
     * and unsynced. The recent row is created first when the episode has none.
     */
    suspend fun setEpisodeFlag(episodeId: String, enabled: Boolean, timestamp: Long?) {
        execute("INSERT OR IGNORE INTO EpisodeRecentUserDataRaw (episodeId, lastListenedAt, playbackProgress) VALUES (?, ?, 0)") {
            it.bindText(1, episodeId)
            it.bindLong(2, timestamp ?: System.currentTimeMillis())
        }
        execute("UPDATE EpisodeRecentUserDataRaw SET playbackDone = ?, playbackDoneTime = ?, isSynced = 0 WHERE episodeId = ?") {
            it.bindLong(1, if (enabled) 1L else 0L)
            if (timestamp == null) it.bindNull(2) else it.bindLong(2, timestamp)
            it.bindText(3, episodeId)
        }
    }

    /** Moves lastListenedAt forward (never back) for the given episodes and marks them unsynced. */
    suspend fun updateLastPlayedTime(episodeIds: Set<String>, time: Instant) {
        for (episodeId in episodeIds) {
            execute("UPDATE EpisodeRecentUserDataRaw SET lastListenedAt = ?, isSynced = 0 WHERE episodeId = ? AND (lastListenedAt IS NULL OR lastListenedAt < ?)") {
                it.bindLong(1, time.toEpochMilliseconds())
                it.bindText(2, episodeId)
                it.bindLong(3, time.toEpochMilliseconds())
            }
        }
    }

    fun observeEpisodeBookmarksForSync(): Flow<List<EpisodeBookmarkUserData>> =
        createFlow(__db, false, arrayOf("EpisodeBookmarkUserData")) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM EpisodeBookmarkUserData ORDER BY favoriteRank")
            try {
                val result = ArrayList<EpisodeBookmarkUserData>()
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
            map[episodeId] = null
            populateRecentUserData(_connection, map)
            map[episodeId]
        }

    /** All stored episodes; a negative limit gives all of them. */
    fun observeEpisodes(limit: Int): Flow<List<Episode>> = observeEpisodes("SELECT * FROM EpisodeCoreData LIMIT ?") {
        it.bindLong(1, limit.toLong())
    }

    /** Recently played episodes, latest first; a null or negative limit gives all of them. */
    fun observeRecentEpisodes(limit: Int?): Flow<List<Episode>> = observeEpisodes(RECENT_EPISODES) {
        it.bindLong(1, (limit ?: -1).toLong())
    }

    fun pagedRecentEpisodes(limit: Int?): PagingSource<Int, Episode> =
        pagedEpisodes(RoomRawQuery(RECENT_EPISODES) { it.bindLong(1, (limit ?: -1).toLong()) })

    /** The episodes of an episode list, by list position or newest first; limit caps the list when given. */
    fun observeEpisodesOfList(listId: Long, limit: Int?, sortBy: SortBy): Flow<List<Episode>> =
        observeEpisodes(episodesOfList(sortBy)) {
            it.bindLong(1, listId)
            it.bindLong(2, (limit ?: -1).toLong())
        }

    fun pagedEpisodesOfList(listId: Long, limit: Int?, sortBy: SortBy): PagingSource<Int, Episode> =
        pagedEpisodes(RoomRawQuery(episodesOfList(sortBy)) {
            it.bindLong(1, listId)
            it.bindLong(2, (limit ?: -1).toLong())
        })

    fun observeEpisodeList(listId: Long): Flow<EpisodeList?> =
        createFlow(__db, false, arrayOf("EpisodeList")) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM EpisodeList WHERE id = ?")
            try {
                _stmt.bindLong(1, listId)
                if (_stmt.step()) {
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

    private fun pagedEpisodes(query: RoomRawQuery): PagingSource<Int, Episode> =
        object : LimitOffsetPagingSource<Episode>(query, __db, *EPISODE_TABLES) {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Episode> =
                performSuspending(__db, true, false) { _connection ->
                    val _stmt = _connection.prepare(limitOffsetQuery.sql)
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        readEpisodes(_connection, _stmt)
                    } finally {
                        _stmt.close()
                    }
                }
        }

    private suspend fun execute(sql: String, bind: (SQLiteStatement) -> Unit) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare(sql)
        try {
            bind(_stmt)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    /**
     * Reads the EpisodeCoreData rows of the statement twice: first to collect the ids, then, after
     * the related rows are loaded, to build the episodes.
     */
    private fun readEpisodes(connection: SQLiteConnection, statement: SQLiteStatement): List<Episode> {
        val users = ArrayMap<String, EpisodeUserData?>()
        val externals = ArrayMap<String, EpisodeExternalData?>()
        val bookmarks = ArrayMap<String, EpisodeBookmarkUserData?>()
        val recents = ArrayMap<String, EpisodeRecentUserData?>()
        val idIndex = getColumnIndex(statement, "id")
        while (statement.step()) {
            val id = statement.getText(idIndex)
            users[id] = null
            externals[id] = null
            bookmarks[id] = null
            recents[id] = null
        }
        statement.reset()
        populateUserData(connection, users)
        populateExternalData(connection, externals)
        populateBookmarkData(connection, bookmarks)
        populateRecentUserData(connection, recents)
        val result = ArrayList<Episode>()
        while (statement.step()) {
            val core = readEpisodeCoreData(statement)
            val id = core.id
            result.add(Episode(core, users[id], externals[id], bookmarks[id], recents[id]))
        }
        return result
    }

    private fun readEpisodeCoreData(statement: SQLiteStatement): EpisodeCoreData {
        fun text(name: String): String? {
            val index = getColumnIndex(statement, name)
            return if (index == -1 || statement.isNull(index)) null else statement.getText(index)
        }
        fun long(name: String): Long? {
            val index = getColumnIndex(statement, name)
            return if (index == -1 || statement.isNull(index)) null else statement.getLong(index)
        }
        return EpisodeCoreData(
            text("id")!!, text("title")!!, text("logo44x44"), text("logo100x100"), text("logo175x175"),
            text("logo300x300"), text("logo630x630"), text("logo1200x1200"), text("logo2160x2160"),
            text("strikingColor1"), text("strikingColor2"), text("parentTitle"), text("description"),
            text("parentId")!!, long("publishDate"), long("duration")?.milliseconds, text("url")
        )
    }

    private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    fun populateBookmarkData(connection: SQLiteConnection, map: ArrayMap<String, EpisodeBookmarkUserData?>) {
        val keySet = map.keys
        if (keySet.isEmpty()) {
            return
        }
        // Too many keys for one query: fetch in chunks
        if (map.size > 999) {
            recursiveFetchArrayMap(map, false) { populateBookmarkData(connection, it) }
            return
        }
        val builder = StringBuilder().append("SELECT `favoriteId`,`favoriteRank`,`favoriteTime` FROM `EpisodeBookmarkUserData` WHERE `favoriteId` IN (")
        appendPlaceholders(builder, keySet.size)
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        // Parameter indexes start at 1, and each key binds in keySet iteration order.
        var i = 1
        for (key in keySet) {
            statement.bindText(i, key)
            i++
        }
        try {
            val keyColumn = getColumnIndex(statement, "favoriteId")
            // This return is inside the try, so the finally still closes the statement.
            if (keyColumn == -1) {
                return
            }
            while (statement.step()) {
                val key = statement.getText(keyColumn)
                if (map.containsKey(key)) {
                    val favoriteId = statement.getText(0)
                    val favoriteRank = statement.getLong(1).toInt()
                    // A row whose favoriteTime is NULL fails the whole load instead of giving a
                    // partial bookmark.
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
     * Same contract as populateBookmarkData: existing keys only, empty map is a no-op, and more
     * than 999 keys are fetched in chunks.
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
     * Same contract as populateBookmarkData. lastListenedAt and playbackProgress must be non-null,
     * but playbackDoneTime may stay null.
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
                    val lastListenedAtValue: Long? = if (statement.isNull(2)) null else statement.getLong(2)
                    val lastListenedAt = lastListenedAtValue?.let { Instant.fromEpochMilliseconds(it) }
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    val playbackProgressValue: Long? = if (statement.isNull(3)) null else statement.getLong(3)
                    val playbackProgress = playbackProgressValue?.milliseconds
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    // Booleans are stored as integers, and any non-zero value reads as true.
                    val playbackDone = statement.getLong(4).toInt() != 0
                    val playbackDoneTimeValue: Long? = if (statement.isNull(5)) null else statement.getLong(5)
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
     * Same contract as populateBookmarkData. Only the nullable columns are checked with isNull.
     * The others are read directly.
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
                    val downloadProgress: Int? = if (statement.isNull(2)) null else statement.getLong(2).toInt()
                    val downloadDone = statement.getLong(3).toInt() != 0
                    val downloadVisible = statement.getLong(4).toInt() != 0
                    val downloadRequested = statement.getLong(5).toInt() != 0
                    val downloadRank: Int? = if (statement.isNull(6)) null else statement.getLong(6).toInt()
                    val downloadStartedTime: Long? = if (statement.isNull(7)) null else statement.getLong(7)
                    // speed is read as a double and narrowed to Float, so values may lose
                    // precision.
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
        val EPISODE_TABLES = arrayOf(
            "EpisodeCoreData", "EpisodeUserData", "EpisodeExternalData", "EpisodeBookmarkUserData",
            "EpisodeRecentUserDataRaw", "EpisodeListRelation"
        )

        const val RECENT_EPISODES = "SELECT * FROM (SELECT c.* FROM EpisodeCoreData c INNER JOIN EpisodeRecentUserData u ON (c.id = u.episodeId) ORDER BY lastListenedAt DESC LIMIT ?)"

        fun episodesOfList(sortBy: SortBy): String =
            "SELECT c.* FROM EpisodeCoreData c INNER JOIN EpisodeListRelation r ON (c.id = r.episodeId) WHERE r.episodeListId = ? ORDER BY " +
                (if (sortBy == SortBy.PUBLISH_DATE) "c.publishDate DESC" else "r.insertIndex") + " LIMIT ?"
    }
}
