package unnamed

// Takes the hint flow under the state lock, then collects it outside of the lock
internal suspend fun <T : Any> PageLoader<T>.syncModelInner(mode: Byte) {
    val holder = stateHolder
    val lock = holder.lock
    lock.lock()
    val hintFlow = try {
        val state = holder.state
        if (mode.toInt() == 0) StartingFlow(ChannelFlows.consume(state.prependSignals), SignalStartAction(state, null, 1))
        else StartingFlow(ChannelFlows.consume(state.appendSignals), SignalStartAction(state, null, 0))
    } finally {
        // Unlocked in finally, so a failure while building the flow cannot leave the lock held.
        lock.unlock(null)
    }
    // Mode 0 pairs prepend signals with PREPEND. Any other mode pairs append signals with APPEND.
    collectHints(hintFlow, if (mode.toInt() == 0) LoadDirection.PREPEND else LoadDirection.APPEND)
}
