/*
 * Moves a Room database's SQLite schema between layouts for stations, podcasts, episodes, tags,
 * songs, lists, player state and alarm settings. Each instance holds a variant byte, and migrate
 * switches on it to run one fixed sequence of SQL against the database Room passes in. The start
 * and end versions go only to the Migration base class. Most variants either add columns with
 * ALTER TABLE or rebuild a table by copying it into a temp table, dropping the old one and
 * renaming the copy. Variants 22 and 23 split the combined entity tables into per-kind core,
 * detail, user and external tables, and variant 25 folds them back.
 */
package unnamed;

import android.database.sqlite.SQLiteException;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseMigration extends Migration {
    /**
     * Read only by the switch in migrate, so it fixes once, at construction, which SQL this
     * instance runs. A value with no matching case makes migrate return without touching the
     * database. The callers that build these instances must pair each variant with the right start
     * and end versions, because nothing here checks that pairing.
     */
    public final byte variant;

    /**
     * `b` selects the branch in `migrate`. 0–27 have their own cases; Airship's preferences
     * steps (28 and the `lazy` column) were moved to AirshipPreferenceMigration.
     */
    public DatabaseMigration(int startVersion, int endVersion, byte b) {
        // Room uses these two numbers to decide when to apply this migration. The variant is
        // stored separately and is never compared with them.
        super(startVersion, endVersion);
        this.variant = b;
    }

    private final void ignore(SupportSQLiteDatabase sqlDatabase) {
    }

    /**
     * Room calls this with the open database when it applies this migration. Every statement goes
     * through db.execSQL or through MessageHelpers.writeFourStrings with the same db. The code
     * relies on those four strings running in the order given, because later steps read tables
     * that earlier steps create, fill or drop. An SQLiteException from any statement propagates
     * out of migrate, except in the SearchTerm rename of variants 22 and 23.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Every case ends in return, so no case falls through into the next.
        switch (this.variant) {
            case 0:
                // Rebuilds PlayableListRelation because SQLite cannot add foreign keys to an
                // existing table. SELECT * copies by column position, so the temp table lists
                // playableListId, playableId, playableType and insertIndex in the old table's
                // order. Existing TagEntity rows get '' for the new parentId column. The old table
                // is dropped only after its rows are copied, so its name is free for the rename
                // below.
                MessageHelpers.writeFourStrings(db, "ALTER TABLE TagEntity ADD COLUMN parentId TEXT DEFAULT ''", "CREATE TABLE " +
                        "`PlayableListRelationTemp` (`playableListId` INTEGER NOT NULL,`playableId` TEXT NOT NULL,`playableType` " +
                        "TEXT NOT NULL,`insertIndex` INTEGER,PRIMARY KEY(`playableListId`, `playableId`, `playableType`),FOREIGN KEY" +
                        "(`playableListId`) REFERENCES `PlayableListEntity`(`id`)ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ", FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE NO ACTION " +
                        "ON DELETE NO ACTION )", "INSERT INTO PlayableListRelationTemp SELECT * FROM PlayableListRelation", "DROP TABLE" +
                        " PlayableListRelation");
                // The copy takes over the old name. Code that queries PlayableListRelation by name
                // then sees the new table and its foreign keys.
                db.execSQL("ALTER TABLE PlayableListRelationTemp RENAME TO PlayableListRelation");
                // Dropping the old table also dropped its index. The index is created again after
                // the rename so that it sits on the new table under the name the lookups by
                // playableId and playableType expect.
                db.execSQL("CREATE INDEX `index_PlayableListRelation_playableId_playableType` ON `PlayableListRelation` (`playableId`, " +
                        "`playableType`)");
                return;
            case 1:
                // Adds six PlayableEntity columns in one variant. The four added here and
                // descriptionHeadline are nullable TEXT, so existing rows read NULL for them until
                // new data is written.
                MessageHelpers.writeFourStrings(db, "ALTER TABLE PlayableEntity ADD COLUMN subTitle TEXT", "ALTER TABLE PlayableEntity " +
                        "ADD COLUMN updates TEXT", "ALTER TABLE PlayableEntity ADD COLUMN episodes TEXT", "ALTER TABLE PlayableEntity " +
                        "ADD COLUMN podcasts TEXT");
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN descriptionHeadline TEXT");
                // SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given.
                // DEFAULT 0 lets the ALTER succeed and sets isPlaylist to 0 on every existing row.
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN isPlaylist INTEGER NOT NULL DEFAULT 0");
                return;
            case 2:
                // A single nullable column, so existing alarm rows keep working with a NULL
                // playableLogo.
                db.execSQL("ALTER TABLE AlarmClockSettingEntity ADD COLUMN playableLogo TEXT");
                return;
            case 3:
                // Adds the page counter with default 0, then rebuilds TagEntity under a new column
                // layout. The SELECT puts category in the last position, so its value lands in
                // tagType. For example, a row with category X ends up with tagType X. Because
                // tagType is NOT NULL and this is a plain INSERT, a NULL category aborts the
                // statement and the whole migration.
                MessageHelpers.writeFourStrings(db, "ALTER TABLE PlayableListEntity ADD COLUMN mLastRequestedPage INTEGER NOT NULL " +
                        "DEFAULT 0", "CREATE TABLE IF NOT EXISTS `TagEntityTemp` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` " +
                        "TEXT, `parentId` TEXT, `tagType` TEXT NOT NULL, PRIMARY KEY(`id`))", "INSERT INTO TagEntityTemp SELECT id, " +
                        "name, logo, parentId, category FROM TagEntity", "DROP TABLE TagEntity");
                // The rename needs the old TagEntity dropped first, which the last statement
                // handed to writeFourStrings above does.
                db.execSQL("ALTER TABLE TagEntityTemp RENAME TO TagEntity");
                // DEFAULT 1 marks every existing episode's download as visible. Episodes inserted
                // later without a value also get 1.
                db.execSQL("ALTER TABLE EpisodeEntity ADD COLUMN downloadVisible INTEGER DEFAULT 1");
                return;
            case 4:
                // Rebuilds EpisodeEntity with an explicit column list rather than SELECT *.
                // Columns only in the new layout, such as parentLogo44x44 through
                // parentLogo300x300, are absent from both lists and come out NULL. size and
                // isPlayable are NOT NULL, so a source row with NULL in either makes the plain
                // INSERT fail. The DownloadStateEntity view is dropped here and rebuilt after the
                // rename, so it never depends on a missing table during the swap.
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS 'EpisodeEntityTemp' (`id` TEXT NOT NULL, `title` TEXT, " +
                        "`description` TEXT, `parentId` TEXT, `parentTitle` TEXT, `parentLogo44x44` TEXT, `parentLogo100x100` TEXT, " +
                        "`parentLogo175x175` TEXT, `parentLogo300x300` TEXT, `publishDate` INTEGER, `duration` INTEGER, `size` " +
                        "INTEGER NOT NULL, `url` TEXT, `logo100x100` TEXT, `contentFormat` TEXT, `adParams` TEXT, `isPlayable` INTEGER " +
                        "NOT NULL, `playbackDone` INTEGER, `playbackDoneTime` INTEGER, `playbackProgress` INTEGER, `downloadProgress` " +
                        "INTEGER, `downloadDone` INTEGER, `downloadVisible` INTEGER, `detailSeen` INTEGER, `startedTime` INTEGER, " +
                        "`downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY(`id`))", "" +
                        "INSERT INTO EpisodeEntityTemp (id, title, description, parentId, parentTitle, publishDate, duration, size, " +
                        "url, logo100x100, contentFormat, adParams, isPlayable, playbackDone, playbackDoneTime, playbackProgress, " +
                        "downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, " +
                        "downloadStartedTime) " +
                        "SELECT id, title, description, parentId, parentTitle, publishDate, duration, size, url, logo100x100, " +
                        "contentFormat, adParams, isPlayable, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, " +
                        "downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime" +
                        " FROM EpisodeEntity ", "DROP TABLE IF EXISTS EpisodeEntity", "DROP VIEW IF EXISTS `DownloadStateEntity`");
                // Runs after the old table and its view are gone. SQLite's rename checks views
                // that refer to the table, and none remain at this point.
                db.execSQL("ALTER TABLE EpisodeEntityTemp RENAME TO EpisodeEntity");
                // The view is recreated against the renamed table, exposing id as episodeId
                // together with the download flags and title.
                db.execSQL("CREATE VIEW IF NOT EXISTS `DownloadStateEntity` AS SELECT id as episodeId, downloadRequested, downloadDone, " +
                        "title " +
                        "FROM EpisodeEntity");
                return;
            case 5:
                // Creates the new player-state table with an extra mQueue column and copies the
                // six shared columns from PlaybackStateEntity. mQueue is left out of the INSERT,
                // so copied rows hold NULL there. If PlayerStateEntity already exists, IF NOT
                // EXISTS keeps it and the rows are copied into it, where a duplicate mId would
                // abort the plain INSERT.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'PlayerStateEntity' (`mId` INTEGER NOT NULL, `mState` INTEGER NOT NULL, " +
                        "`mActiveQueueItemId` INTEGER NOT NULL, `mPosition` INTEGER NOT NULL, `mMediaId` TEXT, `mPlaybackSpeed` " +
                        "REAL NOT NULL, `mQueue` TEXT,PRIMARY KEY(`mId`))");
                db.execSQL("INSERT INTO PlayerStateEntity (mId, mState, mActiveQueueItemId, mPosition, mMediaId, mPlaybackSpeed) " +
                        "SELECT mId, mState, mActiveQueueItemId, mPosition, mMediaId, mPlaybackSpeed FROM PlaybackStateEntity ");
                // The source table is dropped only after its rows are copied. IF EXISTS keeps this
                // step from failing on a database that has no such table.
                db.execSQL("DROP TABLE IF EXISTS PlaybackStateEntity");
                return;
            case 6:
                // The same copy as variant 5, but the new table also has mQueueTitle. A database
                // that goes through this variant therefore does not need variant 7's ALTER. Copied
                // rows have NULL in both mQueue and mQueueTitle.
                db.execSQL("CREATE TABLE IF NOT EXISTS 'PlayerStateEntity' (`mId` INTEGER NOT NULL, `mState` INTEGER NOT NULL, " +
                        "`mActiveQueueItemId` INTEGER NOT NULL, `mPosition` INTEGER NOT NULL, `mMediaId` TEXT, `mPlaybackSpeed` " +
                        "REAL NOT NULL, `mQueue` TEXT, `mQueueTitle` TEXT,PRIMARY KEY(`mId`))");
                db.execSQL("INSERT INTO PlayerStateEntity (mId, mState, mActiveQueueItemId, mPosition, mMediaId, mPlaybackSpeed) " +
                        "SELECT mId, mState, mActiveQueueItemId, mPosition, mMediaId, mPlaybackSpeed FROM PlaybackStateEntity ");
                db.execSQL("DROP TABLE IF EXISTS PlaybackStateEntity");
                return;
            case 7:
                // Adds the column to a PlayerStateEntity that lacks it. On a table that already
                // has mQueueTitle, for example one created by variant 6, SQLite rejects the ALTER
                // with a duplicate-column error.
                db.execSQL("ALTER TABLE PlayerStateEntity ADD COLUMN `mQueueTitle` TEXT");
                return;
            case 8:
                // isFavourite defaults to 0 for existing episodes, while favouriteRank stays NULL
                // until a rank is written.
                db.execSQL("ALTER TABLE EpisodeEntity ADD COLUMN `isFavourite` INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE EpisodeEntity ADD COLUMN `favouriteRank` INTEGER");
                return;
            case 9:
                // Existing playables read isSubscribed 0 after this step.
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `isSubscribed` INTEGER DEFAULT 0");
                return;
            case 10:
                // Wraps the SongEntity rebuild in its own BEGIN/COMMIT. The temp table keeps the
                // old column order (playableType, playableId, artist, title, type, rawInfo),
                // because the copy is SELECT * and matches columns by position. rawInfo is the
                // primary key, so two source rows with the same rawInfo would abort the INSERT.
                MessageHelpers.writeFourStrings(db, "BEGIN TRANSACTION", "CREATE TABLE IF NOT EXISTS `SongEntityTemp` (`playableType` " +
                        "TEXT, `playableId` TEXT, `artist` TEXT, `title` TEXT, `type` TEXT, `rawInfo` TEXT NOT NULL, PRIMARY KEY" +
                        "(`rawInfo`), FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE " +
                        "NO ACTION ON DELETE NO ACTION )", "INSERT INTO SongEntityTemp SELECT * FROM SongEntity", "DROP TABLE IF EXISTS" +
                        " SongEntity");
                // Rename and index run inside the transaction opened above, so the rebuilt table
                // and its index are committed together.
                db.execSQL("ALTER TABLE SongEntityTemp RENAME TO SongEntity");
                // Recreates the index the drop removed. Its name must match the one the schema
                // defines for SongEntity.
                db.execSQL("CREATE  INDEX `index_SongEntity_playableId_playableType` ON `SongEntity` (`playableId`, `playableType`)");
                // Closes the transaction started by the first statement handed to writeFourStrings
                // in this case.
                db.execSQL("COMMIT");
                return;
            case 11:
                // Every existing playable starts with hasValidStreams 1. NOT NULL requires that
                // default for ADD COLUMN to succeed.
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `hasValidStreams` INTEGER NOT NULL DEFAULT 1");
                return;
            case 12:
                // Nullable text column, so nothing about existing rows changes except a new NULL
                // field.
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `blockingInformation` TEXT");
                return;
            case 13:
                // Adds aliases before BEGIN, so that ALTER is outside the transaction that
                // follows. The transaction then rebuilds PlayableListRelation with ON UPDATE
                // CASCADE and ON DELETE CASCADE on both foreign keys, so deleting a list or a
                // playable also deletes its relation rows. SELECT * again relies on the temp
                // table's column order matching the old one.
                MessageHelpers.writeFourStrings(db, "ALTER TABLE PlayableEntity ADD COLUMN `aliases` TEXT", "BEGIN TRANSACTION",
                        "CREATE TABLE IF NOT EXISTS `PlayableListRelationTemp` (`playableListId` INTEGER NOT NULL, `playableId` " +
                                "TEXT NOT NULL, `playableType` TEXT NOT NULL, `insertIndex` INTEGER, PRIMARY KEY(`playableListId`, " +
                                "`playableId`, `playableType`), FOREIGN KEY(`playableListId`) REFERENCES `PlayableListEntity`(`id`) ON" +
                                " UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`playableId`, `playableType`) REFERENCES " +
                                "`PlayableEntity`(`id`, `type`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "INSERT INTO PlayableListRelationTemp SELECT * FROM PlayableListRelation");
                // Drop, rename, index and COMMIT finish the first transaction. The index is
                // created after the rename so that it attaches to the final table name.
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS PlayableListRelation",
                        "ALTER TABLE PlayableListRelationTemp RENAME TO PlayableListRelation",
                        "CREATE INDEX `index_PlayableListRelation_playableId_playableType` ON `PlayableListRelation` (`playableId`, " +
                                "`playableType`)", "COMMIT");
                // A second, separate transaction gives SongEntity the same cascading foreign key.
                // After this, deleting a PlayableEntity row removes its songs.
                MessageHelpers.writeFourStrings(db, "BEGIN TRANSACTION",
                        "CREATE TABLE IF NOT EXISTS `SongEntityTemp` (`playableType` TEXT, `playableId` TEXT, `artist` TEXT, `title`" +
                                " TEXT, `type` TEXT, `rawInfo` TEXT NOT NULL, PRIMARY KEY(`rawInfo`), FOREIGN KEY(`playableId`, `playableType`) " +
                                "REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE ON DELETE CASCADE)",
                        "INSERT INTO SongEntityTemp SELECT * FROM SongEntity",
                        "DROP TABLE IF EXISTS SongEntity");
                // Same rename, index and commit sequence as variant 10, now for the cascading
                // SongEntity.
                db.execSQL("ALTER TABLE SongEntityTemp RENAME TO SongEntity");
                db.execSQL("CREATE INDEX `index_SongEntity_playableId_playableType` ON `SongEntity` (`playableId`, `playableType`)");
                db.execSQL("COMMIT");
                return;
            case 14:
                // Adds two nullable logo columns. Running this on a table that already has either
                // column makes SQLite throw a duplicate-column error.
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
                return;
            case 15:
                // Variant 15 runs no SQL. A migration built with it lets Room move between its two
                // versions without changing the schema.
                return;
            case 16:
                // Runs the same two ALTERs as variant 14, so the same duplicate-column rule
                // applies.
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
                return;
            case 17:
                // Rebuilds PlayableEntity inside an explicit transaction with a fixed column set.
                // logo630x630 and logo1200x1200 are not in the temp table, so their values are
                // lost in the copy. The INSERT names subtitle where the table says subTitle, which
                // works because SQLite matches column names without regard to case. hasFetchedFull
                // and isPlaylist are NOT NULL, so NULLs there abort the copy.
                MessageHelpers.writeFourStrings(db, "BEGIN TRANSACTION",
                        "CREATE TABLE IF NOT EXISTS `PlayableEntityTemp` (`id` TEXT NOT NULL, " +
                                "`type` TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, `logo100x100` TEXT, `isPlayable` " +
                                "INTEGER NOT NULL, `playableInfo` TEXT, `updates` TEXT, `isSubscribed` INTEGER, `episodes` TEXT, " +
                                "`isPlaylist` INTEGER NOT NULL, `podcasts` TEXT, `descriptionHeadline` TEXT, `hasValidStreams` " +
                                "INTEGER NOT NULL DEFAULT 1, `isAutoDownload` INTEGER, `blockingInformation` TEXT, `city` TEXT, " +
                                "`country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, `streams` TEXT, `description` TEXT, " +
                                "`homepageUrl` TEXT, `adParams` TEXT, `logo300x300` TEXT, `aliases` TEXT, `logo175x175` TEXT, " +
                                "`logo44x44` TEXT, `hideReferer` INTEGER, `subTitle` TEXT, `continent` TEXT, `languages` TEXT, " +
                                "`families` TEXT, `region` TEXT, `hasFetchedFull` INTEGER NOT NULL, `isFavourite` INTEGER, " +
                                "`favouriteRank` INTEGER, `speed` REAL, `detailSeen` INTEGER, `startedTime` INTEGER, " +
                                "`downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY(`id`, " +
                                "`type`))",
                        "INSERT INTO PlayableEntityTemp (id, type, name, lastModified, " +
                                "logo100x100, isPlayable, playableInfo, aliases, updates, isSubscribed, episodes, isPlaylist, podcasts, " +
                                "descriptionHeadline, subtitle, hasValidStreams, isAutoDownload, blockingInformation, city, country, " +
                                "topics, genres, categories, streams, description, homepageUrl, adParams, logo300x300, logo175x175, " +
                                "logo44x44, hideReferer, continent, languages, families, region, hasFetchedFull, isFavourite, " +
                                "favouriteRank, speed, detailSeen, startedTime, downloadRequested, downloadRank, " +
                                "downloadStartedTime) SELECT id, type, name, lastModified, logo100x100, isPlayable, playableInfo, " +
                                "aliases, updates, isSubscribed, episodes, isPlaylist, podcasts, descriptionHeadline, subtitle, " +
                                "hasValidStreams, isAutoDownload, blockingInformation, city, country, topics, genres, categories, " +
                                "streams, description, homepageUrl, adParams, logo300x300, logo175x175, logo44x44, hideReferer, " +
                                "continent, languages, families, region, hasFetchedFull, isFavourite, favouriteRank, speed, " +
                                "detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM PlayableEntity",
                        "DROP TABLE PlayableEntity");
                // The view over PlayableEntity is dropped before the rename and rebuilt
                // afterwards, so SQLite's rename does not meet a view pointing at a table that has
                // already been dropped. COMMIT ends the transaction opened at the start of this
                // case.
                MessageHelpers.writeFourStrings(db, "DROP VIEW IF EXISTS `AutoDownloadStateEntity`",
                        "ALTER TABLE PlayableEntityTemp RENAME TO PlayableEntity",
                        "CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS SELECT id AS podcastId, " +
                                "isAutoDownload FROM PlayableEntity",
                        "COMMIT");
                return;
            case 18:
                // The third variant with these same two logo ALTERs. Whichever variant runs first
                // on a database is the only one of them that can succeed there.
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
                return;
            case 19:
                // Tags gain a nullable slug, and existing rows read NULL.
                db.execSQL("ALTER TABLE TagEntity ADD COLUMN `slug` TEXT");
                return;
            case 20:
                // Adds two columns and drops PlaylistEntity in one transaction. primeOnly needs
                // DEFAULT 0 to be added as NOT NULL. DROP TABLE has no IF EXISTS here, so a
                // database without PlaylistEntity makes this variant fail.
                MessageHelpers.writeFourStrings(db, "BEGIN TRANSACTION", "ALTER TABLE PlayableEntity ADD COLUMN `logoBackground` TEXT",
                        "ALTER TABLE PlayableEntity ADD COLUMN `primeOnly` INTEGER NOT NULL DEFAULT 0", "DROP TABLE PlaylistEntity");
                db.execSQL("COMMIT");
                return;
            case 21:
                // Repeats variant 17's PlayableEntity rebuild with the same temp layout and column
                // mapping. The two logo columns are dropped here too, and subtitle again maps to
                // subTitle through case-insensitive matching.
                MessageHelpers.writeFourStrings(db, "BEGIN TRANSACTION",
                        "CREATE TABLE IF NOT EXISTS `PlayableEntityTemp` (`id` TEXT NOT NULL, " +
                                "`type` TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, `logo100x100` TEXT, `isPlayable` " +
                                "INTEGER NOT NULL, `playableInfo` TEXT, `updates` TEXT, `isSubscribed` INTEGER, `episodes` TEXT, " +
                                "`isPlaylist` INTEGER NOT NULL, `podcasts` TEXT, `descriptionHeadline` TEXT, `hasValidStreams` " +
                                "INTEGER NOT NULL DEFAULT 1, `isAutoDownload` INTEGER, `blockingInformation` TEXT, `city` TEXT, " +
                                "`country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, `streams` TEXT, `description` " +
                                "TEXT, `homepageUrl` TEXT, `adParams` TEXT, `logo300x300` TEXT, `aliases` TEXT, `logo175x175` TEXT, " +
                                "`logo44x44` TEXT, `hideReferer` INTEGER, `subTitle` TEXT, `continent` TEXT, `languages` TEXT, " +
                                "`families` TEXT, `region` TEXT, `hasFetchedFull` INTEGER NOT NULL, `isFavourite` INTEGER, " +
                                "`favouriteRank` INTEGER, `speed` REAL, `detailSeen` INTEGER, `startedTime` INTEGER, " +
                                "`downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY(`id`, " +
                                "`type`))",
                        "INSERT INTO PlayableEntityTemp (id, type, name, lastModified, logo100x100, isPlayable, playableInfo, aliases, " +
                                "updates, isSubscribed, episodes, isPlaylist, podcasts, descriptionHeadline, subtitle, hasValidStreams," +
                                " " +
                                "isAutoDownload, blockingInformation, city, country, topics, genres, categories, streams, description, " +
                                "homepageUrl, adParams, logo300x300, logo175x175, logo44x44, hideReferer, continent, languages, families, " +
                                "region, hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, startedTime, downloadRequested, " +
                                "downloadRank, downloadStartedTime) SELECT id, type, name, lastModified, logo100x100, isPlayable, " +
                                "playableInfo, aliases, updates, isSubscribed, episodes, isPlaylist, podcasts, descriptionHeadline, " +
                                "subtitle, hasValidStreams, isAutoDownload, blockingInformation, city, country, topics, genres, " +
                                "categories, streams, description, homepageUrl, adParams, logo300x300, logo175x175, logo44x44, " +
                                "hideReferer, continent, languages, families, region, hasFetchedFull, isFavourite, favouriteRank, speed, " +
                                "detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM PlayableEntity",
                        "DROP TABLE PlayableEntity");
                // After the swap and view rebuild, logoBackground is added to the renamed table.
                // The ALTER has to come after the rename so that it reaches the final
                // PlayableEntity.
                MessageHelpers.writeFourStrings(db, "DROP VIEW IF EXISTS `AutoDownloadStateEntity`",
                        "ALTER TABLE PlayableEntityTemp RENAME TO PlayableEntity",
                        "CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS SELECT id AS podcastId, " +
                                "isAutoDownload FROM PlayableEntity",
                        "ALTER TABLE PlayableEntity ADD COLUMN `logoBackground` TEXT");
                // Like variant 20's primeOnly, this needs its non-null default. Unlike variant 20,
                // this variant creates PlaylistEntity, with IF NOT EXISTS, instead of dropping it.
                db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `primeOnly` INTEGER NOT NULL DEFAULT 0");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`mId` TEXT NOT NULL, `mUri` TEXT, PRIMARY KEY(`mId`))");
                // COMMIT closes the transaction opened by the first statement of this case.
                db.execSQL("COMMIT");
                return;
            case 22:
                // Logs a start marker before the long split, so a failure can be placed between
                // the start and finish log lines.
                Log2 logger = Log2.logger;
                logger.info("Migration 88_89 started");
                // An exclusive transaction holds off other connections during the split. The two
                // old views are dropped first, because they read PlayableEntity and EpisodeEntity,
                // which are dropped near the end. StationCoreData keeps the station fields, with
                // isBlocked defaulting to 0.
                MessageHelpers.writeFourStrings(db, "BEGIN EXCLUSIVE TRANSACTION", "DROP VIEW IF EXISTS AutoDownloadStateEntity",
                        "DROP VIEW IF EXISTS DownloadStateEntity", "CREATE TABLE IF NOT EXISTS StationCoreData(id TEXT NOT NULL, " +
                                "name TEXT NOT NULL, iconUrl TEXT, logo100x100 TEXT, logo300x300 TEXT, logo630x630 TEXT, hasValidStreams" +
                                " INTEGER NOT NULL DEFAULT 1, isBlocked INTEGER NOT NULL DEFAULT 0, adParams TEXT, streams TEXT, city " +
                                "TEXT, country TEXT, topics TEXT, genres TEXT, " + "" +
                                "PRIMARY KEY(id))");
                // Copies STATION rows into StationCoreData and StationDetailData. iconUrl is
                // filled from logo300x300, so a station whose logo300x300 is X gets iconUrl X as
                // well as logo300x300 X. INSERT OR IGNORE skips a row that conflicts on the
                // primary key or breaks a NOT NULL column, rather than aborting, so a station with
                // a NULL name is left out of StationCoreData.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO StationCoreData (id, name, iconUrl, logo100x100, " +
                        "logo300x300, logo630x630, hasValidStreams, isBlocked, adParams, streams, city, country, topics, genres) SELECT" +
                        " id, name, logo300x300, logo100x100, logo300x300,logo630x630,hasValidStreams,0, adParams, streams, city, " +
                        "country, topics, genres " +
                        "FROM PlayableEntity WHERE type = 'STATION'",
                        "CREATE TABLE IF NOT EXISTS StationDetailData(stationId TEXT NOT NULL, homepageUrl TEXT, description TEXT, " +
                                "logo44x44 TEXT, logo175x175 TEXT, logo1200x1200 TEXT, families TEXT, languages TEXT, aliases TEXT, " +
                                "region TEXT, continent TEXT, " + "" +
                                "PRIMARY KEY(stationId))", "INSERT OR IGNORE INTO StationDetailData (stationId, homepageUrl, " +
                        "description, logo44x44, logo175x175, logo1200x1200, families, languages, aliases, region, continent) SELECT " +
                        "id, homepageUrl, description, logo44x44, logo175x175, logo1200x1200,families,languages,aliases, region, " +
                        "continent " +
                        "FROM PlayableEntity WHERE type = 'STATION'", "" +
                        "CREATE TABLE IF NOT EXISTS StationUserData(stationId TEXT NOT NULL, isFavorite INTEGER NOT NULL DEFAULT 0, " +
                        "favoriteRank INTEGER, detailSeen INTEGER NOT NULL DEFAULT 0, playableInfo TEXT, hasFetchedFull INTEGER NOT " +
                        "NULL DEFAULT 0, startedTime INTEGER, " + "" +
                        "PRIMARY KEY(stationId))");
                // IFNULL turns a NULL isFavourite or detailSeen into 0 before it reaches a NOT
                // NULL column. Without it, OR IGNORE would skip the whole station's user row.
                // Spellings change here: isFavourite becomes isFavorite and favouriteRank becomes
                // favoriteRank. External data keeps only logoBackground and primeOnly.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO StationUserData (stationId, isFavorite, favoriteRank, " +
                        "detailSeen, playableInfo, hasFetchedFull, startedTime) SELECT id, IFNULL(isFavourite,0), favouriteRank, " +
                        "IFNULL(detailSeen,0), playableInfo,hasFetchedFull,startedTime FROM PlayableEntity WHERE type = 'STATION'",
                        "CREATE TABLE IF NOT EXISTS StationExternalData(stationId TEXT NOT NULL, logoBackground TEXT, primeOnly " +
                                "INTEGER NOT NULL DEFAULT 0, " + "PRIMARY KEY(stationId))",
                        "INSERT OR IGNORE INTO StationExternalData (stationId, logoBackground, primeOnly) SELECT" +
                        " id, logoBackground, primeOnly " +
                        "FROM PlayableEntity WHERE type = 'STATION'",
                        "CREATE TABLE IF NOT EXISTS PodcastCoreData(id TEXT NOT NULL, name TEXT NOT NULL, iconUrl TEXT, logo100x100 " +
                                "TEXT, logo300x300 TEXT, logo630x630 TEXT, categories TEXT, " +
                                "PRIMARY KEY(id))");
                // PODCAST rows are split the same way. IFNULL(name,'') keeps nameless podcasts in
                // PodcastCoreData, where name is NOT NULL, whereas stations with a NULL name are
                // skipped. iconUrl again copies logo300x300.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO PodcastCoreData (id, name, iconUrl, logo100x100, " +
                        "logo300x300, logo630x630, categories) SELECT id, IFNULL(name,''), logo300x300, logo100x100, logo300x300," +
                        "logo630x630,categories " +
                        "FROM PlayableEntity WHERE type = 'PODCAST'", "CREATE TABLE IF NOT EXISTS PodcastDetailData(podcastId TEXT NOT" +
                        " NULL, homepageUrl TEXT, description TEXT, logo44x44 TEXT, logo175x175 TEXT, logo1200x1200 TEXT, families " +
                        "TEXT, languages TEXT, aliases TEXT, " +
                        "PRIMARY KEY(podcastId))", "" +
                        "INSERT OR IGNORE INTO PodcastDetailData (podcastId, homepageUrl, description, logo44x44, logo175x175, " +
                        "logo1200x1200, families, languages, aliases) SELECT id, homepageUrl, description, logo44x44, logo175x175, " +
                        "logo1200x1200, families,languages,aliases FROM PlayableEntity WHERE type = 'PODCAST'",
                        "CREATE TABLE IF NOT EXISTS PodcastUserData(podcastId TEXT NOT NULL, detailSeen INTEGER NOT NULL DEFAULT 0, " +
                                "isFavorite INTEGER NOT NULL DEFAULT 0, favoriteRank INTEGER, playableInfo TEXT, hasFetchedFull " +
                                "INTEGER NOT NULL DEFAULT 0, startedTime INTEGER, isSubscribed INTEGER NOT NULL DEFAULT 0, " +
                                "isAutoDownload INTEGER NOT NULL DEFAULT 0, speed REAL NOT NULL DEFAULT 1, " + "" +
                                "PRIMARY KEY(podcastId))");
                // speed is written as the constant 1 for every podcast rather than copied from the
                // old speed column. IFNULL supplies 0 for the four NOT NULL flags. PlayableList is
                // created here to receive the list headers in the next step.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO PodcastUserData (podcastId, detailSeen, isFavorite, " +
                        "favoriteRank, playableInfo, hasFetchedFull, startedTime, isSubscribed, isAutoDownload, speed) SELECT id, " +
                        "IFNULL(detailSeen, 0), IFNULL(isFavourite, 0), favouriteRank, playableInfo, hasFetchedFull,startedTime, " +
                        "IFNULL(isSubscribed, 0), IFNULL(isAutoDownload,0), 1 " +
                        "FROM PlayableEntity WHERE type = 'PODCAST'",
                        "CREATE TABLE IF NOT EXISTS PodcastExternalData(podcastId TEXT NOT NULL, logoBackground TEXT, primeOnly " +
                                "INTEGER NOT NULL DEFAULT 0, isPlaylist INTEGER NOT NULL DEFAULT 0, updates TEXT, subTitle TEXT, " +
                                "episodes TEXT, " + "" +
                                "PRIMARY KEY(podcastId))", "INSERT OR IGNORE INTO PodcastExternalData (podcastId, logoBackground, " +
                        "primeOnly, isPlaylist, updates, subTitle, episodes) SELECT id, logoBackground, primeOnly, isPlaylist, updates," +
                        " subTitle, episodes " +
                        "FROM PlayableEntity WHERE type = 'PODCAST'",
                        "CREATE TABLE IF NOT EXISTS PlayableList(id INTEGER NOT NULL, systemName TEXT, title TEXT, lastModified " +
                                "INTEGER, lastLocalModified INTEGER, totalCount INTEGER, " +
                                "PRIMARY KEY(id))");
                // Episodes split into core, user and external tables. iconUrl takes
                // parentLogo300x300, and IFNULL gives title and parentId '' so that rows with
                // NULLs there still pass NOT NULL instead of being skipped.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO PlayableList (id, systemName, title, lastModified, " +
                                "lastLocalModified, totalCount) " +
                                "SELECT id, systemName, title, lastModified, " +
                                "lastLocalModified, totalCount FROM PlayableListEntity",
                        "CREATE TABLE IF NOT EXISTS EpisodeCoreData(id TEXT NOT NULL, title TEXT NOT NULL, " +
                                "iconUrl TEXT, parentTitle TEXT, description TEXT, parentId TEXT NOT NULL, publishDate INTEGER, " +
                                "duration INTEGER, url TEXT, " +
                                "PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO EpisodeCoreData (id, title, iconUrl, parentTitle, description, parentId, publishDate, " +
                                "duration, url) SELECT id, IFNULL(title,''), " +
                                "parentLogo300x300, parentTitle, description, IFNULL" +
                                "(parentId,''), publishDate, " +
                                "duration, " +
                                "url FROM EpisodeEntity",
                        "CREATE TABLE IF NOT EXISTS EpisodeUserData(episodeId TEXT NOT NULL, detailSeen INTEGER NOT NULL DEFAULT 0, " +
                                "startedTime INTEGER, isFavorite INTEGER NOT NULL DEFAULT 0, favoriteRank INTEGER, playbackDone " + "" +
                                "INTEGER NOT NULL DEFAULT 0, playbackDoneTime INTEGER, playbackProgress INTEGER, downloadProgress " +
                                "INTEGER, downloadDone INTEGER NOT NULL DEFAULT 0, downloadVisible INTEGER NOT NULL DEFAULT 0, " +
                                "downloadRequested INTEGER NOT NULL DEFAULT 0, downloadRank INTEGER, downloadStartedTime INTEGER, speed " +
                                "REAL NOT NULL DEFAULT 1, " + "" +
                                "PRIMARY KEY(episodeId))");
                // Each NOT NULL flag is wrapped in IFNULL(…,0), so, for example, an episode with
                // downloadDone NULL lands with 0. EpisodeUserData's speed is not in the column
                // list and takes its default of 1. Only size moves to EpisodeExternalData.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO EpisodeUserData (episodeId, detailSeen, startedTime, " +
                        "isFavorite, favoriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone," +
                        " downloadVisible, downloadRequested, downloadRank, downloadStartedTime) SELECT id, IFNULL(detailSeen, 0), " +
                        "startedTime, IFNULL(isFavourite,0), favouriteRank, IFNULL(playbackDone,0),playbackDoneTime, " +
                        "playbackProgress, downloadProgress, IFNULL(downloadDone,0), IFNULL(downloadVisible,0), IFNULL" +
                        "(downloadRequested,0)," +
                        "downloadRank, downloadStartedTime " +
                        "FROM EpisodeEntity",
                        "CREATE TABLE IF NOT EXISTS EpisodeExternalData(episodeId TEXT NOT NULL, size INTEGER, " +
                                "PRIMARY KEY(episodeId))",
                        "INSERT OR IGNORE INTO EpisodeExternalData (episodeId, size) SELECT id, size FROM " +
                                "EpisodeEntity",
                        "CREATE TABLE IF NOT EXISTS EpisodeList(id INTEGER NOT NULL, totalCount INTEGER, title TEXT, lastModified " +
                                "INTEGER, lastLocalModified INTEGER, " +
                                "PRIMARY KEY(id))");
                // Tag takes tagType into its type column. Song's foreign key now points at
                // StationCoreData, which is filled earlier in this case, so songs can reference
                // the stations already copied.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO EpisodeList (id, totalCount, title, lastModified, " +
                        "lastLocalModified) SELECT id, totalCount, title, lastModified, lastLocalModified FROM EpisodeListEntity",
                        "CREATE TABLE IF NOT EXISTS Tag(id TEXT NOT NULL, type TEXT NOT NULL, name TEXT, slug TEXT, parentId TEXT, " +
                                "PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO Tag (id, type, name, slug, parentId) SELECT id, tagType, name, slug, parentId FROM " +
                                "TagEntity",
                        "CREATE TABLE IF NOT EXISTS Song(playableId TEXT NOT NULL, rawInfo TEXT NOT NULL, artist TEXT, title TEXT, " +
                                "type TEXT, " +
                                "PRIMARY KEY(rawInfo), FOREIGN KEY(playableId) REFERENCES StationCoreData(id) ON UPDATE CASCADE ON DELETE" +
                                " " +
                                "CASCADE)");
                // Only songs with a playableId are copied, because Song.playableId is NOT NULL.
                // Songs that refer to podcasts keep only their id, since playableType is not
                // carried over. Recommendation keeps type as its primary key.
                MessageHelpers.writeFourStrings(db, "CREATE INDEX IF NOT EXISTS index_Song_playableId ON Song (playableId)",
                        "INSERT OR IGNORE INTO Song (playableId, rawInfo, artist, title, type) SELECT playableId, rawInfo, artist, " +
                                "title, type FROM SongEntity WHERE playableId IS NOT NULL",
                        "CREATE TABLE IF NOT EXISTS Recommendation(type TEXT NOT NULL, recommendationNames TEXT, expirationDate " +
                                "INTEGER, PRIMARY KEY(type))",
                        "INSERT OR IGNORE INTO Recommendation (type, recommendationNames, expirationDate) SELECT type, " +
                                "recommendationNames, expirationDate FROM RecommendationEntity");
                // StationListRelation keeps only STATION relations, renaming playableId to
                // stationId. Its foreign keys point at the new PlayableList and StationCoreData,
                // both filled above, and the index on stationId is created before the rows go in.
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS StationListRelation(playableListId INTEGER NOT NULL, " +
                                "stationId TEXT NOT NULL, insertIndex INTEGER, " + "" +
                                "PRIMARY KEY(playableListId, stationId), " + "" +
                                "FOREIGN KEY(playableListId) REFERENCES PlayableList(id) ON UPDATE NO ACTION ON DELETE NO ACTION, " + "" +
                                "FOREIGN KEY(stationId) REFERENCES StationCoreData(id) ON UPDATE NO ACTION ON DELETE NO ACTION)",
                        "CREATE INDEX IF NOT EXISTS index_StationListRelation_stationId ON StationListRelation (stationId)",
                        "INSERT OR IGNORE INTO StationListRelation (playableListId, stationId, insertIndex) SELECT playableListId, " +
                                "playableId, insertIndex FROM PlayableListRelation WHERE playableType = 'STATION'",
                        "CREATE TABLE IF NOT EXISTS PodcastListRelation(playableListId INTEGER NOT NULL, podcastId TEXT NOT NULL, " +
                                "insertIndex INTEGER, " +
                                "PRIMARY KEY(playableListId, podcastId), " +
                                "FOREIGN KEY(playableListId) REFERENCES PlayableList(id) ON UPDATE NO ACTION ON DELETE NO ACTION, " +
                                "FOREIGN KEY(podcastId) REFERENCES PodcastCoreData(id) ON UPDATE NO ACTION ON DELETE NO ACTION)");
                // PODCAST relations go to PodcastListRelation in the same way. EpisodeListRelation
                // is rebuilt through a temp table so that its foreign keys point at EpisodeList
                // and EpisodeCoreData instead of the old entity tables.
                MessageHelpers.writeFourStrings(db, "CREATE INDEX IF NOT EXISTS index_PodcastListRelation_podcastId ON PodcastListRelation " +
                                "(podcastId)",
                        "INSERT OR IGNORE INTO PodcastListRelation (playableListId, podcastId, insertIndex) " +
                                "SELECT playableListId, playableId, insertIndex FROM PlayableListRelation WHERE playableType = 'PODCAST'",
                        "CREATE TABLE IF NOT EXISTS EpisodeListRelationTemp(episodeListId INTEGER NOT NULL, episodeId TEXT NOT NULL, " +
                                "insertIndex INTEGER, " +
                                "PRIMARY KEY(episodeListId, episodeId), " +
                                "FOREIGN KEY(episodeListId) REFERENCES EpisodeList(id) ON UPDATE NO ACTION ON DELETE NO ACTION, " +
                                "FOREIGN KEY(episodeId) REFERENCES EpisodeCoreData(id) ON UPDATE NO ACTION ON DELETE NO ACTION)",
                        "INSERT OR IGNORE INTO EpisodeListRelationTemp (episodeListId, episodeId, insertIndex) SELECT episodeListId, " +
                                "episodeId, insertIndex FROM EpisodeListRelation");
                // DROP TABLE EpisodeListRelation has no IF EXISTS, but the previous statement
                // already read that table, so it is known to exist. PlayerState's defaults, such
                // as activeQueueItemId -1, apply only to rows inserted later. Copied rows take
                // their values from PlayerStateEntity.
                MessageHelpers.writeFourStrings(db, "DROP TABLE EpisodeListRelation",
                        "ALTER TABLE EpisodeListRelationTemp RENAME TO EpisodeListRelation",
                        "CREATE INDEX IF NOT EXISTS index_EpisodeListRelation_episodeId ON EpisodeListRelation (episodeId)",
                        "CREATE TABLE IF NOT EXISTS PlayerState(id INTEGER NOT NULL DEFAULT 1, state INTEGER NOT NULL DEFAULT 0, " +
                                "activeQueueItemId INTEGER NOT NULL DEFAULT -1, position INTEGER NOT NULL DEFAULT 0, mediaId TEXT, " +
                                "playbackSpeed REAL NOT NULL DEFAULT 1, queue TEXT, queueTitle TEXT, " +
                                "PRIMARY KEY(id))");
                // playbackSpeed is set to 1 rather than copied from mPlaybackSpeed, so any saved
                // speed resets to 1. The other columns map one-to-one after dropping the m prefix.
                db.execSQL("INSERT OR IGNORE INTO PlayerState (id, state, activeQueueItemId, position, mediaId, playbackSpeed, queue, " +
                        "queueTitle) " +
                        "SELECT mId, mState, mActiveQueueItemId, mPosition," +
                        " mMediaId, 1, mQueue, mQueueTitle " +
                        "FROM PlayerStateEntity");
                // Creates the alarm table under its new name. Its hour, minute and isActive
                // defaults apply only to later inserts.
                db.execSQL("CREATE TABLE IF NOT EXISTS AlarmClockSetting(id INTEGER NOT NULL, playableId TEXT, hour INTEGER NOT NULL " +
                        "DEFAULT 0, minute INTEGER NOT NULL DEFAULT 0, isActive INTEGER NOT NULL DEFAULT 0, playableTitle TEXT, " +
                        "playableLogo TEXT, days TEXT, PRIMARY KEY(id))");
                // The old active column maps to isActive, and the other columns keep their names.
                db.execSQL("INSERT OR IGNORE INTO AlarmClockSetting (id, " +
                        "playableId, hour, minute, isActive, playableTitle, " +
                        "playableLogo, days) SELECT id, playableId, hour, minute, " +
                        "active, playableTitle, playableLogo, days FROM AlarmClockSettingEntity");
                // Renames the search table in place so its rows survive. If SQLite refuses, for
                // example because SearchTermEntity does not exist, the catch drops it with IF
                // EXISTS, and the migration goes on without saved search terms.
                try {
                    db.execSQL("ALTER TABLE SearchTermEntity RENAME TO SearchTerm");
                } catch (SQLiteException e) {
                    db.execSQL("DROP TABLE IF EXISTS SearchTermEntity");
                }
                // The old tables are dropped only after every copy above has read them. Their data
                // now lives only in the new tables.
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS PlayableEntity", "DROP TABLE IF EXISTS PlayableListEntity",
                        "DROP TABLE IF EXISTS EpisodeEntity", "DROP TABLE IF EXISTS EpisodeListEntity");
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS TagEntity", "DROP TABLE IF EXISTS SongEntity",
                        "DROP TABLE IF EXISTS RecommendationEntity", "DROP TABLE IF EXISTS PlayableListRelation");
                // The two views are recreated under new names over the split tables. DownloadState
                // joins EpisodeCoreData to EpisodeUserData, so an episode without a user row does
                // not appear in it.
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS PlayerStateEntity", "DROP TABLE IF EXISTS " +
                                "AlarmClockSettingEntity", "CREATE VIEW IF NOT EXISTS" + "" + "`AutoDownloadState` AS SELECT podcastId, " +
                                "isAutoDownload FROM PodcastUserData",
                        "CREATE VIEW IF NOT EXISTS" + "" + "`DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone," +
                                " title as episodeTitle " + "FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)");
                // Commits the whole split at once. A failure before this point leaves the
                // exclusive transaction uncommitted.
                db.execSQL("COMMIT");
                // An empty argument array, so the finish message is logged with no format
                // arguments.
                Object[] objArr = new Object[0];
                Log2.logger.info("Migration 88_89 finished", objArr);
                return;
            case 23:
                // Runs the same split as variant 22 with the statements grouped differently and
                // adds log lines after StationCoreData is created and after it is filled. The
                // IFNULL and OR IGNORE rules described for variant 22 apply here unchanged.
                Log2 logger2 = Log2.logger;
                logger2.info("Migration 88_90 started");
                MessageHelpers.writeFourStrings(db, "BEGIN EXCLUSIVE TRANSACTION", "DROP VIEW IF EXISTS AutoDownloadStateEntity",
                        "DROP VIEW IF EXISTS DownloadStateEntity", "CREATE TABLE IF NOT EXISTS StationCoreData(id TEXT NOT NULL, " +
                                "name TEXT NOT NULL, iconUrl TEXT, logo100x100 TEXT, logo300x300 TEXT, logo630x630 TEXT, hasValidStreams" +
                                " INTEGER NOT NULL DEFAULT 1, isBlocked INTEGER NOT NULL DEFAULT 0, adParams TEXT, streams TEXT, city " +
                                "TEXT, country TEXT, topics TEXT, genres TEXT, " + "" +
                                "PRIMARY KEY(id))");
                // Logged after the exclusive transaction has begun, the old views are dropped and
                // StationCoreData exists.
                logger2.info("StationCoreData created");
                db.execSQL("INSERT OR IGNORE INTO StationCoreData (id, name, iconUrl, logo100x100, logo300x300, logo630x630, " +
                        "hasValidStreams, isBlocked, adParams, streams, city, country, topics, genres) SELECT id, name, logo300x300, " +
                        "logo100x100, logo300x300,logo630x630,hasValidStreams,0, adParams, streams, city, country, topics, genres " +
                        "FROM PlayableEntity WHERE type = 'STATION'");
                // Logged after the STATION rows are copied. If this line is missing from a log,
                // the failure happened in that copy.
                logger2.info("StationCoreData inserted");
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS StationDetailData(stationId TEXT NOT NULL, " +
                                "homepageUrl TEXT, description TEXT, logo44x44 TEXT, logo175x175 TEXT, logo1200x1200 TEXT, families TEXT," +
                                " languages TEXT, aliases TEXT, " + "" +
                                "region TEXT, continent TEXT, PRIMARY KEY(stationId))",
                        "INSERT OR IGNORE INTO StationDetailData (stationId, homepageUrl, description, logo44x44, logo175x175, " +
                                "logo1200x1200, families, languages, aliases, region, continent) " +
                                "SELECT id, homepageUrl, description, logo44x44, logo175x175, logo1200x1200,families,languages," +
                                "aliases, " +
                                "region, continent " +
                                "FROM PlayableEntity WHERE type = 'STATION'",
                        "" +
                                "CREATE TABLE IF NOT EXISTS StationUserData(stationId TEXT NOT NULL, isFavorite INTEGER NOT" + " " +
                                "NULL DEFAULT 0, " + "" +
                                "favoriteRank INTEGER, detailSeen INTEGER NOT NULL DEFAULT 0, " + "" +
                                "playableInfo TEXT, hasFetchedFull INTEGER NOT NULL DEFAULT 0, " + "" +
                                "startedTime INTEGER, PRIMARY KEY(stationId))",
                        "INSERT OR IGNORE INTO StationUserData (stationId, isFavorite, favoriteRank, detailSeen, playableInfo, " +
                                "hasFetchedFull, startedTime) " +
                                "SELECT id, IFNULL(isFavourite,0), favouriteRank, IFNULL(detailSeen,0), " +
                                "playableInfo,hasFetchedFull,startedTime " +
                                "FROM PlayableEntity WHERE type = 'STATION'");
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS " + "StationExternalData(stationId TEXT NOT NULL, " +
                                "logoBackground TEXT, primeOnly INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(stationId))",
                        "INSERT OR IGNORE INTO StationExternalData (stationId, logoBackground, primeOnly) " +
                                "SELECT id, logoBackground, primeOnly FROM PlayableEntity WHERE type = 'STATION'",
                        "CREATE TABLE IF NOT EXISTS PodcastCoreData(id TEXT NOT NULL, name TEXT NOT NULL, iconUrl TEXT, logo100x100 " +
                                "TEXT, logo300x300 TEXT, logo630x630 TEXT, categories TEXT, PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO PodcastCoreData (id, name, iconUrl, logo100x100, logo300x300, logo630x630, categories) " +
                                "SELECT id, IFNULL(name,''), logo300x300, logo100x100, logo300x300," +
                                "logo630x630,categories FROM PlayableEntity WHERE type = 'PODCAST'");
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS PodcastDetailData(podcastId TEXT NOT NULL, " +
                                "homepageUrl TEXT, description TEXT, " +
                                "logo44x44 TEXT, logo175x175 TEXT, logo1200x1200 TEXT, " +
                                "families TEXT, languages TEXT, aliases TEXT, PRIMARY KEY(podcastId))",
                        "INSERT OR IGNORE INTO PodcastDetailData (podcastId, homepageUrl, description, logo44x44, logo175x175, " +
                                "logo1200x1200, families, languages, aliases) " +
                                "SELECT id, homepageUrl, description, logo44x44, logo175x175, logo1200x1200, " +
                                "families,languages,aliases FROM PlayableEntity WHERE type = 'PODCAST'",
                        "CREATE TABLE IF NOT EXISTS PodcastUserData(podcastId TEXT NOT NULL, detailSeen INTEGER NOT NULL DEFAULT 0, " +
                                "isFavorite INTEGER NOT NULL DEFAULT 0, favoriteRank INTEGER, playableInfo TEXT, " +
                                "hasFetchedFull INTEGER NOT NULL DEFAULT 0, startedTime INTEGER, " +
                                "isSubscribed INTEGER NOT NULL DEFAULT 0, isAutoDownload INTEGER NOT NULL DEFAULT 0, " +
                                "speed REAL NOT NULL DEFAULT 1, " +
                                "PRIMARY KEY(podcastId))",
                        "INSERT OR IGNORE INTO PodcastUserData (podcastId, detailSeen, isFavorite, favoriteRank, playableInfo, " +
                                "hasFetchedFull, startedTime, isSubscribed, isAutoDownload, speed) " +
                                "SELECT id, IFNULL(detailSeen, 0), IFNULL(isFavourite, 0), favouriteRank, playableInfo, hasFetchedFull," +
                                "startedTime, IFNULL(isSubscribed, 0), IFNULL(isAutoDownload,0), 1 " +
                                "FROM PlayableEntity WHERE type = 'PODCAST'");
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS PodcastExternalData(podcastId TEXT " +
                                "NOT NULL, logoBackground TEXT, primeOnly INTEGER NOT NULL DEFAULT 0, isPlaylist INTEGER NOT NULL DEFAULT" +
                                " 0, updates TEXT, subTitle TEXT, episodes TEXT, PRIMARY KEY(podcastId))",
                        "" +
                                "INSERT OR IGNORE INTO PodcastExternalData (podcastId, logoBackground, primeOnly, isPlaylist, updates, " +
                                "subTitle, episodes) " +
                                "SELECT id, logoBackground, primeOnly, isPlaylist, updates, subTitle, episodes FROM PlayableEntity WHERE" +
                                " type = 'PODCAST'",
                        "CREATE TABLE IF NOT EXISTS PlayableList(id INTEGER NOT NULL, systemName TEXT, title TEXT, lastModified " +
                                "INTEGER, lastLocalModified INTEGER, totalCount INTEGER, PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO PlayableList (id, systemName, title, lastModified, lastLocalModified, totalCount) " +
                                "SELECT id, systemName, title, lastModified, lastLocalModified, totalCount FROM PlayableListEntity");
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS EpisodeCoreData(id TEXT NOT " +
                                "NULL, title TEXT NOT NULL, iconUrl TEXT, parentTitle TEXT, description TEXT, parentId TEXT NOT NULL, " +
                                "publishDate INTEGER, duration INTEGER, url TEXT, PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO " + "EpisodeCoreData (id, title, iconUrl, parentTitle, description, parentId, " +
                                "publishDate, duration, url) " +
                                "SELECT id, IFNULL(title,''), parentLogo300x300, parentTitle, description, IFNULL(parentId,''), " +
                                "publishDate, " + "" +
                                "duration, url FROM EpisodeEntity",
                        "CREATE TABLE IF NOT EXISTS EpisodeUserData(episodeId TEXT NOT NULL, detailSeen " +
                                "INTEGER NOT NULL DEFAULT 0, startedTime INTEGER, " +
                                "isFavorite INTEGER NOT NULL DEFAULT 0, favoriteRank INTEGER, " +
                                "playbackDone INTEGER NOT NULL DEFAULT 0, playbackDoneTime INTEGER, playbackProgress INTEGER, " +
                                "downloadProgress INTEGER, downloadDone INTEGER NOT NULL DEFAULT 0, " +
                                "downloadVisible INTEGER NOT NULL DEFAULT 0, downloadRequested" + " " +
                                "INTEGER NOT NULL DEFAULT 0, downloadRank INTEGER, downloadStartedTime INTEGER, " +
                                "speed REAL NOT NULL DEFAULT 1, " + "" +
                                "PRIMARY KEY(episodeId))",
                        "INSERT OR IGNORE INTO EpisodeUserData (episodeId, detailSeen, startedTime, isFavorite, favoriteRank, " +
                                "playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, " +
                                "downloadRequested, downloadRank, downloadStartedTime) " +
                                "SELECT id, IFNULL(detailSeen, 0), startedTime, IFNULL(isFavourite,0), favouriteRank, IFNULL(playbackDone,0)," +
                                "playbackDoneTime, playbackProgress, downloadProgress, IFNULL(downloadDone,0), IFNULL(downloadVisible,0), " +
                                "IFNULL(downloadRequested,0)," +
                                "downloadRank, downloadStartedTime " +
                                "FROM EpisodeEntity");
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS EpisodeExternalData(episodeId TEXT NOT NULL, size " +
                                "INTEGER, PRIMARY KEY(episodeId))",
                        "INSERT OR IGNORE INTO EpisodeExternalData (episodeId, size) SELECT id, size FROM EpisodeEntity",
                        "CREATE TABLE IF NOT EXISTS EpisodeList(id INTEGER NOT NULL, totalCount INTEGER, title TEXT, lastModified " +
                                "INTEGER, lastLocalModified INTEGER, PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO EpisodeList (id, totalCount, title, lastModified, lastLocalModified) SELECT id, " +
                                "totalCount, title, lastModified, lastLocalModified FROM EpisodeListEntity");
                // Song's foreign key to StationCoreData is only valid because StationCoreData was
                // created and filled at the start of this case.
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS Tag(id TEXT NOT NULL, type TEXT NOT NULL, name TEXT, " +
                                "slug TEXT, parentId TEXT, PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO Tag (id, type, name, slug, parentId) " +
                                "SELECT id, tagType, name, slug, parentId FROM TagEntity",
                        "CREATE TABLE IF NOT EXISTS Song(playableId TEXT " +
                                "NOT NULL, rawInfo TEXT NOT NULL, artist TEXT, title TEXT, type TEXT, PRIMARY KEY(rawInfo), " +
                                "FOREIGN KEY(playableId) REFERENCES StationCoreData(id) ON UPDATE CASCADE ON DELETE CASCADE)",
                        "CREATE INDEX IF NOT EXISTS index_Song_playableId ON Song (playableId)");
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO Song (playableId, rawInfo, artist, " +
                                "title, type) " +
                                "SELECT playableId, rawInfo, artist, title, type FROM SongEntity WHERE playableId IS NOT NULL",
                        "CREATE TABLE IF NOT EXISTS Recommendation(type TEXT NOT NULL, recommendationNames TEXT, " +
                                "expirationDate INTEGER, PRIMARY KEY(type))",
                        "INSERT OR IGNORE INTO Recommendation (type, recommendationNames, expirationDate) " +
                                "SELECT type, recommendationNames, expirationDate FROM RecommendationEntity",
                        "CREATE TABLE IF NOT EXISTS StationListRelation(playableListId INTEGER NOT NULL, stationId TEXT NOT NULL, " +
                                "insertIndex INTEGER, PRIMARY KEY(playableListId, stationId), " +
                                "FOREIGN KEY(playableListId) REFERENCES PlayableList(id) ON UPDATE NO ACTION ON DELETE NO ACTION, " +
                                "FOREIGN KEY(stationId) REFERENCES StationCoreData(id) ON UPDATE NO ACTION ON DELETE NO ACTION)");
                MessageHelpers.writeFourStrings(db, "CREATE INDEX IF NOT EXISTS index_StationListRelation_stationId " +
                                "ON StationListRelation (stationId)",
                        "INSERT OR IGNORE INTO StationListRelation (playableListId, stationId, insertIndex) " +
                                "SELECT playableListId, playableId, insertIndex FROM PlayableListRelation WHERE playableType = 'STATION'",
                        "CREATE TABLE IF NOT EXISTS PodcastListRelation(playableListId INTEGER NOT NULL, podcastId TEXT NOT NULL, " +
                                "insertIndex INTEGER, PRIMARY KEY(playableListId, podcastId), " +
                                "FOREIGN KEY(playableListId) REFERENCES PlayableList(id) ON UPDATE NO ACTION ON DELETE " +
                                "" +
                                "NO ACTION, FOREIGN KEY(podcastId) REFERENCES PodcastCoreData(id) ON UPDATE NO ACTION ON DELETE NO ACTION)",
                        "CREATE INDEX IF NOT EXISTS index_PodcastListRelation_podcastId ON PodcastListRelation (podcastId)");
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO PodcastListRelation (playableListId, podcastId, " +
                                "insertIndex) " +
                                "SELECT playableListId, playableId, insertIndex FROM PlayableListRelation WHERE playableType = 'PODCAST'",
                        "CREATE TABLE IF NOT EXISTS EpisodeListRelationTemp(episodeListId INTEGER NOT NULL, episodeId TEXT NOT NULL," +
                                " " +
                                "insertIndex INTEGER, PRIMARY KEY(episodeListId, episodeId), " +
                                "FOREIGN KEY(episodeListId) REFERENCES EpisodeList(id) ON UPDATE NO ACTION ON DELETE " + "" + "" +
                                "NO ACTION, FOREIGN KEY(episodeId) " +
                                "REFERENCES EpisodeCoreData(id) ON UPDATE NO ACTION ON DELETE NO ACTION)",
                        "INSERT OR IGNORE INTO EpisodeListRelationTemp (episodeListId, episodeId, insertIndex) " +
                                "SELECT episodeListId, episodeId, insertIndex FROM EpisodeListRelation", "DROP TABLE EpisodeListRelation");
                // As in variant 22, the new relation table replaces the old one under its name,
                // and PlayerState resets playbackSpeed to 1.
                MessageHelpers.writeFourStrings(db, "ALTER TABLE EpisodeListRelationTemp RENAME TO EpisodeListRelation",
                        "CREATE INDEX IF NOT EXISTS index_EpisodeListRelation_episodeId ON EpisodeListRelation (episodeId)",
                        "CREATE TABLE IF NOT EXISTS PlayerState(id INTEGER NOT NULL DEFAULT 1, state INTEGER NOT NULL DEFAULT 0, " +
                                "activeQueueItemId INTEGER NOT NULL DEFAULT -1, position INTEGER NOT NULL DEFAULT 0, mediaId TEXT, " +
                                "playbackSpeed REAL NOT NULL DEFAULT 1, queue TEXT, queueTitle TEXT, " +
                                "PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO PlayerState (id, state, activeQueueItemId, position, mediaId, playbackSpeed, queue, " +
                                "queueTitle) SELECT mId, mState, mActiveQueueItemId, mPosition, mMediaId, 1, mQueue, mQueueTitle " +
                                "FROM PlayerStateEntity");
                db.execSQL("CREATE TABLE IF NOT EXISTS AlarmClockSetting(id INTEGER NOT NULL, playableId TEXT, hour INTEGER NOT NULL" + " " +
                        "DEFAULT 0, minute INTEGER NOT NULL DEFAULT 0, isActive INTEGER NOT NULL DEFAULT 0, playableTitle TEXT, " +
                        "playableLogo TEXT, days TEXT, PRIMARY KEY(id))");
                db.execSQL("INSERT OR IGNORE INTO AlarmClockSetting (id, playableId, hour, minute, isActive, playableTitle, " +
                        "playableLogo, days) " +
                        "SELECT id, playableId, hour, minute, active, playableTitle, playableLogo, days FROM AlarmClockSettingEntity");
                // The same rename-or-drop fallback as variant 22, so a missing SearchTermEntity
                // does not stop the migration.
                try {
                    db.execSQL("ALTER TABLE SearchTermEntity RENAME TO SearchTerm");
                } catch (SQLiteException e) {
                    db.execSQL("DROP TABLE IF EXISTS SearchTermEntity");
                }
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS PlayableEntity", "DROP TABLE IF EXISTS PlayableListEntity",
                        "DROP TABLE IF EXISTS EpisodeEntity", "DROP TABLE IF EXISTS EpisodeListEntity");
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS TagEntity", "DROP TABLE IF EXISTS SongEntity",
                        "DROP TABLE IF EXISTS RecommendationEntity", "DROP TABLE IF EXISTS PlayableListRelation");
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS PlayerStateEntity",
                        "DROP TABLE IF EXISTS AlarmClockSettingEntity",
                        "CREATE VIEW IF NOT EXISTS `AutoDownloadState` AS " +
                                "SELECT podcastId, isAutoDownload FROM PodcastUserData",
                        "CREATE VIEW IF NOT EXISTS `DownloadState`" +
                                " AS SELECT id as episodeId, downloadRequested, downloadDone, title as episodeTitle " +
                                "FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)");
                db.execSQL("COMMIT");
                Object[] objArr2 = new Object[0];
                // The finish line is logged only after COMMIT returns.
                Log2.logger.info("Migration 88_90 finished", objArr2);
                return;
            case 24:
                // Rebuilds Recommendation and StationUserData through temp tables in one exclusive
                // transaction. Both keep their primary keys. OR IGNORE drops rows that conflict on
                // them.
                Log2 logger3 = Log2.logger;
                logger3.info("Migration 89_90 started");
                MessageHelpers.writeFourStrings(db, "BEGIN EXCLUSIVE TRANSACTION",
                        "CREATE TABLE IF NOT EXISTS RecommendationTemp(type TEXT NOT NULL, recommendationNames TEXT, expirationDate " +
                                "INTEGER, PRIMARY KEY(type))",
                        "INSERT OR IGNORE INTO RecommendationTemp (type, recommendationNames, expirationDate) " +
                                "SELECT type, recommendationNames, expirationDate FROM Recommendation", "DROP TABLE IF EXISTS " +
                                "Recommendation");
                // The StationUserData copy re-applies IFNULL(…,0) to isFavorite and detailSeen, so
                // NULLs become 0 instead of getting the row skipped by OR IGNORE.
                MessageHelpers.writeFourStrings(db, "ALTER TABLE RecommendationTemp RENAME TO Recommendation",
                        "CREATE TABLE IF NOT EXISTS StationUserDataTemp(stationId TEXT NOT NULL, isFavorite INTEGER NOT NULL DEFAULT 0, " +
                                "favoriteRank INTEGER, detailSeen INTEGER NOT NULL DEFAULT 0, playableInfo TEXT, hasFetchedFull INTEGER " +
                                "NOT NULL DEFAULT 0, startedTime INTEGER, " + "" +
                                "PRIMARY KEY(stationId))",
                        "INSERT OR IGNORE INTO StationUserDataTemp (stationId, isFavorite, favoriteRank, detailSeen, playableInfo, " +
                                "hasFetchedFull, startedTime) " +
                                "SELECT stationId, IFNULL(isFavorite,0), favoriteRank, IFNULL(detailSeen,0), " +
                                "playableInfo,hasFetchedFull,startedTime FROM StationUserData",
                        "DROP TABLE IF EXISTS StationUserData");
                // The rename needs StationUserData dropped, which the last statement handed to
                // writeFourStrings above does.
                db.execSQL("ALTER TABLE StationUserDataTemp RENAME TO StationUserData");
                db.execSQL("COMMIT");
                logger3.info("Migration 89_90 finished");
                return;
            case 25:
                // Reverses the split. The old entity tables are rebuilt from the per-kind tables,
                // and the per-kind tables are then dropped, all inside one exclusive transaction.
                Log2 logger4 = Log2.logger;
                logger4.info("Migration 90_88 started");
                // Drops the views over the split tables first, then recreates PlayableEntity with
                // the combined layout and a primary key on id and type.
                MessageHelpers.writeFourStrings(db, "BEGIN EXCLUSIVE TRANSACTION", "DROP VIEW IF EXISTS AutoDownloadState",
                        "DROP VIEW IF EXISTS DownloadState", "CREATE TABLE IF NOT EXISTS `PlayableEntity` (`id` TEXT NOT NULL, `type` " +
                                "TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, `logo100x100` TEXT, `isPlayable` " +
                                "INTEGER NOT NULL, `playableInfo` TEXT, `city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, " +
                                "`categories` TEXT, `streams` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, " +
                                "`blockingInformation` TEXT, `adParams` TEXT, `description` TEXT, `homepageUrl` TEXT, " +
                                "`logo630x630` TEXT, `logo1200x1200` TEXT, `logo300x300` TEXT, `logo175x175` TEXT, " +
                                "`logo44x44` TEXT, `logoBackground` TEXT, `hideReferer` INTEGER, `continent` TEXT, " +
                                "`languages` TEXT, `families` TEXT, `region` TEXT, `aliases` TEXT, `subTitle` TEXT, `updates` TEXT, " +
                                "`episodes` TEXT, `podcasts` TEXT, `descriptionHeadline` TEXT, `hasFetchedFull` INTEGER NOT NULL, " +
                                "`primeOnly` INTEGER NOT NULL, `isPlaylist` INTEGER NOT NULL, `isFavourite` INTEGER, `favouriteRank` " +
                                "INTEGER, `isSubscribed` INTEGER, `isAutoDownload` INTEGER, `speed` REAL, `detailSeen` INTEGER, `startedTime` " +
                                "INTEGER, `downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, " +
                                "PRIMARY KEY(`id`, `type`))");
                // Each station is rebuilt from its core row LEFT JOINed with its detail, user and
                // external rows, so a station missing any of those still produces a row. Its type
                // is the literal 'STATION', lastModified is 0 and isPlayable is 1. IFNULL turns a
                // missing favoriteRank into 0 rather than NULL. Podcasts follow the same pattern
                // with 'PODCAST' and speed defaulting to 1.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO PlayableEntity(id, " +
                                "type, name, lastModified, logo100x100, isPlayable, logo300x300,logo630x630,hasValidStreams,adParams, " +
                                "streams, city, country, topics, genres, isPlaylist, homepageUrl,description,logo44x44," +
                                "logo175x175,logo1200x1200,families,languages,aliases,region,continent,isFavourite, favouriteRank, " +
                                "detailSeen, playableInfo, hasFetchedFull, startedTime, primeOnly) " +
                                "SELECT id, 'STATION',name, 0, logo100x100, 1,logo300x300, logo630x630, hasValidStreams, adParams, " +
                                "streams, city, country, topics, genres, 0,d.homepageUrl, d.description, d.logo44x44, d.logo175x175, " +
                                "d.logo1200x1200, d.families, d.languages, d.aliases, d.region, " +
                                "d.continent, IFNULL(u.isFavorite, 0), IFNULL(u.favoriteRank, 0), u.detailSeen, " +
                                "u.playableInfo, IFNULL(u.hasFetchedFull, 0), u.startedTime, IFNULL(e.primeOnly, 0) " + "" +
                                "FROM StationCoreData c LEFT JOIN StationDetailData d on c.id = d.stationId LEFT JOIN StationUserData u " +
                                "on c.id = u.stationId LEFT JOIN StationExternalData e on c.id = e.stationId",
                        "INSERT OR IGNORE INTO PlayableEntity(id, type, name, lastModified, logo100x100, isPlayable, logo300x300," +
                                "logo630x630,hasValidStreams,isPlaylist, categories, " +
                                "homepageUrl,description,logo44x44,logo175x175,logo1200x1200,families,languages,aliases," +
                                "isFavourite, favouriteRank, detailSeen, playableInfo, hasFetchedFull, startedTime, isSubscribed, " +
                                "isAutoDownload, speed, logoBackground, updates, subTitle, episodes, primeOnly) " +
                                "SELECT id, 'PODCAST',name, 0, logo100x100, 1,logo300x300, logo630x630, 1, IFNULL(e.isPlaylist, 0), " +
                                "categories, " +
                                "d.homepageUrl, d.description, d.logo44x44, d.logo175x175, d.logo1200x1200, d.families, d.languages, " +
                                "d.aliases, " +
                                "IFNULL(u.isFavorite, 0), IFNULL(u.favoriteRank, 0), u.detailSeen, u.playableInfo, " +
                                "IFNULL(u.hasFetchedFull, 0), u.startedTime, " +
                                "IFNULL(u.isSubscribed, 0), IFNULL(u.isAutoDownload, 0), IFNULL(u.speed, 1), e.logoBackground, e.updates," +
                                " e.subTitle, e.episodes, IFNULL(e.primeOnly, 0) FROM PodcastCoreData c " +
                                "LEFT JOIN PodcastDetailData d on c.id = d.podcastId LEFT JOIN PodcastUserData u on c.id = u.podcastId " +
                                "LEFT JOIN PodcastExternalData e on c.id = e.podcastId",
                        "CREATE TABLE IF NOT EXISTS `PlayableListEntity` (`id` INTEGER NOT NULL, `systemName` TEXT NOT NULL, " +
                                "`title` TEXT, `lastModified` INTEGER NOT NULL, `totalCount` INTEGER, `displayType` TEXT, " +
                                "`lastLocalModified` INTEGER, `dependency` TEXT, `mInnerType` TEXT, `mLastRequestedPage` INTEGER NOT NULL, " +
                                "PRIMARY KEY(`id`))", "INSERT OR IGNORE INTO " +
                                "PlayableListEntity (id, systemName, title, lastModified, lastLocalModified, totalCount) SELECT id, " +
                                "systemName, title, lastModified, lastLocalModified, totalCount FROM PlayableList");
                // Tag's type column goes back into tagType. EpisodeListEntity is recreated with
                // totalCount and lastLocalModified as NOT NULL, so under OR IGNORE, list rows with
                // NULL in either are skipped.
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS `TagEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                                "`slug` TEXT, `logo` TEXT, `parentId` TEXT, `tagType` TEXT NOT NULL, " +
                                "PRIMARY KEY(`id`))",
                        "INSERT OR IGNORE INTO TagEntity (id, tagType, name, slug, parentId) " +
                                "SELECT id, type, name, slug, parentId FROM Tag",
                        "CREATE TABLE IF NOT EXISTS `EpisodeListEntity` " +
                                "(`id` INTEGER NOT NULL, `title` TEXT, `lastModified` INTEGER NOT NULL, " +
                                "`totalCount` INTEGER NOT NULL, `lastLocalModified` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        "INSERT OR IGNORE INTO EpisodeListEntity (id, totalCount, title, lastModified, lastLocalModified) " +
                                "SELECT id, totalCount, title, lastModified, lastLocalModified FROM EpisodeList");
                // Episodes are rebuilt from core, user and external data through LEFT JOINs.
                // iconUrl goes back into parentLogo300x300, and e.size fills size. SongEntity is
                // created with a cascading foreign key to PlayableEntity, which was filled above.
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS `EpisodeEntity` (`id` TEXT NOT NULL, `title` " +
                                "TEXT, `description` TEXT, `parentId` TEXT, " +
                                "`parentTitle` TEXT, `parentLogo44x44` TEXT, `parentLogo100x100` TEXT, " +
                                "`parentLogo175x175` TEXT, `parentLogo300x300` TEXT, `publishDate` INTEGER, `duration` INTEGER, `size` " +
                                "INTEGER NOT NULL, `url` TEXT, `logo100x100` TEXT, `contentFormat` TEXT, `adParams` TEXT, " +
                                "`isPlayable` INTEGER NOT NULL, `isFavourite` INTEGER, `favouriteRank` INTEGER, `playbackDone` " +
                                "INTEGER, `playbackDoneTime` INTEGER, `playbackProgress` INTEGER, `downloadProgress` INTEGER, " +
                                "`downloadDone` INTEGER, `downloadVisible` INTEGER, `detailSeen` INTEGER, " +
                                "`startedTime` INTEGER, `downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` " +
                                "INTEGER, " + "" +
                                "PRIMARY KEY(`id`))",
                        "INSERT OR IGNORE INTO " +
                                "EpisodeEntity(id, title, parentLogo300x300, parentTitle, description, parentId, publishDate, duration, " +
                                "url, detailSeen, startedTime, isFavourite, favouriteRank, playbackDone, " +
                                "playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, " +
                                "downloadRequested, downloadRank, downloadStartedTime, size) " +
                                "SELECT id, title, iconUrl, parentTitle, description, parentId, publishDate, " +
                                "duration, url, u.detailSeen, u.startedTime, u.isFavorite, u.favoriteRank, " +
                                "u.playbackDone, u.playbackDoneTime, u.playbackProgress, u.downloadProgress, u.downloadDone, " +
                                "u.downloadVisible, u.downloadRequested, u.downloadRank, u.downloadStartedTime, e.size " +
                                "FROM EpisodeCoreData c LEFT JOIN EpisodeUserData u ON c.id = u.episodeId " +
                                "LEFT JOIN EpisodeExternalData e ON c.id = e.episodeId",
                        "CREATE TABLE IF NOT EXISTS `SongEntity` " +
                                "(`playableType` TEXT, `playableId` TEXT, `artist` TEXT, `title` TEXT, `type` TEXT, " +
                                "`rawInfo` TEXT NOT NULL, PRIMARY KEY(`rawInfo`), FOREIGN KEY(`playableId`, " +
                                "`playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `index_SongEntity_playableId_playableType` ON `SongEntity` (`playableId`, " +
                                "`playableType`)");
                // SongEntity rows get playableId but no playableType, which stays NULL.
                // Recommendations are copied back, and PlayableListRelation is recreated with
                // cascading keys.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO SongEntity (playableId, rawInfo, artist, title, type) " +
                                "SELECT playableId, rawInfo, artist, title, type FROM Song",
                        "CREATE TABLE IF NOT EXISTS `RecommendationEntity` (`type` TEXT NOT NULL, `recommendationNames` TEXT, " +
                                "`expirationDate` INTEGER NOT NULL, PRIMARY KEY(`type`))",
                        "INSERT OR IGNORE INTO RecommendationEntity (type, recommendationNames, expirationDate) " +
                                "SELECT type, recommendationNames, expirationDate FROM Recommendation",
                        "CREATE TABLE IF NOT EXISTS `PlayableListRelation` (`playableListId` INTEGER NOT NULL, " +
                                "`playableId` TEXT NOT NULL, `playableType` TEXT NOT NULL, `insertIndex` INTEGER, " +
                                "PRIMARY KEY(`playableListId`, `playableId`, `playableType`), " +
                                "FOREIGN KEY(`playableListId`) REFERENCES `PlayableListEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , " +
                                "FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) " +
                                "ON UPDATE CASCADE ON DELETE CASCADE )");
                // Relations from both per-kind tables go into one table, with the literal type
                // telling them apart. For example, a StationListRelation row (1, X, 0) becomes (1,
                // 'STATION', X, 0).
                MessageHelpers.writeFourStrings(db, "CREATE INDEX IF NOT EXISTS `index_PlayableListRelation_playableId_playableType`" +
                                " ON `PlayableListRelation` (`playableId`, `playableType`)",
                        "INSERT OR IGNORE INTO PlayableListRelation (playableListId, playableType, playableId, insertIndex) " +
                                "SELECT playableListId, 'STATION', stationId, insertIndex FROM StationListRelation",
                        "INSERT OR IGNORE INTO PlayableListRelation (playableListId, playableType, playableId, insertIndex) " +
                                "SELECT playableListId, 'PODCAST', podcastId, insertIndex FROM PodcastListRelation",
                        "CREATE TABLE IF NOT EXISTS `EpisodeListRelationTemp` (`episodeListId` INTEGER NOT NULL, " +
                                "`episodeId` TEXT NOT NULL, `insertIndex` INTEGER NOT NULL, PRIMARY KEY(`episodeListId`, `episodeId`), " +
                                "FOREIGN KEY(`episodeListId`) REFERENCES `EpisodeListEntity`(`id`) ON UPDATE NO ACTION " +
                                "ON DELETE NO ACTION , FOREIGN KEY(`episodeId`) REFERENCES `EpisodeEntity`(`id`) " +
                                "ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Swaps EpisodeListRelation for a version keyed to EpisodeListEntity and
                // EpisodeEntity. Then the index on episodeId is recreated on the renamed table.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO EpisodeListRelationTemp (episodeListId, episodeId, " +
                                "insertIndex) SELECT episodeListId, episodeId, insertIndex FROM EpisodeListRelation",
                        "DROP TABLE EpisodeListRelation",
                        "ALTER TABLE EpisodeListRelationTemp RENAME TO EpisodeListRelation",
                        "CREATE INDEX IF NOT EXISTS index_EpisodeListRelation_episodeId ON EpisodeListRelation (episodeId)");
                // PlayerStateEntity is recreated and filled, but mQueueTitle is not copied, so it
                // comes out NULL. Unlike variants 22 and 23, the SearchTerm rename has no
                // fallback, so a database without SearchTerm makes this variant throw.
                MessageHelpers.writeFourStrings(db, "CREATE TABLE IF NOT EXISTS `PlayerStateEntity` (`mId` INTEGER NOT NULL, `mState` " +
                                "INTEGER NOT NULL, `mActiveQueueItemId` INTEGER NOT NULL, `mPosition` INTEGER NOT NULL, `mMediaId` TEXT, " +
                                "`mPlaybackSpeed` REAL NOT NULL, `mQueue` TEXT, `mQueueTitle` TEXT, " +
                                "PRIMARY KEY(`mId`))",
                        "INSERT OR IGNORE INTO PlayerStateEntity (mId, mState, mActiveQueueItemId, mPosition, mPlaybackSpeed, " +
                                "mMediaId, mQueue ) SELECT id, state, activeQueueItemId, position, playbackSpeed, mediaId, queue " +
                                "FROM PlayerState",
                        "ALTER TABLE SearchTerm RENAME TO SearchTermEntity",
                        "CREATE TABLE IF NOT EXISTS `AlarmClockSettingEntity` (`id` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` " +
                                "INTEGER NOT NULL, `active` INTEGER NOT NULL, `playableId` TEXT, `playableTitle` TEXT, `playableLogo` " +
                                "TEXT, `days` TEXT, PRIMARY KEY(`id`))");
                // isActive maps back to active. The per-kind station tables are dropped once
                // everything has been read from them.
                MessageHelpers.writeFourStrings(db, "INSERT OR IGNORE INTO AlarmClockSettingEntity (id, " +
                                "playableId, hour, minute, active, playableTitle, playableLogo, days) " +
                                "SELECT id, playableId, hour, minute, isActive, playableTitle, playableLogo, days FROM AlarmClockSetting",
                        "DROP TABLE IF EXISTS StationCoreData", "DROP TABLE IF EXISTS StationUserData",
                        "DROP TABLE IF EXISTS StationDetailData");
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS StationExternalData", "DROP TABLE IF EXISTS EpisodeList",
                        "DROP TABLE IF EXISTS EpisodeCoreData", "DROP TABLE IF EXISTS EpisodeUserData");
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS EpisodeExternalData", "DROP TABLE IF EXISTS PodcastCoreData",
                        "DROP TABLE IF EXISTS PodcastDetailData", "DROP TABLE IF EXISTS PodcastUserData");
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS PodcastExternalData", "DROP TABLE IF EXISTS PlayableList",
                        "DROP TABLE IF EXISTS Tag", "DROP TABLE IF EXISTS Song");
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS Recommendation", "DROP TABLE IF EXISTS StationListRelation",
                        "DROP TABLE IF EXISTS PodcastListRelation", "DROP TABLE IF EXISTS PlayerState");
                // Both views are recreated over EpisodeEntity and PlayableEntity after all the
                // drops, so they read only the rebuilt tables.
                MessageHelpers.writeFourStrings(db, "DROP TABLE IF EXISTS SearchTerm", "DROP TABLE IF EXISTS AlarmClockSetting",
                        "CREATE VIEW IF NOT EXISTS `DownloadStateEntity` AS SELECT id as episodeId, downloadRequested, downloadDone, " +
                                "title FROM EpisodeEntity",
                        "CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS " +
                                "SELECT id AS podcastId, isAutoDownload FROM PlayableEntity");
                db.execSQL("COMMIT");
                logger4.info("Migration 90_88 finished");
                return;
            case 26:
                // Rebuilds StationCoreData, PodcastCoreData and Tag in one exclusive transaction
                // and removes the tag relation tables.
                Log2 logger5 = Log2.logger;
                logger5.info("Migration 91_90 started");
                // The temp table has the same columns as the current StationCoreData and copies
                // iconUrl and isBlocked directly. OR IGNORE skips stations whose name is NULL.
                MessageHelpers.writeFourStrings(db, "BEGIN EXCLUSIVE TRANSACTION",
                        "CREATE TABLE IF NOT EXISTS StationCoreDataTmp(id TEXT NOT NULL, name TEXT NOT NULL, iconUrl TEXT, " +
                                "logo100x100 TEXT, logo300x300 TEXT, logo630x630 TEXT, hasValidStreams INTEGER NOT NULL DEFAULT 1, " +
                                "isBlocked INTEGER NOT NULL DEFAULT 0, adParams TEXT, streams TEXT, city TEXT, country TEXT, topics " +
                                "TEXT, genres TEXT, " +
                                "PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO StationCoreDataTmp (id, name, iconUrl, logo100x100, logo300x300, logo630x630, " +
                                "hasValidStreams, isBlocked, adParams, streams, city, country, topics, genres) " +
                                "SELECT id, name, iconUrl, logo100x100, logo300x300, logo630x630,hasValidStreams,isBlocked, adParams, " +
                                "streams, city, country, topics, genres FROM StationCoreData",
                        "DROP TABLE IF EXISTS StationCoreData");
                MessageHelpers.writeFourStrings(db, "ALTER TABLE StationCoreDataTmp RENAME TO StationCoreData",
                        "CREATE TABLE IF NOT EXISTS PodcastCoreDataTmp(id TEXT NOT NULL, name TEXT " +
                                "NOT NULL, iconUrl TEXT, logo100x100 TEXT, logo300x300 TEXT, logo630x630 TEXT, categories TEXT, " +
                                "PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO PodcastCoreDataTmp (id, name, iconUrl, logo100x100, logo300x300, logo630x630, " +
                                "categories) SELECT id, name, iconUrl, logo100x100, logo300x300, logo630x630,categories FROM " +
                                "PodcastCoreData",
                        "DROP TABLE IF EXISTS PodcastCoreData");
                // Tag is rebuilt with its key read from a column named tagId and written to id.
                // The source Tag table must therefore have a tagId column, or the INSERT fails.
                MessageHelpers.writeFourStrings(db, "ALTER TABLE PodcastCoreDataTmp RENAME TO PodcastCoreData",
                        "CREATE TABLE IF NOT EXISTS TagTmp(id TEXT NOT NULL, type TEXT NOT NULL, name TEXT, " +
                                "slug TEXT, parentId TEXT, PRIMARY KEY(id))",
                        "INSERT OR IGNORE INTO TagTmp (id, type, name, slug, parentId)" +
                                " SELECT tagId, type, name, slug, parentId FROM Tag", "DROP TABLE IF EXISTS Tag");
                // Drops both tag relation tables before the commit. AlarmClockSetting is created
                // only if it is missing, and here hour and minute have no defaults.
                MessageHelpers.writeFourStrings(db, "ALTER TABLE TagTmp RENAME TO Tag",
                        "DROP TABLE IF EXISTS StationTagRelation", "DROP TABLE IF EXISTS PodcastTagRelation",
                        "CREATE TABLE IF NOT EXISTS AlarmClockSetting(id INTEGER NOT NULL, playableId TEXT, hour INTEGER NOT NULL, " +
                                "minute INTEGER NOT NULL, isActive INTEGER NOT NULL DEFAULT 0, playableTitle TEXT, " +
                                "playableLogo TEXT, days TEXT, PRIMARY KEY(id))");
                db.execSQL("COMMIT");
                logger5.info("Migration 91_90 finished");
                return;
            case 27:
                // Widens StationCoreData and PodcastCoreData to a larger logo set plus two colour
                // columns, and lets name be NULL.
                Log2 logger6 = Log2.logger;
                logger6.info("Migration 91_92 started");
                // The SELECT names logo2160x2160, strikingColor1 and strikingColor2 in
                // StationCoreData. Those columns must already exist there for the copy to succeed.
                MessageHelpers.writeFourStrings(db, "BEGIN EXCLUSIVE TRANSACTION", "" +
                        "CREATE TABLE IF NOT EXISTS `StationCoreDataTemp` (`id` TEXT NOT NULL, `name` TEXT, `logo44x44` TEXT, " +
                        "`logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, " +
                        "`logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT" +
                        " 1, `isBlocked` INTEGER NOT NULL DEFAULT 0, `adParams` TEXT, `streams` TEXT, `city` TEXT, `country` TEXT, " +
                        "`topics` TEXT, `genres` TEXT, PRIMARY KEY(`id`))", "" +
                        "INSERT OR IGNORE INTO `StationCoreDataTemp` (`id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, " +
                        "`logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, " +
                        "`hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres`) " +
                        "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`," +
                        " `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, " +
                        "`city`, `country`, `topics`, `genres` FROM StationCoreData", "DROP TABLE IF EXISTS StationCoreData");
                // PodcastCoreData also gains author. As with stations, the SELECT expects every
                // listed column, author included, to exist in the current table.
                MessageHelpers.writeFourStrings(db, "ALTER TABLE StationCoreDataTemp RENAME TO StationCoreData",
                        "CREATE TABLE IF NOT EXISTS `PodcastCoreDataTemp` (`id` TEXT NOT NULL, `name` TEXT, `author` TEXT, " +
                                "`logo44x44` TEXT, `logo100x100` TEXT, `logo175x175` TEXT, `logo300x300` TEXT, `logo630x630` TEXT, " +
                                "`logo1200x1200` TEXT, `logo2160x2160` TEXT, `strikingColor1` TEXT, `strikingColor2` TEXT, " +
                                "`categories` TEXT, PRIMARY KEY(`id`))",
                        "INSERT OR IGNORE INTO `PodcastCoreDataTemp` (`id`, " +
                                "`name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, " +
                                "`logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author`) " +
                                "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, " +
                                "`logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, " +
                                "`categories`, `author` FROM PodcastCoreData", "DROP TABLE IF EXISTS PodcastCoreData");
                // The rename waits until the old PodcastCoreData is dropped, then COMMIT ends the
                // exclusive transaction opened at the start of this case.
                db.execSQL("ALTER TABLE PodcastCoreDataTemp RENAME TO PodcastCoreData");
                db.execSQL("COMMIT");
                logger6.info("Migration 91_92 finished");
                return;
        }
    }
}
