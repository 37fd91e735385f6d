package unnamed

import de.calteto.android.base.models.Episode

/**
 * Stores the episodes of one page that the API delivered (the handler of
 * EpisodeRefreshRunner.getFavoriteEpisodes' paging) and then hands their ids to [callback].
 * Moved here from EpisodeSyncLambda's variant 1.
 */
class EpisodeDataSaver(
    private val runner: EpisodeRefreshRunner,
    private val callback: (List<*>) -> Unit,
) : suspend (Any?, PagingConfig) -> Unit {
    override suspend fun invoke(result: Any?, request: PagingConfig) {
        val pair = result as Pair<*, *>
        @Suppress("UNCHECKED_CAST")
        val newEpisodes = pair.second as List<Episode>
        runner.repository.saveEpisodeDataList(newEpisodes)
        callback(newEpisodes.map { it.id })
    }
}
