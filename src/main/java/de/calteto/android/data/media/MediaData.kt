package de.calteto.android.data.media

import android.net.Uri

import de.calteto.android.base.consts.MediaIdentifier

/**
 * Wrapper for media items.
 *
 */
data class MediaData(
    val mediaId :MediaIdentifier,
    val mediaUrl :String?,
    val title :String?,
    val subtitle :String?,
    val description: String?,
    val siblingId :String?,
    val iconUri630: Uri?,
    val iconUriDefault: Uri?,
    val adParams :String?,
    val isDownloaded :Boolean,
    val isFavorite :Boolean,
    val durationSeconds: Int,
    val isAdAllowed :Boolean,
    val isUserAgentBlocked :Boolean) {

}
