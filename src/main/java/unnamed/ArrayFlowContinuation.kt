/*
 * Bound to a config object, either observes change notifications for the config's tables or runs a
 * single refresh over them and tells the config's listener when the refresh returns true. Both
 * steps take the tracker from the config's database and copy the tables array before handing it
 * over. As in the other step lambdas, a started flag marks that the first run has already made its
 * suspending call, so a resume only checks the result.
 */
package unnamed

import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// Step 0 collects table changes; any other step refreshes the tables once and notifies the listener.
class ArrayFlowContinuation(app: CompositeConfig, completion: Continuation<Any?>?, step: Byte) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var started: Boolean = false
    val step: Byte
    val app: CompositeConfig

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ArrayFlowContinuation(this.app, completion as Continuation<Any?>, this.step)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ArrayFlowContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Holds the refresh result: the refresh call sets it on the first run, or it is the
        // resumed value when the refresh suspended and later completed.
        var outcome: Any? = result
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
                    val assignments = (app.database as AppDatabase3).tracker()
                    val topics = app.tables as Array<String>
                    val emitter = assignments.observe(Arrays.copyOf(topics, topics.size), false)
                    // Each change the observed flow emits goes to a ChangeCollector built with
                    // step 8 on the same config.
                    val underlying = ChangeCollector(8, app)
                    started = true
                    if (emitter.collect(underlying, this) === COROUTINE_SUSPENDED) {
                        returned = COROUTINE_SUSPENDED
                    }
                }
                return returned
            }
            else -> {
                if (started) {
                    if (!started) {
                        AirshipLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val assignments = (app.database as AppDatabase3).tracker()
                    val topics = app.tables as Array<String>
                    val tableCopy = Arrays.copyOf(topics, topics.size)
                    started = true
                    DbChecks.verify(assignments.database)
                    // This instance is passed as the continuation, so a suspended refresh resumes
                    // invokeSuspend with its Boolean result.
                    outcome = assignments.refresher.refresh(tableCopy, assignments.refreshFlags, assignments.refreshContext, this)
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // Reached directly after a refresh that did not suspend, and on resume after one
                // that did; only true calls onInvalidated, and false finishes with Unit.
                if (outcome as Boolean) (app.listener as InvalidationListener).onInvalidated()
                return Unit
            }
        }
    }

    init {
        this.step = step
        this.app = app
    }
}
