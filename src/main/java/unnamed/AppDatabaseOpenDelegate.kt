/*
 * Builds the whole schema from one list of table specs plus a list of view statements, and serves
 * Room's open hooks from them. createAllTables runs the derived statements, dropAllTables removes
 * every table and view by name, and onValidateSchema compares each spec's expected TableInfo and
 * each view's SQL with what the database reports. The identity hash handed to Room is computed
 * from those same statements, so the CREATE text, the validation shape and the hash cannot drift
 * apart. Companion values are built in order: table specs, views, statements, then the hash.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.security.MessageDigest

/**
 * Creates, drops and checks the app database's schema (version 99): the tables and views that
 * AppDatabase_Impl's invalidation tracker names. Column lists follow the INSERT statements of the
 * DAO code and the base/models fields; the tables unchanged since version 93 keep that version's
 * definitions (keys, foreign keys, indexes). Each table is written once as a spec, from which both
 * its CREATE statement and the shape that onValidateSchema expects are built.
 *
 * @param initInvalidationTracker RoomDatabase.internalInitInvalidationTracker of the database
 * (protected there, so the database hands it in).
 */
class AppDatabaseOpenDelegate(
    private val initInvalidationTracker: (SQLiteConnection) -> Unit
) : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {

    /**
     * Tables come first in SCHEMA, so the views, which select from EpisodeCoreData,
     * EpisodeUserData, PodcastUserData and the raw recent tables, find them already created.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        for (statement in SCHEMA) {
            connection.execSQL(statement)
        }
        // Room reads row 42 of room_master_table when it opens the database and compares its hash
        // with IDENTITY_HASH; INSERT OR REPLACE keeps that single row current if it already
        // exists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    /**
     * Each table spec and each view name is dropped with IF EXISTS, so a database that lacks some
     * of them can still be cleared; views are named by the first element of their pairs.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in TABLES) {
            connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
        }
        for (view in VIEWS) {
            connection.execSQL("DROP VIEW IF EXISTS `${view.first}`")
        }
    }

    /**
     * Nothing is needed after creation, since createAllTables has already written the tables,
     * views and master row.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Foreign keys are off by default on every new connection.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // This runs after foreign keys are switched on and hands the connection to the database's
        // invalidation tracker, so changes to the tables can be observed.
        initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Room's helper removes the sync triggers of FTS tables before any migration step runs.
        dropFtsSyncTriggers(connection)
    }

    /**
     * No work is needed after migrating; onValidateSchema still checks the migrated schema.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Compares each table and view with what SQLite reports and stops at the first mismatch.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Tables are checked in list order, and the first mismatch returns. For example, a
        // StationCoreData whose hasValidStreams has lost its default of 1 fails here, before any
        // view is read.
        for (table in TABLES) {
            val expected = table.toTableInfo()
            val existing = TableInfo.read(connection, table.name)
            if (expected != existing) {
                // The message puts a model class path after the table name and prints both shapes,
                // so the column, key or index that differs can be read off.
                return ValidationResult(false, "${table.name}(de.calteto.android.base.models.${table.name}).\n Expected:\n$expected\n Found:\n$existing")
            }
        }
        // Views are compared by name and SQL text, so each CREATE VIEW string in VIEWS must match
        // the stored definition exactly.
        for ((name, sql) in VIEWS) {
            val expected = ViewInfo(name, sql)
            val existing = ViewInfo.read(connection, name)
            if (expected != existing) {
                return ValidationResult(false, "$name.\n Expected:\n$expected\n Found:\n$existing")
            }
        }
        return ValidationResult(true, null)
    }

    /**
     * One column: its SQL type, its NOT NULL flag and an optional DEFAULT text written verbatim,
     * such as "0" or "1".
     */
    private class Column(val name: String, val type: String, val notNull: Boolean, val defaultValue: String? = null)

    /**
     * A table's foreign key: the local columns, the referenced table and columns, and the ON
     * UPDATE and ON DELETE actions as SQL words.
     */
    private class ForeignKey(
        val columns: List<String>,
        val table: String,
        val referenceColumns: List<String>,
        val onUpdate: String,
        val onDelete: String
    )

    /**
     * A table spec. The order of primaryKey sets both the PRIMARY KEY clause and each column's key
     * position, and each indexed column gets its own single-column index.
     */
    private class Table(
        val name: String,
        val columns: List<Column>,
        val primaryKey: List<String>,
        val foreignKeys: List<ForeignKey> = emptyList(),
        val indexedColumns: List<String> = emptyList()
    ) {
        /**
         * Joins the columns, then the PRIMARY KEY clause, then each foreign key, with commas
         * between them. For favorites("StationFavoriteUserData") this gives CREATE TABLE IF NOT
         * EXISTS `StationFavoriteUserData` (`favoriteId` TEXT NOT NULL, `favoriteRank` INTEGER NOT
         * NULL, `favoriteTime` INTEGER NOT NULL, PRIMARY KEY(`favoriteId`)).
         */
        fun createStatements(): List<String> {
            val parts = columns.map { column ->
                buildString {
                    append("`").append(column.name).append("` ").append(column.type)
                    if (column.notNull) append(" NOT NULL")
                    if (column.defaultValue != null) append(" DEFAULT ").append(column.defaultValue)
                }
            } + ("PRIMARY KEY(" + primaryKey.joinToString(", ") { "`$it`" } + ")") +
                foreignKeys.map { key ->
                    "FOREIGN KEY(" + key.columns.joinToString(", ") { "`$it`" } + ") REFERENCES `" + key.table + "`(" +
                        key.referenceColumns.joinToString(", ") { "`$it`" } + ") ON UPDATE " + key.onUpdate +
                        " ON DELETE " + key.onDelete + " "
                }
            // The index statements follow the table statement and are named
            // index_<table>_<column>, the same name toTableInfo expects; Song yields
            // index_Song_playableId.
            return listOf("CREATE TABLE IF NOT EXISTS `$name` (" + parts.joinToString(", ") + ")") +
                indexedColumns.map { "CREATE INDEX IF NOT EXISTS `index_${name}_$it` ON `$name` (`$it`)" }
        }

        /**
         * Builds, from the same spec, the shape that TableInfo.read should report for a table made
         * by createStatements.
         */
        fun toTableInfo(): TableInfo {
            val columnMap = LinkedHashMap<String, TableInfo.Column>()
            // In StationListRelation, for example, playableListId gets position 1, stationId gets
            // 2 and insertIndex gets 0.
            for (column in columns) {
                // The position in the primary key starts at 1; 0 means not part of it.
                columnMap[column.name] = TableInfo.Column(
                    column.name, column.type, column.notNull, primaryKey.indexOf(column.name) + 1,
                    column.defaultValue, TableInfo.CREATED_FROM_ENTITY
                )
            }
            // Foreign keys go into a set, so their order does not affect the comparison;
            // TableInfo.ForeignKey takes onDelete before onUpdate, the reverse of the spec's
            // order.
            val keys = foreignKeys.mapTo(LinkedHashSet()) {
                TableInfo.ForeignKey(it.table, it.onDelete, it.onUpdate, it.columns, it.referenceColumns)
            }
            // Each index is non-unique, covers one column in ascending order, and carries the name
            // createStatements gave it.
            val indices = indexedColumns.mapTo(LinkedHashSet()) {
                TableInfo.Index("index_${name}_$it", false, listOf(it), listOf("ASC"))
            }
            return TableInfo(name, columnMap, keys, indices)
        }
    }

    companion object {
        /**
         * Passed to RoomOpenDelegate together with the hash; Room compares it with the stored
         * database version to decide whether migrations run.
         */
        const val VERSION = 99

        /**
         * Helpers that give each column its SQLite type; without notNull a column is nullable and
         * has no default.
         */
        private fun text(name: String, notNull: Boolean = false) = Column(name, "TEXT", notNull)
        private fun integer(name: String, notNull: Boolean = false, defaultValue: String? = null) =
            Column(name, "INTEGER", notNull, defaultValue)
        private fun real(name: String, notNull: Boolean = false) = Column(name, "REAL", notNull)
        /**
         * The nine shared image and colour columns, which stations, episodes and podcasts each
         * append in the same order, so the three tables share one logo layout.
         */
        private fun logos() = listOf(
            text("logo44x44"), text("logo100x100"), text("logo175x175"), text("logo300x300"),
            text("logo630x630"), text("logo1200x1200"), text("logo2160x2160"),
            text("strikingColor1"), text("strikingColor2")
        )
        /**
         * Favourite-style tables share one shape keyed by favoriteId; stations, podcasts and
         * episode bookmarks use it.
         */
        private fun favorites(name: String) = Table(
            name,
            listOf(text("favoriteId", true), integer("favoriteRank", true), integer("favoriteTime", true)),
            listOf("favoriteId")
        )
        /**
         * A link from a list to an item, keyed by both ids, with a foreign key on each side and an
         * index on the item column; for StationListRelation that index is
         * index_StationListRelation_stationId.
         */
        private fun listRelation(name: String, listColumn: String, listTable: String, itemColumn: String, itemTable: String) = Table(
            name,
            listOf(integer(listColumn, true), text(itemColumn, true), integer("insertIndex")),
            listOf(listColumn, itemColumn),
            listOf(
                ForeignKey(listOf(listColumn), listTable, listOf("id"), "NO ACTION", "NO ACTION"),
                ForeignKey(listOf(itemColumn), itemTable, listOf("id"), "NO ACTION", "NO ACTION")
            ),
            listOf(itemColumn)
        )
        /**
         * A tag link keyed by item id and tag id, with the tag id indexed; unlike the list links,
         * it has no foreign keys.
         */
        private fun tagRelation(name: String) = Table(
            name,
            listOf(text("id", true), text("tagId", true), integer("orderIndex", true)),
            listOf("id", "tagId"),
            indexedColumns = listOf("tagId")
        )

        /**
         * The order here sets the create order, the drop order and the validation order, and it
         * feeds the identity hash. Song is the only spec with CASCADE actions: while foreign keys
         * are on, deleting or re-keying a StationCoreData row removes or updates its Song rows.
         */
        private val TABLES: List<Table> = listOf(
            Table(
                "StationCoreData",
                listOf(text("id", true), text("name")) + logos() + listOf(
                    integer("hasValidStreams", true, "1"), integer("isBlocked", true, "0"), text("adParams"),
                    text("streams"), text("city"), text("country"), text("topics"), text("genres")
                ),
                listOf("id")
            ),
            Table(
                "StationDetailData",
                listOf(
                    text("stationId", true), text("homepageUrl"), text("description"), text("families"),
                    text("languages"), text("aliases"), text("region"), text("continent")
                ),
                listOf("stationId")
            ),
            Table(
                "StationUserData",
                listOf(text("stationId", true), text("playableInfo"), integer("detailSeen", true, "0")),
                listOf("stationId")
            ),
            favorites("StationFavoriteUserData"),
            Table(
                "StationRecentUserDataRaw",
                listOf(
                    text("stationId", true), text("uuid"), integer("lastListenedAt", true),
                    integer("isSynced", true, "0"), integer("isMarkedForDeletion", true, "0")
                ),
                listOf("stationId")
            ),
            tagRelation("StationTagRelation"),
            Table("StationUserAgentBlockedData", listOf(text("stationId", true)), listOf("stationId")),
            Table(
                "EpisodeList",
                listOf(integer("id", true), integer("totalCount"), text("title"), integer("lastModified"), integer("lastLocalModified")),
                listOf("id")
            ),
            Table(
                "EpisodeCoreData",
                listOf(text("id", true), text("title", true)) + logos() + listOf(
                    text("parentTitle"), text("description"), text("parentId", true), integer("publishDate"),
                    integer("duration"), text("url")
                ),
                listOf("id")
            ),
            Table(
                "EpisodeUserData",
                listOf(
                    text("episodeId", true), integer("detailSeen", true, "0"), integer("downloadProgress"),
                    integer("downloadDone", true, "0"), integer("downloadVisible", true, "0"),
                    integer("downloadRequested", true, "0"), integer("downloadRank"), integer("downloadStartedTime"),
                    real("speed", true)
                ),
                listOf("episodeId")
            ),
            favorites("EpisodeBookmarkUserData"),
            Table(
                "EpisodeRecentUserDataRaw",
                listOf(
                    text("episodeId", true), text("uuid"), integer("lastListenedAt", true), integer("playbackProgress", true),
                    integer("playbackDone", true, "0"), integer("playbackDoneTime"), integer("isSynced", true, "0"),
                    integer("isMarkedForDeletion", true, "0")
                ),
                listOf("episodeId")
            ),
            Table("EpisodeExternalData", listOf(text("episodeId", true), integer("size")), listOf("episodeId")),
            Table(
                "PodcastCoreData",
                listOf(text("id", true), text("name")) + logos() + listOf(text("categories"), text("author")),
                listOf("id")
            ),
            Table(
                "PodcastDetailData",
                listOf(
                    text("podcastId", true), text("homepageUrl"), text("description"), text("families"),
                    text("languages"), text("aliases")
                ),
                listOf("podcastId")
            ),
            Table(
                "PodcastUserData",
                listOf(
                    text("podcastId", true), text("playableInfo"), integer("detailSeen", true, "0"),
                    integer("isSubscribed", true, "0"), integer("isAutoDownload", true, "0"), real("speed", true)
                ),
                listOf("podcastId")
            ),
            favorites("PodcastFavoriteUserData"),
            tagRelation("PodcastTagRelation"),
            Table(
                "PlayableList",
                listOf(
                    integer("id", true), text("systemName"), text("title"), integer("lastModified"),
                    integer("lastLocalModified"), integer("totalCount")
                ),
                listOf("id")
            ),
            Table(
                "Tag",
                listOf(text("tagId", true), text("type", true), text("name"), text("slug"), text("parentId")),
                listOf("tagId")
            ),
            Table(
                "Song",
                listOf(text("playableId", true), text("rawInfo", true), text("artist"), text("title"), text("type")),
                listOf("rawInfo"),
                listOf(ForeignKey(listOf("playableId"), "StationCoreData", listOf("id"), "CASCADE", "CASCADE")),
                listOf("playableId")
            ),
            Table(
                "Recommendation",
                listOf(text("type", true), text("recommendationNames"), integer("expirationDate")),
                listOf("type")
            ),
            listRelation("StationListRelation", "playableListId", "PlayableList", "stationId", "StationCoreData"),
            listRelation("PodcastListRelation", "playableListId", "PlayableList", "podcastId", "PodcastCoreData"),
            listRelation("EpisodeListRelation", "episodeListId", "EpisodeList", "episodeId", "EpisodeCoreData"),
            Table(
                "ActivePlayerItem",
                listOf(text("mediaId", true), text("mediaType", true), integer("isAdAllowed", true, "1"), integer("id", true, "1")),
                listOf("id")
            ),
            Table("SearchTerm", listOf(text("searchTerm", true), integer("lastSearchedTime", true)), listOf("searchTerm")),
            Table(
                "User",
                listOf(text("id", true), text("email", true), text("authProcedures"), integer("createdAtMilliseconds", true)),
                listOf("id")
            ),
            Table(
                "SubscriptionData",
                listOf(integer("id", true), text("status", true), text("originalTransactionId"), text("fastspringSubscriptionId")),
                listOf("id")
            ),
            Table(
                "GoogleSubscription",
                listOf(integer("googleSubscriptionId", true), text("purchaseToken", true), text("appId", true)),
                listOf("googleSubscriptionId")
            ),
            Table("Permission", listOf(text("id", true), text("type", true)), listOf("id"))
        )

        /**
         * DownloadState and AutoDownloadState as StreamsAndPlayerStateMigration recreates them; the
         * recent views hide raw rows marked for deletion until the deletion is synced.
         */
        private val VIEWS: List<Pair<String, String>> = listOf(
            "DownloadState" to "CREATE VIEW `DownloadState` AS SELECT id as episodeId, downloadRequested, downloadDone, downloadProgress, title as episodeTitle, url FROM EpisodeCoreData c INNER JOIN EpisodeUserData u ON (c.id = u.episodeId)",
            "AutoDownloadState" to "CREATE VIEW `AutoDownloadState` AS SELECT podcastId, isAutoDownload FROM PodcastUserData",
            "StationRecentUserData" to "CREATE VIEW `StationRecentUserData` AS SELECT stationId, uuid, lastListenedAt FROM StationRecentUserDataRaw WHERE isMarkedForDeletion = 0",
            "EpisodeRecentUserData" to "CREATE VIEW `EpisodeRecentUserData` AS SELECT episodeId, uuid, lastListenedAt, playbackProgress, playbackDone, playbackDoneTime FROM EpisodeRecentUserDataRaw WHERE isMarkedForDeletion = 0"
        )

        /**
         * Built after TABLES and VIEWS because companion values initialize in declaration order,
         * and IDENTITY_HASH below reads it, so it must stay above the hash. Any change to a spec's
         * text, even a default value, changes the hash.
         */
        private val SCHEMA: List<String> = TABLES.flatMap { it.createStatements() } + VIEWS.map { it.second }

        /**
         * Identifies this schema: the MD5 of its statements, so any change to a table or view
         * gives another hash and Room treats a database of the old shape as foreign.
         */
        val IDENTITY_HASH: String = MessageDigest.getInstance("MD5")
            .digest(SCHEMA.joinToString("\n").toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
