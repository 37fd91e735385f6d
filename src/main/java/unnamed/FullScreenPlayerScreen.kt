/*
 * Builds the full screen player in Compose. A screen's EventChannel owns one FullScreenControls,
 * whose state flows the player fills through send. PlayerScreen reads those flows together with
 * the player view model's UI state and the sleep timer's remaining time, and recomposes whenever
 * any of them changes. The content slot takes a type's own part, such as StationPlayerContent for
 * a station. SliderButtonLayout draws an episode's times and seek buttons from its own state.
 * FullScreenPlayerBinding only holds the hosting layout's views.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.Streamable
import kotlinx.coroutines.flow.MutableStateFlow

/** View binding of layout fragment_full_screen_player (FullScreenPlayerFragment); snackbars show in its root. */
class FullScreenPlayerBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val composeView: ComposeView,
    @JvmField val statusBarSpace: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val toolbarTitle: TextView
) {
    val snackbarCoordinator: CoordinatorLayout
        get() = rootView
}

/** The full screen player's controls as its content shows them: the item, and whether it plays, buffers or failed. */
class FullScreenControls {
    /**
     * Each field is a MutableStateFlow so the composables recompose on change. streamable stays
     * null until setStreamable is called; until then the station part draws nothing and the play
     * button does nothing.
     */
    val streamable = MutableStateFlow<Streamable?>(null)
    val isPlaying = MutableStateFlow(false)
    val isBuffering = MutableStateFlow(false)
    val hasError = MutableStateFlow(false)
    val isOffline = MutableStateFlow(false)

    fun setStreamable(item: Streamable) {
        streamable.value = item
    }

    fun setPlaying(playing: Boolean) {
        isPlaying.value = playing
    }

    /**
     * Each call overwrites both flags: isBuffering follows whether the state is IDLE, and hasError
     * follows whether the state carries an error.
     */
    fun updatePlayerState(state: PlayerState) {
        isBuffering.value = state.state == PlaybackType.IDLE
        hasError.value = state.error != null
    }

    fun showOffline() {
        isOffline.value = true
    }

    /**
     * reset clears the playback flags but keeps streamable and isOffline; release also clears
     * isOffline.
     */
    fun reset() {
        isPlaying.value = false
        isBuffering.value = false
        hasError.value = false
    }

    fun release() {
        reset()
        isOffline.value = false
    }
}

/** A screen's channel to the controls that its content shows: each event runs on them. */
class EventChannel(owner: LifecycleOwner) {
    val controls = FullScreenControls()

    /**
     * Runs the event straight away on the caller's thread against the single controls instance, so
     * the change shows at the next recomposition.
     */
    fun send(event: (FullScreenControls) -> Unit) = event(controls)
}

private val white = TextStyle(color = Color.White)

/** The full screen player: the item's own content, its now-playing text, play/pause and the sleep timer. */
@Composable
fun PlayerScreen(fragment: FullScreenPlayerFragment, content: @Composable () -> Unit) {
    val controls = fragment.fullScreenEventChannel.controls
    // collectAsState starts from each flow's current value and updates on every emission.
    val ui by fragment.playerViewModel.uiState.collectAsState()
    val item by controls.streamable.collectAsState()
    val playing by controls.isPlaying.collectAsState()
    val buffering by controls.isBuffering.collectAsState()
    val error by controls.hasError.collectAsState()
    val remaining by fragment.sleepTimerController.remainingTime.collectAsState()
    Column(Modifier.fillMaxSize().background(Color(0xFF101820)).padding(16.dp)) {
        content()
        ui.nowPlaying?.let { BasicText(it, Modifier.padding(vertical = 8.dp), style = TextStyle(color = Color(0xFFB0BEC5))) }
        if (error) BasicText(stringResource(R.string.player_error_stream), style = TextStyle(color = Color(0xFFFF8A80)))
        if (ui.detectFaves) BasicText(stringResource(R.string.player_offline), style = white)
        Row {
            BasicText(
                stringResource(if (playing || buffering) R.string.player_action_pause else R.string.player_action_play),
                Modifier.background(Color(0xFF3D5AFE)).clickable {
                    // While playing or buffering, the button pauses the session if there is one.
                    // Otherwise it starts the current item through the fragment, and with no item
                    // set it does nothing.
                    if (playing || buffering) fragment.playerViewModel.audioPlayer.session.value?.pause()
                    else item?.let { fragment.onPlayClicked(it) }
                }.padding(12.dp),
                style = white
            )
            BasicText(
                stringResource(2132018140),
                Modifier.padding(start = 8.dp).background(Color(0xFF37474F)).clickable { fragment.openSleepTimer(fragment.type == MediaType.EPISODE) }.padding(12.dp),
                style = white
            )
            // remaining is in milliseconds: minutes are remaining / 60000 and seconds are
            // remaining / 1000 % 60, so 125000 shows as 2:05. At 0 or below, the text is hidden.
            if (remaining > 0) BasicText("%d:%02d".format(remaining / 60000, remaining / 1000 % 60), Modifier.padding(12.dp), style = white)
        }
    }
}

/** A station's part of the full screen player: its name, place and genres. */
@Composable
fun StationPlayerContent(fragment: StationFullScreenPlayerFragment) {
    val item by fragment.fullScreenEventChannel.controls.streamable.collectAsState()
    // Anything that is not a Station, null included, draws nothing.
    val station = item as? Station ?: return
    BasicText(station.name ?: stringResource(R.string.unknown_content), style = TextStyle(color = Color.White, fontSize = 24.sp))
    val place = listOfNotNull(station.city, station.country).joinToString(", ")
    val genres = station.genres.orEmpty().joinToString(", ")
    // place joins only the non-null city and country, and a null genre list gives an empty string.
    // Empty lines are left out, so a station with neither shows only its name.
    listOf(place, genres).filter { it.isNotEmpty() }.forEach { BasicText(it, style = TextStyle(color = Color(0xFF90A4AE))) }
}

/** An episode's part of the full screen player: the played time and the time left, and the seek buttons. */
@Composable
fun SliderButtonLayout(state: MutableStateFlow<SliderUiState>, seekButtonsUiState: androidx.compose.runtime.State<SeekButtonsUiState>) {
    val slider by state.collectAsState()
    // Read through value, so this recomposition uses the current seek state; each seek button
    // shows only while its flag allows it.
    val buttons = seekButtonsUiState.value
    Row {
        BasicText(slider.currentTimeFormatted, Modifier.padding(end = 16.dp), style = white)
        BasicText(slider.currentTimeLeftText, style = white)
    }
    Row(Modifier.padding(vertical = 8.dp)) {
        if (buttons.canSeekBackward) BasicText(stringResource(R.string.player_seek_back), Modifier.clickable { buttons.onSeekBackward() }.padding(12.dp), style = white)
        if (buttons.canSeekForward) BasicText(stringResource(R.string.player_seek_forward), Modifier.clickable { buttons.onSeekForward() }.padding(12.dp), style = white)
    }
}
