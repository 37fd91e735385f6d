package de.calteto.android.base.models

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType

import kotlin.time.Clock
import kotlin.time.Instant
import unnamed.Unreachable

interface FavoriteUserData : UserData {
    companion object {

        /**
         * @param identifier the identifier to turn into UserData
         * @param rank the rank this favorite has, i.e. the position in the list starting with 0
         * @param time the time when the favorite was added to the list
         * @return a [FavoriteUserData], either [StationFavoriteUserData] or [PodcastFavoriteUserData]
         */
        fun from(
                identifier: PlayableIdentifier,
                rank: Int = 0,
                time: Instant = Clock.System.now()
        ): FavoriteUserData? {
            // Delegates using the identifier's slug and type, keeping the same rank and time
            // defaults.
            return from(identifier.slug, identifier.type, rank, time)
        }

        /**
         * @param id the slug to turn into UserData
         * @param type the type of Playable the identifier represents, either station or podcast
         * @param rank the rank this favorite has, i.e. the position in the list starting with 0
         * @param time the time when the favorite was added to the list
         * @return a [FavoriteUserData], either [StationFavoriteUserData] or [PodcastFavoriteUserData]
         */
        fun from(
                id: String,
                type: PlayableType,
                rank: Int = 0,
                time: Instant = Clock.System.now()
        ): FavoriteUserData? {
            // Only station and podcast types yield a favorite; any other type reports through
            // Unreachable and returns null.
            return when (type) {
                PlayableType.STATION -> StationFavoriteUserData(id, rank, time)
                PlayableType.PODCAST -> PodcastFavoriteUserData(id, rank, time)
                else -> {
                    // The null after this call keeps the function total in case fail returns
                    // instead of throwing.
                    Unreachable.fail()
                    null
                }
            }
        }
    }

    val favoriteId: String
    val favoriteTime: Instant
    /**
     * Rank is the zero-based position in the favorites list.
     */
    val favoriteRank: Int
}
