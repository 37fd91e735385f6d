/*
 * A two-argument suspend lambda over a SleepTimerController, with two bodies chosen by flag. Flag
 * 0 collects a mapped form of the controller's source updates into a ControllerAction. Any other
 * flag starts a DocumentDataModel with the controller's context and a CallbackAction. invoke
 * builds a fresh instance through create and runs it, so each call has its own invoked state.
 * invokeSuspend acts as a small state machine: the first entry starts the work, and a later resume
 * only rethrows a failure carried in its argument.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ContextSuspendLambda(
    val controller: SleepTimerController, completion: Continuation<Any?>?, val flag: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is false until the work has been started. Once it is true, a resume only checks the
     * result and returns Unit.
     */
    var invoked = false

    override fun create(
        target:     Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        // The flag is normalised: 0 stays 0 and any other value becomes 1. Both cases behave the
        // same because invokeSuspend only tests for 0.
        val context: Continuation<Unit> = when (flag) {
            0.toByte() -> ContextSuspendLambda(controller, completion as Continuation<Any?>, 0)
            else -> ContextSuspendLambda(controller, completion as Continuation<Any?>, 1)
        }
        return context
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The scope is cast but not stored, so the new instance only receives the completion.
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return when (flag) {
            0.toByte() -> (create(scope, completion) as ContextSuspendLambda).invokeSuspend(Unit)
            else -> (create(scope, completion) as ContextSuspendLambda).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(cx: Any?): Any? {
        return when (flag) {
            0.toByte() -> {
                if (!invoked) {
                    cx.throwOnFailure()
                    val updates = controller.source.updates
                    val mapped = FlowOperators.wrap(MappedFlow(updates, 3))
                    val action = ControllerAction(controller, null, 18)
                    // This is set before collecting starts. A resume after suspension then takes
                    // the else branch instead of collecting a second time.
                    invoked = true
                    if (FlowTerminals.collectWith(mapped, action, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                } else {
                    cx.throwOnFailure()
                    Unit
                }
            }
            else -> {
                if (!invoked) {
                    cx.throwOnFailure()
                    val context = controller.context
                    val callback = CallbackAction(5)
                    invoked = true
                    // This instance is passed as the continuation, so start resumes this lambda
                    // through invokeSuspend when it finishes.
                    DocumentDataModel(27, false).start(context, null, callback, this)
                    // This branch always reports suspension to its caller
                    COROUTINE_SUSPENDED
                } else {
                    cx.throwOnFailure()
                    Unit
                }
            }
        }
    }

}
