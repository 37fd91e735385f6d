package unnamed

import androidx.media3.common.MediaItem
import kotlin.time.Duration

/**
 * A request to play items (PlayerRepository.pendingRequest / activeRequest): the items, the one to
 * start with and where in it, held until the player can take it.
 */
data class PendingRequest(
    val items: List<MediaItem>,
    val startIndex: Int,
    val position: Duration?
)
