package de.calteto.android.base.models

/**
 * An item which is based on an underlying "bookmarkable" data model.
 */
interface Bookmarkable : DataModel {
    /**
     * A null bookmark means the item is not bookmarked.
     */
    val bookmark: FavoriteUserData?

    fun isBookmarked(): Boolean = bookmark != null
}
