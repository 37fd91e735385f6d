/*
 * Exposes a single read-only id whose type is covariant in K.
 */
package de.calteto.android.domain.models

interface Identifiable<out K> {
    val id: K
}
