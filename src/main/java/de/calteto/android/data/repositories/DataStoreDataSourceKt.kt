/*
 * Declares private string keys, each equal to its own name, for auth state, favorite ETags for
 * podcasts and stations, and initial-sync flags for recent stations and episodes.
 */
@file:JvmName("DataStoreDataSourceKt")

package de.calteto.android.data.repositories

/**
 * Being private at top level, these constants are visible only inside this file.
 */
private const val KEY_AUTH_STATE: String = "KEY_AUTH_STATE"

private const val KEY_FAVORITE_ETAG_PODCASTS: String = "KEY_FAVORITE_ETAG_PODCASTS"

private const val KEY_FAVORITE_ETAG_STATIONS: String = "KEY_FAVORITE_ETAG_STATIONS"

private const val KEY_RECENT_STATIONS_INITIALLY_SYNCED: String = "KEY_RECENT_STATIONS_INITIALLY_SYNCED"

private const val KEY_RECENT_EPISODES_INITIALLY_SYNCED: String = "KEY_RECENT_EPISODES_INITIALLY_SYNCED"
