/*
 * Stores stations, podcasts, playable lists and their relation rows in SQLite tables, and loads
 * podcast detail, external, user and tag data in bulk by id. Each insert or delete adapter pairs a
 * fixed SQL string with a bind method that writes an entity's fields into numbered parameters in
 * the same order as its column list. Booleans are written as 1 or 0, Instants as epoch
 * milliseconds, and string lists pass through ListConverters. Each fetch helper takes a map keyed
 * by id and queries every key in one IN clause. Maps of more than 999 keys go to i_2.a with a
 * callback that re-enters the same helper. Decoded rows are written back into that same map, so
 * the caller reads its results from the map it passed in.
 */
package de.calteto.android.domain.data.database.daos

import E3.i_2
import E3.l_2
import E3.p_2
import I3.b_2
import I3.d_2
import androidx.room.H_2
import androidx.room.h_2
import androidx.room.j_2
import de.calteto.android.domain.consts.TagType
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.PlayableList
import de.calteto.android.domain.models.PodcastCoreData
import de.calteto.android.domain.models.PodcastDetailData
import de.calteto.android.domain.models.PodcastExternalData
import de.calteto.android.domain.models.PodcastTagRelation
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.StationCoreData
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.StationTagRelation
import de.calteto.android.domain.models.StationUserData
import de.calteto.android.domain.models.database.PodcastListRelation
import de.calteto.android.domain.models.database.StationListRelation
import r.a_2

/**
 * Implements PlayableDao over the H_2 database given to the constructor. Every adapter is built
 * once in init and reused, so each adapter's column list and bind numbering must stay in step with
 * each other.
 */
