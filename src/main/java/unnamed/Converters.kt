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
// (lines moved to StationDao.kt)
import kotlin.time.Instant
import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
// (lines moved to PodcastDao.kt)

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
    // (lines moved to PodcastDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to PodcastDao.kt)
                    _tmpFamilies = converterUtils().stringToList(_tmp)
                    // (lines moved to PodcastDao.kt)
                    _tmpLanguages = converterUtils().stringToList(_tmp_1)
                    // (lines moved to PodcastDao.kt)
                    _tmpAliases = converterUtils().stringToList(_tmp_2)
                    // (lines moved to PodcastDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to PodcastDao.kt)
                        checkNotNull(dateConverter().toInstant(_tmp)) {
                            // (lines moved to PodcastDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to PodcastDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to PodcastDao.kt)
    // (lines moved to StationDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to StationDao.kt)
                    _tmpFamilies = converterUtils().stringToList(_tmp)
                    // (lines moved to StationDao.kt)
                    _tmpLanguages = converterUtils().stringToList(_tmp_1)
                    // (lines moved to StationDao.kt)
                    _tmpAliases = converterUtils().stringToList(_tmp_2)
                    // (lines moved to StationDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to StationDao.kt)
                        checkNotNull(dateConverter().toInstant(_tmp)) {
                            // (lines moved to StationDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to StationDao.kt)
                        checkNotNull(dateConverter().toInstant(_tmp)) {
                            // (lines moved to StationDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to StationDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to StationDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to StationDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to StationDao.kt)
    // (lines moved to PodcastDao.kt)
            _statement.bindText(_argIndex, _item as String?)
            // (lines moved to PodcastDao.kt)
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
// (lines moved to StationDao.kt)
}
