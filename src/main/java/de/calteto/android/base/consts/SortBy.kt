package de.calteto.android.base.consts

/**
 * Orderings a list can be sorted by: the user's own order or publication date.
 */
enum class SortBy {
    /**
     * The position of an item in a list as ordered by the user
     */
    USER_ORDERED_POSITION,

    /**
     * Publication date
     */
    PUBLISH_DATE
}
