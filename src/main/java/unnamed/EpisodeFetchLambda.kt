package unnamed

import de.calteto.android.data.remote.ApiContainerEntity
import retrofit2.Response

/**
 * The API call of one page of episodes of one or several podcasts (the request's IdHolder holds
 * the comma-joined podcast ids): EpisodeRefreshRunner's episode lists.
 */
class EpisodeFetchLambda(
    private val runner: EpisodeRefreshRunner,
) : suspend (PagingConfig) -> Response<out ApiContainerEntity<*>>? {
    override suspend fun invoke(request: PagingConfig): Response<out ApiContainerEntity<*>>? =
        runner.remoteSource.getEpisodesByPodcast(request)
}
