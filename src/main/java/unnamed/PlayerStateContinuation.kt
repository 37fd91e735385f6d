/*
 * Runs one player-related coroutine job, chosen by caseIndex. Cases 0, 1 and 3 collect the
 * session, list or toggle state into a PlayerStateCollector with its own index. Cases 2 and 5
 * collect filtered, mapped player events. Case 4 writes a toggle flag, and any other value
 * collects the raw upstream events. Each collect keeps the call suspended while collection runs.
 */
package unnamed

class PlayerStateContinuation(
    private val viewModel: CoroutineScopeOwner,
    private val caseIndex: Byte,
) : suspend (Any?) -> Unit {
    // The argument is the coroutine scope, except for case 4 where it is the new flag value
    override suspend fun invoke(argument: Any?) {
        // Any index outside 0 to 5, including negative bytes, falls to the else branch.
        when (caseIndex.toInt()) {
            0 -> {
                viewModel.sessionStore.sessionFlow.collect(PlayerStateCollector(viewModel, 0))
            }
            1 -> {
                viewModel.listStore.stateFlow.collect(PlayerStateCollector(viewModel, 1))
            }
            2 -> {
                // This cast throws ClassCastException if the player's events are not a
                // ReadOnlyEventFlow.
                val events = viewModel.player.events as ReadOnlyEventFlow
                deriveFlow(FilteredEventFlow(MappedEventFlow(events, 9), viewModel, 0))
                    .collect(IgnoringCollector.instance)
            }
            3 -> {
                viewModel.toggleStore.stateFlow.collect(PlayerStateCollector(viewModel, 2))
            }
            4 -> {
                // This cast throws unless case 4 is invoked with a Boolean rather than a scope.
                val isToggled = argument as Boolean
                viewModel.toggleStore.setToggled(
                    (viewModel.playableSource as PlayableHolder)
                        .playable.identifier, isToggled
                )
            }
            5 -> {
                val events = viewModel.player.events as ReadOnlyEventFlow
                deriveFlow(FilteredEventFlow(MappedEventFlow(events, 10), viewModel, 1))
                    .collect(PlayerStateCollector(viewModel, 3))
            }
            else -> {
                val events = viewModel.player.events as ReadOnlyEventFlow
                val collector = PlayerStateCollector(viewModel, 4)
                events.upstream.collect(CollectorAdapter(collector, 15))
            }
        }
    }
}
