package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.Flow

/**
 * The screens' view of the player: the panel state, the item playing now and the events the
 * playback service sends.
 */
class PlayerViewModel(
    application: Application,
    @JvmField val audioPlayer: AudioPlayer,
    @JvmField val playerRepository: PlayerRepository
) : AndroidViewModel(application) {

    @JvmField
    val playerState = PlayerUiState()

    /** The list the last played item was started from (set by the list screens), null if none. */
    @JvmField
    var queue: StationQueue? = null

    /** The current item of the connected session, null while none is connected. */
    fun getCurrentMediaItem(): MediaItem? = audioPlayer.session.value?.currentMediaItem

    fun getPlayerEvents(): Flow<String> = audioPlayer.events

    /** The player's states as the repository keeps them (each distinct state once, none before the first). */
    val stateFlow: Flow<PlayerState>
        get() = playerRepository.stateFlowView
}
