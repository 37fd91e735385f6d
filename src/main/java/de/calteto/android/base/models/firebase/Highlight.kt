/*
 * Plain data holder pairing a systemName with a name; equality compares both.
 */
package de.calteto.android.base.models.firebase

data class Highlight(
    val systemName: String,
    val name: String
)
