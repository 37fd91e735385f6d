/*
 * Starts or stops collection on its owner, depending on the step byte, and passes back the owner's
 * suspension marker so the caller waits until the owner resumes it. create copies the owner and
 * step into a fresh instance, and invoke builds one and runs it with Unit. The started flag
 * separates the first run from a resume: the first run calls the owner, while a resume only
 * rethrows a failed result and finishes with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Step 0 starts collecting on the owner, any other step stops it.
class ControlOnlyFlow(owner: PendingCollector, completion: Continuation<Any?>?, step: Byte) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Set just before the owner call, so a later resume of this instance finishes instead of
     * calling the owner a second time.
     */
    var started: Boolean = false
    val step: Byte
    val owner: PendingCollector

    /**
     * Each invocation gets a new instance so its started flag begins false; the value argument is
     * not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ControlOnlyFlow(this.owner, completion as Continuation<Any?>, this.step)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ControlOnlyFlow).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (step.toInt()) {
            0 -> {
                var returned: Any? = Unit
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        returned = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    // The owner receives this instance as its continuation, so a suspended owner
                    // call resumes here with result set.
                    if (owner.startCollecting(this) === COROUTINE_SUSPENDED) {
                        returned = COROUTINE_SUSPENDED
                    }
                }
                return returned
            }
            else -> {
                var returned: Any? = Unit
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        returned = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    started = true
                    if (owner.stopCollecting(this) === COROUTINE_SUSPENDED) {
                        returned = COROUTINE_SUSPENDED
                    }
                }
                return returned
            }
        }
    }

    init {
        this.step = step
        this.owner = owner
    }
}
