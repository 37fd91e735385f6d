package de.calteto.android.domain.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import de.calteto.android.domain.data.database.migrations.Migration_90_91

/**
 * Auto-migration from schema 90 to 91; additional post-migration steps are run by
 * @see de.calteto.android.domain.data.database.migrations.Migration_90_91
 */
@Suppress("ClassName")
internal class AppDatabase_AutoMigration_90_91_Impl : Migration(90, 91) {
    private val callback: AutoMigrationSpec = Migration_90_91()
    override fun migrate(connection: SQLiteConnection) {
        // Both views read EpisodeCoreData, EpisodeUserData and PodcastUserData, so they are
        // dropped before any table is rebuilt and recreated at the end.
        connection.execSQL("DROP VIEW DownloadState")
        connection.execSQL("DROP VIEW AutoDownloadState")
        // The table is dropped with no copy, so any stored rows in it are lost.
        connection.execSQL("DROP TABLE `AlarmClockSetting`")
        // The ADD COLUMN steps run before the rebuilds below, which copy only the columns they
        // list, so these added columns hold NULL afterwards.
        // (lines moved to GeneratedAutoMigration.kt)
        // Composite key (id, tagId) allows one row per item and tag pair; the tagId index serves
        // lookups by tag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StationTagRelation` (`id` TEXT NOT NULL, `tagId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`, `tagId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_StationTagRelation_tagId` ON `StationTagRelation` (`tagId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastTagRelation` (`id` TEXT NOT NULL, `tagId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`, `tagId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PodcastTagRelation_tagId` ON `PodcastTagRelation` (`tagId`)")
        // Tag is rebuilt to rename its key column from id to tagId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_Tag` (`tagId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `slug` TEXT, `parentId` TEXT, PRIMARY KEY(`tagId`))")
        // Copies old id values into tagId, so existing tag keys are kept unchanged.
        connection.execSQL("INSERT INTO `_new_Tag` (`tagId`,`type`,`name`,`slug`,`parentId`) SELECT `id`,`type`,`name`,`slug`,`parentId` FROM `Tag`")
        connection.execSQL("DROP TABLE `Tag`")
        connection.execSQL("ALTER TABLE `_new_Tag` RENAME TO `Tag`")
        // Create, copy, drop, rename is the rebuild pattern for changes ALTER TABLE cannot make;
        // the new table must exist before the old one is dropped.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_EpisodeCoreData` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `logo44x44` TEXT, `logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, `logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, `parentTitle` TEXT, `description` TEXT, `parentId` TEXT NOT NULL, `publishDate` INTEGER, `duration` INTEGER, `url` TEXT, PRIMARY KEY(`id`))")
        // No logo or colour columns are copied, so all image and colour fields of migrated
        // episodes are NULL.
        // (lines moved to GeneratedAutoMigration.kt)
        // Only the 100, 300 and 630 logos survive the copy; the other sizes, the colours and
        // author start NULL.
        // (lines moved to GeneratedAutoMigration.kt)
        // The DEFAULT 1 and DEFAULT 0 values matter only for inserts that omit these columns,
        // since the copy below supplies both.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_StationCoreData` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo44x44` TEXT, `logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, `logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, `isBlocked` INTEGER NOT NULL DEFAULT 0, `adParams` TEXT, `streams` TEXT, `city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, PRIMARY KEY(`id`))")
        // As with podcasts, only the 100, 300 and 630 logos carry over into the rebuilt table.
        connection.execSQL("INSERT INTO `_new_StationCoreData` (`id`,`name`,`logo100x100`,`logo300x300`,`logo630x630`,`hasValidStreams`,`isBlocked`,`adParams`,`streams`,`city`,`country`,`topics`,`genres`) SELECT `id`,`name`,`logo100x100`,`logo300x300`,`logo630x630`,`hasValidStreams`,`isBlocked`,`adParams`,`streams`,`city`,`country`,`topics`,`genres` FROM `StationCoreData`")
        connection.execSQL("DROP TABLE `StationCoreData`")
        connection.execSQL("ALTER TABLE `_new_StationCoreData` RENAME TO `StationCoreData`")
        // Recreated only after EpisodeCoreData is renamed back, so the view reads the rebuilt
        // table.
        connection.execSQL("CREATE VIEW `DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone, title as episodeTitle FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)")
        connection.execSQL("CREATE VIEW `AutoDownloadState` AS SELECT podcastId, isAutoDownload FROM PodcastUserData")
        // Runs last, after every table and view has its version 91 shape.
        callback.onPostMigrate(connection)
    }
}
