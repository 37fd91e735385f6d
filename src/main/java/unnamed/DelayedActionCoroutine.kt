package unnamed

/**
 * Waits for [timeMill] and then runs the action registered under [id].
 */
suspend fun ActionScheduler.delayedAction(id: String, timeMill: Long) {

    // The action runs only after the delay completes; cancelling during the wait skips it.
    DelayTimer.await(delayTimer, timeMill)

    runAction(id, ScheduledActionCallback(27, this))
}
