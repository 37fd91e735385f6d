/*
 * Stores a search query and its last search time in epoch milliseconds.
 */
package de.calteto.android.base.models

data class SearchTerm(
        val searchTerm: String,
        val lastSearchedTime: Long = System.currentTimeMillis()
)
