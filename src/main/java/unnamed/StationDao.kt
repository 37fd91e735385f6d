/*
 * Reads and writes the station tables, favorites, recent entries, playable lists and search terms
 * on a Room database. Station reads share one path. A StationCoreData query is stepped once to
 * collect ids into ArrayMaps, the load methods fill those maps with batched IN queries on the same
 * connection, and the statement is reset and stepped again to assemble each Station. Writes use
 * EntityInsertAdapter instances or prepared statements inside performSuspending, and createFlow
 * re-runs a read whenever one of its named tables changes. Favorites keep consecutive ranks
 * through shift updates, and list writes pair PlayableList rows with relation rows numbered from
 * startIndex.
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
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.FavoriteUserData
import de.calteto.android.base.models.PlayableList
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.PodcastCoreData
import de.calteto.android.base.models.PodcastFavoriteUserData
import de.calteto.android.base.models.PodcastUserData
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.SearchTerm
import de.calteto.android.base.models.StationCoreData
import de.calteto.android.base.models.StationDetailData
import de.calteto.android.base.models.StationFavoriteUserData
import de.calteto.android.base.models.StationRecentUserData
import de.calteto.android.base.models.StationRecentUserDataRaw
import de.calteto.android.base.models.StationTagRelation
import de.calteto.android.base.models.StationUserAgentBlockedData
import de.calteto.android.base.models.StationUserData
import de.calteto.android.base.models.Tag
import de.calteto.android.data.remote.media.NowPlayingApiEntity
import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

/**
 * Stations as the app shows them: StationCoreData with its detail, user, favorite, recent,
 * user-agent-blocked rows and its tags, read by id, by list or paged. The relation loaders were
 * moved here from Converters (the station/podcast DAO fragment). List columns (streams, topics,
 * genres, families, ...) are stored as "[a, b]" text (ConverterUtils).
 */
class StationDao(private val __db: RoomDatabase) {

