package unnamed

import androidx.paging.PagingSource
import de.calteto.android.base.consts.SortBy

/**
 * The database side of a podcast's paged episode list: the episodes stored for the request's list
 * row, newest first (moved here from DispatchingFunction1's kind 3).
 */
class EpisodeListPages(
    private val repoData: FlowBuilder2,
    private val runner: EpisodeRefreshRunner,
) : (FlowBuilder2) -> PagingSource<Int, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listKey: FlowBuilder2): PagingSource<Int, Any> {
        Log2.logger.info("fetchEpisodes loadLocalData with repoData = {%s}", repoData)
        return runner.repository.pagedEpisodesOfList(repoData, SortBy.PUBLISH_DATE) as PagingSource<Int, Any>
    }
}
