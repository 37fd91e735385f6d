package unnamed

import androidx.paging.PagingSource

/**
 * The database side of a paged station list: the stations stored for the request's list row
 * (the station twin of PodcastListPages).
 */
class StationListPages(
    private val source: BaseNowPlaying,
) : (FlowBuilder2) -> PagingSource<Int, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listKey: FlowBuilder2): PagingSource<Int, Any> =
        source.repository.pagedStationsOfList(listKey.cacheKeyHash(), listKey.limit) as PagingSource<Int, Any>
}
