/*
 * Links the ObservableData pause and resume callbacks to the jobs held in an optional CacheStore.
 * Pausing cancels the cancellation job and launches a running block if none is held, and resuming
 * launches a cancellation block on the immediate main dispatcher. When refreshState is null, both
 * callbacks only do the superclass work, and refresh has an empty body.
 */
package unnamed

class RefreshController(variant: Byte) : ObservableData(variant) {

    var refreshState: CacheStore? = null

    override fun onPause() {
        super.onPause()
        refreshState?.apply {
            (cancellationJob as LaunchedJob?)?.cancel(null)
            cancellationJob = null
            // This avoids launching a second running block while one is still held.
            if (runningJob as LaunchedJob? == null) {
                runningJob = CoroutineLauncher.launch(
                    scope as BlockScope,
                    null,
                    null,
                    RunningBlock(this, null, 15),
                    3
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshState?.apply {
            // onPause always clears cancellationJob, so two onResume calls without an onPause
            // between them reach the throw.
            if (cancellationJob as LaunchedJob? == null) {
                cancellationJob = CoroutineLauncher.launch(
                    scope as BlockScope,
                    MainDispatcherHolder.dispatcher.immediate,
                    null,
                    CancellationBlock(this, null, 7),
                    2
                )
            } else throw IllegalStateException("Cancel call cannot happen without a maybeRun")
        }
    }

    suspend fun refresh() {
    }
}
