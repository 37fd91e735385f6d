/*
 * One issued identifier with its atype and Ext attributes.
 */
package de.calteto.android.data.remote.id5

data class Uid(
    val atype: Int,
    val id: String,
    val ext : Ext
)
