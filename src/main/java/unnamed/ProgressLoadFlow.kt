/*
 * Follows one pointer gesture as a resumable suspend block in three suspending steps. It awaits a
 * first down sample. It then calls PointerGestures.awaitSlop with that sample's timestamp and kind
 * and a tracker holding a fresh FloatRef, and hands the returned sample and the FloatRef's value
 * to onUpdate. Finally it runs PointerGestures.drag with an action wrapping onUpdate, and calls
 * callback when the drag returns true. Between suspensions, state records the step to resume, and
 * scope and buffer carry what the later steps need.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ProgressLoadFlow(val repository: SessionDbQueryFunction, val onUpdate: ProgressCallback, val callback: ResultCallback5, val dispatcher: Dispatcher, completion: Continuation<*>?) : RestrictedSuspendLambda(2, completion), Function2<TimeoutDensity, Continuation<Unit>, Any?> {
    var buffer: FloatRef? = null

    // Which suspending step is being resumed: 1 first sample, 2 tracked sample, 3 end of tracking
    var state: Byte = 0

    /**
     * The TimeoutDensity receiver from invoke is reread from this field on each resume, because
     * locals do not survive a suspension.
     */
    var scope: Any? = null

    override fun create(scope: Any?, completion: Continuation<*>): Continuation<*> {
        val result = ProgressLoadFlow(repository, onUpdate, callback, dispatcher, completion)
        result.scope = scope
        return result
    }

    override operator fun invoke(o: TimeoutDensity, o1: Continuation<Unit>): Any? {
        return (create(o, o1) as ProgressLoadFlow).invokeSuspend(Unit)
    }

    override fun invokeSuspend(input: Any?): Any? {
        var result = input
        val label = state
        if (label == 3.toByte()) {
            ResultChecks.throwOnFailure(result)
        } else {
            val pointerScope: TimeoutDensity
            val progressBuffer: FloatRef?
            if (label == 2.toByte()) {
                progressBuffer = buffer
                pointerScope = scope as TimeoutDensity
                ResultChecks.throwOnFailure(result)
            } else {
                if (label == 1.toByte()) {
                    pointerScope = scope as TimeoutDensity
                    ResultChecks.throwOnFailure(result)
                } else if (label == 0.toByte()) {
                    ResultChecks.throwOnFailure(result)
                    pointerScope = scope as TimeoutDensity
                    scope = pointerScope
                    state = 1
                    // state becomes 1 before the call, so a later resume reads the down sample in
                    // the branch for label 1.
                    result = DownGestures.awaitDown(pointerScope, this, 2)
                    if (result === COROUTINE_SUSPENDED) {
                        return result
                    }
                } else {
                    // invoke never leaves another state, so reaching here means a resume without a
                    // start.
                    CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val sample = result as ProgressSample
                progressBuffer = FloatRef()
                val timestamp = sample.timestamp
                val kind = sample.kind
                val tracker = CaptureLambda(6, progressBuffer)
                scope = pointerScope
                buffer = progressBuffer
                state = 2
                result = PointerGestures.awaitSlop(pointerScope, timestamp, kind, tracker, this)
                if (result === COROUTINE_SUSPENDED) {
                    return result
                }
            }
            // A null result from awaitSlop ends the gesture with no update and no callback.
            val updated = result as ProgressSample?
            if (updated == null) {
                return Unit
            }
            val value = progressBuffer!!.element
            onUpdate.invoke(updated, value)
            val timestamp = updated.timestamp
            val action = ActionLambda(8, onUpdate)
            // The fields are cleared before the last suspension, since the final step needs only
            // the drag's Boolean.
            scope = null
            buffer = null
            state = 3
            result = PointerGestures.drag(pointerScope, timestamp, action, this)
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
        }
        if (result as Boolean) {
            callback.invoke()
        }
        return Unit
    }
}
