package unnamed

import de.calteto.android.data.remote.ApiContainerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The API call of the full tag list (TagFullListFragment): all tag lists of the stations ([kind] 1)
 * or of the podcasts ([kind] 0); the API serves them in one answer.
 */
class TagFetchAction(
    private val source: BaseNowPlaying,
    private val filter: Any?,
    private val kind: Int,
) : suspend (PagingConfig) -> Response<out ApiContainerEntity<*>>? {
    override suspend fun invoke(request: PagingConfig): Response<out ApiContainerEntity<*>>? =
        withContext(Dispatchers.IO) {
            if (kind == 1) source.remoteSource.api.getStationTags().execute()
            else source.remoteSource.api.getPodcastTags().execute()
        }
}
