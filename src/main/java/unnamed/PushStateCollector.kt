package unnamed

/**
 * Coroutine bodies that feed [source] updates into [pushState]; [variant] picks the body to run.
 */
class PushStateCollector(
    val source: PushSource,
    val pushState: QueueState,
    val variant: Byte,
) {
    /**
     * Fixes variant to 3, which falls to the else branch, so this constructor always runs the
     * distinct state collection.
     */
    constructor(pushState: QueueState, source: PushSource) : this(source, pushState, 3)

    suspend fun invokeSuspend() {
        when (variant.toInt()) {
            // Variants 0 and 2 build the same source flow with different SourceFlowBlock and
            // collector tags; both pass -1 to withBuffer.
            0 -> withBuffer(flowFrom(SourceFlowBlock(source, null, 1)), -1)
                .collect(QueueStateCollector(pushState, 2))

            // The state flow never completes, so this collection does not return.
            1 -> source.states.flow.collect(QueueStateCollector(pushState, 3))

            2 -> withBuffer(flowFrom(SourceFlowBlock(source, null, 0)), -1)
                .collect(QueueStateCollector(pushState, 4))

            else -> distinctFlow(StateMappedFlow(pushState.store.state, pushState, 11))
                .collect(SourceStateCollector(source, pushState, 19))
        }
    }
}
