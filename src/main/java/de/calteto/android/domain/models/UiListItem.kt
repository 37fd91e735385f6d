/*
 * Contract for list rows with a string id, compared through isSame.
 */
package de.calteto.android.domain.models

interface UiListItem : DataModel, Identifiable<String> {
    fun isSame(other: UiListItem): Boolean
}
