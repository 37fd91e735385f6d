/*
 * Schedules the analytics upload job under the manager's scheduleLock, keeping a sooner pending
 * upload instead of pushing it later. When an upload is already scheduled, it compares the time
 * since the stored next-upload value with uploadDelay. If that time is shorter, it uses KEEP with
 * that delay; otherwise it uses REPLACE with uploadDelay. After dispatch it stores now plus the
 * chosen delay and marks an upload as scheduled.
 */
package unnamed

import com.urbanairship.UALog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ScheduleUploadJob(
    private val analytics: AnalyticsEventManager,
    private val uploadDelay: Long,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lock = analytics.scheduleLock
        lock.lock()
        try {
            var strategy = ConflictStrategy.REPLACE
            var delay = uploadDelay
            if (analytics.uploadScheduled) {
                val lastScheduled = analytics.store.get(AnalyticsEventManager.nextUploadTimeKey) as Long?
                val lastMillis = lastScheduled ?: 0L
                // Negative gaps clamp to 0. With uploadDelay 60000 ms and a stored time 10000 ms
                // back, the job is kept and the delay becomes 10000 ms.
                val elapsed = Checks.toDuration(
                    Math.max(System.currentTimeMillis() - lastMillis, 0L),
                    DurationUnitKind.MILLISECONDS
                )
                if (Durations.compare(elapsed, delay) < 0) {
                    UALog.v("Event upload already scheduled for an earlier time.")
                    strategy = ConflictStrategy.KEEP
                    delay = elapsed
                }
            }

            UALog.v("Scheduling upload in " + Durations.toLogValue(delay) + " ms.")

            val builder = JobInfoBuilder().apply {
                action = "ACTION_SEND"
                requiresNetwork = true
                componentName = AnalyticsComponent::class.java.name
                initialDelay = delay
                conflictStrategy = strategy
            }

            val jobInfo = builder.build()

            analytics.jobDispatcher.dispatch(jobInfo)
            analytics.store.put(
                AnalyticsEventManager.nextUploadTimeKey,
                System.currentTimeMillis() + Durations.toMillis(delay)
            )
            analytics.uploadScheduled = true
        } finally {
            // The unlock sits in finally, so a failing dispatch or store write still releases the
            // lock.
            lock.unlock(null)
        }
    }
}
