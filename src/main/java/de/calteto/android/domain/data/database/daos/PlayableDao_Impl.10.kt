/*
 * Implements the playable data access methods over the handle received at construction. Each
 * method that carries SQL pairs a fixed or built statement with its arguments and gives both, with
 * the connection, to a lambdaMade helper inside a block passed to b_2.g or b_2.e. The insert
 * overloads pass this instance and the entity to such a helper instead. Several composite updates
 * run the base class's own implementation inside a block passed to b_2.f. The id-list updates
 * build their SQL at call time, so the statement text depends on how many ids arrive, and the
 * shared handle is the only state the class holds.
 */
package de.calteto.android.domain.data.database.daos

import E3.b_2
import E3.p_2
import androidx.room.H_2
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.data.entities.api.NowPlayingApiEntity
import de.calteto.android.domain.models.Podcast
import de.calteto.android.domain.models.PodcastCoreData
import de.calteto.android.domain.models.PodcastDetailData
import de.calteto.android.domain.models.PodcastExternalData
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.Station
import de.calteto.android.domain.models.StationCoreData
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.StationUserData
import de.calteto.android.domain.models.database.StationListRelation
import kotlin.reflect.KClass

/**
 * Room-backed implementation of [PlayableDao].
 */
@Suppress("unchecked_cast", "RemoveExplicitTypeArguments", "SimplifyRedundantLambdaParameters")
public class PlayableDao_Impl(
  __db: H_2,
) : PlayableDao() {
  /**
   * The class's only state; every method passes this same handle first.
   */
  private val __db: H_2

  init {
    this.__db = __db
  }

  /**
   * Selects every StationListRelation row whose playableListId equals listId, which is bound to
   * the single placeholder. The flags passed are true then false, unlike fetchPodcastsImmediate
   * and fetchStationsImmediate, which pass true twice.
   */
  public override suspend fun selectStationRelationsImmediate(listId: Long): List<StationListRelation> = b_2.g(__db, true, false, { _connection ->
    val _sql: String = "SELECT * FROM StationListRelation WHERE playableListId = ?"
    lambdaMade40(_sql, listId, _connection)
  })

  /**
   * Has no SQL of its own: the base class's implementation runs inside the block handed to b_2.f
   * with the shared handle. The other super-delegating methods below follow the same pattern.
   */
  public override suspend fun updateDetailSeenStation(id: String) {
    b_2.f(__db, { super@PlayableDao_Impl.updateDetailSeenStation(id) })
  }

  public override suspend fun updateFavoritePlayable(identifier: PlayableIdentifier,
      isFavorite: Boolean, rank: Int) {
    b_2.f(__db, { super@PlayableDao_Impl.updateFavoritePlayable(identifier, isFavorite, rank) })
  }

  /**
   * Arguments line up with the placeholders in order: isFavorite, favoriteRank, then id as
   * podcastId. isFavorite is an Int because the list-count queries below count only rows stored
   * with isFavorite = 1.
   */
  protected override suspend fun updateFavoritePodcast(id: String, isFavorite: Int,
      favoriteRank: Int) = b_2.g(__db, false, true, { _connection ->
    val _sql: String = "UPDATE PodcastUserData SET isFavorite = ?, favoriteRank = ? WHERE podcastId = ?"
    lambdaMade60(_sql, isFavorite, favoriteRank, id, _connection)
  })

  /**
   * The COUNT subquery spans all of PodcastUserData, not only rows linked to listId. With 7
   * podcasts stored as isFavorite = 1, the list whose id is listId gets totalCount 7 and
   * lastModified set to date.
   */
  protected override suspend fun updateFavoritePodcastList(listId: Long, date: Long) = b_2.g(__db,
      false, true, { _connection ->
    val _sql: String = "UPDATE PlayableList SET lastModified = ?, totalCount = (SELECT COUNT(podcastId) FROM PodcastUserData WHERE isFavorite = 1) WHERE id = ?"
    lambdaMade2(_sql, date, listId, _connection)
  })

  protected override suspend fun updateFavoriteStation(id: String, isFavorite: Int,
      favoriteRank: Int) = b_2.g(__db, false, true, { _connection ->
    val _sql: String = "UPDATE StationUserData SET isFavorite = ?, favoriteRank = ? WHERE stationId = ?"
    lambdaMade24(_sql, isFavorite, favoriteRank, id, _connection)
  })

  /**
   * Station counterpart of the podcast list update, counting favourite rows in StationUserData.
   */
  protected override suspend fun updateFavoriteStationList(listId: Long, date: Long) = b_2.g(__db,
      false, true, { _connection ->
    val _sql: String = "UPDATE PlayableList SET lastModified = ?, totalCount = (SELECT COUNT(stationId) FROM StationUserData WHERE isFavorite = 1) WHERE id = ?"
    lambdaMade14(_sql, date, listId, _connection)
  })

  /**
   * Writes lastLocalModified, a different column from lastModified, which the favourite-list
   * updates set.
   */
  public override suspend fun updateListModified(playableListId: Long, modifiedTime: Long) =
      b_2.g(__db, false, true, { _connection ->
    val _sql: String = "UPDATE PlayableList SET lastLocalModified = ? WHERE id = ?"
    lambdaMade48(_sql, modifiedTime, playableListId, _connection)
  })

  public override suspend fun updateListsModified(playableListIds: List<Long>?, modifiedTime: Long) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE PlayableList SET lastLocalModified = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" WHERE id IN (")
    // A list of three ids gives a count of 3. Null gives 1 rather than 0, while an empty list
    // still gives 0.
    val _inputSize: Int = if (playableListIds == null) 1 else playableListIds.size
    p_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The SQL text is only complete once the count is known, so different list sizes yield
    // different statements. The list itself goes on unchanged, with modifiedTime, to lambdaMade7.
    val _sql: String = _stringBuilder.toString()
    return b_2.g(__db, false, true, { _connection ->
      lambdaMade7(_sql, modifiedTime, playableListIds, _connection)
    })
  }

  public override suspend fun updateListsModifiedByPodcasts(playableIds: Set<String>,
      modifiedTime: Long) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE PlayableList SET lastLocalModified = ")
    _stringBuilder.append("?")
    // Lists are matched indirectly: a PlayableList row is updated when any of its
    // PodcastListRelation rows names one of the given podcast ids. A podcast that sits in two
    // lists therefore touches both lists.
    _stringBuilder.append(" WHERE id IN (SELECT playableListId FROM PodcastListRelation WHERE podcastId in (")
    // Unlike updateListsModified, this method has no null case; an empty set gives a count of 0.
    val _inputSize: Int = playableIds.size
    p_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    return b_2.g(__db, false, true, { _connection ->
      lambdaMade108(_sql, modifiedTime, playableIds, _connection)
    })
  }

  public override suspend fun updateListsModifiedByStations(playableIds: Set<String>,
      modifiedTime: Long) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE PlayableList SET lastLocalModified = ")
    _stringBuilder.append("?")
    // Same as the podcast variant, but joins through StationListRelation on stationId.
    _stringBuilder.append(" WHERE id IN (SELECT playableListId FROM StationListRelation WHERE stationId in (")
    val _inputSize: Int = playableIds.size
    p_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    return b_2.g(__db, false, true, { _connection ->
      lambdaMade87(_sql, modifiedTime, playableIds, _connection)
    })
  }

  public override suspend fun updatePodcastAutoDownload(id: String, autoDownload: Int) {
    b_2.f(__db, { super@PlayableDao_Impl.updatePodcastAutoDownload(id, autoDownload) })
  }

  /**
   * Not suspending: it runs through b_2.e and returns that call's Int result straight to the
   * caller.
   */
  public override fun updatePodcastId(oldId: String, newId: String): Int {
    val _result: Int = b_2.e(__db, false, true, { _connection ->
      val _sql: String = "UPDATE OR IGNORE PodcastCoreData SET id = ? WHERE id = ?"
      lambdaMade43(_sql, newId, oldId, _connection)
    })
    return _result
  }

  public override suspend fun updatePodcastSubscribed(id: String, subscribed: Boolean) {
    b_2.f(__db, { super@PlayableDao_Impl.updatePodcastSubscribed(id, subscribed) })
  }

  public override suspend fun updatePodcastsSubscribed(podcastSubscriptions: Map<String, Boolean>)
      {
    b_2.f(__db, { super@PlayableDao_Impl.updatePodcastsSubscribed(podcastSubscriptions) })
  }

  public override fun updateStationId(oldId: String, newId: String): Int {
    val _result: Int = b_2.e(__db, false, true, { _connection ->
      val _sql: String = "UPDATE OR IGNORE StationCoreData SET id = ? WHERE id = ?"
      lambdaMade49(_sql, newId, oldId, _connection)
    })
    return _result
  }

  public override suspend fun updateStationNowPlaying(nowPlaying: List<NowPlayingApiEntity>) {
    b_2.f(__db, { super@PlayableDao_Impl.updateStationNowPlaying(nowPlaying) })
  }

  /**
   * The static type of data selects the overload. Each insertOrIgnore and insertOrReplace variant
   * hands this instance and data to its own lambdaMade helper.
   */
  public override suspend fun insertOrIgnore(`data`: StationCoreData) {
    b_2.g(__db, false, true, { _connection -> lambdaMade11(this@PlayableDao_Impl, data, _connection) })
  }

  public override suspend fun insertOrReplace(`data`: StationDetailData) {
    b_2.g(__db, false, true, { _connection ->
      lambdaMade102(this@PlayableDao_Impl, data, _connection)
    })
  }

  /**
   * Single-station overload taking one id and title; it too delegates to the base class through
   * b_2.f.
   */
  public override suspend fun updateStationNowPlaying(id: String, nowPlayingTitle: String) {
    b_2.f(__db, { super@PlayableDao_Impl.updateStationNowPlaying(id, nowPlayingTitle) })
  }

  public override suspend fun insertOrIgnore(`data`: StationUserData) {
    b_2.g(__db, false, true, { _connection ->
      lambdaMade69(this@PlayableDao_Impl, data, _connection)
    })
  }

  public override suspend fun insertOrReplace(`data`: StationUserData) {
    b_2.g(__db, false, true, { _connection ->
      lambdaMade61(this@PlayableDao_Impl, data, _connection)
    })
  }

  public override suspend fun insertOrIgnore(`data`: PodcastUserData) {
    b_2.g(__db, false, true, { _connection ->
      lambdaMade54(this@PlayableDao_Impl, data, _connection)
    })
  }

  public override suspend fun insertOrReplace(`data`: PodcastCoreData) {
    b_2.g(__db, false, true, { _connection ->
      lambdaMade46(this@PlayableDao_Impl, data, _connection)
    })
  }

  public override suspend fun insertOrIgnore(`data`: PodcastCoreData) {
    b_2.g(__db, false, true, { _connection ->
      lambdaMade70(this@PlayableDao_Impl, data, _connection)
    })
  }

  public override suspend fun insertOrReplace(`data`: PodcastDetailData) {
    b_2.g(__db, false, true, { _connection ->
      lambdaMade66(this@PlayableDao_Impl, data, _connection)
    })
  }

  public override suspend fun insertOrReplace(`data`: PodcastUserData) {
    b_2.g(__db, false, true, { _connection ->
      lambdaMade72(this@PlayableDao_Impl, data, _connection)
    })
  }

  public override suspend fun insertOrReplace(`data`: PodcastExternalData) {
    b_2.g(__db, false, true, { _connection ->
      lambdaMade41(this@PlayableDao_Impl, data, _connection)
    })
  }

  /**
   * Reads every PodcastCoreData row. Unlike the relation query, which passes only plain values,
   * this one also passes this instance to lambdaMade37, and the station fetch below does the same.
   */
  public override suspend fun fetchPodcastsImmediate(): List<Podcast> = b_2.g(__db, true, true, {
      _connection ->
    val _sql: String = "SELECT * FROM PodcastCoreData"
    lambdaMade37(_sql, this@PlayableDao_Impl, _connection)
  })

  public override suspend fun fetchStationsImmediate(): List<Station> = b_2.g(__db, true, true, {
      _connection ->
    val _sql: String = "SELECT * FROM StationCoreData"
    lambdaMade75(_sql, this@PlayableDao_Impl, _connection)
  })

  public companion object {
    // No converter classes are declared, so the list is always empty.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
