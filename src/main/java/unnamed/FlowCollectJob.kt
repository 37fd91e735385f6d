/*
 * Collects a flow into a value collector, using either the held flow or one derived through
 * BasicAuth, depending on the mode.
 */
package unnamed

class FlowCollectJob(
    private val mode: Byte,
    private val flow: FlowHolder,
    private val collectorFactory: CollectorFactory,
) {
    suspend fun run() {
        if (mode == 0) {
            flow.flow.collect(ValueCollector(collectorFactory, 0))
        } else {
            BasicAuth.deriveFlow(flow, 1).collect(ValueCollector(collectorFactory, 1))
        }
    }
}
