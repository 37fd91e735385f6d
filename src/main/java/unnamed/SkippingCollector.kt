package unnamed

/**
 * Drops incoming values while counting them in a shared counter, then forwards every value once
 * the counter reaches threshold.
 */
class SkippingCollector(
    @JvmField val counter: IntHolder,
    @JvmField val threshold: Int,
    @JvmField val delegate: ValueCollector
) : ValueCollector {

    override fun emit(value: Any?, continuation: Resumable): Any? {
        var frame: SkippingEmitFrame? = null
        if (continuation is SkippingEmitFrame) {
            val label = continuation.label
            // The high bit marks a frame that is resuming; it is stripped and the frame reused,
            // otherwise a new one is created.
            if ((label and Int.MIN_VALUE) != 0) {
                continuation.label = label - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = SkippingEmitFrame(this, continuation)
        }
        val outcome = frame.result
        val label = frame.label
        val unit = UnitValue.INSTANCE
        if (label != 0) {
            if (label == 1) {
                ResultChecks.throwIfFailure(outcome)
                return unit
            }
            ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultChecks.throwIfFailure(outcome)

        val counter = this.counter
        val currentValue = counter.value

        /*
         * Forward values only after the threshold is reached.
         */

        if (currentValue >= threshold) {
            frame.label = 1
            val emitted = delegate.emit(value, frame)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (emitted === suspended) {
                return suspended
            }
            return unit
        }

        /*
         * Otherwise increment the shared counter.
         */

        counter.value = currentValue + 1
        return unit
    }
}
