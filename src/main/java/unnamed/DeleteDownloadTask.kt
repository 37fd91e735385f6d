package unnamed

import de.calteto.android.base.models.Episode
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Deletes an episode's download (EpisodeListViewModel.deleteDownload): the download request is
 * cancelled in the database, and the download monitor then removes the file it no longer wants.
 * [completion] is the compiled lambda's continuation slot; the call site passes null.
 */
class DeleteDownloadTask(
    private val viewModel: EpisodeListViewModel,
    private val episode: Episode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.logger.debug("deleteDownload with: episodeId = %s", episode.id)
        viewModel.repository.repository.database.getStationDao().updateDownloadRequest(listOf(episode.id), false)
    }
}
