/*
 * Serves a result for a string key through a one-entry cache, and reshapes map responses with
 * configured modifiers. fetchWithCache checks the cache slot first. On a miss it calls the
 * subclass's remote and stores only successful results, with a fresh expiry. applyModifiers works
 * on its own and shares no state with the cache path.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

abstract class CachingRepository(
    arqlClient: Flow<*>,
    arqlQueryBuilder: QueryBuilder,
    scheduler: Scheduler,
    progressBarFunnel: ProgressFunnel,
    repositoryText: CoroutineContext
) {
    @JvmField
    val arqlClient: Flow<*>
    @JvmField
    val arqlQueryBuilder: QueryBuilder
    @JvmField
    val progressBarFunnel: ProgressFunnel

    init {
        this.arqlClient = arqlClient
        this.arqlQueryBuilder = arqlQueryBuilder
        this.progressBarFunnel = progressBarFunnel
    }

    @JvmField
    val scope: CoroutineScope = CoroutineScope(repositoryText + JobFactory.create())

    @JvmField
    val currentId = MutableStateFlow(UUID.randomUUID())

    @JvmField
    val cache: ResultCache = ResultCache(scheduler, INITIAL_STATE)

    @JvmField
    val modifiers = LazyValue(DeferredInit(10.toByte(), this))

    abstract suspend fun remote(language: String): Result<Any?>

    /**
     * Expects data to be a Map whose values are all Iterable, and modifier to be a ResponseConfig;
     * other types fail with ClassCastException. When mapModifiers is null or empty, the same map
     * comes back untouched.
     */
    open fun applyModifiers(data: Any, modifier: Any): Any {
        var map = data as Map<*, *>
        val state = modifier as ResponseConfig

        val o = state.mapModifiers
        if (o != null && !o.isEmpty()) {
            // Copy each value list so the modifiers can change them without touching the source map.
            map = LinkedHashMap(map.mapValues { entry -> (entry.value as Iterable<*>).toMutableList() })
            val it2 = o.iterator()
            // Modifiers run in iteration order on the same copy, so each one sees the changes made
            // by those before it.
            while (it2.hasNext()) {
                (it2.next() as MapModifier).modify(map)
            }
        }
        return map
    }

    suspend fun fetchWithCache(str1: String, u1d: UUID): KeyedResult {
        var cached: Result<Any?>? = null
        val cache_ = this.cache

        // The slot holds at most one Triple of key, UUID and result. A hit needs both the key and
        // the UUID to match, so the same key under a different UUID goes to remote.
        val nab = (cache_.entry as ExpiringSlot).read() as Triple<*, *, *>?
        if (nab != null && nab.first == str1 && nab.second == u1d) {
            @Suppress("UNCHECKED_CAST")
            cached = nab.third as Result<Any?>
        }
        if (cached != null) {
            return KeyedResult(str1, cached)
        }

        val freshData = remote(str1)
        // Failures are returned but never stored, so the next call for that key tries remote
        // again.
        if (freshData.isSuccess) {
            val loadingCache = cache_.entry as ExpiringSlot
            val entry = Triple(str1, u1d, freshData)
            val currentTimeMillis = System.currentTimeMillis()
            // Expiry is the current time plus the cache TTL; for example, a 600000 ms TTL read at
            // time 1000 gives 601000.
            val expiresAt = cache_.ttl.inWholeMilliseconds + currentTimeMillis
            // Value and expiry are written under the slot's lock, so anyone taking the same lock
            // sees both change together.
            synchronized(loadingCache.lock) {
                loadingCache.value = entry
                loadingCache.expiresAt = expiresAt
            }
        }
        return KeyedResult(str1, freshData)
    }

    companion object {
        val INITIAL_STATE = 10.minutes
        val CACHE_TIMEOUT = 64.seconds
        val TIMEOUT_LONG = 8.seconds
        @JvmField
        val TIMEOUT_SHORT = 0
    }
}
