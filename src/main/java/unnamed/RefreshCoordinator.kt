/*
 * Coordinates loads for a source that chooses a launch mode. load asks the source for the mode
 * and, for LAUNCH_INITIAL_REFRESH, marks both page directions as requiring a refresh, then
 * publishes a snapshot. dispatchLoad applies a StateUpdate through the given holder and launches a
 * load block in scope only when that update reports it was performed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RefreshCoordinator(
    val scope: CoroutineScope,
    val source: ImaLoaderHolder,
) {
    val state = StateHolder(2)
    val gate = Gate(false)

    suspend fun load(): LaunchMode {

        val result = source.resolveLaunchMode()

        // Both paths return the same mode. Only the state update differs between them.
        if (result == LaunchMode.LAUNCH_INITIAL_REFRESH) {
            val holder = state
            // The two tracker writes and the published snapshot happen under one lock, so other
            // code holding the same lock never sees only one direction changed.
            synchronized(holder.lock as LockObject) {
                // Both ends need a refresh before further loads
                val tracker = holder.tracker as StateTracker
                val direction = PageDirection.APPEND
                val status = AccessState.REQUIRES_REFRESH
                tracker.set(direction, status)
                tracker.set(PageDirection.PREPEND, status)
                (holder.stateFlow as StateSink).update(null, (holder.tracker as StateTracker).snapshot())
            }
            return result
        }

        return result
    }

    fun dispatchLoad(
        promise: StateHolder,
        direction: PageDirection,
        params: LoadParams,
    ) {
        val performed = promise.withState(StateUpdate(direction, params, 27)) as Boolean
        if (performed) {
            // APPEND launches LoadBlock, while PREPEND and any other direction launch
            // FallbackLoadBlock.
            when (direction) {
                PageDirection.APPEND -> CoroutineLauncher.launch(scope, null, null, LoadBlock(this, null, 14), 3)
                else -> CoroutineLauncher.launch(scope, null, null, FallbackLoadBlock(this, null, 21), 3)
            }
        }
    }
}
