package unnamed

import androidx.media3.common.MediaItem

/**
 * Why the player may not play an item now: no network for a stream that needs one, or streaming
 * not allowed on the current network (PlayerRepository.canPlayItem).
 */
enum class ItemError {
    NOT_CONNECTED,
    NOT_ALLOWED,
}

/**
 * An item the player refused and why; PlayerRepository.stateEvents hands these to the UI.
 */
data class ItemErrorData(val item: MediaItem, val error: ItemError)
