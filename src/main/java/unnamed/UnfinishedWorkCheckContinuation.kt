package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min

class UnfinishedWorkCheckContinuation : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {

    /**
     * Logs every failure and always retries, so the flow never gives up.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable, attempt: Long): Boolean {
        WorkManagerLogger.getInstance().e(cause, workLogTag, "Cannot check for unfinished work")
        // Waits 30 seconds per attempt before retrying, capped at the maximum delay.
        delay(min(attempt * 30000L, maxRetryDelayMillis))
        // Returning true asks the retry operator to re-collect the flow.
        return true
    }
}
