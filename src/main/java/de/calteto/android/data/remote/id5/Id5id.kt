/*
 * Wraps one Eid, the level below Ids in the response.
 */
package de.calteto.android.data.remote.id5

data class Id5id(
    val eid: Eid,
)
