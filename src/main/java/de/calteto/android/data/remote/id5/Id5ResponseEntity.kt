/*
 * Holds the returned ID tree and a signature string.
 */
package de.calteto.android.data.remote.id5

data class Id5ResponseEntity(
    val ids: Ids,
    val signature: String,
)
