package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Sends the episode recents changed on this device (e.g. [episodeIds] marked as played) to the
 * server, for a logged-in user (EpisodeListViewModel.updateEpisodeRecents, while episode recents
 * are synced).
 */
class EpisodeRecentsUpdate(
    private val recents: SyncRepositoryBase,
    private val episodeIds: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        recents.userAuthController.withTokenIfLoggedIn("updateEpisodeRecents $episodeIds") { token ->
            (recents.syncContract as FavoritesAndRecentsSync).sendNotSyncedRecentEpisodeChanges(token)
        }
    }
}
