package unnamed

import com.urbanairship.UALog

import java.util.LinkedHashSet

/**
 * Applies queued additions and removals to the store as one locked update; nothing happens when
 * updates are disabled.
 */
class PendingSetUpdater(val store: ItemStore) {

    val pendingAdds = LinkedHashSet<Any>()
    val pendingRemoves = LinkedHashSet<Any>()

    /**
     * Applies the pending additions and removals to the store's items while holding the
     * store's lock.
     */
    fun applyPendingChanges() {
        val pendingAdds = this.pendingAdds
        val pendingRemoves = this.pendingRemoves
        val lock = store.lock
        // Taken before the try so that unlock in finally only runs once the lock is held.
        lock.lock()

        try {
            // Only update when the store allows it.
            if (!store.state.isEnabled(StoreFeature.UPDATES)) {
                UALog.w { "PreferenceStore not writable" }
                return
            }

            // Copy the current items.
            val newItems = store.items().toMutableSet()

            // Apply any pending changes.
            newItems.addAll(pendingAdds)
            // Removals run after additions, so an item queued in both sets ends up absent.
            newItems.removeAll(pendingRemoves)

            store.set(newItems)
        } finally {
            lock.unlock()
        }
    }

}
