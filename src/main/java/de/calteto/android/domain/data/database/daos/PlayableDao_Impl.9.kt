/*
 * Implements the PlayableDao reads and writes for podcasts, stations and playable lists on top of
 * the RoomDatabase held in __db. Each read builds its SQL text and hands it to one of three paths:
 * a PagingSource subclass with a list of table names, invalidationTracker.createLiveData for an
 * observable result, or performSuspending/performBlocking for a one-shot result on a connection.
 * The table-name arrays decide invalidation, so a paging source or LiveData recomputes when any
 * listed table changes; a query that starts reading another table needs that table added to its
 * array. Writes go through performSuspending as writable transactions, and the two merge methods
 * wrap the base-class logic in a single transaction.
 */
package de.calteto.android.domain.data.database.daos

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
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
import de.calteto.android.domain.models.database.PodcastListRelation
import de.calteto.android.domain.models.database.StationListRelation

/**
 * Every method works through the one __db instance and keeps no state of its own between calls, so
 * the methods can be called in any order.
 */
class PlayableDao_Impl(
  private val __db: RoomDatabase,
) : PlayableDao() {
  /**
   * Joins list relations to core rows, so a relation whose podcast has no PodcastCoreData row
   * yields nothing. LIMIT ? caps the rows the query itself returns.
   */
  public override fun fetchPodcastsForListOrderAlphabetical(playableListId: Long, limit: Int): PagingSource<Int, Podcast> {
    val _sql: String = "SELECT p.* FROM PodcastCoreData p INNER JOIN PodcastListRelation r ON (p.id = r.podcastId) WHERE r.playableListId = ? ORDER BY p.name LIMIT ?"
    // Room calls this lambda with the prepared statement when the query runs; the two placeholders
    // take the list id first and the limit second.
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      lambdaMade88(playableListId, limit, _stmt)
    }
    // The paging source is invalidated when any of these tables changes, including the detail,
    // user, tag and external tables that the Podcast result draws on.
    return FetchPodcastsForListOrderAlphabeticalSource(_rawQuery, this@PlayableDao_Impl, __db, arrayOf("PodcastDetailData","PodcastUserData","PodcastExternalData","PodcastTagRelation","Tag","PodcastCoreData","PodcastListRelation"))
  }

  public override fun fetchPodcastsForListOrderFavorite(playableListId: Long, limit: Int): PagingSource<Int, Podcast> {
    // The inner join on PodcastUserData drops podcasts that have no user row. The rest sort by
    // ascending favoriteRank, so ranks 3, 1, 2 come back as 1, 2, 3.
    val _sql: String = "SELECT p.* FROM PodcastCoreData p INNER JOIN PodcastListRelation r ON (p.id = r.podcastId) INNER JOIN PodcastUserData u ON (p.id = u.podcastId) WHERE r.playableListId = ? ORDER BY u.favoriteRank LIMIT ?"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      lambdaMade16(playableListId, limit, _stmt)
    }
    return FetchPodcastsForListOrderFavoriteSource(_rawQuery, this@PlayableDao_Impl, __db, arrayOf("PodcastDetailData","PodcastUserData","PodcastExternalData","PodcastTagRelation","Tag","PodcastCoreData","PodcastListRelation"))
  }

  /**
   * JOIN here is an inner join, so podcasts without a user row are left out; startedTime DESC puts
   * the most recently started podcast first.
   */
  protected override fun fetchPodcastsForListOrderRecent(playableListId: Long, limit: Int): PagingSource<Int, Podcast> {
    val _sql: String = "SELECT p.* FROM PodcastCoreData p INNER JOIN PodcastListRelation r ON (p.id = r.podcastId) JOIN PodcastUserData u ON (p.id = u.podcastId) WHERE r.playableListId = ? ORDER BY u.startedTime DESC LIMIT ?"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      lambdaMade80(playableListId, limit, _stmt)
    }
    return FetchPodcastsForListOrderRecentSource(_rawQuery, this@PlayableDao_Impl, __db, arrayOf("PodcastDetailData","PodcastUserData","PodcastExternalData","PodcastTagRelation","Tag","PodcastCoreData","PodcastListRelation"))
  }

  public override suspend fun fetchPodcastsImmediate(ids: Set<String>): List<Podcast> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN list is sized to the set, so ids {"a","b","c"} give "SELECT * FROM PodcastCoreData
    // WHERE id IN(?,?,?)".
    _stringBuilder.append("SELECT * FROM PodcastCoreData WHERE id IN(")
    // An empty set appends no placeholders and leaves "IN()".
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only and inside a transaction, so every query the block runs sees the same database
    // state.
    return performSuspending(__db, true, true) { _connection ->
      lambdaMade84(_sql, ids, this@PlayableDao_Impl, _connection)
    }
  }

  public override fun fetchPodcastsInFamily(slug: String, limit: Int): PagingSource<Int, Podcast> {
    // Finds other podcasts whose families value matches the families of the podcast with the given
    // id, and excludes that podcast itself. LIKE without wildcards acts as a match on the whole
    // value, and if the subquery finds no row it yields NULL, so no podcasts match. The outer
    // select narrows the joined row to the core columns.
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author` FROM (SELECT * FROM PodcastCoreData c INNER JOIN PodcastDetailData d ON (c.id = d.podcastId) WHERE families LIKE (SELECT families FROM PodcastDetailData WHERE podcastId = ?) AND podcastId != ? LIMIT ?)"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      lambdaMade33(slug, limit, _stmt)
    }
    return FetchPodcastsInFamilySource(_rawQuery, this@PlayableDao_Impl, __db, arrayOf("PodcastDetailData","PodcastUserData","PodcastExternalData","PodcastTagRelation","Tag","PodcastCoreData"))
  }

  public override fun fetchStation(id: String): LiveData<Station?> {
    val _sql: String = "SELECT * FROM StationCoreData WHERE id = ?"
    // The LiveData re-runs the lookup in a transaction whenever any of the station tables listed
    // here changes.
    return __db.invalidationTracker.createLiveData(arrayOf("StationDetailData","StationUserData","StationTagRelation","Tag","StationCoreData"), true) {
        conn -> lambdaMade50(_sql, id, this@PlayableDao_Impl, conn)
    }
  }

  /**
   * Returns only favourite station ids, ordered by favoriteRank; it is a single read-only query
   * without a transaction.
   */
  public override suspend fun fetchStationFavoriteIdsImmediate(): List<String> = performSuspending(__db, true, false) { _connection ->
    lambdaMade10("SELECT stationId FROM StationUserData WHERE isFavorite = 1 ORDER BY favoriteRank", _connection)
  }

  public override suspend fun fetchStationImmediate(id: String): Station = performSuspending(__db, true, true) { _connection ->
    lambdaMade95("SELECT * FROM StationCoreData WHERE id = ?", id, this@PlayableDao_Impl, _connection)
  }

  /**
   * The id set and SQL are fixed when this is called, so the LiveData keeps watching the same ids;
   * a different set needs a new call.
   */
  public override fun fetchStations(ids: Set<String>): LiveData<List<Station>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM StationCoreData WHERE id IN(")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return __db.invalidationTracker.createLiveData(arrayOf("StationDetailData","StationUserData","StationTagRelation","Tag","StationCoreData"), true) {
        conn -> lambdaMade77(_sql, ids, this@PlayableDao_Impl, conn)
    }
  }

  public override fun fetchStationsForList(playableListId: Long, limit: Int): PagingSource<Int, Station> {
    // Ascending ORDER BY in SQLite puts NULL insertIndex values first, so indexes 2, NULL, 0 come
    // back as NULL, 0, 2.
    val _sql: String = "SELECT c.* FROM StationCoreData c INNER JOIN StationListRelation r ON (c.id = r.stationId) WHERE r.playableListId = ? ORDER BY r.insertIndex LIMIT ?"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      lambdaMade12(playableListId, limit, _stmt)
    }
    return FetchStationsForListSource(_rawQuery, this@PlayableDao_Impl, __db, arrayOf("StationDetailData","StationUserData","StationTagRelation","Tag","StationCoreData","StationListRelation"))
  }

  /**
   * Blocks the calling thread rather than suspending. The CASE sorts NULL insertIndex rows last,
   * so indexes 2, NULL, 0 come back as 0, 2, NULL, unlike fetchStationsForList.
   */
  public override fun fetchStationsForListImmediate(playableListId: Long): List<Station> = performBlocking(__db, true, true) { _connection ->
    lambdaMade15("SELECT p.* FROM StationCoreData p INNER JOIN StationListRelation r ON (p.id = r.stationId) WHERE r.playableListId = ? ORDER BY CASE WHEN r.insertIndex IS NULL THEN 1 ELSE 0 END, r.insertIndex", playableListId, this@PlayableDao_Impl, _connection)
  }

  public override fun fetchStationsForListOrderAlphabetical(playableListId: Long, limit: Int): PagingSource<Int, Station> {
    // Same list join as fetchStationsForList, but ordered by station name instead of insert
    // position.
    val _sql: String = "SELECT s.* FROM StationCoreData s INNER JOIN StationListRelation r ON (s.id = r.stationId) WHERE r.playableListId = ? ORDER BY s.name LIMIT ?"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      lambdaMade52(playableListId, limit, _stmt)
    }
    return FetchStationsForListOrderAlphabeticalSource(_rawQuery, this@PlayableDao_Impl, __db, arrayOf("StationDetailData","StationUserData","StationTagRelation","Tag","StationCoreData","StationListRelation"))
  }

  public override fun fetchStationsForListOrderFavorite(playableListId: Long, limit: Int): PagingSource<Int, Station> {
    // The inner join on StationUserData drops stations that have no user row; the rest sort by
    // ascending favoriteRank.
    val _sql: String = "SELECT p.* FROM StationCoreData p INNER JOIN StationListRelation r ON (p.id = r.stationId) INNER JOIN StationUserData u ON (p.id = u.stationId) WHERE r.playableListId = ? ORDER BY u.favoriteRank LIMIT ?"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      lambdaMade0(playableListId, limit, _stmt)
    }
    return FetchStationsForListOrderFavoriteSource(_rawQuery, this@PlayableDao_Impl, __db, arrayOf("StationDetailData","StationUserData","StationTagRelation","Tag","StationCoreData","StationListRelation"))
  }

  protected override fun fetchStationsForListOrderRecent(playableListId: Long, limit: Int): PagingSource<Int, Station> {
    // Newest startedTime comes first; stations without a user row are excluded by the join.
    val _sql: String = "SELECT p.* FROM StationCoreData p INNER JOIN StationListRelation r ON (p.id = r.stationId) JOIN StationUserData u ON (p.id = u.stationId) WHERE r.playableListId = ? ORDER BY u.startedTime DESC LIMIT ?"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      lambdaMade104(playableListId, limit, _stmt)
    }
    return FetchStationsForListOrderRecentSource(_rawQuery, this@PlayableDao_Impl, __db, arrayOf("StationDetailData","StationUserData","StationTagRelation","Tag","StationCoreData","StationListRelation"))
  }

  public override suspend fun fetchStationsImmediate(ids: Set<String>): List<Station> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM StationCoreData WHERE id IN(")
    // Same IN-list construction as fetchPodcastsImmediate, with one placeholder per id.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs read-only inside a transaction, like the other multi-station lookups.
    return performSuspending(__db, true, true) { _connection ->
      lambdaMade9(_sql, ids, this@PlayableDao_Impl, _connection)
    }
  }

  public override fun fetchStationsInFamily(slug: String, limit: Int): PagingSource<Int, Station> {
    // Mirrors fetchPodcastsInFamily for stations: the subquery supplies the families value to
    // match, the station itself is excluded, and the outer select keeps only the listed columns.
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationDetailData d ON (c.id = d.stationId) WHERE families LIKE (SELECT families FROM StationDetailData WHERE stationId = ?) AND stationId != ? LIMIT ?)"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      lambdaMade17(slug, limit, _stmt)
    }
    return FetchStationsInFamilySource(_rawQuery, this@PlayableDao_Impl, __db, arrayOf("StationDetailData","StationUserData","StationTagRelation","Tag","StationCoreData"))
  }

  public override fun fetchSubscriberIds(): LiveData<List<String>> {
    val _sql: String = "SELECT podcastId FROM PodcastUserData WHERE isSubscribed = 1"
    // Only PodcastUserData is observed, so subscription changes re-run the query but changes to
    // other podcast tables do not.
    return __db.invalidationTracker.createLiveData(arrayOf("PodcastUserData"), false) { conn ->
        lambdaMade5(_sql, conn)
    }
  }

  public override suspend fun getPlayableListCount(): Int = performSuspending(__db, true, false) { _connection ->
    lambdaMade83("SELECT COUNT(*) FROM PlayableList", _connection)
  }

  /**
   * count(podcastId) counts the relation rows for this list whose podcastId is not NULL.
   */
  public override suspend fun getPodcastCountInList(listKey: Long): Int = performSuspending(__db, true, false) { _connection ->
    lambdaMade62("SELECT count(podcastId) FROM PodcastListRelation WHERE playableListId = ?", listKey, _connection)
  }

  public override fun getPodcastFavoriteCount(): LiveData<Int> {
    // Counts podcasts flagged isFavorite = 1; rows with any other value are not counted.
    val _sql: String = "SELECT COUNT(podcastId) FROM PodcastUserData WHERE isFavorite = 1"
    return __db.invalidationTracker.createLiveData(arrayOf("PodcastUserData"), false) { conn ->
        lambdaMade27(_sql, conn)
    }
  }

  public override suspend fun getStationCountInList(listKey: Long): Int = performSuspending(__db, true, false) { _connection ->
    lambdaMade90("SELECT count(stationId) FROM StationListRelation WHERE playableListId = ?", listKey, _connection)
  }

  public override fun getStationFavoriteCount(): LiveData<Int> {
    // Recomputed only when StationUserData changes, which is the only table the count reads.
    val _sql: String = "SELECT COUNT(stationId) FROM StationUserData WHERE isFavorite = 1"
    return __db.invalidationTracker.createLiveData(arrayOf("StationUserData"), false) { conn ->
        lambdaMade64(_sql, conn)
    }
  }

  /**
   * Writes open a writable connection inside a transaction, so if the block throws, nothing from
   * this call is kept.
   */
  public override suspend fun insertOrIgnore(listEntity: PlayableList): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade93(this@PlayableDao_Impl, listEntity, _connection)
  }

  public override suspend fun insertOrIgnorePodcastRelation(relation: PodcastListRelation): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade8(this@PlayableDao_Impl, relation, _connection)
  }

  /**
   * All relations in the list commit together or not at all; a failure on the third of five leaves
   * none of the five stored.
   */
  public override suspend fun insertOrIgnorePodcastRelations(relations: List<PodcastListRelation>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade67(this@PlayableDao_Impl, relations, _connection)
  }

  public override suspend fun insertOrIgnoreStationRelation(relation: StationListRelation): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade19(this@PlayableDao_Impl, relation, _connection)
  }

  public override suspend fun insertOrIgnoreStationRelations(relations: List<StationListRelation>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade44(this@PlayableDao_Impl, relations, _connection)
  }

  public override suspend fun insertOrReplace(data: StationCoreData): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade18(this@PlayableDao_Impl, data, _connection)
  }

  /**
   * Like the other batch writes, the whole list of core rows is stored in one transaction.
   */
  public override suspend fun insertOrReplacePodcastCores(podcasts: List<PodcastCoreData>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade63(this@PlayableDao_Impl, podcasts, _connection)
  }

  public override suspend fun insertOrReplacePodcastDetails(podcasts: List<PodcastDetailData>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade100(this@PlayableDao_Impl, podcasts, _connection)
  }

  public override suspend fun insertOrReplacePodcastExternals(podcasts: List<PodcastExternalData>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade107(this@PlayableDao_Impl, podcasts, _connection)
  }

  public override suspend fun insertOrReplacePodcastTagRelations(updates: List<PodcastTagRelation>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade39(this@PlayableDao_Impl, updates, _connection)
  }

  public override suspend fun insertOrReplacePodcastUsers(podcasts: List<PodcastUserData>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade45(this@PlayableDao_Impl, podcasts, _connection)
  }

  public override suspend fun insertOrReplaceStationCores(stations: List<StationCoreData>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade29(this@PlayableDao_Impl, stations, _connection)
  }

  public override suspend fun insertOrReplaceStationDetails(stations: List<StationDetailData>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade58(this@PlayableDao_Impl, stations, _connection)
  }

  public override suspend fun insertOrReplaceStationTagRelation(listEntity: PlayableList): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade28(this@PlayableDao_Impl, listEntity, _connection)
  }

  public override suspend fun insertOrReplaceStationTagRelations(updates: List<StationTagRelation>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade35(this@PlayableDao_Impl, updates, _connection)
  }

  public override suspend fun insertOrReplaceStationUsers(stations: List<StationUserData>): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade92(this@PlayableDao_Impl, stations, _connection)
  }

  /**
   * If the base logic throws partway, the transaction rolls back every write it made, so the list
   * and its playables are never left half merged.
   */
  public override suspend fun mergePlayableList(
    playableList: PlayableList,
    playables: List<Playable>,
    markedForRemoval: Boolean,
    markedForDeletion: Boolean,
    aggregatedIndex: Int,
  ) {
    // Runs the base implementation inside a single transaction
    performInTransactionSuspending(__db, {
      super@PlayableDao_Impl.mergePlayableList(playableList, playables, markedForRemoval, markedForDeletion, aggregatedIndex)
    }
    )
  }

  /**
   * Any exception from the base merge rolls back all playables in this call, not just the one that
   * failed.
   */
  public override suspend fun mergePlayables(playables: List<Playable>) {
    // Runs the base implementation inside a single transaction
    performInTransactionSuspending(__db, {
      super@PlayableDao_Impl.mergePlayables(playables)
    }
    )
  }

  /**
   * Stores the list entity in its own writable transaction.
   */
  public override suspend fun savePlayableList(playableList: PlayableList): Unit = performSuspending(__db, false, true) { _connection ->
    lambdaMade38(this@PlayableDao_Impl, playableList, _connection)
  }

  /**
   * Returns the raw relation rows for one list through a single read-only query without a
   * transaction.
   */
  public override suspend fun selectPodcastRelationsImmediate(listId: Long): List<PodcastListRelation> = performSuspending(__db, true, false) { _connection ->
    lambdaMade106("SELECT * FROM PodcastListRelation WHERE playableListId = ?", listId, _connection)
  }

}
