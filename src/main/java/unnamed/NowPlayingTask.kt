package unnamed

import de.calteto.android.base.models.Playable
import de.calteto.android.data.remote.media.NowPlayingApiEntity
import kotlinx.coroutines.runBlocking
import retrofit2.Response

/**
 * Fetches the current titles of the given stations from the API and writes them to the
 * stations' user data, so lists showing these stations update.
 */
class NowPlayingTask(
    private val refresher: NowPlayingRefresher,
    private val playables: List<Playable>,
    repoData: FlowBuilder2,
) : NetworkBoundResource(refresher, repoData) {

    override fun loadRemoteApiData(request: PagingConfig): Response<*>? {
        val ids = playables.joinToString(",") { it.identifier.slug }
        return refresher.remoteSource.nonCachedApi.getStationsNowPlaying(ids).execute()
    }

    override fun isRemoteResultValid(data: Any?): Boolean = data is List<*>

    override fun saveRemoteResult(data: Any?, request: PagingConfig) {
        @Suppress("UNCHECKED_CAST")
        val entities = data as List<NowPlayingApiEntity>
        runBlocking {
            refresher.repository.database.getSearchDao().updateNowPlaying(entities)
        }
    }
}
