/*
 * Closed set of favorite kinds that are synced, each giving a fixed query string and a storage key
 * for its ETag; the Station and Podcast kinds also carry a PlayableType.
 */
package de.calteto.android.base.consts

sealed interface FavoriteSyncType {
    val apiQueryValue: String
    val dataStoreEtagKey: String

    // Name taken from the runtime class
    val name: String
        get() = this.javaClass.name

    companion object {
        /**
         * Built anew on each access, listing all three objects in order: station, podcast,
         * episode.
         */
        val entries: List<FavoriteSyncType>
            get() = listOf(
                Playable.Station,
                Playable.Podcast,
                Episode
            )
    }


    sealed class Playable(val playableType: PlayableType) : FavoriteSyncType {
        object Station : Playable(PlayableType.STATION) {
            override val apiQueryValue: String = "station-favorites"
            override val dataStoreEtagKey: String = "KEY_FAVORITE_ETAG_STATIONS"
        }

        object Podcast : Playable(PlayableType.PODCAST) {
            override val apiQueryValue: String = "podcast-favorites"
            override val dataStoreEtagKey: String = "KEY_FAVORITE_ETAG_PODCASTS"
        }
    }

    object Episode : FavoriteSyncType {
        override val apiQueryValue: String = "episode-favorites"
        override val dataStoreEtagKey: String = "KEY_FAVORITE_ETAG_EPISODES"
    }
}
