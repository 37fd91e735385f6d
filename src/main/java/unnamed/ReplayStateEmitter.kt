package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class ReplayStateEmitter(private val strategy: WhileSubscribedStarter) :
    suspend (FlowCollector<SharingCommand>, Int) -> Unit {

    /**
     * A positive subscriber count starts sharing right away; otherwise it waits stopTimeout and
     * then stops.
     */
    override suspend fun invoke(collector: FlowCollector<SharingCommand>, count: Int) {
        val replayExpiration = strategy.replayExpiration
        if (count > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        // A new count cancels this call during the delay, so a quick resubscribe never stops
        // sharing.
        delay(strategy.stopTimeout)
        // With a replay expiration the sharing stops first and the cache is reset only after that delay.
        if (replayExpiration > 0L) {
            collector.emit(SharingCommand.STOP)
            delay(replayExpiration)
        }
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
