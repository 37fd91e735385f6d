/*
 * Moves a Room database from schema 88 to 89 by copying each old entity table into one or more new
 * tables and then dropping the old tables. One method, migrate, runs every step in order. It
 * removes two views, creates each new table and fills it from the old rows, and rebuilds
 * EpisodeListRelation through a temporary table. It then renames the search term table, drops the
 * old tables, recreates the views and commits. Stations and podcasts both come from PlayableEntity
 * and are split by its type column, and list relations are split the same way by playableType.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.database.sqlite.SQLiteException;

import timber.log.Timber;

/**
 * Room migration object for the 88 to 89 step. It has no fields, so all of its work happens in
 * migrate and in the two view helpers that migrate calls.
 */
public class Migration_88_89 extends Migration {

    /**
     * Takes no arguments because the version pair is fixed. The instance carries no state, so one
     * instance can be handed to the Room database builder.
     */
    public Migration_88_89() {
        // Room picks this migration when a stored database at version 88 is opened by code whose
        // schema version is 89. The two numbers must equal those endpoints exactly, or Room will
        // not use this object for that upgrade.
        super(88, 89);
    }

    /**
     * Every target table follows the same pattern. CREATE TABLE IF NOT EXISTS reuses a table that
     * is already there, and INSERT OR IGNORE ... SELECT then maps old columns to new ones by
     * position. Under OR IGNORE, a row that repeats a primary key or puts null into a NOT NULL
     * column is skipped instead of aborting. IFNULL(x, 0) fills the NOT NULL flags; for example, a
     * null isFavourite becomes isFavorite 0. iconUrl takes the old logo300x300, or
     * parentLogo300x300 for episodes. isBlocked starts at 0 and speed at 1.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Logged before any SQL runs, so a failure in the steps below shows up after this entry in
        // the log.
        Timber.i("Migration 88_89 started");
        // Everything up to the COMMIT at the end of migrate runs inside this explicit exclusive
        // transaction, so the view removal, copies, renames and drops are grouped together. Any
        // exception thrown before the COMMIT leaves the transaction uncommitted.
        database.execSQL("BEGIN EXCLUSIVE TRANSACTION");

        //Remove the views before the data transfer.
        //They will get added back later after the transfer is done
        removeViews(database);

        //transfer data from old entity tables to new tables
        //-----------------               StationCoreData                  ---------------
////////////// StationCoreData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS StationCoreData" + //
                        "(id TEXT NOT NULL, name TEXT NOT NULL, iconUrl TEXT," + // 0 + 1 + 2
                        " logo100x100 TEXT, logo300x300 TEXT, logo630x630 TEXT," + // 3 + 4 + 5
                        " hasValidStreams INTEGER NOT NULL DEFAULT 1, isBlocked INTEGER NOT NULL DEFAULT 0," + // 6 + 7
                        " adParams TEXT, streams TEXT, city TEXT, country TEXT," + // 8 + 9 + 10 + 11
                        " topics TEXT, genres TEXT, PRIMARY KEY(id))" // 12 + 13 + 14
        );

        ///// StationCoreData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO StationCoreData" + //
                        " (id, " + //0
                        "name, " + //1
                        "iconUrl, " + //2
                        "logo100x100, " + //3
                        "logo300x300, " + //4
                        "logo630x630, " + //5
                        "hasValidStreams, " + //6
                        "isBlocked, " + //7
                        "adParams, " + //8
                        "streams, " + //9
                        "city, " + //10
                        "country, " + //11
                        "topics, " + //12
                        "genres)" + //13
                        " SELECT " + //
                        "id, " + //0
                        "name, " + //1
                        "logo300x300, " + //2
                        "logo100x100, " + //3
                        "logo300x300, " + //4
                        "logo630x630, " + //5
                        "hasValidStreams, " + //6
                        "0, " + //7
                        "adParams, " + //8
                        "streams, " + //9
                        "city, " + //10
                        "country, " + //11
                        "topics, " + //12
                        "genres " + //13
                        "FROM PlayableEntity" + //
                        " WHERE type = 'STATION'"
        );

        //-----------------                StationDetailData                   ---------------
////////////// StationDetailData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS StationDetailData" + //
                        "(stationId TEXT NOT NULL, homepageUrl TEXT, description TEXT, logo44x44 TEXT," + //0 + 1 + 2 +
                        " logo175x175 TEXT, logo1200x1200 TEXT, families TEXT," + //3 + 4 + 5 +
                        " languages TEXT, aliases TEXT, region TEXT, continent TEXT," + //6 + 7 + 8 +9
                        " PRIMARY KEY(stationId))" // 10
        );

        ///// StationDetailData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO StationDetailData" + //
                        " (stationId, " + //0
                        "homepageUrl, " + //1
                        "description, " + //2
                        "logo44x44, " + //3
                        "logo175x175, " + //4
                        "logo1200x1200, " + //5
                        "families, " + //6
                        "languages, " + //7
                        "aliases, " + //8
                        "region, " + //9
                        "continent)" + //10
                        " SELECT " + //
                        "id, " + //0
                        "homepageUrl, " + //1
                        "description, " + //2
                        "logo44x44, " + //3
                        "logo175x175, " + //4
                        "logo1200x1200, " + //5
                        "families, " + //6
                        "languages, " + //7
                        "aliases, " + //8
                        "region, " + //9
                        "continent " + //10
                        "FROM PlayableEntity" + //
                        " WHERE type = 'STATION'"
        );

        //-----------------                StationUserData                   ---------------
////////////// StationUserData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS StationUserData" + //
                        "(stationId TEXT NOT NULL, isFavorite INTEGER NOT NULL DEFAULT 0, favoriteRank INTEGER," + //0 + 1 + 2 +
                        " detailSeen INTEGER NOT NULL DEFAULT 0, playableInfo TEXT, hasFetchedFull INTEGER NOT NULL DEFAULT 0," + //3 + 4 + 5 +
                        " startedTime INTEGER, PRIMARY KEY(stationId))" // 6 + 7
        );

        ///// StationUserData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO StationUserData" + //
                        " (stationId, " + //0
                        "isFavorite, " + //1
                        "favoriteRank, " + //2
                        "detailSeen, " + //3
                        "playableInfo, " + //4
                        "hasFetchedFull, " + //5
                        "startedTime)" + //6
                        " SELECT " + //
                        "id, " + //0
                        "IFNULL(isFavourite,0), " + //1
                        "favouriteRank, " + //2
                        "IFNULL(detailSeen,0), " + //3
                        "playableInfo, " + //4
                        "hasFetchedFull, " + //5
                        "startedTime " + //6
                        "FROM PlayableEntity" + //
                        " WHERE type = 'STATION'"
        );

        //-----------------                StationExternalData                   ---------------
////////////// StationExternalData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS StationExternalData" + //
                        "(stationId TEXT NOT NULL, logoBackground TEXT, primeOnly INTEGER NOT NULL DEFAULT 0," + //0 + 1 + 2 +
                        " PRIMARY KEY(stationId))" // 3
        );

        ///// StationExternalData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO StationExternalData" + //
                        " (stationId, " + //0
                        "logoBackground, " + //1
                        "primeOnly)" + //2
                        " SELECT " + //
                        "id, " + //0
                        "logoBackground, " + //1
                        "primeOnly " + //2
                        "FROM PlayableEntity" + //
                        " WHERE type = 'STATION'"
        );

        //-----------------                PodcastCoreData                   ---------------
////////////// PodcastCoreData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS PodcastCoreData" + //
                        "(id TEXT NOT NULL, name TEXT NOT NULL, iconUrl TEXT," + //0 + 1 + 2 +
                        " logo100x100 TEXT, logo300x300 TEXT, logo630x630 TEXT," + //3 + 4 + 5 +
                        " categories TEXT, PRIMARY KEY(id))" //6 + 7
        );

        ///// PodcastCoreData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO PodcastCoreData" + //
                        " (id, " + //0
                        "name, " + //1
                        "iconUrl, " + //2
                        "logo100x100, " + //3
                        "logo300x300, " + //4
                        "logo630x630, " + //5
                        "categories)" + //6
                        " SELECT " + //
                        "id, " + //0
                        "IFNULL(name,''), " + //1
                        "logo300x300, " + //2
                        "logo100x100, " + //3
                        "logo300x300, " + //4
                        "logo630x630, " + //5
                        "categories " + //6
                        "FROM PlayableEntity" + //
                        " WHERE type = 'PODCAST'"
        );

        //-----------------                PodcastDetailData                   ---------------
////////////// PodcastDetailData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS PodcastDetailData" + //
                        "(podcastId TEXT NOT NULL, homepageUrl TEXT, description TEXT, logo44x44 TEXT," + //0 + 1 + 2 +
                        " logo175x175 TEXT, logo1200x1200 TEXT, families TEXT," + // + 4 + 5 +
                        " languages TEXT, aliases TEXT," + //6 + 7 +
                        " PRIMARY KEY(podcastId))" // 8
        );

        ///// PodcastDetailData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO PodcastDetailData" + //
                        " (podcastId, " + //0
                        "homepageUrl, " + //1
                        "description, " + //2
                        "logo44x44, " + //3
                        "logo175x175, " + //4
                        "logo1200x1200, " + //5
                        "families, " + //6
                        "languages, " + //7
                        "aliases)" + //8
                        " SELECT " + //
                        "id, " + //0
                        "homepageUrl, " + //1
                        "description, " + //2
                        "logo44x44, " + //3
                        "logo175x175, " + //4
                        "logo1200x1200, " + //5
                        "families, " + //6
                        "languages, " + //7
                        "aliases " + //8
                        "FROM PlayableEntity" + //
                        " WHERE type = 'PODCAST'"
        );

        //-----------------                PodcastUserData                   ---------------
////////////// PodcastUserData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS PodcastUserData" + //
                        "(podcastId TEXT NOT NULL, detailSeen INTEGER NOT NULL DEFAULT 0, isFavorite INTEGER NOT NULL DEFAULT 0," + //0 + 1 + 2 +
                        " favoriteRank INTEGER, playableInfo TEXT, hasFetchedFull INTEGER NOT NULL DEFAULT 0," + //3 + 4 + 5 +
                        " startedTime INTEGER, isSubscribed INTEGER NOT NULL DEFAULT 0, isAutoDownload INTEGER NOT NULL DEFAULT 0," + //6 + 7 + 8 +
                        " speed REAL NOT NULL DEFAULT 1, PRIMARY KEY(podcastId))" //9 + 10
        );

        ///// PodcastUserData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO PodcastUserData" + //
                        " (podcastId, " + //0
                        "detailSeen, " + //1
                        "isFavorite, " + //2
                        "favoriteRank, " + //3
                        "playableInfo, " + //4
                        "hasFetchedFull, " + //5
                        "startedTime, " + //6
                        "isSubscribed, " + //7
                        "isAutoDownload, " + //8
                        "speed)" + //9
                        " SELECT " + //
                        "id, " + //0
                        "IFNULL(detailSeen, 0), " + //1
                        "IFNULL(isFavourite, 0), " + //2
                        "favouriteRank, " + //3
                        "playableInfo, " + //4
                        "hasFetchedFull, " + //5
                        "startedTime, " + //6
                        "IFNULL(isSubscribed, 0), " + //7
                        "IFNULL(isAutoDownload,0), " + //8
                        "1 " + //9 - default new value
                        "FROM PlayableEntity" + //
                        " WHERE type = 'PODCAST'"
        );

        //-----------------                PodcastExternalData                   ---------------
////////////// PodcastExternalData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS PodcastExternalData" + //
                        "(podcastId TEXT NOT NULL, logoBackground TEXT, primeOnly INTEGER NOT NULL DEFAULT 0," + //0 + 1 + 2 +
                        " isPlaylist INTEGER NOT NULL DEFAULT 0, updates TEXT, subTitle TEXT," + //3 + 4 + 5 +
                        " episodes TEXT," + //6 +
                        " PRIMARY KEY(podcastId))" //7
        );

        ///// PodcastExternalData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO PodcastExternalData" + //
                        " (podcastId, " + //0
                        "logoBackground, " + //1
                        "primeOnly, " + //2
                        "isPlaylist, " + //3
                        "updates, " + //4
                        "subTitle, " + //5
                        "episodes)" + //6
                        " SELECT " + //
                        "id, " + //0
                        "logoBackground, " + //1
                        "primeOnly, " + //2
                        "isPlaylist, " + //3
                        "updates, " + //4
                        "subTitle, " + //5
                        "episodes " + //6
                        "FROM PlayableEntity" + //
                        " WHERE type = 'PODCAST'"
        );

        //-----------------                PlayableList                   ---------------
////////////// PlayableList CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS PlayableList" + //
                        "(id INTEGER NOT NULL, systemName TEXT, title TEXT," + //0 + 1 + 2 +
                        " lastModified INTEGER, lastLocalModified INTEGER, totalCount INTEGER," + //3 + 4 + 5 +
                        " PRIMARY KEY(id))" //6
        );

        ///// PlayableList TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO PlayableList" + //
                        " (id, " + //0
                        "systemName, " + //1
                        "title, " + //2
                        "lastModified, " + //3
                        "lastLocalModified, " + //4
                        "totalCount)" + //5
                        " SELECT " + //
                        "id, " + //0
                        "systemName, " + //1
                        "title, " + //2
                        "lastModified, " + //3
                        "lastLocalModified, " + //4
                        "totalCount " + //5
                        "FROM PlayableListEntity"
        );

        //-----------------                EpisodeCoreData                   ---------------
////////////// EpisodeCoreData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS EpisodeCoreData" + //
                        "(id TEXT NOT NULL, title TEXT NOT NULL, iconUrl TEXT," + //0 + 1 + 2 +
                        " parentTitle TEXT, description TEXT, parentId TEXT NOT NULL," + //3 + 4 + 5 +
                        " publishDate INTEGER, duration INTEGER, url TEXT," + //6 + 7 + 8 +
                        " PRIMARY KEY(id))" //9
        );

        ///// EpisodeCoreData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO EpisodeCoreData" + //
                        " (id, " + //0
                        "title, " + //1
                        "iconUrl, " + //2
                        "parentTitle, " + //3
                        "description, " + //4
                        "parentId, " + //5
                        "publishDate, " + //6
                        "duration, " + //7
                        "url)" + //8
                        " SELECT " + //
                        "id, " + //0
                        "IFNULL(title,''), " + //1
                        "parentLogo300x300, " + //2
                        "parentTitle, " + //3
                        "description, " + //4
                        "IFNULL(parentId,''), " + //5
                        "publishDate, " + //6
                        "duration, " + //7
                        "url " + //8
                        "FROM EpisodeEntity"
        );

        //-----------------                EpisodeUserData                   ---------------
////////////// EpisodeUserData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS EpisodeUserData" + //
                        "(episodeId TEXT NOT NULL, detailSeen INTEGER NOT NULL DEFAULT 0, startedTime INTEGER," + //0 + 1 + 2 +
                        " isFavorite INTEGER NOT NULL DEFAULT 0, favoriteRank INTEGER, playbackDone INTEGER NOT NULL DEFAULT 0," + //3 + 4 + 5 +
                        " playbackDoneTime INTEGER, playbackProgress INTEGER, downloadProgress INTEGER," + //6 + 7 + 8 +
                        " downloadDone INTEGER NOT NULL DEFAULT 0, downloadVisible INTEGER NOT NULL DEFAULT 0, downloadRequested INTEGER NOT NULL DEFAULT 0," + //9 + 10 + 11 +
                        " downloadRank INTEGER, downloadStartedTime INTEGER," + //12 + 13 +
                        " speed REAL NOT NULL DEFAULT 1," + //14 +
                        " PRIMARY KEY(episodeId))" //15
        );

        ///// EpisodeUserData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO EpisodeUserData" + //
                        " (episodeId, " + //0
                        "detailSeen, " + //1
                        "startedTime, " + //2
                        "isFavorite, " + //3
                        "favoriteRank, " + //4
                        "playbackDone, " + //5
                        "playbackDoneTime, " + //6
                        "playbackProgress, " + //7
                        "downloadProgress, " + //8
                        "downloadDone, " + //9
                        "downloadVisible, " + //10
                        "downloadRequested, " + //11
                        "downloadRank, " + //12
                        "downloadStartedTime)" + //13
                        " SELECT " + //
                        "id, " + //0
                        "IFNULL(detailSeen, 0), " + //1
                        "startedTime, " + //2
                        "IFNULL(isFavourite,0), " + //3
                        "favouriteRank, " + //4
                        "IFNULL(playbackDone,0), " + //5
                        "playbackDoneTime, " + //6
                        "playbackProgress, " + //7
                        "downloadProgress, " + //8
                        "IFNULL(downloadDone,0), " + //9
                        "IFNULL(downloadVisible,0), " + //10
                        "IFNULL(downloadRequested,0), " + //11
                        "downloadRank, " + //12
                        "downloadStartedTime " + //13
                        "FROM EpisodeEntity"
        );

        //-----------------                EpisodeExternalData                   ---------------
////////////// EpisodeExternalData CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS EpisodeExternalData" + //
                        "(episodeId TEXT NOT NULL, size INTEGER, PRIMARY KEY(episodeId))" //0 + 1
        );

        ///// EpisodeExternalData TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO EpisodeExternalData" + //
                        " (episodeId, " + //0
                        "size)" + //1
                        " SELECT " + //
                        "id, " + //0
                        "size " + //1
                        "FROM EpisodeEntity"
        );

        //-----------------                EpisodeList                   ---------------
////////////// EpisodeList CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS EpisodeList" + //
                        "(id INTEGER NOT NULL, totalCount INTEGER, title TEXT," + //0 + 1 + 2 +
                        " lastModified INTEGER, lastLocalModified INTEGER, PRIMARY KEY(id))" //3 + 4
        );

        ///// EpisodeList TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO EpisodeList" + //
                        " (id, " + //0
                        "totalCount, " + //1
                        "title, " + //2
                        "lastModified, " + //3
                        "lastLocalModified)" + //4
                        " SELECT " + //
                        "id, " + //0
                        "totalCount, " + //1
                        "title, " + //2
                        "lastModified, " + //3
                        "lastLocalModified " + //4
                        "FROM EpisodeListEntity"
        );

        //-----------------                Tag                   ---------------
////////////// Tag CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS Tag" + //
                        "(id TEXT NOT NULL, type TEXT NOT NULL, name TEXT," + //0 + 1 + 2 +
                        " slug TEXT, parentId TEXT, PRIMARY KEY(id))" //3 + 4
        );

        ///// Tag TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO Tag" + //
                        " (id, " + //0
                        "type, " + //1
                        "name, " + //2
                        "slug, " + //3
                        "parentId)" + //4
                        " SELECT " + //
                        "id, " + //0
                        "tagType, " + //1
                        "name, " + //2
                        "slug, " + //3
                        "parentId " + //4
                        "FROM TagEntity"
        );

        //-----------------                Song                   ---------------
////////////// Song CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS Song" + //
                        "(playableId TEXT NOT NULL, rawInfo TEXT NOT NULL, artist TEXT," + //0 + 1 + 2 +
                        " title TEXT, type TEXT, PRIMARY KEY(rawInfo)," + //3 + 4 + 5 +
                        " FOREIGN KEY(playableId) REFERENCES StationCoreData(id)" + //
                        " ON UPDATE CASCADE ON DELETE CASCADE)"
        );
        // The Song foreign key ties each song to a StationCoreData row, and ON DELETE CASCADE
        // removes a station's songs when that station row is deleted. This index on the child
        // column lets SQLite find those songs without scanning the whole table. The transfer below
        // keeps only SongEntity rows with a non-null playableId, matching the NOT NULL column.
        // Because rawInfo is the primary key, two old rows with equal rawInfo leave only the first
        // one inserted.
        database.execSQL(
                "CREATE INDEX IF NOT EXISTS index_Song_playableId" + //
                        " ON Song (playableId)"
        );

        ///// Song TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO Song" + //
                        " (playableId, " + //0
                        "rawInfo, " + //1
                        "artist, " + //2
                        "title, " + //3
                        "type)" + //4
                        " SELECT " + //
                        "playableId, " + //0
                        "rawInfo, " + //1
                        "artist, " + //2
                        "title, " + //3
                        "type " + //4
                        "FROM SongEntity" + //
                        " WHERE playableId IS NOT NULL"
        );

        //-----------------                Recommendation                   ---------------
////////////// Recommendation CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS Recommendation" + //
                        "(type TEXT NOT NULL, recommendationNames TEXT, expirationDate INTEGER," + //0 + 1 + 2 +
                        " PRIMARY KEY(type))" //3
        );

        ///// Recommendation TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO Recommendation" + //
                        " (type, " + //0
                        "recommendationNames, " + //1
                        "expirationDate)" + //2
                        " SELECT " + //
                        "type, " + //0
                        "recommendationNames, " + //1
                        "expirationDate " + //2
                        "FROM RecommendationEntity"
        );

        //-----------------                StationListRelation                   ---------------
////////////// StationListRelation CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS StationListRelation" + //
                        "(playableListId INTEGER NOT NULL, stationId TEXT NOT NULL, insertIndex INTEGER," + //0 + 1 + 2 +
                        " PRIMARY KEY(playableListId, stationId)," + //3 + 4
                        " FOREIGN KEY(playableListId) REFERENCES PlayableList(id)" + //
                        " ON UPDATE NO ACTION ON DELETE NO ACTION," + //
                        " FOREIGN KEY(stationId) REFERENCES StationCoreData(id)" + //
                        " ON UPDATE NO ACTION ON DELETE NO ACTION)"
        );
        // The composite primary key (playableListId, stationId) already serves lookups that start
        // from a list, because playableListId is its leading column. This separate index covers
        // lookups from a station to its lists. The transfer below takes only PlayableListRelation
        // rows whose playableType is 'STATION' and renames playableId to stationId. A pair that
        // appears twice keeps its first insertIndex.
        database.execSQL(
                "CREATE INDEX IF NOT EXISTS index_StationListRelation_stationId" + //
                        " ON StationListRelation (stationId)"
        );

        ///// StationListRelation TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO StationListRelation" + //
                        " (playableListId, " + //0
                        "stationId, " + //1
                        "insertIndex)" + //2
                        " SELECT " + //
                        "playableListId, " + //0
                        "playableId, " + //1
                        "insertIndex " + //2
                        "FROM PlayableListRelation" + //
                        " WHERE playableType = 'STATION'"
        );

        //-----------------                PodcastListRelation                   ---------------
////////////// PodcastListRelation CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS PodcastListRelation" + //
                        "(playableListId INTEGER NOT NULL, podcastId TEXT NOT NULL, insertIndex INTEGER," + //0 + 1 + 2 +
                        " PRIMARY KEY(playableListId, podcastId)," + //3 + 4
                        " FOREIGN KEY(playableListId) REFERENCES PlayableList(id)" + //
                        " ON UPDATE NO ACTION ON DELETE NO ACTION," + //
                        " FOREIGN KEY(podcastId) REFERENCES PodcastCoreData(id)" + //
                        " ON UPDATE NO ACTION ON DELETE NO ACTION)"
        );
        // Mirrors the station relation: this index serves lookups from a podcast to its lists, and
        // the transfer takes rows whose playableType is 'PODCAST'. A PlayableListRelation row with
        // any other playableType reaches neither relation table and is discarded when the old
        // table is dropped further down.
        database.execSQL(
                "CREATE INDEX IF NOT EXISTS index_PodcastListRelation_podcastId" + //
                        " ON PodcastListRelation (podcastId)"
        );

        ///// PodcastListRelation TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO PodcastListRelation" + //
                        " (playableListId, " + //0
                        "podcastId, " + //1
                        "insertIndex)" + //2
                        " SELECT " + //
                        "playableListId, " + //0
                        "playableId, " + //1
                        "insertIndex " + //2
                        "FROM PlayableListRelation" + //
                        " WHERE playableType = 'PODCAST'"
        );

        //-----------------                EpisodeListRelation                   ---------------
////////////// EpisodeListRelationTemp CREATE ////////////////////////////
        //the table is rebuilt through a temp table that replaces the old one
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS EpisodeListRelationTemp" + //
                        "(episodeListId INTEGER NOT NULL, episodeId TEXT NOT NULL, insertIndex INTEGER," + //0 + 1 + 2 +
                        " PRIMARY KEY(episodeListId, episodeId)," + //3 + 4
                        " FOREIGN KEY(episodeListId) REFERENCES EpisodeList(id)" + // 5
                        " ON UPDATE NO ACTION ON DELETE NO ACTION," + //
                        " FOREIGN KEY(episodeId) REFERENCES EpisodeCoreData(id)" + //
                        " ON UPDATE NO ACTION ON DELETE NO ACTION)"
        );

        ///// EpisodeListRelation TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO EpisodeListRelationTemp" + //
                        " (episodeListId, " + //0
                        "episodeId, " + //1
                        "insertIndex)" + //2
                        " SELECT " + //
                        "episodeListId, " + //0
                        "episodeId, " + //1
                        "insertIndex " + //2
                        "FROM EpisodeListRelation"
        );

        //drop the old table
        database.execSQL("DROP TABLE EpisodeListRelation");

        //rename temp table to new table
        database.execSQL("ALTER TABLE EpisodeListRelationTemp RENAME TO EpisodeListRelation");

        //add index
        database.execSQL(
                "CREATE INDEX IF NOT EXISTS index_EpisodeListRelation_episodeId" + //
                        " ON EpisodeListRelation (episodeId)"
        );

        //-----------------                PlayerState                   ---------------
////////////// PlayerState CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS PlayerState" + //
                        "(id INTEGER NOT NULL DEFAULT 1, state INTEGER NOT NULL DEFAULT 0," + //0 + 1 + 2 +
                        " activeQueueItemId INTEGER NOT NULL DEFAULT -1, position INTEGER NOT NULL DEFAULT 0," + //3 + 4 + 5 +
                        " mediaId TEXT, playbackSpeed REAL NOT NULL DEFAULT 1, queue TEXT," + //6 + 7 + 8 +
                        " queueTitle TEXT, PRIMARY KEY(id)" + //9 + 10
                        ")"
        );

        ///// PlayerState TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO PlayerState" + //
                        " (id, " + //0
                        "state, " + //1
                        "activeQueueItemId, " + //2
                        "position, " + //3
                        "mediaId, " + //4
                        "playbackSpeed, " + //5
                        "queue, " + //6
                        "queueTitle)" + //7
                        " SELECT " + //
                        "mId, " + //0
                        "mState, " + //1
                        "mActiveQueueItemId, " + //2
                        "mPosition, " + //3
                        "mMediaId, " + //4
                        "1, " + //5 - default new value
                        "mQueue, " + //6
                        "mQueueTitle " + //7
                        "FROM PlayerStateEntity"
        );

        //-----------------                AlarmClockSetting                   ---------------
////////////// AlarmClockSetting CREATE ////////////////////////////
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS AlarmClockSetting" + //
                        "(id INTEGER NOT NULL, playableId TEXT, hour INTEGER NOT NULL DEFAULT 0," + //0 + 1 + 2 +
                        " minute INTEGER NOT NULL DEFAULT 0, isActive INTEGER NOT NULL DEFAULT 0, playableTitle TEXT," + //3 + 4 + 5 +
                        " playableLogo TEXT, days TEXT," + //6 + 7 +
                        " PRIMARY KEY(id))" //8
        );

        ///// AlarmClockSetting TRANSFER //////////////
        database.execSQL(
                "INSERT OR IGNORE INTO AlarmClockSetting" + //
                        " (id, " + //0
                        "playableId, " + //1
                        "hour, " + //2
                        "minute, " + //3
                        "isActive, " + //4
                        "playableTitle, " + //5
                        "playableLogo, " + //6
                        "days)" + //7
                        " SELECT " + //
                        "id, " + //0
                        "playableId, " + //1
                        "hour, " + //2
                        "minute, " + //3
                        "active, " + //4
                        "playableTitle, " + //5
                        "playableLogo, " + //6
                        "days " + //7
                        "FROM AlarmClockSettingEntity"
        );

        //-----------------                SearchTerm                   ---------------
////////////// SearchTerm RENAME ////////////////////////////
        try {
            // Renaming keeps the stored search terms without copying them row by row. SQLite
            // raises an error if SearchTermEntity does not exist or a SearchTerm table already
            // exists. That error arrives here as SQLiteException and is caught, so the migration
            // goes on.
            database.execSQL("ALTER TABLE SearchTermEntity RENAME TO SearchTerm");
        } catch (SQLiteException exception) {
            // In this fallback the old table's rows are dropped rather than merged, so search
            // terms survive only when the rename succeeds. IF EXISTS keeps this statement from
            // throwing when the old table is already gone.
            database.execSQL("DROP TABLE IF EXISTS SearchTermEntity");
        }

        // drop old tables
        database.execSQL("DROP TABLE IF EXISTS PlayableEntity");
        // Each old table is dropped only after the last statement that reads it; moving a drop
        // above its copy would lose that data. PlayableEntity, dropped just above, fed all station
        // and podcast tables, and its rows whose type was neither value were never copied.
        // PlayableListEntity fed PlayableList.
        database.execSQL("DROP TABLE IF EXISTS PlayableListEntity");
        // EpisodeEntity was read three times, once each for EpisodeCoreData, EpisodeUserData and
        // EpisodeExternalData. All three copies use the old id as key, so one episode's rows share
        // the same id across the three tables.
        database.execSQL("DROP TABLE IF EXISTS EpisodeEntity");
        // EpisodeListEntity fed EpisodeList, whose id values are what episodeListId in the rebuilt
        // EpisodeListRelation refers to.
        database.execSQL("DROP TABLE IF EXISTS EpisodeListEntity");
        // TagEntity fed Tag, where the old tagType column became type. Because type is NOT NULL
        // and no IFNULL is applied, a tag with a null tagType was skipped by OR IGNORE.
        database.execSQL("DROP TABLE IF EXISTS TagEntity");
        // SongEntity rows with a null playableId were filtered out of the Song copy, so they are
        // gone once this drop runs.
        database.execSQL("DROP TABLE IF EXISTS SongEntity");
        // RecommendationEntity fed Recommendation, which is keyed by type, so at most one row per
        // type was kept.
        database.execSQL("DROP TABLE IF EXISTS RecommendationEntity");
        // PlayableListRelation was split by its playableType value into StationListRelation and
        // PodcastListRelation before this drop.
        database.execSQL("DROP TABLE IF EXISTS PlayableListRelation");
        // The m-prefixed columns of PlayerStateEntity were copied into PlayerState without the
        // prefix. playbackSpeed was set to 1 for every copied row.
        database.execSQL("DROP TABLE IF EXISTS PlayerStateEntity");
        // AlarmClockSettingEntity fed AlarmClockSetting, where the old active column became
        // isActive and every other column kept its name.
        database.execSQL("DROP TABLE IF EXISTS AlarmClockSettingEntity");

        //add views back since they got removed at the start of this migration
        addViews(database);

        // Commits the transaction opened at the start of migrate, together with the recreated
        // views. Reaching this line means every statement above ran without error, apart from the
        // caught search term rename.
        database.execSQL("COMMIT");
        // Logged only after a successful COMMIT, so a start entry without this one marks a failed
        // run.
        Timber.i("Migration 88_89 finished");
    }

    /**
     * Creates two views over the new split tables PodcastUserData, EpisodeCoreData and
     * EpisodeUserData. migrate calls it after all copies and drops, so the views are built over
     * filled tables.
     */
    private void addViews(SupportSQLiteDatabase database) {
        // AutoDownloadState yields one row per PodcastUserData row and exposes only podcastId and
        // isAutoDownload. IF NOT EXISTS leaves an existing view with that name unchanged.
        database.execSQL(
                "CREATE VIEW IF NOT EXISTS`AutoDownloadState` " + //
                        "AS SELECT podcastId, isAutoDownload FROM PodcastUserData"
        );

        // DownloadState joins each episode's core and user rows on id = episodeId, renaming id to
        // episodeId and title to episodeTitle. The inner join leaves out any episode that has a
        // row in only one of the two tables. Example: core row (id e1, title T) and user row
        // (episodeId e1, downloadRequested 1, downloadDone 0) give the view row (e1, 1, 0, T).
        database.execSQL(
                "CREATE VIEW IF NOT EXISTS`DownloadState` " + //
                        "AS SELECT id as episodeId, downloadRequested, downloadDone, title as episodeTitle FROM EpisodeCoreData c " + //
                        "INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)"
        );
    }

    /**
     * Drops the two views by name before any table is created, copied or dropped. IF EXISTS lets
     * each drop succeed on a database where that view is absent.
     */
    private void removeViews(SupportSQLiteDatabase database) {
        database.execSQL("DROP VIEW IF EXISTS AutoDownloadStateEntity");
        database.execSQL("DROP VIEW IF EXISTS DownloadStateEntity");
    }
}
