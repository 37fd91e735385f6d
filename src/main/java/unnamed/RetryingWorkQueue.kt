/*
 * Runs named suspend operations under a token-based admission scheme and retries them with
 * bounded, doubling backoff. Each attempt takes a ReleaseToken from an atomic counter and passes
 * through four shared MutableStateFlow sets. The token enters pendingIds, waits on predicates over
 * the pending, suspended and finished sets, then sits in activeIds and suspendedIds while the
 * operation runs. execute drives this loop, and checkActive clears the token from every set before
 * cancellation propagates.
 */
package unnamed

import com.urbanairship.UALog
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.times
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class RetryingWorkQueue(config: RetryingWorkQueueConfig?) {

    val clock: Sleeper = Sleeper
    val idSequence: AtomicLong
    val pendingIds: MutableStateFlow<Set<ReleaseToken>>
    val activeIds: MutableStateFlow<Set<ReleaseToken>>
    val suspendedIds: MutableStateFlow<Set<ReleaseToken>>
    val finishedIds: MutableStateFlow<Set<ReleaseToken>>

    val maxAttempts: Int
    val maxFailures: Int
    val minDelay: Duration
    val maxDelay: Duration

    init {
        this.maxAttempts = config?.maxAttempts ?: 3
        this.maxFailures = config?.maxFailures ?: 2
        this.minDelay = config?.minDelay ?: 15.toDuration(DurationUnit.SECONDS)
        this.maxDelay = config?.maxDelay ?: 60.toDuration(DurationUnit.SECONDS)

        // require throws IllegalArgumentException, so zero attempts, negative failures or a
        // non-positive delay fail at construction; a null config or null fields fall back to 3, 2,
        // 15 s and 60 s.
        require(maxAttempts > 0)
        require(maxFailures >= 0)
        require(minDelay.isPositive())
        require(maxDelay.isPositive())

        idSequence = AtomicLong(0)
        pendingIds = MutableStateFlow(emptySet())
        activeIds = MutableStateFlow(emptySet())
        suspendedIds = MutableStateFlow(emptySet())
        finishedIds = MutableStateFlow(emptySet())
    }

    /**
     * Tokens are numbered in call order by getAndIncrement. Each of the three waits suspends until
     * its predicate holds over one set, and cancellation is checked after each wait. Only then
     * does the token leave pendingIds and join activeIds and suspendedIds.
     */
    suspend fun awaitTurn(scope: CoroutineScope, name: String): ReleaseToken {
        val token = ReleaseToken(idSequence.getAndIncrement())
        pendingIds.update { it + token }
        pendingIds.first(TokenPredicate(token, 10.toByte()))
        checkActive(scope, name, token)
        suspendedIds.first(CapacityPredicate(this, 0.toByte()))
        checkActive(scope, name, token)
        finishedIds.first(CapacityPredicate(this, 1.toByte()))
        checkActive(scope, name, token)
        pendingIds.update { it - token }
        activeIds.update { it + token }
        suspendedIds.update { it + token }
        return token
    }

    /**
     * With an active scope this does nothing; otherwise it logs, removes a non-null token from all
     * four sets, and ensureActive throws CancellationException.
     */
    fun checkActive(scope: CoroutineScope, name: String, token: ReleaseToken?) {
        if (!scope.isActive) {
            UALog.v(null, NamedMessage(name, 28.toByte()))
            if (token != null) {
                activeIds.update { it - token }
                suspendedIds.update { it - token }
                finishedIds.update { it - token }
                pendingIds.update { it - token }
            }
            scope.coroutineContext.ensureActive()
        }
    }

    suspend fun execute(scope: CoroutineScope, name: String, operation: suspend () -> WorkResult): Any? {
        var backoff = minDelay
        while (true) {
            checkActive(scope, name, null)
            val token = awaitTurn(scope, name)
            checkActive(scope, name, token)
            // A failing operation is treated as a retry without a requested delay
            val result: WorkResult = try {
                operation()
            } catch (e: Exception) {
                UALog.e(e, NamedMessage(name, 24.toByte()))
                RetryResult(null)
            }
            // The operation has ended either way, so the token leaves suspendedIds before the
            // result is inspected.
            suspendedIds.update { it - token }
            when (result) {
                is RetryResult -> {
                    activeIds.update { it - token }
                    checkActive(scope, name, token)
                    UALog.v(null, RetryMessage(name, result, 10.toByte()))
                    val retryAfter = result.retryAfter
                    // An infinite or negative retryAfter falls back to backoff. With the defaults,
                    // sleeps run 15, 30, 60, 60 s. A retryAfter of 100 s sleeps 100 s, then 200 s
                    // is capped to 60 s; zero sleeps nothing and resets to 15 s.
                    var delay = backoff
                    if (retryAfter != null) {
                        delay = retryAfter
                        if (delay.isInfinite() || delay.isNegative()) {
                            delay = backoff
                        }
                    }
                    clock.sleep(delay)
                    // Double the delay for the next attempt, kept within the configured bounds
                    backoff = (2 * delay).coerceIn(minDelay..maxDelay)
                }
                is SuccessResult -> {
                    UALog.v(null, NamedMessage(name, 25.toByte()))
                    // An ordered success sits in finishedIds until a TokenPredicate over activeIds
                    // holds, and only then is it released; an unordered one releases at once.
                    if (!result.unordered) {
                        checkActive(scope, name, token)
                        UALog.v(null, NamedMessage(name, 26.toByte()))
                        finishedIds.update { it + token }
                        activeIds.first(TokenPredicate(token, 10.toByte()))
                        finishedIds.update { it - token }
                    }
                    activeIds.update { it - token }
                    UALog.v(null, NamedMessage(name, 27.toByte()))
                    return result.value
                }
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_BACKOFF_POLICY: ListFragmentBase = Orderings.of(
                ValueConverter(10.toByte()),
                ValueConverter(11.toByte())
        )
    }
}
