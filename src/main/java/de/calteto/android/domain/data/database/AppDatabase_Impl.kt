/*
 * Backs the abstract AppDatabase with a concrete SQLite schema of twenty-two tables and two views,
 * and hands out one lazily built DAO per accessor. Room drives it through createOpenDelegate. The
 * delegate it returns creates, drops, opens and validates the schema, and onValidateSchema
 * compares every expected table and view with what the open connection holds.
 * createInvalidationTracker tells Room which tables exist and which tables each view reads, so
 * observers of a view hear about writes to its base tables. The same table names appear in
 * clearAllTables, createAllTables, dropAllTables, onValidateSchema and the tracker, and all of
 * them must change together.
 */
package de.calteto.android.domain.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate as OpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column as TableColumn
import androidx.room.util.TableInfo.ForeignKey as TableForeignKey
import androidx.room.util.TableInfo.Index as TableIndex
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection as Connection
import androidx.sqlite.execSQL

import de.calteto.android.domain.data.database.daos.EpisodeDao
import de.calteto.android.domain.data.database.daos.EpisodeDao_Impl
import de.calteto.android.domain.data.database.daos.PlayableDao
import de.calteto.android.domain.data.database.daos.PlayableDao_Impl
import de.calteto.android.domain.data.database.daos.RecommendationDao
import de.calteto.android.domain.data.database.daos.RecommendationDao_Impl
import de.calteto.android.domain.data.database.daos.SearchTermsDao
import de.calteto.android.domain.data.database.daos.SearchTermsDao_Impl
import de.calteto.android.domain.data.database.daos.SongDao
import de.calteto.android.domain.data.database.daos.SongDao_Impl
import de.calteto.android.domain.data.database.daos.StateDao
import de.calteto.android.domain.data.database.daos.StateDao_Impl
import de.calteto.android.domain.data.database.daos.TagDao
import de.calteto.android.domain.data.database.daos.TagDao_Impl

import kotlin.reflect.KClass

