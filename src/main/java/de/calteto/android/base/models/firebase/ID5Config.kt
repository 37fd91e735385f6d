/*
 * Holds a single enabled flag; no other settings or behaviour are defined here.
 */
package de.calteto.android.base.models.firebase

data class ID5Config(
    val enabled: Boolean
)
