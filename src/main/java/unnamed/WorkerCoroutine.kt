/*
 * A coroutine body for a CoroutineWorker, where mode picks one of two behaviours that create
 * carries into each new instance. In mode 1 the first run starts worker.doWork with this object as
 * its continuation. It returns either doWork's result or COROUTINE_SUSPENDED. When a suspended
 * doWork finishes, invokeSuspend runs again with started already true and returns the delivered
 * value. invoke builds a fresh instance and starts it with Unit.
 */
package unnamed

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class WorkerCoroutine(
    val worker: CoroutineWorker,
    completion: Continuation<Any?>?,
    val mode: Byte
) : CoroutineContinuation(2, completion), Function2<Any?, Any?, Any?> {

    // Set once the body has run; a later resume only hands back the result.
    var started: Boolean = false

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        // Any mode other than 0 becomes 1 in the copy.
        return when (mode.toInt()) {
            0 -> WorkerCoroutine(worker, completion, 0)
            else -> WorkerCoroutine(worker, completion, 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val scope = receiver as CoroutineScope4
        val completion = continuation as Continuation<Any?>
        return when (mode.toInt()) {
            // In mode 0 the body's return value is discarded, and invoke returns Unit.
            0 -> {
                (create(scope, completion) as WorkerCoroutine).invokeSuspend(Unit)
                Unit
            }
            else -> (create(scope, completion) as WorkerCoroutine).invokeSuspend(Unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(value: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                if (started) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                started = true
                Errors.illegalState("Not implemented")
                return null
            }
            else -> {
                if (started) {
                    ResultChecks.throwOnFailure(value)
                    return value
                }
                ResultChecks.throwOnFailure(value)
                started = true
                // doWork runs on the calling thread without a dispatcher, with this object as its
                // completion. That is why the started guard above is what turns the later resume
                // into a plain return of doWork's result.
                val outcome = (worker::doWork).startCoroutineUninterceptedOrReturn(
                    this as Continuation<ListenableWorker.Result>
                )
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return outcome
            }
        }
    }
}
