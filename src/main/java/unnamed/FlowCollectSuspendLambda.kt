/*
 * Suspend lambda that collects the host's first state flow when kind is 0 and the second
 * otherwise, passing a collector tagged with the same kind.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowCollectSuspendLambda(
    val host: CollectingComponent,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> host.firstSource.stateFlow.collect(AirshipSuspendLambda(host, 0))
            else -> host.secondSource.stateFlow.collect(AirshipSuspendLambda(host, 1))
        }
    }
}
