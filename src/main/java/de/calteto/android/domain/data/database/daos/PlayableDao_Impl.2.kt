/*
 * Loads related rows for stations, podcasts and tags from SQLite in batches and runs
 * single-statement writes, using Room's connection-based API. Each relationship fetcher takes an
 * ArrayMap keyed by parent id and builds an IN (...) query with one placeholder per key. It binds
 * the keys in key-set order from index 1 and fills the map in place: single-valued maps get their
 * value replaced, and list-valued maps get rows appended. Maps with more than 999 keys go to
 * recursiveFetchArrayMap, which calls back through the companion's matching *Block helper with
 * sub-maps. The companion's SQL-string write helpers each prepare one statement, bind arguments in
 * placeholder order, step once and close the statement in finally.
 */
package de.calteto.android.domain.data.database.daos

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import de.calteto.android.domain.consts.TagType
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.StationTagRelation
import de.calteto.android.domain.models.StationUserData
import de.calteto.android.domain.models.Tag
import de.calteto.android.domain.models.database.PodcastListRelation
import de.calteto.android.domain.models.database.StationListRelation
import de.calteto.android.domain.models.views.AutoDownloadState

/**
 * Builds two delete adapters in init that remove one list relation row by its listId and member id
 * pair. The companion helpers receive the instance as _this so they can reach these private
 * adapters and fetchers.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PlayableDao_Impl(
  __db: RoomDatabase,
) : PlayableDao() {
  private val __db: RoomDatabase

  /**
   * Deletes the one StationListRelation row matching both listId and stationId; a relation with no
   * matching row deletes nothing.
   */
  private val __deleteAdapterOfStationListRelation:
      EntityDeleteOrUpdateAdapter<StationListRelation>

  private val __deleteAdapterOfPodcastListRelation:
      EntityDeleteOrUpdateAdapter<PodcastListRelation>
  init {
    this.__db = __db
    this.__deleteAdapterOfStationListRelation = object :
        EntityDeleteOrUpdateAdapter<StationListRelation>() {
      protected override fun createQuery(): String =
          "DELETE FROM `StationListRelation` WHERE `listId` = ? AND `stationId` = ?"

      // Binding order must follow createQuery's placeholders: listId at index 1, the text id at
      // index 2.
      protected override fun bind(statement: SQLiteStatement, entity: StationListRelation) {
        statement.bindLong(1, entity.listId)
        statement.bindText(2, entity.stationId)
      }
    }
    this.__deleteAdapterOfPodcastListRelation = object :
        EntityDeleteOrUpdateAdapter<PodcastListRelation>() {
      protected override fun createQuery(): String =
          "DELETE FROM `PodcastListRelation` WHERE `listId` = ? AND `podcastId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PodcastListRelation) {
        statement.bindLong(1, entity.listId)
        statement.bindText(2, entity.podcastId)
      }
    }
  }

  /**
   * Replaces the value under each key with the StationDetailData row whose stationId matches it,
   * so results come back through the map rather than a return value. Keys with no row keep the
   * value they already had.
   */
  private fun __fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, StationDetailData>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    // An empty map returns before any statement is prepared, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are split into chunks to stay within SQLite's bind argument limit
    if (_map.size > 999) {
      // The false flag marks a single-valued map. The callback re-enters this method with sub-maps
      // of the key set.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fetchStationDetailDataRelationBlock(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `stationId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`,`region`,`continent` FROM `StationDetailData` WHERE `stationId` IN (")
    // Adds one ? per key, comma-separated. For example, three keys give IN (?,?,?), bound at
    // indexes 1, 2 and 3 in key-set iteration order.
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "stationId")
      // If the result has no stationId column, the method returns with the map untouched; the
      // finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Rows whose key is not in the map are skipped. If two rows share a key, the later row
        // overwrites the earlier one.
        if (_map.containsKey(_tmpKey)) {
          val _tmpStationId: String = _stmt.getText(0)
          val _tmpHomepageUrl: String? = if (_stmt.isNull(1)) null else _stmt.getText(1)
          val _tmpDescription: String? = if (_stmt.isNull(2)) null else _stmt.getText(2)
          // Families, languages and aliases are each stored in one text column and expanded by
          // ListConverters.toStringList; a SQL NULL is handed to the converter as null.
          val _tmpFamilies = ListConverters.toStringList(if (_stmt.isNull(3)) null else
              _stmt.getText(3))
          val _tmpLanguages = ListConverters.toStringList(if (_stmt.isNull(4)) null else
              _stmt.getText(4))
          val _tmpAliases = ListConverters.toStringList(if (_stmt.isNull(5)) null else
              _stmt.getText(5))
          val _tmpRegion: String? = if (_stmt.isNull(6)) null else _stmt.getText(6)
          val _tmpContinent: String? = if (_stmt.isNull(7)) null else _stmt.getText(7)
          _map.put(_tmpKey, StationDetailData(_tmpStationId, _tmpHomepageUrl, _tmpDescription,
              _tmpFamilies, _tmpLanguages, _tmpAliases, _tmpRegion, _tmpContinent))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends rather than replaces: each row is added to the list already stored under its id, so
   * every key must be seeded with a list before the call. Rows arrive in whatever order SQLite
   * returns, because the query has no ORDER BY.
   */
  private fun __fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, ArrayList<StationTagRelation>>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // The true flag marks a list-valued map, whose values are appended to rather than replaced.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        fetchStationTagRelationBlock(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`tagId`,`orderIndex` FROM `StationTagRelation` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // The list lookup doubles as the membership test: null means the id was not requested, and
        // the row is dropped.
        val _tmpRelation: ArrayList<StationTagRelation>? = _map.get(_stmt.getText(_itemKeyIndex))
        if (_tmpRelation != null) {
          val _tmpId: String = _stmt.getText(0)
          val _tmpTagId: String = _stmt.getText(1)
          // orderIndex is read as a 64-bit value and narrowed with toInt, which keeps only the low
          // 32 bits.
          val _tmpOrderIndex: Int = _stmt.getLong(2).toInt()
          _tmpRelation.add(StationTagRelation(_tmpId, _tmpTagId, _tmpOrderIndex))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Applies the same single-value replacement as the station detail fetch, here for per-station
   * user state.
   */
  private fun __fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, StationUserData>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fetchStationUserDataRelationBlock(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `stationId`,`isFavorite`,`favoriteRank`,`detailSeen`,`playableInfo`,`hasFetchedFull`,`startedTime` FROM `StationUserData` WHERE `stationId` IN (")
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "stationId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpStationId: String = _stmt.getText(0)
          // Booleans are stored as integers: any non-zero value, for example 1 or 2, reads as
          // true, and 0 reads as false.
          val _tmpIsFavorite: Boolean = _stmt.getLong(1).toInt() != 0
          // favoriteRank, playableInfo and startedTime keep a SQL NULL as null instead of reading
          // it as 0.
          val _tmpFavoriteRank: Int? = if (_stmt.isNull(2)) null else _stmt.getLong(2).toInt()
          val _tmpDetailSeen: Boolean = _stmt.getLong(3).toInt() != 0
          val _tmpPlayableInfo: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          val _tmpHasFetchedFull: Boolean = _stmt.getLong(5).toInt() != 0
          val _tmpStartedTime: Long? = if (_stmt.isNull(6)) null else _stmt.getLong(6)
          _map.put(_tmpKey, StationUserData(_tmpStationId, _tmpIsFavorite, _tmpFavoriteRank,
              _tmpDetailSeen, _tmpPlayableInfo, _tmpHasFetchedFull, _tmpStartedTime))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each station id's list with full Tag rows by joining StationTagRelation to Tag, so one
   * query resolves the many-to-many link. A tag linked to two stations becomes two separate Tag
   * objects, and duplicate junction rows add the same tag twice.
   */
  private fun __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, ArrayList<Tag>>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        fetchTagRelationBlock(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `Tag`.`tagId` AS `tagId`,`Tag`.`type` AS `type`,`Tag`.`name` AS `name`,`Tag`.`slug` AS `slug`,`Tag`.`parentId` AS `parentId`,_junction.`id` FROM `StationTagRelation` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`tagId`) WHERE _junction.`id` IN (")
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        // Column 5 is the junction id, selected last and read by position rather than looked up by
        // name, so the SELECT list order built above must stay as it is.
        val _tmpRelation: ArrayList<Tag>? = _map.get(_stmt.getText(5))
        if (_tmpRelation != null) {
          val _tmpTagId: String = _stmt.getText(0)
          // type is read without a null check and converted through __TagType_stringToEnum.
          val _tmpType: TagType = __TagType_stringToEnum(_stmt.getText(1))
          val _tmpName: String? = if (_stmt.isNull(2)) null else _stmt.getText(2)
          val _tmpSlug: String? = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpParentId: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          _tmpRelation.add(Tag(_tmpTagId, _tmpType, _tmpName, _tmpSlug, _tmpParentId))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Identical to the station tag fetch, except that the junction table is PodcastTagRelation, so
   * the map keys are podcast ids.
   */
  private fun __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, ArrayList<Tag>>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        fetchTagRelation1Block(this, _connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `Tag`.`tagId` AS `tagId`,`Tag`.`type` AS `type`,`Tag`.`name` AS `name`,`Tag`.`slug` AS `slug`,`Tag`.`parentId` AS `parentId`,_junction.`id` FROM `PodcastTagRelation` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`tagId`) WHERE _junction.`id` IN (")
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    val _sql: String = _stringBuilder.append(")").toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        val _tmpRelation: ArrayList<Tag>? = _map.get(_stmt.getText(5))
        if (_tmpRelation != null) {
          val _tmpTagId: String = _stmt.getText(0)
          val _tmpType: TagType = __TagType_stringToEnum(_stmt.getText(1))
          val _tmpName: String? = if (_stmt.isNull(2)) null else _stmt.getText(2)
          val _tmpSlug: String? = if (_stmt.isNull(3)) null else _stmt.getText(3)
          val _tmpParentId: String? = if (_stmt.isNull(4)) null else _stmt.getText(4)
          _tmpRelation.add(Tag(_tmpTagId, _tmpType, _tmpName, _tmpSlug, _tmpParentId))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Holds static helpers that take the DAO as _this. The fetch*Block functions are the callbacks
   * handed to recursiveFetchArrayMap; the others each run one write or read against the given
   * connection.
   */
  public companion object {
    private fun fetchStationDetailDataRelationBlock(
      _this: PlayableDao_Impl,
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, StationDetailData>,
    ) {
      _this.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection,
          _tmpMap)
    }

    private fun fetchStationUserDataRelationBlock(
      _this: PlayableDao_Impl,
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, StationUserData>,
    ) {
      _this.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection,
          _tmpMap)
    }

    private fun fetchTagRelationBlock(
      _this: PlayableDao_Impl,
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, ArrayList<Tag>>,
    ) {
      _this.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _tmpMap)
    }

    private fun fetchStationTagRelationBlock(
      _this: PlayableDao_Impl,
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, ArrayList<StationTagRelation>>,
    ) {
      _this.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection,
          _tmpMap)
    }

    private fun fetchTagRelation1Block(
      _this: PlayableDao_Impl,
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, ArrayList<Tag>>,
    ) {
      _this.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _tmpMap)
    }

    private fun fetchPodcastUserDataRelationBlock(
      _this: PlayableDao_Impl,
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, PodcastUserData>,
    ) {
      _this.__fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection,
          _tmpMap)
    }

    /**
     * Runs the given SQL with no arguments. step is called once and its result is ignored, which
     * fits a statement that returns no rows.
     */
    private fun clearPlayableListsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds listIdToClear as the only argument, at index 1, so _sql must contain exactly one
     * placeholder.
     */
    private fun deleteStationRelationsBlock(
      _sql: String,
      listIdToClear: Long,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, listIdToClear)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun deletePodcastRelationsBlock(
      _sql: String,
      listIdToClear: Long,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, listIdToClear)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Hands the relation to the station delete adapter, which binds its listId and stationId into
     * the DELETE and executes it on this connection.
     */
    private fun deleteStationRelationBlock(
      _this: PlayableDao_Impl,
      relation: StationListRelation,
      _connection: SQLiteConnection,
    ) {
      _this.__deleteAdapterOfStationListRelation.handle(_connection, relation)
    }

    private fun deletePodcastRelationBlock(
      _this: PlayableDao_Impl,
      relation: PodcastListRelation,
      _connection: SQLiteConnection,
    ) {
      _this.__deleteAdapterOfPodcastListRelation.handle(_connection, relation)
    }

    /**
     * Binds every id in set iteration order starting at 1, so _sql must already contain
     * stationIds.size placeholders. With an empty set nothing is bound before the single step.
     */
    private fun deleteStationTagRelationsBlock(
      _sql: String,
      stationIds: Set<String>,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        for (_item: String in stationIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Uses the same per-id binding as the station tag delete, so _sql needs podcastIds.size
     * placeholders.
     */
    private fun deletePodcastTagRelationsBlock(
      _sql: String,
      podcastIds: Set<String>,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        for (_item: String in podcastIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds stationId at index 1 and runs the update once.
     */
    private fun doUpdateDetailSeenStationBlock(
      _sql: String,
      stationId: String,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, stationId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds the title at placeholder 1 and the id at placeholder 2; this order must match the
     * placeholders in _sql.
     */
    private fun doUpdateStationNowPlayingBlock(
      _sql: String,
      stationTitle: String,
      stationId: String,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, stationTitle)
        _argIndex = 2
        _stmt.bindText(_argIndex, stationId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds startedTime at both 1 and 3 with the id at 2, so the SQL refers to the time twice. For
     * example, id "s1" and time 5000 bind as (5000, "s1", 5000).
     */
    private fun doUpdateStartedTimeStationBlock(
      _sql: String,
      startedTime: Long,
      id: String,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, startedTime)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _argIndex = 3
        _stmt.bindLong(_argIndex, startedTime)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * isSubscribed arrives as an Int and is widened to Long for bindLong, so 1 binds as 1L; the id
     * follows at index 2.
     */
    private fun doUpdatePodcastSubscribedBlock(
      _sql: String,
      isSubscribed: Int,
      podcastId: String,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, isSubscribed.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, podcastId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds the auto-download flag the same way as the subscription update: flag as Long at 1,
     * podcast id at 2.
     */
    private fun doUpdatePodcastAutoDownloadBlock(
      _sql: String,
      isAutoDownload: Int,
      podcastId: String,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, isAutoDownload.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, podcastId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Follows the same binding pattern as the station started-time update: time, id, time.
     */
    private fun doUpdateStartedTimePodcastBlock(
      _sql: String,
      startedTime: Long,
      id: String,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, startedTime)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _argIndex = 3
        _stmt.bindLong(_argIndex, startedTime)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Looks up column positions by name before stepping; getColumnIndexOrThrow throws if a column
     * is missing, and finally still closes the statement. A query with no rows returns an empty
     * list.
     */
    private fun fetchAllAutoDownloadStatesBlock(_sql: String,
        _connection: SQLiteConnection): List<AutoDownloadState> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPodcastId: Int = getColumnIndexOrThrow(_stmt, "podcastId")
        val _columnIndexOfIsAutoDownload: Int = getColumnIndexOrThrow(_stmt, "isAutoDownload")
        val _result: MutableList<AutoDownloadState> = mutableListOf()
        while (_stmt.step()) {
          val _item: AutoDownloadState
          val _tmpPodcastId: String
          _tmpPodcastId = _stmt.getText(_columnIndexOfPodcastId)
          val _tmpIsAutoDownload: Boolean
          // Any non-zero isAutoDownload value maps to true.
          _tmpIsAutoDownload = _stmt.getLong(_columnIndexOfIsAutoDownload).toInt() != 0
          _item = AutoDownloadState(_tmpPodcastId, _tmpIsAutoDownload)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
