/*
 * Refreshes payloads for every source of a request when its feature gate is on, fetching
 * concurrently, and turns the outcomes into a work result.
 */
package unnamed

import com.urbanairship.UALog
import java.util.Locale

class PayloadFetchJob(val flow: SearchRequest, val tag: String, val locale: Locale, val limit: Int) {

    suspend fun run(scope: CoroutineScope4): Any? {
        val request = flow
        val results: List<FetchResult> = if ((request.gate as FeatureGate).isEnabled(true)) {
            (request.sources as List<PayloadSource>).map { source ->
                CoroutineLauncher.async(scope) { FlagRegistryJob(source, tag, locale, limit, request).run() }
            }.let {
                InjectionHolder.awaitAll(it) as List<FetchResult>
            }
        } else {
            // With the gate off, each source gets a DisabledResult emitted and the job succeeds
            // without fetching anything.
            UALog.d(null, StaticValueSupplier(24.toByte()))
            (request.sources as List<PayloadSource>).forEach {
                val state = ResultPair(it.id, DisabledResult())
                (request.results as EventEmitter).emit(state)
            }
            return WorkResult.SUCCESS
        }

        UALog.d(null, ResultsMessage(results, 6.toByte()))

        // A single RetryableResult makes the whole job RETRY, even if every other source
        // succeeded; no sources give SUCCESS.
        results.forEach { result ->
            if (result is RetryableResult) {
                return WorkResult.RETRY
            }
        }

        return WorkResult.SUCCESS
    }
}
