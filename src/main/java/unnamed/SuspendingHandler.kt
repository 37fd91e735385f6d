/*
 * Coroutine body whose variant selects one of three behaviours: emitting Unit once into a
 * ValueCollector, awaiting frames repeatedly while a LaunchScope stays active, or recording one
 * EventRecord through the Airship feature manager. invoke casts its value by variant, create
 * stores that value in ioScope on a fresh instance, and invokeSuspend reads it back. Variants 1, 3
 * and 4 all run the event branch.
 */
package unnamed

import com.urbanairship.Airship

class SuspendingHandler(
    arity: Int,
    completion: ResumeHandle?,
    val variant: Byte,
) : CoroutineBlock(arity, completion), SuspendBlock {

    // Set once the suspending call has been started
    var resumed = false
    /**
     * Holds whatever argument create received: a ValueCollector, a LaunchScope or an EventRecord,
     * depending on variant.
     */
    var ioScope: Any? = null

    override fun create(value: Any?, completion: ResumeHandle): ResumeHandle {
        val handler = when (variant.toInt()) {
            // Every copy is built with arity 2, whatever arity this instance had.
            0 -> SuspendingHandler(2, completion, 0)
            1 -> SuspendingHandler(2, completion, 1)
            2 -> SuspendingHandler(2, completion, 2)
            3 -> SuspendingHandler(2, completion, 3)
            else -> SuspendingHandler(2, completion, 4)
        }
        handler.ioScope = value
        return handler
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val argument: Any = when (variant.toInt()) {
            0 -> value as ValueCollector
            1 -> value as EventRecord
            2 -> value as LaunchScope
            3 -> value as EventRecord
            else -> value as EventRecord
        }
        return (create(argument, completion as ResumeHandle) as SuspendingHandler).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val collector = ioScope as ValueCollector?
                if (resumed) {
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    // Cleared before emitting, so the instance no longer holds the collector while
                    // suspended.
                    ioScope = null
                    resumed = true
                    if (collector!!.emit(Unit, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val scope: LaunchScope
                if (resumed) {
                    scope = ioScope as LaunchScope
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    scope = ioScope as LaunchScope
                }
                // After each resumption, control falls back into this loop, so frames keep being
                // awaited until the scope's context is no longer active. A scope that is already
                // inactive on entry returns Unit at once.
                while (ContextChecks.isActive(scope.coroutineContext)) {
                    val callback = FrameCallback(10)
                    // Written back before each wait because the resumed branch reads the scope
                    // from ioScope.
                    ioScope = scope
                    resumed = true
                    if (FrameClocks.forContext(context).awaitFrame(callback, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val event = ioScope as EventRecord?
                if (resumed) {
                    ResultChecks.rethrowIfFailure(result)
                } else {
                    ResultChecks.rethrowIfFailure(result)
                    val feature = AirshipFeatures.of(Airship.a)
                    // The event is wrapped in a single-element list, even when it is null.
                    val events = listOf(event)
                    ioScope = null
                    resumed = true
                    if (feature.manager.record(events, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
