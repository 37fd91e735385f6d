@file:JvmName("ItemTypeKt")

package de.calteto.android.base.consts

/**
 * String constants for item type ids.
 */
const val ITEM_TYPE_PODCAST_ID = "podcast"
/**
 * Plain string ids for item types, for use wherever the id is compared as a string.
 */
const val ITEM_TYPE_STATION_ID = "station"
const val ITEM_TYPE_EPISODE_ID = "episode"