/**
 * Every DAO implementation receives this database object. Room calls the protected overrides below
 * while it opens the database, and callers reach data only through the DAO accessors at the end of
 * the class.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first access and then reused for the life of this database object.
   * Kotlin's lazy uses synchronized initialization by default, so two threads asking at once still
   * get one instance. Every DAO receives this database as its only constructor argument.
   */
  private val _songDao: Lazy<SongDao_Impl> = lazy {
    SongDao_Impl(this)
  }

  private val _recommendationDao: Lazy<RecommendationDao_Impl> = lazy {
    RecommendationDao_Impl(this)
  }

  private val _playableDao: Lazy<PlayableDao_Impl> = lazy {
    PlayableDao_Impl(this)
  }

  private val _episodeDao: Lazy<EpisodeDao_Impl> = lazy {
    EpisodeDao_Impl(this)
  }

  private val _tagDao: Lazy<TagDao_Impl> = lazy {
    TagDao_Impl(this)
  }

  private val _stateDao: Lazy<StateDao_Impl> = lazy {
    StateDao_Impl(this)
  }

  private val _searchTermsDao: Lazy<SearchTermsDao_Impl> = lazy {
    SearchTermsDao_Impl(this)
  }

  /**
   * Deletes all rows from every table but keeps the schema, so the database stays at version 93
   * and is not re-created. The two views are not listed because they hold no rows of their own;
   * they come back empty once EpisodeCoreData, EpisodeUserData and PodcastUserData are cleared.
   */
  public override fun clearAllTables() {
    // The leading true tells Room's clear routine that this schema declares foreign keys, as Song
    // and the three list-relation tables do, so it handles the references between tables while
    // rows are removed. Any table added to the schema must also join this list, or its rows
    // survive a clear.
    super.performClear(true, "StationCoreData", "StationDetailData", "StationUserData",
        "StationTagRelation", "EpisodeList", "EpisodeCoreData", "EpisodeUserData",
        "EpisodeExternalData", "PodcastCoreData", "PodcastDetailData", "PodcastUserData",
        "PodcastExternalData", "PodcastTagRelation", "PlayableList", "Tag", "Song",
        "Recommendation", "StationListRelation", "PodcastListRelation", "EpisodeListRelation",
        "PlayerState", "SearchTerm")
  }

  /**
   * Builds the delegate Room uses when opening: createAllTables on a fresh file, dropAllTables
   * when it rebuilds destructively, onPreMigrate and onPostMigrate around migrations,
   * onValidateSchema to check the result, and onOpen on every open. The delegate is a new
   * anonymous object on each call and keeps no state of its own.
   */
  protected override fun createOpenDelegate(): OpenDelegate {
    // 93 is the schema version; a stored version below it makes Room run migrations, including
    // those from createAutoMigrations. The first hash is the identity hash that createAllTables
    // writes into room_master_table. On open, Room compares the stored hash with these two to
    // detect a schema that changed without a version change.
    val _openDelegate: OpenDelegate = object : OpenDelegate(93,
        "407b23ca6063acfe4339f582b0abea17", "9a5a49017d1d7ec5f6ac058ef8149446") {
      // Runs all DDL for an empty database: tables first, each followed by its indices, then the
      // two views that select from EpisodeCoreData, EpisodeUserData and PodcastUserData, and last
      // the room_master_table row. Each table statement uses IF NOT EXISTS, so a table that is
      // already present is left as it is, columns included.
      public override fun createAllTables(connection: Connection) {
        // hasValidStreams defaults to 1 and isBlocked to 0, so a row inserted without them gets
        // those values. onValidateSchema expects the same defaults as the strings "1" and "0", so
        // changing a DEFAULT here without changing it there fails validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StationCoreData` (`id` TEXT NOT NULL, `name` TEXT, `logo44x44` TEXT, `logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, `logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, `isBlocked` INTEGER NOT NULL DEFAULT 0, `adParams` TEXT, `streams` TEXT, `city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StationDetailData` (`stationId` TEXT NOT NULL, `homepageUrl` TEXT, `description` TEXT, `families` TEXT, `languages` TEXT, `aliases` TEXT, `region` TEXT, `continent` TEXT, PRIMARY KEY(`stationId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StationUserData` (`stationId` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL DEFAULT 0, `favoriteRank` INTEGER, `detailSeen` INTEGER NOT NULL DEFAULT 0, `playableInfo` TEXT, `hasFetchedFull` INTEGER NOT NULL DEFAULT 0, `startedTime` INTEGER, PRIMARY KEY(`stationId`))")
        // The primary key pairs id with tagId. One id can therefore carry many tags, but each pair
        // appears only once, and re-inserting the same pair conflicts with the existing row.
        // orderIndex is NOT NULL with no default, so every insert must supply it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StationTagRelation` (`id` TEXT NOT NULL, `tagId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`, `tagId`))")
        // The composite key already serves lookups that start from id, but not lookups by tagId
        // alone; this index covers those, such as finding every row for one tag.
        // PodcastTagRelation repeats the same key and index shape.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_StationTagRelation_tagId` ON `StationTagRelation` (`tagId`)")
        // Its id is an INTEGER primary key, unlike the TEXT ids of the core-data tables, and
        // EpisodeListRelation.episodeListId points at it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeList` (`id` INTEGER NOT NULL, `totalCount` INTEGER, `title` TEXT, `lastModified` INTEGER, `lastLocalModified` INTEGER, PRIMARY KEY(`id`))")
        // title and parentId are NOT NULL without defaults, so every insert must supply both.
        // parentId is plain text with no foreign key, so nothing in the schema ties it to a
        // PodcastCoreData row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeCoreData` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `logo44x44` TEXT, `logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, `logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, `parentTitle` TEXT, `description` TEXT, `parentId` TEXT NOT NULL, `publishDate` INTEGER, `duration` INTEGER, `url` TEXT, PRIMARY KEY(`id`))")
        // speed is REAL NOT NULL with no default, so every insert must give it a value, while
        // every other NOT NULL integer column defaults to 0. This table has no foreign key to
        // EpisodeCoreData; only the DownloadState view's inner join pairs the two.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeUserData` (`episodeId` TEXT NOT NULL, `detailSeen` INTEGER NOT NULL DEFAULT 0, `startedTime` INTEGER, `isFavorite` INTEGER NOT NULL DEFAULT 0, `favoriteRank` INTEGER, `playbackDone` INTEGER NOT NULL DEFAULT 0, `playbackDoneTime` INTEGER, `playbackProgress` INTEGER, `downloadProgress` INTEGER, `downloadDone` INTEGER NOT NULL DEFAULT 0, `downloadVisible` INTEGER NOT NULL DEFAULT 0, `downloadRequested` INTEGER NOT NULL DEFAULT 0, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, `speed` REAL NOT NULL, PRIMARY KEY(`episodeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeExternalData` (`episodeId` TEXT NOT NULL, `size` INTEGER, PRIMARY KEY(`episodeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastCoreData` (`id` TEXT NOT NULL, `name` TEXT, `logo44x44` TEXT, `logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, `logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, `categories` TEXT, `author` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastDetailData` (`podcastId` TEXT NOT NULL, `homepageUrl` TEXT, `description` TEXT, `families` TEXT, `languages` TEXT, `aliases` TEXT, PRIMARY KEY(`podcastId`))")
        // As in EpisodeUserData, speed is REAL NOT NULL without a default while the other NOT NULL
        // integer columns default to 0. isAutoDownload is the column the AutoDownloadState view
        // exposes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastUserData` (`podcastId` TEXT NOT NULL, `detailSeen` INTEGER NOT NULL DEFAULT 0, `isFavorite` INTEGER NOT NULL DEFAULT 0, `favoriteRank` INTEGER, `playableInfo` TEXT, `hasFetchedFull` INTEGER NOT NULL DEFAULT 0, `startedTime` INTEGER, `isSubscribed` INTEGER NOT NULL DEFAULT 0, `isAutoDownload` INTEGER NOT NULL DEFAULT 0, `speed` REAL NOT NULL, PRIMARY KEY(`podcastId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastExternalData` (`podcastId` TEXT NOT NULL, `isPlaylist` INTEGER NOT NULL DEFAULT 0, `updates` TEXT, `subTitle` TEXT, `episodes` TEXT, PRIMARY KEY(`podcastId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastTagRelation` (`id` TEXT NOT NULL, `tagId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`, `tagId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PodcastTagRelation_tagId` ON `PodcastTagRelation` (`tagId`)")
        // PlayableList ids are INTEGER, and this table is the parent of both StationListRelation
        // and PodcastListRelation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlayableList` (`id` INTEGER NOT NULL, `systemName` TEXT, `title` TEXT, `lastModified` INTEGER, `lastLocalModified` INTEGER, `totalCount` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`tagId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `slug` TEXT, `parentId` TEXT, PRIMARY KEY(`tagId`))")
        // The primary key is rawInfo, not playableId. One station can own many Song rows, but two
        // rows with the same rawInfo cannot exist, even for different stations. The foreign key
        // cascades both ways: deleting a StationCoreData row deletes its Song rows, and changing
        // its id rewrites their playableId. This happens only while foreign keys are enabled,
        // which onOpen turns on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Song` (`playableId` TEXT NOT NULL, `rawInfo` TEXT NOT NULL, `artist` TEXT, `title` TEXT, `type` TEXT, PRIMARY KEY(`rawInfo`), FOREIGN KEY(`playableId`) REFERENCES `StationCoreData`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Indexes the child column of the foreign key, so cascades and per-station lookups find
        // the matching Song rows without scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Song_playableId` ON `Song` (`playableId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Recommendation` (`type` TEXT NOT NULL, `recommendationNames` TEXT, `expirationDate` INTEGER, PRIMARY KEY(`type`))")
        // NO ACTION in both directions means that, while foreign keys are on, a PlayableList or
        // StationCoreData row still referenced here cannot be deleted or have its id changed.
        // Callers must remove the relation rows first. insertIndex is nullable and has no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StationListRelation` (`playableListId` INTEGER NOT NULL, `stationId` TEXT NOT NULL, `insertIndex` INTEGER, PRIMARY KEY(`playableListId`, `stationId`), FOREIGN KEY(`playableListId`) REFERENCES `PlayableList`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`stationId`) REFERENCES `StationCoreData`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        // The key starts with playableListId, which covers lookups by list; this index adds
        // lookups by stationId, which foreign key checks on StationCoreData deletes also need.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_StationListRelation_stationId` ON `StationListRelation` (`stationId`)")
        // Same shape as StationListRelation, with podcastId pointing at PodcastCoreData; the same
        // rule applies: relation rows must go before their parents.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastListRelation` (`playableListId` INTEGER NOT NULL, `podcastId` TEXT NOT NULL, `insertIndex` INTEGER, PRIMARY KEY(`playableListId`, `podcastId`), FOREIGN KEY(`playableListId`) REFERENCES `PlayableList`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`podcastId`) REFERENCES `PodcastCoreData`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PodcastListRelation_podcastId` ON `PodcastListRelation` (`podcastId`)")
        // Same shape again, keyed by episodeListId and episodeId, with EpisodeList and
        // EpisodeCoreData as parents.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeListRelation` (`episodeListId` INTEGER NOT NULL, `episodeId` TEXT NOT NULL, `insertIndex` INTEGER, PRIMARY KEY(`episodeListId`, `episodeId`), FOREIGN KEY(`episodeListId`) REFERENCES `EpisodeList`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`episodeId`) REFERENCES `EpisodeCoreData`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_EpisodeListRelation_episodeId` ON `EpisodeListRelation` (`episodeId`)")
        // Every NOT NULL column here has a default: id 1, state 0, activeQueueItemId -1, position
        // 0 and playbackSpeed 1. The TEXT columns are all nullable. onValidateSchema expects the
        // same defaults written as strings.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlayerState` (`id` INTEGER NOT NULL DEFAULT 1, `state` INTEGER NOT NULL DEFAULT 0, `activeQueueItemId` INTEGER NOT NULL DEFAULT -1, `position` INTEGER NOT NULL DEFAULT 0, `mediaId` TEXT, `playbackSpeed` REAL NOT NULL DEFAULT 1, `queue` TEXT, `queueTitle` TEXT, PRIMARY KEY(`id`))")
        // The term itself is the key, so storing the same text again hits the existing row instead
        // of adding a second one. How that conflict is resolved depends on the insert statement
        // used.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchTerm` (`searchTerm` TEXT NOT NULL, `lastSearchedTime` INTEGER NOT NULL, PRIMARY KEY(`searchTerm`))")
        // Joins each episode to its user-data row. An episode with no EpisodeUserData row, or a
        // user row with no matching episode, does not appear. Columns are renamed to episodeId and
        // episodeTitle. The statement text must stay identical to the string onValidateSchema
        // checks, because views are compared by their SQL.
        connection.execSQL("CREATE VIEW `DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone, title as episodeTitle FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)")
        // Exposes one row per PodcastUserData row with only podcastId and isAutoDownload;
        // createInvalidationTracker ties invalidation for this view to PodcastUserData.
        connection.execSQL("CREATE VIEW `AutoDownloadState` AS SELECT podcastId, isAutoDownload FROM PodcastUserData")
        // room_master_table holds the schema identity Room checks on later opens. It is not among
        // the tables listed for clearing, dropping or invalidation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row at id 42, so running creation again overwrites the
        // hash instead of adding a row. The hash written equals the first one passed to the
        // delegate constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '407b23ca6063acfe4339f582b0abea17')")
      }

      // Drops every table and both views when Room rebuilds the database instead of migrating;
      // room_master_table is not dropped here. IF EXISTS turns each statement into a no-op for an
      // object that is already gone, so a partly built database can still be torn down.
      public override fun dropAllTables(connection: Connection) {
        connection.execSQL("DROP TABLE IF EXISTS `StationCoreData`")
        connection.execSQL("DROP TABLE IF EXISTS `StationDetailData`")
        connection.execSQL("DROP TABLE IF EXISTS `StationUserData`")
        connection.execSQL("DROP TABLE IF EXISTS `StationTagRelation`")
        connection.execSQL("DROP TABLE IF EXISTS `EpisodeList`")
        connection.execSQL("DROP TABLE IF EXISTS `EpisodeCoreData`")
        connection.execSQL("DROP TABLE IF EXISTS `EpisodeUserData`")
        connection.execSQL("DROP TABLE IF EXISTS `EpisodeExternalData`")
        connection.execSQL("DROP TABLE IF EXISTS `PodcastCoreData`")
        connection.execSQL("DROP TABLE IF EXISTS `PodcastDetailData`")
        connection.execSQL("DROP TABLE IF EXISTS `PodcastUserData`")
        connection.execSQL("DROP TABLE IF EXISTS `PodcastExternalData`")
        connection.execSQL("DROP TABLE IF EXISTS `PodcastTagRelation`")
        connection.execSQL("DROP TABLE IF EXISTS `PlayableList`")
        connection.execSQL("DROP TABLE IF EXISTS `Tag`")
        connection.execSQL("DROP TABLE IF EXISTS `Song`")
        connection.execSQL("DROP TABLE IF EXISTS `Recommendation`")
        connection.execSQL("DROP TABLE IF EXISTS `StationListRelation`")
        connection.execSQL("DROP TABLE IF EXISTS `PodcastListRelation`")
        connection.execSQL("DROP TABLE IF EXISTS `EpisodeListRelation`")
        connection.execSQL("DROP TABLE IF EXISTS `PlayerState`")
        connection.execSQL("DROP TABLE IF EXISTS `SearchTerm`")
        connection.execSQL("DROP VIEW IF EXISTS `DownloadState`")
        connection.execSQL("DROP VIEW IF EXISTS `AutoDownloadState`")
      }

      public override fun onCreate(connection: Connection) {
      }

      // Runs each time a connection is opened for use, after any creation, migration and
      // validation have finished.
      public override fun onOpen(connection: Connection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hooks the invalidation tracker onto this connection, so writes to tracked tables are
        // recorded and observers of those tables, and of the views mapped to them, are notified.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: Connection) {
        // Remove FTS sync triggers before the schema is migrated
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: Connection) {
      }

      // Rebuilds the expected description of each table and view, in the order createAllTables
      // creates them, reads the live one from the connection, and compares the two. It returns at
      // the first mismatch with a message naming that entity and both descriptions, so later
      // entities go unchecked. Only when every comparison passes does it return a valid result.
      public override fun onValidateSchema(connection: Connection): ValidationResult {
        // Keys in this map are column names. Entry order does not affect the map comparison, but
        // each entry must agree with the CREATE TABLE statement for StationCoreData.
        val _columnsStationCoreData: MutableMap<String, TableColumn> = mutableMapOf()
        // The arguments are: name, declared type, NOT NULL flag, position in the primary key
        // (starting at 1, and 0 for columns outside the key), default value as SQL text or null,
        // and a trailing 1 that every column here shares. For id this reads: TEXT, NOT NULL, first
        // key column, no default.
        _columnsStationCoreData.put("id", TableColumn("id", "TEXT", true, 1, null, 1))
        _columnsStationCoreData.put("name", TableColumn("name", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("logo44x44", TableColumn("logo44x44", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("logo100x100", TableColumn("logo100x100", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("logo175x175", TableColumn("logo175x175", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("logo300x300", TableColumn("logo300x300", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("logo630x630", TableColumn("logo630x630", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("logo1200x1200", TableColumn("logo1200x1200", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("logo2160x2160", TableColumn("logo2160x2160", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("strikingColor1", TableColumn("strikingColor1", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("strikingColor2", TableColumn("strikingColor2", "TEXT", false, 0, null, 1))
        // Defaults are given as the SQL text of the DEFAULT clause, so DEFAULT 1 in
        // createAllTables appears here as "1". A column without DEFAULT, such as name, passes
        // null.
        _columnsStationCoreData.put("hasValidStreams", TableColumn("hasValidStreams", "INTEGER", true, 0, "1", 1))
        _columnsStationCoreData.put("isBlocked", TableColumn("isBlocked", "INTEGER", true, 0, "0", 1))
        _columnsStationCoreData.put("adParams", TableColumn("adParams", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("streams", TableColumn("streams", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("city", TableColumn("city", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("country", TableColumn("country", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("topics", TableColumn("topics", "TEXT", false, 0, null, 1))
        _columnsStationCoreData.put("genres", TableColumn("genres", "TEXT", false, 0, null, 1))
        // StationCoreData declares no foreign keys and no indices, so both sets stay empty. A live
        // table that had gained an index or a foreign key would no longer match this description.
        val _foreignKeysStationCoreData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesStationCoreData: MutableSet<TableIndex> = mutableSetOf()
        val _infoStationCoreData: TableInfo = TableInfo("StationCoreData", _columnsStationCoreData,
            _foreignKeysStationCoreData, _indicesStationCoreData)
        // read asks the open connection for the columns, foreign keys and indices of the live
        // table with the same name.
        val _existingStationCoreData: TableInfo = read(connection, "StationCoreData")
        // equals compares contents, not identity: columns must match by name, type, nullability
        // and key position, and the foreign key and index sets are compared as well.
        if (!_infoStationCoreData.equals(_existingStationCoreData)) {
          // A false result makes Room reject the opened schema. trimMargin strips everything up to
          // each leading bar, so the message shows the table with its model class, then the
          // expected and found descriptions on their own lines.
          return ValidationResult(false, """
              |StationCoreData(de.calteto.android.domain.models.StationCoreData).
              | Expected:
              |${_infoStationCoreData}
              | Found:
              |${_existingStationCoreData}
              """.trimMargin())
        }
        // StationDetailData has no defaults at all: stationId is the only NOT NULL column, and
        // every other column is nullable TEXT.
        val _columnsStationDetailData: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsStationDetailData.put("stationId", TableColumn("stationId", "TEXT", true, 1, null, 1))
        _columnsStationDetailData.put("homepageUrl", TableColumn("homepageUrl", "TEXT", false, 0, null, 1))
        _columnsStationDetailData.put("description", TableColumn("description", "TEXT", false, 0, null, 1))
        _columnsStationDetailData.put("families", TableColumn("families", "TEXT", false, 0, null, 1))
        _columnsStationDetailData.put("languages", TableColumn("languages", "TEXT", false, 0, null, 1))
        _columnsStationDetailData.put("aliases", TableColumn("aliases", "TEXT", false, 0, null, 1))
        _columnsStationDetailData.put("region", TableColumn("region", "TEXT", false, 0, null, 1))
        _columnsStationDetailData.put("continent", TableColumn("continent", "TEXT", false, 0, null, 1))
        val _foreignKeysStationDetailData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesStationDetailData: MutableSet<TableIndex> = mutableSetOf()
        val _infoStationDetailData: TableInfo = TableInfo("StationDetailData",
            _columnsStationDetailData, _foreignKeysStationDetailData, _indicesStationDetailData)
        val _existingStationDetailData: TableInfo = read(connection, "StationDetailData")
        if (!_infoStationDetailData.equals(_existingStationDetailData)) {
          return ValidationResult(false, """
              |StationDetailData(de.calteto.android.domain.models.StationDetailData).
              | Expected:
              |${_infoStationDetailData}
              | Found:
              |${_existingStationDetailData}
              """.trimMargin())
        }
        // The NOT NULL flags here carry "0" as their default and the nullable columns carry null,
        // matching the DEFAULT 0 clauses in the StationUserData statement.
        val _columnsStationUserData: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsStationUserData.put("stationId", TableColumn("stationId", "TEXT", true, 1, null, 1))
        _columnsStationUserData.put("isFavorite", TableColumn("isFavorite", "INTEGER", true, 0, "0", 1))
        _columnsStationUserData.put("favoriteRank", TableColumn("favoriteRank", "INTEGER", false, 0, null, 1))
        _columnsStationUserData.put("detailSeen", TableColumn("detailSeen", "INTEGER", true, 0, "0", 1))
        _columnsStationUserData.put("playableInfo", TableColumn("playableInfo", "TEXT", false, 0, null, 1))
        _columnsStationUserData.put("hasFetchedFull", TableColumn("hasFetchedFull", "INTEGER", true, 0, "0", 1))
        _columnsStationUserData.put("startedTime", TableColumn("startedTime", "INTEGER", false, 0, null, 1))
        val _foreignKeysStationUserData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesStationUserData: MutableSet<TableIndex> = mutableSetOf()
        val _infoStationUserData: TableInfo = TableInfo("StationUserData", _columnsStationUserData,
            _foreignKeysStationUserData, _indicesStationUserData)
        val _existingStationUserData: TableInfo = read(connection, "StationUserData")
        if (!_infoStationUserData.equals(_existingStationUserData)) {
          return ValidationResult(false, """
              |StationUserData(de.calteto.android.domain.models.StationUserData).
              | Expected:
              |${_infoStationUserData}
              | Found:
              |${_existingStationUserData}
              """.trimMargin())
        }
        val _columnsStationTagRelation: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsStationTagRelation.put("id", TableColumn("id", "TEXT", true, 1, null, 1))
        // In the composite key, id is position 1 and tagId position 2, matching PRIMARY KEY(`id`,
        // `tagId`). Swapping the order in only one place would fail validation even though the
        // columns are the same.
        _columnsStationTagRelation.put("tagId", TableColumn("tagId", "TEXT", true, 2, null, 1))
        _columnsStationTagRelation.put("orderIndex", TableColumn("orderIndex", "INTEGER", true, 0, null, 1))
        val _foreignKeysStationTagRelation: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesStationTagRelation: MutableSet<TableIndex> = mutableSetOf()
        // The expected index gives its name, a non-unique flag, its column list and a sort order
        // per column. The name must match index_StationTagRelation_tagId in the CREATE INDEX
        // statement exactly.
        _indicesStationTagRelation.add(TableIndex("index_StationTagRelation_tagId", false,
            listOf("tagId"), listOf("ASC")))
        val _infoStationTagRelation: TableInfo = TableInfo("StationTagRelation",
            _columnsStationTagRelation, _foreignKeysStationTagRelation, _indicesStationTagRelation)
        val _existingStationTagRelation: TableInfo = read(connection, "StationTagRelation")
        if (!_infoStationTagRelation.equals(_existingStationTagRelation)) {
          return ValidationResult(false, """
              |StationTagRelation(de.calteto.android.domain.models.StationTagRelation).
              | Expected:
              |${_infoStationTagRelation}
              | Found:
              |${_existingStationTagRelation}
              """.trimMargin())
        }
        val _columnsEpisodeList: MutableMap<String, TableColumn> = mutableMapOf()
        // id is INTEGER here while most other tables use TEXT keys, so the type string must read
        // "INTEGER" to match the live column.
        _columnsEpisodeList.put("id", TableColumn("id", "INTEGER", true, 1, null, 1))
        _columnsEpisodeList.put("totalCount", TableColumn("totalCount", "INTEGER", false, 0, null, 1))
        _columnsEpisodeList.put("title", TableColumn("title", "TEXT", false, 0, null, 1))
        _columnsEpisodeList.put("lastModified", TableColumn("lastModified", "INTEGER", false, 0, null, 1))
        _columnsEpisodeList.put("lastLocalModified", TableColumn("lastLocalModified", "INTEGER", false, 0, null, 1))
        val _foreignKeysEpisodeList: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesEpisodeList: MutableSet<TableIndex> = mutableSetOf()
        val _infoEpisodeList: TableInfo = TableInfo("EpisodeList", _columnsEpisodeList,
            _foreignKeysEpisodeList, _indicesEpisodeList)
        val _existingEpisodeList: TableInfo = read(connection, "EpisodeList")
        if (!_infoEpisodeList.equals(_existingEpisodeList)) {
          return ValidationResult(false, """
              |EpisodeList(de.calteto.android.domain.models.EpisodeList).
              | Expected:
              |${_infoEpisodeList}
              | Found:
              |${_existingEpisodeList}
              """.trimMargin())
        }
        val _columnsEpisodeCoreData: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsEpisodeCoreData.put("id", TableColumn("id", "TEXT", true, 1, null, 1))
        // title is NOT NULL with no default, unlike the nullable TEXT columns around it; parentId
        // below follows the same rule.
        _columnsEpisodeCoreData.put("title", TableColumn("title", "TEXT", true, 0, null, 1))
        _columnsEpisodeCoreData.put("logo44x44", TableColumn("logo44x44", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("logo100x100", TableColumn("logo100x100", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("logo175x175", TableColumn("logo175x175", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("logo300x300", TableColumn("logo300x300", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("logo630x630", TableColumn("logo630x630", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("logo1200x1200", TableColumn("logo1200x1200", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("logo2160x2160", TableColumn("logo2160x2160", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("strikingColor1", TableColumn("strikingColor1", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("strikingColor2", TableColumn("strikingColor2", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("parentTitle", TableColumn("parentTitle", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("description", TableColumn("description", "TEXT", false, 0, null, 1))
        _columnsEpisodeCoreData.put("parentId", TableColumn("parentId", "TEXT", true, 0, null, 1))
        _columnsEpisodeCoreData.put("publishDate", TableColumn("publishDate", "INTEGER", false, 0, null, 1))
        _columnsEpisodeCoreData.put("duration", TableColumn("duration", "INTEGER", false, 0, null, 1))
        _columnsEpisodeCoreData.put("url", TableColumn("url", "TEXT", false, 0, null, 1))
        val _foreignKeysEpisodeCoreData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesEpisodeCoreData: MutableSet<TableIndex> = mutableSetOf()
        val _infoEpisodeCoreData: TableInfo = TableInfo("EpisodeCoreData", _columnsEpisodeCoreData,
            _foreignKeysEpisodeCoreData, _indicesEpisodeCoreData)
        val _existingEpisodeCoreData: TableInfo = read(connection, "EpisodeCoreData")
        if (!_infoEpisodeCoreData.equals(_existingEpisodeCoreData)) {
          return ValidationResult(false, """
              |EpisodeCoreData(de.calteto.android.domain.models.EpisodeCoreData).
              | Expected:
              |${_infoEpisodeCoreData}
              | Found:
              |${_existingEpisodeCoreData}
              """.trimMargin())
        }
        val _columnsEpisodeUserData: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsEpisodeUserData.put("episodeId", TableColumn("episodeId", "TEXT", true, 1, null, 1))
        _columnsEpisodeUserData.put("detailSeen", TableColumn("detailSeen", "INTEGER", true, 0, "0", 1))
        _columnsEpisodeUserData.put("startedTime", TableColumn("startedTime", "INTEGER", false, 0, null, 1))
        _columnsEpisodeUserData.put("isFavorite", TableColumn("isFavorite", "INTEGER", true, 0, "0", 1))
        _columnsEpisodeUserData.put("favoriteRank", TableColumn("favoriteRank", "INTEGER", false, 0, null, 1))
        _columnsEpisodeUserData.put("playbackDone", TableColumn("playbackDone", "INTEGER", true, 0, "0", 1))
        _columnsEpisodeUserData.put("playbackDoneTime", TableColumn("playbackDoneTime", "INTEGER", false, 0, null, 1))
        _columnsEpisodeUserData.put("playbackProgress", TableColumn("playbackProgress", "INTEGER", false, 0, null, 1))
        _columnsEpisodeUserData.put("downloadProgress", TableColumn("downloadProgress", "INTEGER", false, 0, null, 1))
        _columnsEpisodeUserData.put("downloadDone", TableColumn("downloadDone", "INTEGER", true, 0, "0", 1))
        _columnsEpisodeUserData.put("downloadVisible", TableColumn("downloadVisible", "INTEGER", true, 0, "0", 1))
        _columnsEpisodeUserData.put("downloadRequested", TableColumn("downloadRequested", "INTEGER", true, 0, "0", 1))
        _columnsEpisodeUserData.put("downloadRank", TableColumn("downloadRank", "INTEGER", false, 0, null, 1))
        _columnsEpisodeUserData.put("downloadStartedTime", TableColumn("downloadStartedTime", "INTEGER", false, 0, null, 1))
        // speed is NOT NULL but has a null default, matching REAL NOT NULL with no DEFAULT clause,
        // so inserts that leave it out fail.
        _columnsEpisodeUserData.put("speed", TableColumn("speed", "REAL", true, 0, null, 1))
        val _foreignKeysEpisodeUserData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesEpisodeUserData: MutableSet<TableIndex> = mutableSetOf()
        val _infoEpisodeUserData: TableInfo = TableInfo("EpisodeUserData", _columnsEpisodeUserData,
            _foreignKeysEpisodeUserData, _indicesEpisodeUserData)
        val _existingEpisodeUserData: TableInfo = read(connection, "EpisodeUserData")
        if (!_infoEpisodeUserData.equals(_existingEpisodeUserData)) {
          return ValidationResult(false, """
              |EpisodeUserData(de.calteto.android.domain.models.EpisodeUserData).
              | Expected:
              |${_infoEpisodeUserData}
              | Found:
              |${_existingEpisodeUserData}
              """.trimMargin())
        }
        // EpisodeExternalData is the smallest table: a TEXT key plus one nullable INTEGER size.
        val _columnsEpisodeExternalData: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsEpisodeExternalData.put("episodeId", TableColumn("episodeId", "TEXT", true, 1, null, 1))
        _columnsEpisodeExternalData.put("size", TableColumn("size", "INTEGER", false, 0, null, 1))
        val _foreignKeysEpisodeExternalData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesEpisodeExternalData: MutableSet<TableIndex> = mutableSetOf()
        val _infoEpisodeExternalData: TableInfo = TableInfo("EpisodeExternalData",
            _columnsEpisodeExternalData, _foreignKeysEpisodeExternalData,
            _indicesEpisodeExternalData)
        val _existingEpisodeExternalData: TableInfo = read(connection, "EpisodeExternalData")
        if (!_infoEpisodeExternalData.equals(_existingEpisodeExternalData)) {
          return ValidationResult(false, """
              |EpisodeExternalData(de.calteto.android.domain.models.EpisodeExternalData).
              | Expected:
              |${_infoEpisodeExternalData}
              | Found:
              |${_existingEpisodeExternalData}
              """.trimMargin())
        }
        val _columnsPodcastCoreData: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsPodcastCoreData.put("id", TableColumn("id", "TEXT", true, 1, null, 1))
        _columnsPodcastCoreData.put("name", TableColumn("name", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("logo44x44", TableColumn("logo44x44", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("logo100x100", TableColumn("logo100x100", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("logo175x175", TableColumn("logo175x175", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("logo300x300", TableColumn("logo300x300", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("logo630x630", TableColumn("logo630x630", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("logo1200x1200", TableColumn("logo1200x1200", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("logo2160x2160", TableColumn("logo2160x2160", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("strikingColor1", TableColumn("strikingColor1", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("strikingColor2", TableColumn("strikingColor2", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("categories", TableColumn("categories", "TEXT", false, 0, null, 1))
        _columnsPodcastCoreData.put("author", TableColumn("author", "TEXT", false, 0, null, 1))
        val _foreignKeysPodcastCoreData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesPodcastCoreData: MutableSet<TableIndex> = mutableSetOf()
        val _infoPodcastCoreData: TableInfo = TableInfo("PodcastCoreData", _columnsPodcastCoreData,
            _foreignKeysPodcastCoreData, _indicesPodcastCoreData)
        val _existingPodcastCoreData: TableInfo = read(connection, "PodcastCoreData")
        if (!_infoPodcastCoreData.equals(_existingPodcastCoreData)) {
          return ValidationResult(false, """
              |PodcastCoreData(de.calteto.android.domain.models.PodcastCoreData).
              | Expected:
              |${_infoPodcastCoreData}
              | Found:
              |${_existingPodcastCoreData}
              """.trimMargin())
        }
        val _columnsPodcastDetailData: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsPodcastDetailData.put("podcastId", TableColumn("podcastId", "TEXT", true, 1, null, 1))
        _columnsPodcastDetailData.put("homepageUrl", TableColumn("homepageUrl", "TEXT", false, 0, null, 1))
        _columnsPodcastDetailData.put("description", TableColumn("description", "TEXT", false, 0, null, 1))
        _columnsPodcastDetailData.put("families", TableColumn("families", "TEXT", false, 0, null, 1))
        _columnsPodcastDetailData.put("languages", TableColumn("languages", "TEXT", false, 0, null, 1))
        _columnsPodcastDetailData.put("aliases", TableColumn("aliases", "TEXT", false, 0, null, 1))
        val _foreignKeysPodcastDetailData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesPodcastDetailData: MutableSet<TableIndex> = mutableSetOf()
        val _infoPodcastDetailData: TableInfo = TableInfo("PodcastDetailData",
            _columnsPodcastDetailData, _foreignKeysPodcastDetailData, _indicesPodcastDetailData)
        val _existingPodcastDetailData: TableInfo = read(connection, "PodcastDetailData")
        if (!_infoPodcastDetailData.equals(_existingPodcastDetailData)) {
          return ValidationResult(false, """
              |PodcastDetailData(de.calteto.android.domain.models.PodcastDetailData).
              | Expected:
              |${_infoPodcastDetailData}
              | Found:
              |${_existingPodcastDetailData}
              """.trimMargin())
        }
        val _columnsPodcastUserData: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsPodcastUserData.put("podcastId", TableColumn("podcastId", "TEXT", true, 1, null, 1))
        _columnsPodcastUserData.put("detailSeen", TableColumn("detailSeen", "INTEGER", true, 0, "0", 1))
        _columnsPodcastUserData.put("isFavorite", TableColumn("isFavorite", "INTEGER", true, 0, "0", 1))
        _columnsPodcastUserData.put("favoriteRank", TableColumn("favoriteRank", "INTEGER", false, 0, null, 1))
        _columnsPodcastUserData.put("playableInfo", TableColumn("playableInfo", "TEXT", false, 0, null, 1))
        _columnsPodcastUserData.put("hasFetchedFull", TableColumn("hasFetchedFull", "INTEGER", true, 0, "0", 1))
        _columnsPodcastUserData.put("startedTime", TableColumn("startedTime", "INTEGER", false, 0, null, 1))
        _columnsPodcastUserData.put("isSubscribed", TableColumn("isSubscribed", "INTEGER", true, 0, "0", 1))
        // isAutoDownload, defaulting to "0", is the column AutoDownloadState selects. Renaming it
        // would break both this check and the view check further down.
        _columnsPodcastUserData.put("isAutoDownload", TableColumn("isAutoDownload", "INTEGER", true, 0, "0", 1))
        _columnsPodcastUserData.put("speed", TableColumn("speed", "REAL", true, 0, null, 1))
        val _foreignKeysPodcastUserData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesPodcastUserData: MutableSet<TableIndex> = mutableSetOf()
        val _infoPodcastUserData: TableInfo = TableInfo("PodcastUserData",
            _columnsPodcastUserData, _foreignKeysPodcastUserData, _indicesPodcastUserData)
        val _existingPodcastUserData: TableInfo = read(connection, "PodcastUserData")
        if (!_infoPodcastUserData.equals(_existingPodcastUserData)) {
          return ValidationResult(false, """
              |PodcastUserData(de.calteto.android.domain.models.PodcastUserData).
              | Expected:
              |${_infoPodcastUserData}
              | Found:
              |${_existingPodcastUserData}
              """.trimMargin())
        }
        val _columnsPodcastExternalData: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsPodcastExternalData.put("podcastId", TableColumn("podcastId", "TEXT", true, 1, null, 1))
        // isPlaylist is the only NOT NULL column besides the key, with default "0"; updates,
        // subTitle and episodes are nullable TEXT.
        _columnsPodcastExternalData.put("isPlaylist", TableColumn("isPlaylist", "INTEGER", true, 0, "0", 1))
        _columnsPodcastExternalData.put("updates", TableColumn("updates", "TEXT", false, 0, null, 1))
        _columnsPodcastExternalData.put("subTitle", TableColumn("subTitle", "TEXT", false, 0, null, 1))
        _columnsPodcastExternalData.put("episodes", TableColumn("episodes", "TEXT", false, 0, null, 1))
        val _foreignKeysPodcastExternalData: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesPodcastExternalData: MutableSet<TableIndex> = mutableSetOf()
        val _infoPodcastExternalData: TableInfo = TableInfo("PodcastExternalData",
            _columnsPodcastExternalData, _foreignKeysPodcastExternalData,
            _indicesPodcastExternalData)
        val _existingPodcastExternalData: TableInfo = read(connection, "PodcastExternalData")
        if (!_infoPodcastExternalData.equals(_existingPodcastExternalData)) {
          return ValidationResult(false, """
              |PodcastExternalData(de.calteto.android.domain.models.PodcastExternalData).
              | Expected:
              |${_infoPodcastExternalData}
              | Found:
              |${_existingPodcastExternalData}
              """.trimMargin())
        }
        val _columnsPodcastTagRelation: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsPodcastTagRelation.put("id", TableColumn("id", "TEXT", true, 1, null, 1))
        _columnsPodcastTagRelation.put("tagId", TableColumn("tagId", "TEXT", true, 2, null, 1))
        _columnsPodcastTagRelation.put("orderIndex", TableColumn("orderIndex", "INTEGER", true, 0, null, 1))
        val _foreignKeysPodcastTagRelation: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesPodcastTagRelation: MutableSet<TableIndex> = mutableSetOf()
        // Same index shape as StationTagRelation, under its own name,
        // index_PodcastTagRelation_tagId.
        _indicesPodcastTagRelation.add(TableIndex("index_PodcastTagRelation_tagId", false,
            listOf("tagId"), listOf("ASC")))
        val _infoPodcastTagRelation: TableInfo = TableInfo("PodcastTagRelation",
            _columnsPodcastTagRelation, _foreignKeysPodcastTagRelation,
            _indicesPodcastTagRelation)
        val _existingPodcastTagRelation: TableInfo = read(connection, "PodcastTagRelation")
        if (!_infoPodcastTagRelation.equals(_existingPodcastTagRelation)) {
          return ValidationResult(false, """
              |PodcastTagRelation(de.calteto.android.domain.models.PodcastTagRelation).
              | Expected:
              |${_infoPodcastTagRelation}
              | Found:
              |${_existingPodcastTagRelation}
              """.trimMargin())
        }
        val _columnsPlayableList: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsPlayableList.put("id", TableColumn("id", "INTEGER", true, 1, null, 1))
        _columnsPlayableList.put("systemName", TableColumn("systemName", "TEXT", false, 0, null, 1))
        _columnsPlayableList.put("title", TableColumn("title", "TEXT", false, 0, null, 1))
        _columnsPlayableList.put("lastModified", TableColumn("lastModified", "INTEGER", false, 0, null, 1))
        _columnsPlayableList.put("lastLocalModified", TableColumn("lastLocalModified", "INTEGER", false, 0, null, 1))
        // totalCount comes last here, while in EpisodeList it directly follows id. Order does not
        // matter to the map comparison; only names and attributes do.
        _columnsPlayableList.put("totalCount", TableColumn("totalCount", "INTEGER", false, 0, null, 1))
        val _foreignKeysPlayableList: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesPlayableList: MutableSet<TableIndex> = mutableSetOf()
        val _infoPlayableList: TableInfo = TableInfo("PlayableList", _columnsPlayableList,
            _foreignKeysPlayableList, _indicesPlayableList)
        val _existingPlayableList: TableInfo = read(connection, "PlayableList")
        if (!_infoPlayableList.equals(_existingPlayableList)) {
          return ValidationResult(false, """
              |PlayableList(de.calteto.android.domain.models.PlayableList).
              | Expected:
              |${_infoPlayableList}
              | Found:
              |${_existingPlayableList}
              """.trimMargin())
        }
        val _columnsTag: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsTag.put("tagId", TableColumn("tagId", "TEXT", true, 1, null, 1))
        // type is NOT NULL with no default, and tagId is the single key, so a tag is identified by
        // tagId alone whatever its type. parentId is nullable text with no foreign key.
        _columnsTag.put("type", TableColumn("type", "TEXT", true, 0, null, 1))
        _columnsTag.put("name", TableColumn("name", "TEXT", false, 0, null, 1))
        _columnsTag.put("slug", TableColumn("slug", "TEXT", false, 0, null, 1))
        _columnsTag.put("parentId", TableColumn("parentId", "TEXT", false, 0, null, 1))
        val _foreignKeysTag: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesTag: MutableSet<TableIndex> = mutableSetOf()
        val _infoTag: TableInfo = TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag)
        val _existingTag: TableInfo = read(connection, "Tag")
        if (!_infoTag.equals(_existingTag)) {
          return ValidationResult(false, """
              |Tag(de.calteto.android.domain.models.Tag).
              | Expected:
              |${_infoTag}
              | Found:
              |${_existingTag}
              """.trimMargin())
        }
        val _columnsSong: MutableMap<String, TableColumn> = mutableMapOf()
        // playableId is NOT NULL but has key position 0, because the key is rawInfo alone at
        // position 1.
        _columnsSong.put("playableId", TableColumn("playableId", "TEXT", true, 0, null, 1))
        _columnsSong.put("rawInfo", TableColumn("rawInfo", "TEXT", true, 1, null, 1))
        _columnsSong.put("artist", TableColumn("artist", "TEXT", false, 0, null, 1))
        _columnsSong.put("title", TableColumn("title", "TEXT", false, 0, null, 1))
        _columnsSong.put("type", TableColumn("type", "TEXT", false, 0, null, 1))
        val _foreignKeysSong: MutableSet<TableForeignKey> = mutableSetOf()
        // Foreign key arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns. Read together: playableId references
        // StationCoreData.id and cascades on both delete and update.
        _foreignKeysSong.add(TableForeignKey("StationCoreData", "CASCADE", "CASCADE",
            listOf("playableId"), listOf("id")))
        val _indicesSong: MutableSet<TableIndex> = mutableSetOf()
        // Expected index on the foreign key column, which must match index_Song_playableId in
        // createAllTables.
        _indicesSong.add(TableIndex("index_Song_playableId", false, listOf("playableId"),
            listOf("ASC")))
        val _infoSong: TableInfo = TableInfo("Song", _columnsSong, _foreignKeysSong, _indicesSong)
        val _existingSong: TableInfo = read(connection, "Song")
        if (!_infoSong.equals(_existingSong)) {
          return ValidationResult(false, """
              |Song(de.calteto.android.domain.models.Song).
              | Expected:
              |${_infoSong}
              | Found:
              |${_existingSong}
              """.trimMargin())
        }
        val _columnsRecommendation: MutableMap<String, TableColumn> = mutableMapOf()
        // type is both NOT NULL and the single key, so there is at most one Recommendation row per
        // type value; expirationDate below is a nullable INTEGER.
        _columnsRecommendation.put("type", TableColumn("type", "TEXT", true, 1, null, 1))
        _columnsRecommendation.put("recommendationNames", TableColumn("recommendationNames", "TEXT",
            false, 0, null, 1))
        _columnsRecommendation.put("expirationDate", TableColumn("expirationDate", "INTEGER", false,
            0, null, 1))
        val _foreignKeysRecommendation: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesRecommendation: MutableSet<TableIndex> = mutableSetOf()
        val _infoRecommendation: TableInfo = TableInfo("Recommendation", _columnsRecommendation,
            _foreignKeysRecommendation, _indicesRecommendation)
        val _existingRecommendation: TableInfo = read(connection, "Recommendation")
        if (!_infoRecommendation.equals(_existingRecommendation)) {
          return ValidationResult(false, """
              |Recommendation(de.calteto.android.domain.models.Recommendation).
              | Expected:
              |${_infoRecommendation}
              | Found:
              |${_existingRecommendation}
              """.trimMargin())
        }
        val _columnsStationListRelation: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsStationListRelation.put("playableListId", TableColumn("playableListId", "INTEGER",
            true, 1, null, 1))
        _columnsStationListRelation.put("stationId", TableColumn("stationId", "TEXT", true, 2, null,
            1))
        _columnsStationListRelation.put("insertIndex", TableColumn("insertIndex", "INTEGER", false,
            0, null, 1))
        val _foreignKeysStationListRelation: MutableSet<TableForeignKey> = mutableSetOf()
        // "NO ACTION" must match the action the live schema reports, and both foreign keys of this
        // table must be present for the set comparison to pass.
        _foreignKeysStationListRelation.add(TableForeignKey("PlayableList", "NO ACTION", "NO ACTION",
            listOf("playableListId"), listOf("id")))
        _foreignKeysStationListRelation.add(TableForeignKey("StationCoreData", "NO ACTION",
            "NO ACTION", listOf("stationId"), listOf("id")))
        val _indicesStationListRelation: MutableSet<TableIndex> = mutableSetOf()
        _indicesStationListRelation.add(TableIndex("index_StationListRelation_stationId", false,
            listOf("stationId"), listOf("ASC")))
        val _infoStationListRelation: TableInfo = TableInfo("StationListRelation",
            _columnsStationListRelation, _foreignKeysStationListRelation,
            _indicesStationListRelation)
        val _existingStationListRelation: TableInfo = read(connection, "StationListRelation")
        if (!_infoStationListRelation.equals(_existingStationListRelation)) {
          return ValidationResult(false, """
              |StationListRelation(de.calteto.android.domain.models.database.StationListRelation).
              | Expected:
              |${_infoStationListRelation}
              | Found:
              |${_existingStationListRelation}
              """.trimMargin())
        }
        val _columnsPodcastListRelation: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsPodcastListRelation.put("playableListId", TableColumn("playableListId", "INTEGER",
            true, 1, null, 1))
        _columnsPodcastListRelation.put("podcastId", TableColumn("podcastId", "TEXT", true, 2, null,
            1))
        _columnsPodcastListRelation.put("insertIndex", TableColumn("insertIndex", "INTEGER", false,
            0, null, 1))
        val _foreignKeysPodcastListRelation: MutableSet<TableForeignKey> = mutableSetOf()
        _foreignKeysPodcastListRelation.add(TableForeignKey("PlayableList", "NO ACTION",
            "NO ACTION", listOf("playableListId"), listOf("id")))
        _foreignKeysPodcastListRelation.add(TableForeignKey("PodcastCoreData", "NO ACTION",
            "NO ACTION", listOf("podcastId"), listOf("id")))
        val _indicesPodcastListRelation: MutableSet<TableIndex> = mutableSetOf()
        _indicesPodcastListRelation.add(TableIndex("index_PodcastListRelation_podcastId", false,
            listOf("podcastId"), listOf("ASC")))
        val _infoPodcastListRelation: TableInfo = TableInfo("PodcastListRelation",
            _columnsPodcastListRelation, _foreignKeysPodcastListRelation,
            _indicesPodcastListRelation)
        val _existingPodcastListRelation: TableInfo = read(connection, "PodcastListRelation")
        if (!_infoPodcastListRelation.equals(_existingPodcastListRelation)) {
          return ValidationResult(false, """
              |PodcastListRelation(de.calteto.android.domain.models.database.PodcastListRelation).
              | Expected:
              |${_infoPodcastListRelation}
              | Found:
              |${_existingPodcastListRelation}
              """.trimMargin())
        }
        val _columnsEpisodeListRelation: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsEpisodeListRelation.put("episodeListId", TableColumn("episodeListId", "INTEGER",
            true, 1, null, 1))
        _columnsEpisodeListRelation.put("episodeId", TableColumn("episodeId", "TEXT", true, 2, null,
            1))
        _columnsEpisodeListRelation.put("insertIndex", TableColumn("insertIndex", "INTEGER", false,
            0, null, 1))
        val _foreignKeysEpisodeListRelation: MutableSet<TableForeignKey> = mutableSetOf()
        _foreignKeysEpisodeListRelation.add(TableForeignKey("EpisodeList", "NO ACTION",
            "NO ACTION", listOf("episodeListId"), listOf("id")))
        _foreignKeysEpisodeListRelation.add(TableForeignKey("EpisodeCoreData", "NO ACTION",
            "NO ACTION", listOf("episodeId"), listOf("id")))
        val _indicesEpisodeListRelation: MutableSet<TableIndex> = mutableSetOf()
        _indicesEpisodeListRelation.add(TableIndex("index_EpisodeListRelation_episodeId", false,
            listOf("episodeId"), listOf("ASC")))
        val _infoEpisodeListRelation: TableInfo = TableInfo("EpisodeListRelation",
            _columnsEpisodeListRelation, _foreignKeysEpisodeListRelation,
            _indicesEpisodeListRelation)
        val _existingEpisodeListRelation: TableInfo = read(connection, "EpisodeListRelation")
        if (!_infoEpisodeListRelation.equals(_existingEpisodeListRelation)) {
          return ValidationResult(false, """
              |EpisodeListRelation(de.calteto.android.domain.models.database.EpisodeListRelation).
              | Expected:
              |${_infoEpisodeListRelation}
              | Found:
              |${_existingEpisodeListRelation}
              """.trimMargin())
        }
        val _columnsPlayerState: MutableMap<String, TableColumn> = mutableMapOf()
        // id is the key and also has a default of "1"; it is the only key column in this schema
        // with a default.
        _columnsPlayerState.put("id", TableColumn("id", "INTEGER", true, 1, "1", 1))
        _columnsPlayerState.put("state", TableColumn("state", "INTEGER", true, 0, "0", 1))
        // activeQueueItemId's default is the text "-1", exactly as written in DEFAULT -1.
        _columnsPlayerState.put("activeQueueItemId", TableColumn("activeQueueItemId", "INTEGER",
            true, 0, "-1", 1))
        _columnsPlayerState.put("position", TableColumn("position", "INTEGER", true, 0, "0", 1))
        _columnsPlayerState.put("mediaId", TableColumn("mediaId", "TEXT", false, 0, null, 1))
        // playbackSpeed is REAL with default "1", written without a decimal point, just as in
        // DEFAULT 1.
        _columnsPlayerState.put("playbackSpeed", TableColumn("playbackSpeed", "REAL", true, 0, "1",
            1))
        _columnsPlayerState.put("queue", TableColumn("queue", "TEXT", false, 0, null, 1))
        _columnsPlayerState.put("queueTitle", TableColumn("queueTitle", "TEXT", false, 0, null, 1))
        val _foreignKeysPlayerState: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesPlayerState: MutableSet<TableIndex> = mutableSetOf()
        val _infoPlayerState: TableInfo = TableInfo("PlayerState", _columnsPlayerState,
            _foreignKeysPlayerState, _indicesPlayerState)
        val _existingPlayerState: TableInfo = read(connection, "PlayerState")
        if (!_infoPlayerState.equals(_existingPlayerState)) {
          return ValidationResult(false, """
              |PlayerState(de.calteto.android.domain.models.PlayerState).
              | Expected:
              |${_infoPlayerState}
              | Found:
              |${_existingPlayerState}
              """.trimMargin())
        }
        val _columnsSearchTerm: MutableMap<String, TableColumn> = mutableMapOf()
        // searchTerm is the single key, and lastSearchedTime below is NOT NULL without a default,
        // so every insert must supply a time.
        _columnsSearchTerm.put("searchTerm", TableColumn("searchTerm", "TEXT", true, 1, null, 1))
        _columnsSearchTerm.put("lastSearchedTime", TableColumn("lastSearchedTime", "INTEGER", true,
            0, null, 1))
        val _foreignKeysSearchTerm: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesSearchTerm: MutableSet<TableIndex> = mutableSetOf()
        val _infoSearchTerm: TableInfo = TableInfo("SearchTerm", _columnsSearchTerm,
            _foreignKeysSearchTerm, _indicesSearchTerm)
        val _existingSearchTerm: TableInfo = read(connection, "SearchTerm")
        if (!_infoSearchTerm.equals(_existingSearchTerm)) {
          return ValidationResult(false, """
              |SearchTerm(de.calteto.android.domain.models.database.SearchTerm).
              | Expected:
              |${_infoSearchTerm}
              | Found:
              |${_existingSearchTerm}
              """.trimMargin())
        }
        // Views are compared by name and SQL text only. This string must stay
        // character-for-character equal to the CREATE VIEW statement in createAllTables; even a
        // whitespace change made in one place alone fails validation.
        val _infoDownloadState: ViewInfo = ViewInfo("DownloadState", "CREATE VIEW `DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone, title as episodeTitle FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)")
        // ViewInfo.read fetches the stored SQL text of the view from the live database, for
        // comparison with the expected text.
        val _existingDownloadState: ViewInfo = ViewInfo.read(connection, "DownloadState")
        if (!_infoDownloadState.equals(_existingDownloadState)) {
          return ValidationResult(false, """
              |DownloadState(de.calteto.android.domain.models.views.DownloadState).
              | Expected:
              |${_infoDownloadState}
              | Found:
              |${_existingDownloadState}
              """.trimMargin())
        }
        // Same text comparison for AutoDownloadState, whose SQL must match the CREATE VIEW
        // statement in createAllTables exactly.
        val _infoAutoDownloadState: ViewInfo = ViewInfo("AutoDownloadState", "CREATE VIEW `AutoDownloadState` AS SELECT podcastId, isAutoDownload FROM PodcastUserData")
        val _existingAutoDownloadState: ViewInfo = ViewInfo.read(connection, "AutoDownloadState")
        if (!_infoAutoDownloadState.equals(_existingAutoDownloadState)) {
          return ValidationResult(false, """
              |AutoDownloadState(de.calteto.android.domain.models.views.AutoDownloadState).
              | Expected:
              |${_infoAutoDownloadState}
              | Found:
              |${_existingAutoDownloadState}
              """.trimMargin())
        }
        // Reached only when all twenty-two tables and both views match; the null message means
        // there is nothing to report.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tells Room which tables can change and how the views depend on them, so a query on a view is
   * refreshed when a table it reads is written. The table list passed last has the same names in
   * the same order as clearAllTables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // This schema has no FTS tables, so no table has a shadow content table, and this map stays
    // empty.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Maps each view to the tables it reads from
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    val _currentSet_0: MutableSet<String> = mutableSetOf()
    _currentSet_0.add("EpisodeCoreData")
    _currentSet_0.add("EpisodeUserData")
    // Keys are the view names in lowercase: DownloadState becomes "downloadstate". If
    // DownloadState's join ever reads another table, that table must be added to this set, or
    // observers of the view will miss its writes.
    _viewTables.put("downloadstate", _currentSet_0)
    val _currentSet_1: MutableSet<String> = mutableSetOf()
    _currentSet_1.add("PodcastUserData")
    _viewTables.put("autodownloadstate", _currentSet_1)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "StationCoreData",
        "StationDetailData", "StationUserData", "StationTagRelation", "EpisodeList",
        "EpisodeCoreData", "EpisodeUserData", "EpisodeExternalData", "PodcastCoreData",
        "PodcastDetailData", "PodcastUserData", "PodcastExternalData", "PodcastTagRelation",
        "PlayableList", "Tag", "Song", "Recommendation", "StationListRelation",
        "PodcastListRelation", "EpisodeListRelation", "PlayerState", "SearchTerm")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. Room
   * checks these against the converters given to the builder when the database is built, so every
   * class listed here must be supplied there.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SongDao::class, SongDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecommendationDao::class, RecommendationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlayableDao::class, PlayableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EpisodeDao::class, EpisodeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TagDao::class, TagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StateDao::class, StateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchTermsDao::class, SearchTermsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: neither auto-migration needs a spec class, so the builder does not have
   * to supply any AutoMigrationSpec.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the version steps Room can carry out without a hand-written Migration. The specs map
   * is not read because neither step needs one.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Upgrades from 90 to 91. Only the 90 to 91 and 92 to 93 steps are listed, so a database at 91
    // must get its 91 to 92 step from a migration added to the builder before Room can bring it to
    // 93.
    _autoMigrations.add(AppDatabase_AutoMigration_90_91_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_92_93_Impl())
    return _autoMigrations
  }

  /**
   * Each accessor returns the single instance held by its lazy field, building it on the first
   * call; later calls return the same object.
   */
  public override fun getSongDao(): SongDao = _songDao.value

  public override fun getRecommendationDao(): RecommendationDao = _recommendationDao.value

  public override fun getPlayableDao(): PlayableDao = _playableDao.value

  public override fun getEpisodeDao(): EpisodeDao = _episodeDao.value

  public override fun getTagDao(): TagDao = _tagDao.value

  public override fun getStateDao(): StateDao = _stateDao.value

  public override fun getSearchTermsDao(): SearchTermsDao = _searchTermsDao.value
}
