/*
 * A hand-built coroutine body that loads a station and then publishes it, run as a state machine
 * keyed on label. In state 0 it calls repository.loadStation with itself as the continuation. If
 * that suspends, the loaded value comes back later through state 1. The result is paired with
 * repository.source and emitted to the FlowCollector2 in request.updates. If the emit suspends,
 * the resume in state 2 returns the saved station. create copies the captured arguments into a
 * fresh instance, and invoke starts it with Unit.
 */
package unnamed

import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class EmitCoroutine(
    val repository: StationRepository,
    val query: String,
    val locale: Locale,
    val count: Int,
    val request: SearchRequest,
    completion: Continuation<Any?>?
) : CoroutineContinuation(2, completion), Function2<Any?, Any?, Any?> {

    var label: Byte = 0
    var result: Station2? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return EmitCoroutine(repository, query, locale, count, request, completion)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        return (create(receiver as CoroutineScope4, continuation as Continuation<Any?>) as EmitCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        var result = result
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // Label moves to 1 before the call, so a suspended loadStation resumes into the
                // branch that takes its result.
                this.label = 1
                result = repository.loadStation(query, locale, count, this)
                if (result === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
            }
            2 -> {
                val saved = this.result
                ResultChecks.throwOnFailure(result)
                return saved
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val flow = result as Station2
        val collector = request.updates as FlowCollector2
        val entry = Pair2(repository.source, flow)
        // The station is kept in a field and label set to 2 before emitting, because a resume
        // after a suspended emit can only return what was saved here.
        this.result = flow
        label = 2
        return if (collector.emit(entry, this) === coroutine_suspended) {
            coroutine_suspended
        } else flow
    }
}
