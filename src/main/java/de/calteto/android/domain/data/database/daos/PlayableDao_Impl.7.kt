/*
 * Writes stations, podcasts, playable lists and the rows that link them into SQLite through Room,
 * and runs the reads and updates that go with them. The constructor builds one EntityInsertAdapter
 * for each pair of target table and conflict rule, and keeps each one in a field. The companion
 * functions receive the DAO instance and an open SQLiteConnection. Each one either hands an entity
 * or a list to one of those adapters, or prepares caller-supplied SQL, binds its arguments in
 * placeholder order, steps the statement and maps the rows it returns. Every statement is scoped
 * with use, so it is closed even when stepping throws.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.PlayableList
import de.calteto.android.domain.models.PodcastCoreData
import de.calteto.android.domain.models.PodcastDetailData
import de.calteto.android.domain.models.PodcastExternalData
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.StationCoreData
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.StationUserData
import de.calteto.android.domain.models.database.PodcastListRelation
import de.calteto.android.domain.models.database.PodcastTagRelation
import de.calteto.android.domain.models.database.StationListRelation
import de.calteto.android.domain.models.database.StationTagRelation

/**
 * Holds the database and a fixed set of insert adapters built once in init. Nothing runs against
 * SQLite until a companion function is called with a connection and this instance.
 */
