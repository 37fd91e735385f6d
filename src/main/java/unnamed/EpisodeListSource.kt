/*
 * Supplies a list of media items for an episode feed, with the behaviour picked by caseId. Case 0
 * reads the episode store once and ignores id. Every other value hands id to a CollectBlock run on
 * the IO dispatcher.
 */
package unnamed

import de.calteto.android.base.models.Episode

class EpisodeListSource(
    private val repository: EpisodeRefreshRunner,
    private val caseId: Byte
) : SuspendingAdapter() {
    // The case id selects which of the shared behaviours this instance performs.
    override suspend fun fetchEpisodes(id: String): Any? {
        return when (this.caseId.toInt()) {
            0 -> {
                // Waits only for the first emission of the transformed, wrapped store query.
                val episodeResult = ViewVisibility.awaitFirst(
                    ResultFlows.wrap(
                        CollectionAccess.transform(
                            this.repository.episodeStore.query(),
                            SessionDbQueryFunction(13)
                        )
                    )
                )
                
                // Any result other than a success, such as an error, yields an empty list instead
                // of throwing.
                if (episodeResult !is HighlightSuccess) {
                    emptyList<Any?>()
                } else {
                    val episodes = episodeResult.data as Iterable<Episode>
                    episodes.map { episode ->
                        MediaItemUtils.toMediaItem(episode, false)
                    }
                }
            }
            else -> {
                val context = IoDispatcher.INSTANCE
                val completionBlock = CollectBlock(this@EpisodeListSource, id, null, 13)
                val result = CoroutineLauncher.switchContext(context, completionBlock)
                result
            }
        }
    }
}
