package unnamed

import de.calteto.android.data.database.AppDatabase_Impl
import de.calteto.android.data.database.daos.SubscriptionDAO_Impl

/**
 * Builds one DAO of AppDatabase_Impl, chosen by kind: 1 player state, 2 stations, 3 episodes,
 * 5 podcasts, 6 user, 7 subscriptions, 9 tags. AppDatabase_Impl wraps each in a lazy.
 */
class DaoProvider(private val database: AppDatabase_Impl, private val kind: Byte) : () -> Any {

    override fun invoke(): Any = when (kind.toInt()) {
        1 -> PlayableDao(database)
        2 -> StationDao(database)
        3 -> EpisodeDao(database)
        5 -> PodcastDao(database)
        6 -> UserDao(database)
        7 -> SubscriptionDAO_Impl(database)
        9 -> TagDao(database)
        else -> throw IllegalArgumentException("No DAO of kind $kind")
    }
}
