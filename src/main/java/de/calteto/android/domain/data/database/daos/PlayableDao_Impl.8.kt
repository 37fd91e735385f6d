/*
 * Implements the PlayableDao queries for podcasts, stations and playable lists on top of a Room
 * database. Each method writes its SQL text and hands it, with its arguments, to a run helper
 * inside a Room wrapper that sets how the query runs. performSuspending is used for one-shot
 * suspend calls and performBlocking for the single synchronous read. Results that callers observe
 * come from invalidation-tracker LiveData or createFlow, and paged lists come from a PagingSource
 * built on a RoomRawQuery. Observed queries name the tables whose changes make them run again, and
 * every call shares the one database held in __db. Every write passes read-only false and
 * transaction true.
 */
package de.calteto.android.domain.`data`.database.daos

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.PlayableList
import de.calteto.android.domain.models.Podcast
import de.calteto.android.domain.models.Station
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.database.PodcastListRelation
import de.calteto.android.domain.models.database.StationListRelation
import kotlinx.coroutines.flow.Flow

/**
 * Takes the RoomDatabase from the caller and uses it for every query. The instance itself is
 * passed to the run helpers of queries that return Podcast or Station, to bound single-row
 * deletes, and to the paging sources.
 */
public class PlayableDao_Impl(
  __db: RoomDatabase,
) : PlayableDao() {
  /**
   * The only state in the class, set once in init and read by every query method.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Removes every row of PlayableList with no WHERE clause. This method builds no delete for
   * PodcastListRelation or StationListRelation, so any relation rows left over must be cleared
   * with deletePodcastRelations or deleteStationRelations.
   */
  public override suspend fun clearPlayableLists() {
    val _sql: String = "DELETE FROM PlayableList"
    return performSuspending(__db, false, true) { _connection ->
      runClearPlayableLists(_sql, _connection)
    }
  }

  /**
   * Builds no SQL string here. The relation object and this DAO go to the helper, so the statement
   * that matches the row is defined outside this method, and the write runs in a transaction like
   * the keyed deletes.
   */
  public override suspend fun deletePodcastRelation(relation: PodcastListRelation) {
    return performSuspending(__db, false, true) { _connection ->
      runDeletePodcastRelation(this, relation, _connection)
    }
  }

  /**
   * Removes all podcast links of one list at once, whatever their podcastId. If the list id has no
   * relations, the DELETE matches zero rows and nothing changes.
   */
  public override suspend fun deletePodcastRelations(playableListId: Long) {
    val _sql: String = "DELETE FROM PodcastListRelation WHERE playableListId = ?"
    return performSuspending(__db, false, true) { _connection ->
      runDeletePodcastRelations(_sql, playableListId, _connection)
    }
  }

  /**
   * The placeholder count comes from the set size, so the SQL text differs by input. For a set of
   * three ids the string becomes "DELETE FROM PodcastTagRelation WHERE id in (?,?,?)", and the
   * helper receives the same set to fill those slots.
   */
  public override suspend fun deletePodcastTagRelations(podcastIdList: Set<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM PodcastTagRelation WHERE id in (")
    val _inputSize: Int = podcastIdList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      runDeletePodcastTagRelations(_sql, podcastIdList, _connection)
    }
  }

  /**
   * Same shape as deletePodcastRelation: the helper gets the relation and this DAO rather than a
   * prepared SQL string.
   */
  public override suspend fun deleteStationRelation(relation: StationListRelation) {
    return performSuspending(__db, false, true) { _connection ->
      runDeleteStationRelation(this, relation, _connection)
    }
  }

  /**
   * Clears every StationListRelation row of the given list in one statement. A list with no rows
   * is a no-op.
   */
  public override suspend fun deleteStationRelations(playableListId: Long) {
    val _sql: String = "DELETE FROM StationListRelation WHERE playableListId = ?"
    return performSuspending(__db, false, true) { _connection ->
      runDeleteStationRelations(_sql, playableListId, _connection)
    }
  }

  /**
   * Builds the IN list the same way as deletePodcastTagRelations. Two station ids give "... WHERE
   * id in (?,?)", and the set's iteration order decides which id fills which slot.
   */
  public override suspend fun deleteStationTagRelations(stationIdList: Set<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM StationTagRelation WHERE id in (")
    val _inputSize: Int = stationIdList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      runDeleteStationTagRelations(_sql, stationIdList, _connection)
    }
  }

  /**
   * Sets the flag to the literal 1, so calling it again changes nothing. A station with no
   * StationUserData row is not inserted; the UPDATE just affects zero rows.
   */
  protected override suspend fun doUpdateDetailSeenStation(id: String) {
    val _sql: String = "UPDATE StationUserData SET detailSeen = 1 WHERE stationId = ?"
    return performSuspending(__db, false, true) { _connection ->
      runDoUpdateDetailSeenStation(_sql, id, _connection)
    }
  }

  /**
   * The flag comes in as an Int, not a Boolean. The helper gets shouldAutoDownload before itemId,
   * which matches the order of the two placeholders in the SQL.
   */
  protected override suspend fun doUpdatePodcastAutoDownload(itemId: String,
      shouldAutoDownload: Int) {
    val _sql: String = "UPDATE PodcastUserData SET isAutoDownload = ? WHERE podcastId = ?"
    return performSuspending(__db, false, true) { _connection ->
      runDoUpdatePodcastAutoDownload(_sql, shouldAutoDownload, itemId, _connection)
    }
  }

  /**
   * Like doUpdatePodcastAutoDownload, the Int flag is passed ahead of itemId so that it fills the
   * first placeholder, isSubscribed, and the id fills the WHERE clause.
   */
  protected override suspend fun doUpdatePodcastSubscribed(itemId: String, isSubscribed: Int) {
    val _sql: String = "UPDATE PodcastUserData SET isSubscribed = ? WHERE podcastId = ?"
    return performSuspending(__db, false, true) { _connection ->
      runDoUpdatePodcastSubscribed(_sql, isSubscribed, itemId, _connection)
    }
  }

  /**
   * The condition only moves startedTime forward. With a stored 100, an updatedTime of 90 leaves
   * it at 100 and 120 sets it to 120. A NULL value is always replaced. The SQL has three
   * placeholders, and updatedTime is needed in both the first and the third.
   */
  protected override suspend fun doUpdateStartedTimePodcast(id: String, updatedTime: Long) {
    val _sql: String = "UPDATE PodcastUserData SET startedTime = ? WHERE podcastId = ? AND (startedTime IS NULL OR startedTime < ?)"
    return performSuspending(__db, false, true) { _connection ->
      runDoUpdateStartedTimePodcast(_sql, updatedTime, id, _connection)
    }
  }

  /**
   * Station version of the forward-only timestamp update: a stored 500 stays 500 for updatedTime
   * 400, and NULL or anything older than updatedTime is overwritten.
   */
  protected override suspend fun doUpdateStartedTimeStation(id: String, updatedTime: Long) {
    val _sql: String = "UPDATE StationUserData SET startedTime = ? WHERE stationId = ? AND (startedTime IS NULL OR startedTime < ?)"
    return performSuspending(__db, false, true) { _connection ->
      runDoUpdateStartedTimeStation(_sql, updatedTime, id, _connection)
    }
  }

  /**
   * IFNULL makes a null nowPlaying keep the current playableInfo, so this method can set the value
   * but never clear it. The value is passed ahead of id to match the placeholder order.
   */
  protected override suspend fun doUpdateStationNowPlaying(id: String, nowPlaying: String?) {
    val _sql: String = "UPDATE StationUserData SET playableInfo = IFNULL(?, playableInfo) WHERE stationId = ?"
    return performSuspending(__db, false, true) { _connection ->
      runDoUpdateStationNowPlaying(_sql, nowPlaying, id, _connection)
    }
  }

  /**
   * Re-runs whenever AutoDownloadState changes. The second argument, false, means the read is not
   * wrapped in a transaction.
   */
  public override fun fetchAllAutoDownloadStates(): LiveData<List<de.calteto.android.domain.models.AutoDownloadState>> {
    val _sql: String = "SELECT * FROM AutoDownloadState"
    return __db.invalidationTracker.createLiveData(arrayOf("AutoDownloadState"), false) { _connection ->
      runFetchAllAutoDownloadStates(_sql, _connection)
    }
  }

  public override fun fetchAllFavoritePodcasts(): LiveData<List<Podcast>> {
    // The inner query joins core and user data, keeps favorites and sorts them by favoriteRank.
    // The outer SELECT returns only the core columns. Detail, external, tag-relation and Tag
    // tables are watched too, so changes there also re-emit, and the transaction flag true groups
    // the helper's reads on one snapshot.
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author` FROM (SELECT * FROM PodcastCoreData c INNER JOIN PodcastUserData u ON (c.id = u.podcastId) WHERE isFavorite = 1 ORDER BY favoriteRank)"
    return __db.invalidationTracker.createLiveData(arrayOf("PodcastDetailData", "PodcastUserData", "PodcastExternalData", "PodcastTagRelation", "Tag", "PodcastCoreData"), true) { _connection ->
      runFetchAllFavoritePodcasts(_sql, this, _connection)
    }
  }

  /**
   * Same pattern as the favorite podcasts query for stations. The watched set has no external-data
   * table but includes StationTagRelation and Tag, so tag edits trigger a reload.
   */
  public override fun fetchAllFavoriteStations(): LiveData<List<Station>> {
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationUserData u ON (c.id = u.stationId) WHERE isFavorite = 1 ORDER BY favoriteRank)"
    return __db.invalidationTracker.createLiveData(arrayOf("StationDetailData", "StationUserData", "StationTagRelation", "Tag", "StationCoreData"), true) { _connection ->
      runFetchAllFavoriteStations(_sql, this, _connection)
    }
  }

  /**
   * The join keeps only podcasts linked to the list, and r.insertIndex sets the order. A podcast
   * linked twice to the same list would show up twice, because the query does not remove
   * duplicates.
   */
  public override fun fetchAllPodcastsForList(playableListId: Long): LiveData<List<Podcast>> {
    val _sql: String = "SELECT p.* FROM PodcastCoreData p INNER JOIN PodcastListRelation r ON (p.id = r.podcastId) WHERE r.playableListId = ? ORDER BY r.insertIndex"
    return __db.invalidationTracker.createLiveData(arrayOf("PodcastDetailData", "PodcastUserData", "PodcastExternalData", "PodcastTagRelation", "Tag", "PodcastCoreData", "PodcastListRelation"), true) { _connection ->
      runFetchAllPodcastsForList(_sql, playableListId, this, _connection)
    }
  }

  /**
   * Station counterpart of fetchAllPodcastsForList. StationListRelation is in the watched tables,
   * so adding or removing a link re-emits the list.
   */
  public override fun fetchAllStationsForList(playableListId: Long): LiveData<List<Station>> {
    val _sql: String = "SELECT p.* FROM StationCoreData p INNER JOIN StationListRelation r ON (p.id = r.stationId) WHERE r.playableListId = ? ORDER BY r.insertIndex"
    return __db.invalidationTracker.createLiveData(arrayOf("StationDetailData", "StationUserData", "StationTagRelation", "Tag", "StationCoreData", "StationListRelation"), true) { _connection ->
      runFetchAllStationsForList(_sql, playableListId, this, _connection)
    }
  }

  /**
   * Returns ids only, so only PodcastUserData is watched and no transaction is requested.
   */
  public override fun fetchFavoritePodcastIdsOrdered(): LiveData<List<String>> {
    val _sql: String = "SELECT podcastId FROM PodcastUserData WHERE isFavorite = 1 ORDER BY favoriteRank"
    return __db.invalidationTracker.createLiveData(arrayOf("PodcastUserData"), false) { _connection ->
      runFetchFavoritePodcastIdsOrdered(_sql, _connection)
    }
  }

  /**
   * The limit sits inside the subquery, so at most limit favorites are ever available to the
   * pager. The RoomRawQuery binding lambda puts limit into the single placeholder, and the table
   * array tells the paging source which changes invalidate it.
   */
  public override fun fetchFavoritePodcasts(limit: Int): PagingSource<Int, Podcast> {
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author` FROM (SELECT * FROM PodcastCoreData c INNER JOIN PodcastUserData u ON (c.id = u.podcastId) WHERE isFavorite = 1 ORDER BY favoriteRank LIMIT ?)"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      runFetchFavoritePodcasts(limit, _stmt)
    }
    val _db: RoomDatabase = __db
    val _tables: Array<String> = arrayOf("PodcastDetailData", "PodcastUserData",
        "PodcastExternalData", "PodcastTagRelation", "Tag", "PodcastCoreData")
    return FetchFavoritePodcastsPagingSource(_rawQuery, this, _db, _tables)
  }

  /**
   * Station ids of favorites in rank order. The query reads only StationUserData, so only that
   * table is observed.
   */
  public override fun fetchFavoriteStationIdsOrdered(): LiveData<List<String>> {
    val _sql: String = "SELECT stationId FROM StationUserData WHERE isFavorite = 1 ORDER BY favoriteRank"
    return __db.invalidationTracker.createLiveData(arrayOf("StationUserData"), false) { _connection ->
      runFetchFavoriteStationIdsOrdered(_sql, _connection)
    }
  }

  /**
   * Unlike the podcast version, the filter and sort use u.isFavorite and u.favoriteRank with table
   * prefixes. The limit is bound the same way, through the RoomRawQuery lambda.
   */
  public override fun fetchFavoriteStations(limit: Int): PagingSource<Int, Station> {
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationUserData u ON (c.id = u.stationId) WHERE u.isFavorite = 1 ORDER BY u.favoriteRank LIMIT ?)"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      runFetchFavoriteStations(limit, _stmt)
    }
    val _db: RoomDatabase = __db
    val _tables: Array<String> = arrayOf("StationDetailData", "StationUserData",
        "StationTagRelation", "Tag", "StationCoreData")
    return FetchFavoriteStationsPagingSource(_rawQuery, this, _db, _tables)
  }

  /**
   * Sorts by favoriteRank ascending and takes one row, so the result is the favorite with the
   * smallest rank value. When there are no favorites the helper returns null.
   */
  public override suspend fun fetchLastFavoritePodcastImmediate(): Podcast? {
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author` FROM (SELECT * FROM PodcastCoreData c INNER JOIN PodcastUserData u ON (c.id = u.podcastId) WHERE isFavorite = 1 ORDER BY favoriteRank LIMIT 1)"
    return performSuspending(__db, true, true) { _connection ->
      runFetchLastFavoritePodcastImmediate(_sql, this, _connection)
    }
  }

  /**
   * Same single-row selection for stations: the smallest favoriteRank among rows with isFavorite =
   * 1, or null if there are none.
   */
  public override suspend fun fetchLastFavoriteStationImmediate(): Station? {
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationUserData u ON (c.id = u.stationId) WHERE isFavorite = 1 ORDER BY favoriteRank LIMIT 1)"
    return performSuspending(__db, true, true) { _connection ->
      runFetchLastFavoriteStationImmediate(_sql, this, _connection)
    }
  }

  /**
   * startedTime != 0 also drops rows where startedTime is NULL, because NULL != 0 is not true in
   * SQL. Sorting DESC puts the most recent first: times 300, 100 and 200 come out as 300, 200,
   * 100, cut to limit rows.
   */
  public override fun fetchLastPlayedPodcasts(limit: Int): LiveData<List<Podcast>> {
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author` FROM (SELECT * FROM PodcastCoreData c INNER JOIN PodcastUserData u ON (c.id = u.podcastId) WHERE startedTime != 0 ORDER BY startedTime DESC LIMIT ?)"
    return __db.invalidationTracker.createLiveData(arrayOf("PodcastDetailData", "PodcastUserData", "PodcastExternalData", "PodcastTagRelation", "Tag", "PodcastCoreData"), true) { _connection ->
      runFetchLastPlayedPodcasts(_sql, limit, this, _connection)
    }
  }

  /**
   * Watches the station tables and re-runs the one-row "most recent startedTime" query whenever
   * any of them changes.
   */
  public override fun fetchLastPlayedStation(): LiveData<Station> {
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationUserData u ON (c.id = u.stationId) WHERE startedTime != 0 ORDER BY startedTime DESC LIMIT 1)"
    return __db.invalidationTracker.createLiveData(arrayOf("StationDetailData", "StationUserData", "StationTagRelation", "Tag", "StationCoreData"), true) { _connection ->
      runFetchLastPlayedStation(_sql, this, _connection)
    }
  }

  /**
   * One-shot version of fetchLastPlayedStation with identical SQL. It returns null when no station
   * has a non-zero startedTime.
   */
  public override suspend fun fetchLastPlayedStationImmediate(): Station? {
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationUserData u ON (c.id = u.stationId) WHERE startedTime != 0 ORDER BY startedTime DESC LIMIT 1)"
    return performSuspending(__db, true, true) { _connection ->
      runFetchLastPlayedStationImmediate(_sql, this, _connection)
    }
  }

  /**
   * Like fetchLastPlayedPodcasts, NULL and zero start times are excluded, and the rest come newest
   * first, up to limit.
   */
  public override fun fetchLastPlayedStations(limit: Int): LiveData<List<Station>> {
    val _sql: String = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationUserData u ON (c.id = u.stationId) WHERE startedTime != 0 ORDER BY startedTime DESC LIMIT ?)"
    return __db.invalidationTracker.createLiveData(arrayOf("StationDetailData", "StationUserData", "StationTagRelation", "Tag", "StationCoreData"), true) { _connection ->
      runFetchLastPlayedStations(_sql, limit, this, _connection)
    }
  }

  /**
   * A single aggregate statement, so the transaction flag is false while read-only is true. COUNT
   * returns 0 rather than no row when nothing matches.
   */
  public override suspend fun fetchNumberOfFavoritePodcasts(): Int {
    val _sql: String = "SELECT COUNT(podcastId) FROM PodcastUserData WHERE isFavorite = 1"
    return performSuspending(__db, true, false) { _connection ->
      runFetchNumberOfFavoritePodcasts(_sql, _connection)
    }
  }

  /**
   * Counts the StationUserData rows with isFavorite = 1. COUNT(stationId) skips rows whose
   * stationId is NULL.
   */
  public override suspend fun fetchNumberOfFavoriteStations(): Int {
    val _sql: String = "SELECT COUNT(stationId) FROM StationUserData WHERE isFavorite = 1"
    return performSuspending(__db, true, false) { _connection ->
      runFetchNumberOfFavoriteStations(_sql, _connection)
    }
  }

  /**
   * The Flow re-queries on every PlayableList change and emits null when no row has that id.
   */
  public override fun fetchPlayableList(id: Long): Flow<PlayableList?> {
    val _sql: String = "SELECT * FROM PlayableList WHERE id = ?"
    return createFlow(__db, false, arrayOf("PlayableList")) { _connection ->
      runFetchPlayableList(_sql, id, _connection)
    }
  }

  /**
   * systemName is not assumed unique, so every match is returned. No match gives an empty list.
   */
  public override suspend fun fetchPlayableListsImmediate(systemName: String): List<PlayableList> {
    val _sql: String = "SELECT * FROM PlayableList WHERE systemName = ?"
    return performSuspending(__db, true, false) { _connection ->
      runFetchPlayableListsImmediate(_sql, systemName, _connection)
    }
  }

  /**
   * Selects every column of one PodcastCoreData row but watches all podcast-related tables, so
   * changes to user, detail, external or tag data re-emit it too.
   */
  public override fun fetchPodcast(id: String): LiveData<Podcast> {
    val _sql: String = "SELECT * FROM PodcastCoreData WHERE id = ?"
    return __db.invalidationTracker.createLiveData(arrayOf("PodcastDetailData", "PodcastUserData", "PodcastExternalData", "PodcastTagRelation", "Tag", "PodcastCoreData"), true) { _connection ->
      runFetchPodcast(_sql, id, this, _connection)
    }
  }

  /**
   * Same SQL as fetchFavoritePodcastIdsOrdered, run once instead of observed.
   */
  public override suspend fun fetchPodcastFavoriteIdsImmediate(): List<String> {
    val _sql: String = "SELECT podcastId FROM PodcastUserData WHERE isFavorite = 1 ORDER BY favoriteRank"
    return performSuspending(__db, true, false) { _connection ->
      runFetchPodcastFavoriteIdsImmediate(_sql, _connection)
    }
  }

  /**
   * Single lookup by id in a read-only transaction, so the helper's reads through this DAO see one
   * consistent state. The result is nullable for a missing id.
   */
  public override suspend fun fetchPodcastImmediate(id: String): Podcast? {
    val _sql: String = "SELECT * FROM PodcastCoreData WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      runFetchPodcastImmediate(_sql, id, this, _connection)
    }
  }

  /**
   * Builds one placeholder per id. A set of two gives "SELECT * FROM PodcastCoreData WHERE id
   * IN(?,?)". The SQL is fixed when the LiveData is created, so a different set needs a new call.
   */
  public override fun fetchPodcasts(ids: Set<String>): LiveData<List<Podcast>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM PodcastCoreData WHERE id IN(")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return __db.invalidationTracker.createLiveData(arrayOf("PodcastDetailData", "PodcastUserData", "PodcastExternalData", "PodcastTagRelation", "Tag", "PodcastCoreData"), true) { _connection ->
      runFetchPodcasts(_sql, ids, this, _connection)
    }
  }

  /**
   * Two placeholders, bound in order as playableListId and then limit by the RoomRawQuery lambda.
   * The limit caps the rows the paging source can reach.
   */
  public override fun fetchPodcastsForList(playableListId: Long, limit: Int):
      PagingSource<Int, Podcast> {
    val _sql: String = "SELECT p.* FROM PodcastCoreData p INNER JOIN PodcastListRelation r ON (p.id = r.podcastId) WHERE r.playableListId = ? ORDER BY r.insertIndex LIMIT ?"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      runFetchPodcastsForList(playableListId, limit, _stmt)
    }
    val _db: RoomDatabase = __db
    val _tables: Array<String> = arrayOf("PodcastDetailData", "PodcastUserData",
        "PodcastExternalData", "PodcastTagRelation", "Tag", "PodcastCoreData",
        "PodcastListRelation")
    return FetchPodcastsForListPagingSource(_rawQuery, this, _db, _tables)
  }

  /**
   * Not a suspend function: performBlocking runs the read on the calling thread. The CASE key
   * sorts rows with a NULL insertIndex last. Indexes 2, NULL and 0 come out as 0, 2 and then the
   * NULL row, whereas plain ascending order puts NULL first in SQLite.
   */
  public override fun fetchPodcastsForListImmediate(playableListId: Long): List<Podcast> {
    val _sql: String = "SELECT p.* FROM PodcastCoreData p INNER JOIN PodcastListRelation r ON (p.id = r.podcastId) WHERE r.playableListId = ? ORDER BY CASE WHEN r.insertIndex IS NULL THEN 1 ELSE 0 END, r.insertIndex"
    return performBlocking(__db, true, true) { _connection ->
      runFetchPodcastsForListImmediate(_sql, playableListId, this, _connection)
    }
  }

  public companion object {
    // Static entry points that forward to the connection and statement blocks of the queries.
    @JvmStatic
    public fun runInsertOrReplacePodcastDetails(impl: PlayableDao_Impl, list: List<*>,
        connection: SQLiteConnection): Unit =
        insertOrReplacePodcastDetailsLambda(impl, list, connection)

    /**
     * Used by fetchFavoritePodcasts as the binding step of its RoomRawQuery. It receives only the
     * limit and the statement, because the SQL text is already fixed.
     */
    @JvmStatic
    public fun runFetchFavoritePodcasts(limit: Int, statement: SQLiteStatement): Unit =
        fetchFavoritePodcastsLambda(limit, statement)

    @JvmStatic
    public fun runInsertOrReplace(impl: PlayableDao_Impl, data: StationDetailData,
        connection: SQLiteConnection): Unit = insertOrReplaceLambda(impl, data, connection)

    @JvmStatic
    public fun runFetchNumberOfFavoritePodcasts(sql: String, connection: SQLiteConnection): Int =
        fetchNumberOfFavoritePodcastsLambda(sql, connection)

    /**
     * Takes a list id and a limit, the same two values bound by the list paging queries, and
     * forwards them with the statement.
     */
    @JvmStatic
    public fun runFetchStationsForListOrderRecent(playableListId: Long, limit: Int,
        statement: SQLiteStatement): Unit =
        fetchStationsForListOrderRecentLambda(playableListId, limit, statement)

    @JvmStatic
    public fun runFetchRelationshipStationTagRelation(impl: PlayableDao_Impl,
        connection: SQLiteConnection, map: ArrayMap<String, *>): Unit =
        fetchRelationshipStationTagRelationLambda(impl, connection, map)

    @JvmStatic
    public fun runSelectPodcastRelationsImmediate(sql: String, playableListId: Long,
        connection: SQLiteConnection): List<*> =
        selectPodcastRelationsImmediateLambda(sql, playableListId, connection)

    @JvmStatic
    public fun runInsertOrReplacePodcastExternals(impl: PlayableDao_Impl, list: List<*>,
        connection: SQLiteConnection): Unit =
        insertOrReplacePodcastExternalsLambda(impl, list, connection)

    @JvmStatic
    public fun runUpdateListsModifiedByPodcasts(sql: String, timestamp: Long, ids: Set<String>,
        connection: SQLiteConnection): Unit =
        updateListsModifiedByPodcastsLambda(sql, timestamp, ids, connection)

    /**
     * Called from deletePodcastTagRelations with the SQL built there. The set passed in is the one
     * whose size set the placeholder count, so the two have to stay together.
     */
    @JvmStatic
    public fun runDeletePodcastTagRelations(sql: String, ids: Set<String>,
        connection: SQLiteConnection): Unit = deletePodcastTagRelationsLambda(sql, ids, connection)
  }
}
