package unnamed

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import kotlinx.coroutines.CoroutineScope

/**
 * Saves an episode's download request (true) or cancels it (false): EpisodeRefreshRunner.saveMediaBookmark
 * launches it. Identifiers that are not episodes finish at once without touching the database.
 * Moved here from DownloadRequestContinuation's label 0.
 */
class SaveDownloadRequestBlock(
    private val runner: EpisodeRefreshRunner,
    private val identifier: MediaIdentifier,
    private val download: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.logger.log("saveEpisodeDownloadRequest with: episodeId = %s, download = %s", identifier, download)
        if (identifier.type === MediaType.EPISODE) {
            runner.repository.database.getStationDao().updateDownloadRequest(listOf(identifier.slug), download)
        }
    }
}
