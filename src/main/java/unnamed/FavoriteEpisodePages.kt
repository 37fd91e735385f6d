package unnamed

import androidx.paging.PagingSource

/**
 * The database side of the paged episodes of the user's favorite podcasts, newest first, at most
 * [limit] of them (all for null). Moved here from DispatchingFunction1's kind 2, whose Room query
 * (EpisodeCoreData joined with PodcastFavoriteUserData, ORDER BY publishDate DESC LIMIT ?) belongs
 * to the episode DAO.
 */
class FavoriteEpisodePages(
    private val runner: EpisodeRefreshRunner,
    private val limit: Int?,
) : (FlowBuilder2) -> PagingSource<Int, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listKey: FlowBuilder2): PagingSource<Int, Any> =
        // A null limit becomes -1: SQLite treats a negative LIMIT as no limit.
        runner.repository.pagedFavoriteEpisodes(limit ?: -1) as PagingSource<Int, Any>
}
