package unnamed

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import androidx.media3.session.SessionToken
import androidx.media3.ui.PlayerView
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import de.calteto.android.player.media.MediaService
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The app's side of the playback service: connects a media3 MediaController to the service's
 * session for each activity that shows the player, hands it out as the current PlayerSession and
 * passes on the events the service sends as custom commands.
 */
class AudioPlayer(@JvmField val context: Context) {

    /** The connected session, null while no activity holds one. */
    @JvmField
    val session = MutableStateFlow<PlayerSession?>(null)

    /** Custom actions the playback service sends to the controller. */
    @JvmField
    val events = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** The controller's listener (moved from MediaControllerCallback's MediaControllerListener role). */
    private val controllerListener = object : MediaController.Listener {
        override fun onDisconnected(controller: MediaController) {
            Log2.logger.info("MediaController(%s) onDisconnected", controller.hashCode())
            if (session.value?.controller === controller) {
                session.value = null
            }
        }

        override fun onCustomCommand(controller: MediaController, command: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
            Log2.logger.log("MediaController onCustomCommand = %s", args)
            events.tryEmit(command.customAction)
            return super.onCustomCommand(controller, command, args)
        }

        override fun onError(controller: MediaController, sessionError: SessionError) {
            Log2.logger.warn("MediaController(%s) non-fatal error: %s", controller.hashCode(), sessionError.message)
        }
    }

    suspend fun attachController(context: Context, viewProvider: (() -> PlayerView?)?, onControllerAvailable: (PlayerSession?) -> Unit) {
        val playerView = viewProvider?.invoke()
        Log2.logger.debug("init called with playerView = %s", playerView)
        var controllerFuture: ListenableFuture<MediaController>? = null
        try {
            connectController(context, playerView, onControllerAvailable) { controllerFuture = it }
            // The coroutine stays suspended until it is cancelled. Cancellation arrives as an
            // exception, which triggers the release path below.
            awaitCancellation()
        } catch (e: Throwable) {
            Log2.logger.debug("Coroutine is cancelled, release controller = %s from playerView = %s", playerView?.player, playerView)
            // The player is detached from the view before the controller future is released.
            playerView?.player = null
            val future = controllerFuture
            if (future != null) {
                val current = session.value
                if (current != null && future.isDone && !future.isCancelled &&
                    runCatching { Futures.getDone(future) }.getOrNull() === current.controller
                ) {
                    session.value = null
                }
                MediaController.releaseFuture(future)
            }
            throw e
        }
    }

    /** Starts connecting a controller to the playback service's session. */
    fun buildController(context: Context): ListenableFuture<MediaController> {
        val token = SessionToken(context, ComponentName(context, MediaService::class.java))
        val extras = Bundle()
        // The connection hints carry BLOCK_BROWSING = true.
        extras.putBoolean("de.calteto.android.BLOCK_BROWSING", true)
        return MediaController.Builder(context, token)
            .setConnectionHints(Bundle(extras))
            .setListener(controllerListener)
            .setApplicationLooper(Looper.myLooper() ?: Util.getCurrentOrMainLooper())
            .buildAsync()
    }

    suspend fun connectController(
        context: Context,
        controllerView: PlayerView?,
        onControllerAvailable: (PlayerSession?) -> Unit,
        onFuture: (ListenableFuture<MediaController>) -> Unit
    ) {
        val result = runCatching {
            val future = buildController(context)
            // The future is handed out before awaiting, so attachController can release it even
            // if cancellation happens while the connection is still pending.
            onFuture(future)
            val connected = PlayerSession(awaitFuture(future))
            Log2.logger.debug("Connect mediaController = %s to playerView = %s", connected, controllerView)
            controllerView?.player = connected
            session.value = connected
            onControllerAvailable.invoke(connected)
            connected
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // On failure (no session service, refused connection, cancellation while waiting) the
            // callback still runs, with null, so the caller always hears back once.
            onControllerAvailable.invoke(null)
            Log2.logger.error(error, "Failed to connect controller to session")
        }
    }

    private suspend fun awaitFuture(future: ListenableFuture<MediaController>): MediaController =
        suspendCancellableCoroutine { continuation ->
            future.addListener({
                try {
                    continuation.resume(Futures.getDone(future))
                } catch (e: Throwable) {
                    continuation.resumeWithException(e.cause ?: e)
                }
            }, MoreExecutors.directExecutor())
        }
}
