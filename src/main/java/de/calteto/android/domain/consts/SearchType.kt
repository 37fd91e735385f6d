package de.calteto.android.domain.consts

/**
 * Minimum search term length (for at least one valid search term) that need to be fulfilled in order to allow the search.
 */
const val MINIMUM_SEARCH_TERM_LENGTH = 1

/**
 * A less strict minimum length requirement that is reasonable for an auto search.
 */
const val MINIMUM_AUTO_SEARCH_LENGTH = 3
