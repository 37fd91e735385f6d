/*
 * Takes the schema down from 88 to 87. migrate opens a transaction, and migratePlayableEntity
 * rebuilds PlayableEntity through a Temp table holding only the 44 listed columns, swapping the
 * AutoDownloadStateEntity view around the rename. migrate then adds logoBackground and primeOnly
 * back as fresh columns and recreates PlaylistEntity before committing. The result is that any
 * values those two columns held are lost, and PlaylistEntity comes back empty.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_88_87 extends Migration {

    public Migration_88_87() {
        super(88, 87);
    }

    /**
     * IF NOT EXISTS makes this a no-op when the view is already present.
     */
    private void addViews(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS SELECT id AS podcastId, isAutoDownload FROM PlayableEntity");
    }

    /**
     * IF EXISTS lets this succeed even when no such view exists.
     */
    private void removeViews(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP VIEW IF EXISTS `AutoDownloadStateEntity`");
    }

    /**
     * Opens no transaction of its own and relies on migrate having issued BEGIN TRANSACTION; any
     * column the copy list does not name, such as logoBackground and primeOnly, is dropped along
     * with the old table.
     */
    private void migratePlayableEntity(@NonNull SupportSQLiteDatabase db) {
        String tableName = "PlayableEntity";

        // set up temporary playable entity
        db.execSQL("CREATE TABLE IF NOT EXISTS `" + tableName + "Temp` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, `logo100x100` TEXT, `isPlayable` INTEGER NOT NULL, `playableInfo` TEXT, `updates` TEXT, `isSubscribed` INTEGER, `episodes` TEXT, `isPlaylist` INTEGER NOT NULL, `podcasts` TEXT, `descriptionHeadline` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, `isAutoDownload` INTEGER, `blockingInformation` TEXT, `city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, `streams` TEXT, `description` TEXT, `homepageUrl` TEXT, `adParams` TEXT, `logo300x300` TEXT, `aliases` TEXT, `logo175x175` TEXT, `logo44x44` TEXT, `hideReferer` INTEGER, `subTitle` TEXT, `continent` TEXT, `languages` TEXT, `families` TEXT, `region` TEXT, `hasFetchedFull` INTEGER NOT NULL, `isFavourite` INTEGER, `favouriteRank` INTEGER, `speed` REAL, `detailSeen` INTEGER, `startedTime` INTEGER, `downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY(`id`, `type`))");

        //copy those playables to new table
        db.execSQL("INSERT INTO " + tableName + "Temp (id, type, name, lastModified, logo100x100, isPlayable, playableInfo, aliases, updates, isSubscribed, episodes, isPlaylist, podcasts, descriptionHeadline, subtitle, hasValidStreams, isAutoDownload, blockingInformation, city, country, topics, genres, categories, streams, description, homepageUrl, adParams, logo300x300, logo175x175, logo44x44, hideReferer, continent, languages, families, region, hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime) SELECT id, type, name, lastModified, logo100x100, isPlayable, playableInfo, aliases, updates, isSubscribed, episodes, isPlaylist, podcasts, descriptionHeadline, subtitle, hasValidStreams, isAutoDownload, blockingInformation, city, country, topics, genres, categories, streams, description, homepageUrl, adParams, logo300x300, logo175x175, logo44x44, hideReferer, continent, languages, families, region, hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM " + tableName);

        //drop old playable entity
        db.execSQL("DROP TABLE " + tableName);

        // The view still refers to the dropped PlayableEntity at this point, so it is removed
        // before the Temp table takes that name.
        removeViews(db);

        //rename temp table to old table
        db.execSQL("ALTER TABLE " + tableName + "Temp RENAME TO " + tableName);

        // The view is recreated only after the rename, so it selects id and isAutoDownload from
        // the rebuilt table.
        addViews(db);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("BEGIN TRANSACTION");

        // This must run before the two ADD COLUMN statements, because the rebuild would otherwise
        // discard the columns again.
        migratePlayableEntity(db);

        // re-add the columns of migration 87 -> 88
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logoBackground` TEXT");
        // Existing rows get primeOnly 0 and a NULL logoBackground, not the values they held before
        // the rebuild.
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `primeOnly` INTEGER NOT NULL DEFAULT 0");

        // re-create the playlist entity
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`mId` TEXT NOT NULL, `mUri` TEXT, PRIMARY KEY(`mId`))");
        // The rebuild, the re-added columns and the empty PlaylistEntity are committed as one
        // unit.
        db.execSQL("COMMIT");
    }
}
