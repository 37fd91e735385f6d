/*
 * Implements several flow operators in one class, picked by mode, and each one collects upstream
 * through a different wrapper around the downstream collector. Mode 0 runs the transform on a
 * wrapper built with the current coroutine context, then collects upstream straight into the
 * collector. Mode 1 goes through FavoriteSyncFlow with a fresh ChangeFlag, and the other modes use
 * FilteringFlowCollector variants.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.internal.AbortFlowException

class FlowOperator(val upstream: Flow2, val transform: Function2, val mode: Byte) : Flow2 {

    constructor(upstream: Flow2, transform: Function2) : this(upstream, transform, 0)

    override suspend fun collect(collector: FlowCollector3) {
        when (mode) {
            0 -> {
                val safe = CollectorWrapper(collector, currentCoroutineContext())

                try {
                    // the transform gets the wrapped collector and the caller's continuation
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        transform.invoke(safe, continuation)
                    }
                } finally {
                    // Runs whether or not the transform throws; if it throws, upstream is never
                    // collected.
                    safe.releaseIntercepted()
                }

                upstream.collect(collector)
            }
            1 -> {
                val change = ChangeFlag()

                upstream.collect(FavoriteSyncFlow(change, collector, transform, 6))
            }
            2 -> {
                val filtering = FilteringFlowCollector(collector, transform)

                try {
                    upstream.collect(filtering)
                } catch (e: AbortFlowException) {
                    // An AbortFlowException owned by some other collector belongs to another
                    // operator and is rethrown; only the one owned by this filtering collector
                    // ends collection quietly.
                    if (e.owner !== filtering) {
                        throw e
                    }

                    ChunkedQueryHelper.checkActive(currentCoroutineContext())
                }
            }
            3 -> {
                upstream.collect(FilteringFlowCollector(collector, transform, 1))
            }
            else -> {
                upstream.collect(FilteringFlowCollector(collector, transform, 2))
            }
        }
    }
}
