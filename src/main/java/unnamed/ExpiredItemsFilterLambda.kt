/*
 * Suspend lambda that, for kind 0, returns the data of stored entries not expired at the current
 * clock time; any other kind collects the source's updates flow.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ExpiredItemsFilterLambda(
    val source: ContinuationOwner,
    val kind: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind.toInt()) {
            // Data of all entries that are not expired yet
            0 -> source.dao.getAll()
                .filter { !it.isExpired(System.currentTimeMillis()) }
                .map { it.data }

            else -> source.updates.collect(EntryCollector(1, source))
        }
    }
}
