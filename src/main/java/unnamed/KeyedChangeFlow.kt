/*
 * Compares each incoming IntArray with the array stored in source.value, emits to flow the set of
 * keys whose slots differ, then stores the new array. With no stored array yet, all keys are
 * emitted only if distinct is set.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class KeyedChangeFlow(
    val source: ValueHolder5,
    val distinct: Boolean,
    val flow: FlowCollector<Set<String>>,
    val keys: Array<String>,
    indices: IntArray
) : FlowCollector<IntArray> {

    val indices = indices

    suspend fun collectChanged(value: IntArray) {
        val lastValue = source.value
        when {
            lastValue == null -> {
                if (distinct) {
                    flow.emit(keys.toSet())
                }
            }
            else -> {
                val changed = ArrayList<String>()
                // Key i is checked at slot indices[i] of both arrays; with index 3, old[3] and
                // new[3] are compared.
                keys.forEachIndexed { index, key ->
                    if ((checkNotNull(source.value) as IntArray)[indices[index]] != value[indices[index]])
                    changed.add(key)
                }
                if (changed.isNotEmpty()) {
                    flow.emit(changed.toSet())
                }
            }
        }
        source.value = value
    }

    override suspend fun emit(value: IntArray) {
        collectChanged(value)
    }
}
