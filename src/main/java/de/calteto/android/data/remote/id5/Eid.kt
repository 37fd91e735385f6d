/*
 * Pairs one source string with the list of user IDs it issued.
 */
package de.calteto.android.data.remote.id5

data class Eid(
    val source: String,
    val uids: List<Uid>,
)
