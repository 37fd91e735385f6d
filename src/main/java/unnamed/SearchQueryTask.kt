package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.SortBy
import de.calteto.android.data.remote.ApiContainerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Response

/**
 * One search whose first page is wanted once as a list, not paged (SearchRepository2's spoken
 * search): kind 0 episodes, any other kind stations. The API page is fetched and stored under the
 * search's list row as SearchRepository's paged searches store it (SearchDataSourceLoader, then
 * EpisodeSearchSaver or PlayableListSaver); [load] then puts the stored list into [results]
 * (HighlightSuccess, or ConfigUnavailable when neither the API nor the database had it).
 */
open class SearchQueryTask(
    private val source: SearchRepository,
    repoData: FlowBuilder2,
    private val kind: Byte,
) : NetworkBoundResource(source, repoData) {

    private val isEpisodes get() = kind.toInt() == 0

    @JvmField
    val results = ObservableData<HighlightResult<Any?>>()

    suspend fun load() {
        val fetched = withContext(Dispatchers.IO) { refresh(PagingConfig(repoData, repoData.limit ?: PAGE_SIZE, 0)) }
        // The station list is written in the background after the call: wait a little for it.
        val list = if (fetched) {
            withTimeoutOrNull(SAVE_WAIT_MS) { storedList().first { it.isNotEmpty() } } ?: storedList().first()
        } else {
            storedList().first()
        }
        results.postValue(if (list.isEmpty() && !fetched) ConfigUnavailable else HighlightSuccess(list))
    }

    private fun storedList(): Flow<List<*>> =
        if (isEpisodes) {
            source.repository.database.getStationDao()
                .observeEpisodesOfList(repoData.cacheKeyHash(), repoData.limit, SortBy.USER_ORDERED_POSITION)
        } else {
            source.repository.observeStationsOfListByIds(repoData)
        }

    override fun loadRemoteApiData(request: PagingConfig): Response<*>? =
        runBlocking { SearchDataSourceLoader(source, if (isEpisodes) 0 else 2).invoke(request) }

    override fun convertRemoteResult(data: Any?): Any? =
        PlayableEntityMapper(repoData, if (isEpisodes) 6 else 8).invoke(data as ApiContainerEntity<*>)

    override fun saveRemoteResult(data: Any?, request: PagingConfig) {
        runBlocking {
            if (isEpisodes) EpisodeSearchSaver(source).invoke(data, request)
            else PlayableListSaver(source, PlayableType.STATION).invoke(data, request)
        }
    }

    companion object {
        const val SAVE_WAIT_MS = 2000L
    }
}

/**
 * The episode search of SearchRepository2 ([query] is the spoken term, [limit] the page size).
 */
class EpisodeSearchFetcher(
    source: SearchRepository,
    val query: String,
    val limit: Int,
    repoData: FlowBuilder2,
) : SearchQueryTask(source, repoData, 0)
