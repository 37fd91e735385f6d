/*
 * A three-argument suspend lambda with four bodies chosen by variant, which keeps its captured
 * arguments in the fields promise and interaction. invoke casts the arguments, builds a new
 * instance around the continuation in p3, stores the arguments and calls invokeSuspend with Unit.
 * Variant 1 awaits a PendingCall, 0 cancels the previous ChannelBinding's job and returns the next
 * one, 2 passes an event to a SuspendHandler, and any other value emits one Status. invoked
 * separates the first entry from a resume after suspension.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FlowCollectingLambda(arity: Int, completion: Continuation<Any?>?, val variant: Byte) :
    SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Arity is fixed at 3 and variant at 1. The host is kept in interaction because variant 1
     * reads it on failure.
     */
    constructor(owner: SessionHost, completion: Continuation<Any?>?) : this(3, completion, 1) {
        this.interaction = owner
    }

    var invoked: Boolean = false
    /**
     * The first captured argument per variant: a PendingCall, the previous ChannelBinding, a
     * SuspendHandler or a StatusCollector.
     */
    var promise: Any? = null
    /**
     * The second captured value per variant: a SessionHost, the next ChannelBinding, a
     * HandlerEvent or the status array.
     */
    var interaction: Any? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (variant) {
        1.toByte() -> {
            val call = p1 as PendingCall
            // This only checks the argument's type. The CallResult itself is not kept.
            p2 as CallResult
            val f = FlowCollectingLambda(interaction as SessionHost, p3 as Continuation<Any?>)
            f.promise = call
            f.invokeSuspend(Unit)
        }

        0.toByte() -> {
            val previous = p1 as ChannelBinding
            val next = p2 as ChannelBinding
            val f = FlowCollectingLambda(3, p3 as Continuation<Any?>, 0)
            f.promise = previous
            f.interaction = next
            f.invokeSuspend(Unit)
        }

        2.toByte() -> {
            val handler = p1 as SuspendHandler
            val event = p2 as HandlerEvent
            val f = FlowCollectingLambda(3, p3 as Continuation<Any?>, 2)
            f.promise = handler
            f.interaction = event
            f.invokeSuspend(Unit)
        }

        else -> {
            val collector = p1 as StatusCollector
            val statuses = p2 as Array<Any?>
            val f = FlowCollectingLambda(3, p3 as Continuation<Any?>, 3)
            f.promise = collector
            f.interaction = statuses
            f.invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? = when (variant) {
        1.toByte() -> {
            val that = promise as PendingCall
            if (!invoked) {
                // This check sits outside the try, so a failure that arrives on the first entry
                // propagates without releasing the handle or dispatching an event.
                result.throwOnFailure()
            }
            try {
                val response = if (invoked) {
                    // On a resume the check is inside the try, so a failed await goes through the
                    // catch below.
                    result.throwOnFailure()
                    result
                } else {
                    invoked = true
                    that.await(this)
                }
                if (response === COROUTINE_SUSPENDED) {
                    COROUTINE_SUSPENDED
                } else {
                    // A response of another type raises ClassCastException inside the try, which
                    // also releases the handle. A valid response is dropped and Unit is returned.
                    response as CallResult
                    Unit
                }
            } catch (e: Throwable) {
                // A failed call releases its handle and reports the failure to the host
                val events = (interaction as SessionHost).events
                val key = EventKeys.failure
                (that.handle as CallHandle).release()
                events.dispatch(key, HostEvent(22))
                throw e
            }
        }

        0.toByte() -> {
            if (invoked) {
                val channel = promise as ChannelBinding
                result.throwOnFailure()
                // By this point promise has been replaced with the next binding, so a resume
                // returns the same binding as the first run.
                channel
            } else {
                result.throwOnFailure()
                // Cancels the job of the previous binding and hands on the new one
                val channel = promise as ChannelBinding
                val next = interaction as ChannelBinding
                promise = next
                invoked = true
                (channel.binding.job as LaunchedJob).cancel(null)
                next
            }
        }

        2.toByte() -> {
            val interactions = promise as SuspendHandler
            val response = interaction as HandlerEvent

            if (invoked) {
                result.throwOnFailure()
                result
            } else {
                result.throwOnFailure()
                // The fields are cleared before the handoff, so this instance does not keep the
                // handler and event while it is suspended.
                promise = null
                interaction = null
                invoked = true
                // This returns whatever handle returns: a value, or COROUTINE_SUSPENDED, in which
                // case the value arrives later as result in the branch above.
                interactions.handle(response, this)
            }
        }

        else -> {
            if (!invoked) {
                result.throwOnFailure()
                val sequences = promise as StatusCollector
                val events = interaction as Array<Status>
                // Emits the first status that differs from IdleStatus, or IdleStatus itself
                var selected: Status? = null
                for (status in events) {
                    if (status != IdleStatus) {
                        selected = status
                        break
                    }
                }
                // For example, [Idle, A, B] emits A, while [Idle, Idle] or an empty array emits
                // IdleStatus.
                val output = selected ?: IdleStatus
                invoked = true
                if (sequences.emit(output, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            } else {
                result.throwOnFailure()
                Unit
            }
        }
    }
}
