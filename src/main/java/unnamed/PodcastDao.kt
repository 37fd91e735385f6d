/*
 * Reads and writes the podcast tables directly through Room's connection API. Writes go through
 * insert adapters whose statements either ignore a row that conflicts on a key or replace it, and
 * each write method runs its batch in one write transaction. Reads first step through a query of
 * core rows to collect their ids in ArrayMaps. The loadPodcast* methods then fill those maps with
 * detail, user, favorite, tag and relation rows by IN queries, and a second pass over the same
 * rows builds each Podcast. Flows run their query again whenever one of the tables they list
 * changes, and the paging source reads pages of a list's podcasts the same way.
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
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.PodcastCoreData
import de.calteto.android.base.models.PodcastDetailData
import de.calteto.android.base.models.PodcastFavoriteUserData
import de.calteto.android.base.models.PodcastTagRelation
import de.calteto.android.base.models.PodcastUserData
import de.calteto.android.base.models.Tag
import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

/**
 * Podcasts as the app shows them: PodcastCoreData with its detail, user and favorite rows and its
 * tags, read by id or by list. The relation loaders were moved here from Converters (the
 * station/podcast DAO fragment). List columns are stored as "[a, b]" text (ConverterUtils).
 */
class PodcastDao(private val __db: RoomDatabase) {

