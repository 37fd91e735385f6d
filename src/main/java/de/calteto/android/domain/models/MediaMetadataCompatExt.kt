/*
 * Parses the media id string in a metadata bundle into a MediaIdentifier, giving null when the
 * receiver, bundle or id is missing.
 */
@file:JvmName("MediaMetadataCompatExt")

package de.calteto.android.domain.models

import android.support.v4.media.MediaMetadataCompat
import de.calteto.android.base.consts.MediaIdentifier

val MediaMetadataCompat?.mediaIdentifier: MediaIdentifier?
    get() {
        this?.bundle?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.let {
            return MediaIdentifier.fromUniqueId(it)
        }
        return null
    }
