/*
 * Runs a suspending block between lock.acquire() and lock.release(null), releasing even if the
 * block throws.
 */
package unnamed

class MutexedInvoker(b: Byte) {

    val lock = CounterHolder()

    suspend fun invokeLocked(v: suspend () -> Any?): Any? {
        lock.acquire()
        try {
            return v()
        } finally {
            lock.release(null)
        }
    }
}
