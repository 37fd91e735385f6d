/*
 * Runs a scroll toward a target while holding the scroll state's mutex, flagging the scroll as in
 * progress throughout. Success finishes the progress, cancellation is recorded and rethrown, and
 * every exit clears both flags and closes the progress.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun operationExecution(
    scope: CoroutineScope,
    scrollState: ScrollState2,
    target: ScrollTarget,
    strategy : ScrollStrategy,
    anyWaitTime : Long,
) {
    var exception : CancellationException? = null
    val cTimes = currentTimes(scope.coroutineContext)
    try {
        scrollState.isScrollInProgress = true
        scrollState.mutex.runExclusively(
            TouchInputMode.Default,
            PreloadAssetsContinuation(target, scrollState, strategy, anyWaitTime, cTimes, null)
        )
        scrollState.progress.finish()
    } catch (e: CancellationException) {
        // Kept for the cleanup below, then passed on to the caller.
        exception = e
        throw e
    } finally {
        scrollState.isScrollInProgress = false
        // On success this follows finish with a null exception; on cancellation finish is skipped
        // and the recorded cancellation is passed in.
        scrollState.progress.close(exception)
        scrollState.pendingScroll = false
    }
}
