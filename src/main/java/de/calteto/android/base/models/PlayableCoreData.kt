/*
 * Common contract for a playable's core data: adds an optional display name.
 */
package de.calteto.android.base.models

interface PlayableCoreData : DecoratedItemCoreData {
    val name: String?
}
