package unnamed

import de.calteto.android.base.models.EpisodeList

/**
 * Stores one API page of found episodes (the pair PlayableEntityMapper makes): the list row and
 * its episodes; the first page (offset 0) starts the list anew. Moved here from SuspendTask's
 * kind 7 (SearchRepository.searchEpisodes).
 */
class EpisodeSearchSaver(
    private val source: SearchRepository,
) : suspend (Any?, PagingConfig) -> Unit {
    override suspend fun invoke(result: Any?, request: PagingConfig) {
        val pair = result as Pair<*, *>
        Log2.logger.debug("searchEpisodeList saveRemoteResult with: data = {%s}, apiData = {%s}", pair, request)
        // The pair holds the episode list first and its episodes second.
        val episodeList = pair.first as EpisodeList
        val episodes = pair.second as List<*>
        source.repository.saveEpisodeList(episodeList, episodes, request)
    }
}
