package unnamed

import de.calteto.android.base.models.EpisodeList

/**
 * Stores one page of a podcast's episode list that the API delivered (the handler of
 * EpisodeRefreshRunner.getEpisodeFlow's paging): hands the episodes to [callback] first, then
 * writes the list and its entries. Moved here from EpisodeSyncLambda's variant 0.
 */
class EpisodeListSaver(
    private val callback: (List<*>) -> Unit,
    private val runner: EpisodeRefreshRunner,
) : suspend (Any?, PagingConfig) -> Unit {
    override suspend fun invoke(result: Any?, request: PagingConfig) {
        val pair = result as Pair<*, *>
        val episodeList = pair.first as EpisodeList
        val episodes = pair.second as List<*>
        Log2.logger.debug("fetchEpisodes saveRemoteResult with list = {%s}, episodes = {%s}", request, episodes)
        callback(episodes)
        runner.repository.saveEpisodeListEntries(episodeList, episodes, false, request)
    }
}
