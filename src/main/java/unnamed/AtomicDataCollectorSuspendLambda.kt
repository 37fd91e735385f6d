/*
 * Runs one of two coroutine bodies, picked by caseIndex, over the flow returned by
 * source.store.getData(). Case 0 collects the whole flow into a CacheCollector that writes into
 * source.cache. Case 1 waits for the flow's first value and returns it. invoke builds a fresh copy
 * through create and starts it with Unit. If the flow call suspends, a later invokeSuspend on the
 * same instance resumes it, and the started flag routes that call to the result check only.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class AtomicDataCollectorSuspendLambda(
    private val source: UtiqTechDataSource,
    completion: CoroutineContinuation?,
    private val caseIndex: Byte,
) : ArityLambda(2, completion), BinaryInvokable {

    // Set once the data flow has been handed off, so a resumed call only checks the result.
    private var started = false

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (caseIndex) {
            0 -> AtomicDataCollectorSuspendLambda(
                source,
                completion,
                0
            )

            else -> AtomicDataCollectorSuspendLambda(
                source,
                completion,
                1
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as CoroutineContinuation) as AtomicDataCollectorSuspendLambda).invokeSuspend(
            UnitValue.instance
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                if (started) {
                    Refreshable.throwOnFailure(result)
                } else {
                    Refreshable.throwOnFailure(result)
                    val data = source.store.getData()
                    val cache: AtomicReference<*> = source.cache
                    val collector = CacheCollector(4, cache)
                    // started is set before the suspending call so that, if it returns
                    // COROUTINE_SUSPENDED, the resumed invokeSuspend does not start collecting
                    // again.
                    started = true
                    if (data.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                return UnitValue.instance
            }

            else -> {
                // On resumption the incoming result is the first value itself, so it is returned
                // as is after the failure check.
                var value = result
                if (started) {
                    Refreshable.throwOnFailure(result)
                } else {
                    Refreshable.throwOnFailure(result)
                    val data = source.store.getData()
                    started = true
                    value = FlowReader.first(data, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                return value
            }
        }
    }
}
