/*
 * Turns a free-text query into MediaItem objects. Keywords in the query choose an episode or a
 * station search, the matching loader runs against dataSource, and its first published result is
 * read. Successful results are converted item by item, any other result gives an empty list, and
 * returned items are stored in the shared cache by mediaId.
 */
package unnamed

import androidx.media3.common.MediaItem
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.SearchType
import de.calteto.android.base.models.Identifiable
import de.calteto.android.base.models.Streamable
import de.calteto.android.api.model.Category
import androidx.collection.LruCache
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchRepository2(
    val dataSource: SearchRepository, val typeMap: Map<MediaType, SearchType>,
    val idMap: Map<Category, Int>) {

    /**
     * Keyed by mediaId, so an item whose id is already present replaces the older entry; nothing
     * in this class removes entries.
     */
    val cache: HashMap<String, MediaItem> = HashMap()
    val cacheStore: LruCache<String, MediaItem> by lazy { LruCache(4) }

    /**
     * Synchronized so concurrent callers never write the plain HashMap at the same time.
     */
    @Synchronized
    fun cacheItems(items: List<MediaItem>) {
        val cachedData = items.associateBy { it.mediaId }
        cache.putAll(cachedData)
    }

    // Runs the lookup for the query on the IO dispatcher and caches the returned items
    suspend fun fetchSearchResults(query: String): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (searchFromQuery(query) as List<MediaItem>)
        }.also {
            cacheItems(it)
        }
    }

    suspend fun searchFromQuery(query: String) : Serializable {
        Log2.logger.debug("searchFromQuery called with: query = %s", query)

        // The match ignores case: "Top Podcasts" or "new EPISODE" selects an episode search, while
        // "jazz radio" falls through to a station search.
        val queryIsPodcast = query.contains("podcast", true) || query.contains("episode", true)
        val type = if (queryIsPodcast) MediaType.EPISODE else MediaType.STATION

        val searchResult: HighlightResult<out List<Identifiable<*>>>
        if (type === MediaType.EPISODE) {
            val limit = dataSource.pageSize
            val fetcher = EpisodeSearchFetcher(dataSource, query, limit, FlowBuilder2(SearchDependency(SearchType.SEARCH_EPISODES, query, null, null), limit, null))
            fetcher.load()
            @Suppress("UNCHECKED_CAST")
            searchResult = fetcher.results.asFlow().first() as HighlightResult<out List<Identifiable<*>>>
        } else {
            val limit = dataSource.pageSize
            val task = SearchQueryTask(dataSource, FlowBuilder2(SearchDependency(SearchType.SEARCH_STATIONS, query, null, null), limit, null), 3)
            task.load()
            @Suppress("UNCHECKED_CAST")
            searchResult = task.results.asFlow().first() as HighlightResult<out List<Identifiable<*>>>
        }
        Log2.logger.debug("searchFromQuery result = %s", searchResult)

        // Any other result type leads to the empty list below; each item must be Streamable or the
        // cast throws.
        if (searchResult is HighlightSuccess<out List<Identifiable<*>>>) {
            return searchResult.data
                .map { MediaItemUtils.toMediaItem(it as Streamable, false, false) }
                .also {
                    cacheItems(it)
                } as Serializable
        }

        return emptyList<MediaItem>().also {
            cacheItems(it)
        } as Serializable
    }
}
