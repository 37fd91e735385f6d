/*
 * Coroutine block that passes the snapshot's items, with the queue state's source and listener, to
 * processList, then updates the queue state with the controller's current playback state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class CollectSuspendLambda(
    private val queueState: QueueState,
    private val snapshot: QueueSnapshot,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MultiTypeHolder2.processList(queueState.queueSource, snapshot.items, queueState.queueListener)
        queueState.updateState(snapshot, queueState.controller.stateHolder.playbackState.value as PlaybackState)
    }
}
