@file:JvmName("SearchTypeKt")

package de.calteto.android.base.consts

/**
 * Minimum search term length for an automatic search
 */
const val MINIMUM_AUTO_SEARCH_LENGTH = 3

/**
 * Minimum search term length to start a search
 */
const val MINIMUM_SEARCH_TERM_LENGTH = 1
