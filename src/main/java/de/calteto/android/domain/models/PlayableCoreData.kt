/*
 * Extends DecoratedItemCoreData with one required, non-null name.
 */
package de.calteto.android.domain.models

interface PlayableCoreData : DecoratedItemCoreData {
    val name: String
}
