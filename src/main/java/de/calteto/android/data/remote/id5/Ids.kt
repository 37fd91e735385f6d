/*
 * Top of the response ID tree, holding one Id5id.
 */
package de.calteto.android.data.remote.id5

data class Ids(
    val id5id: Id5id,
)
