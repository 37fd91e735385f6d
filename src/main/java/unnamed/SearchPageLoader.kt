package unnamed

import androidx.paging.PagingSource
import de.calteto.android.base.consts.SortBy

/**
 * The database side of a paged search result list (SearchRepository): the found episodes
 * (kind 0), podcasts (1) or stations (2) stored for the search's list row, in the API's order.
 */
class SearchPageLoader(
    private val source: SearchRepository,
    private val repoData: FlowBuilder2,
    private val kind: Byte,
) : (FlowBuilder2) -> PagingSource<Int, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listKey: FlowBuilder2): PagingSource<Int, Any> = when (kind.toInt()) {
        0 -> source.repository.pagedEpisodesOfList(repoData, SortBy.USER_ORDERED_POSITION)
        1 -> source.repository.pagedPodcastsOfList(repoData)
        else -> source.repository.pagedStationsOfList(repoData.cacheKeyHash(), repoData.limit)
    } as PagingSource<Int, Any>
}
