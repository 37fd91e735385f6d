package unnamed

import de.calteto.android.base.models.DownloadState
import de.calteto.android.base.models.Downloadable

/**
 * One row of the DownloadState view as the download monitor weighs it: whether the episode's
 * download is wanted ([wasDownloaded]) and whether its file is there ([isDownloaded]).
 */
class EpisodeDownloadState(state: DownloadState) : Downloadable {
    @JvmField val episodeId: String = state.episodeId
    @JvmField val wasDownloaded: Boolean? = state.downloadRequested
    @JvmField val isDownloaded: Boolean? = state.downloadDone
    override val id: String = state.episodeId
    override val name: String = state.episodeTitle
    override val streams: List<String> = listOfNotNull(state.url)
}
