package unnamed

import de.calteto.android.data.remote.ApiContainerEntity
import retrofit2.Response

/**
 * The API call of one page of the playables of a tag (the request's TagContentKey), e.g. the
 * stations of a genre: the tag twin of PlayableListCall.
 */
class TagStationsCall(
    private val source: BaseNowPlaying,
) : suspend (PagingConfig) -> Response<out ApiContainerEntity<*>>? {
    override suspend fun invoke(request: PagingConfig): Response<out ApiContainerEntity<*>>? =
        source.remoteSource.getPlayablesByTag(request)
}