@Suppress("UNCHECKED_CAST")
public class PlayableDao_Impl(
  __db: RoomDatabase,
) : PlayableDao() {
  private val __db: RoomDatabase

  /**
   * The adapters from here through playableListAdapter write with INSERT OR REPLACE. When an
   * incoming row hits an existing key, SQLite deletes the old row and inserts the new one in full
   * from the entity, so the columns are overwritten rather than merged.
   */
  private val stationCoreDataAdapter: EntityInsertAdapter<StationCoreData>
  private val stationDetailDataAdapter: EntityInsertAdapter<StationDetailData>
  private val stationUserDataAdapter: EntityInsertAdapter<StationUserData>
  private val podcastCoreDataAdapter: EntityInsertAdapter<PodcastCoreData>
  private val podcastDetailDataAdapter: EntityInsertAdapter<PodcastDetailData>
  private val podcastUserDataAdapter: EntityInsertAdapter<PodcastUserData>
  private val podcastExternalDataAdapter: EntityInsertAdapter<PodcastExternalData>
  private val playableListAdapter: EntityInsertAdapter<PlayableList>
  /**
   * The two list-relation adapters use INSERT OR IGNORE even though their names lack "Ignore". A
   * conflicting relation row is skipped silently and the stored insertIndex stays as it was.
   */
  private val stationListRelationAdapter: EntityInsertAdapter<StationListRelation>
  private val podcastListRelationAdapter: EntityInsertAdapter<PodcastListRelation>
  /**
   * Each "Ignore" adapter has the same columns and binding as its REPLACE twin; only the conflict
   * clause differs. A row whose key already exists is left untouched, and no error is raised.
   */
  private val playableListIgnoreAdapter: EntityInsertAdapter<PlayableList>
  private val stationCoreDataIgnoreAdapter: EntityInsertAdapter<StationCoreData>
  private val stationUserDataIgnoreAdapter: EntityInsertAdapter<StationUserData>
  private val podcastUserDataIgnoreAdapter: EntityInsertAdapter<PodcastUserData>
  private val podcastCoreDataIgnoreAdapter: EntityInsertAdapter<PodcastCoreData>
  private val stationTagRelationAdapter: EntityInsertAdapter<@JvmWildcard StationTagRelation>
  private val podcastTagRelationAdapter: EntityInsertAdapter<@JvmWildcard PodcastTagRelation>

  /**
   * __db is assigned first. Each adapter only defines its SQL text and how an entity fills the
   * placeholders, so building them touches no database.
   */
  init {
    this.__db = __db
    this.stationCoreDataAdapter = object : EntityInsertAdapter<StationCoreData>() {
      // The column order in this list fixes the 1-based placeholder positions that bind below
      // fills. Adding a column means changing the list, the VALUES count and every bind index
      // together.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `stationCore` (`id`,`name`,`streamContentFormat`,`themeColor`,`imageUrl`,`imageThumbUrl`,`subtitle`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StationCoreData) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        // The enum is stored as the Int from its _value property, so the stored number depends on
        // that property and not on the constant's name or ordinal.
        statement.bindLong(3, entity.streamContentFormat._value.toLong())
        // The Int is widened with toLong, which keeps its sign; for example, -1 is stored as -1,
        // not as a large positive number.
        statement.bindLong(4, entity.themeColor.toLong())
        statement.bindText(5, entity.imageUrl)
        statement.bindText(6, entity.imageThumbUrl)
        // A null subtitle is written as SQL NULL, not as empty text, so queries must use IS NULL
        // to find it.
        val _tmpSubtitle: String? = entity.subtitle
        if (_tmpSubtitle == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSubtitle)
        }
        statement.bindLong(8, entity.createdAt)
      }
    }
    // This adapter writes one row per station into detailData. Three of its six columns are
    // nullable and are bound as NULL when absent.
    this.stationDetailDataAdapter = object : EntityInsertAdapter<StationDetailData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `detailData` (`stationId`,`streamUrl`,`hasMoreInfo`,`description`,`homePage`,`slogan`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StationDetailData) {
        statement.bindText(1, entity.stationId)
        statement.bindText(2, entity.streamUrl)
        // SQLite has no boolean type, so true is stored as 1 and false as 0, and reading it back
        // means comparing with those integers.
        val _tmp: Int = if (entity.hasMoreInfo) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        val _tmpHomePage: String? = entity.homePage
        if (_tmpHomePage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpHomePage)
        }
        val _tmpSlogan: String? = entity.slogan
        if (_tmpSlogan == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSlogan)
        }
      }
    }
    // This adapter writes the four columns of userData. Because the rule is REPLACE, writing an
    // entity with a new lastPlayed also overwrites isFavorite and isAlarm with whatever the entity
    // carries.
    this.stationUserDataAdapter = object : EntityInsertAdapter<StationUserData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `userData` (`stationId`,`isFavorite`,`lastPlayed`,`isAlarm`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StationUserData) {
        statement.bindText(1, entity.stationId)
        // isFavorite and isAlarm are each stored as 1 or 0.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.lastPlayed)
        val _tmp_1: Int = if (entity.isAlarm) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
      }
    }
    // Thirteen columns and thirteen placeholders are involved. Positions 3, 8 and 9 are the only
    // nullable ones, and three booleans are stored as 1 or 0.
    this.podcastCoreDataAdapter = object : EntityInsertAdapter<PodcastCoreData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `podcastCore` (`id`,`name`,`podcastId`,`nameIsFromRss`,`descriptionIsFromRss`,`homePage`,`themeColor`,`subscriberCount`,`favoriteCount`,`imageUrl`,`imageThumbUrl`,`thumbnailIsFromRss`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PodcastCoreData) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpPodcastId: String? = entity.podcastId
        if (_tmpPodcastId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPodcastId)
        }
        val _tmp: Int = if (entity.nameIsFromRss) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.descriptionIsFromRss) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindText(6, entity.homePage)
        statement.bindLong(7, entity.themeColor.toLong())
        // A null subscriberCount becomes NULL, which stays distinct from a stored 0. favoriteCount
        // below follows the same rule.
        val _tmpSubscriberCount: Int? = entity.subscriberCount
        if (_tmpSubscriberCount == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSubscriberCount.toLong())
        }
        val _tmpFavoriteCount: Int? = entity.favoriteCount
        if (_tmpFavoriteCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpFavoriteCount.toLong())
        }
        statement.bindText(10, entity.imageUrl)
        statement.bindText(11, entity.imageThumbUrl)
        val _tmp_2: Int = if (entity.thumbnailIsFromRss) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
        statement.bindLong(13, entity.createdAt)
      }
    }
    // Only description and channelId may be NULL here; descriptionIsHtml is stored as 1 or 0.
    this.podcastDetailDataAdapter = object : EntityInsertAdapter<PodcastDetailData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `podcastDetailData` (`podcastCoreId`,`description`,`descriptionIsHtml`,`channelId`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PodcastDetailData) {
        statement.bindText(1, entity.podcastCoreId)
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDescription)
        }
        val _tmp: Int = if (entity.descriptionIsHtml) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpChannelId: String? = entity.channelId
        if (_tmpChannelId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpChannelId)
        }
      }
    }
    // All nine columns are non-null. Int fields are widened to Long, and isSubscribed is stored as
    // 1 or 0.
    this.podcastUserDataAdapter = object : EntityInsertAdapter<PodcastUserData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `podcastUserData` (`podcastCoreId`,`isSubscribed`,`lastPlayed`,`playbackPosition`,`autoDownloadNew`,`deleteOnPlayed`,`nrOfNewEpisodesSinceLastVisit`,`lastVisitedAt`,`orderOwnSubscriptions`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PodcastUserData) {
        statement.bindText(1, entity.podcastCoreId)
        val _tmp: Int = if (entity.isSubscribed) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.lastPlayed)
        statement.bindLong(4, entity.playbackPosition.toLong())
        statement.bindLong(5, entity.autoDownloadNew.toLong())
        statement.bindLong(6, entity.deleteOnPlayed.toLong())
        statement.bindLong(7, entity.nrOfNewEpisodesSinceLastVisit.toLong())
        statement.bindLong(8, entity.lastVisitedAt)
        statement.bindLong(9, entity.orderOwnSubscriptions.toLong())
      }
    }
    // Only etag is nullable. updateFrequency is an Int widened to Long, and lastUpdate is bound as
    // it is.
    this.podcastExternalDataAdapter = object : EntityInsertAdapter<PodcastExternalData>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `podcastExternalData` (`podcastCoreId`,`viewUrl`,`lastUpdate`,`updateFrequency`,`etag`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PodcastExternalData) {
        statement.bindText(1, entity.podcastCoreId)
        statement.bindText(2, entity.viewUrl)
        statement.bindLong(3, entity.lastUpdate)
        statement.bindLong(4, entity.updateFrequency.toLong())
        val _tmpEtag: String? = entity.etag
        if (_tmpEtag == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpEtag)
        }
      }
    }
    // id is bound last, at position 6, because it comes last in the column list, not because of
    // where it sits in the entity.
    this.playableListAdapter = object : EntityInsertAdapter<PlayableList>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `playableList` (`name`,`drawableResId`,`type`,`modifiedAt`,`nrOfPlayables`,`id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlayableList) {
        statement.bindText(1, entity.name)
        statement.bindLong(2, entity.drawableResId.toLong())
        // The list type is stored as its _value integer, the same way streamContentFormat is.
        val _tmp: Int = entity.type._value
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.modifiedAt)
        statement.bindLong(5, entity.nrOfPlayables.toLong())
        statement.bindLong(6, entity.id)
      }
    }
    // Each relation row links a playable list id to a station id, with an optional position.
    this.stationListRelationAdapter = object : EntityInsertAdapter<StationListRelation>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `stationListRelation` (`playableListId`,`stationId`,`insertIndex`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StationListRelation) {
        statement.bindLong(1, entity.playableListId)
        statement.bindText(2, entity.stationId)
        // A null insertIndex is stored as NULL rather than 0, so a missing position stays
        // distinguishable from position 0.
        val _tmpInsertIndex: Int? = entity.insertIndex
        if (_tmpInsertIndex == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpInsertIndex.toLong())
        }
      }
    }
    // This mirrors the station relation adapter for podcasts, with the same IGNORE rule and the
    // same nullable insertIndex.
    this.podcastListRelationAdapter = object : EntityInsertAdapter<PodcastListRelation>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `podcastListRelation` (`playableListId`,`podcastId`,`insertIndex`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PodcastListRelation) {
        statement.bindLong(1, entity.playableListId)
        statement.bindText(2, entity.podcastId)
        val _tmpInsertIndex: Int? = entity.insertIndex
        if (_tmpInsertIndex == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpInsertIndex.toLong())
        }
      }
    }
    // Same binding as playableListAdapter. On a conflict the existing list keeps its name, type,
    // modifiedAt and nrOfPlayables.
    this.playableListIgnoreAdapter = object : EntityInsertAdapter<PlayableList>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `playableList` (`name`,`drawableResId`,`type`,`modifiedAt`,`nrOfPlayables`,`id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlayableList) {
        statement.bindText(1, entity.name)
        statement.bindLong(2, entity.drawableResId.toLong())
        val _tmp: Int = entity.type._value
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.modifiedAt)
        statement.bindLong(5, entity.nrOfPlayables.toLong())
        statement.bindLong(6, entity.id)
      }
    }
    // Creates a stationCore row only when none conflicts, so existing core data is never
    // overwritten through this path.
    this.stationCoreDataIgnoreAdapter = object : EntityInsertAdapter<StationCoreData>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `stationCore` (`id`,`name`,`streamContentFormat`,`themeColor`,`imageUrl`,`imageThumbUrl`,`subtitle`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StationCoreData) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.streamContentFormat._value.toLong())
        statement.bindLong(4, entity.themeColor.toLong())
        statement.bindText(5, entity.imageUrl)
        statement.bindText(6, entity.imageThumbUrl)
        val _tmpSubtitle: String? = entity.subtitle
        if (_tmpSubtitle == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSubtitle)
        }
        statement.bindLong(8, entity.createdAt)
      }
    }
    // Ensures a userData row exists without resetting an existing favorite or alarm flag.
    this.stationUserDataIgnoreAdapter = object : EntityInsertAdapter<StationUserData>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `userData` (`stationId`,`isFavorite`,`lastPlayed`,`isAlarm`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StationUserData) {
        statement.bindText(1, entity.stationId)
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.lastPlayed)
        val _tmp_1: Int = if (entity.isAlarm) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
      }
    }
    // Ensures a podcastUserData row exists. An existing row keeps its subscription state, playback
    // position and other settings.
    this.podcastUserDataIgnoreAdapter = object : EntityInsertAdapter<PodcastUserData>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `podcastUserData` (`podcastCoreId`,`isSubscribed`,`lastPlayed`,`playbackPosition`,`autoDownloadNew`,`deleteOnPlayed`,`nrOfNewEpisodesSinceLastVisit`,`lastVisitedAt`,`orderOwnSubscriptions`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PodcastUserData) {
        statement.bindText(1, entity.podcastCoreId)
        val _tmp: Int = if (entity.isSubscribed) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.lastPlayed)
        statement.bindLong(4, entity.playbackPosition.toLong())
        statement.bindLong(5, entity.autoDownloadNew.toLong())
        statement.bindLong(6, entity.deleteOnPlayed.toLong())
        statement.bindLong(7, entity.nrOfNewEpisodesSinceLastVisit.toLong())
        statement.bindLong(8, entity.lastVisitedAt)
        statement.bindLong(9, entity.orderOwnSubscriptions.toLong())
      }
    }
    // Inserts podcast core data only when no row with a conflicting key exists.
    this.podcastCoreDataIgnoreAdapter = object : EntityInsertAdapter<PodcastCoreData>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `podcastCore` (`id`,`name`,`podcastId`,`nameIsFromRss`,`descriptionIsFromRss`,`homePage`,`themeColor`,`subscriberCount`,`favoriteCount`,`imageUrl`,`imageThumbUrl`,`thumbnailIsFromRss`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PodcastCoreData) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpPodcastId: String? = entity.podcastId
        if (_tmpPodcastId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPodcastId)
        }
        val _tmp: Int = if (entity.nameIsFromRss) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.descriptionIsFromRss) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindText(6, entity.homePage)
        statement.bindLong(7, entity.themeColor.toLong())
        val _tmpSubscriberCount: Int? = entity.subscriberCount
        if (_tmpSubscriberCount == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSubscriberCount.toLong())
        }
        val _tmpFavoriteCount: Int? = entity.favoriteCount
        if (_tmpFavoriteCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpFavoriteCount.toLong())
        }
        statement.bindText(10, entity.imageUrl)
        statement.bindText(11, entity.imageThumbUrl)
        val _tmp_2: Int = if (entity.thumbnailIsFromRss) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
        statement.bindLong(13, entity.createdAt)
      }
    }
    // Each tag-relation row has only two columns, so a REPLACE on conflict rewrites the same pair.
    this.stationTagRelationAdapter = object : EntityInsertAdapter<StationTagRelation>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `stationTagRelation` (`stationId`,`tagId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StationTagRelation) {
        statement.bindText(1, entity.stationId)
        statement.bindLong(2, entity.tagId)
      }
    }
    this.podcastTagRelationAdapter = object : EntityInsertAdapter<PodcastTagRelation>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `podcastTagRelation` (`podcastId`,`tagId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PodcastTagRelation) {
        // The entity property podcastCoreId fills the column named podcastId.
        statement.bindText(1, entity.podcastCoreId)
        statement.bindLong(2, entity.tagId)
      }
    }
  }

  // Bodies that the DAO methods run on a database connection.
  private companion object {
    /**
     * Reads column 0 of every row as text and returns the values in the order the rows come back.
     * It returns an empty list when the query yields no rows.
     */
    public fun fetchSubscriberIdsQuery(sql: String, connection: SQLiteConnection): List<String> {
      connection.prepare(sql).use { _stmt, 
      ->
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      }
    }

    /**
     * Reads column 0 of the first row only and returns 0 when there is no row. toInt keeps the low
     * 32 bits, so a count above Int.MAX_VALUE would wrap.
     */
    public fun getPlayableListCountQuery(sql: String, connection: SQLiteConnection): Int {
      connection.prepare(sql).use { _stmt ->
        return if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }

    /**
     * listId fills placeholder 1. The result is column 0 of the first row, or 0 when the query
     * returns nothing.
     */
    public fun getPodcastCountInListQuery(
      sql: String,
      listId: Long,
      connection: SQLiteConnection,
    ): Int {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, listId)
        return if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }

    /**
     * Returns null when there is no row or column 0 is NULL, so "no value" stays distinct from 0.
     * Otherwise the Long is narrowed with toInt.
     */
    public fun getPodcastFavoriteCountQuery(sql: String, connection: SQLiteConnection): Int? {
      connection.prepare(sql).use { _stmt ->
        return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
      }
    }

    /**
     * This is the station version of getPodcastCountInListQuery. listId fills placeholder 1, and
     * the result falls back to 0 when there is no row.
     */
    public fun getStationCountInListQuery(
      sql: String,
      listId: Long,
      connection: SQLiteConnection,
    ): Int {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, listId)
        return if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      }
    }

    /**
     * The same rule applies as for podcasts: null for a missing row or a NULL value, otherwise
     * column 0 as Int.
     */
    public fun getStationFavoriteCountQuery(sql: String, connection: SQLiteConnection): Int? {
      connection.prepare(sql).use { _stmt ->
        return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
      }
    }

    /**
     * Adds the list through the IGNORE adapter, so an existing list with the same key keeps its
     * stored values.
     */
    public fun insertOrIgnore(impl: PlayableDao_Impl, list: PlayableList, connection: SQLiteConnection) {
      impl.playableListIgnoreAdapter.insert(connection, list)
    }

    /**
     * The insertOrIgnore overloads are picked by entity type, and each one uses the matching
     * IGNORE adapter. A conflicting row is skipped without error.
     */
    public fun insertOrIgnore(impl: PlayableDao_Impl, data: StationCoreData, connection: SQLiteConnection) {
      impl.stationCoreDataIgnoreAdapter.insert(connection, data)
    }

    public fun insertOrIgnore(impl: PlayableDao_Impl, data: StationUserData, connection: SQLiteConnection) {
      impl.stationUserDataIgnoreAdapter.insert(connection, data)
    }

    public fun insertOrIgnore(impl: PlayableDao_Impl, data: PodcastUserData, connection: SQLiteConnection) {
      impl.podcastUserDataIgnoreAdapter.insert(connection, data)
    }

    public fun insertOrIgnore(impl: PlayableDao_Impl, data: PodcastCoreData, connection: SQLiteConnection) {
      impl.podcastCoreDataIgnoreAdapter.insert(connection, data)
    }

    /**
     * Uses the IGNORE relation adapter, so inserting a podcast into a list it is already linked to
     * leaves the existing row and its insertIndex unchanged.
     */
    public fun insertOrIgnorePodcastRelation(
      impl: PlayableDao_Impl,
      relation: PodcastListRelation,
      connection: SQLiteConnection,
    ) {
      impl.podcastListRelationAdapter.insert(connection, relation)
    }

    /**
     * Inserts every element of the list under the same IGNORE rule. Elements that conflict with
     * stored rows or with earlier elements are skipped, and an empty list writes nothing.
     */
    public fun insertOrIgnorePodcastRelations(
      impl: PlayableDao_Impl,
      list: List<PodcastListRelation>,
      connection: SQLiteConnection,
    ) {
      impl.podcastListRelationAdapter.insert(connection, list)
    }

    /**
     * This is the station version of insertOrIgnorePodcastRelation, with the same IGNORE behaviour
     * on conflicts.
     */
    public fun insertOrIgnoreStationRelation(
      impl: PlayableDao_Impl,
      relation: StationListRelation,
      connection: SQLiteConnection,
    ) {
      impl.stationListRelationAdapter.insert(connection, relation)
    }

    /**
     * Inserts every station relation in the list. Conflicting elements are skipped rather than
     * aborting the remaining ones.
     */
    public fun insertOrIgnoreStationRelations(
      impl: PlayableDao_Impl,
      list: List<StationListRelation>,
      connection: SQLiteConnection,
    ) {
      impl.stationListRelationAdapter.insert(connection, list)
    }

    /**
     * The insertOrReplace overloads are picked by entity type, and each one uses a REPLACE
     * adapter. A conflicting stored row is deleted and rewritten in full from the argument.
     */
    public fun insertOrReplace(impl: PlayableDao_Impl, data: StationCoreData, connection: SQLiteConnection) {
      impl.stationCoreDataAdapter.insert(connection, data)
    }

    public fun insertOrReplace(impl: PlayableDao_Impl, data: StationDetailData, connection: SQLiteConnection) {
      impl.stationDetailDataAdapter.insert(connection, data)
    }

    public fun insertOrReplace(impl: PlayableDao_Impl, data: StationUserData, connection: SQLiteConnection) {
      impl.stationUserDataAdapter.insert(connection, data)
    }

    public fun insertOrReplace(impl: PlayableDao_Impl, data: PodcastCoreData, connection: SQLiteConnection) {
      impl.podcastCoreDataAdapter.insert(connection, data)
    }

    public fun insertOrReplace(impl: PlayableDao_Impl, data: PodcastDetailData, connection: SQLiteConnection) {
      impl.podcastDetailDataAdapter.insert(connection, data)
    }

    public fun insertOrReplace(impl: PlayableDao_Impl, data: PodcastUserData, connection: SQLiteConnection) {
      impl.podcastUserDataAdapter.insert(connection, data)
    }

    public fun insertOrReplace(impl: PlayableDao_Impl, data: PodcastExternalData, connection: SQLiteConnection) {
      impl.podcastExternalDataAdapter.insert(connection, data)
    }

    /**
     * The list variants from here apply the REPLACE rule to each element. With two elements that
     * share a key, the later one ends up stored.
     */
    public fun insertOrReplacePodcastCores(
      impl: PlayableDao_Impl,
      list: List<PodcastCoreData>,
      connection: SQLiteConnection,
    ) {
      impl.podcastCoreDataAdapter.insert(connection, list)
    }

    public fun insertOrReplacePodcastDetails(
      impl: PlayableDao_Impl,
      list: List<PodcastDetailData>,
      connection: SQLiteConnection,
    ) {
      impl.podcastDetailDataAdapter.insert(connection, list)
    }

    public fun insertOrReplacePodcastExternals(
      impl: PlayableDao_Impl,
      list: List<PodcastExternalData>,
      connection: SQLiteConnection,
    ) {
      impl.podcastExternalDataAdapter.insert(connection, list)
    }

    /**
     * Writes each tag relation with REPLACE; an empty list writes nothing.
     */
    public fun insertOrReplacePodcastTagRelations(
      impl: PlayableDao_Impl,
      list: List<PodcastTagRelation>,
      connection: SQLiteConnection,
    ) {
      impl.podcastTagRelationAdapter.insert(connection, list)
    }

    public fun insertOrReplacePodcastUsers(
      impl: PlayableDao_Impl,
      list: List<PodcastUserData>,
      connection: SQLiteConnection,
    ) {
      impl.podcastUserDataAdapter.insert(connection, list)
    }

    public fun insertOrReplaceStationCores(
      impl: PlayableDao_Impl,
      list: List<StationCoreData>,
      connection: SQLiteConnection,
    ) {
      impl.stationCoreDataAdapter.insert(connection, list)
    }

    public fun insertOrReplaceStationDetails(
      impl: PlayableDao_Impl,
      list: List<StationDetailData>,
      connection: SQLiteConnection,
    ) {
      impl.stationDetailDataAdapter.insert(connection, list)
    }

    public fun insertOrReplaceStationTagRelation(
      impl: PlayableDao_Impl,
      list: PlayableList,
      connection: SQLiteConnection,
    ) {
      impl.playableListAdapter.insert(connection, list)
    }

    public fun insertOrReplaceStationTagRelations(
      impl: PlayableDao_Impl,
      list: List<StationTagRelation>,
      connection: SQLiteConnection,
    ) {
      impl.stationTagRelationAdapter.insert(connection, list)
    }

    public fun insertOrReplaceStationUsers(
      impl: PlayableDao_Impl,
      list: List<StationUserData>,
      connection: SQLiteConnection,
    ) {
      impl.stationUserDataAdapter.insert(connection, list)
    }

    /**
     * Uses the REPLACE adapter, so saving a list whose id already exists overwrites all of its
     * stored columns with the argument's values.
     */
    public fun savePlayableList(impl: PlayableDao_Impl, list: PlayableList, connection: SQLiteConnection) {
      impl.playableListAdapter.insert(connection, list)
    }

    /**
     * Column indices are looked up by name once, before the loop. If the SQL does not return
     * playableListId, podcastId or insertIndex, getColumnIndexOrThrow throws before any row is
     * read.
     */
    public fun selectPodcastRelationsImmediateQuery(
      sql: String,
      listId: Long,
      connection: SQLiteConnection,
    ): List<PodcastListRelation> {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, listId)
        val _columnIndexOfPlayableListId: Int = getColumnIndexOrThrow(_stmt, "playableListId")
        val _columnIndexOfPodcastId: Int = getColumnIndexOrThrow(_stmt, "podcastId")
        val _columnIndexOfInsertIndex: Int = getColumnIndexOrThrow(_stmt, "insertIndex")
        val _result: MutableList<PodcastListRelation> = mutableListOf()
        while (_stmt.step()) {
          val _tmpPlayableListId: Long = _stmt.getLong(_columnIndexOfPlayableListId)
          val _tmpPodcastId: String = _stmt.getText(_columnIndexOfPodcastId)
          // A NULL insertIndex maps back to null, matching how the relation adapters store a
          // missing index.
          val _tmpInsertIndex: Int? = if (_stmt.isNull(_columnIndexOfInsertIndex)) null
              else _stmt.getLong(_columnIndexOfInsertIndex).toInt()
          _result.add(PodcastListRelation(_tmpPlayableListId, _tmpPodcastId, _tmpInsertIndex))
        }
        return _result
      }
    }

    /**
     * This is the station version of the podcast relation query. It returns rows for the list id
     * bound at placeholder 1, or an empty list when none match.
     */
    public fun selectStationRelationsImmediateQuery(
      sql: String,
      listId: Long,
      connection: SQLiteConnection,
    ): List<StationListRelation> {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, listId)
        val _columnIndexOfPlayableListId: Int = getColumnIndexOrThrow(_stmt, "playableListId")
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfInsertIndex: Int = getColumnIndexOrThrow(_stmt, "insertIndex")
        val _result: MutableList<StationListRelation> = mutableListOf()
        while (_stmt.step()) {
          val _tmpPlayableListId: Long = _stmt.getLong(_columnIndexOfPlayableListId)
          val _tmpStationId: String = _stmt.getText(_columnIndexOfStationId)
          val _tmpInsertIndex: Int? = if (_stmt.isNull(_columnIndexOfInsertIndex)) null
              else _stmt.getLong(_columnIndexOfInsertIndex).toInt()
          _result.add(StationListRelation(_tmpPlayableListId, _tmpStationId, _tmpInsertIndex))
        }
        return _result
      }
    }

    /**
     * first and second fill placeholders 1 and 2 and id fills 3, so the SQL must use them in that
     * order. The single step runs the statement, and nothing reports how many rows changed.
     */
    public fun updateFavoritePodcastQuery(
      sql: String,
      first: Int,
      second: Int,
      id: String,
      connection: SQLiteConnection,
    ) {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, first.toLong())
        _stmt.bindLong(2, second.toLong())
        _stmt.bindText(3, id)
        _stmt.step()
      }
    }

    /**
     * Binds two Long values to placeholders 1 and 2 and runs the statement once, without returning
     * a result.
     */
    public fun updateFavoritePodcastListQuery(
      sql: String,
      first: Long,
      second: Long,
      connection: SQLiteConnection,
    ) {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, first)
        _stmt.bindLong(2, second)
        _stmt.step()
      }
    }

    /**
     * Binds the same way as updateFavoritePodcastQuery, with first, second, then the text id at 3.
     */
    public fun updateFavoriteStationQuery(
      sql: String,
      first: Int,
      second: Int,
      id: String,
      connection: SQLiteConnection,
    ) {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, first.toLong())
        _stmt.bindLong(2, second.toLong())
        _stmt.bindText(3, id)
        _stmt.step()
      }
    }

    public fun updateFavoriteStationListQuery(
      sql: String,
      first: Long,
      second: Long,
      connection: SQLiteConnection,
    ) {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, first)
        _stmt.bindLong(2, second)
        _stmt.step()
      }
    }

    /**
     * modifiedAt fills placeholder 1 and listId fills 2. The statement runs once and returns
     * nothing.
     */
    public fun updateListModifiedQuery(
      sql: String,
      modifiedAt: Long,
      listId: Long,
      connection: SQLiteConnection,
    ) {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, modifiedAt)
        _stmt.bindLong(2, listId)
        _stmt.step()
      }
    }

    /**
     * The SQL must hold one placeholder for modifiedAt and then one per list element. For example,
     * with modifiedAt 500 and listIds [3, null, 7], the code binds ?1=500, ?2=3, ?3=NULL and ?4=7.
     */
    public fun updateListsModifiedQuery(
      sql: String,
      modifiedAt: Long,
      listIds: List<Long?>?,
      connection: SQLiteConnection,
    ) {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, modifiedAt)
        var _argIndex: Int = 2
        // A null list binds a single NULL at position 2, so the SQL must still have one
        // placeholder for that case.
        if (listIds == null) {
          _stmt.bindNull(2)
        } else {
          for (_item: Long? in listIds) {
            // A null element is bound as NULL in its own slot, which keeps each later value at its
            // position.
            if (_item == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindLong(_argIndex, _item)
            }
            _argIndex++
          }
        }
        _stmt.step()
      }
    }

    /**
     * Binds modifiedAt at 1 and then each id from 2 on, in the set's iteration order. Being a Set,
     * ids holds no duplicates, and the SQL needs 1 + ids.size placeholders.
     */
    public fun updateListsModifiedByPodcastsQuery(
      sql: String,
      modifiedAt: Long,
      ids: Set<String>,
      connection: SQLiteConnection,
    ) {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, modifiedAt)
        var _argIndex: Int = 2
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      }
    }

    /**
     * This is the station version: modifiedAt at 1 and station ids from 2 on. For ids {"a", "b"}
     * it binds ?2="a" and ?3="b".
     */
    public fun updateListsModifiedByStationsQuery(
      sql: String,
      modifiedAt: Long,
      ids: Set<String>,
      connection: SQLiteConnection,
    ) {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindLong(1, modifiedAt)
        var _argIndex: Int = 2
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      }
    }

    /**
     * Binds newId at 1 and oldId at 2, runs the update, and then reports how many rows it changed.
     * That count is 0 when no row carries oldId.
     */
    public fun updatePodcastIdQuery(
      sql: String,
      newId: String,
      oldId: String,
      connection: SQLiteConnection,
    ): Int {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindText(1, newId)
        _stmt.bindText(2, oldId)
        _stmt.step()
        // The changed-row count is read on the same connection right after step, so it reflects
        // this update and no later statement.
        return getTotalChangedRows(connection)
      }
    }

    /**
     * Works the same way as updatePodcastIdQuery: newId at 1, oldId at 2, and the number of
     * changed rows is returned.
     */
    public fun updateStationIdQuery(
      sql: String,
      newId: String,
      oldId: String,
      connection: SQLiteConnection,
    ): Int {
      connection.prepare(sql).use { _stmt ->
        _stmt.bindText(1, newId)
        _stmt.bindText(2, oldId)
        _stmt.step()
        return getTotalChangedRows(connection)
      }
    }
  }
}
