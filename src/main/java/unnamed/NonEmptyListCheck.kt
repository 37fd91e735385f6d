/*
 * Acts on the JSON value stored under PredefinedAmounts.storeKey: kind 0 deletes that entry, and
 * any other kind reports whether it holds a non-empty list.
 */
package unnamed

import com.urbanairship.json.JsonValue

class NonEmptyListCheck(@JvmField val amounts: PredefinedAmounts, @JvmField val kind: Byte) {
    suspend fun invoke(): Any {
        return when (kind.toInt()) {
            0 -> checkDone()
            else -> hasEntries()
        }
    }

    suspend fun checkDone() {
        amounts.store.deleteValue(PredefinedAmounts.storeKey)
    }

    suspend fun hasEntries(): Boolean {
        val rawJsonStored = amounts.store.readValue(PredefinedAmounts.storeKey) as JsonValue?
        val entries = rawJsonStored?.optList()
        // A missing stored value counts as empty, so the result is false.
        val empty = if (entries != null) entries.list.isEmpty() else true
        return !empty
    }
}
