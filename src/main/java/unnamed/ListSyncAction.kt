/*
 * Runs one EpisodeRepository2 call over the items as a suspend block. Kind 0 syncs episode data,
 * and any other kind cancels download requests. invoke starts a fresh copy made by create, and a
 * later resume only rethrows a failure and finishes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ListSyncAction(val processor: EpisodeRepository2, val items: List<Any?>, completion: Continuation<*>?, val kind: Byte) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var started = false

    override fun create(completion: Continuation<*>): Continuation<*> {
        return when (kind) {
            0.toByte() -> ListSyncAction(processor, items, completion, 0)
            else -> ListSyncAction(processor, items, completion, 1)
        }
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as ListSyncAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(input: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(input)
            return Unit
        }
        ResultChecks.throwOnFailure(input)
        started = true
        val outcome = if (kind == 0.toByte()) {
            EpisodeRepository2.syncEpisodeData(processor, items, this)
        } else {
            EpisodeRepository2.cancelDownloadRequests(processor, items, this)
        }
        // The operation's own result is dropped: the caller gets Unit, or the suspension marker
        // while the call is still running.
        return if (outcome === COROUTINE_SUSPENDED) outcome else Unit
    }
}
