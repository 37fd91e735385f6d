/*
 * Runs suspend blocks one at a time per key. withKey launches a coroutine that takes the key's
 * mutex from a shared map, runs the block under it and hands the result to an optional callback on
 * the UI dispatcher. A pool-wide mutex guards the map.
 */
package unnamed

import com.syneno.core.utils.coroutinesDispatcher.CoroutinesDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class KeyedMutexPool : MutexProvider {

    private val ioDispatcher = CoroutinesDispatcher.io
    private val uiDispatcher = CoroutinesDispatcher.ui
    private val mutexes = LinkedHashMap<Any, Mutex>()

    private val mutex = Mutex()
    /**
     * SupervisorJob keeps one failing block from cancelling the other launched blocks.
     */
    private val scope = CoroutineScope(uiDispatcher + SupervisorJob())

    override fun <V> withKey(
        key: Any,
        callback: ((V) -> Unit)?,
        block: suspend () -> V
    ) {
        // withKey returns at once; the block runs later in this scope.
        scope.launch {
            val keyMutex = getOrCreateMutex(key)
            try {
                keyMutex.withLock {
                    block().run {
                        if (callback != null) {
                            launch(uiDispatcher) { callback(this@run) }
                        }
                    }
                }
            } finally {
                // Runs after withLock has unlocked, so an idle mutex is dropped from the map even
                // when block throws.
                release(key, keyMutex)
            }
        }
    }

    suspend fun getOrCreateMutex(key: Any): Mutex = mutex.withLock {
        mutexes.getOrPut(key) { Mutex() }
    }

    suspend fun release(key: Any, mutex: Mutex) {
        this.mutex.withLock {
            // Drop the entry only if it is still the registered mutex and nobody holds it
            if (mutexes[key] === mutex && !mutex.isLocked) {
                mutexes.remove(key)
            }
        }
    }

}
