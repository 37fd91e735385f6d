/*
 * Turns Kotlin values into the integer forms that SQLite queries take, and declares the Room
 * database of the data layer. The database exposes one DAO per data area, and callers reach tables
 * only through these properties. The companion gathers every schema migration object in a single
 * array, so the database setup can register them together. The helper functions are top-level, so
 * DAO callers can convert arguments before passing them into queries.
 */
package de.calteto.android.domain.data.database

import androidx.room.RoomDatabase

import de.calteto.android.domain.data.database.daos.EpisodeDao
import de.calteto.android.domain.data.database.daos.PlayableDao
import de.calteto.android.domain.data.database.daos.RecommendationDao
import de.calteto.android.domain.data.database.daos.SearchTermsDao
import de.calteto.android.domain.data.database.daos.SongDao
import de.calteto.android.domain.data.database.daos.StateDao
import de.calteto.android.domain.data.database.daos.TagDao
import de.calteto.android.domain.data.database.migrations.Migration_65_66
import de.calteto.android.domain.data.database.migrations.Migration_66_67
import de.calteto.android.domain.data.database.migrations.Migration_67_68
import de.calteto.android.domain.data.database.migrations.Migration_67_70
import de.calteto.android.domain.data.database.migrations.Migration_68_69
import de.calteto.android.domain.data.database.migrations.Migration_69_70
import de.calteto.android.domain.data.database.migrations.Migration_70_71
import de.calteto.android.domain.data.database.migrations.Migration_71_72
import de.calteto.android.domain.data.database.migrations.Migration_72_73
import de.calteto.android.domain.data.database.migrations.Migration_73_74
import de.calteto.android.domain.data.database.migrations.Migration_74_75
import de.calteto.android.domain.data.database.migrations.Migration_75_76
import de.calteto.android.domain.data.database.migrations.Migration_75_77
import de.calteto.android.domain.data.database.migrations.Migration_76_77
import de.calteto.android.domain.data.database.migrations.Migration_77_78
import de.calteto.android.domain.data.database.migrations.Migration_78_79
import de.calteto.android.domain.data.database.migrations.Migration_79_80
import de.calteto.android.domain.data.database.migrations.Migration_80_81
import de.calteto.android.domain.data.database.migrations.Migration_81_82
import de.calteto.android.domain.data.database.migrations.Migration_82_83
import de.calteto.android.domain.data.database.migrations.Migration_83_84
import de.calteto.android.domain.data.database.migrations.Migration_83_85
import de.calteto.android.domain.data.database.migrations.Migration_83_86
import de.calteto.android.domain.data.database.migrations.Migration_84_85
import de.calteto.android.domain.data.database.migrations.Migration_85_86
import de.calteto.android.domain.data.database.migrations.Migration_86_87
import de.calteto.android.domain.data.database.migrations.Migration_87_88
import de.calteto.android.domain.data.database.migrations.Migration_88_87
import de.calteto.android.domain.data.database.migrations.Migration_88_89
import de.calteto.android.domain.data.database.migrations.Migration_88_90
import de.calteto.android.domain.data.database.migrations.Migration_89_90
import de.calteto.android.domain.data.database.migrations.Migration_90_88
import de.calteto.android.domain.data.database.migrations.Migration_91_90
import de.calteto.android.domain.data.database.migrations.Migration_91_92

/**
 * SQLite treats a negative LIMIT as no upper bound, so -1 returns every matching row.
 */
private const val DB_NO_LIMIT = -1

/**
 * SQLite has no boolean column type, so flags are stored and compared as 1 for true and 0 for
 * false. For example, sqliteBoolean(false) gives 0.
 */
fun sqliteBoolean(value: Boolean): Int {
    return if (value) 1 else 0
}

/**
 * Lets callers pass null for "no limit" into a query's LIMIT parameter. For example,
 * sqliteLimit(null) gives -1 and every row is returned, while sqliteLimit(20) gives 20.
 */
fun sqliteLimit(limit: Int?): Int {
    return limit ?: DB_NO_LIMIT
}

/**
 * Abstract because Room supplies the concrete implementation. Each DAO property is the entry point
 * for one group of tables.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract val stateDao: StateDao

    abstract val playableDao: PlayableDao

    abstract val recommendationDao: RecommendationDao

    abstract val episodeDao: EpisodeDao

    abstract val tagDao: TagDao

    abstract val searchTermsDao: SearchTermsDao

    abstract val songDao: SongDao

    companion object {

        /**
         * Allows iterating all migrations
         */
        @JvmStatic
        val allMigrations = arrayOf(
            Migration_65_66(),
            Migration_66_67(),
            Migration_67_68(),
            Migration_68_69(),
            Migration_69_70(),
            Migration_67_70(),
            Migration_70_71(),
            Migration_71_72(),
            Migration_72_73(),
            Migration_73_74(),
            Migration_74_75(),
            Migration_75_76(),
            Migration_75_77(),
            Migration_76_77(),
            Migration_77_78(),
            Migration_78_79(),
            Migration_79_80(),
            Migration_80_81(),
            Migration_81_82(),
            Migration_82_83(),
            Migration_83_84(),
            Migration_83_85(),
            Migration_84_85(),
            Migration_83_86(),
            Migration_85_86(),
            Migration_86_87(),
            Migration_87_88(),
            Migration_88_87(),
            Migration_88_89(),
            Migration_88_90(),
            Migration_89_90(),
            Migration_90_88(),
            Migration_91_90(),
            Migration_91_92(),
        )
    }
}
