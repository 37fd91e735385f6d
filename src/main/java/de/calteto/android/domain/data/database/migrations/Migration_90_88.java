/*
 * Rewrites an older SQLite schema into a set of *Entity tables, inside one exclusive transaction
 * that migrate opens and commits itself. For each old group of tables it creates the new table if
 * it is missing, then copies rows over with INSERT OR IGNORE, mapping renamed columns and filling
 * defaults. The old tables are dropped only after every copy, so each source still exists when it
 * is read. Old views are dropped first, and new views over the new tables are created last, once
 * the tables they select from exist.
 */
package de.calteto.android.domain.data.database.migrations;

import B3.Migration;

import J3.SupportSQLiteDatabase;

import lg.Logger;

public class Migration_90_88 extends Migration {

    public Migration_90_88() {
        super(90, 88);
    }

    /**
     * Creates two views over the new tables: download flags per episode, keyed as episodeId, and
     * the auto-download flag of every PlayableEntity row, stations included, keyed as podcastId.
     * IF NOT EXISTS makes the call a no-op for a view name already present. It must run after
     * EpisodeEntity and PlayableEntity exist, which is why migrate calls it last.
     */
    private void addViews(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS `DownloadStateEntity` AS "
                + "SELECT id as episodeId, downloadRequested, downloadDone, title "
                + "FROM EpisodeEntity");
        db.execSQL("CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS "
                + "SELECT id AS podcastId, isAutoDownload "
                + "FROM PlayableEntity");
    }

    /**
     * Drops the views named AutoDownloadState and DownloadState, and IF EXISTS lets a database
     * that has neither pass. Called first in migrate, before any table is replaced.
     */
    private void removeViews(final SupportSQLiteDatabase db) {
        db.execSQL("DROP VIEW IF EXISTS AutoDownloadState");
        db.execSQL("DROP VIEW IF EXISTS DownloadState");
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        Logger.info("Migration 90_88 started");
        // Every statement from here to the COMMIT below runs in this one transaction, and
        // EXCLUSIVE keeps other connections from writing while tables are swapped.
        db.execSQL("BEGIN EXCLUSIVE TRANSACTION");

        removeViews(db);

        // One table holds both stations and podcasts, told apart by type. The composite key (id,
        // type) lets a station and a podcast share an id without clashing. IF NOT EXISTS leaves an
        // existing table as it is, and the copies below then only add rows whose key is new.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayableEntity` (`id` TEXT NOT NULL, "
                + "`type` TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, "
                + "`logo100x100` TEXT, `isPlayable` INTEGER NOT NULL, `playableInfo` TEXT, "
                + "`city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, "
                + "`streams` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, "
                + "`blockingInformation` TEXT, `adParams` TEXT, `description` TEXT, "
                + "`homepageUrl` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, "
                + "`logo300x300` TEXT, `logo175x175` TEXT, `logo44x44` TEXT, "
                + "`logoBackground` TEXT, `hideReferer` INTEGER, `continent` TEXT, "
                + "`languages` TEXT, `families` TEXT, `region` TEXT, `aliases` TEXT, "
                + "`subTitle` TEXT, `updates` TEXT, `episodes` TEXT, `podcasts` TEXT, "
                + "`descriptionHeadline` TEXT, `hasFetchedFull` INTEGER NOT NULL, "
                + "`primeOnly` INTEGER NOT NULL, `isPlaylist` INTEGER NOT NULL, "
                + "`isFavourite` INTEGER, `favouriteRank` INTEGER, `isSubscribed` INTEGER, "
                + "`isAutoDownload` INTEGER, `speed` REAL, `detailSeen` INTEGER, "
                + "`startedTime` INTEGER, `downloadRequested` INTEGER, `downloadRank` INTEGER, "
                + "`downloadStartedTime` INTEGER, "
                + "PRIMARY KEY(`id`, `type`))");

        // Starts from StationCoreData and LEFT JOINs the detail, user and external tables, so a
        // station missing any of them is still copied with those columns NULL. A station with no
        // StationUserData row gets isFavourite 0, favouriteRank 0 and hasFetchedFull 0 through
        // IFNULL, while detailSeen and startedTime stay NULL. type is fixed to 'STATION',
        // lastModified to 0, isPlayable to 1 and isPlaylist to 0.
        db.execSQL("INSERT OR IGNORE INTO PlayableEntity(id, type, name, lastModified, logo100x100, isPlayable, logo300x300,logo630x630,hasValidStreams,adParams, streams, city, country, topics, genres, isPlaylist, homepageUrl,description,logo44x44,logo175x175,logo1200x1200,families,languages,aliases,region,continent,isFavourite, favouriteRank, detailSeen, playableInfo, hasFetchedFull, startedTime, primeOnly) SELECT id, 'STATION',name, 0, logo100x100, 1,logo300x300, logo630x630, hasValidStreams, adParams, streams, city, country, topics, genres, 0,d.homepageUrl, d.description, d.logo44x44, d.logo175x175, d.logo1200x1200, d.families, d.languages, d.aliases, d.region, d.continent, IFNULL(u.isFavorite, 0), IFNULL(u.favoriteRank, 0), u.detailSeen, u.playableInfo, IFNULL(u.hasFetchedFull, 0), u.startedTime, IFNULL(e.primeOnly, 0) FROM StationCoreData c LEFT JOIN StationDetailData d on c.id = d.stationId LEFT JOIN StationUserData u on c.id = u.stationId LEFT JOIN StationExternalData e on c.id = e.stationId");

        // Same join pattern for podcasts, with type 'PODCAST'. Unlike stations, hasValidStreams is
        // always 1 and isPlaylist comes from PodcastExternalData (0 if absent). A podcast without
        // a PodcastUserData row ends up with isSubscribed 0, isAutoDownload 0 and speed 1.
        db.execSQL("INSERT OR IGNORE INTO PlayableEntity(id, type, name, lastModified, logo100x100, isPlayable, logo300x300,logo630x630,hasValidStreams,isPlaylist, categories, homepageUrl,description,logo44x44,logo175x175,logo1200x1200,families,languages,aliases,isFavourite, favouriteRank, detailSeen, playableInfo, hasFetchedFull, startedTime, isSubscribed, isAutoDownload, speed, logoBackground, updates, subTitle, episodes, primeOnly) SELECT id, 'PODCAST',name, 0, logo100x100, 1,logo300x300, logo630x630, 1, IFNULL(e.isPlaylist, 0), categories, d.homepageUrl, d.description, d.logo44x44, d.logo175x175, d.logo1200x1200, d.families, d.languages, d.aliases, IFNULL(u.isFavorite, 0), IFNULL(u.favoriteRank, 0), u.detailSeen, u.playableInfo, IFNULL(u.hasFetchedFull, 0), u.startedTime, IFNULL(u.isSubscribed, 0), IFNULL(u.isAutoDownload, 0), IFNULL(u.speed, 1), e.logoBackground, e.updates, e.subTitle, e.episodes, IFNULL(e.primeOnly, 0) FROM PodcastCoreData c LEFT JOIN PodcastDetailData d on c.id = d.podcastId LEFT JOIN PodcastUserData u on c.id = u.podcastId LEFT JOIN PodcastExternalData e on c.id = e.podcastId");

        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayableListEntity` (`id` INTEGER NOT NULL, "
                + "`systemName` TEXT NOT NULL, `title` TEXT, `lastModified` INTEGER NOT NULL, "
                + "`totalCount` INTEGER, `displayType` TEXT, `lastLocalModified` INTEGER, "
                + "`dependency` TEXT, `mInnerType` TEXT, `mLastRequestedPage` INTEGER NOT NULL, "
                + "PRIMARY KEY(`id`))");

        // Only the six columns that PlayableList shares with the new table are copied.
        db.execSQL("INSERT OR IGNORE INTO PlayableListEntity (id, systemName, title, lastModified, lastLocalModified, totalCount) SELECT id, systemName, title, lastModified, lastLocalModified, totalCount FROM PlayableList");

        db.execSQL("CREATE TABLE IF NOT EXISTS `TagEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, "
                + "`slug` TEXT, `logo` TEXT, `parentId` TEXT, `tagType` TEXT NOT NULL, "
                + "PRIMARY KEY(`id`))");

        // The old type column is written to tagType, and logo is left NULL.
        db.execSQL("INSERT OR IGNORE INTO TagEntity (id, tagType, name, slug, parentId) SELECT id, type, name, slug, parentId FROM Tag");

        db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeListEntity` (`id` INTEGER NOT NULL, `title` TEXT, "
                + "`lastModified` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, "
                + "`lastLocalModified` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        db.execSQL("INSERT OR IGNORE INTO EpisodeListEntity (id, totalCount, title, lastModified, lastLocalModified) SELECT id, totalCount, title, lastModified, lastLocalModified FROM EpisodeList");

        db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeEntity` (`id` TEXT NOT NULL, `title` TEXT, "
                + "`description` TEXT, `parentId` TEXT, `parentTitle` TEXT, "
                + "`parentLogo44x44` TEXT, `parentLogo100x100` TEXT, `parentLogo175x175` TEXT, "
                + "`parentLogo300x300` TEXT, `publishDate` INTEGER, `duration` INTEGER, "
                + "`size` INTEGER NOT NULL, `url` TEXT, `logo100x100` TEXT, `contentFormat` TEXT, "
                + "`adParams` TEXT, `isPlayable` INTEGER NOT NULL, `isFavourite` INTEGER, "
                + "`favouriteRank` INTEGER, `playbackDone` INTEGER, `playbackDoneTime` INTEGER, "
                + "`playbackProgress` INTEGER, `downloadProgress` INTEGER, `downloadDone` INTEGER, "
                + "`downloadVisible` INTEGER, `detailSeen` INTEGER, `startedTime` INTEGER, "
                + "`downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, "
                + "PRIMARY KEY(`id`))");

        // The old iconUrl lands in parentLogo300x300. No IFNULL is applied here, so an episode
        // without an EpisodeUserData row keeps NULL in every user column, such as isFavourite and
        // downloadDone.
        db.execSQL("INSERT OR IGNORE INTO EpisodeEntity(id, title, parentLogo300x300, parentTitle, description, parentId, publishDate, duration, url, detailSeen, startedTime, isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, downloadRequested, downloadRank, downloadStartedTime, size) SELECT id, title, iconUrl, parentTitle, description, parentId, publishDate, duration, url, u.detailSeen, u.startedTime, u.isFavorite, u.favoriteRank, u.playbackDone, u.playbackDoneTime, u.playbackProgress, u.downloadProgress, u.downloadDone, u.downloadVisible, u.downloadRequested, u.downloadRank, u.downloadStartedTime, e.size FROM EpisodeCoreData c LEFT JOIN EpisodeUserData u ON c.id = u.episodeId LEFT JOIN EpisodeExternalData e ON c.id = e.episodeId");

        // Songs point at a playable through (playableId, playableType) with cascading update and
        // delete. While SQLite foreign key enforcement is on, deleting a PlayableEntity row
        // removes its songs. rawInfo alone is the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SongEntity` (`playableType` TEXT, `playableId` TEXT, "
                + "`artist` TEXT, `title` TEXT, `type` TEXT, `rawInfo` TEXT NOT NULL, "
                + "PRIMARY KEY(`rawInfo`), FOREIGN KEY(`playableId`, `playableType`) "
                + "REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE ON DELETE CASCADE )");

        // Indexes the foreign key's child columns, so cascades and lookups by playable don't scan
        // the table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SongEntity_playableId_playableType` "
                + "ON `SongEntity` (`playableId`, `playableType`)");

        // playableType is not in the column list and stays NULL. Rows sharing a rawInfo collapse
        // to the first one inserted, because OR IGNORE skips later duplicates of the key.
        db.execSQL("INSERT OR IGNORE INTO SongEntity (playableId, rawInfo, artist, title, type) SELECT playableId, rawInfo, artist, title, type FROM Song");

        db.execSQL("CREATE TABLE IF NOT EXISTS `RecommendationEntity` (`type` TEXT NOT NULL, "
                + "`recommendationNames` TEXT, `expirationDate` INTEGER NOT NULL, PRIMARY KEY(`type`))");

        db.execSQL("INSERT OR IGNORE INTO RecommendationEntity (type, recommendationNames, expirationDate) SELECT type, recommendationNames, expirationDate FROM Recommendation");

        // Links lists to playables. Its key spans list id, playable id and type, so the same id
        // can appear in one list once as a station and once as a podcast.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayableListRelation` (`playableListId` INTEGER NOT NULL, "
                + "`playableId` TEXT NOT NULL, `playableType` TEXT NOT NULL, `insertIndex` INTEGER, "
                + "PRIMARY KEY(`playableListId`, `playableId`, `playableType`), "
                + "FOREIGN KEY(`playableListId`) REFERENCES `PlayableListEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , "
                + "FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE ON DELETE CASCADE )");

        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlayableListRelation_playableId_playableType` "
                + "ON `PlayableListRelation` (`playableId`, `playableType`)");

        // Station and podcast memberships are merged, each tagged with the same type literal used
        // when PlayableEntity was filled, so the (playableId, playableType) pairs match
        // PlayableEntity keys.
        db.execSQL("INSERT OR IGNORE INTO PlayableListRelation (playableListId, playableType, playableId, insertIndex) SELECT playableListId, 'STATION', stationId, insertIndex FROM StationListRelation");
        db.execSQL("INSERT OR IGNORE INTO PlayableListRelation (playableListId, playableType, playableId, insertIndex) SELECT playableListId, 'PODCAST', podcastId, insertIndex FROM PodcastListRelation");

        // SQLite's ALTER TABLE cannot add foreign keys or change a primary key, so
        // EpisodeListRelation is rebuilt: create a temp table with the new shape, copy, drop the
        // old table, then rename. These keys use NO ACTION, so unlike the playable relations
        // nothing cascades.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeListRelationTemp` (`episodeListId` INTEGER NOT NULL, "
                + "`episodeId` TEXT NOT NULL, `insertIndex` INTEGER NOT NULL, "
                + "PRIMARY KEY(`episodeListId`, `episodeId`), "
                + "FOREIGN KEY(`episodeListId`) REFERENCES `EpisodeListEntity`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , "
                + "FOREIGN KEY(`episodeId`) REFERENCES `EpisodeEntity`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");

        // Must run before the drop below. A (list, episode) pair repeated in the old table is kept
        // once, through the new primary key and OR IGNORE.
        db.execSQL("INSERT OR IGNORE INTO EpisodeListRelationTemp (episodeListId, episodeId, insertIndex) SELECT episodeListId, episodeId, insertIndex FROM EpisodeListRelation");

        // No IF EXISTS here, so the old table must exist at this point.
        db.execSQL("DROP TABLE EpisodeListRelation");

        db.execSQL("ALTER TABLE EpisodeListRelationTemp RENAME TO EpisodeListRelation");

        // Dropping the old table also dropped its indexes, so the episodeId index is created on
        // the renamed table.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_EpisodeListRelation_episodeId ON EpisodeListRelation (episodeId)");

        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerStateEntity` (`mId` INTEGER NOT NULL, "
                + "`mState` INTEGER NOT NULL, `mActiveQueueItemId` INTEGER NOT NULL, "
                + "`mPosition` INTEGER NOT NULL, `mMediaId` TEXT, `mPlaybackSpeed` REAL NOT NULL, "
                + "`mQueue` TEXT, `mQueueTitle` TEXT, PRIMARY KEY(`mId`))");

        // Columns gain the m prefix, and mQueueTitle has no source and stays NULL.
        db.execSQL("INSERT OR IGNORE INTO PlayerStateEntity (mId, mState, mActiveQueueItemId, mPosition, mPlaybackSpeed, mMediaId, mQueue ) SELECT id, state, activeQueueItemId, position, playbackSpeed, mediaId, queue FROM PlayerState");

        // Renamed in place, so the rows and schema carry over without a copy. The later DROP of
        // SearchTerm then finds nothing, and IF EXISTS keeps it from failing.
        db.execSQL("ALTER TABLE SearchTerm RENAME TO SearchTermEntity");

        db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmClockSettingEntity` (`id` INTEGER NOT NULL, "
                + "`hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `active` INTEGER NOT NULL, "
                + "`playableId` TEXT, `playableTitle` TEXT, `playableLogo` TEXT, `days` TEXT, "
                + "PRIMARY KEY(`id`))");

        // The old isActive column maps to active, and the other columns keep their names.
        db.execSQL("INSERT OR IGNORE INTO AlarmClockSettingEntity (id, playableId, hour, minute, active, playableTitle, playableLogo, days) SELECT id, playableId, hour, minute, isActive, playableTitle, playableLogo, days FROM AlarmClockSetting");

        // The drops come only after every copy above, because each INSERT ... SELECT reads from
        // these tables. IF EXISTS lets a database that lacks one of them pass.
        db.execSQL("DROP TABLE IF EXISTS StationCoreData");
        db.execSQL("DROP TABLE IF EXISTS StationUserData");
        db.execSQL("DROP TABLE IF EXISTS StationDetailData");
        db.execSQL("DROP TABLE IF EXISTS StationExternalData");

        db.execSQL("DROP TABLE IF EXISTS EpisodeList");
        db.execSQL("DROP TABLE IF EXISTS EpisodeCoreData");
        db.execSQL("DROP TABLE IF EXISTS EpisodeUserData");
        db.execSQL("DROP TABLE IF EXISTS EpisodeExternalData");

        db.execSQL("DROP TABLE IF EXISTS PodcastCoreData");
        db.execSQL("DROP TABLE IF EXISTS PodcastDetailData");
        db.execSQL("DROP TABLE IF EXISTS PodcastUserData");
        db.execSQL("DROP TABLE IF EXISTS PodcastExternalData");

        db.execSQL("DROP TABLE IF EXISTS PlayableList");
        db.execSQL("DROP TABLE IF EXISTS Tag");
        db.execSQL("DROP TABLE IF EXISTS Song");
        db.execSQL("DROP TABLE IF EXISTS Recommendation");

        db.execSQL("DROP TABLE IF EXISTS StationListRelation");
        db.execSQL("DROP TABLE IF EXISTS PodcastListRelation");

        db.execSQL("DROP TABLE IF EXISTS PlayerState");
        db.execSQL("DROP TABLE IF EXISTS SearchTerm");
        db.execSQL("DROP TABLE IF EXISTS AlarmClockSetting");

        // Views are recreated only now that EpisodeEntity and PlayableEntity exist.
        addViews(db);

        // Ends the transaction opened at the start. Until here, other connections cannot see any
        // of the changes.
        db.execSQL("COMMIT");
        Logger.info("Migration 90_88 finished");
    }
}