    /**
     * Keeps an already stored core row untouched; insertAndReturnId gives -1 for such a row, and
     * upsertPodcastCoreData and insertPodcastCoreData pass that on.
     */
    private val __insertIgnoreAdapterOfPodcastCoreData = object : EntityInsertAdapter<PodcastCoreData>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `PodcastCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`categories`,`author`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Shares its binding with the replacing adapter below, so the column order of both INSERT
        // statements must match bindPodcastCoreData's indexes 1 to 13.
        override fun bind(statement: SQLiteStatement, entity: PodcastCoreData) = bindPodcastCoreData(statement, entity)
    }

    /**
     * A row that conflicts on a key of PodcastFavoriteUserData is deleted and written again, so a
     * favorite's rank and time are overwritten rather than kept.
     */
    private val __upsertAdapterOfPodcastFavoriteUserData = object : EntityInsertAdapter<PodcastFavoriteUserData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `PodcastFavoriteUserData` (`favoriteId`,`favoriteRank`,`favoriteTime`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PodcastFavoriteUserData) {
            statement.bindText(1, entity.favoriteId)
            statement.bindLong(2, entity.favoriteRank.toLong())
            // The time is stored as epoch milliseconds, and loadPodcastFavorites turns it back
            // with Instant.fromEpochMilliseconds, so an instant at 1500 ms reads back as the same
            // 1500 ms.
            statement.bindLong(3, entity.favoriteTime.toEpochMilliseconds())
        }
    }

    /**
     * Adds a core row for each podcast not stored yet; the result holds each row id, -1 where the
     * podcast was already there.
     */
    suspend fun upsertPodcastCoreData(podcasts: List<PodcastCoreData>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            __insertIgnoreAdapterOfPodcastCoreData.insertAndReturnIdsArray(_connection, podcasts).toList()
        }

    /**
     * Single-row form of upsertPodcastCoreData: it returns the new row id, or -1 when the id was
     * already stored and the row was left as it was.
     */
    suspend fun insertPodcastCoreData(podcast: PodcastCoreData): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertIgnoreAdapterOfPodcastCoreData.insertAndReturnId(_connection, podcast)
        }

    /**
     * Runs as one write transaction, so a failure inside the batch leaves none of the favorites
     * written.
     */
    suspend fun upsertPodcastFavorites(favorites: List<PodcastFavoriteUserData>) = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfPodcastFavoriteUserData.insert(_connection, favorites)
    }

    /**
     * Replaces a relation row that conflicts on a key of PodcastTagRelation.
     */
    private val __upsertAdapterOfPodcastTagRelation = object : EntityInsertAdapter<PodcastTagRelation>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `PodcastTagRelation` (`id`,`tagId`,`orderIndex`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PodcastTagRelation) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.tagId)
            statement.bindLong(3, entity.orderIndex.toLong())
        }
    }

    /**
     * Replaces the tag relations of the given podcasts: their old relations are deleted before
     * the new ones are inserted.
     */
    suspend fun updatePodcastTagRelations(relations: List<PodcastTagRelation>) = performSuspending(__db, false, true) { _connection ->
        val ids = relations.map { it.id }.toSet()
        // The delete and the inserts below share the transaction opened by performSuspending, so
        // they are committed together. Because ids is a set, a podcast with three relations adds
        // one placeholder: ids a and b give IN (?,?).
        val _stmt = _connection.prepare(buildString {
            append("DELETE FROM PodcastTagRelation WHERE id IN (")
            appendPlaceholders(this, ids.size)
            append(")")
        })
        try {
            var _argIndex = 1
            for (id in ids) {
                _stmt.bindText(_argIndex, id)
                _argIndex++
            }
            // One step runs the DELETE, which returns no rows.
            _stmt.step()
        } finally {
            _stmt.close()
        }
        // Inserting after the delete writes each listed podcast's relations afresh. Relations of
        // podcasts that are not in the list stay untouched.
        __upsertAdapterOfPodcastTagRelation.insert(_connection, relations)
    }

    /** All stored podcast details. */
    fun observePodcastDetails(): Flow<List<PodcastDetailData>> =
        createFlow(__db, true, arrayOf("PodcastDetailData")) { _connection ->
            val _stmt = _connection.prepare("SELECT podcastId FROM PodcastDetailData")
            // Values start as null and loadPodcastDetails fills only the ids that have a row.
            // ArrayMap iterates in its own key order, so the emitted list need not follow the
            // table's order.
            val details = ArrayMap<String, PodcastDetailData?>()
            try {
                // Only the ids are selected here; the full rows come from loadPodcastDetails, the
                // same loader that the podcast readers use.
                while (_stmt.step()) details[_stmt.getText(0)] = null
            } finally {
                _stmt.close()
            }
            // This runs inside the flow's transaction, so the ids and the details are read from
            // the same state of the table.
            loadPodcastDetails(_connection, details)
            details.values.filterNotNull()
        }

    /**
     * The SQL is built once per call with one placeholder per id, and the flow reuses it on every
     * run. An id given twice is bound twice but still matches its row once.
     */
    fun observePodcastsByIds(podcastIds: Collection<String>): Flow<List<Podcast>> {
        val _sql = buildString {
            append("SELECT * FROM PodcastCoreData WHERE id IN (")
            appendPlaceholders(this, podcastIds.size)
            append(")")
        }
        // PODCAST_TABLES lists every table that readPodcasts touches. A change to a podcast's
        // detail, user, favorite or tag rows therefore runs the query again, not only a change to
        // the core rows.
        return createFlow(__db, true, PODCAST_TABLES) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in podcastIds) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // The result follows whatever order SQLite returns for the IN query, not the order
                // of podcastIds.
                readPodcasts(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /** The user's favorite podcasts by favorite rank; a negative limit gives all of them. */
    fun observeFavoritePodcasts(limit: Int): Flow<List<Podcast>> =
        createFlow(__db, true, PODCAST_TABLES) { _connection ->
            val _stmt = _connection.prepare("SELECT c.* FROM PodcastCoreData c INNER JOIN PodcastFavoriteUserData f ON (c.id = f.favoriteId) ORDER BY f.favoriteRank LIMIT ?")
            try {
                _stmt.bindLong(1, limit.toLong())
                readPodcasts(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }

    /** The podcasts of a playable list in their list order. */
    fun observePodcastsOfList(listId: Long): Flow<List<Podcast>> =
        createFlow(__db, true, PODCAST_TABLES + "PodcastListRelation") { _connection ->
            val _stmt = _connection.prepare(PODCASTS_OF_LIST)
            try {
                _stmt.bindLong(1, listId)
                readPodcasts(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }

    /** The podcasts of a playable list in their list order, paged; limit caps the list when given. */
    fun pagedPodcastsOfList(listId: Long, limit: Int?): PagingSource<Int, Podcast> {
        // A limit adds a second placeholder: a limit of 20 makes the query end in ORDER BY
        // r.insertIndex LIMIT ?, and 20 is bound to that placeholder below.
        val _sql = if (limit != null) "$PODCASTS_OF_LIST LIMIT ?" else PODCASTS_OF_LIST
        // The binding function stays with the query, so the paging source can bind the same
        // arguments again for each page it reads.
        val _rawQuery = RoomRawQuery(_sql) { _stmt ->
            _stmt.bindLong(1, listId)
            if (limit != null) _stmt.bindLong(2, limit.toLong())
        }
        // LimitOffsetPagingSource counts the rows and reads pages by wrapping this query with its
        // own LIMIT and OFFSET. The table names make it invalidate when any of those tables
        // changes.
        return object : LimitOffsetPagingSource<Podcast>(_rawQuery, __db, *(PODCAST_TABLES + "PodcastListRelation")) {
            /**
             * Called with the page query that the source built. It runs on a read-only connection
             * without a transaction (the true, false arguments) and builds the podcasts the same
             * way the flows do.
             */
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Podcast> =
                performSuspending(__db, true, false) { _connection ->
                    val _stmt = _connection.prepare(limitOffsetQuery.sql)
                    // Binds the page query's arguments through the function it carries; the
                    // statement cannot be stepped usefully before this.
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        readPodcasts(_connection, _stmt)
                    } finally {
                        _stmt.close()
                    }
                }
        }
    }

    /**
     * Reads the PodcastCoreData rows of the statement twice: first to collect the ids, then, after
     * the related rows are loaded, to build the podcasts.
     */
    private fun readPodcasts(connection: SQLiteConnection, statement: SQLiteStatement): List<Podcast> {
        // The maps are keyed by podcast id, so duplicate rows for one id collapse into one key and
        // each related row is fetched once.
        val details = ArrayMap<String, PodcastDetailData?>()
        val users = ArrayMap<String, PodcastUserData?>()
        val favorites = ArrayMap<String, PodcastFavoriteUserData?>()
        // The two list maps need an empty list per id before loading, because the one-to-many
        // loaders only append to a list that is already in the map.
        val tags = ArrayMap<String, MutableList<Tag?>?>()
        val tagRelations = ArrayMap<String, MutableList<PodcastTagRelation?>?>()
        // The id column is looked up by name, so this works for any query that returns the core
        // columns in any order.
        val idIndex = getColumnIndex(statement, "id")
        while (statement.step()) {
            val id = statement.getText(idIndex)
            details[id] = null
            users[id] = null
            favorites[id] = null
            // The containsKey checks keep a list already made for the same id, so a podcast that
            // appears twice in the result uses one list.
            if (!tags.containsKey(id)) tags[id] = ArrayList()
            if (!tagRelations.containsKey(id)) tagRelations[id] = ArrayList()
        }
        // reset rewinds the statement but keeps its bound arguments, so the second pass reads the
        // same rows in the same order without binding again.
        statement.reset()
        // The loaders run before the second pass, so every lookup below already sees its related
        // rows. An id with no detail, user or favorite row keeps null.
        loadPodcastDetails(connection, details)
        loadPodcastUserData(connection, users)
        loadPodcastFavorites(connection, favorites)
        loadPodcastTags(connection, tags)
        loadPodcastTagRelations(connection, tagRelations)
        val result = ArrayList<Podcast>()
        // A second row with the same id yields a second Podcast that shares the first one's
        // detail, user and favorite objects.
        while (statement.step()) {
            val core = readPodcastCoreData(statement)
            val id = core.id
            // tags and tagRelations hold nullable elements because of the loaders' types;
            // filterNotNull gives each Podcast its own list without nulls.
            result.add(
                Podcast(core, details[id], users[id], favorites[id], tags[id]?.filterNotNull(), tagRelations[id]?.filterNotNull())
            )
        }
        // The list keeps the order of the statement's rows, so the ORDER BY of the caller's query
        // carries through.
        return result
    }

    /**
     * Reads by column name, not by position. A column absent from the result reads as null, except
     * id, whose absence throws through the !!.
     */
    private fun readPodcastCoreData(statement: SQLiteStatement): PodcastCoreData {
        fun text(name: String): String? {
            val index = getColumnIndex(statement, name)
            return if (index == -1 || statement.isNull(index)) null else statement.getText(index)
        }
        return PodcastCoreData(
            text("id")!!, text("name"), text("logo44x44"), text("logo100x100"), text("logo175x175"),
            text("logo300x300"), text("logo630x630"), text("logo1200x1200"), text("logo2160x2160"),
            text("strikingColor1"), text("strikingColor2"), text("categories")?.let { ConverterUtils.stringToList(it) },
            text("author")
        )
    }

    /**
     * Index 1 is the id, always bound as text. The other twelve go through bindNullable, with
     * categories joined into one string by fromStringList, which readPodcastCoreData splits back
     * with stringToList.
     */
    private fun bindPodcastCoreData(statement: SQLiteStatement, entity: PodcastCoreData) {
        statement.bindText(1, entity.id)
        bindNullable(statement, 2, entity.name)
        bindNullable(statement, 3, entity.logo44x44)
        bindNullable(statement, 4, entity.logo100x100)
        bindNullable(statement, 5, entity.logo175x175)
        bindNullable(statement, 6, entity.logo300x300)
        bindNullable(statement, 7, entity.logo630x630)
        bindNullable(statement, 8, entity.logo1200x1200)
        bindNullable(statement, 9, entity.logo2160x2160)
        bindNullable(statement, 10, entity.strikingColor1)
        bindNullable(statement, 11, entity.strikingColor2)
        bindNullable(statement, 12, ConverterUtils.fromStringList(entity.categories))
        bindNullable(statement, 13, entity.author)
    }

    // ---- Writes of the podcasts the API delivers (moved from the Converters fragment:
    // insertPodcasts); names and descriptions are stored cleaned.

    private val __replaceAdapterOfPodcastCoreData = object : EntityInsertAdapter<PodcastCoreData>() {
        // Unlike the ignoring adapter, this one replaces a stored core row with the same key, so
        // data from the API overwrites names and logos.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `PodcastCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`categories`,`author`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PodcastCoreData) = bindPodcastCoreData(statement, entity)
    }

    /**
     * A replaced detail row takes the new values for all six columns.
     */
    private val __replaceAdapterOfPodcastDetailData = object : EntityInsertAdapter<PodcastDetailData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `PodcastDetailData` (`podcastId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PodcastDetailData) {
            statement.bindText(1, entity.podcastId)
            bindNullable(statement, 2, entity.homepageUrl)
            bindNullable(statement, 3, entity.description)
            bindNullable(statement, 4, ConverterUtils.fromStringList(entity.families))
            bindNullable(statement, 5, ConverterUtils.fromStringList(entity.languages))
            bindNullable(statement, 6, ConverterUtils.fromStringList(entity.aliases))
        }
    }

    /** Keeps a stored user row (subscription, auto download, speed); adds one where none is stored. */
    private val __insertIgnoreAdapterOfPodcastUserData = object : EntityInsertAdapter<PodcastUserData>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `PodcastUserData` (`podcastId`,`playableInfo`,`detailSeen`,`isSubscribed`,`isAutoDownload`,`speed`) VALUES (?,?,?,?,?,?)"

        // Binding is shared with the replacing adapter, so both statements must keep the same
        // column order.
        override fun bind(statement: SQLiteStatement, entity: PodcastUserData) = bindPodcastUserData(statement, entity)
    }

    /**
     * Used by savePodcastData, where the given user rows overwrite a stored subscription,
     * auto-download flag and speed.
     */
    private val __replaceAdapterOfPodcastUserData = object : EntityInsertAdapter<PodcastUserData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `PodcastUserData` (`podcastId`,`playableInfo`,`detailSeen`,`isSubscribed`,`isAutoDownload`,`speed`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PodcastUserData) = bindPodcastUserData(statement, entity)
    }

    /**
     * Booleans are written as 1 or 0 and speed as a double; loadPodcastUserData reads them back
     * with != 0 and toFloat.
     */
    private fun bindPodcastUserData(statement: SQLiteStatement, entity: PodcastUserData) {
        statement.bindText(1, entity.podcastId)
        bindNullable(statement, 2, entity.playableInfo)
        statement.bindLong(3, if (entity.detailSeen) 1L else 0L)
        statement.bindLong(4, if (entity.isSubscribed) 1L else 0L)
        statement.bindLong(5, if (entity.isAutoDownload) 1L else 0L)
        // Widening a Float to a double is exact, so a speed written here reads back as the same
        // Float.
        statement.bindDouble(6, entity.speed.toDouble())
    }

    /**
     * Stores the podcasts: core rows (names cleaned), details with a description (cleaned; details
     * whose description is null are dropped) and user rows.
     */
    suspend fun savePodcasts(podcasts: List<Podcast>) {
        // An empty list returns before any transaction is opened.
        if (podcasts.isEmpty()) {
            return
        }
        // Names become plain text through HtmlSanitizer before they are stored; a core row without
        // a name is stored unchanged.
        val coreData = podcasts.map { cleanName(it.core) }
        // Descriptions go through HtmlSanitizer.sanitize, unlike names, which become plain text.
        val details = podcasts.mapNotNull { podcast ->
            podcast.detail?.let { detail ->
                detail.description?.let { description -> detail.copy(description = HtmlSanitizer.sanitize(description)) }
            }
        }
        // Podcasts without a user row add nothing to this list.
        val users = podcasts.mapNotNull { it.user }
        // All three batches share one write transaction, so core rows, details and user rows are
        // written together or not at all.
        performSuspending(__db, false, true) { _connection ->
            __replaceAdapterOfPodcastCoreData.insert(_connection, coreData)
            __replaceAdapterOfPodcastDetailData.insert(_connection, details)
            // User rows are inserted with IGNORE, so a subscription or speed already stored for a
            // podcast survives a refresh from the API.
            __insertIgnoreAdapterOfPodcastUserData.insert(_connection, users)
        }
    }

    /** Stores the given core rows (names cleaned) and user rows (replacing stored ones). */
    suspend fun savePodcastData(coreData: List<PodcastCoreData>, userData: List<PodcastUserData>) =
        performSuspending(__db, false, true) { _connection ->
            __replaceAdapterOfPodcastCoreData.insert(_connection, coreData.map { cleanName(it) })
            __replaceAdapterOfPodcastUserData.insert(_connection, userData)
        }

    /**
     * Returns the same object when name is null; otherwise it returns a copy with the plain-text
     * name.
     */
    private fun cleanName(core: PodcastCoreData): PodcastCoreData =
        core.name?.let { name -> core.copy(name = HtmlSanitizer.toPlainText(name)) } ?: core

    /**
     * Sets the podcast's auto-download flag (1 or 0); the user row is made first when the podcast
     * has none, so the update always has a row to change.
     */
    suspend fun updateAutoDownloadFlag(podcastId: String, value: Int) = performSuspending(__db, false, true) { _connection ->
        __insertIgnoreAdapterOfPodcastUserData.insert(_connection, PodcastUserData(podcastId))
        val _stmt = _connection.prepare("UPDATE PodcastUserData SET isAutoDownload = ? WHERE podcastId = ?")
        try {
            // The value is stored as given. loadPodcastUserData treats any nonzero number as true,
            // so 2 would read as enabled just like 1.
            _stmt.bindLong(1, value.toLong())
            _stmt.bindText(2, podcastId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        // Returns Unit so the function's result is not the Boolean of the last step.
        Unit
    }

    /**
     * Binds SQL NULL for a null value and text otherwise, so nullable columns hold a real NULL
     * that the readers test with isNull.
     */
    private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    /**
     * Fills map in place. Each key asked for gets its PodcastDetailData, keys without a row keep
     * null, and rows for keys that are not in the map are ignored.
     */
    fun loadPodcastDetails(
        connection: SQLiteConnection,
        map: ArrayMap<String, PodcastDetailData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        // With no keys there is nothing to fetch, so no statement is prepared.
        if (keys.isEmpty()) {
            return
        }
        // More than 999 keys are split into chunks by ChunkedQueryHelper, since each key becomes
        // one bind parameter and the statement would exceed the bind-variable limit; each chunk
        // comes back through RelationshipFetcher and lands in the single-query path below.
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, false) { loadPodcastDetails(connection, it) }
            // recursiveFetchArrayMap calls this method again with chunks of at most 999 keys and
            // copies each chunk's values back into map. For example, 2500 keys give chunks of 999,
            // 999 and 502, so nothing is left to query here.
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder(
                    "SELECT `podcastId`,`homepageUrl`,`description`,`families`,`languages`" +
                        ",`aliases` FROM `PodcastDetailData` WHERE `podcastId` IN (",
                ),
                _stringCount,
                ")",
                connection,
            )
        // Binds the keys in the set's iteration order, one per placeholder, starting at index 1 as
        // SQLite requires.
        var _argIndex = 1
        for (_item: String? in keys) {
            _statement.bindText(_argIndex, _item as String)
            _argIndex++
        }
        try {
            // The key column is found by name; in this query it is column 0, the same column that
            // is read as podcastId below.
            val _itemKeyIndex: Int =
                getColumnIndex(_statement, "podcastId")
            // If the key column is missing, the map is left unchanged; values that were not found
            // stay null.
            if (_itemKeyIndex == -1) {
                // The return sits inside try, so the finally below still closes the statement.
                return
            }
            while (_statement.step()) {
                val _tmpKey: String
                _tmpKey = _statement.getText(_itemKeyIndex)
                // Only keys that were asked for are filled; a key with no row keeps its existing
                // value, which is null.
                if (map.containsKey(_tmpKey)) {
                    val _tmpValue: PodcastDetailData?
                    val _tmpPodcastId: String
                    _tmpPodcastId = _statement.getText(0)
                    val _tmpHomepageUrl: String?
                    if (_statement.isNull(1)) {
                        _tmpHomepageUrl = null
                    } else {
                        _tmpHomepageUrl = _statement.getText(1)
                    }
                    val _tmpDescription: String?
                    if (_statement.isNull(2)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _statement.getText(2)
                    }
                    val _tmpFamilies: List<String>
                    val _tmp: String?
                    if (_statement.isNull(3)) {
                        _tmp = null
                    } else {
                        _tmp = _statement.getText(3)
                    }
                    // The list columns are stored as one string and split by stringToList; a NULL
                    // column is handed over as null.
                    _tmpFamilies = ConverterUtils.stringToList(_tmp)
                    val _tmpLanguages: List<String>
                    val _tmp_1: String?
                    if (_statement.isNull(4)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _statement.getText(4)
                    }
                    _tmpLanguages = ConverterUtils.stringToList(_tmp_1)
                    val _tmpAliases: List<String>
                    val _tmp_2: String?
                    if (_statement.isNull(5)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _statement.getText(5)
                    }
                    _tmpAliases = ConverterUtils.stringToList(_tmp_2)
                    _tmpValue =
                        PodcastDetailData(
                            _tmpPodcastId,
                            _tmpHomepageUrl,
                            _tmpDescription,
                            _tmpFamilies,
                            _tmpLanguages,
                            _tmpAliases,
                        )
                    map[_tmpKey] = _tmpValue
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * Works like loadPodcastDetails but matches on favoriteId, so a podcast that is not a favorite
     * keeps null.
     */
    fun loadPodcastFavorites(
        connection: SQLiteConnection,
        map: ArrayMap<String, PodcastFavoriteUserData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, false) { loadPodcastFavorites(connection, it) }
            // Chunked as in the details loader, with the values copied back from each chunk.
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder(
                    "SELECT `favoriteId`,`favoriteRank`,`favoriteTime` FROM `PodcastFavoriteUserData` WHERE `favoriteId` IN (",
                ),
                _stringCount,
                ")",
                connection,
            )
        var _argIndex = 1
        for (_item: String? in keys) {
            _statement.bindText(_argIndex, _item as String)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int =
                getColumnIndex(_statement, "favoriteId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_statement.step()) {
                val _tmpKey: String
                _tmpKey = _statement.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    val _tmpValue: PodcastFavoriteUserData?
                    val _tmpFavoriteId: String
                    _tmpFavoriteId = _statement.getText(0)
                    val _tmpFavoriteRank: Int
                    // The rank is read as a Long and narrowed to the Int that the entity holds.
                    _tmpFavoriteRank = _statement.getLong(1).toInt()
                    val _tmpFavoriteTime: Instant
                    val _tmp: Long?
                    if (_statement.isNull(2)) {
                        _tmp = null
                    } else {
                        _tmp = _statement.getLong(2)
                    }
                    // A NULL or unconvertible time throws IllegalStateException here and stops the
                    // whole load.
                    _tmpFavoriteTime =
                        checkNotNull(_tmp?.let { Instant.fromEpochMilliseconds(it) }) {
                            "Expected NON-NULL 'kotlin.time.Instant', but it was NULL."
                        }
                    _tmpValue =
                        PodcastFavoriteUserData(
                            _tmpFavoriteId,
                            _tmpFavoriteRank,
                            _tmpFavoriteTime,
                        )
                    map[_tmpKey] = _tmpValue
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * One-to-many loader: appends each PodcastTagRelation row to the list already stored under its
     * podcast id, so the lists must exist before the call.
     */
    fun loadPodcastTagRelations(
        connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<PodcastTagRelation?>?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        // The true flag is used for the one-to-many maps, whose values are lists that are added
        // to; the single-value maps pass false.
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, true) { loadPodcastTagRelations(connection, it) }
            // With the true flag each chunk holds the same list objects as map. Rows appended in a
            // chunk are therefore already visible here, and nothing is copied back.
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder("SELECT `id`,`tagId`,`orderIndex` FROM `PodcastTagRelation` WHERE `id` IN ("),
                _stringCount,
                ")",
                connection,
            )
        var _argIndex = 1
        for (_item: String? in keys) {
            _statement.bindText(_argIndex, _item as String)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_statement, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_statement.step()) {
                val _tmpKey: String
                _tmpKey = _statement.getText(_itemKeyIndex)
                // The rows are appended to the list already in the map; a key whose list is null
                // is skipped and not created.
                val _tmpRelation: MutableList<PodcastTagRelation?>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: PodcastTagRelation
                    val _tmpId: String
                    _tmpId = _statement.getText(0)
                    val _tmpTagId: String
                    _tmpTagId = _statement.getText(1)
                    val _tmpOrderIndex: Int
                    _tmpOrderIndex = _statement.getLong(2).toInt()
                    _item_1 = PodcastTagRelation(_tmpId, _tmpTagId, _tmpOrderIndex)
                    // A podcast with three relations gets three entries, in the order SQLite
                    // returns them, since the query has no ORDER BY.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * Follows the same pattern as loadPodcastDetails for the user rows; a podcast without a user
     * row keeps null, and Podcast receives that null as its user.
     */
    fun loadPodcastUserData(
        connection: SQLiteConnection,
        map: ArrayMap<String, PodcastUserData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, false) { loadPodcastUserData(connection, it) }
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder(
                    "SELECT `podcastId`,`playableInfo`,`detailSeen`,`isSubscribed`,`isAutoDownload`" +
                        ",`speed` FROM `PodcastUserData` WHERE `podcastId` IN (",
                ),
                _stringCount,
                ")",
                connection,
            )
        var _argIndex = 1
        for (_item: String? in keys) {
            _statement.bindText(_argIndex, _item as String)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int =
                getColumnIndex(_statement, "podcastId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_statement.step()) {
                val _tmpKey: String
                _tmpKey = _statement.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    val _tmpValue: PodcastUserData?
                    val _tmpPodcastId: String
                    _tmpPodcastId = _statement.getText(0)
                    val _tmpPlayableInfo: String?
                    if (_statement.isNull(1)) {
                        _tmpPlayableInfo = null
                    } else {
                        _tmpPlayableInfo = _statement.getText(1)
                    }
                    val _tmpDetailSeen: Boolean
                    val _tmp: Int
                    // Booleans are stored as integers, and any nonzero value reads as true.
                    _tmp = _statement.getLong(2).toInt()
                    _tmpDetailSeen = _tmp != 0
                    val _tmpIsSubscribed: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _statement.getLong(3).toInt()
                    _tmpIsSubscribed = _tmp_1 != 0
                    val _tmpIsAutoDownload: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _statement.getLong(4).toInt()
                    _tmpIsAutoDownload = _tmp_2 != 0
                    val _tmpSpeed: Float
                    // The speed is stored as a double and narrowed to Float, so some precision can
                    // be lost.
                    _tmpSpeed = _statement.getDouble(5).toFloat()
                    _tmpValue =
                        PodcastUserData(
                            _tmpPodcastId,
                            _tmpPlayableInfo,
                            _tmpDetailSeen,
                            _tmpIsSubscribed,
                            _tmpIsAutoDownload,
                            _tmpSpeed,
                        )
                    map[_tmpKey] = _tmpValue
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * Joins each relation of the given podcasts with its Tag. A relation whose tagId has no Tag
     * row yields no tag, and a podcast gets one Tag per relation row.
     */
    fun loadPodcastTags(connection: SQLiteConnection, map: ArrayMap<String, MutableList<Tag?>?>) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, true) { loadPodcastTags(connection, it) }
            // As in loadPodcastTagRelations, the chunks share the lists, so nothing needs copying
            // back.
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder(
                    "SELECT `Tag`.`tagId` AS `tagId`,`Tag`.`type` AS `type`,`Tag`.`name` AS `name`" +
                        ",`Tag`.`slug` AS `slug`,`Tag`.`parentId` AS `parentId`,_junction.`id` FROM `PodcastTagRelation`" +
                        " AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`tagId`) WHERE _junction.`id` IN (",
                ),
                _stringCount,
                ")",
                connection,
            )
        var _argIndex = 1
        for (_item: String? in keys) {
            _statement.bindText(_argIndex, _item as String)
            _argIndex++
        }
        try {
            // The key is read from column 5, _junction.id, by position rather than through
            // getColumnIndex, so the selected columns must stay in the order written.
            while (_statement.step()) {
                val _tmpKey: String
                _tmpKey = _statement.getText(5)
                val _tmpRelation: MutableList<Tag?>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: Tag
                    val _tmpTagId: String
                    _tmpTagId = _statement.getText(0)
                    val _tmpType: TagType
                    val _tmp: String
                    _tmp = _statement.getText(1)
                    // An unknown type string throws out of the loop and the whole read fails; the
                    // finally still closes the statement.
                    _tmpType = tagTypeOf(_tmp)
                    val _tmpName: String?
                    if (_statement.isNull(2)) {
                        _tmpName = null
                    } else {
                        _tmpName = _statement.getText(2)
                    }
                    val _tmpSlug: String?
                    if (_statement.isNull(3)) {
                        _tmpSlug = null
                    } else {
                        _tmpSlug = _statement.getText(3)
                    }
                    val _tmpParentId: String?
                    if (_statement.isNull(4)) {
                        _tmpParentId = null
                    } else {
                        _tmpParentId = _statement.getText(4)
                    }
                    _item_1 = Tag(_tmpTagId, _tmpType, _tmpName, _tmpSlug, _tmpParentId)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _statement.close()
        }
    }


    /**
     * Completes an "... IN (" query with one placeholder per key and the closing text, and
     * prepares it on the connection.
     */
    private fun prepareInQuery(builder: StringBuilder, count: Int, suffix: String, connection: SQLiteConnection): SQLiteStatement {
        // For a count of 3 the text gains ?,?,? before the suffix, one placeholder per key.
        appendPlaceholders(builder, count)
        builder.append(suffix)
        return connection.prepare(builder.toString())
    }

    /** Accepts only these exact enum names; any other stored type string throws. */
    private fun tagTypeOf(value: String): TagType = when (value) {
        "STATION_CITY" -> TagType.STATION_CITY
        "STATION_LANGUAGE" -> TagType.STATION_LANGUAGE
        "PODCAST_LANGUAGE" -> TagType.PODCAST_LANGUAGE
        "STATION_GENRE" -> TagType.STATION_GENRE
        "STATION_TOPIC" -> TagType.STATION_TOPIC
        "PODCAST_CATEGORY" -> TagType.PODCAST_CATEGORY
        "STATION_COUNTRY" -> TagType.STATION_COUNTRY
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    private companion object {
        /**
         * Every table that readPodcasts reads from; the flows and the paging source watch these to
         * know when to run again.
         */
        val PODCAST_TABLES = arrayOf(
            "PodcastCoreData", "PodcastDetailData", "PodcastUserData", "PodcastFavoriteUserData", "Tag", "PodcastTagRelation"
        )

        /**
         * Parameter 1 is the list id, and pagedPodcastsOfList appends LIMIT ? as parameter 2.
         * ORDER BY insertIndex keeps the list's own order.
         */
        const val PODCASTS_OF_LIST = "SELECT c.* FROM PodcastCoreData c INNER JOIN PodcastListRelation r ON (c.id = r.podcastId) WHERE r.playableListId = ? ORDER BY r.insertIndex"
    }
}
