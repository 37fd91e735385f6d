package unnamed

public val TIMER_TYPE_DEFAULT: SuspendStep = SuspendStep()
public val TIMER_TYPE_SLOW: SlowTimer = SlowTimer(1)
public val TIMER_TYPE_FAST: FastTimer = FastTimer(1)

/**
 * Runs a step of [delay] on this timer with default priority and returns the converted
 * amount the step got through.
 */
public suspend fun TimerClass.awaitDelay(delay: Long): TimerResult {
    // If the block never runs, the result is convert(0).
    var elapsed = 0L
    execute(Priority.Default) {
        elapsed = this@awaitDelay.advance(delay)
    }
    return TimerResult(convert(elapsed))
}
