/*
 * Serves one keyed request on the manager: mode 0 returns the stored entry's value, while any
 * other mode logs the key and has the manager refresh it.
 */
package unnamed

import com.urbanairship.UALog

class CacheReadCoroutine(private val manager: ContinuationOwner, private val key: String, private val mode: Byte) {

    suspend fun run(): Any? {
        if (this.mode == 0.toByte()) {
            // Only unexpired cached entries are returned
            val sessionRef = manager.store.runWithName(this.key)
            // Expiry is checked against the wall clock at call time.
            if (sessionRef != null && !sessionRef.isExpired(System.currentTimeMillis())) {
                return sessionRef.value
            }
            return null
        } else {
            UALog.v(null) { this.key }
            manager.refresh(this.key)
            return Unit
        }
    }
}
