/*
 * Wraps a coroutine scope and a ResultSlot: the coroutine context comes from the scope, while
 * sending, offering, closing and close handlers are all forwarded to the slot. runAwaitingJob
 * suspends until the scope's job completes and then runs onFinish.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ScopeDelegate(val scope: CoroutineScope4, val delegate: ResultSlot) : CoroutineScope4, SuspendCallback {

    suspend fun runAwaitingJob(onFinish: LazyValueSupplier) {
        try {
            val job = scope.coroutineContext.get(ContextKeys.job)
                ?: throw IllegalStateException("Internal error, context should have a job.")

            val activeJob = job as Job2

            // suspends until the scope's job has completed
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                CancellableContinuation(1, CoroutineUtils.intercept(continuation)).let {
                    it.initCancellability()
                    activeJob.invokeOnCompletion(AdCallback(it, 2))
                    it.resultOrSuspend()
                }
            }
        } finally {
            // onFinish runs even when the wait is cancelled or the job lookup throws.
            onFinish.invoke()
        }
    }

    override fun transform(continuation: Continuation, value: Any?): Any? {
        return delegate.sendValue(continuation, value)
    }

    override fun wrapResult(value: Any?): Any? {
        val unit = Unit
        // The received value is ignored, and Unit is always offered to the slot.
        return delegate.offer(unit)
    }

    override val coroutineContext: Action2
        get() = scope.coroutineContext

    override fun handleException(e: Throwable): Boolean {
        // The exception is dropped; the slot is closed with false and no cause.
        return delegate.closeWith(false, null)
    }

    override fun complete(handler: Action) {
        delegate.onClose(handler)
    }
}
