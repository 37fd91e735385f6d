/*
 * Rebuilds EpisodeEntity so the single parent logo becomes four sized parent logo columns, and
 * recreates the DownloadStateEntity view around the swap. migrateEpisodeEntity copies rows into a
 * temp table, drops the old table, removes the view, renames the temp table and then creates the
 * view again. The view has to be gone before the rename and recreated after it.
 */
package de.calteto.android.domain.data.database.migrations;

import B3.Migration;

import J3.Database;

import androidx.annotation.NonNull;

public class Migration_74_75 extends Migration {
    public Migration_74_75() {
        super(74, 75);
    }

    @Override
    public void migrate(@NonNull Database database) {
        migrateEpisodeEntity(database);
    }

    private void migrateEpisodeEntity(@NonNull Database database) {
        // The four parentLogo sizes are not in the copy below, so they are NULL on every migrated
        // row, and the old parentLogo value is not carried over.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'EpisodeEntityTemp' ("
                + "`id` TEXT NOT NULL, "
                + "`title` TEXT, "
                + "`description` TEXT, "
                + "`parentId` TEXT, "
                + "`parentTitle` TEXT, "
                + "`parentLogo44x44` TEXT, "
                + "`parentLogo100x100` TEXT, "
                + "`parentLogo175x175` TEXT, "
                + "`parentLogo300x300` TEXT, "
                + "`publishDate` INTEGER, "
                + "`duration` INTEGER, "
                + "`size` INTEGER NOT NULL, "
                + "`url` TEXT, "
                + "`logo100x100` TEXT, "
                + "`contentFormat` TEXT, "
                + "`adParams` TEXT, "
                + "`isPlayable` INTEGER NOT NULL, "
                + "`playbackDone` INTEGER, "
                + "`playbackDoneTime` INTEGER, "
                + "`playbackProgress` INTEGER, "
                + "`downloadProgress` INTEGER, "
                + "`downloadDone` INTEGER, "
                + "`downloadVisible` INTEGER, "
                + "`detailSeen` INTEGER, "
                + "`startedTime` INTEGER, "
                + "`downloadRequested` INTEGER, "
                + "`downloadRank` INTEGER, "
                + "`downloadStartedTime` INTEGER, "
                + "PRIMARY KEY(`id`))");

        // Target and source columns are listed explicitly, so the old table needs every one of
        // them or execSQL throws, and nothing catches that here. downloadVisible has no DEFAULT 1
        // in the new schema, but existing values are copied as they stand.
        database.execSQL("INSERT INTO EpisodeEntityTemp ("
                + "id, "
                + "title, "
                + "description, "
                + "parentId, "
                + "parentTitle, "
                + "publishDate, "
                + "duration, "
                + "size, "
                + "url, "
                + "logo100x100, "
                + "contentFormat, "
                + "adParams, "
                + "isPlayable, "
                + "playbackDone, "
                + "playbackDoneTime, "
                + "playbackProgress, "
                + "downloadProgress, "
                + "downloadDone, "
                + "downloadVisible, "
                + "detailSeen, "
                + "startedTime, "
                + "downloadRequested, "
                + "downloadRank, "
                + "downloadStartedTime) "
                + "SELECT "
                + "id, "
                + "title, "
                + "description, "
                + "parentId, "
                + "parentTitle, "
                + "publishDate, "
                + "duration, "
                + "size, "
                + "url, "
                + "logo100x100, "
                + "contentFormat, "
                + "adParams, "
                + "isPlayable, "
                + "playbackDone, "
                + "playbackDoneTime, "
                + "playbackProgress, "
                + "downloadProgress, "
                + "downloadDone, "
                + "downloadVisible, "
                + "detailSeen, "
                + "startedTime, "
                + "downloadRequested, "
                + "downloadRank, "
                + "downloadStartedTime "
                + "FROM EpisodeEntity ");

        database.execSQL("DROP TABLE IF EXISTS EpisodeEntity");
        // The view still refers to EpisodeEntity, which no longer exists after the drop above.
        // SQLite's rename checks the views in the schema, so a stale view would make the rename
        // fail.
        removeViews(database);
        database.execSQL("ALTER TABLE EpisodeEntityTemp RENAME TO EpisodeEntity");
        addViews(database);
    }

    private void removeViews(@NonNull Database database) {
        database.execSQL("DROP VIEW IF EXISTS `DownloadStateEntity`");
    }

    private void addViews(@NonNull Database database) {
        // Exposes id as episodeId, along with the download flags and title; it is created after
        // the rename so it resolves against the new EpisodeEntity.
        database.execSQL("CREATE VIEW IF NOT EXISTS `DownloadStateEntity` "
                + "AS SELECT id as episodeId, downloadRequested, downloadDone, title FROM EpisodeEntity");
    }
}
