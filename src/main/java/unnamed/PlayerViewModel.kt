package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.media3.common.MediaItem
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Streamable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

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

    /** True while the user drags the full screen player's slider. */
    @JvmField
    var isSeeking = false

    /** The current item of the connected session, null while none is connected. */
    fun getCurrentMediaItem(): MediaItem? = audioPlayer.session.value?.currentMediaItem

    fun getPlayerEvents(): Flow<String> = audioPlayer.events

    /** The player's states as the repository keeps them (each distinct state once, none before the first). */
    val stateFlow: Flow<PlayerState>
        get() = playerRepository.stateFlowView

    /** What the full screen player shows beside the item: the now-playing text, and whether it is offline. */
    @JvmField
    val uiState = MutableStateFlow(FullScreenUiState())

    /** The current item with its station or episode from the app's data (null while that is unknown). */
    val currentItem: Flow<CurrentItem?>
        get() = stateFlow.map { it.item() }
            .distinctUntilChanged { old, new -> old?.mediaId == new?.mediaId }
            .map { item -> item?.let { CurrentItem(it, findStreamable(it)) } }

    /** The now-playing text of the current item (a station's stream title), null while none is known. */
    fun nowPlaying(): Flow<String?> = combine(playerRepository.metadata.asFlow(), stateFlow) { nowPlaying, state ->
        nowPlaying?.takeIf { state.item()?.let { MediaItemUtils.getIdentifier(it) } == it.identifier }?.text
    }

    /** Moves on to the next item of the queue. */
    fun playNext() {
        audioPlayer.session.value?.seekToNextMediaItem()
    }

    private suspend fun findStreamable(item: MediaItem): Streamable? {
        val identifier = MediaItemUtils.getIdentifier(item) ?: return null
        val repository = playerRepository.repository
        return when (identifier.type) {
            MediaType.STATION -> repository.observeStationBySlug(identifier.slug).firstOrNull()
            MediaType.EPISODE -> repository.database.getStationDao().findEpisode(identifier.slug)
        }
    }

    data class CurrentItem(val item: MediaItem, val streamable: Streamable?)

    data class FullScreenUiState(val nowPlaying: String? = null, val detectFaves: Boolean = false)
}
