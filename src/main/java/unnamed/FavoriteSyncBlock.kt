package unnamed

import de.calteto.android.base.consts.FavoriteSyncType
import kotlinx.coroutines.CoroutineScope

/**
 * The favorites sync of one FavoriteSyncType, as FavoriteSyncTask launches it for a logged-in
 * user: fetches the user's favorites of that type from the API and applies them locally.
 */
class FavoriteSyncBlock(
    private val task: FavoriteSyncTask,
    private val syncType: FavoriteSyncType,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task.userAuthController.withTokenIfLoggedIn("startFavoritesSync $syncType") { token ->
            task.syncContract.startFavoritesSync(token, syncType)
        }
    }
}
