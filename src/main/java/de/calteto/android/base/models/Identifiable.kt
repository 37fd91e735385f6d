/*
 * Gives an implementing type an id of the chosen key type K.
 */
package de.calteto.android.base.models

interface Identifiable<K> {
    val id: K
}
