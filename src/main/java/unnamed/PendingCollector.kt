package unnamed

import kotlinx.coroutines.launch

/**
 * Emits an entry when the main-thread lifecycle event with code 4 arrives and a cancel request for
 * it on code 5, holding at most one pending entry at a time.
 */
class PendingCollector : LayoutModifierBase(), LifecycleObserver {

    /** The source that receives the emitted entries. */
    lateinit var flowSource: CoroutineFlowSource

    /**
     * The entry that was emitted when collecting started.
     *
     * A null value indicates that this collector is not pending.
     */
    var pendingJob: ValueEntry? = null

    suspend fun startCollecting() {
        if (pendingJob == null) {
            // Nothing is pending yet, so emit a new entry and remember it
            val job = ValueEntry()
            flowSource.collect(job)
            // Set only after collect returns, so a failing collect leaves the collector not
            // pending and a later start emits again.
            pendingJob = job
        }
    }

    suspend fun stopCollecting() {
        // Emit a cancel request for the pending entry, then forget it
        pendingJob?.let {
            flowSource.collect(CancelRequest(it))
            pendingJob = null
        }
    }

    /**
     * Cancels through the source instead of emitting, so it needs no coroutine and can run from
     * the non-suspending stop and destroy callbacks.
     */
    fun cancelPending() {
        pendingJob?.let { callback ->
            flowSource.cancel(CancelRequest(callback))
            pendingJob = null
        }
    }

    override fun onStop() {
        cancelPending()
    }

    override fun onStateChanged(event: LifecycleEvent, threadMode: ThreadMode, time: Long) {
        when (threadMode) {
            ThreadMode.Main -> when (event.code) {
                // Events on any other thread mode or with other codes are ignored.
                4 -> coroutineScope.launch { startCollecting() }
                5 -> coroutineScope.launch { stopCollecting() }
                else -> {}
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        cancelPending()
    }
}
