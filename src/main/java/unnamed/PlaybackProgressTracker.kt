package unnamed

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import de.calteto.android.base.consts.MediaIdentifier
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * AudioPlaybackListener's coroutines on its scope: the progress tracker of a playing episode, the
 * position save after a seek, and the switch to a station's next stream after a stream error.
 */
object PlaybackProgressTracker {

    /** Once a second, while the episode plays, its position goes into the repository's state (which saves it). */
    @JvmStatic
    fun start(listener: AudioPlaybackListener): Job = listener.scope.launch {
        while (isActive) {
            val position = listener.currentPosition
            listener.lastKnownPosition = position
            listener.nowPlayingState.updateState { state -> state?.copy(position = position.milliseconds) }
            delay(1000L)
        }
    }

    /** Saves the position an episode was moved to (forced past the repository's throttle). */
    @JvmStatic
    fun savePosition(listener: AudioPlaybackListener, item: MediaItem, positionMs: Long) {
        listener.scope.launch {
            listener.nowPlayingState.savePosition(MediaItemUtils.getIdentifier(item), positionMs.milliseconds, true)
        }
    }

    /** Plays the station's next stream; without one the error is reported. */
    @JvmStatic
    fun recoverByNextStream(listener: AudioPlaybackListener, identifier: MediaIdentifier, item: MediaItem, current: Uri, error: PlaybackException) {
        listener.scope.launch {
            val next = listener.nowPlayingState.getNextStreamUrl(identifier, current)
            if (next != null) listener.replaceCurrentItem(item, next) else listener.reportPlayerError(item, error)
        }
    }

    /** The player's queue, index, length, position and playback state become the repository's state. */
    @JvmStatic
    fun syncState(repository: PlayerRepository, player: Player, items: List<MediaItem>, type: PlaybackType) {
        // The current index may be out of range: the state then has no item.
        val index = player.currentMediaItemIndex
        val hasItems = index in items.indices
        val duration = player.duration.takeIf { it != C.TIME_UNSET }?.milliseconds
        val position = player.currentPosition.milliseconds
        repository.updateState { PlayerState(if (hasItems) index else 0, if (hasItems) items else emptyList(), duration, position, type) }
    }

    /** The state keeps its item, stopped, with the error that stopped it. */
    @JvmStatic
    fun stopWithError(repository: PlayerRepository, error: PlaybackException) {
        repository.updateState { state -> state?.copy(state = PlaybackType.BUSY, error = error) }
    }
}
