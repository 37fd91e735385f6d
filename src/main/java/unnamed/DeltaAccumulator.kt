/*
 * Keeps a running total of the values onDelta returns for each delta.
 */
package unnamed

class DeltaAccumulator(val id: Int, val onDelta: suspend (Float) -> Float) {
    var total = 0f

    suspend fun accumulate(delta: Float) {
        total += onDelta.invoke(delta)
    }
}
