/*
 * Collects an upstream flow of untyped values through a collector wrapper chosen by the kind byte.
 * Kinds 0 to 13 use EventMappingFlow, kinds 14 to 25 (except 17) use StageFlowCollector, and kind
 * 26 and above use SelectingFlowCollector. Each wrapper gets the downstream collector plus its own
 * numeric code. Nothing runs until collect is called, and each call collects the upstream again
 * with a new wrapper.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowTransform(
    private val upstream: Flow<Any?>,
    private val kind: Byte
) : Flow<Any?> {

    // Each kind wraps the downstream collector in a collector with its own mapping code.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Codes differ from kinds and have gaps. For example, kind 3 yields code 5 and kind 8
        // yields code 12. A negative byte stays negative after toInt, so it reaches the else
        // branch.
        when(kind.toInt()) {
            0 -> upstream.collect(EventMappingFlow(collector, 1))
            1 -> upstream.collect(EventMappingFlow(collector, 2))
            2 -> upstream.collect(EventMappingFlow(collector, 3))
            3 -> upstream.collect(EventMappingFlow(collector, 5))
            4 -> upstream.collect(EventMappingFlow(collector, 6))
            5 -> upstream.collect(EventMappingFlow(collector, 7))
            6 -> upstream.collect(EventMappingFlow(collector, 9))
            7 -> upstream.collect(EventMappingFlow(collector, 10))
            8 -> upstream.collect(EventMappingFlow(collector, 12))
            9 -> upstream.collect(EventMappingFlow(collector, 13))
            10 -> upstream.collect(EventMappingFlow(collector, 14))
            11 -> upstream.collect(EventMappingFlow(collector, 23))
            12 -> upstream.collect(EventMappingFlow(collector, 24))
            13 -> upstream.collect(EventMappingFlow(collector, 25))
            // The StageFlowCollector codes restart at 0 and are not related to the
            // EventMappingFlow codes above.
            14 -> upstream.collect(StageFlowCollector(collector, 0))
            15 -> upstream.collect(StageFlowCollector(collector, 1))
            16 -> upstream.collect(StageFlowCollector(collector, 6))
            // This kind does not forward values to the downstream collector.
            17 -> upstream.collect(StandaloneFlowCollector(3))
            18 -> upstream.collect(StageFlowCollector(collector, 13))
            19 -> upstream.collect(StageFlowCollector(collector, 17))
            20 -> upstream.collect(StageFlowCollector(collector, 18))
            21 -> upstream.collect(StageFlowCollector(collector, 20))
            22 -> upstream.collect(StageFlowCollector(collector, 21))
            23 -> upstream.collect(StageFlowCollector(collector, 22))
            24 -> upstream.collect(StageFlowCollector(collector, 26))
            25 -> upstream.collect(StageFlowCollector(collector, 27))
            // Any kind from 29 up, or any negative kind, ends in the else branch with code 7.
            26 -> upstream.collect(SelectingFlowCollector(collector, 0))
            27 -> upstream.collect(SelectingFlowCollector(collector, 4))
            28 -> upstream.collect(SelectingFlowCollector(collector, 6))
            else -> upstream.collect(SelectingFlowCollector(collector, 7))
        }
    }
}
