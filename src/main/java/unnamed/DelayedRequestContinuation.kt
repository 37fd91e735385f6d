/*
 * Runs a one-shot coroutine body that waits for a fixed delay, with the wait chosen by mode. Mode
 * 0 calls the delayer of a DelayedRequestHandler, and any other mode awaits the CountdownTimer
 * held by a TimerOwner. invoke builds a fresh instance through create with the same callback and
 * delay, then starts it by calling invokeSuspend with the unit value. The started flag records
 * that the wait was launched, so a later resumption only rethrows a failure and finishes with unit
 * instead of waiting again.
 */
package unnamed

class DelayedRequestContinuation(
    val callback: Any,
    val delay: Long,
    continuation: Continuation?,
    val mode: Byte,
) : SuspendLambda(2, continuation), BinaryFunction {
    /**
     * Set just before the wait is issued; true means the next invokeSuspend call is the resumption
     * after the delay.
     */
    var started: Boolean = false

    override fun create(value: Any?, continuation: Continuation): Continuation {
        val mode = this.mode
        val callback = this.callback
        return when (mode.toInt()) {
            // The cast ties the callback type to the mode, so a mode-0 instance holding a
            // TimerOwner fails here with ClassCastException.
            0 -> DelayedRequestContinuation(callback as DelayedRequestHandler, delay, continuation, 0)
            else -> DelayedRequestContinuation(callback as TimerOwner, delay, continuation, 1)
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.INSTANCE
        val scope = first as CoroutineScope
        val continuation = second as Continuation
        return when (mode.toInt()) {
            0 -> (create(scope, continuation) as DelayedRequestContinuation).invokeSuspend(unit)
            else -> (create(scope, continuation) as DelayedRequestContinuation).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val mode = this.mode
        var result: Any? = UnitValue.INSTANCE
        val delay = this.delay
        val callback = this.callback
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(value)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    Results.throwOnFailure(value)
                    val delayer = (callback as DelayedRequestHandler).delayer
                    this.started = true
                    // When the delayer returns the suspension marker, that marker is passed up so
                    // the caller parks this coroutine; any other return falls through to unit.
                    if (delayer.delay(delay, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(value)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    Results.throwOnFailure(value)
                    val timer = (callback as TimerOwner).timer as CountdownTimer
                    this.started = true
                    // Handled the same way as mode 0: a delay of 500 that suspends returns the
                    // marker now and unit on the later resume.
                    if (CountdownTimer.await(timer, delay, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
