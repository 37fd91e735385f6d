package unnamed

import androidx.paging.PagingSource

/**
 * The database side of a paged podcast list: the podcasts stored for the request's list row.
 */
class PodcastListPages(
    private val source: BaseNowPlaying,
) : (FlowBuilder2) -> PagingSource<Int, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listKey: FlowBuilder2): PagingSource<Int, Any> =
        source.repository.pagedPodcastsOfList(listKey) as PagingSource<Int, Any>
}
