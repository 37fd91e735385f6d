/*
 * Moves the schema from 91 to 92 by rebuilding StationCoreData and PodcastCoreData so that their
 * name column no longer has NOT NULL. Each SQL statement is passed to db.w inside one exclusive
 * transaction. Both rebuilds take the same steps: create a Temp table with the new layout, copy
 * all rows into it, drop the old table, then give Temp its name. The two tables do not refer to
 * each other here, so their rebuild order does not affect the result.
 */
package de.calteto.android.domain.data.database.migrations

import B3.b_2
import J3.c_2
import lg.a_2

class Migration_91_92 : b_2(91, 92) {

    /**
     * Copies PodcastCoreData to a new table in which the name column is nullable.
     */
    private fun makeNameNullableInPodcast(db: c_2) {
        db.w(
            "CREATE TABLE IF NOT EXISTS `PodcastCoreDataTemp` (`id` TEXT NOT NULL," +

                " `name` TEXT," +

                " `author` TEXT," +
                " `logo44x44` TEXT," +
                " `logo100x100` TEXT," +
                " `logo175x175` TEXT," +
                " `logo300x300` TEXT," +
                " `logo630x630` TEXT," +
                " `logo1200x1200` TEXT," +
                " `logo2160x2160` TEXT," +
                " `strikingColor1` TEXT," +
                " `strikingColor2` TEXT," +
                " `categories` TEXT," +
                " PRIMARY KEY(`id`))"
        )

        // Values pair up by position in the two column lists, not by table order. author is 13th
        // in both lists but 3rd in the CREATE statement, so moving it in only one list would put
        // its data into another column. OR IGNORE skips rows that clash on the id key.
        db.w(
            "INSERT OR IGNORE INTO `PodcastCoreDataTemp` (`id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`," +
                " `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author`)" +
                " SELECT" +
                " `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`," +
                " `strikingColor1`, `strikingColor2`, `categories`, `author`" +
                " FROM PodcastCoreData"
        )

        // The drop must precede the rename, since ALTER TABLE RENAME fails while a table named
        // PodcastCoreData still exists.
        db.w("DROP TABLE IF EXISTS PodcastCoreData")

        db.w("ALTER TABLE PodcastCoreDataTemp RENAME TO PodcastCoreData")
    }

    /**
     * Copies StationCoreData to a new table in which the name column is nullable.
     */
    private fun makeNameNullableInStation(db: c_2) {
        // hasValidStreams and isBlocked keep NOT NULL with defaults of 1 and 0. Those defaults
        // only fill columns left out of an insert, so copied rows keep their own values.
        db.w(
            "CREATE TABLE IF NOT EXISTS `StationCoreDataTemp` (`id` TEXT NOT NULL," +

                " `name` TEXT," +

                " `logo44x44` TEXT," +
                " `logo100x100` TEXT," +
                " `logo175x175` TEXT," +
                " `logo300x300` TEXT," +
                " `logo630x630` TEXT," +
                " `logo1200x1200` TEXT," +
                " `logo2160x2160` TEXT," +
                " `strikingColor1` TEXT," +
                " `strikingColor2` TEXT," +
                " `hasValidStreams` INTEGER NOT NULL DEFAULT 1," +
                " `isBlocked` INTEGER NOT NULL DEFAULT 0," +
                " `adParams` TEXT," +
                " `streams` TEXT," +
                " `city` TEXT," +
                " `country` TEXT," +
                " `topics` TEXT," +
                " `genres` TEXT," +
                " PRIMARY KEY(`id`))"
        )

        // All 19 columns of the new table are listed here, so no station column falls back to its
        // default during the copy.
        db.w(
            "INSERT OR IGNORE INTO `StationCoreDataTemp` (`id`, `name`, `logo44x44`, `logo100x100`," +
                " `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`," +
                " `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres`)" +
                " SELECT" +
                " `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`," +
                " `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres`" +
                " FROM StationCoreData"
        )

        db.w("DROP TABLE IF EXISTS StationCoreData")

        db.w("ALTER TABLE StationCoreDataTemp RENAME TO StationCoreData")
    }

    override fun migrate(db: c_2) {
        a_2.p("Migration 91_92 started")

        // wrap everything in one transaction, begin exclusive so nothing else reads or writes while changing the schema
        db.w("BEGIN EXCLUSIVE TRANSACTION")

        makeNameNullableInStation(db)
        makeNameNullableInPodcast(db)

        // COMMIT closes the transaction opened above, so both rebuilt tables become visible
        // together.
        db.w("COMMIT")

        a_2.p("Migration 91_92 finished")
    }
}
