/*
 * Writes a list of items to one of two database backends as a restartable coroutine body with two
 * parameters. Mode 0 hands the items to the item DAO's suspending insertAll. Mode 1 submits a
 * ListSubmitJob through runInContext on the item store's own context. The started flag marks
 * whether the write has already been issued, so a resumption only checks the result and finishes
 * with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ItemCollector(
    @JvmField val mode: Byte
    , completion: Continuation<Any?>?
    , @JvmField val source: PlayableRepository
    , @JvmField val items: List<Any?>
) : SuspendLambda(2, completion), SuspendFunction {
    @JvmField
    var started = false

    /**
     * Builds a fresh coroutine that shares mode, source and items; any mode other than 0 is mapped
     * to 1.
     */
    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return when (mode.toInt()) {
            0 -> ItemCollector(0.toByte(), completion, source, items)
            else -> ItemCollector(1.toByte(), completion, source, items)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (create(scope, completion as Continuation<Any?>?) as ItemCollector).invokeSuspend(Unit)
    }

    // The first call starts the write; a resumed call only rethrows a failed result.
    override fun invokeSuspend(result: Any?): Any? {
        if (mode == 0.toByte()) {
            if (started) {
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                val dao = source.database.itemDao()
                // Set before the write, so that a resumption after COROUTINE_SUSPENDED takes the
                // started branch rather than issuing a second write.
                started = true
                if (dao.insertAll(items, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        } else {
            if (started) {
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                val store = source.database.itemStore()
                started = true
                val outcome = CoroutineUtils2.runInContext(this, ListSubmitJob(store, items, null, 0.toByte()), store.context)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        return Unit
    }
}
