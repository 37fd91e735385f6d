/*
 * Suspend lambda: kind 0 parses the list into the store; other kinds batch-process the list
 * through a store callback.
 */
package unnamed

import java.util.ArrayList

class TagUpdateSuspendLambda(
    val ec: TriggerDataStore,
    val list: ArrayList<Any?>,
    val kind: Byte
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind.toInt()) {
            0 -> ec.parse(list)
            else -> BatchProcessor.processAll(list, TriggerStoreLambda(ec, null, 4))
        }
    }
}
