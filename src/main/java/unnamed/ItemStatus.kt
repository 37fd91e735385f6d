package unnamed

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.DownloadState
import de.calteto.android.base.models.EpisodeBookmarkUserData
import de.calteto.android.base.models.StationFavoriteUserData

/**
 * What the app keeps about the player's current item (PlayerRepository.itemStatus): whether it is a
 * favorite station or a bookmarked episode, and how far its download got (100 = downloaded, so it
 * plays without a connection; null when no download was requested).
 */
data class ItemStatus(
    val identifier: MediaIdentifier?,
    val isFavorite: Boolean,
    val progress: Int?
) {
    companion object {
        @JvmStatic
        fun of(
            identifier: MediaIdentifier?,
            favorites: List<StationFavoriteUserData>,
            bookmarks: List<EpisodeBookmarkUserData>,
            downloads: List<DownloadState>
        ): ItemStatus {
            val slug = identifier?.slug
            val isFavorite = when (identifier?.type) {
                MediaType.STATION -> favorites.any { it.favoriteId == slug }
                MediaType.EPISODE -> bookmarks.any { it.favoriteId == slug }
                null -> false
            }
            // Only episodes are downloaded.
            val progress = if (identifier?.type == MediaType.EPISODE) {
                downloads.firstOrNull { it.episodeId == slug }?.downloadProgress
            } else {
                null
            }
            return ItemStatus(identifier, isFavorite, progress)
        }
    }
}
