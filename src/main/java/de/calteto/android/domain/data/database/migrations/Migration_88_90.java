/*
 * Moves data from the old combined tables (PlayableEntity, which holds both stations and podcasts,
 * EpisodeEntity and the other tables ending in Entity) into separate core, detail, user and
 * external tables, then drops the old tables. migrate runs one fixed sequence inside an explicit
 * exclusive transaction. It first drops the two old views. For each new table it creates the table
 * with IF NOT EXISTS and fills it with INSERT OR IGNORE ... SELECT from the old table, and it
 * rebuilds or renames a few tables in place. It then drops the sources and finally creates the two
 * views over the new tables. Every copy must run before its source is dropped, and the views come
 * last because they read PodcastUserData, EpisodeCoreData and EpisodeUserData.
 */
package de.calteto.android.domain.data.database.migrations;

import B3.b_2;

import J3.c_2;

import android.database.sqlite.SQLiteException;

import lg.a_2;

public class Migration_88_90 extends b_2 {
    public Migration_88_90() {
        super(88, 90);
    }

    /**
     * Creates the two views under their new names over the new tables, so it is only valid once
     * PodcastUserData, EpisodeCoreData and EpisodeUserData exist; IF NOT EXISTS leaves an existing
     * view of the same name unchanged.
     */
    private void addViews(c_2 database) {
        database.w("CREATE VIEW IF NOT EXISTS `AutoDownloadState` AS " +
                "SELECT podcastId, isAutoDownload FROM PodcastUserData");

        // The inner join keeps only episodes that have both a core row and a user row, and it
        // exposes id and title as episodeId and episodeTitle; an episode missing from either table
        // is left out of the view.
        database.w("CREATE VIEW IF NOT EXISTS `DownloadState` AS " +
                "SELECT id as episodeId, downloadRequested, downloadDone, title as episodeTitle FROM EpisodeCoreData c " +
                "INNER JOIN EpisodeUserData u ON" +
                " (c.id = u.episodeId)");
    }

    /**
     * Drops the views under their old names. It runs first in migrate so that no view still refers
     * to the old tables when they are dropped or renamed later in the sequence. IF EXISTS makes it
     * a no-op for a view that is already gone.
     */
    private void removeViews(c_2 database) {
        database.w("DROP VIEW IF EXISTS AutoDownloadStateEntity");
        database.w("DROP VIEW IF EXISTS DownloadStateEntity");
    }

