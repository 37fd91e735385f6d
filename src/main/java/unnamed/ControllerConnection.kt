package unnamed

import android.content.ContextWrapper
import androidx.media3.ui.PlayerView
import de.calteto.android.AppApplication

/**
 * Connects the activity to the playback service's session while it runs (CoroutineUtils2
 * .launchOnLifecycle runs it from start to stop): the app's AudioPlayer builds the media
 * controller, puts it into the player view that [playerViewProvider] names and hands it to
 * [onControllerConnected] (null when it fails); cancelling releases it again. Moved out of
 * DispatchingSuspendContinuation (its case 8).
 */
class ControllerConnection(
    private val context: ContextWrapper,
    private val playerViewProvider: () -> PlayerView?,
    private val onControllerConnected: (PlayerSession?) -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        val audioPlayer = (context.applicationContext as AppApplication).component.audioPlayerProvider.get()
        audioPlayer.attachController(context, playerViewProvider, onControllerConnected)
    }
}
