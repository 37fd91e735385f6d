/*
 * For every incoming value, emits downstream the result of CoroutineUtils2.mapValue over the
 * source, distinct flag and key selector; a value that is not a Set fails the cast.
 */
package unnamed

class SetEmitCollector(val downstream: FlowCollector3, val source: CoroutineDispatcher2,
        val distinct: Boolean, val keySelector: Action) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        val set = value as Set<*>
        val mapped = CoroutineUtils2.mapValue(source, true, distinct, keySelector)
        downstream.emit(mapped)
    }
}
