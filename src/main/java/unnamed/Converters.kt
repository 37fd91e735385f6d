package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.PlayableList
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.PodcastDetailData
import de.calteto.android.base.models.PodcastFavoriteUserData
import de.calteto.android.base.models.PodcastTagRelation
import de.calteto.android.base.models.PodcastUserData
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.StationDetailData
import de.calteto.android.base.models.StationFavoriteUserData
import de.calteto.android.base.models.StationRecentUserData
import de.calteto.android.base.models.StationRecentUserDataRaw
import de.calteto.android.base.models.StationTagRelation
import de.calteto.android.base.models.StationUserAgentBlockedData
import de.calteto.android.base.models.StationUserData
import de.calteto.android.base.models.Tag
import de.calteto.android.data.remote.media.NowPlayingApiEntity
import kotlin.time.Instant
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class Converters(database: RoomDatabase) {

    val dateConverterHolder = lazy(TypeConverterLoader(database, 1))

    val converterUtilsHolder = lazy(TypeConverterLoader(database, 2))

    val database: RoomDatabase = database

    val playableListAdapter = DaoEntityAdapter(this, 3)

    val stationCoreAdapter = DaoEntityAdapter(this, 4)

    val stationDetailAdapter = DaoEntityAdapter(this, 5)

    val podcastCoreAdapter = DaoEntityAdapter(this, 6)

    val podcastDetailAdapter = DaoEntityAdapter(this, 7)

    val stationUserAdapter = EntityAdapter(23)

    val stationFavoriteAdapter = DaoEntityAdapter(this, 8)

    val podcastFavoriteAdapter = DaoEntityAdapter(this, 9)

    val podcastUserAdapter = EntityAdapter(24)

    val stationTagRelationAdapter = EntityAdapter(15)

    val podcastTagRelationAdapter = EntityAdapter(16)

    val stationListRelationAdapter = EntityAdapter(17)

    val tagAdapter = DaoEntityAdapter(this, 0)

    val stationRecentAdapter = DaoEntityAdapter(this, 1)

    val podcastListRelationAdapter = EntityAdapter(18)

    val userAgentBlockedAdapter = EntityAdapter(19)

    val stationRecentRawAdapter = DaoEntityAdapter(this, 2)

    val stationUserUpdateAdapter = EntityAdapter(20)

    val podcastUserUpdateAdapter = EntityAdapter(21)

    val stationFavoriteDeleteAdapter = EntityAdapter(22)

    companion object {

        @JvmStatic
        suspend fun updatePodcastUserValue(dao: Converters, podcastId: String, value: Int) {
            // make sure the user row exists before updating it
            val data = PodcastUserData(podcastId)
            // The user row is written before the column update, because an UPDATE on a podcastId
            // with no row changes nothing.
            performSuspending(dao.database, false, true, EntityWriteBlock(dao, data, 8))
            // The trailing number picks which column of PodcastUserData the value is written to;
            // updatePodcastUserFlag uses a different one.
            performSuspending(dao.database, false, true, PodcastUserUpdateBlock(value, podcastId, 2))
        }

        @JvmStatic
        suspend fun updatePodcastUserFlag(dao: Converters, podcastId: String, enabled: Boolean) {
            val data = PodcastUserData(podcastId)
            performSuspending(dao.database, false, true, EntityWriteBlock(dao, data, 8))
            // The flag is stored as 1 or 0, which the loaders read back as a Boolean through "!=
            // 0".
            performSuspending(dao.database, false, true, PodcastUserUpdateBlock(if (enabled) 1 else 0, podcastId, 1))
        }

        @JvmStatic
        suspend fun updatePodcastSubscriptions(dao: Converters, subscriptions: LinkedHashMap<Podcast, Boolean>) {
            val userData = subscriptions.keys.map { podcast ->
                podcast.user ?: PodcastUserData(podcast.id)
            }
            // User rows are written first so that the UPDATE below has a row for every podcast; a
            // podcast with no user row would otherwise be silently skipped by the UPDATE.
            performSuspending(dao.database, false, true, EntityListWriteBlock(dao, userData, 1))
            val byId = subscriptions.mapKeys { it.key.id }
            val allIds = byId.keys
            val subscribedIds = byId.filterValues { it }.keys
            val builder = StringBuilder()
            // The SET expression is true only for the subscribed ids and false for every other id
            // in the WHERE list, so one statement both subscribes and unsubscribes, and podcasts
            // outside the map are left as they are.
            builder.append("UPDATE PodcastUserData SET isSubscribed = (podcastId IN (")
            val subscribedCount = subscribedIds.size
            // With no subscribed ids this emits an empty IN list, which evaluates to false, so
            // every podcast in the map is unsubscribed. Example: 3 podcasts with 1 subscribed give
            // "IN (?)" here and "IN (?,?,?)" below.
            appendPlaceholders(builder, subscribedCount)
            builder.append(")) WHERE podcastId IN (")
            appendPlaceholders(builder, allIds.size)
            val sql = builder.append(")").toString()
            performSuspending(
                dao.database,
                false,
                true,
                SubscriptionUpdateBlock(sql, subscribedIds, subscribedCount, allIds, 1),
            )
        }

        @JvmStatic
        suspend fun updateStationPlayableInfo(dao: Converters, stationId: String, playableInfo: String) {
            val data = StationUserData(stationId)
            // The row is written before the text update so the update always has a row to change.
            performSuspending(dao.database, false, true, EntityWriteBlock(dao, data, 12))
            performSuspending(dao.database, false, true, StationTextUpdateBlock(playableInfo, stationId, 2))
            // Every playable list holding this station gets its lastLocalModified timestamp, so
            // the change shows up as a local edit of those lists.
            dao.updateListsModified(setOf(stationId), PlayableType.STATION, System.currentTimeMillis())
        }

        @JvmStatic
        suspend fun updateNowPlaying(dao: Converters, entities: List<NowPlayingApiEntity>) {
            // Entries missing a station id or a title are dropped, so the non-null assertions
            // below cannot throw.
            val validEntities = entities.filter { entity ->
                !entity.stationId.isNullOrEmpty() && !entity.title.isNullOrEmpty()
            }
            // Each entry is written and its lists are stamped one at a time, so N entries mean
            // about 3N database calls, and each stamp uses its own current time.
            for (entity in validEntities) {
                val data = StationUserData(entity.stationId!!)
                performSuspending(dao.database, false, true, EntityWriteBlock(dao, data, 12))
                val stationId = entity.stationId
                val title = entity.title!!
                performSuspending(dao.database, false, true, StationTextUpdateBlock(title, stationId, 2))
                dao.updateListsModified(setOf(entity.stationId), PlayableType.STATION, System.currentTimeMillis())
            }
        }

        @JvmStatic
        suspend fun clearAndInsert(dao: Converters, items: List<*>) {
            // The table is cleared first and the items inserted after, so rows missing from the
            // new items disappear; if the insert fails, the table is left empty.
            performSuspending(dao.database, false, true, TableClearBlock(9))
            performSuspending(dao.database, false, true, RelationListWriteBlock(dao, items, 0))
        }

        @JvmStatic
        fun tagTypeOf(value: String): TagType {
            // Accepts only these exact enum names, with case mattering; any other stored type
            // string throws, and that aborts a tag load that reaches such a row.
            return when (value) {
                "STATION_CITY" -> TagType.STATION_CITY
                "STATION_LANGUAGE" -> TagType.STATION_LANGUAGE
                "PODCAST_LANGUAGE" -> TagType.PODCAST_LANGUAGE
                "STATION_GENRE" -> TagType.STATION_GENRE
                "STATION_TOPIC" -> TagType.STATION_TOPIC
                "PODCAST_CATEGORY" -> TagType.PODCAST_CATEGORY
                "STATION_COUNTRY" -> TagType.STATION_COUNTRY
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        @JvmStatic
        suspend fun mergePlayableList(
            dao: Converters,
            playableList: PlayableList,
            playables: ArrayList<*>,
            clearExisting: Boolean,
            startIndex: Int,
        ) {
            AppLog.tree.debug("mergePlayableList with: playableList = [%s]", playableList)
            // The list row is written before the playables and their relations, so the relations
            // refer to a list that already exists.
            performSuspending(dao.database, false, true, EntityWriteBlock(dao, playableList, 11))
            dao.insertPlayables(playables)
            savePlayableListRelations(dao, playableList, playables, clearExisting, startIndex)
        }

        @JvmStatic
        suspend fun savePlayableListRelations(
            dao: Converters,
            playableList: PlayableList,
            playables: List<*>,
            clearExisting: Boolean,
            startIndex: Int,
        ) {
            // An empty batch returns before any relation work, so clearExisting has no effect then
            // and the list's old relations stay.
            if (playables.isEmpty()) {
                return
            }
            val listId = playableList.id
            val stations = playables.filterIsInstanceTo(ArrayList<Station>())
            // Stations and podcasts are numbered separately, each from startIndex. Example:
            // startIndex 10 with two stations and one podcast gives stations 10 and 11 and the
            // podcast 10.
            dao.insertStationListRelations(listId, stations, clearExisting, startIndex)
            val podcasts = playables.filterIsInstanceTo(ArrayList<Podcast>())
            dao.insertPodcastListRelations(listId, podcasts, clearExisting, startIndex)
        }

        @JvmStatic
        suspend fun updateStationUserData(dao: Converters, stationId: String) {
            val data = StationUserData(stationId)
            performSuspending(dao.database, false, true, EntityWriteBlock(dao, data, 12))
            performSuspending(dao.database, false, true, StationUpdateBlock(stationId, 2))
        }
    }

    suspend fun replacePodcastTagRelations(relations: List<PodcastTagRelation>) {
        // The ids are made distinct so that each id is bound only once in the IN list.
        val ids = relations.map { it.id }.toSet()
        val builder = StringBuilder("DELETE FROM PodcastTagRelation WHERE id in (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        // All old relations of the given ids are deleted before the new ones are inserted, so an
        // id's relation list is replaced rather than added to.
        performSuspending(database, false, true, IdSetStatementBlock(sql, ids, 0))
        performSuspending(database, false, true, RelationListWriteBlock(this, relations, 4))
    }

    suspend fun saveRecentStation(stationId: String, listenedAt: Instant) {
        val raw = StationRecentUserDataRaw(stationId, lastListenedAt = listenedAt)
        // The raw recent row is written first, then its lastListenedAt is updated, so an existing
        // station also gets the new time.
        performSuspending(database, false, true, EntityWriteBlock(this, raw, 13))
        performSuspending(database, false, true, RecentStationUpdateBlock(this, listenedAt, stationId, 21))
    }

    suspend fun replaceStationTagRelations(relations: List<StationTagRelation>) {
        val ids = relations.map { it.id }.toSet()
        val builder = StringBuilder("DELETE FROM StationTagRelation WHERE id in (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true, IdSetStatementBlock(sql, ids, 1))
        performSuspending(database, false, true, RelationListWriteBlock(this, relations, 3))
    }

    fun loadPodcastDetails(
        connection: SQLiteConnection,
        map: ArrayMap<String, PodcastDetailData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        // More than 999 keys are split into chunks by ChunkedQueryHelper, since each key becomes
        // one bind parameter and the statement would exceed the bind-variable limit; each chunk
        // comes back through RelationshipFetcher and lands in the single-query path below.
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, false) { loadPodcastDetails(connection, it) }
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
        var _argIndex = 1
        for (_item: String? in keys) {
            _statement.bindText(_argIndex, _item as String?)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int =
                getColumnIndex(_statement, "podcastId")
            // If the key column is missing, the map is left unchanged; values that were not found
            // stay null.
            if (_itemKeyIndex == -1) {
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
                    _tmpFamilies = converterUtils().stringToList(_tmp)
                    val _tmpLanguages: List<String>
                    val _tmp_1: String?
                    if (_statement.isNull(4)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _statement.getText(4)
                    }
                    _tmpLanguages = converterUtils().stringToList(_tmp_1)
                    val _tmpAliases: List<String>
                    val _tmp_2: String?
                    if (_statement.isNull(5)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _statement.getText(5)
                    }
                    _tmpAliases = converterUtils().stringToList(_tmp_2)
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
            _statement.bindText(_argIndex, _item as String?)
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
                        checkNotNull(dateConverter().toInstant(_tmp)) {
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
            _statement.bindText(_argIndex, _item as String?)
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
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _statement.close()
        }
    }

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
            _statement.bindText(_argIndex, _item as String?)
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

    fun loadStationDetails(
        connection: SQLiteConnection,
        map: ArrayMap<String, StationDetailData?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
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
            _statement.bindText(_argIndex, _item as String?)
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
                    _tmpFamilies = converterUtils().stringToList(_tmp)
                    val _tmpLanguages: List<String>
                    val _tmp_1: String?
                    if (_statement.isNull(4)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _statement.getText(4)
                    }
                    _tmpLanguages = converterUtils().stringToList(_tmp_1)
                    val _tmpAliases: List<String>
                    val _tmp_2: String?
                    if (_statement.isNull(5)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _statement.getText(5)
                    }
                    _tmpAliases = converterUtils().stringToList(_tmp_2)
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
            _statement.bindText(_argIndex, _item as String?)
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
                    _tmpFavoriteRank = _statement.getLong(1).toInt()
                    val _tmpFavoriteTime: Instant
                    val _tmp: Long?
                    if (_statement.isNull(2)) {
                        _tmp = null
                    } else {
                        _tmp = _statement.getLong(2)
                    }
                    _tmpFavoriteTime =
                        checkNotNull(dateConverter().toInstant(_tmp)) {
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
            _statement.bindText(_argIndex, _item as String?)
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
                    _tmpLastListenedAt =
                        checkNotNull(dateConverter().toInstant(_tmp)) {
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

    fun loadStationTagRelations(
        connection: SQLiteConnection,
        map: ArrayMap<String, MutableList<StationTagRelation?>?>,
    ) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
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
            _statement.bindText(_argIndex, _item as String?)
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
                val _tmpRelation: MutableList<StationTagRelation?>? = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: StationTagRelation
                    val _tmpId: String
                    _tmpId = _statement.getText(0)
                    val _tmpTagId: String
                    _tmpTagId = _statement.getText(1)
                    val _tmpOrderIndex: Int
                    _tmpOrderIndex = _statement.getLong(2).toInt()
                    _item_1 = StationTagRelation(_tmpId, _tmpTagId, _tmpOrderIndex)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _statement.close()
        }
    }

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
            _statement.bindText(_argIndex, _item as String?)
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
            _statement.bindText(_argIndex, _item as String?)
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
            _statement.bindText(_argIndex, _item as String?)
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
                    _item_1 = Tag(_tmpTagId, _tmpType, _tmpName, _tmpSlug, _tmpParentId)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _statement.close()
        }
    }

    fun loadPodcastTags(connection: SQLiteConnection, map: ArrayMap<String, MutableList<Tag?>?>) {
        val keys: Set<String?> = map.keys
        val _stringCount: Int = keys.size
        if (keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // recursively load items to workaround the 999 item limit
            recursiveFetchArrayMap(map, true) { loadPodcastTags(connection, it) }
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
            _statement.bindText(_argIndex, _item as String?)
            _argIndex++
        }
        try {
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
     * The converters are built lazily on first use and cast to their types; the loader index picks
     * which converter is made.
     */
    fun dateConverter(): DateConverter = dateConverterHolder.value as DateConverter

    fun converterUtils(): ConverterUtils = converterUtilsHolder.value as ConverterUtils

    suspend fun runPlayableTransaction(type: PlayableType) {
        // The whole block for this type runs inside one transaction on the database.
        runInTransaction(PlayableTransactionBlock(this, type, null, 11), database)
    }

    suspend fun insertPlayables(playables: List<*>) {
        val stations = playables.filterIsInstanceTo(ArrayList<Station>())
        insertStations(stations)
        val podcasts = playables.filterIsInstanceTo(ArrayList<Podcast>())
        insertPodcasts(podcasts)
    }

    suspend fun insertPodcasts(podcasts: ArrayList<Podcast>) {
        if (podcasts.isEmpty()) {
            return
        }
        // Names are cleaned before writing; a core with a null name is written unchanged.
        val coreData = podcasts.map { podcast ->
            podcast.core.name?.let { name -> podcast.core.copy(name = TextCleaner.cleanName(name)) }
                ?: podcast.core
        }
        performSuspending(database, false, true, EntityListWriteBlock(this, coreData, 10))
        // Podcast details whose description is null are dropped entirely, not written; station
        // details, by contrast, are always kept.
        val details = podcasts.mapNotNull { podcast ->
            podcast.detail?.description?.let { description ->
                podcast.detail?.copy(description = TextCleaner.cleanDescription(description))
            }
        }
        performSuspending(database, false, true, EntityListWriteBlock(this, details, 8))
        val users = podcasts.mapNotNull { it.user }
        performSuspending(database, false, true, EntityListWriteBlock(this, users, 11))
    }

    suspend fun insertStations(stations: ArrayList<Station>) {
        if (stations.isEmpty()) {
            return
        }
        val coreData = stations.map { station ->
            station.core.name?.let { name -> station.core.copy(name = TextCleaner.cleanName(name)) }
                ?: station.core
        }
        performSuspending(database, false, true, EntityListWriteBlock(this, coreData, 9))
        val details = stations.mapNotNull { station ->
            station.detail?.let { detail ->
                detail.copy(description = TextCleaner.cleanDescription(detail.description))
            }
        }
        performSuspending(database, false, true, EntityListWriteBlock(this, details, 5))
        val users = stations.mapNotNull { it.user }
        performSuspending(database, false, true, EntityListWriteBlock(this, users, 7))
    }

    suspend fun loadPlayables(type: PlayableType): List<*> {
        // This depends on enum ordinal order: 0 and 1 map to the two query kinds, and reordering
        // PlayableType would swap them.
        when (type.ordinal) {
            0 -> {
                val block = PlayableQueryBlock(this, 5)
                return performSuspending(database, true, false, block) as List<*>
            }
            1 -> {
                val block = PlayableQueryBlock(this, 9)
                return performSuspending(database, true, false, block) as List<*>
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun insertPodcastListRelations(
        listId: Long,
        podcasts: ArrayList<Podcast>,
        clearExisting: Boolean,
        startIndex: Int,
    ) {
        // Positions continue from startIndex so that appended pages follow the earlier ones.
        // Example: startIndex 20 with three podcasts gives 20, 21 and 22.
        val relations = podcasts.mapIndexed { index, podcast ->
            PodcastListRelation(listId, podcast.id, index + startIndex)
        }
        // Clearing happens before the insert, so with clearExisting the list holds only this batch
        // afterwards.
        if (clearExisting) {
            performSuspending(database, false, true, ListRelationsClearBlock(listId, 12))
        }
        performSuspending(database, false, true, RelationListWriteBlock(this, relations, 2))
    }

    suspend fun insertStationListRelations(
        listId: Long,
        stations: ArrayList<Station>,
        clearExisting: Boolean,
        startIndex: Int,
    ) {
        val relations = stations.mapIndexed { index, station ->
            StationListRelation(listId, station.id, index + startIndex)
        }
        if (clearExisting) {
            performSuspending(database, false, true, ListRelationsClearBlock(listId, 11))
        }
        performSuspending(database, false, true, RelationListWriteBlock(this, relations, 1))
    }

    suspend fun updateListsModified(ids: Set<String?>, type: PlayableType, timestamp: Long) {
        if (type == PlayableType.STATION) {
            // The timestamp is bound as the first parameter and the ids come after it.
            val builder = StringBuilder(
                "UPDATE PlayableList SET lastLocalModified = ? WHERE id IN (SELECT playableListId FROM StationListRelation WHERE stationId in (",
            )
            // With an empty id set the IN list is empty, which matches nothing, so no list is
            // stamped.
            appendPlaceholders(builder, ids.size)
            val sql = builder.append("))").toString()
            performSuspending(database, false, true, ListModifiedUpdateBlock(sql, timestamp, ids, 0))
        } else {
            val builder = StringBuilder(
                "UPDATE PlayableList SET lastLocalModified = ? WHERE id IN (SELECT playableListId FROM PodcastListRelation WHERE podcastId in (",
            )
            appendPlaceholders(builder, ids.size)
            val sql = builder.append("))").toString()
            performSuspending(database, false, true, ListModifiedUpdateBlock(sql, timestamp, ids, 1))
        }
    }

    /**
     * Completes an "... IN (" query with one placeholder per key and the closing text, and
     * prepares it on the connection.
     */
    private fun prepareInQuery(builder: StringBuilder, count: Int, suffix: String, connection: SQLiteConnection): SQLiteStatement {
        appendPlaceholders(builder, count)
        builder.append(suffix)
        return connection.prepare(builder.toString())
    }
}
