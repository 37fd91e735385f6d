package unnamed

import de.calteto.android.base.consts.FavoriteSyncType
import kotlinx.coroutines.CoroutineScope

/**
 * The ids of the user's favorite podcasts, in favorite order (EpisodeRefreshRunner.getFavoriteEpisodes
 * reads them before it pages their episodes). Moved here from SuspendLambdaContinuation's kind 16.
 */
class FavoritePodcastIdsQuery(
    private val repository: PlayableRepository,
) : suspend (CoroutineScope) -> List<String> {
    override suspend fun invoke(scope: CoroutineScope): List<String> =
        repository.getFavoritesForSync(FavoriteSyncType.Playable.Podcast).map { it.favoriteId }
}
