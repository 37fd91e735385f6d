package unnamed

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * The repositories' network policy (one for the whole app): a request goes to the API only when its
 * key asks for API data and the key's timeout has passed since the same page was last fetched, and
 * [pending] marks the pages whose call is running, so that a second caller does not start the
 * same call again.
 */
class CoroutineContextHolder {

    /**
     * Page key to true while its call runs, false once it has ended.
     */
    @JvmField
    val pending: MutableMap<String, Boolean> = ConcurrentHashMap()

    /**
     * Page key to the time (elapsed realtime, ms) of its last successful fetch.
     */
    private val lastFetched: MutableMap<String, Long> = ConcurrentHashMap()

    fun shouldFetch(request: PagingConfig): Boolean {
        val key = request.dependency
        if (!key.hasApiInterest()) {
            return false
        }
        val last = lastFetched[keyOf(request)] ?: return true
        return SystemClock.elapsedRealtime() - last >= key.getTimeoutMillis()
    }

    fun markFetched(request: PagingConfig) {
        lastFetched[keyOf(request)] = SystemClock.elapsedRealtime()
    }

    companion object {
        /**
         * One key per page of one request: the request's cache key with the page's offset and size.
         */
        @JvmStatic
        fun keyOf(request: PagingConfig): String =
            request.repoData.cacheKey() + "_" + request.offset + "_" + request.limit
    }
}
