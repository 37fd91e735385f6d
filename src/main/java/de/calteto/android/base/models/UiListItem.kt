package de.calteto.android.base.models

/**
 * Base interface to be used as a model across different UI layers.
 */
interface UiListItem : DataModel, Identifiable<String> {
    /**
     * Should return true if the objects represent the same piece of content.
     *
     * @param other The item to compare
     */
    fun isSame(other: UiListItem?): Boolean
}
