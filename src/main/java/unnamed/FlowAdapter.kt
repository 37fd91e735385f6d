/*
 * Exposes a ValueProvider's current value together with a state flow that can be collected.
 */
package unnamed

internal class FlowAdapter<out T : Any>(val source: ValueProvider, val flow: ValueFlow) :
    CollectableValue {

    override suspend fun collect(collector: ValueCollector): Nothing {
        withScope { scope -> flow.stateIn(scope).collect(collector) }
    }

    override val value: T
        get() = source.invoke()
}
