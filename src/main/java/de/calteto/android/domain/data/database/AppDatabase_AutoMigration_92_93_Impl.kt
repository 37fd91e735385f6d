/*
 * Upgrades a version-92 database to schema 93 in one ordered pass. It drops both views, deletes
 * StationExternalData outright, rebuilds PodcastExternalData through a copy-and-rename, then
 * recreates the views with the same definitions. Finally it hands the connection to the
 * Migration_92_93 spec.
 */
package de.calteto.android.domain.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import de.calteto.android.domain.data.database.migrations.Migration_92_93

/**
 * Auto-migration from schema 92 to 93; additional post-migration steps are run by
 * @see de.calteto.android.domain.data.database.migrations.Migration_92_93
 */
@Suppress("ClassName")
internal class AppDatabase_AutoMigration_92_93_Impl : Migration(92, 93) {
    private val callback: AutoMigrationSpec = Migration_92_93()
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP VIEW DownloadState")
        connection.execSQL("DROP VIEW AutoDownloadState")
        // All rows of this table are discarded; nothing is copied elsewhere.
        connection.execSQL("DROP TABLE `StationExternalData`")
        // The copy below supplies isPlaylist, so DEFAULT 0 applies only to later inserts that omit
        // it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_PodcastExternalData` (`podcastId` TEXT NOT NULL, `isPlaylist` INTEGER NOT NULL DEFAULT 0, `updates` TEXT, `subTitle` TEXT, `episodes` TEXT, PRIMARY KEY(`podcastId`))")
        connection.execSQL("INSERT INTO `_new_PodcastExternalData` (`podcastId`,`isPlaylist`,`updates`,`subTitle`,`episodes`) SELECT `podcastId`,`isPlaylist`,`updates`,`subTitle`,`episodes` FROM `PodcastExternalData`")
        // The old table is dropped only after its rows are copied, and the rename restores the
        // original name.
        connection.execSQL("DROP TABLE `PodcastExternalData`")
        connection.execSQL("ALTER TABLE `_new_PodcastExternalData` RENAME TO `PodcastExternalData`")
        connection.execSQL("CREATE VIEW `DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone, title as episodeTitle FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)")
        connection.execSQL("CREATE VIEW `AutoDownloadState` AS SELECT podcastId, isAutoDownload FROM PodcastUserData")
        // Runs last, so post-migration steps see the finished schema with views in place.
        callback.onPostMigrate(connection)
    }
}
