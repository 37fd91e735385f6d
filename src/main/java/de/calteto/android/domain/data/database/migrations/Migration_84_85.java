/*
 * Upgrades the schema from 84 to 85 by rebuilding PlayableEntity. A Temp table with the new column
 * list and the composite (id, type) primary key is created, the rows are copied by named columns,
 * the old table is dropped and the copy is renamed back. Only the columns named in the INSERT
 * survive, and SQLite matches the lowercase subtitle to subTitle because column names are
 * case-insensitive. The AutoDownloadStateEntity view, which reads id and isAutoDownload from
 * PlayableEntity, is dropped before the rename and recreated after it, all between explicit BEGIN
 * TRANSACTION and COMMIT statements.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_84_85 extends Migration {
    public Migration_84_85() {
        super(84, 85);
    }

    /**
     * IF NOT EXISTS turns this into a no-op when a view of that name is already present.
     */
    private void addViews(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS SELECT id AS podcastId, isAutoDownload FROM PlayableEntity");
    }

    /**
     * IF EXISTS lets this succeed even when the view was never created.
     */
    private void removeViews(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP VIEW IF EXISTS `AutoDownloadStateEntity`");
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("BEGIN TRANSACTION");
        String tableName = "PlayableEntity";

        // set up new temp playable entity
        db.execSQL("CREATE TABLE IF NOT EXISTS `" + tableName + "Temp` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, `logo100x100` TEXT, `isPlayable` INTEGER NOT NULL, `playableInfo` TEXT, `updates` TEXT, `isSubscribed` INTEGER, `episodes` TEXT, `isPlaylist` INTEGER NOT NULL, `podcasts` TEXT, `descriptionHeadline` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, `isAutoDownload` INTEGER, `blockingInformation` TEXT, `city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, `streams` TEXT, `description` TEXT, `homepageUrl` TEXT, `adParams` TEXT, `logo300x300` TEXT, `aliases` TEXT, `logo175x175` TEXT, `logo44x44` TEXT, `hideReferer` INTEGER, `subTitle` TEXT, `continent` TEXT, `languages` TEXT, `families` TEXT, `region` TEXT, `hasFetchedFull` INTEGER NOT NULL, `isFavourite` INTEGER, `favouriteRank` INTEGER, `speed` REAL, `detailSeen` INTEGER, `startedTime` INTEGER, `downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY(`id`, `type`))");

        //copy those playables to new table
        db.execSQL("INSERT INTO " + tableName + "Temp (id, type, name, lastModified, logo100x100, isPlayable, playableInfo, aliases, updates, isSubscribed, episodes, isPlaylist, podcasts, descriptionHeadline, subtitle, hasValidStreams, isAutoDownload, blockingInformation, city, country, topics, genres, categories, streams, description, homepageUrl, adParams, logo300x300, logo175x175, logo44x44, hideReferer, continent, languages, families, region, hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime) SELECT id, type, name, lastModified, logo100x100, isPlayable, playableInfo, aliases, updates, isSubscribed, episodes, isPlaylist, podcasts, descriptionHeadline, subtitle, hasValidStreams, isAutoDownload, blockingInformation, city, country, topics, genres, categories, streams, description, homepageUrl, adParams, logo300x300, logo175x175, logo44x44, hideReferer, continent, languages, families, region, hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM " + tableName);

        //drop old playable entity
        db.execSQL("DROP TABLE " + tableName);

        // At this point the view still names PlayableEntity, which no longer exists, so it is
        // removed here and rebuilt once the renamed table is in place.
        removeViews(db);

        //rename temp table to old table
        db.execSQL("ALTER TABLE " + tableName + "Temp RENAME TO " + tableName);

        // The view is created only after the rename, when PlayableEntity again has the id and
        // isAutoDownload columns it selects.
        addViews(db);

        // The drop, the rename and the view rebuild are committed together with the copy that
        // began the transaction.
        db.execSQL("COMMIT");
    }
}