    /**
     * With OR IGNORE, a station that is already stored keeps its row unchanged.
     */
    private val __insertIgnoreAdapterOfStationCoreData = object : EntityInsertAdapter<StationCoreData>() {
        // The column order fixes placeholder positions 1 to 19, which bindStationCoreData fills.
        // The REPLACE adapter below uses the same list, so all three must change together.
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `StationCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`hasValidStreams`,`isBlocked`,`adParams`,`streams`,`city`,`country`,`topics`,`genres`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Both StationCoreData adapters share this binder, so their placeholder order stays the
        // same.
        override fun bind(statement: SQLiteStatement, entity: StationCoreData) = bindStationCoreData(statement, entity)
    }

    /**
     * Adds a core row for each station not stored yet; the result holds each row id, -1 where the
     * station was already there.
     */
    suspend fun upsertStationCoreData(stations: List<StationCoreData>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            __insertIgnoreAdapterOfStationCoreData.insertAndReturnIdsArray(_connection, stations).toList()
        }

    /**
     * OR REPLACE swaps in the whole row, so every column, including isSynced and
     * isMarkedForDeletion, takes the entity's value.
     */
    private val __upsertAdapterOfStationRecentUserDataRaw = object : EntityInsertAdapter<StationRecentUserDataRaw>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `StationRecentUserDataRaw` (`stationId`,`uuid`,`lastListenedAt`,`isSynced`,`isMarkedForDeletion`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: StationRecentUserDataRaw) {
            statement.bindText(1, entity.stationId)
            bindNullable(statement, 2, entity.uuid)
            statement.bindLong(3, entity.lastListenedAt.toEpochMilliseconds())
            // Booleans are stored as 1 or 0 and the Instant as epoch milliseconds;
            // observeRecentUserDataRaw reads them back the same way.
            statement.bindLong(4, if (entity.isSynced) 1L else 0L)
            statement.bindLong(5, if (entity.isMarkedForDeletion) 1L else 0L)
        }
    }

    private val __upsertAdapterOfStationFavoriteUserData = object : EntityInsertAdapter<StationFavoriteUserData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `StationFavoriteUserData` (`favoriteId`,`favoriteRank`,`favoriteTime`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: StationFavoriteUserData) {
            statement.bindText(1, entity.favoriteId)
            statement.bindLong(2, entity.favoriteRank.toLong())
            // favoriteTime is stored in epoch milliseconds, the same unit insertFavorite writes
            // with System.currentTimeMillis, so both kinds of row read back alike.
            statement.bindLong(3, entity.favoriteTime.toEpochMilliseconds())
        }
    }

    /**
     * The flags ask for a writable connection inside a transaction, so a row that fails rolls back
     * the whole list.
     */
    suspend fun upsertStationFavorites(favorites: List<StationFavoriteUserData>) = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfStationFavoriteUserData.insert(_connection, favorites)
    }

    /**
     * All given rows are written through the REPLACE adapter in one transaction, each replacing
     * any stored row it conflicts with.
     */
    suspend fun upsertStationRecentUserData(entries: List<StationRecentUserDataRaw>) = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfStationRecentUserDataRaw.insert(_connection, entries)
    }

    /**
     * Stores the station as listened to at the given time; the row is made unsynced (and visible
     * again if it was marked for deletion) so the next sync sends it.
     */
    suspend fun saveRecentStation(stationId: String, listenedAt: Instant) = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfStationRecentUserDataRaw.insert(
            _connection, StationRecentUserDataRaw(stationId, lastListenedAt = listenedAt)
        )
    }

    /** Hides the recent entry and leaves the row for the sync, which sends the deletion. */
    suspend fun deleteRecentStation(stationId: String) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("UPDATE StationRecentUserDataRaw SET isMarkedForDeletion = 1, isSynced = 0 WHERE stationId = ?")
        // try/finally closes the prepared statement even when the step throws; every statement in
        // this class follows this pattern.
        try {
            _stmt.bindText(1, stationId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        // Returning Unit keeps the step's Boolean from becoming the method's result.
        Unit
    }

    /**
     * Unlike deleteRecentStation, this removes the rows outright and leaves no marked rows behind.
     */
    suspend fun deleteAllRecentUserData() = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM StationRecentUserDataRaw")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    /** All raw recent rows, synced or not, marked for deletion or not. */
    fun observeRecentUserDataRaw(): Flow<List<StationRecentUserDataRaw>> =
        createFlow(__db, false, arrayOf("StationRecentUserDataRaw")) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM StationRecentUserDataRaw")
            try {
                // Column indexes are looked up once by name, so the reads below do not depend on
                // the table's column order.
                val stationIdIndex = getColumnIndex(_stmt, "stationId")
                val uuidIndex = getColumnIndex(_stmt, "uuid")
                val lastListenedAtIndex = getColumnIndex(_stmt, "lastListenedAt")
                val isSyncedIndex = getColumnIndex(_stmt, "isSynced")
                val markedIndex = getColumnIndex(_stmt, "isMarkedForDeletion")
                val result = ArrayList<StationRecentUserDataRaw>()
                while (_stmt.step()) {
                    // A NULL uuid stays null, lastListenedAt turns from milliseconds back into an
                    // Instant, and any nonzero flag reads as true.
                    result.add(
                        StationRecentUserDataRaw(
                            _stmt.getText(stationIdIndex),
                            if (_stmt.isNull(uuidIndex)) null else _stmt.getText(uuidIndex),
                            Instant.fromEpochMilliseconds(_stmt.getLong(lastListenedAtIndex)),
                            _stmt.getLong(isSyncedIndex) != 0L,
                            _stmt.getLong(markedIndex) != 0L
                        )
                    )
                }
                result
            } finally {
                _stmt.close()
            }
        }

    /** The rows the sync compares with the server's list (the caller picks the unsynced ones). */
    fun observeRecentUserDataForSync(): Flow<List<StationRecentUserDataRaw>> = observeRecentUserDataRaw()

    /** Recently played stations, latest first; a null or negative limit gives all of them. */
    fun observeRecentStations(limit: Int?): Flow<List<Station>> =
        createFlow(__db, true, STATION_TABLES) { _connection ->
            val _stmt = _connection.prepare(RECENT_STATIONS)
            try {
                // A null limit binds -1, which SQLite's LIMIT takes as no limit. A limit of 5
                // keeps the five latest stations.
                _stmt.bindLong(1, (limit ?: -1).toLong())
                readStations(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }

    /**
     * The given limit caps the recent list inside RECENT_STATIONS, and the paging source then
     * reads that list page by page. A change to any of STATION_TABLES invalidates the source.
     */
    fun pagedRecentStations(limit: Int): PagingSource<Int, Station> {
        val _rawQuery = RoomRawQuery(RECENT_STATIONS) { _stmt -> _stmt.bindLong(1, limit.toLong()) }
        return object : LimitOffsetPagingSource<Station>(_rawQuery, __db, *STATION_TABLES) {
            /**
             * Each page's query carries its own bindings, which are applied to a fresh statement
             * before readStations turns the page's rows into stations.
             */
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Station> =
                performSuspending(__db, true, false) { _connection ->
                    val _stmt = _connection.prepare(limitOffsetQuery.sql)
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        readStations(_connection, _stmt)
                    } finally {
                        _stmt.close()
                    }
                }
        }
    }

    /**
     * OR REPLACE lets a relation that conflicts with a stored one overwrite it, new orderIndex
     * included.
     */
    private val __upsertAdapterOfStationTagRelation = object : EntityInsertAdapter<StationTagRelation>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `StationTagRelation` (`id`,`tagId`,`orderIndex`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: StationTagRelation) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.tagId)
            statement.bindLong(3, entity.orderIndex.toLong())
        }
    }

    /**
     * Replaces the stations blocked for this app's user agent (the remote-config list) in one
     * transaction.
     */
    suspend fun replaceUserAgentBlockedStations(stations: List<StationUserAgentBlockedData>) = performSuspending(__db, false, true) { _connection ->
        val delete = _connection.prepare("DELETE FROM StationUserAgentBlockedData")
        try {
            // The table is emptied first, so an empty list leaves no station blocked.
            delete.step()
        } finally {
            delete.close()
        }
        val insert = _connection.prepare("INSERT OR REPLACE INTO `StationUserAgentBlockedData` (`stationId`) VALUES (?)")
        try {
            for (station in stations) {
                insert.bindText(1, station.stationId)
                insert.step()
                // reset lets the same prepared insert run again with the next station's id.
                insert.reset()
            }
        } finally {
            insert.close()
        }
        Unit
    }

    /**
     * Returns the new row id, or -1 when the station was already stored and the insert was
     * ignored.
     */
    suspend fun insertStationCoreData(station: StationCoreData): Long = performSuspending(__db, false, true) { _connection ->
        __insertIgnoreAdapterOfStationCoreData.insertAndReturnId(_connection, station)
    }

    /**
     * Replaces the tag relations of the given stations: their old relations are deleted before
     * the new ones are inserted.
     */
    suspend fun updateStationTagRelations(relations: List<StationTagRelation>) = performSuspending(__db, false, true) { _connection ->
        val ids = relations.map { it.id }.toSet()
        // The delete covers each distinct station once. For example, relations (s1,t1), (s1,t2)
        // and (s2,t3) give ids {s1, s2}, so every stored relation of s1 and s2 is deleted and the
        // three given ones are inserted. A station not in the list keeps its relations.
        val _stmt = _connection.prepare(buildString {
            append("DELETE FROM StationTagRelation WHERE id IN (")
            // One placeholder is added per distinct id, here "?,?" for two stations, and they are
            // bound in the set's order below.
            appendPlaceholders(this, ids.size)
            append(")")
        })
        try {
            var _argIndex = 1
            for (id in ids) {
                _stmt.bindText(_argIndex, id)
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
        // The insert follows the delete in the same transaction, so readers see either all the old
        // relations or all the new ones.
        __upsertAdapterOfStationTagRelation.insert(_connection, relations)
    }

    fun observePlayableList(listId: Long): Flow<PlayableList?> =
        createFlow(__db, false, arrayOf("PlayableList")) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM PlayableList WHERE id = ?")
            try {
                _stmt.bindLong(1, listId)
                // No matching row emits null rather than nothing.
                if (_stmt.step()) {
                    // Each nullable column is looked up by name, and SQL NULL maps to null.
                    fun text(name: String): String? {
                        val index = getColumnIndex(_stmt, name)
                        return if (_stmt.isNull(index)) null else _stmt.getText(index)
                    }
                    fun long(name: String): Long? {
                        val index = getColumnIndex(_stmt, name)
                        return if (_stmt.isNull(index)) null else _stmt.getLong(index)
                    }
                    // totalCount is stored as a long and narrowed to Int here.
                    PlayableList(
                        _stmt.getLong(getColumnIndex(_stmt, "id")), text("systemName"), text("title"),
                        long("lastModified"), long("lastLocalModified"), long("totalCount")?.toInt()
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }

    /** All stored station details. */
    fun observeStationDetails(): Flow<List<StationDetailData>> =
        createFlow(__db, true, arrayOf("StationDetailData")) { _connection ->
            val _stmt = _connection.prepare("SELECT stationId FROM StationDetailData")
            val details = ArrayMap<String, StationDetailData?>()
            try {
                // Every detail row's id becomes a key with a null value. These keys are the input
                // the loader fills.
                while (_stmt.step()) details[_stmt.getText(0)] = null
            } finally {
                _stmt.close()
            }
            loadStationDetails(_connection, details)
            // filterNotNull drops any key the loader left unfilled.
            details.values.filterNotNull()
        }

    /** Removes all favorites of the given type (stations or podcasts). */
    suspend fun deleteAllFavorites(type: PlayableType) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM ${favoriteTable(type)}")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    /** How many favorites of the given type (stations or podcasts) are stored (blocking). */
    fun countFavorites(type: PlayableType): Int = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT COUNT(favoriteId) FROM ${favoriteTable(type)}")
        try {
            // COUNT always yields a row; the 0 is only a fallback when the step returns nothing.
            if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        } finally {
            _stmt.close()
        }
    }

    /** The favorites of the given type in their order (stations or podcasts). */
    fun observeFavoritesForSync(type: PlayableType): Flow<List<FavoriteUserData>> {
        // A table name cannot be a bound parameter, so it is written into the SQL. It comes only
        // from favoriteTable's two fixed names, and the flow watches that same table.
        val table = favoriteTable(type)
        return createFlow(__db, false, arrayOf(table)) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM $table ORDER BY favoriteRank")
            try {
                val idIndex = getColumnIndex(_stmt, "favoriteId")
                val rankIndex = getColumnIndex(_stmt, "favoriteRank")
                val timeIndex = getColumnIndex(_stmt, "favoriteTime")
                val result = ArrayList<FavoriteUserData>()
                while (_stmt.step()) {
                    val id = _stmt.getText(idIndex)
                    val rank = _stmt.getLong(rankIndex).toInt()
                    val time = Instant.fromEpochMilliseconds(_stmt.getLong(timeIndex))
                    // The requested type decides which favorite class each row becomes; the two
                    // tables have the same columns.
                    result.add(
                        if (type == PlayableType.STATION) StationFavoriteUserData(id, rank, time)
                        else PodcastFavoriteUserData(id, rank, time)
                    )
                }
                result
            } finally {
                _stmt.close()
            }
        }
    }

    /** The database the blocking finder below reads; PlayerRepository builds its Room flows on it. */
    val db: RoomDatabase
        get() = __db

    /** All favorite stations, in favorite order (blocking: runs on a Room flow's query thread). */
    fun findFavoriteUserData(): List<StationFavoriteUserData> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM StationFavoriteUserData ORDER BY favoriteRank")
        try {
            val result = ArrayList<StationFavoriteUserData>()
            // Column indexes are looked up again for each row here, while observeFavoritesForSync
            // looks them up once.
            while (_stmt.step()) {
                result.add(
                    StationFavoriteUserData(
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
     * Saves the playable as favorite at the given position (now as its time); the favorites at
     * that position and after it move one place down. A favorite already saved moves there (a
     * reordered list), so the positions stay those of the list.
     */
    suspend fun insertFavorite(playableId: PlayableIdentifier, position: Int) = performSuspending(__db, false, true) { _connection ->
        val table = favoriteTable(playableId.type)
        // Removing the playable first closes its old gap, so moving an existing favorite leaves no
        // hole. For example, with A0, B1, C2 and C inserted at 0, removeRank deletes C. The shift
        // then moves A and B to 1 and 2, and C is stored at 0.
        removeRank(_connection, table, playableId.slug)
        // Makes room at the position: every favorite at or after it moves one rank down the list.
        val shift = _connection.prepare("UPDATE $table SET favoriteRank = favoriteRank + 1 WHERE favoriteRank >= ?")
        try {
            shift.bindLong(1, position.toLong())
            shift.step()
        } finally {
            shift.close()
        }
        val insert = _connection.prepare("INSERT OR REPLACE INTO $table (favoriteId, favoriteRank, favoriteTime) VALUES (?, ?, ?)")
        try {
            insert.bindText(1, playableId.slug)
            insert.bindLong(2, position.toLong())
            // The favorite time is the current wall clock in epoch milliseconds.
            insert.bindLong(3, System.currentTimeMillis())
            insert.step()
        } finally {
            insert.close()
        }
        Unit
    }

    /**
     * Deleting through removeRank keeps the remaining ranks consecutive.
     */
    suspend fun deleteFavorite(playableId: PlayableIdentifier) = performSuspending(__db, false, true) { _connection ->
        removeRank(_connection, favoriteTable(playableId.type), playableId.slug)
    }

    /** Deletes the favorite [slug], if saved, and moves the favorites after it one place up. */
    private fun removeRank(connection: SQLiteConnection, table: String, slug: String) {
        val select = connection.prepare("SELECT favoriteRank FROM $table WHERE favoriteId = ?")
        // The rank must be read before the delete, because it decides which favorites move up.
        val rank = try {
            select.bindText(1, slug)
            // When the slug is not saved, the method returns here. The finally still closes the
            // select, and nothing is deleted or shifted.
            if (select.step()) select.getLong(0) else return
        } finally {
            select.close()
        }
        // The delete is keyed by the id alone, so it removes every row with that id.
        val delete = connection.prepare("DELETE FROM $table WHERE favoriteId = ?")
        try {
            delete.bindText(1, slug)
            delete.step()
        } finally {
            delete.close()
        }
        // Closes the gap: with A0, B1, C2 and B removed, C moves from 2 to 1.
        val shift = connection.prepare("UPDATE $table SET favoriteRank = favoriteRank - 1 WHERE favoriteRank > ?")
        try {
            shift.bindLong(1, rank)
            shift.step()
        } finally {
            shift.close()
        }
    }

    /**
     * Every type other than STATION maps to the podcast table.
     */
    private fun favoriteTable(type: PlayableType): String =
        if (type == PlayableType.STATION) "StationFavoriteUserData" else "PodcastFavoriteUserData"

    fun observeStationsByIds(stationIds: Collection<String>): Flow<List<Station>> {
        // The SQL is built once when the flow is made, with one placeholder per id. It has no
        // ORDER BY, so the stations need not come back in the order of stationIds.
        val _sql = buildString {
            append("SELECT * FROM StationCoreData WHERE id IN (")
            appendPlaceholders(this, stationIds.size)
            append(")")
        }
        return createFlow(__db, true, STATION_TABLES) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in stationIds) {
                    // Ids are bound in the collection's iteration order, matching the placeholders
                    // one by one.
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                readStations(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    fun observeStationBySlug(slug: String): Flow<Station?> =
        createFlow(__db, true, STATION_TABLES) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM StationCoreData WHERE id = ?")
            try {
                _stmt.bindText(1, slug)
                // The slug is matched against the id column, and a missing station gives null.
                readStations(_connection, _stmt).firstOrNull()
            } finally {
                _stmt.close()
            }
        }

    /** The stations of a playable list in their list order. */
    fun observeStationsOfList(listId: Long): Flow<List<Station>> =
        createFlow(__db, true, STATION_TABLES + "StationListRelation") { _connection ->
            val _stmt = _connection.prepare(STATIONS_OF_LIST)
            try {
                _stmt.bindLong(1, listId)
                // The order comes from STATIONS_OF_LIST's ORDER BY, and readStations keeps the row
                // order.
                readStations(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }

    /** The stations of a playable list in their list order, paged; limit caps the list when given. */
    fun pagedStationsOfList(listId: Long, limit: Int?): PagingSource<Int, Station> {
        // With a limit, the SQL gets a second placeholder after ORDER BY. For example, listId 7
        // with limit 20 binds 7, then 20, and paging reads within those 20 rows.
        val _sql = if (limit != null) "$STATIONS_OF_LIST LIMIT ?" else STATIONS_OF_LIST
        val _rawQuery = RoomRawQuery(_sql) { _stmt ->
            _stmt.bindLong(1, listId)
            if (limit != null) _stmt.bindLong(2, limit.toLong())
        }
        // The relation table is watched too, so a change in the list's members invalidates the
        // pages.
        return object : LimitOffsetPagingSource<Station>(_rawQuery, __db, *(STATION_TABLES + "StationListRelation")) {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Station> =
                performSuspending(__db, true, false) { _connection ->
                    val _stmt = _connection.prepare(limitOffsetQuery.sql)
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        // The statement already carries the page's bindings, so readStations can
                        // step it twice.
                        readStations(_connection, _stmt)
                    } finally {
                        _stmt.close()
                    }
                }
        }
    }

    /**
     * Reads the StationCoreData rows of the statement twice: first to collect the ids, then, after
     * the related rows are loaded, to build the stations.
     */
    private fun readStations(connection: SQLiteConnection, statement: SQLiteStatement): List<Station> {
        val details = ArrayMap<String, StationDetailData?>()
        val users = ArrayMap<String, StationUserData?>()
        val favorites = ArrayMap<String, StationFavoriteUserData?>()
        val recents = ArrayMap<String, StationRecentUserData?>()
        val blocked = ArrayMap<String, StationUserAgentBlockedData?>()
        val tags = ArrayMap<String, MutableList<Tag?>?>()
        val tagRelations = ArrayMap<String, MutableList<StationTagRelation?>?>()
        // The id column index is found once and serves the first pass.
        val idIndex = getColumnIndex(statement, "id")
        while (statement.step()) {
            val id = statement.getText(idIndex)
            // Each id is registered with a null value. A loader fills only keys that are present,
            // and a related row that is missing stays null in the Station.
            details[id] = null
            users[id] = null
            favorites[id] = null
            recents[id] = null
            blocked[id] = null
            // Tag lists start empty and are created once per id. A station with no tags gets an
            // empty list, and a repeated id shares one list.
            if (!tags.containsKey(id)) tags[id] = ArrayList()
            if (!tagRelations.containsKey(id)) tagRelations[id] = ArrayList()
        }
        // reset rewinds the statement and keeps its bindings, so the second pass runs the same
        // query over the same rows.
        statement.reset()
        // Each loader runs batched IN queries on the same connection, so the related rows come
        // from the same read as the core rows.
        loadStationDetails(connection, details)
        loadStationUserData(connection, users)
        loadStationFavorites(connection, favorites)
        loadStationRecent(connection, recents)
        loadStationUserAgentBlocked(connection, blocked)
        loadStationTags(connection, tags)
        loadStationTagRelations(connection, tagRelations)
        val result = ArrayList<Station>()
        while (statement.step()) {
            // The second pass reads the full core row, and each related value is looked up by its
            // id.
            val core = readStationCoreData(statement)
            val id = core.id
            result.add(
                Station(
                    core, details[id], users[id], favorites[id], recents[id], blocked[id],
                    tags[id]?.filterNotNull(), tagRelations[id]?.filterNotNull()
                )
            )
        }
        return result
    }

    private fun readStationCoreData(statement: SQLiteStatement): StationCoreData {
        fun text(name: String): String? {
            val index = getColumnIndex(statement, name)
            // A column the query does not return (index -1) or a SQL NULL reads as null, so
            // narrower selects still build a core row.
            return if (index == -1 || statement.isNull(index)) null else statement.getText(index)
        }
        fun flag(name: String, default: Boolean): Boolean {
            val index = getColumnIndex(statement, name)
            // A missing or NULL flag falls back to the given default: true for hasValidStreams and
            // false for isBlocked.
            return if (index == -1 || statement.isNull(index)) default else statement.getLong(index) != 0L
        }
        // id is the only column that must be there; a null id throws here.
        return StationCoreData(
            text("id")!!, text("name"), text("logo44x44"), text("logo100x100"), text("logo175x175"),
            text("logo300x300"), text("logo630x630"), text("logo1200x1200"), text("logo2160x2160"),
            text("strikingColor1"), text("strikingColor2"), flag("hasValidStreams", true), flag("isBlocked", false),
            text("adParams"), text("streams")?.let { ConverterUtils.stringToList(it) }, text("city"), text("country"),
            text("topics")?.let { ConverterUtils.stringToList(it) }, text("genres")?.let { ConverterUtils.stringToList(it) }
        )
    }

    /**
     * Indexes 1 to 19 follow the column list of both StationCoreData adapters. List columns are
     * stored as text through ConverterUtils.fromStringList.
     */
    private fun bindStationCoreData(statement: SQLiteStatement, entity: StationCoreData) {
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
        statement.bindLong(12, if (entity.hasValidStreams) 1L else 0L)
        statement.bindLong(13, if (entity.isBlocked) 1L else 0L)
        bindNullable(statement, 14, entity.adParams)
        bindNullable(statement, 15, ConverterUtils.fromStringList(entity.streams))
        bindNullable(statement, 16, entity.city)
        bindNullable(statement, 17, entity.country)
        bindNullable(statement, 18, ConverterUtils.fromStringList(entity.topics))
        bindNullable(statement, 19, ConverterUtils.fromStringList(entity.genres))
    }

    // ---- Writes of the stations, podcasts and playable lists the API delivers (moved from the
    // Converters fragment: mergePlayableList, insertPlayables, insertStations, insertStationListRelations,
    // insertPodcastListRelations, updateListsModified). Names and descriptions are stored cleaned.

    private val podcastDao = PodcastDao(__db)

    /**
     * OR REPLACE overwrites the stored core row with the one given, which saveStationData and
     * savePlayableData need for fresh API data.
     */
    private val __replaceAdapterOfStationCoreData = object : EntityInsertAdapter<StationCoreData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `StationCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`hasValidStreams`,`isBlocked`,`adParams`,`streams`,`city`,`country`,`topics`,`genres`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: StationCoreData) = bindStationCoreData(statement, entity)
    }

    private val __replaceAdapterOfStationDetailData = object : EntityInsertAdapter<StationDetailData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `StationDetailData` (`stationId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`,`region`,`continent`) VALUES (?,?,?,?,?,?,?,?)"

        // families, languages and aliases are stored as text through ConverterUtils, and
        // loadStationDetails turns them back with stringToList.
        override fun bind(statement: SQLiteStatement, entity: StationDetailData) {
            statement.bindText(1, entity.stationId)
            bindNullable(statement, 2, entity.homepageUrl)
            bindNullable(statement, 3, entity.description)
            bindNullable(statement, 4, ConverterUtils.fromStringList(entity.families))
            bindNullable(statement, 5, ConverterUtils.fromStringList(entity.languages))
            bindNullable(statement, 6, ConverterUtils.fromStringList(entity.aliases))
            bindNullable(statement, 7, entity.region)
            bindNullable(statement, 8, entity.continent)
        }
    }

    /** Keeps a stored user row (local state such as detailSeen); adds one where none is stored. */
    private val __insertIgnoreAdapterOfStationUserData = object : EntityInsertAdapter<StationUserData>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `StationUserData` (`stationId`,`playableInfo`,`detailSeen`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: StationUserData) = bindStationUserData(statement, entity)
    }

    /**
     * Unlike the IGNORE adapter, this overwrites a stored user row, detailSeen included, with the
     * given one.
     */
    private val __replaceAdapterOfStationUserData = object : EntityInsertAdapter<StationUserData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `StationUserData` (`stationId`,`playableInfo`,`detailSeen`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: StationUserData) = bindStationUserData(statement, entity)
    }

    /**
     * Both user-row adapters share this binder, so their placeholders stay in the same order.
     */
    private fun bindStationUserData(statement: SQLiteStatement, entity: StationUserData) {
        statement.bindText(1, entity.stationId)
        bindNullable(statement, 2, entity.playableInfo)
        statement.bindLong(3, if (entity.detailSeen) 1L else 0L)
    }

    private val __replaceAdapterOfPlayableList = object : EntityInsertAdapter<PlayableList>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `PlayableList` (`id`,`systemName`,`title`,`lastModified`,`lastLocalModified`,`totalCount`) VALUES (?,?,?,?,?,?)"

        // Nullable numbers are bound as SQL NULL rather than 0, so an unknown lastModified stays
        // unknown on read.
        override fun bind(statement: SQLiteStatement, entity: PlayableList) {
            statement.bindLong(1, entity.id)
            bindNullable(statement, 2, entity.systemName)
            bindNullable(statement, 3, entity.title)
            val lastModified = entity.lastModified
            if (lastModified == null) statement.bindNull(4) else statement.bindLong(4, lastModified)
            val lastLocalModified = entity.lastLocalModified
            if (lastLocalModified == null) statement.bindNull(5) else statement.bindLong(5, lastLocalModified)
            val totalCount = entity.totalCount
            if (totalCount == null) statement.bindNull(6) else statement.bindLong(6, totalCount.toLong())
        }
    }

    /**
     * Stores the list row, then its stations and podcasts, then their places in the list. Stations
     * and podcasts are numbered separately, each from startIndex (startIndex 10 with two stations
     * and one podcast gives stations 10 and 11 and the podcast 10). With clearExisting the list
     * holds only this batch afterwards; an empty batch leaves the list's entries as they are.
     */
    suspend fun upsertPlayableListWithItems(
        playableList: PlayableList,
        playables: List<*>,
        clearExisting: Boolean,
        startIndex: Int
    ) = performInTransactionSuspending(__db) {
        Log2.logger.debug("mergePlayableList with: playableList = [%s]", playableList)
        // Each inner performSuspending runs inside the enclosing transaction, so the list row, the
        // items and their relations are committed together. The list row is written first, through
        // OR REPLACE.
        performSuspending(__db, false, true) { _connection ->
            __replaceAdapterOfPlayableList.insert(_connection, playableList)
        }
        // Items are stored before their relations, so each relation points at a station or podcast
        // that is already stored.
        saveStationData(playables)
        if (playables.isNotEmpty()) {
            // Items of other types are skipped. Stations and podcasts each keep their batch order,
            // which becomes their index order.
            val stationIds = playables.filterIsInstance<Station>().map { it.id }
            val podcastIds = playables.filterIsInstance<Podcast>().map { it.id }
            performSuspending(__db, false, true) { _connection ->
                writeListRelations(_connection, "StationListRelation", "stationId", playableList.id, stationIds, clearExisting, startIndex)
                writeListRelations(_connection, "PodcastListRelation", "podcastId", playableList.id, podcastIds, clearExisting, startIndex)
            }
        }
    }

    private fun writeListRelations(
        connection: SQLiteConnection,
        table: String,
        itemColumn: String,
        listId: Long,
        itemIds: List<String>,
        clearExisting: Boolean,
        startIndex: Int
    ) {
        if (clearExisting) {
            // Clearing removes every relation of this list in the table, including those written
            // by earlier batches.
            val clear = connection.prepare("DELETE FROM `$table` WHERE playableListId = ?")
            try {
                clear.bindLong(1, listId)
                clear.step()
            } finally {
                clear.close()
            }
        }
        // OR IGNORE skips a row that conflicts with a stored one, which then keeps its old
        // insertIndex.
        val insert = connection.prepare("INSERT OR IGNORE INTO `$table` (`playableListId`,`$itemColumn`,`insertIndex`) VALUES (?,?,?)")
        try {
            itemIds.forEachIndexed { index, itemId ->
                insert.bindLong(1, listId)
                insert.bindText(2, itemId)
                // Indexes continue from startIndex; with startIndex 20, three items get 20, 21 and
                // 22 in batch order.
                insert.bindLong(3, (index + startIndex).toLong())
                insert.step()
                insert.reset()
            }
        } finally {
            insert.close()
        }
    }

    /** Stores the stations and podcasts among the items: core, detail and user rows. */
    suspend fun saveStationData(items: List<*>) {
        val stations = items.filterIsInstance<Station>()
        if (stations.isNotEmpty()) {
            // Station names are turned into plain text before storing, and the detail descriptions
            // below are sanitized.
            val coreData = stations.map { cleanName(it.core) }
            // station details are always kept (podcast details without description are dropped)
            val details = stations.mapNotNull { station ->
                station.detail?.let { detail -> detail.copy(description = HtmlSanitizer.sanitize(detail.description)) }
            }
            // User rows go through the IGNORE adapter, so local state such as detailSeen stays
            // when stations come again from the API.
            val users = stations.mapNotNull { it.user }
            // Core, detail and user rows are written in one transaction, which joins the caller's
            // when one is open, as in upsertPlayableListWithItems.
            performSuspending(__db, false, true) { _connection ->
                __replaceAdapterOfStationCoreData.insert(_connection, coreData)
                __replaceAdapterOfStationDetailData.insert(_connection, details)
                __insertIgnoreAdapterOfStationUserData.insert(_connection, users)
            }
        }
        // Podcasts are handed to PodcastDao even when the items hold no station, as an empty list
        // when there are none.
        podcastDao.savePodcasts(items.filterIsInstance<Podcast>())
    }

    /** Stores the given core rows and user rows of stations and podcasts (user rows replace stored ones). */
    suspend fun savePlayableData(coreData: List<*>, userData: List<*>) = performInTransactionSuspending(__db) {
        // Station and podcast rows may come mixed. Each type is filtered out and written by its
        // own DAO, inside the one transaction.
        val stationCores = coreData.filterIsInstance<StationCoreData>().map { cleanName(it) }
        val stationUsers = userData.filterIsInstance<StationUserData>()
        performSuspending(__db, false, true) { _connection ->
            __replaceAdapterOfStationCoreData.insert(_connection, stationCores)
            // Here user rows replace the stored ones, while saveStationData keeps them.
            __replaceAdapterOfStationUserData.insert(_connection, stationUsers)
        }
        podcastDao.savePodcastData(
            coreData.filterIsInstance<PodcastCoreData>(),
            userData.filterIsInstance<PodcastUserData>()
        )
    }

    /**
     * A null name leaves the row unchanged; otherwise only the name is replaced by its plain text.
     */
    private fun cleanName(core: StationCoreData): StationCoreData =
        core.name?.let { name -> core.copy(name = HtmlSanitizer.toPlainText(name)) } ?: core

    /**
     * Stamps every playable list holding one of the given stations (or podcasts) with the time as
     * its lastLocalModified, so the change shows up in those lists. The time binds first, then the ids.
     */
    suspend fun updateListsModified(ids: Set<String?>, type: PlayableType, timestamp: Long) = performSuspending(__db, false, true) { _connection ->
        val relationTable = if (type == PlayableType.STATION) "StationListRelation" else "PodcastListRelation"
        // The relation table and item column follow the type; any type other than STATION uses the
        // podcast ones.
        val itemColumn = if (type == PlayableType.STATION) "stationId" else "podcastId"
        val _stmt = _connection.prepare(buildString {
            append("UPDATE PlayableList SET lastLocalModified = ? WHERE id IN (SELECT playableListId FROM $relationTable WHERE $itemColumn IN (")
            // For example, ids {a, b} give "IN (?,?)", and the statement binds 1 = timestamp, 2 =
            // a and 3 = b.
            appendPlaceholders(this, ids.size)
            append("))")
        })
        try {
            _stmt.bindLong(1, timestamp)
            var _argIndex = 2
            for (id in ids) {
                // A null id is bound as NULL, which matches no row in an IN list, so it stamps
                // nothing.
                if (id == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, id)
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    /**
     * Writes each station's current title (entries without station id or title are dropped) as its
     * playableInfo, adding the user row where none is stored, and stamps the lists holding it.
     */
    suspend fun updateNowPlaying(entities: List<NowPlayingApiEntity>) {
        // Entries that lack a station id or a title are dropped before any write.
        val validEntities = entities.filter { !it.stationId.isNullOrEmpty() && !it.title.isNullOrEmpty() }
        for (entity in validEntities) {
            val stationId = entity.stationId!!
            // Each station is written in its own transaction, so stations handled before a failure
            // stay stored.
            performSuspending(__db, false, true) { _connection ->
                __insertIgnoreAdapterOfStationUserData.insert(_connection, StationUserData(stationId))
                val _stmt = _connection.prepare("UPDATE StationUserData SET playableInfo = ? WHERE stationId = ?")
                try {
                    _stmt.bindText(1, entity.title!!)
                    _stmt.bindText(2, stationId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Each station stamps its lists with its own current time, read after its write.
            updateListsModified(setOf(stationId), PlayableType.STATION, System.currentTimeMillis())
        }
    }

    /** The user's favorite stations by favorite rank; a negative limit gives all of them. */
    fun observeFavoriteStations(limit: Int): Flow<List<Station>> =
        createFlow(__db, true, STATION_TABLES) { _connection ->
            val _stmt = _connection.prepare("SELECT c.* FROM StationCoreData c INNER JOIN StationFavoriteUserData f ON (c.id = f.favoriteId) ORDER BY f.favoriteRank LIMIT ?")
            try {
                // The limit goes straight into LIMIT, where -1 means no limit.
                _stmt.bindLong(1, limit.toLong())
                readStations(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }

    /**
     * OR REPLACE lets a stored row that conflicts with the term be replaced by the new one and its
     * time.
     */
    suspend fun insertSearchTerm(searchTerm: SearchTerm) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("INSERT OR REPLACE INTO `SearchTerm` (`searchTerm`,`lastSearchedTime`) VALUES (?,?)")
        try {
            _stmt.bindText(1, searchTerm.searchTerm)
            _stmt.bindLong(2, searchTerm.lastSearchedTime)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    /** The most recent search terms, latest first, as they change; a negative limit gives all of them. */
    fun observeRecentSearchTerms(limit: Int): Flow<List<SearchTerm>> =
        createFlow(__db, false, arrayOf("SearchTerm")) { _connection -> readRecentSearchTerms(_connection, limit) }

    /** The most recent search terms, latest first; a negative limit gives all of them. */
    suspend fun getRecentSearchTerms(limit: Int): List<SearchTerm> = performSuspending(__db, true, false) { _connection ->
        readRecentSearchTerms(_connection, limit)
    }

    private fun readRecentSearchTerms(connection: SQLiteConnection, limit: Int): List<SearchTerm> {
        // The flow and the one-shot read both use this method, so they share its order (newest
        // lastSearchedTime first) and its LIMIT.
        val _stmt = connection.prepare("SELECT `searchTerm`,`lastSearchedTime` FROM `SearchTerm` ORDER BY lastSearchedTime DESC LIMIT ?")
        try {
            _stmt.bindLong(1, limit.toLong())
            val result = ArrayList<SearchTerm>()
            while (_stmt.step()) {
                result.add(SearchTerm(_stmt.getText(0), _stmt.getLong(1)))
            }
            return result
        } finally {
            _stmt.close()
        }
    }

    suspend fun deleteSearchTerms(searchTerms: List<SearchTerm>) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM `SearchTerm` WHERE `searchTerm` = ?")
        try {
            // One prepared delete runs for each term, with a reset between terms. A term that is
            // not stored deletes nothing.
            for (term in searchTerms) {
                _stmt.bindText(1, term.searchTerm)
                _stmt.step()
                _stmt.reset()
            }
        } finally {
            _stmt.close()
        }
        Unit
    }

    /**
     * Binds SQL NULL for a null string, so nullable text columns keep NULL rather than empty text.
     */
    private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    /**
     * Fills the map's values in place: every key is looked up in StationDetailData, and keys
     * without a row keep null. readStations and observeStationDetails both pass maps whose values
     * start as null.
     */
    fun loadStationDetails(
        connection: SQLiteConnection,
        map: ArrayMap<String, StationDetailData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        // An empty map returns at once, so no query runs.
        if (keys.isEmpty()) {
            return
        }
        // SQLite's default limit is 999 bound parameters, so a larger map is split into smaller
        // maps, each handled by this same method.
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, false) { loadStationDetails(connection, it) }
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder(
                    "SELECT `stationId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`" +
                        ",`region`,`continent` FROM `StationDetailData` WHERE `stationId` IN (",
                ),
                _stringCount,
                ")",
                connection,
            )
        var _argIndex = 1
        for (_item: String? in keys) {
            // Keys are bound in the key set's order. The cast holds because the callers here put
            // only non-null ids in.
            _statement.bindText(_argIndex, _item as String)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int =
                getColumnIndex(_statement, "stationId")
            // Without the key column nothing can be matched, so the method returns and the values
            // stay null.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_statement.step()) {
                val _tmpKey: String
                _tmpKey = _statement.getText(_itemKeyIndex)
                // Only rows for requested keys are stored in the map.
                if (map.containsKey(_tmpKey)) {
                    val _tmpValue: StationDetailData?
                    val _tmpStationId: String
                    _tmpStationId = _statement.getText(0)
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
                    // The list columns go through ConverterUtils.stringToList, the reverse of the
                    // fromStringList used when writing.
                    _tmpFamilies = (ConverterUtils.stringToList(_tmp))
                    val _tmpLanguages: List<String>
                    val _tmp_1: String?
                    if (_statement.isNull(4)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _statement.getText(4)
                    }
                    _tmpLanguages = (ConverterUtils.stringToList(_tmp_1))
                    val _tmpAliases: List<String>
                    val _tmp_2: String?
                    if (_statement.isNull(5)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _statement.getText(5)
                    }
                    _tmpAliases = (ConverterUtils.stringToList(_tmp_2))
                    val _tmpRegion: String?
                    if (_statement.isNull(6)) {
                        _tmpRegion = null
                    } else {
                        _tmpRegion = _statement.getText(6)
                    }
                    val _tmpContinent: String?
                    if (_statement.isNull(7)) {
                        _tmpContinent = null
                    } else {
                        _tmpContinent = _statement.getText(7)
                    }
                    _tmpValue =
                        StationDetailData(
                            _tmpStationId,
                            _tmpHomepageUrl,
                            _tmpDescription,
                            _tmpFamilies,
                            _tmpLanguages,
                            _tmpAliases,
                            _tmpRegion,
                            _tmpContinent,
                        )
                    map[_tmpKey] = _tmpValue
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * Uses the same batching as loadStationDetails. A station without a favorite row keeps null.
     */
    fun loadStationFavorites(
        connection: SQLiteConnection,
        map: ArrayMap<String, StationFavoriteUserData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, false) { loadStationFavorites(connection, it) }
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder(
                    "SELECT `favoriteId`,`favoriteRank`,`favoriteTime` FROM `StationFavoriteUserData` WHERE `favoriteId` IN (",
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
                    val _tmpValue: StationFavoriteUserData?
                    val _tmpFavoriteId: String
                    _tmpFavoriteId = _statement.getText(0)
                    val _tmpFavoriteRank: Int
                    // favoriteRank is stored as a long and narrowed to Int.
                    _tmpFavoriteRank = _statement.getLong(1).toInt()
                    val _tmpFavoriteTime: Instant
                    val _tmp: Long?
                    if (_statement.isNull(2)) {
                        _tmp = null
                    } else {
                        _tmp = _statement.getLong(2)
                    }
                    // A NULL favoriteTime throws an IllegalStateException, which ends the whole
                    // station read.
                    _tmpFavoriteTime =
                        checkNotNull(_tmp?.let { Instant.fromEpochMilliseconds(it) }) {
                            "Expected NON-NULL 'kotlin.time.Instant', but it was NULL."
                        }
                    _tmpValue =
                        StationFavoriteUserData(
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
     * Reads StationRecentUserData, the same table RECENT_STATIONS joins, and not
     * StationRecentUserDataRaw, which saveRecentStation writes.
     */
    fun loadStationRecent(
        connection: SQLiteConnection,
        map: ArrayMap<String, StationRecentUserData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, false) { loadStationRecent(connection, it) }
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder(
                    "SELECT `stationId`,`uuid`,`lastListenedAt` FROM `StationRecentUserData` WHERE `stationId` IN (",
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
                getColumnIndex(_statement, "stationId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_statement.step()) {
                val _tmpKey: String
                _tmpKey = _statement.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    val _tmpValue: StationRecentUserData?
                    val _tmpStationId: String
                    _tmpStationId = _statement.getText(0)
                    val _tmpUuid: String?
                    if (_statement.isNull(1)) {
                        _tmpUuid = null
                    } else {
                        _tmpUuid = _statement.getText(1)
                    }
                    val _tmpLastListenedAt: Instant
                    val _tmp: Long?
                    if (_statement.isNull(2)) {
                        _tmp = null
                    } else {
                        _tmp = _statement.getLong(2)
                    }
                    // A NULL lastListenedAt throws and ends the read.
                    _tmpLastListenedAt =
                        checkNotNull(_tmp?.let { Instant.fromEpochMilliseconds(it) }) {
                            "Expected NON-NULL 'kotlin.time.Instant', but it was NULL."
                        }
                    _tmpValue =
                        StationRecentUserData(
                            _tmpStationId,
                            _tmpUuid,
                            _tmpLastListenedAt,
                        )
                    map[_tmpKey] = _tmpValue
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * Collects every relation row of each station into that station's list, rather than one value
     * per key.
     */
    fun loadStationTagRelations(
        connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<StationTagRelation?>?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        // The true flag tells recursiveFetchArrayMap that the map's values are collections.
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, true) { loadStationTagRelations(connection, it) }
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder("SELECT `id`,`tagId`,`orderIndex` FROM `StationTagRelation` WHERE `id` IN ("),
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
                // A key without a list in the map is skipped. readStations gives every id an empty
                // list, so all its rows are collected.
                val _tmpRelation: MutableList<StationTagRelation?>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: StationTagRelation
                    val _tmpId: String
                    _tmpId = _statement.getText(0)
                    val _tmpTagId: String
                    _tmpTagId = _statement.getText(1)
                    val _tmpOrderIndex: Int
                    // orderIndex is narrowed to Int. The query has no ORDER BY, so the list need
                    // not be sorted by it.
                    _tmpOrderIndex = _statement.getLong(2).toInt()
                    _item_1 = StationTagRelation(_tmpId, _tmpTagId, _tmpOrderIndex)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * A station gets a value only when its id is in StationUserAgentBlockedData, and that row
     * holds nothing but the id.
     */
    fun loadStationUserAgentBlocked(
        connection: SQLiteConnection,
        map: ArrayMap<String, StationUserAgentBlockedData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, false) { loadStationUserAgentBlocked(connection, it) }
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder("SELECT `stationId` FROM `StationUserAgentBlockedData` WHERE `stationId` IN ("),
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
                getColumnIndex(_statement, "stationId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_statement.step()) {
                val _tmpKey: String
                _tmpKey = _statement.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    val _tmpValue: StationUserAgentBlockedData?
                    val _tmpStationId: String
                    _tmpStationId = _statement.getText(0)
                    _tmpValue =
                        StationUserAgentBlockedData(
                                _tmpStationId,
                            )
                    map[_tmpKey] = _tmpValue
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * Uses the same batching as the other loaders and leaves null where a station has no user row.
     */
    fun loadStationUserData(
        connection: SQLiteConnection,
        map: ArrayMap<String, StationUserData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, false) { loadStationUserData(connection, it) }
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder(
                    "SELECT `stationId`,`playableInfo`,`detailSeen` FROM `StationUserData` WHERE `stationId` IN (",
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
                getColumnIndex(_statement, "stationId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_statement.step()) {
                val _tmpKey: String
                _tmpKey = _statement.getText(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    val _tmpValue: StationUserData?
                    val _tmpStationId: String
                    _tmpStationId = _statement.getText(0)
                    val _tmpPlayableInfo: String?
                    if (_statement.isNull(1)) {
                        _tmpPlayableInfo = null
                    } else {
                        _tmpPlayableInfo = _statement.getText(1)
                    }
                    val _tmpDetailSeen: Boolean
                    val _tmp: Int
                    _tmp = _statement.getLong(2).toInt()
                    // detailSeen is stored as a number, and any value but 0 reads as true.
                    _tmpDetailSeen = _tmp != 0
                    _tmpValue =
                        StationUserData(
                            _tmpStationId,
                            _tmpPlayableInfo,
                            _tmpDetailSeen,
                        )
                    map[_tmpKey] = _tmpValue
                }
            }
        } finally {
            _statement.close()
        }
    }

    /**
     * Joins StationTagRelation with Tag, so a tag appears under every station that points to it,
     * and a relation whose tag row is missing yields nothing.
     */
    fun loadStationTags(connection: SQLiteConnection, map: ArrayMap<String, MutableList<Tag?>?>) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, true) { loadStationTags(connection, it) }
            return
        }
        val _statement: SQLiteStatement =
            prepareInQuery(
                StringBuilder(
                    "SELECT `Tag`.`tagId` AS `tagId`,`Tag`.`type` AS `type`,`Tag`.`name` AS `name`" +
                        ",`Tag`.`slug` AS `slug`,`Tag`.`parentId` AS `parentId`,_junction.`id` FROM `StationTagRelation`" +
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
            // The key is read from column 5, the junction id, rather than being looked up by name,
            // because the select list fixes its position.
            while (_statement.step()) {
                val _tmpKey: String
                // The junction id is used as the key, so the tags joined to each relation id are
                // grouped under that id.
                _tmpKey = _statement.getText(5)
                // Rows whose station id has no list in the map are skipped.
                val _tmpRelation: MutableList<Tag?>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: Tag
                    val _tmpTagId: String
                    _tmpTagId = _statement.getText(0)
                    val _tmpType: TagType
                    val _tmp: String
                    _tmp = _statement.getText(1)
                    // An unknown type string throws here and abandons this load.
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
                    // Tags keep the join's row order; the query has no ORDER BY on orderIndex.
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
        // With count 3, the builder gets "?,?,?" and then the suffix, giving "... IN (?,?,?)".
        appendPlaceholders(builder, count)
        builder.append(suffix)
        return connection.prepare(builder.toString())
    }

    /**
     * Accepts only these exact enum names; any other stored type string throws, and that aborts
     * a tag load that reaches such a row.
     */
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
         * Every station flow and paging source watches these tables, so a change in any of them
         * runs the query again.
         */
        val STATION_TABLES = arrayOf(
            "StationCoreData", "StationDetailData", "StationUserData", "StationFavoriteUserData",
            "StationRecentUserDataRaw", "StationUserAgentBlockedData", "Tag", "StationTagRelation"
        )

        /**
         * The inner query sorts the recent list newest first and cuts it at the limit, and the
         * outer SELECT * reads that result as a subquery. A limit of 3 gives the three latest
         * stations, and rows with lastListenedAt 0 are left out.
         */
        const val RECENT_STATIONS = "SELECT * FROM (SELECT c.* FROM StationCoreData c INNER JOIN StationRecentUserData u ON (c.id = u.stationId) WHERE lastListenedAt != 0 ORDER BY lastListenedAt DESC LIMIT ?)"

        /**
         * Stations come in insertIndex order, the numbering writeListRelations gives them from
         * startIndex.
         */
        const val STATIONS_OF_LIST = "SELECT c.* FROM StationCoreData c INNER JOIN StationListRelation r ON (c.id = r.stationId) WHERE r.playableListId = ? ORDER BY r.insertIndex"
    }
}
