package unnamed

import de.calteto.android.base.consts.FavoriteSyncType
import de.calteto.android.base.consts.MediaType

/**
 * The sync of the user's favorites and recents with the API (FavoritesAndRecentsSync), as the
 * monitors that start it see it; each call takes the signed-in user's API token.
 */
interface SyncContract {
    suspend fun syncAllFavorites(apiToken: String)

    suspend fun syncAllRecents(apiToken: String)

    suspend fun startFavoritesSync(apiToken: String, type: FavoriteSyncType)

    suspend fun startRecentsSync(apiToken: String, type: MediaType)

    fun observeEpisodeUserData(): ObservableData<*>

    fun observeStationUserData(): ObservableData<*>
}
