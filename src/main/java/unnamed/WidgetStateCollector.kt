package unnamed

import de.calteto.android.widget.RadioWidgetProvider
import kotlinx.coroutines.CoroutineScope

/**
 * The home screen widget's background work, started in its init (formerly SuspendLambdaContinuation
 * kind 6, whose collector DispatchingSuspendLambda kind 3 is not in the tree): follows the player's
 * state and draws the play state and progress again; a new item also redraws logo, title and buttons.
 */
class WidgetStateCollector(private val provider: RadioWidgetProvider) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provider.getPlayerViewModel().playerRepository.stateFlowView.collect { state ->
            val item = state.item()
            val itemChanged = item != null && item.mediaId != provider.mCurrentMediaItem?.mediaId
            provider.mPlaybackState = state
            if (item != null) provider.mCurrentMediaItem = item
            provider.update2(true, itemChanged, false)
        }
    }
}
