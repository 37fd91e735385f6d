package unnamed

/**
 * Pairs every emitted value with the result loaded from [scope] and passes the pair on to [upstream].
 */
class TransformingCollector(
    val upstream: ValueCollector<Pair<Any, Any?>>,
    val scope: CoroutineScopeOwner,
    val kind: Byte
) : ValueCollector<Any> {
    override suspend fun emit(value: Any) {
        // Both branches load from the same loader and emit the same pair, so the value of kind
        // does not change the outcome.
        when (kind.toInt()) {
            0 -> {
                val result = scope.loader.load()
                upstream.emit(value to result)
            }

            else -> {
                val result = scope.loader.load()
                upstream.emit(value to result)
            }
        }
    }
}
