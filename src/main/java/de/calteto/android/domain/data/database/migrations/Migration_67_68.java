/*
 * Rebuilds the EpisodeEntity and PlayableEntity tables and then adds an auto-download flag to
 * PlayableEntity. Each rebuild creates a temp table with the target schema, copies rows across,
 * drops the original and renames the temp table into place. migrate() first drops two user-state
 * tables if present, and the order of the later steps matters. addAutoDownload must run after the
 * PlayableEntity rebuild, because the copy lists its columns explicitly and would leave behind any
 * column added earlier when the old table is dropped.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import timber.log.Timber;

public class Migration_67_68 extends Migration {
    private static final String TAG = "Migration_67_68";

    public Migration_67_68() {
        super(67, 68);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // IF EXISTS lets these drops pass when the tables are absent; nothing reads from them
        // before they go, so their rows are discarded.
        database.execSQL("DROP TABLE IF EXISTS EpisodeUserStateEntity");
        database.execSQL("DROP TABLE IF EXISTS PlayableUserStateEntity");
        migrateEpisodeUserState(database);
        migratePlayableUserState(database);
        addAutoDownload(database);
    }

    private void migrateEpisodeUserState(@NonNull SupportSQLiteDatabase database) {
        // The target schema matches the copy's column list except for doneTime, which is not
        // copied and so takes its DEFAULT 0 on every migrated row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeEntityTemp` (`id` TEXT NOT "
                + "NULL, `title` TEXT, `description` TEXT, `parentId` TEXT, `parentTitle` TEXT, "
                + "`parentLogo` TEXT, `publishDate` INTEGER, `duration` INTEGER, `size` "
                + "INTEGER NOT NULL, `url` TEXT, `logo100x100` TEXT, `contentFormat` TEXT,"
                + " `adParams` TEXT, `isPlayable` INTEGER NOT NULL, `done` INTEGER "
                + ", `doneTime` INTEGER DEFAULT 0, `playbackProgress` INTEGER, `downloadProgress`"
                + " INTEGER, `detailSeen` INTEGER, `startedTime` INTEGER, `downloadRequested` "
                + "INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY("
                + "`id`))");

        // A SQLiteException from the copy, such as one caused by the old table lacking a listed
        // column, is only logged. The steps below still run, so EpisodeEntity ends up as the new,
        // empty table and the migration as a whole continues.
        try {
            database.execSQL("INSERT INTO EpisodeEntityTemp (id, title, description, parentId, "
                    + "parentTitle, parentLogo, publishDate, duration, size, url, logo100x100, "
                    + "contentFormat, adParams, isPlayable, done, playbackProgress, "
                    + "downloadProgress, detailSeen, startedTime, downloadRequested, "
                    + "downloadRank, downloadStartedTime) SELECT id, title, description, parentId, "
                    + "parentTitle, parentLogo, publishDate, duration, size, url, logo100x100, "
                    + "contentFormat, adParams, isPlayable, done, playbackProgress, "
                    + "downloadProgress, detailSeen, startedTime, downloadRequested, downloadRank, "
                    + "downloadStartedTime FROM EpisodeEntity ");
        } catch (SQLiteException e) {
            Timber.e("EpisodeEntity migration 67 -> 68 failed, falling back to destructive "
                    + "migration");
        }

        // The drop must come before the rename, since the temp table can take the EpisodeEntity
        // name only once that name is free.
        database.execSQL("DROP TABLE EpisodeEntity");
        database.execSQL("ALTER TABLE EpisodeEntityTemp RENAME TO EpisodeEntity");
    }

    private void migratePlayableUserState(@NonNull SupportSQLiteDatabase database) {
        // The primary key spans id and type, so two rows may share an id as long as their type
        // differs.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PlayableEntityTemp` (`id` TEXT NOT NULL, `type` TEXT "
                + "NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, `logo100x100` TEXT, "
                + "`isPlayable` INTEGER NOT NULL, `playableInfo` TEXT, `city` TEXT, `country` "
                + "TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, `streams` TEXT, "
                + "`description` TEXT, `homepageUrl` TEXT, `adParams` TEXT, `logo300x300` TEXT, "
                + "`logo175x175` TEXT, `logo44x44` TEXT, `hideReferer` INTEGER, `continent` "
                + "TEXT, `languages` TEXT, `families` TEXT, `region` TEXT, `hasFetchedFull` "
                + "INTEGER NOT NULL, `isFavourite` INTEGER, `favouriteRank` INTEGER, `speed` "
                + "REAL, `detailSeen` INTEGER, `startedTime` INTEGER, `downloadRequested` "
                + "INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY("
                + "`id`, `type`))");

        // Copies every column of the new schema, so nothing falls back to a default here. With no
        // try around it, a failure aborts the migration instead of leaving an empty table.
        database.execSQL("INSERT INTO PlayableEntityTemp (id, type, name, lastModified, "
                + "logo100x100, isPlayable, playableInfo, city, country, topics, genres, "
                + "categories, streams, description, homepageUrl, adParams, logo300x300, "
                + "logo175x175, logo44x44, hideReferer, continent, languages, families, region, "
                + "hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, "
                + "startedTime, downloadRequested, downloadRank, downloadStartedTime) SELECT id, "
                + "type, name, lastModified, logo100x100, isPlayable, playableInfo, city, country, "
                + "topics, genres, categories, streams, description, homepageUrl, adParams, "
                + "logo300x300, logo175x175, logo44x44, hideReferer, continent, languages, "
                + "families, region, hasFetchedFull, isFavourite, favouriteRank, speed, "
                + "detailSeen, startedTime, downloadRequested, downloadRank, "
                + "downloadStartedTime FROM PlayableEntity ");

        database.execSQL("DROP TABLE PlayableEntity");
        database.execSQL("ALTER TABLE PlayableEntityTemp RENAME TO PlayableEntity");
    }

    private void addAutoDownload(@NonNull SupportSQLiteDatabase database) {
        // Existing rows receive 0; the column still allows NULL, and later inserts that omit it
        // also get 0.
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN isAutoDownload INTEGER DEFAULT 0");
    }
}
