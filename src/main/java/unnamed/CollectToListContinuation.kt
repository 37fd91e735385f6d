package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block that collects the flow of [source] into a new list through an [AppendingCollector]
 * of the given variant, which passes the results on to [destination].
 */
class CollectToListContinuation(
        val source: FlowSource,
        val destination: ResultTarget,
        completion: Continuation<*>?,
        val variant: Byte
) : ArityLambda(2, completion), Function2<Any?, Continuation<*>?, Any?> {
    var started = false

    override fun invokeSuspend(result: Any?): Any? {
        return when {
            // First call: any failure passed in is rethrown, then collecting into a fresh list
            // starts.
            !started -> {
                ResultUtils.throwOnFailure(result)
                val list = ArrayList<Any?>()
                val collector = AppendingCollector(list, destination, collectorVariant())
                // Set before collect so the resume after suspension takes the second branch.
                started = true
                source.flow.collect(collector, this)
                COROUTINE_SUSPENDED
            }
            // Resume after collect finished; only a failure result is rethrown, otherwise it
            // completes with Unit.
            started -> {
                ResultUtils.throwOnFailure(result)
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return CollectToListContinuation(source, destination, completion, collectorVariant())
    }

    override fun invoke(p1: Any?, p2: Continuation<*>?): Any? {
        // Each invocation runs on a new instance, so started and the list are never shared between
        // calls.
        return (create(p1, p2) as CollectToListContinuation).invokeSuspend(Unit)
    }

    // Variants outside 0..2 all fall back to the last collector variant.
    private fun collectorVariant(): Byte = if (variant in 0..2) variant else 3
}
