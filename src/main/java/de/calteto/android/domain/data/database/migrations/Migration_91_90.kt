/*
 * Moves the schema from 91 back to 90 by passing a fixed list of SQL statements to db.w inside one
 * exclusive transaction. Each table change follows the same four steps: create a Tmp table in the
 * older layout, copy rows into it, drop the current table, then rename Tmp. The drop must come
 * first because the rename needs the old name to be free. The tag relation tables are dropped
 * after Tag is rebuilt, and AlarmClockSetting is created last.
 */
package de.calteto.android.domain.data.database.migrations

import B3.b_2
import J3.c_2
import lg.a_2

/**
 * Downgrade from 91 to 90: rebuilds the station, podcast and tag tables in their older layout,
 * drops the tag relation tables and recreates AlarmClockSetting.
 */
class Migration_91_90 : b_2(91, 90) {

    // Copies the relevant columns from the station table and creates a new one
    private fun dropColumnsFromStationCoreData(db: c_2) {
        db.w(
            "CREATE TABLE IF NOT EXISTS StationCoreDataTmp(id TEXT NOT NULL, name TEXT NOT NULL, iconUrl TEXT, logo100x100 TEXT, logo300x300 TEXT, logo630x630 TEXT, hasValidStreams INTEGER NOT NULL DEFAULT 1, isBlocked INTEGER NOT NULL DEFAULT 0, adParams TEXT, streams TEXT, city TEXT, country TEXT, topics TEXT, genres TEXT, PRIMARY KEY(id))"
        )

        // Only the listed columns are copied, and any other column of the current table is lost
        // once it is dropped. OR IGNORE skips a row that breaks the new primary key or a NOT NULL
        // rule instead of failing the whole statement.
        db.w(
            "INSERT OR IGNORE INTO StationCoreDataTmp (id, name, iconUrl, logo100x100, logo300x300, logo630x630, hasValidStreams, isBlocked, adParams, streams, city, country, topics, genres) SELECT id, name, iconUrl, logo100x100, logo300x300, logo630x630,hasValidStreams,isBlocked, adParams, streams, city, country, topics, genres FROM StationCoreData"
        )

        db.w("DROP TABLE IF EXISTS StationCoreData")

        db.w("ALTER TABLE StationCoreDataTmp RENAME TO StationCoreData")
    }

    private fun dropColumnsFromPodcastCoreData(db: c_2) {
        db.w(
            "CREATE TABLE IF NOT EXISTS PodcastCoreDataTmp(id TEXT NOT NULL, name TEXT NOT NULL, iconUrl TEXT, logo100x100 TEXT, logo300x300 TEXT, logo630x630 TEXT, categories TEXT, PRIMARY KEY(id))"
        )

        db.w(
            "INSERT OR IGNORE INTO PodcastCoreDataTmp (id, name, iconUrl, logo100x100, logo300x300, logo630x630, categories) SELECT id, name, iconUrl, logo100x100, logo300x300, logo630x630,categories FROM PodcastCoreData"
        )

        db.w("DROP TABLE IF EXISTS PodcastCoreData")

        db.w("ALTER TABLE PodcastCoreDataTmp RENAME TO PodcastCoreData")
    }

    private fun renameColumnsInTag(db: c_2) {
        db.w(
            "CREATE TABLE IF NOT EXISTS TagTmp(id TEXT NOT NULL, type TEXT NOT NULL, name TEXT, slug TEXT, parentId TEXT, PRIMARY KEY(id))"
        )

        // Copying tagId into id is what renames the column. A row whose type is null is skipped by
        // OR IGNORE rather than stopping the migration.
        db.w(
            "INSERT OR IGNORE INTO TagTmp (id, type, name, slug, parentId) SELECT tagId, type, name, slug, parentId FROM Tag"
        )

        db.w("DROP TABLE IF EXISTS Tag")

        db.w("ALTER TABLE TagTmp RENAME TO Tag")
    }

    private fun createAlarmClockSetting(db: c_2) {
        // IF NOT EXISTS leaves an existing AlarmClockSetting table and its rows as they are, and a
        // newly created one starts empty.
        db.w(
            "CREATE TABLE IF NOT EXISTS AlarmClockSetting(id INTEGER NOT NULL, playableId TEXT, hour INTEGER NOT NULL, minute INTEGER NOT NULL, isActive INTEGER NOT NULL DEFAULT 0, playableTitle TEXT, playableLogo TEXT, days TEXT, PRIMARY KEY(id))"
        )
    }

    override fun migrate(db: c_2) {
        a_2.p("Migration 91_90 started")

        // wrap everything in one transaction, begin exclusive so nothing else reads or writes while changing the schema
        db.w("BEGIN EXCLUSIVE TRANSACTION")

        dropColumnsFromStationCoreData(db)
        dropColumnsFromPodcastCoreData(db)
        renameColumnsInTag(db)

        // delete tables
        db.w("DROP TABLE IF EXISTS StationTagRelation")
        // IF EXISTS turns each of these drops into a no-op when the table is absent.
        db.w("DROP TABLE IF EXISTS PodcastTagRelation")

        // add tables
        createAlarmClockSetting(db)

        db.w("COMMIT")

        a_2.p("Migration 91_90 finished")
    }
}
