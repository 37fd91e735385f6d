/*
 * Brings a Room database from one schema version to the next with raw SQL, and the kind picks both
 * the version pair and the statements. Kind 0 migrates 90 to 91; any other kind migrates 92 to 93,
 * so kind 5 also gives Migration(92, 93). Each table whose shape changes is rebuilt the SQLite
 * way: a _new_ table with the target shape is created, the kept columns are copied in, the old
 * table is dropped, and the new one takes the old name. The two views over these tables are
 * dropped first and recreated last.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The schema's generated auto migrations, chosen by kind: 0 goes from 90 to 91, 1 from 92 to 93.
 * Their steps are those of the domain version's AppDatabase_AutoMigration_90_91_Impl and
 * _92_93_Impl (the same database's history); their specs add nothing after the steps.
 */
class GeneratedAutoMigration(private val kind: Byte) :
    Migration(if (kind.toInt() == 0) 90 else 92, if (kind.toInt() == 0) 91 else 93) {

    /**
     * Statements run in order on the one connection; if one fails it throws, and the statements
     * after it do not run.
     */
    override fun migrate(connection: SQLiteConnection) {
        when (kind.toInt()) {
            0 -> {
                // The views are dropped before any table is dropped or renamed, so no view refers
                // to a table while that table is replaced. They are created again at the end with
                // the same definitions.
                connection.execSQL("DROP VIEW DownloadState")
                connection.execSQL("DROP VIEW AutoDownloadState")
                // AlarmClockSetting goes away with all its rows; nothing is copied out of it.
                connection.execSQL("DROP TABLE `AlarmClockSetting`")
                // These steps give the station, episode and podcast tables their new image and
                // colour columns, each nullable and NULL in existing rows.
                connection.execSQL("ALTER TABLE `StationCoreData` ADD COLUMN `logo44x44` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `StationCoreData` ADD COLUMN `logo175x175` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `StationCoreData` ADD COLUMN `logo1200x1200` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `StationCoreData` ADD COLUMN `logo2160x2160` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `StationCoreData` ADD COLUMN `strikingColor1` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `StationCoreData` ADD COLUMN `strikingColor2` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `EpisodeCoreData` ADD COLUMN `logo44x44` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `EpisodeCoreData` ADD COLUMN `logo100x100` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `EpisodeCoreData` ADD COLUMN `logo175x175` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `EpisodeCoreData` ADD COLUMN `logo300x300` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `EpisodeCoreData` ADD COLUMN `logo630x630` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `EpisodeCoreData` ADD COLUMN `logo1200x1200` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `EpisodeCoreData` ADD COLUMN `logo2160x2160` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `EpisodeCoreData` ADD COLUMN `strikingColor1` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `EpisodeCoreData` ADD COLUMN `strikingColor2` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `PodcastCoreData` ADD COLUMN `logo44x44` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `PodcastCoreData` ADD COLUMN `logo175x175` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `PodcastCoreData` ADD COLUMN `logo1200x1200` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `PodcastCoreData` ADD COLUMN `logo2160x2160` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `PodcastCoreData` ADD COLUMN `strikingColor1` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `PodcastCoreData` ADD COLUMN `strikingColor2` TEXT DEFAULT NULL")
                connection.execSQL("ALTER TABLE `PodcastCoreData` ADD COLUMN `author` TEXT DEFAULT NULL")
                // New relation table. Its primary key on (id, tagId) allows each pairing only
                // once, and the index on tagId serves lookups from a tag. IF NOT EXISTS leaves an
                // existing table as it is.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `StationTagRelation` (`id` TEXT NOT NULL, `tagId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`, `tagId`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_StationTagRelation_tagId` ON `StationTagRelation` (`tagId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastTagRelation` (`id` TEXT NOT NULL, `tagId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`, `tagId`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PodcastTagRelation_tagId` ON `PodcastTagRelation` (`tagId`)")
                // Tag is rebuilt with its key column renamed: the old id values are copied into
                // tagId, and the other columns keep their names.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_Tag` (`tagId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `slug` TEXT, `parentId` TEXT, PRIMARY KEY(`tagId`))")
                connection.execSQL("INSERT INTO `_new_Tag` (`tagId`,`type`,`name`,`slug`,`parentId`) SELECT `id`,`type`,`name`,`slug`,`parentId` FROM `Tag`")
                connection.execSQL("DROP TABLE `Tag`")
                connection.execSQL("ALTER TABLE `_new_Tag` RENAME TO `Tag`")
                // The copy leaves out every image and colour column, so they start as NULL in each
                // rebuilt episode row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_EpisodeCoreData` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `logo44x44` TEXT, `logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, `logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, `parentTitle` TEXT, `description` TEXT, `parentId` TEXT NOT NULL, `publishDate` INTEGER, `duration` INTEGER, `url` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("INSERT INTO `_new_EpisodeCoreData` (`id`,`title`,`parentTitle`,`description`,`parentId`,`publishDate`,`duration`,`url`) SELECT `id`,`title`,`parentTitle`,`description`,`parentId`,`publishDate`,`duration`,`url` FROM `EpisodeCoreData`")
                connection.execSQL("DROP TABLE `EpisodeCoreData`")
                connection.execSQL("ALTER TABLE `_new_EpisodeCoreData` RENAME TO `EpisodeCoreData`")
                // The detail tables are copied column for column under the same names. A column of
                // an old table that is not listed here is lost with the drop.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_PodcastDetailData` (`podcastId` TEXT NOT NULL, `homepageUrl` TEXT, `description` TEXT, `families` TEXT, `languages` TEXT, `aliases` TEXT, PRIMARY KEY(`podcastId`))")
                connection.execSQL("INSERT INTO `_new_PodcastDetailData` (`podcastId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`) SELECT `podcastId`,`homepageUrl`,`description`,`families`,`languages`,`aliases` FROM `PodcastDetailData`")
                connection.execSQL("DROP TABLE `PodcastDetailData`")
                connection.execSQL("ALTER TABLE `_new_PodcastDetailData` RENAME TO `PodcastDetailData`")
                // Only id, name, categories and the 100, 300 and 630 logos are copied; the other
                // image and colour columns and author start as NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_PodcastCoreData` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo44x44` TEXT, `logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, `logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, `categories` TEXT, `author` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("INSERT INTO `_new_PodcastCoreData` (`id`,`name`,`logo100x100`,`logo300x300`,`logo630x630`,`categories`) SELECT `id`,`name`,`logo100x100`,`logo300x300`,`logo630x630`,`categories` FROM `PodcastCoreData`")
                connection.execSQL("DROP TABLE `PodcastCoreData`")
                connection.execSQL("ALTER TABLE `_new_PodcastCoreData` RENAME TO `PodcastCoreData`")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_StationDetailData` (`stationId` TEXT NOT NULL, `homepageUrl` TEXT, `description` TEXT, `families` TEXT, `languages` TEXT, `aliases` TEXT, `region` TEXT, `continent` TEXT, PRIMARY KEY(`stationId`))")
                connection.execSQL("INSERT INTO `_new_StationDetailData` (`stationId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`,`region`,`continent`) SELECT `stationId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`,`region`,`continent` FROM `StationDetailData`")
                connection.execSQL("DROP TABLE `StationDetailData`")
                connection.execSQL("ALTER TABLE `_new_StationDetailData` RENAME TO `StationDetailData`")
                // The defaults of 1 for hasValidStreams and 0 for isBlocked apply only to rows
                // inserted later without those columns. The copy below carries the old values
                // over.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_StationCoreData` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo44x44` TEXT, `logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, `logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, `isBlocked` INTEGER NOT NULL DEFAULT 0, `adParams` TEXT, `streams` TEXT, `city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("INSERT INTO `_new_StationCoreData` (`id`,`name`,`logo100x100`,`logo300x300`,`logo630x630`,`hasValidStreams`,`isBlocked`,`adParams`,`streams`,`city`,`country`,`topics`,`genres`) SELECT `id`,`name`,`logo100x100`,`logo300x300`,`logo630x630`,`hasValidStreams`,`isBlocked`,`adParams`,`streams`,`city`,`country`,`topics`,`genres` FROM `StationCoreData`")
                connection.execSQL("DROP TABLE `StationCoreData`")
                connection.execSQL("ALTER TABLE `_new_StationCoreData` RENAME TO `StationCoreData`")
                // The inner join keeps only episodes that have a row in EpisodeUserData, pairing
                // each with its download flags and title.
                connection.execSQL("CREATE VIEW `DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone, title as episodeTitle FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)")
                // Lists each podcast's auto download flag straight from PodcastUserData.
                connection.execSQL("CREATE VIEW `AutoDownloadState` AS SELECT podcastId, isAutoDownload FROM PodcastUserData")
            }
            else -> {
                // The 92 to 93 step also drops the views first, for the same reason, and then
                // removes StationExternalData with its rows.
                connection.execSQL("DROP VIEW DownloadState")
                connection.execSQL("DROP VIEW AutoDownloadState")
                connection.execSQL("DROP TABLE `StationExternalData`")
                // isPlaylist becomes NOT NULL DEFAULT 0, and the five columns are copied under the
                // same names.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_PodcastExternalData` (`podcastId` TEXT NOT NULL, `isPlaylist` INTEGER NOT NULL DEFAULT 0, `updates` TEXT, `subTitle` TEXT, `episodes` TEXT, PRIMARY KEY(`podcastId`))")
                connection.execSQL("INSERT INTO `_new_PodcastExternalData` (`podcastId`,`isPlaylist`,`updates`,`subTitle`,`episodes`) SELECT `podcastId`,`isPlaylist`,`updates`,`subTitle`,`episodes` FROM `PodcastExternalData`")
                connection.execSQL("DROP TABLE `PodcastExternalData`")
                connection.execSQL("ALTER TABLE `_new_PodcastExternalData` RENAME TO `PodcastExternalData`")
                // The views come back with the same definitions as in kind 0.
                connection.execSQL("CREATE VIEW `DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone, title as episodeTitle FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)")
                connection.execSQL("CREATE VIEW `AutoDownloadState` AS SELECT podcastId, isAutoDownload FROM PodcastUserData")
            }
        }
    }
}
