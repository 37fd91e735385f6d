package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/**
 * The screens' player controls: starts the item a session was set to (prepares the player when
 * idle, then plays). onCanceled is for a start that gets called off; none is here.
 */
class AdsHelper(@JvmField val audioPlayer: AudioPlayer) {

    fun start(session: PlayerSession, item: MediaItem, onCanceled: (() -> Unit)?) {
        Log2.logger.debug("start playback of %s", MediaItemUtils.describe(item))
        if (session.playbackState == Player.STATE_IDLE) {
            session.prepare()
        }
        session.play()
    }
}
