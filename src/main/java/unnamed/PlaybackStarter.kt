package unnamed

import android.app.Activity
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import de.calteto.android.base.consts.MediaType

/**
 * Puts items into the connected player session and starts them through the player controls
 * (AdsHelper). setQueueAndPlay is moved out of MultiTask (its kind 1).
 */
object PlaybackStarter {

    /** Plays one item as a queue of its own. */
    @JvmStatic
    fun playItem(controls: AdsHelper, activity: Activity?, item: MediaItem, onCanceled: (() -> Unit)?) {
        playQueue(controls, activity, listOf(item), item.mediaMetadata.title?.toString(), 0, onCanceled)
    }

    @JvmStatic
    fun playSingle(controls: AdsHelper, activity: Activity?, item: MediaItem, title: String?, onCanceled: (() -> Unit)?) {
        playQueue(controls, activity, listOf(item), title, 0, onCanceled)
    }

    /** Plays items from index on; without a connected session nothing plays. */
    @JvmStatic
    fun playQueue(controls: AdsHelper, activity: Activity?, items: List<MediaItem>, title: String?, index: Int, onCanceled: (() -> Unit)?) {
        val session = controls.audioPlayer.session.value
        if (session == null) {
            Log2.logger.warn("playQueue from %s with controller = null", activity)
            return
        }
        setQueueAndPlay(session, controls, items, title, index, onCanceled)
    }

    @JvmStatic
    fun setQueueAndPlay(session: PlayerSession, controls: AdsHelper, items: List<MediaItem>, title: String?, index: Int, onCanceled: (() -> Unit)?) {
        Log2.logger.debug("setQueueAndPlay with items = %s, queueTitle = %s, startIndex = %s", items.size, title, index)
        if (title != session.playlistMetadata.title?.toString()) {
            session.playlistMetadata = MediaMetadata.Builder().setTitle(title).build()
        }
        val current = (0 until session.mediaItemCount).map { session.getMediaItemAt(it) }
        val playWhenReady = session.playWhenReady
        val state = when (val playbackState = session.playbackState) {
            Player.STATE_READY -> if (playWhenReady) PlaybackType.FAILED else PlaybackType.BUSY
            Player.STATE_BUFFERING -> if (playWhenReady) PlaybackType.IDLE else PlaybackType.BUSY
            Player.STATE_IDLE, Player.STATE_ENDED -> PlaybackType.BUSY
            else -> {
                Log2.logger.error("Unknown state: %s", playbackState)
                return
            }
        }
        if (state.isActive() || session.isLoading) {
            // The same queue at the same position is left as it is and only started.
            if (current.map { it.mediaId } == items.map { it.mediaId } && index == session.currentMediaItemIndex) {
                Log2.logger.info("Player is already on this queue, no change: %s", items.map { MediaItemUtils.describe(it) })
                controls.start(session, items[index], onCanceled)
                return
            }
        }
        val item = items[index]
        var startPosition: Long? = null
        // An episode that is the current item continues from where it is, unless it has ended or
        // never started.
        if (MediaItemUtils.getMediaType(item) == MediaType.EPISODE) {
            val currentItem = session.currentMediaItem
            if (currentItem?.mediaId == item.mediaId && session.playbackState != Player.STATE_ENDED &&
                (session.playbackState != Player.STATE_IDLE || session.currentPosition > 0L)
            ) {
                startPosition = session.currentPosition
            }
        }
        session.setMediaItems(items, index, startPosition ?: C.TIME_UNSET)
        controls.start(session, items[index], onCanceled)
    }
}