@Suppress("UNCHECKED_CAST", "RemoveExplicitSuperQualifier")
public class PlayableDao_Impl(
  __db: H_2,
) : PlayableDao() {
  /**
   * Database handle from the constructor, assigned first in init and held for the object's
   * lifetime.
   */
  private val __db: H_2

  /**
   * Upsert adapter for StationCoreData. __insertAdapterOfStationCoreData_1 carries the same
   * statement and the same bind steps.
   */
  private val __insertAdapterOfStationCoreData: j_2<StationCoreData>

  /**
   * Upsert adapter for StationDetailData, the table holding a station's genres and languages.
   */
  private val __insertAdapterOfStationDetailData: j_2<StationDetailData>

  /**
   * Upsert adapter for StationUserData. __insertAdapterOfStationUserData_1 matches it column for
   * column.
   */
  private val __insertAdapterOfStationUserData: j_2<StationUserData>

  /**
   * Upsert adapter for PodcastCoreData. __insertAdapterOfPodcastCoreData_1 matches it column for
   * column.
   */
  private val __insertAdapterOfPodcastCoreData: j_2<PodcastCoreData>

  private val __insertAdapterOfPodcastDetailData: j_2<PodcastDetailData>

  /**
   * Upsert adapter for PodcastUserData. __insertAdapterOfPodcastUserData_1 matches it column for
   * column.
   */
  private val __insertAdapterOfPodcastUserData: j_2<PodcastUserData>

  private val __insertAdapterOfPodcastExternalData: j_2<PodcastExternalData>

  /**
   * Upsert adapter for PlayableList. __insertAdapterOfPlayableList_1 has identical SQL and bind
   * steps, so a schema change has to be mirrored in both.
   */
  private val __insertAdapterOfPlayableList: j_2<PlayableList>

  /**
   * Upsert adapters for the list membership rows of stations and podcasts. Both share the listId,
   * orderIndex and modified layout.
   */
  private val __insertAdapterOfStationListRelation: j_2<StationListRelation>

  private val __insertAdapterOfPodcastListRelation: j_2<PodcastListRelation>

  /**
   * Second PlayableList adapter whose SQL and bindings match __insertAdapterOfPlayableList
   * exactly.
   */
  private val __insertAdapterOfPlayableList_1: j_2<PlayableList>

  private val __insertAdapterOfStationCoreData_1: j_2<StationCoreData>

  private val __insertAdapterOfStationUserData_1: j_2<StationUserData>

  private val __insertAdapterOfPodcastUserData_1: j_2<PodcastUserData>

  private val __insertAdapterOfPodcastCoreData_1: j_2<PodcastCoreData>

  /**
   * Upsert adapters for tag relation rows, three columns each.
   */
  private val __insertAdapterOfStationTagRelation: j_2<StationTagRelation>

  private val __insertAdapterOfPodcastTagRelation: j_2<PodcastTagRelation>

  /**
   * Delete adapters that match on the listId and member id pair rather than on the relation's own
   * id column. Every row with that pair is removed.
   */
  private val __deleteAdapterOfStationListRelation: h_2<StationListRelation>

  private val __deleteAdapterOfPodcastListRelation: h_2<PodcastListRelation>

  init {
    // The handle is stored first. All adapters that follow are created eagerly here, when the DAO
    // is constructed, and none of them reads __db.
    this.__db = __db
    // INSERT OR REPLACE makes this an upsert. When a row conflicts with an existing row on a
    // primary key or unique constraint, SQLite deletes the old row and inserts the new one whole;
    // the two rows are not merged.
    this.__insertAdapterOfStationCoreData = object : j_2<StationCoreData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `StationCoreData` (`stationId`,`name`,`imageUrl`,`bitrate`,`serviceDelivery`,`status`,`onAirSince`,`streamContentFormat`,`streams`,`country`,`city`,`website`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameters are numbered from 1 in the order of the column list above: stationId goes to 1
      // and website to 12. Reordering that list therefore means renumbering every call here.
      protected override fun bind(statement: d_2, entity: StationCoreData) {
        statement.J(1, entity.stationId)
        statement.J(2, entity.name)
        // A null imageUrl never reaches J; it takes the separate t(3) call, and J(3) receives only
        // a non-null string.
        var _tmp: String? = entity.imageUrl
        if (_tmp == null) {
          statement.t(3)
        } else {
          statement.J(3, _tmp)
        }
        // bitrate is widened to Long with no loss, so a bitrate of 128 binds as 128L.
        statement.l0(4, entity.bitrate.toLong())
        statement.J(5, entity.serviceDelivery)
        statement.J(6, entity.status)
        statement.l0(7, entity.onAirSince.toLong())
        statement.J(8, entity.streamContentFormat)
        // The streams list is serialized by ListConverters.fromStringList and passed straight to
        // J. Unlike the nullable columns below it, it has no null branch.
        statement.J(9, ListConverters.fromStringList(entity.streams))
        // country, city and website are optional; each uses the same two-branch pattern as
        // imageUrl, with its own index.
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.t(10)
        } else {
          statement.J(10, _tmpCountry)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.t(11)
        } else {
          statement.J(11, _tmpCity)
        }
        val _tmpWebsite: String? = entity.website
        if (_tmpWebsite == null) {
          statement.t(12)
        } else {
          statement.J(12, _tmpWebsite)
        }
      }
    }
    // Upsert for a station's list-valued detail columns, keyed by stationId at index 1.
    this.__insertAdapterOfStationDetailData = object : j_2<StationDetailData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `StationDetailData` (`stationId`,`genres`,`languages`) VALUES (? ,? ,?)"

      // genres is bound without a null branch. languages, converted the same way, is checked, and
      // a null converter result goes to t(3).
      protected override fun bind(statement: d_2, entity: StationDetailData) {
        statement.J(1, entity.stationId)
        statement.J(2, ListConverters.fromStringList(entity.genres))
        val _tmpLanguages: String? = ListConverters.fromStringList(entity.languages)
        if (_tmpLanguages == null) {
          statement.t(3)
        } else {
          statement.J(3, _tmpLanguages)
        }
      }
    }
    // Upsert for per-user station state: flags, favorite rank, playable info and start time.
    this.__insertAdapterOfStationUserData = object : j_2<StationUserData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `StationUserData` (`stationId`,`detailSeen`,`isFavorite`,`favoriteRank`,`playableInfo`,`hasFetchedFull`,`startedTime`) VALUES (? ,? ,? ,? ,? ,? ,?)"

      // Booleans are stored as integers, true as 1 and false as 0. For example, detailSeen = true
      // and isFavorite = false bind 1 at index 2 and 0 at index 3.
      protected override fun bind(statement: d_2, entity: StationUserData) {
        statement.J(1, entity.stationId)
        statement.l0(2, (if (entity.detailSeen) 1 else 0).toLong())
        statement.l0(3, (if (entity.isFavorite) 1 else 0).toLong())
        // favoriteRank is optional. Only a non-null rank is widened to Long and bound, so rank 3
        // binds 3L at index 4.
        val _tmpFavoriteRank: Int? = entity.favoriteRank
        if (_tmpFavoriteRank == null) {
          statement.t(4)
        } else {
          statement.l0(4, _tmpFavoriteRank.toLong())
        }
        val _tmpPlayableInfo: String? = entity.playableInfo
        if (_tmpPlayableInfo == null) {
          statement.t(5)
        } else {
          statement.J(5, _tmpPlayableInfo)
        }
        statement.l0(6, (if (entity.hasFetchedFull) 1 else 0).toLong())
        // startedTime is already a Long?, so a non-null value binds without conversion.
        val _tmpStartedTime: Long? = entity.startedTime
        if (_tmpStartedTime == null) {
          statement.t(7)
        } else {
          statement.l0(7, _tmpStartedTime)
        }
      }
    }
    // Upsert for the core podcast row, keyed by podcastId.
    this.__insertAdapterOfPodcastCoreData = object : j_2<PodcastCoreData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PodcastCoreData` (`podcastId`,`name`,`imageUrl`,`oldestDate`,`newestDate`) VALUES (?,?,?,?,?)"

      // podcastId, name and imageUrl are bound unconditionally. Only the two date columns,
      // oldestDate and newestDate, have a null branch.
      protected override fun bind(statement: d_2, entity: PodcastCoreData) {
        statement.J(1, entity.podcastId)
        statement.J(2, entity.name)
        statement.J(3, entity.imageUrl)
        val _tmpOldestDate: Long? = entity.oldestDate
        if (_tmpOldestDate == null) {
          statement.t(4)
        } else {
          statement.l0(4, _tmpOldestDate)
        }
        val _tmpNewestDate: Long? = entity.newestDate
        if (_tmpNewestDate == null) {
          statement.t(5)
        } else {
          statement.l0(5, _tmpNewestDate)
        }
      }
    }
    // Upsert for podcast detail. Three of its columns hold serialized string lists.
    this.__insertAdapterOfPodcastDetailData = object : j_2<PodcastDetailData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PodcastDetailData` (`podcastId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`) VALUES (?,?,?,?,?,?)"

      // families, languages and aliases each go through ListConverters.fromStringList. Each
      // converted string gets its own null check at index 4, 5 or 6.
      protected override fun bind(statement: d_2, entity: PodcastDetailData) {
        statement.J(1, entity.podcastId)
        val _tmpHomepageUrl: String? = entity.homepageUrl
        if (_tmpHomepageUrl == null) {
          statement.t(2)
        } else {
          statement.J(2, _tmpHomepageUrl)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.t(3)
        } else {
          statement.J(3, _tmpDescription)
        }
        val _tmp: String? = ListConverters.fromStringList(entity.families)
        if (_tmp == null) {
          statement.t(4)
        } else {
          statement.J(4, _tmp)
        }
        val _tmp_1: String? = ListConverters.fromStringList(entity.languages)
        if (_tmp_1 == null) {
          statement.t(5)
        } else {
          statement.J(5, _tmp_1)
        }
        val _tmp_2: String? = ListConverters.fromStringList(entity.aliases)
        if (_tmp_2 == null) {
          statement.t(6)
        } else {
          statement.J(6, _tmp_2)
        }
      }
    }
    // Upsert for per-user podcast state. It covers the same seven columns as StationUserData in
    // the same positions, plus three podcast-only columns.
    this.__insertAdapterOfPodcastUserData = object : j_2<PodcastUserData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PodcastUserData` (`podcastId`,`detailSeen`,`isFavorite`,`favoriteRank`,`playableInfo`,`hasFetchedFull`,`startedTime`,`isSubscribed`,`isAutoDownload`,`speed`) VALUES (? ,? ,? ,? ,? ,? ,? ,? ,? ,?)"

      // Indexes 1 to 7 mirror the StationUserData bind order. Indexes 8 to 10 add isSubscribed,
      // isAutoDownload and speed.
      protected override fun bind(statement: d_2, entity: PodcastUserData) {
        statement.J(1, entity.podcastId)
        statement.l0(2, (if (entity.detailSeen) 1 else 0).toLong())
        statement.l0(3, (if (entity.isFavorite) 1 else 0).toLong())
        val _tmpFavoriteRank: Int? = entity.favoriteRank
        if (_tmpFavoriteRank == null) {
          statement.t(4)
        } else {
          statement.l0(4, _tmpFavoriteRank.toLong())
        }
        val _tmpPlayableInfo: String? = entity.playableInfo
        if (_tmpPlayableInfo == null) {
          statement.t(5)
        } else {
          statement.J(5, _tmpPlayableInfo)
        }
        statement.l0(6, (if (entity.hasFetchedFull) 1 else 0).toLong())
        val _tmpStartedTime: Long? = entity.startedTime
        if (_tmpStartedTime == null) {
          statement.t(7)
        } else {
          statement.l0(7, _tmpStartedTime)
        }
        statement.l0(8, (if (entity.isSubscribed) 1 else 0).toLong())
        statement.l0(9, (if (entity.isAutoDownload) 1 else 0).toLong())
        // speed is widened from Float to Double. Every Float is exactly representable as a Double,
        // so narrowing it back with toFloat on read returns the same value; 1.25f stores as 1.25.
        statement.r(10, entity.speed.toDouble())
      }
    }
    // Upsert for externally sourced podcast data, keyed by podcastId.
    this.__insertAdapterOfPodcastExternalData = object : j_2<PodcastExternalData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PodcastExternalData` (`podcastId`,`isPlaylist`,`updates`,`subTitle`,`episodes`) VALUES (?,?,?,?,?)"

      // isPlaylist becomes 1 or 0. The entity's episodeIds property is written into the column
      // named episodes.
      protected override fun bind(statement: d_2, entity: PodcastExternalData) {
        statement.J(1, entity.podcastId)
        statement.l0(2, (if (entity.isPlaylist) 1 else 0).toLong())
        val _tmpUpdates: String? = entity.updates
        if (_tmpUpdates == null) {
          statement.t(3)
        } else {
          statement.J(3, _tmpUpdates)
        }
        val _tmpSubTitle: String? = entity.subTitle
        if (_tmpSubTitle == null) {
          statement.t(4)
        } else {
          statement.J(4, _tmpSubTitle)
        }
        val _tmp: String? = ListConverters.fromStringList(entity.episodeIds)
        if (_tmp == null) {
          statement.t(5)
        } else {
          statement.J(5, _tmp)
        }
      }
    }
    // Upsert for a playable list. Its id is bound with l0, the same call used for listId in both
    // list relation adapters.
    this.__insertAdapterOfPlayableList = object : j_2<PlayableList>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PlayableList` (`id`,`name`,`hasFavoriteStations`,`hasFavoritePodcasts`,`listModified`,`subscribedModified`,`detailGroup`) VALUES (?,?,?,?,?,?,?)"

      // listModified and subscribedModified are stored as epoch milliseconds. toEpochMilli drops
      // any sub-millisecond part, so an Instant 1.0000005 seconds after the epoch is stored as
      // 1000. It throws ArithmeticException for an Instant whose millisecond count does not fit in
      // a Long.
      protected override fun bind(statement: d_2, entity: PlayableList) {
        statement.l0(1, entity.id)
        statement.J(2, entity.name)
        statement.l0(3, (if (entity.hasFavoriteStations) 1 else 0).toLong())
        statement.l0(4, (if (entity.hasFavoritePodcasts) 1 else 0).toLong())
        statement.l0(5, entity.listModified.toEpochMilli())
        statement.l0(6, entity.subscribedModified.toEpochMilli())
        val _tmpDetailGroup: String? = ListConverters.fromStringList(entity.detailGroup)
        if (_tmpDetailGroup == null) {
          statement.t(7)
        } else {
          statement.J(7, _tmpDetailGroup)
        }
      }
    }
    // Upsert for a station's membership in a list, with its position and favorite flag.
    this.__insertAdapterOfStationListRelation = object : j_2<StationListRelation>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `StationListRelation` (`id`,`listId`,`stationId`,`orderIndex`,`isFavoriteStation`,`modified`) VALUES (?,?,?,?,?,?)"

      // The relation's own id is bound as text at index 1. listId at index 2 is passed to l0
      // without conversion.
      protected override fun bind(statement: d_2, entity: StationListRelation) {
        statement.J(1, entity.id)
        statement.l0(2, entity.listId)
        statement.J(3, entity.stationId)
        // orderIndex is widened to Long. modified at index 6 is passed to l0 as is.
        statement.l0(4, entity.orderIndex.toLong())
        statement.l0(5, (if (entity.isFavoriteStation) 1 else 0).toLong())
        statement.l0(6, entity.modified)
      }
    }
    // Podcast counterpart of the station list relation upsert, with podcastId and
    // isFavoritePodcast in positions 3 and 5.
    this.__insertAdapterOfPodcastListRelation = object : j_2<PodcastListRelation>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PodcastListRelation` (`id`,`listId`,`podcastId`,`orderIndex`,`isFavoritePodcast`,`modified`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: d_2, entity: PodcastListRelation) {
        statement.J(1, entity.id)
        statement.l0(2, entity.listId)
        statement.J(3, entity.podcastId)
        statement.l0(4, entity.orderIndex.toLong())
        statement.l0(5, (if (entity.isFavoritePodcast) 1 else 0).toLong())
        statement.l0(6, entity.modified)
      }
    }
    // Same statement and bindings as __insertAdapterOfPlayableList.
    this.__insertAdapterOfPlayableList_1 = object : j_2<PlayableList>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PlayableList` (`id`,`name`,`hasFavoriteStations`,`hasFavoritePodcasts`,`listModified`,`subscribedModified`,`detailGroup`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: d_2, entity: PlayableList) {
        statement.l0(1, entity.id)
        statement.J(2, entity.name)
        statement.l0(3, (if (entity.hasFavoriteStations) 1 else 0).toLong())
        statement.l0(4, (if (entity.hasFavoritePodcasts) 1 else 0).toLong())
        statement.l0(5, entity.listModified.toEpochMilli())
        statement.l0(6, entity.subscribedModified.toEpochMilli())
        val _tmpDetailGroup: String? = ListConverters.fromStringList(entity.detailGroup)
        if (_tmpDetailGroup == null) {
          statement.t(7)
        } else {
          statement.J(7, _tmpDetailGroup)
        }
      }
    }
    // Same statement and bindings as __insertAdapterOfStationCoreData.
    this.__insertAdapterOfStationCoreData_1 = object : j_2<StationCoreData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `StationCoreData` (`stationId`,`name`,`imageUrl`,`bitrate`,`serviceDelivery`,`status`,`onAirSince`,`streamContentFormat`,`streams`,`country`,`city`,`website`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: d_2, entity: StationCoreData) {
        statement.J(1, entity.stationId)
        statement.J(2, entity.name)
        var _tmp: String? = entity.imageUrl
        if (_tmp == null) {
          statement.t(3)
        } else {
          statement.J(3, _tmp)
        }
        statement.l0(4, entity.bitrate.toLong())
        statement.J(5, entity.serviceDelivery)
        statement.J(6, entity.status)
        statement.l0(7, entity.onAirSince.toLong())
        statement.J(8, entity.streamContentFormat)
        statement.J(9, ListConverters.fromStringList(entity.streams))
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.t(10)
        } else {
          statement.J(10, _tmpCountry)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.t(11)
        } else {
          statement.J(11, _tmpCity)
        }
        val _tmpWebsite: String? = entity.website
        if (_tmpWebsite == null) {
          statement.t(12)
        } else {
          statement.J(12, _tmpWebsite)
        }
      }
    }
    // Same statement and bindings as __insertAdapterOfStationUserData.
    this.__insertAdapterOfStationUserData_1 = object : j_2<StationUserData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `StationUserData` (`stationId`,`detailSeen`,`isFavorite`,`favoriteRank`,`playableInfo`,`hasFetchedFull`,`startedTime`) VALUES (? ,? ,? ,? ,? ,? ,?)"

      protected override fun bind(statement: d_2, entity: StationUserData) {
        statement.J(1, entity.stationId)
        statement.l0(2, (if (entity.detailSeen) 1 else 0).toLong())
        statement.l0(3, (if (entity.isFavorite) 1 else 0).toLong())
        val _tmpFavoriteRank: Int? = entity.favoriteRank
        if (_tmpFavoriteRank == null) {
          statement.t(4)
        } else {
          statement.l0(4, _tmpFavoriteRank.toLong())
        }
        val _tmpPlayableInfo: String? = entity.playableInfo
        if (_tmpPlayableInfo == null) {
          statement.t(5)
        } else {
          statement.J(5, _tmpPlayableInfo)
        }
        statement.l0(6, (if (entity.hasFetchedFull) 1 else 0).toLong())
        val _tmpStartedTime: Long? = entity.startedTime
        if (_tmpStartedTime == null) {
          statement.t(7)
        } else {
          statement.l0(7, _tmpStartedTime)
        }
      }
    }
    // Same statement and bindings as __insertAdapterOfPodcastUserData, including the
    // Float-to-Double widening of speed.
    this.__insertAdapterOfPodcastUserData_1 = object : j_2<PodcastUserData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PodcastUserData` (`podcastId`,`detailSeen`,`isFavorite`,`favoriteRank`,`playableInfo`,`hasFetchedFull`,`startedTime`,`isSubscribed`,`isAutoDownload`,`speed`) VALUES (? ,? ,? ,? ,? ,? ,? ,? ,? ,?)"

      protected override fun bind(statement: d_2, entity: PodcastUserData) {
        statement.J(1, entity.podcastId)
        statement.l0(2, (if (entity.detailSeen) 1 else 0).toLong())
        statement.l0(3, (if (entity.isFavorite) 1 else 0).toLong())
        val _tmpFavoriteRank: Int? = entity.favoriteRank
        if (_tmpFavoriteRank == null) {
          statement.t(4)
        } else {
          statement.l0(4, _tmpFavoriteRank.toLong())
        }
        val _tmpPlayableInfo: String? = entity.playableInfo
        if (_tmpPlayableInfo == null) {
          statement.t(5)
        } else {
          statement.J(5, _tmpPlayableInfo)
        }
        statement.l0(6, (if (entity.hasFetchedFull) 1 else 0).toLong())
        val _tmpStartedTime: Long? = entity.startedTime
        if (_tmpStartedTime == null) {
          statement.t(7)
        } else {
          statement.l0(7, _tmpStartedTime)
        }
        statement.l0(8, (if (entity.isSubscribed) 1 else 0).toLong())
        statement.l0(9, (if (entity.isAutoDownload) 1 else 0).toLong())
        statement.r(10, entity.speed.toDouble())
      }
    }
    // Same statement and bindings as __insertAdapterOfPodcastCoreData.
    this.__insertAdapterOfPodcastCoreData_1 = object : j_2<PodcastCoreData>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PodcastCoreData` (`podcastId`,`name`,`imageUrl`,`oldestDate`,`newestDate`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: d_2, entity: PodcastCoreData) {
        statement.J(1, entity.podcastId)
        statement.J(2, entity.name)
        statement.J(3, entity.imageUrl)
        val _tmpOldestDate: Long? = entity.oldestDate
        if (_tmpOldestDate == null) {
          statement.t(4)
        } else {
          statement.l0(4, _tmpOldestDate)
        }
        val _tmpNewestDate: Long? = entity.newestDate
        if (_tmpNewestDate == null) {
          statement.t(5)
        } else {
          statement.l0(5, _tmpNewestDate)
        }
      }
    }
    // Binds id and tagId as text, then orderIndex widened to Long, in that order.
    this.__insertAdapterOfStationTagRelation = object : j_2<StationTagRelation>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `StationTagRelation` (`id`,`tagId`,`orderIndex`) VALUES (?,?,?)"

      protected override fun bind(statement: d_2, entity: StationTagRelation) {
        statement.J(1, entity.id)
        statement.J(2, entity.tagId)
        statement.l0(3, entity.orderIndex.toLong())
      }
    }
    this.__insertAdapterOfPodcastTagRelation = object : j_2<PodcastTagRelation>() {
      override val sQL: String
        get() = "INSERT OR REPLACE INTO `PodcastTagRelation` (`id`,`tagId`,`orderIndex`) VALUES (?,?,?)"

      protected override fun bind(statement: d_2, entity: PodcastTagRelation) {
        statement.J(1, entity.id)
        statement.J(2, entity.tagId)
        statement.l0(3, entity.orderIndex.toLong())
      }
    }
    // Removes station list relations by the listId and stationId pair.
    this.__deleteAdapterOfStationListRelation = object : h_2<StationListRelation>() {
      override val sQL: String
        get() = "DELETE FROM `StationListRelation` WHERE `listId` = ? AND `stationId` = ?"

      // Only listId and stationId of the passed entity are bound. Its id, orderIndex,
      // isFavoriteStation and modified fields have no effect on which rows are removed.
      protected override fun bind(statement: d_2, entity: StationListRelation) {
        statement.l0(1, entity.listId)
        statement.J(2, entity.stationId)
      }
    }
    // Podcast counterpart. Only listId and podcastId of the entity are bound.
    this.__deleteAdapterOfPodcastListRelation = object : h_2<PodcastListRelation>() {
      override val sQL: String
        get() = "DELETE FROM `PodcastListRelation` WHERE `listId` = ? AND `podcastId` = ?"

      protected override fun bind(statement: d_2, entity: PodcastListRelation) {
        statement.l0(1, entity.listId)
        statement.J(2, entity.podcastId)
      }
    }
  }

  /**
   * Maps a stored name back to TagType by exact, case-sensitive match over seven names. Any other
   * text, such as station_city in lower case, throws IllegalArgumentException carrying the
   * offending value.
   */
  private fun __TagType_stringToEnum(_value: String): TagType {
    return when(_value) {
      "STATION_CITY" -> TagType.STATION_CITY
      "STATION_LANGUAGE" -> TagType.STATION_LANGUAGE
      "PODCAST_LANGUAGE" -> TagType.PODCAST_LANGUAGE
      "STATION_GENRE" -> TagType.STATION_GENRE
      "STATION_TOPIC" -> TagType.STATION_TOPIC
      "PODCAST_CATEGORY" -> TagType.PODCAST_CATEGORY
      "STATION_COUNTRY" -> TagType.STATION_COUNTRY
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Fills in detail data for the podcast id keys already present in _map. Afterwards, a key whose
   * row exists maps to a new PodcastDetailData. A key with no row keeps whatever value it held
   * before. An empty map returns before any statement is prepared.
   */
  private fun __fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(connection: b_2, _map: a_2<String, PodcastDetailData?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below the bind variable limit
    if (_map.size > 999) {
      // With more than 999 keys the method runs no query itself. Its lambda re-enters this same
      // method with each _tmpMap that i_2.a supplies, and it returns once that call completes.
      // Exactly 999 keys still run as one query. The flag is false here, as in every helper except
      // the tag relation one, whose map values are lists.
      i_2.a(_map, false, {
          _tmpMap ->
        __fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(connection, _tmpMap)
      })
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `podcastId`,`homepageUrl`,`description`,`families`,`languages`,`aliases` FROM `PodcastDetailData` WHERE `podcastId` IN (")
    // _inputSize, the key count, goes to p_2.a before the closing parenthesis. The loop below
    // binds exactly that many arguments in the set's iteration order, so three keys land at
    // indexes 1, 2 and 3.
    val _inputSize: Int = _mapKeySet.size
    p_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is prepared and bound before the try block. It is closed in finally whether
    // the loop finishes, an exception escapes or the method returns early.
    val _stmt: d_2 = connection.t1(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.J(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is looked up by name. If the lookup gives -1, the method returns with the
      // map unchanged, and the finally block still closes the statement.
      val _itemKeyIndex: Int = l_2.c(_stmt, "podcastId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the SELECT column order built above, so podcastId is 0 and
      // aliases is 5. Changing the SELECT list requires changing these numbers.
      val _columnIndexOfPodcastId: Int = 0
      val _columnIndexOfHomepageUrl: Int = 1
      val _columnIndexOfDescription: Int = 2
      val _columnIndexOfFamilies: Int = 3
      val _columnIndexOfLanguages: Int = 4
      val _columnIndexOfAliases: Int = 5
      // Steps through the result rows while n1 returns true. A row whose key is not in _map is
      // skipped, and a later row with the same key overwrites the earlier one.
      while (_stmt.n1()) {
        val _key: String = _stmt.Z0(_itemKeyIndex)
        if (_key in _map) {
          val _item_1: PodcastDetailData
          val _tmpPodcastId: String
          _tmpPodcastId = _stmt.Z0(_columnIndexOfPodcastId)
          // Nullable text columns keep SQL NULL as Kotlin null, using isNull to decide before
          // reading.
          val _tmpHomepageUrl: String?
          if (_stmt.isNull(_columnIndexOfHomepageUrl)) {
            _tmpHomepageUrl = null
          } else {
            _tmpHomepageUrl = _stmt.Z0(_columnIndexOfHomepageUrl)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.Z0(_columnIndexOfDescription)
          }
          // A NULL list column hands null to ListConverters.toStringList, and its return value is
          // used as the non-null List field.
          val _tmpFamilies: List<String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFamilies)) {
            _tmp = null
          } else {
            _tmp = _stmt.Z0(_columnIndexOfFamilies)
          }
          _tmpFamilies = ListConverters.toStringList(_tmp)
          val _tmpLanguages: List<String>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLanguages)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.Z0(_columnIndexOfLanguages)
          }
          _tmpLanguages = ListConverters.toStringList(_tmp_1)
          val _tmpAliases: List<String>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAliases)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.Z0(_columnIndexOfAliases)
          }
          _tmpAliases = ListConverters.toStringList(_tmp_2)
          // Positional arguments follow the SELECT column order, so a new column must be added to
          // the query, the index constants and this call together.
          _item_1 = PodcastDetailData(_tmpPodcastId,_tmpHomepageUrl,_tmpDescription,_tmpFamilies,_tmpLanguages,_tmpAliases)
          _map[_key] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same lookup flow as the detail helper, run against PodcastExternalData with five columns.
   */
  private fun __fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(connection: b_2, _map: a_2<String, PodcastExternalData?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below the bind variable limit
    if (_map.size > 999) {
      i_2.a(_map, false, {
          _tmpMap ->
        __fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(connection, _tmpMap)
      })
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `podcastId`,`isPlaylist`,`updates`,`subTitle`,`episodes` FROM `PodcastExternalData` WHERE `podcastId` IN (")
    val _inputSize: Int = _mapKeySet.size
    p_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: d_2 = connection.t1(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.J(_argIndex, _item)
      _argIndex++
    }
    try {
      // As in the other helpers, a -1 index for podcastId leaves the map as it was.
      val _itemKeyIndex: Int = l_2.c(_stmt, "podcastId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfPodcastId: Int = 0
      val _columnIndexOfIsPlaylist: Int = 1
      val _columnIndexOfUpdates: Int = 2
      val _columnIndexOfSubTitle: Int = 3
      val _columnIndexOfEpisodes: Int = 4
      while (_stmt.n1()) {
        val _key: String = _stmt.Z0(_itemKeyIndex)
        if (_key in _map) {
          val _item_1: PodcastExternalData
          val _tmpPodcastId: String
          _tmpPodcastId = _stmt.Z0(_columnIndexOfPodcastId)
          val _tmpIsPlaylist: Boolean
          val _tmp: Int
          // isPlaylist is read as a long and narrowed to Int. Any nonzero value counts as true, so
          // a stored 2 reads back as true.
          _tmp = _stmt.getLong(_columnIndexOfIsPlaylist).toInt()
          _tmpIsPlaylist = _tmp != 0
          val _tmpUpdates: String?
          if (_stmt.isNull(_columnIndexOfUpdates)) {
            _tmpUpdates = null
          } else {
            _tmpUpdates = _stmt.Z0(_columnIndexOfUpdates)
          }
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.Z0(_columnIndexOfSubTitle)
          }
          val _tmpEpisodeIds: List<String>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEpisodes)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.Z0(_columnIndexOfEpisodes)
          }
          // The episodes column becomes the entity's episodeIds list, reversing the rename made by
          // the upsert adapter.
          _tmpEpisodeIds = ListConverters.toStringList(_tmp_1)
          _item_1 = PodcastExternalData(_tmpPodcastId,_tmpIsPlaylist,_tmpUpdates,_tmpSubTitle,_tmpEpisodeIds)
          _map[_key] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends tag relations to lists already in _map instead of replacing values. Each key must map
   * to a mutable list, and every matching row is added to that key's list in the order the rows
   * arrive, so one id can collect several relations. Keys with no rows keep their lists unchanged.
   */
  private fun __fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(connection: b_2, _map: a_2<String, MutableList<PodcastTagRelation>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below the bind variable limit
    if (_map.size > 999) {
      // The only helper that passes true to i_2.a, the one whose map values are lists rather than
      // single nullable entities.
      i_2.a(_map, true, {
          _tmpMap ->
        __fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(connection, _tmpMap)
      })
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`tagId`,`orderIndex` FROM `PodcastTagRelation` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    p_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: d_2 = connection.t1(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.J(_argIndex, _item)
      _argIndex++
    }
    try {
      // Rows are matched on the relation's id column, which is also the column the IN clause
      // filters on.
      val _itemKeyIndex: Int = l_2.c(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTagId: Int = 1
      val _columnIndexOfOrderIndex: Int = 2
      while (_stmt.n1()) {
        val _key: String = _stmt.Z0(_itemKeyIndex)
        // A row whose key has no list in _map is dropped; no new map entry is created for it.
        val _element: MutableList<PodcastTagRelation>? = _map[_key]
        if (_element != null) {
          val _item_1: PodcastTagRelation
          val _tmpId: String
          _tmpId = _stmt.Z0(_columnIndexOfId)
          val _tmpTagId: String
          _tmpTagId = _stmt.Z0(_columnIndexOfTagId)
          val _tmpOrderIndex: Int
          // orderIndex is read as a long and narrowed with toInt, which keeps only the low 32
          // bits, so a stored 4294967297 would read back as 1.
          _tmpOrderIndex = _stmt.getLong(_columnIndexOfOrderIndex).toInt()
          _item_1 = PodcastTagRelation(_tmpId,_tmpTagId,_tmpOrderIndex)
          _element.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills per-user podcast state for the keys in _map, using the same empty check, chunking,
   * binding and early return as the detail helper.
   */
  private fun __fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(connection: b_2, _map: a_2<String, PodcastUserData?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below the bind variable limit
    if (_map.size > 999) {
      i_2.a(_map, false, {
          _tmpMap ->
        __fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(connection, _tmpMap)
      })
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `podcastId`,`detailSeen`,`isFavorite`,`favoriteRank`,`playableInfo`,`hasFetchedFull`,`startedTime`,`isSubscribed`,`isAutoDownload`,`speed` FROM `PodcastUserData` WHERE `podcastId` IN (")
    val _inputSize: Int = _mapKeySet.size
    p_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: d_2 = connection.t1(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.J(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = l_2.c(_stmt, "podcastId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfPodcastId: Int = 0
      val _columnIndexOfDetailSeen: Int = 1
      val _columnIndexOfIsFavorite: Int = 2
      val _columnIndexOfFavoriteRank: Int = 3
      val _columnIndexOfPlayableInfo: Int = 4
      val _columnIndexOfHasFetchedFull: Int = 5
      val _columnIndexOfStartedTime: Int = 6
      val _columnIndexOfIsSubscribed: Int = 7
      val _columnIndexOfIsAutoDownload: Int = 8
      val _columnIndexOfSpeed: Int = 9
      while (_stmt.n1()) {
        val _key: String = _stmt.Z0(_itemKeyIndex)
        if (_key in _map) {
          val _item_1: PodcastUserData
          val _tmpPodcastId: String
          _tmpPodcastId = _stmt.Z0(_columnIndexOfPodcastId)
          val _tmpDetailSeen: Boolean
          val _tmp: Int
          // Each boolean column reads back as true for any nonzero integer. This is the inverse of
          // the 1 or 0 written by the upsert adapters.
          _tmp = _stmt.getLong(_columnIndexOfDetailSeen).toInt()
          _tmpDetailSeen = _tmp != 0
          val _tmpIsFavorite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_1 != 0
          // favoriteRank and startedTime keep SQL NULL as Kotlin null. The other numeric columns
          // are read directly, without an isNull check.
          val _tmpFavoriteRank: Int?
          if (_stmt.isNull(_columnIndexOfFavoriteRank)) {
            _tmpFavoriteRank = null
          } else {
            _tmpFavoriteRank = _stmt.getLong(_columnIndexOfFavoriteRank).toInt()
          }
          val _tmpPlayableInfo: String?
          if (_stmt.isNull(_columnIndexOfPlayableInfo)) {
            _tmpPlayableInfo = null
          } else {
            _tmpPlayableInfo = _stmt.Z0(_columnIndexOfPlayableInfo)
          }
          val _tmpHasFetchedFull: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasFetchedFull).toInt()
          _tmpHasFetchedFull = _tmp_2 != 0
          val _tmpStartedTime: Long?
          if (_stmt.isNull(_columnIndexOfStartedTime)) {
            _tmpStartedTime = null
          } else {
            _tmpStartedTime = _stmt.getLong(_columnIndexOfStartedTime)
          }
          val _tmpIsSubscribed: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSubscribed).toInt()
          _tmpIsSubscribed = _tmp_3 != 0
          val _tmpIsAutoDownload: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsAutoDownload).toInt()
          _tmpIsAutoDownload = _tmp_4 != 0
          val _tmpSpeed: Float
          // speed is stored as a double and narrowed back to Float, which restores the exact Float
          // that the adapter widened on write.
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
          // Positional arguments follow the upsert adapter's column order, so adding a field means
          // changing the SELECT list, the index constants, this call and the bind method together.
          _item_1 = PodcastUserData(_tmpPodcastId,_tmpDetailSeen,_tmpIsFavorite,_tmpFavoriteRank,_tmpPlayableInfo,_tmpHasFetchedFull,_tmpStartedTime,_tmpIsSubscribed,_tmpIsAutoDownload,_tmpSpeed)
          _map[_key] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * getRequiredConverters sits on the companion object, so it can be called without a
   * PlayableDao_Impl instance. It returns ld.v_2.n() unchanged.
   */
  public companion object {
    public fun getRequiredConverters(): List<Hd.d_2<*>> = ld.v_2.n()
  }
}
