/*
 * Rebuilds the Recommendation and StationUserData tables inside one exclusive transaction, using
 * the same swap for each. It creates a Temp table with the wanted definition, copies every row
 * with INSERT OR IGNORE, drops the original and renames the copy to the original name.
 */
package de.calteto.android.domain.data.database.migrations;

import B3.b_2;

import J3.c_2;

import lg.a_2;

public class Migration_89_90 extends b_2 {
    public Migration_89_90() {
        super(89, 90);
    }

    @Override
    public void migrate(c_2 database) {
        a_2.i("Migration 89_90 started");
        // The COMMIT below is reached only if no statement in between throws.
        database.w("BEGIN EXCLUSIVE TRANSACTION");

        //recreate Recommendation
        //@formatter:off
        database.w("CREATE TABLE IF NOT EXISTS RecommendationTemp(" +
                "type TEXT NOT NULL, " +
                "recommendationNames TEXT, " +
                "expirationDate INTEGER, " +
                "PRIMARY KEY(type)" +
                ")");
        database.w("INSERT OR IGNORE INTO RecommendationTemp (type, recommendationNames, expirationDate) " +
                "SELECT type, recommendationNames, expirationDate " +
                "FROM Recommendation");
        // The copy above must run before this drop, or the recommendation rows are lost.
        database.w("DROP TABLE IF EXISTS Recommendation");
        database.w("ALTER TABLE RecommendationTemp RENAME TO Recommendation");


        //recreate StationUserData
        database.w("CREATE TABLE IF NOT EXISTS StationUserDataTemp(" +
                "stationId TEXT NOT NULL, " +
                "isFavorite INTEGER NOT NULL DEFAULT 0, " +
                "favoriteRank INTEGER, " +
                "detailSeen INTEGER NOT NULL DEFAULT 0, " +
                "playableInfo TEXT, " +
                "hasFetchedFull INTEGER NOT NULL DEFAULT 0, " +
                "startedTime INTEGER, " +
                "PRIMARY KEY(stationId)" +
                ")");
        // IFNULL turns a NULL isFavorite or detailSeen into 0 to satisfy the NOT NULL columns.
        // hasFetchedFull is not wrapped, so a NULL there makes OR IGNORE skip that row.
        database.w("INSERT OR IGNORE INTO StationUserDataTemp (stationId, isFavorite, favoriteRank, detailSeen, playableInfo, hasFetchedFull, startedTime) " +
                "SELECT stationId, IFNULL(isFavorite,0), favoriteRank, IFNULL(detailSeen,0), playableInfo,hasFetchedFull,startedTime " +
                "FROM StationUserData");
        database.w("DROP TABLE IF EXISTS StationUserData");
        database.w("ALTER TABLE StationUserDataTemp RENAME TO StationUserData");
        //@formatter:on
        database.w("COMMIT");
        a_2.i("Migration 89_90 finished");
    }
}
