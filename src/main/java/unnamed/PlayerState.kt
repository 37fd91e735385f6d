package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import kotlin.time.Duration

/**
 * What PlayerRepository knows of the player at one moment: the queue, the index of the current
 * item in it, the current item's length and position, and its playback state (PlaybackType:
 * FAILED = playing, IDLE = buffering, BUSY = neither), with the error that stopped it.
 */
data class PlayerState(
    @JvmField val index: Int,
    @JvmField val mediaItems: List<MediaItem>,
    val duration: Duration?,
    val position: Duration?,
    @JvmField val state: PlaybackType = PlaybackType.BUSY,
    /** Why the player stopped, when a stream could not be played (AudioPlaybackListener.reportPlayerError). */
    @JvmField val error: PlaybackException? = null
) {
    /** The current item, null for an empty queue. */
    fun item(): MediaItem? = mediaItems.getOrNull(index)

    companion object {
        @JvmField
        val EMPTY = PlayerState(0, emptyList(), null, null)

        /** True when the current item is another one (by mediaId) than before. */
        @JvmStatic
        fun hasItemChanged(previous: PlayerState?, current: PlayerState?): Boolean =
            previous?.item()?.mediaId != current?.item()?.mediaId

        /** True when the playback state differs from before. */
        @JvmStatic
        fun hasStateChanged(previous: PlayerState?, current: PlayerState?): Boolean =
            previous?.state != current?.state

        /** True when the item that was playing stopped being the current one (ended or replaced). */
        @JvmStatic
        fun isFinished(previous: PlayerState?, current: PlayerState?): Boolean =
            previous?.item() != null && hasItemChanged(previous, current)
    }
}
