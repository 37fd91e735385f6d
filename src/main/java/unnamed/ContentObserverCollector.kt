package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Holds a content observer and a collector.
 * When the observer receives a change, the current animator duration scale is emitted to the collector.
 *
 * @param resolver the content resolver
 * @param uri the uri to observe
 * @param observer used to observe the changes of the given uri
 * @param slot used to wait for observer results
 * @param context a context
 */
class ContentObserverCollector(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val observer: ContentObserver,
    private val slot: ResultSlot,
    private val context: Context
) {
    /**
     * Register [observer] for [uri] and wait for changes and emit the value to the [FlowCollector]
     */
    suspend fun collectScale(collector: FlowCollector<Float>) {
        // Registration comes before the loop so no change is missed, and the finally block below
        // always unregisters, even when the collecting coroutine is cancelled.
        resolver.registerContentObserver(uri, false, observer)
        try {
            val iterator = ResultSlotIterator(slot)
            while (iterator.hasNext()) {
                iterator.next() // each received element signals a change

                // The observed value is not delivered by the slot, so it is read again here; a
                // missing setting yields 1.0.
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f
                )
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }

    /**
     * Fetches the data again and again. A success is emitted and the next fetch waits until the cache
     * expires; a failure is only emitted while no success was seen and the retry delay doubles up to
     * [CachingRepository.TIMEOUT_LONG].
     */
    suspend fun collectCached(
        repo: CachingRepository,
        url: String,
        apiTag: UUID,
        waitTimeAcc: LongValueHolder,
        newDataFound: ChangeFlag,
        collector: FlowCollector<IdentifiableResult>
    ): Nothing {
        while (true) {
            val lastResult = repo.fetchWithCache(url, apiTag)
            val wasSuccess = lastResult.data !is FailureResult2

            if (wasSuccess) {
                collector.emit(lastResult)
                newDataFound.value = true
                val expiry = repo.timeOffset.expiry
                // A cache expiry already in the past gives a negative value, which is clamped to
                // zero so the next fetch starts at once.
                val msUntilCacheExpire = expiry.timestamp - System.currentTimeMillis()
                repo.delayer.delay(max(msUntilCacheExpire, 0L).toDuration(DurationUnit.MILLISECONDS))
                // After a success the next failure waits TIMEOUT_SHORT again instead of the grown
                // delay.
                waitTimeAcc.value = CachingRepository.TIMEOUT_SHORT // reset the retry delay
            } else {
                // only emit the failure if no data was delivered before
                if (!newDataFound.value) {
                    collector.emit(lastResult)
                }

                repo.delayer.delay(waitTimeAcc.value)
                // The delay doubles per consecutive failure and never exceeds TIMEOUT_LONG, e.g. a
                // delay of 4 becomes 8, then 16, until capped.
                waitTimeAcc.value = minOf(2 * waitTimeAcc.value, CachingRepository.TIMEOUT_LONG)
            }
        }
    }
}
