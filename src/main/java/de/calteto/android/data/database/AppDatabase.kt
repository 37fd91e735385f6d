package de.calteto.android.data.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import de.calteto.android.data.database.daos.SubscriptionDAO
import unnamed.DatabaseMigration
import unnamed.EpisodeDao
import unnamed.PlayableDao
import unnamed.PodcastDao
import unnamed.StationDao
import unnamed.StreamsAndPlayerStateMigration
import unnamed.StreamUrlMigration
import unnamed.TagDao
import unnamed.UserDao

/**
 * Abstract database type. AppDatabase_Impl supplies every accessor below and the lists of tracked
 * tables and auto migrations.
 */
abstract class AppDatabase : RoomDatabase() {

    companion object {
        /**
         * Each entry goes from its first version to its second, and the byte picks the step inside
         * that class. Bytes are unique only within one class: VersionMigration and
         * DatabaseMigration both use 24 to 27. Some entries skip versions (67→70, 75→77, 83→85,
         * 83→86, 88→90) and give a direct hop beside the stepwise route. Some run backwards
         * (88→87, 90→88, 91→90). Steps 93→94 and 96→97 come from createAutoMigrations instead.
         * The VersionMigration steps (65→70 and the auto steps 93→94, 96→97) and SchemaMigration
         * (94→96) are not in: their statements exist nowhere in the sources, so Room refuses to
         * open a database of those versions instead of migrating it wrongly.
         */
        @JvmField
        val MIGRATIONS = arrayOf<Migration>(
            DatabaseMigration(70, 71, 0.toByte()),
            DatabaseMigration(71, 72, 1.toByte()),
            DatabaseMigration(72, 73, 2.toByte()),
            DatabaseMigration(73, 74, 3.toByte()),
            DatabaseMigration(74, 75, 4.toByte()),
            DatabaseMigration(75, 76, 5.toByte()),
            DatabaseMigration(75, 77, 6.toByte()),
            DatabaseMigration(76, 77, 7.toByte()),
            DatabaseMigration(77, 78, 8.toByte()),
            DatabaseMigration(78, 79, 9.toByte()),
            DatabaseMigration(79, 80, 10.toByte()),
            DatabaseMigration(80, 81, 11.toByte()),
            DatabaseMigration(81, 82, 12.toByte()),
            DatabaseMigration(82, 83, 13.toByte()),
            DatabaseMigration(83, 84, 14.toByte()),
            DatabaseMigration(83, 85, 15.toByte()),
            DatabaseMigration(84, 85, 17.toByte()),
            DatabaseMigration(83, 86, 16.toByte()),
            DatabaseMigration(85, 86, 18.toByte()),
            DatabaseMigration(86, 87, 19.toByte()),
            DatabaseMigration(87, 88, 20.toByte()),
            DatabaseMigration(88, 87, 21.toByte()),
            DatabaseMigration(88, 89, 22.toByte()),
            DatabaseMigration(88, 90, 23.toByte()),
            DatabaseMigration(89, 90, 24.toByte()),
            DatabaseMigration(90, 88, 25.toByte()),
            DatabaseMigration(91, 90, 26.toByte()),
            DatabaseMigration(91, 92, 27.toByte()),
            StreamsAndPlayerStateMigration(97, 99),
            StreamUrlMigration(98, 99)
        )
    }

    /**
     * Each accessor is backed by a lazily built DaoProvider in AppDatabase_Impl.
     */
    abstract fun getPodcastDao(): PodcastDao

    abstract fun getStationDao(): EpisodeDao

    abstract fun getUserDao(): UserDao

    abstract fun getSubscriptionDao(): SubscriptionDAO

    abstract fun getTagDao(): TagDao

    abstract fun getSearchDao(): StationDao

    abstract fun getPlayableDao(): PlayableDao

}
