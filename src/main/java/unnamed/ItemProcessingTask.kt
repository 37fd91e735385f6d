/*
 * Runs items through the shared default runner with a BatchItemHandler for processor; variants 0
 * and 1 call runBatches with matching handler modes and return Unit, while any other variant calls
 * runAll with handler mode 3 and returns its result.
 */
package unnamed

public class ItemProcessingTask(
    private val processor: TriggerDataStore,
    private val items: List<Any?>,
    private val variant: Byte,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (variant.toInt()) {
            0 -> {
                EqualityPolicies.defaultRunner.runBatches(items, BatchItemHandler(processor, null, 0.toByte()))
                Unit
            }
            1 -> {
                EqualityPolicies.defaultRunner.runBatches(items, BatchItemHandler(processor, null, 1.toByte()))
                Unit
            }
            else -> EqualityPolicies.defaultRunner.runAll(items, BatchItemHandler(processor, null, 3.toByte()))
        }
    }
}
