/*
 * Holds two coroutine bodies chosen by kind and driven through SuspendBlock's create and
 * invokeSuspend. invoke builds a fresh instance with create and runs it with Unit. Kind 0 collects
 * the flow of owner.repository.updates with an InboxCollector and uses flag as its resume state.
 * Any other kind carries the boolean in flag and stores it in the repository under the current
 * item's key.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Two coroutine bodies sharing one class: [kind] 0 collects the repository updates of [owner],
 * any other kind stores the enabled value for the current item.
 */
class FlowCollectJob2(
    val owner: InboxManager,
    completion: Continuation<Any?>?,
    val kind: Byte
) : SuspendBlock(2, completion), (Any?, Any?) -> Any? {
    // Resume state for kind 0, the enabled value otherwise
    var flag = false

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (kind.toInt()) {
            // Each invoke gets a new instance, so a run's flag is not shared with this object or
            // with other runs.
            0 -> return FlowCollectJob2(owner, completion, 0)
            else -> {
                val job = FlowCollectJob2(owner, completion, 1)
                job.flag = value as Boolean
                return job
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                (create(value, completion as Continuation<Any?>) as FlowCollectJob2).invokeSuspend(Unit)
                // Kind 0 reports suspended to the caller whatever invokeSuspend returned, while
                // the other kind returns Unit.
                return COROUTINE_SUSPENDED
            }

            else -> {
                val enabled = value as Boolean
                (create(enabled, completion as Continuation<Any?>) as FlowCollectJob2).invokeSuspend(Unit)
                return Unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // A true flag means the run is resuming after collect suspended, so the result is
                // only checked for failure and no new collection starts.
                if (flag) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val updates = owner.repository.updates as FlowHolder
                    val collector = InboxCollector(owner, 0)
                    // flag is set before collect, so a later resumption takes the first branch
                    // instead of collecting the flow a second time.
                    flag = true
                    val collected = updates.flow.collect(collector, this)
                    if (collected === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                CoroutineUtils3.unreachable()
                return null
            }

            else -> {
                val enabled = flag
                ResultUtils.throwOnFailure(result)
                // The cast throws if owner.state is not an InboxState. The value stored is the one
                // that create copied into flag.
                owner.repository.update((owner.state as InboxState).item.key, enabled)
                return Unit
            }
        }
    }
}
