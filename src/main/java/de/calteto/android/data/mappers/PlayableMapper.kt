/*
 * Declares the constant identifier string used to mark a podcast playlist.
 */
package de.calteto.android.data.mappers

const val IDENTIFIER_PLAYLIST = "PODCAST_PLAYLIST"
