/*
 * Schedules jobs through ValueDispatcher2 under per-id rate limits and runs them with JobExecutor.
 * schedule adds the rate-limit delay to the request, and scheduleWithDelay dispatches the job. A
 * job that fails to dispatch goes into a pending list, which a background loop retries every
 * second until it is empty. runJob checks the rate limits again before running, records the run
 * time for each limit, and turns repeated retries into a later reschedule. Two state flows are
 * shared: the pending jobs and the rate-limit store that setRateLimit fills.
 */
package unnamed

import android.content.Context
import com.urbanairship.UALog
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class JobScheduler2(context: Context) {

    /**
     * Jobs that could not be dispatched, with their delays; scheduleStoredJobs removes each one
     * once it is dispatched.
     */
    private val state = MutableStateFlow<List<ScheduledJob>>(emptyList())

    private val appContext = context.applicationContext
    private val jobExecutor = JobExecutor()

    private val backoffStore = TypedHolder(1.toByte())
    private val scope = CoroutineScope(DispatcherProvider.create() + EffectHandler.create())
    private val lock = ReentrantLock()

    /**
     * Replaced only while the lock is held, so at most one retry loop is live at a time.
     */
    private var scheduledWork: Job? = null

    /**
     * The larger of minDelay and the rate-limit delay wins: with minDelay 2s and a computed 6s,
     * the job is scheduled in 6s.
     */
    fun schedule(jobInfo: JobInfo) {
        scheduleWithDelay(
            jobInfo,
            jobInfo.minDelay.coerceAtLeast(computeDelay(jobInfo))
        )
    }

    fun scheduleWithDelay(jobInfo: JobInfo, delay: Duration) {
        try {
            // Stored jobs are flushed first. If that throws, the new job is not dispatched either
            // and joins the pending list.
            scheduleStoredJobs()
            ValueDispatcher2.schedule(appContext, jobInfo, delay)
        } catch (e: Exception) {
            UALog.e(e, "Scheduler failed to schedule jobInfo")
            state.update { it + ScheduledJob(jobInfo, delay) }
        }
        // Starts the retry loop whenever anything is pending, including jobs left over from
        // earlier failures.
        if (state.value.isNotEmpty()) {
            scheduleNextWork()
        }
    }

    private fun scheduleStoredJobs() {
        var exception: Exception? = null
        state.update { pendingJobs ->
            val scheduled = mutableSetOf<ScheduledJob>()
            for (pendingJob in pendingJobs) {
                try {
                    ValueDispatcher2.schedule(appContext, pendingJob.jobInfo, pendingJob.delay)
                    scheduled.add(pendingJob)
                } catch (e: Exception) {
                    exception = e
                    // Only the jobs that were scheduled before the failure leave the pending list
                    return@update pendingJobs - scheduled
                }
            }
            emptyList()
        }
        // Rethrown only after the update, so the pending list already reflects the jobs that were
        // dispatched before the failure.
        exception?.let { throw it }
    }

    private fun computeDelay(jobInfo: JobInfo): Duration {
        // An id missing from either map adds nothing. The result is the largest delay among OVER
        // results, or zero if there are none.
        return jobInfo.rateLimitIds.mapNotNull { rateLimitId ->
            val currentTime = System.currentTimeMillis()
            var delayResult: DelayResult? = null
            backoffStore.state.update { rateLimits ->
                val limitTimestamps = rateLimits.limitTimes[rateLimitId] ?: return@update rateLimits
                val lastRun = rateLimits.minBackoff[rateLimitId] ?: return@update rateLimits
                val currentRequests = TypedHolder.filterTimestamps(limitTimestamps, lastRun, currentTime)
                // With an interval of 10s and the last kept timestamp 4s ago, the delay is 10s -
                // 4s = 6s.
                delayResult = if (currentRequests.size >= 1) {
                    DelayResult(
                        BackoffState.OVER,
                        lastRun.interval - (currentTime - currentRequests[currentRequests.size - 1]).toDuration(DurationUnit.MILLISECONDS)
                    )
                } else {
                    DelayResult(BackoffState.UNDER, 0.toDuration(DurationUnit.SECONDS))
                }
                // The filtered timestamps replace the stored list for this id.
                rateLimits.copy(limitTimes = rateLimits.limitTimes + (rateLimitId to currentRequests))
            }
            delayResult
        }
            .filter { delayResult ->
                delayResult.state == BackoffState.OVER
            }
            .maxOfOrNull { it.delay } ?: 0.toDuration(DurationUnit.SECONDS)
    }

    suspend fun runJob(jobInfo: JobInfo, jobRunCount: Long): RunResult {
        UALog.v("Running job: $jobInfo, run attempt: $jobRunCount")
        val rateLimitDelay = computeDelay(jobInfo)
        // A rate-limited job is not executed. It is scheduled again after the delay and reported
        // as FAILURE.
        if (rateLimitDelay.isPositive()) {
            scope.launch { scheduleWithDelay(jobInfo, rateLimitDelay) }
            return RunResult.FAILURE
        }

        // Appends the current time to each configured limit, so this run counts toward later
        // computeDelay calls.
        jobInfo.rateLimitIds.forEach { limitId ->
            val currentTime = System.currentTimeMillis()
            backoffStore.state.update { rateLimits ->
                val limitTimestamps = rateLimits.limitTimes[limitId] ?: return@update rateLimits
                val lastRun = rateLimits.minBackoff[limitId] ?: return@update rateLimits
                val currentRequests = TypedHolder.filterTimestamps(limitTimestamps + currentTime, lastRun, currentTime)
                rateLimits.copy(limitTimes = rateLimits.limitTimes + (limitId to currentRequests))
            }
        }

        val result = jobExecutor.execute(jobInfo)
        UALog.v("Job finished. Job info: $jobInfo, result: $result")
        // For example, a RETRY on run count 5 with a policy other than APPEND is rescheduled one
        // hour later and reported as FAILURE.
        if (result == RunResult.RETRY && jobRunCount >= RETRY_LIMIT && jobInfo.conflictPolicy != ConflictPolicy.APPEND) {
            UALog.v("Job retry limit reached. Rescheduling for a later time. Job info: $jobInfo")
            scope.launch { scheduleWithDelay(jobInfo, ONE_HOUR) }
            return RunResult.FAILURE
        }

        return result
    }

    private fun scheduleNextWork() {
        lock.withLock {
            scheduledWork?.cancel()

            // Retries the pending jobs until none are left
            scheduledWork = scope.launch {
                while (isActive && state.value.isNotEmpty()) {
                    // The loop waits a second before each attempt and logs failures instead of
                    // throwing them, so it keeps going until the pending list is empty or the job
                    // is cancelled.
                    delay(ONE_SECOND)
                    try {
                        scheduleStoredJobs()
                    } catch (e: Exception) {
                        UALog.e(e, "Scheduler failed to schedule jobInfo")
                    }
                }
            }
        }
    }

    fun setRateLimit(interval: Duration, limitId: String) {
        // Sets the interval and clears the stored timestamps for this id, so replacing a limit
        // also drops its history.
        backoffStore.state.update { rateLimits ->
            rateLimits.copy(
                minBackoff = rateLimits.minBackoff + (limitId to RateLimit(interval)),
                limitTimes = rateLimits.limitTimes + (limitId to emptyList<Long>())
            )
        }
    }

    companion object {

        @Volatile
        var instance: JobScheduler2? = null

        private val ONE_HOUR = 1.toDuration(DurationUnit.HOURS)
        private val ONE_SECOND = 1000.toDuration(DurationUnit.MILLISECONDS)
        /**
         * Compared with jobRunCount using >=, so the fifth run that returns RETRY triggers the
         * one-hour reschedule.
         */
        private const val RETRY_LIMIT = 5L
    }
}
