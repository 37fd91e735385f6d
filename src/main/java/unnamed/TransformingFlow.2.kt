/*
 * Collects the source into a collector wrapped by kind: 0 and 1 each select their own wrapper, and
 * any other value selects a selecting one.
 */
package unnamed

class TransformingFlow(
    private val source: FlowHandle,
    private val kind: Byte
) : Flow2 {
    override suspend fun collect(collector: FlowCollector3) {
        when (kind) {
            0.toByte() -> source.collect(EventMappingFlow(collector, 0x16))
            1.toByte() -> source.collect(StageFlowCollector(collector, 0x1C))
            else -> source.collect(SelectingFlowCollector(collector, 0x5))
        }
    }
}
