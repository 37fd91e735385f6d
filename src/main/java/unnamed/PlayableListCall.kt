package unnamed

import de.calteto.android.data.remote.ApiContainerEntity
import retrofit2.Response

/**
 * The API call of one page of a station or podcast list named by its system name (the request's
 * StationNameDependency), e.g. the podcasts of an author.
 */
class PlayableListCall(
    private val source: BaseNowPlaying,
) : suspend (PagingConfig) -> Response<out ApiContainerEntity<*>>? {
    override suspend fun invoke(request: PagingConfig): Response<out ApiContainerEntity<*>>? =
        source.remoteSource.getStationsBySystemName(request)
}
