/*
 * Starts one collection for a StateController, chosen by mode: 0 collects the event flow, 1
 * collects a wrapped adapter over the current state, and 2 collects the command flow. Each of
 * these feeds a StateCollector tagged with the same index, and any other mode calls start instead.
 */
package unnamed

class CollectorContinuation(val owner: StateController, val mode: Byte) {

    suspend fun invokeSuspend() {
        when (mode) {
            0 -> {
                val events = owner.eventSource.handle

                events.flow.collect(StateCollector(owner, 0))
            }
            1 -> {
                val state = owner.stateSource.current

                val wrappedState = FlowOperators.wrap(StateFlowAdapter(state, 0))

                wrappedState.collect(StateCollector(owner, 1))
            }
            2 -> {
                val commands = owner.commandSource.handle as SharedFlowHandle

                commands.flow.collect(StateCollector(owner, 2))

                // Reached only once the command flow's collect returns.
                CoroutineUtils3.collectEnded()
            }
            else -> {
                owner.start()
            }
        }
    }
}