    @Override
    public void migrate(c_2 database) {
        a_2.i("Migration 88_90 started");
        // Everything up to the COMMIT runs in one exclusive transaction. The COMMIT is reached
        // only if no statement in between throws; the exception is the SearchTerm rename, whose
        // SQLiteException is caught below.
        database.w("BEGIN EXCLUSIVE TRANSACTION");
        removeViews(database);
        //Create new StationCore from Playables
        //@formatter:off
        database.w("CREATE TABLE IF NOT EXISTS StationCoreData(" +
                        "id TEXT NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        "iconUrl TEXT, " +
                        "logo100x100 TEXT, " +
                        "logo300x300 TEXT, " +
                        "logo630x630 TEXT, " +
                        "hasValidStreams INTEGER NOT NULL DEFAULT 1, " +
                        "isBlocked INTEGER NOT NULL DEFAULT 0, " +
                        "adParams TEXT, " +
                        "streams TEXT, " +
                        "city TEXT, " +
                        "country TEXT, " +
                        "topics TEXT, " +
                        "genres TEXT, " +
                        "PRIMARY KEY(id)" +
                        ")"
        );
        a_2.i("StationCoreData created");
        // iconUrl is filled from logo300x300, and isBlocked is fixed at 0 for every copied
        // station. name has no IFNULL here, so a station with a NULL name breaks the NOT NULL
        // constraint and OR IGNORE skips that row instead of failing the statement. The same holds
        // for a NULL hasValidStreams, because an explicit NULL does not fall back to the default
        // of 1.
        database.w("INSERT OR IGNORE INTO StationCoreData (id, name, iconUrl, logo100x100, logo300x300, logo630x630, hasValidStreams, isBlocked, adParams, streams, city, country, topics, genres) " +
                "SELECT id, name, logo300x300, logo100x100, logo300x300,logo630x630,hasValidStreams,0, adParams, streams, city, country, topics, genres " +
                "FROM PlayableEntity WHERE type = 'STATION'");
        a_2.i("StationCoreData inserted");
        //Create new StationDetail from Playables
        database.w("CREATE TABLE IF NOT EXISTS StationDetailData(" +
                "stationId TEXT NOT NULL, " +
                "homepageUrl TEXT, " +
                "description TEXT, " +
                "logo44x44 TEXT, " +
                "logo175x175 TEXT, " +
                "logo1200x1200 TEXT, " +
                "families TEXT, " +
                "languages TEXT, " +
                "aliases TEXT, " +
                "region TEXT, " +
                "continent TEXT, " +
                "PRIMARY KEY(stationId)" +
                ")"
        );
        // Uses the same type = 'STATION' filter as the core copy, so each station's detail row is
        // keyed by the same id, stored as stationId.
        database.w("INSERT OR IGNORE INTO StationDetailData (stationId, homepageUrl, description, logo44x44, logo175x175, logo1200x1200, families, languages, aliases, region, continent) " +
                "SELECT id, homepageUrl, description, logo44x44, logo175x175, logo1200x1200,families,languages,aliases, region, continent " +
                "FROM PlayableEntity WHERE type = 'STATION'");
        //Create StationUserData from Playables
        database.w("CREATE TABLE IF NOT EXISTS StationUserData(" +
                "stationId TEXT NOT NULL, " +
                "isFavorite INTEGER NOT NULL DEFAULT 0, " +
                "favoriteRank INTEGER, " +
                "detailSeen INTEGER NOT NULL DEFAULT 0, " +
                "playableInfo TEXT, " +
                "hasFetchedFull INTEGER NOT NULL DEFAULT 0, " +
                "startedTime INTEGER, " +
                "PRIMARY KEY(stationId)" +
                ")");
        // The old spellings isFavourite and favouriteRank map onto isFavorite and favoriteRank.
        // IFNULL turns NULL flags into 0 so the NOT NULL columns accept them. hasFetchedFull is
        // not wrapped, so a NULL there makes OR IGNORE skip the row.
        database.w("INSERT OR IGNORE INTO StationUserData (stationId, isFavorite, favoriteRank, detailSeen, playableInfo, hasFetchedFull, startedTime) " +
                "SELECT id, IFNULL(isFavourite,0), favouriteRank, IFNULL(detailSeen,0), playableInfo,hasFetchedFull,startedTime " +
                "FROM PlayableEntity WHERE type = 'STATION'");
        //Create StationExternalData from Playables
        database.w("CREATE TABLE IF NOT EXISTS StationExternalData(" +
                "stationId TEXT NOT NULL, " +
                "logoBackground TEXT, " +
                "primeOnly INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(stationId)" +
                ")");
        // logoBackground and primeOnly move out of the station row into their own table, keyed by
        // the same station id.
        database.w("INSERT OR IGNORE INTO StationExternalData (stationId, logoBackground, primeOnly) " +
                "SELECT id, logoBackground, primeOnly " +
                "FROM PlayableEntity WHERE type = 'STATION'");
        //Create PodcastCore from Playables
        database.w("CREATE TABLE IF NOT EXISTS PodcastCoreData(" +
                "id TEXT NOT NULL, " +
                "name TEXT NOT NULL, " +
                "iconUrl TEXT, " +
                "logo100x100 TEXT, " +
                "logo300x300 TEXT, " +
                "logo630x630 TEXT, " +
                "categories TEXT, " +
                "PRIMARY KEY(id)" +
                ")");
        // Unlike stations, a NULL podcast name becomes an empty string, so no podcast with a
        // non-NULL id is skipped because of its name; iconUrl again takes logo300x300.
        database.w("INSERT OR IGNORE INTO PodcastCoreData (id, name, iconUrl, logo100x100, logo300x300, logo630x630, categories) " +
                "SELECT id, IFNULL(name,''), logo300x300, logo100x100, logo300x300,logo630x630,categories " +
                "FROM PlayableEntity WHERE type = 'PODCAST'");
        //Create PodcastDetailData from Playables
        database.w("CREATE TABLE IF NOT EXISTS PodcastDetailData(" +
                "podcastId TEXT NOT NULL, " +
                "homepageUrl TEXT, " +
                "description TEXT, " +
                "logo44x44 TEXT, " +
                "logo175x175 TEXT, " +
                "logo1200x1200 TEXT, " +
                "families TEXT, " +
                "languages TEXT, " +
                "aliases TEXT, " +
                "PRIMARY KEY(podcastId)" +
                ")");
        database.w("INSERT OR IGNORE INTO PodcastDetailData (podcastId, homepageUrl, description, logo44x44, logo175x175, logo1200x1200, families, languages, aliases) " +
                "SELECT id, homepageUrl, description, logo44x44, logo175x175, logo1200x1200, families,languages,aliases " +
                "FROM PlayableEntity WHERE type = 'PODCAST'");
        //Create PodcastUserData from Playables
        database.w("CREATE TABLE IF NOT EXISTS PodcastUserData(" +
                "podcastId TEXT NOT NULL, " +
                "detailSeen INTEGER NOT NULL DEFAULT 0, " +
                "isFavorite INTEGER NOT NULL DEFAULT 0, " +
                "favoriteRank INTEGER, " +
                "playableInfo TEXT, " +
                "hasFetchedFull INTEGER NOT NULL DEFAULT 0, " +
                "startedTime INTEGER, " +
                "isSubscribed INTEGER NOT NULL DEFAULT 0, " +
                "isAutoDownload INTEGER NOT NULL DEFAULT 0, " +
                "speed REAL NOT NULL DEFAULT 1, " +
                "PRIMARY KEY(podcastId)" +
                ")");
        // speed is not read from the old table, so every copied podcast starts at 1. The
        // subscription and auto-download flags become 0 when NULL. isAutoDownload is the column
        // the AutoDownloadState view reads once addViews has run.
        database.w("INSERT OR IGNORE INTO PodcastUserData (podcastId, detailSeen, isFavorite, favoriteRank, playableInfo, hasFetchedFull, startedTime, isSubscribed, isAutoDownload, speed) " +
                "SELECT id, IFNULL(detailSeen, 0), IFNULL(isFavourite, 0), favouriteRank, playableInfo, hasFetchedFull,startedTime, IFNULL(isSubscribed, 0), IFNULL(isAutoDownload,0), 1 " +
                "FROM PlayableEntity WHERE type = 'PODCAST'");
        //Create PodcastExternalData from Playables
        database.w("CREATE TABLE IF NOT EXISTS PodcastExternalData(" +
                "podcastId TEXT NOT NULL, " +
                "logoBackground TEXT, " +
                "primeOnly INTEGER NOT NULL DEFAULT 0, " +
                "isPlaylist INTEGER NOT NULL DEFAULT 0, " +
                "updates TEXT, " +
                "subTitle TEXT, " +
                "episodes TEXT, " +
                "PRIMARY KEY(podcastId)" +
                ")");
        database.w("INSERT OR IGNORE INTO PodcastExternalData (podcastId, logoBackground, primeOnly, isPlaylist, updates, subTitle, episodes) " +
                "SELECT id, logoBackground, primeOnly, isPlaylist, updates, subTitle, episodes " +
                "FROM PlayableEntity WHERE type = 'PODCAST'");
        //Replace PlayableListEntity
        database.w("CREATE TABLE IF NOT EXISTS PlayableList(" +
                "id INTEGER NOT NULL, " +
                "systemName TEXT, " +
                "title TEXT, " +
                "lastModified INTEGER, " +
                "lastLocalModified INTEGER, " +
                "totalCount INTEGER, " +
                "PRIMARY KEY(id)" +
                ")");
        // List ids are kept unchanged. This matters because StationListRelation and
        // PodcastListRelation copy playableListId values that reference PlayableList(id).
        database.w("INSERT OR IGNORE INTO PlayableList (id, systemName, title, lastModified, lastLocalModified, totalCount) " +
                "SELECT id, systemName, title, lastModified, lastLocalModified, totalCount " +
                "FROM PlayableListEntity");
        //Create EpisodeCoreData from EpisodeEntities
        database.w("CREATE TABLE IF NOT EXISTS EpisodeCoreData(" +
                "id TEXT NOT NULL, " +
                "title TEXT NOT NULL, " +
                "iconUrl TEXT, " +
                "parentTitle TEXT, " +
                "description TEXT, " +
                "parentId TEXT NOT NULL, " +
                "publishDate INTEGER, " +
                "duration INTEGER, " +
                "url TEXT, " +
                "PRIMARY KEY(id)" +
                ")");
        // The episode icon is taken from the parent's 300x300 logo. NULL title and parentId become
        // '' so their NOT NULL columns accept the row.
        database.w("INSERT OR IGNORE INTO EpisodeCoreData (id, title, iconUrl, parentTitle, description, parentId, publishDate, duration, url) " +
                "SELECT id, IFNULL(title,''), parentLogo300x300, parentTitle, description, IFNULL(parentId,''), publishDate, duration, url " +
                "FROM EpisodeEntity");
        //Create EpisodeUserData from EpisodeEntities
        database.w("CREATE TABLE IF NOT EXISTS EpisodeUserData(" +
                "episodeId TEXT NOT NULL, " +
                "detailSeen INTEGER NOT NULL DEFAULT 0, " +
                "startedTime INTEGER, " +
                "isFavorite INTEGER NOT NULL DEFAULT 0, " +
                "favoriteRank INTEGER, " +
                "playbackDone INTEGER NOT NULL DEFAULT 0, " +
                "playbackDoneTime INTEGER, " +
                "playbackProgress INTEGER, " +
                "downloadProgress INTEGER, " +
                "downloadDone INTEGER NOT NULL DEFAULT 0, " +
                "downloadVisible INTEGER NOT NULL DEFAULT 0, " +
                "downloadRequested INTEGER NOT NULL DEFAULT 0, " +
                "downloadRank INTEGER, " +
                "downloadStartedTime INTEGER, " +
                "speed REAL NOT NULL DEFAULT 1, " +
                "PRIMARY KEY(episodeId)" +
                ")");
        // speed is left out of the column list, so each row gets the column default of 1. All NOT
        // NULL flags are wrapped in IFNULL(...,0). For example, an old row with downloadRequested
        // NULL and downloadDone 1 ends up with 0 and 1, which the DownloadState view then exposes.
        database.w("INSERT OR IGNORE INTO EpisodeUserData (episodeId, detailSeen, startedTime, isFavorite, favoriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, downloadRequested, downloadRank, downloadStartedTime) " +
                "SELECT id, IFNULL(detailSeen, 0), startedTime, IFNULL(isFavourite,0), favouriteRank, IFNULL(playbackDone,0),playbackDoneTime, playbackProgress, downloadProgress, IFNULL(downloadDone,0), IFNULL(downloadVisible,0), IFNULL(downloadRequested,0),downloadRank, downloadStartedTime " +
                "FROM EpisodeEntity");
        //Create EpisodeExternalData from EpisodeEntities
        database.w("CREATE TABLE IF NOT EXISTS EpisodeExternalData(" +
                "episodeId TEXT NOT NULL, " +
                "size INTEGER, " +
                "PRIMARY KEY(episodeId)" +
                ")");
        // Only the episode size is carried into the external table, keyed by episode id.
        database.w("INSERT OR IGNORE INTO EpisodeExternalData (episodeId, size) " +
                "SELECT id, size " +
                "FROM EpisodeEntity");
        //Replace EpisodeListEntity
        database.w("CREATE TABLE IF NOT EXISTS EpisodeList(" +
                "id INTEGER NOT NULL, " +
                "totalCount INTEGER, " +
                "title TEXT, " +
                "lastModified INTEGER, " +
                "lastLocalModified INTEGER, " +
                "PRIMARY KEY(id)" +
                ")");
        // List ids stay the same because the rebuilt EpisodeListRelation references
        // EpisodeList(id).
        database.w("INSERT OR IGNORE INTO EpisodeList (id, totalCount, title, lastModified, lastLocalModified) " +
                "SELECT id, totalCount, title, lastModified, lastLocalModified " +
                "FROM EpisodeListEntity");
        //replace TagEntity
        database.w("CREATE TABLE IF NOT EXISTS Tag(" +
                "id TEXT NOT NULL, " +
                "type TEXT NOT NULL, " +
                "name TEXT, " +
                "slug TEXT, " +
                "parentId TEXT, " +
                "PRIMARY KEY(id)" +
                ")");
        // The old tagType column becomes type, which is NOT NULL, so a tag whose tagType is NULL
        // is skipped by OR IGNORE.
        database.w("INSERT OR IGNORE INTO Tag (id, type, name, slug, parentId) " +
                "SELECT id, tagType, name, slug, parentId " +
                "FROM TagEntity");

        //replace SongEntity
        database.w("CREATE TABLE IF NOT EXISTS Song(" +
                "playableId TEXT NOT NULL, " +
                "rawInfo TEXT NOT NULL, " +
                "artist TEXT, " +
                "title TEXT, " +
                "type TEXT, " +
                "PRIMARY KEY(rawInfo), " +
                "FOREIGN KEY(playableId) REFERENCES StationCoreData(id) ON UPDATE CASCADE ON DELETE CASCADE" +
                ")");
        // Indexes playableId, the column that references StationCoreData(id).
        database.w("CREATE INDEX IF NOT EXISTS index_Song_playableId ON Song (playableId)");

        // The WHERE clause leaves out songs without a playableId, since that column is NOT NULL.
        // rawInfo is the primary key, so when several old rows share a rawInfo only one is kept.
        database.w("INSERT OR IGNORE INTO Song (playableId, rawInfo, artist, title, type) " +
                "SELECT playableId, rawInfo, artist, title, type " +
                "FROM SongEntity " +
                "WHERE playableId IS NOT NULL");
        //replace RecommendationEntity
        database.w("CREATE TABLE IF NOT EXISTS Recommendation(" +
                "type TEXT NOT NULL, " +
                "recommendationNames TEXT, " +
                "expirationDate INTEGER, " +
                "PRIMARY KEY(type)" +
                ")");
        // type is the primary key, so at most one recommendation row per type is carried over.
        database.w("INSERT OR IGNORE INTO Recommendation (type, recommendationNames, expirationDate) " +
                "SELECT type, recommendationNames, expirationDate " +
                "FROM RecommendationEntity");
        //Create new StationListRelation from PlayableListRelation
        database.w("CREATE TABLE IF NOT EXISTS StationListRelation(" +
                "playableListId INTEGER NOT NULL, " +
                "stationId TEXT NOT NULL, " +
                "insertIndex INTEGER, " +
                "PRIMARY KEY(playableListId, stationId), " +
                "FOREIGN KEY(playableListId) REFERENCES PlayableList(id) ON UPDATE NO ACTION ON DELETE NO ACTION, " +
                "FOREIGN KEY(stationId) REFERENCES StationCoreData(id) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                ")");
        database.w("CREATE INDEX IF NOT EXISTS index_StationListRelation_stationId ON StationListRelation (stationId)");
        // The combined relation table is split by playableType. 'STATION' rows go here with
        // playableId stored as stationId, and 'PODCAST' rows go to PodcastListRelation below. Rows
        // with any other type are not copied before PlayableListRelation is dropped.
        database.w("INSERT OR IGNORE INTO StationListRelation (playableListId, stationId, insertIndex) " +
                "SELECT playableListId, playableId, insertIndex " +
                "FROM PlayableListRelation " +
                "WHERE playableType = 'STATION'");
        //Create new PodcastListRelation from PlayableListRelation
        database.w("CREATE TABLE IF NOT EXISTS PodcastListRelation(" +
                "playableListId INTEGER NOT NULL, " +
                "podcastId TEXT NOT NULL, " +
                "insertIndex INTEGER, " +
                "PRIMARY KEY(playableListId, podcastId), " +
                "FOREIGN KEY(playableListId) REFERENCES PlayableList(id) ON UPDATE NO ACTION ON DELETE NO ACTION, " +
                "FOREIGN KEY(podcastId) REFERENCES PodcastCoreData(id) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                ")");
        database.w("CREATE INDEX IF NOT EXISTS index_PodcastListRelation_podcastId ON PodcastListRelation (podcastId)");
        database.w("INSERT OR IGNORE INTO PodcastListRelation (playableListId, podcastId, insertIndex) " +
                "SELECT playableListId, playableId, insertIndex " +
                "FROM PlayableListRelation " +
                "WHERE playableType = 'PODCAST'");
        //recreate EpisodeListRelation via a temporary table
         database.w("CREATE TABLE IF NOT EXISTS EpisodeListRelationTemp(" +
                "episodeListId INTEGER NOT NULL, " +
                "episodeId TEXT NOT NULL, " +
                "insertIndex INTEGER, " +
                "PRIMARY KEY(episodeListId, episodeId), " +
                "FOREIGN KEY(episodeListId) REFERENCES EpisodeList(id) ON UPDATE NO ACTION ON DELETE NO ACTION, " +
                "FOREIGN KEY(episodeId) REFERENCES EpisodeCoreData(id) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                ")");
        // SQLite cannot add a primary key or foreign keys to an existing table. So the wanted
        // definition is built as a temporary table, filled from the current one, and swapped in by
        // dropping the original and renaming the copy.
        database.w("INSERT OR IGNORE INTO EpisodeListRelationTemp (episodeListId, episodeId, insertIndex) " +
                "SELECT episodeListId, episodeId, insertIndex " +
                "FROM EpisodeListRelation");
        // This drop has no IF EXISTS, so EpisodeListRelation must exist at this point; the copy
        // above has to run first or its rows are lost.
        database.w("DROP TABLE EpisodeListRelation");
        database.w("ALTER TABLE EpisodeListRelationTemp RENAME TO EpisodeListRelation");
        // The index is created after the rename, so it is attached under this name to the final
        // EpisodeListRelation table.
        database.w("CREATE INDEX IF NOT EXISTS index_EpisodeListRelation_episodeId ON EpisodeListRelation (episodeId)");
        //Create PlayerState
        database.w("CREATE TABLE IF NOT EXISTS PlayerState(" +
                "id INTEGER NOT NULL DEFAULT 1, " +
                "state INTEGER NOT NULL DEFAULT 0, " +
                "activeQueueItemId INTEGER NOT NULL DEFAULT -1, " +
                "position INTEGER NOT NULL DEFAULT 0, " +
                "mediaId TEXT, " +
                "playbackSpeed REAL NOT NULL DEFAULT 1, " +
                "queue TEXT, " +
                "queueTitle TEXT, " +
                "PRIMARY KEY(id)" +
                ")");
        // Columns with the m prefix map onto unprefixed columns, and playbackSpeed is set to 1 for
        // every copied row rather than being read.
        database.w("INSERT OR IGNORE INTO PlayerState (id, state, activeQueueItemId, position, mediaId, playbackSpeed, queue, queueTitle) " +
                "SELECT mId, mState, mActiveQueueItemId, mPosition, mMediaId, 1, mQueue, mQueueTitle " +
                "FROM PlayerStateEntity");
        //Create AlarmClockSetting
        database.w("CREATE TABLE IF NOT EXISTS AlarmClockSetting(" +
                "id INTEGER NOT NULL, " +
                "playableId TEXT, " +
                "hour INTEGER NOT NULL DEFAULT 0, " +
                "minute INTEGER NOT NULL DEFAULT 0, " +
                "isActive INTEGER NOT NULL DEFAULT 0, " +
                "playableTitle TEXT, " +
                "playableLogo TEXT, " +
                "days TEXT, " +
                "PRIMARY KEY(id)" +
                ")");
        // The old active column becomes isActive, and alarm ids are kept.
        database.w("INSERT OR IGNORE INTO AlarmClockSetting (id, playableId, hour, minute, isActive, playableTitle, playableLogo, days) " +
                "SELECT id, playableId, hour, minute, active, playableTitle, playableLogo, days " +
                "FROM AlarmClockSettingEntity");
        //Rename SearchTermEntity to SearchTerm
        try {
            // Renaming keeps the search rows without copying them. If the rename throws
            // SQLiteException, for example because a SearchTerm table already exists, the old
            // table is dropped instead and its rows are not carried over.
            database.w("ALTER TABLE SearchTermEntity RENAME TO SearchTerm");
        } catch (SQLiteException e) {
            database.w("DROP TABLE IF EXISTS SearchTermEntity");
        }
        // The old tables are dropped only after every copy above has read from them; IF EXISTS
        // lets each step pass when a table is already gone.
        database.w("DROP TABLE IF EXISTS PlayableEntity");
        database.w("DROP TABLE IF EXISTS PlayableListEntity");
        database.w("DROP TABLE IF EXISTS EpisodeEntity");
        database.w("DROP TABLE IF EXISTS EpisodeListEntity");
        database.w("DROP TABLE IF EXISTS TagEntity");
        database.w("DROP TABLE IF EXISTS SongEntity");
        database.w("DROP TABLE IF EXISTS RecommendationEntity");
        database.w("DROP TABLE IF EXISTS PlayableListRelation");
        database.w("DROP TABLE IF EXISTS PlayerStateEntity");
        database.w("DROP TABLE IF EXISTS AlarmClockSettingEntity");

        // The views are created after all drops, so they only ever refer to the new tables.
        addViews(database);
        //@formatter:on
        database.w("COMMIT");
        a_2.i("Migration 88_90 finished");
    }
}
