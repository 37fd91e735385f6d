@file:JvmName("PlaybackStateCompatExt")

package de.calteto.android.domain.models

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import de.calteto.android.base.consts.MediaIdentifier

/**
 * Yields only the slug of the parsed identifier, not the full unique id; null when extras, the
 * id key or a parsable id are absent.
 */
val PlaybackStateCompat.mediaId: String?
    get() {
        return this.extras?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.let {
            MediaIdentifier.fromUniqueId(it)?.slug
        }
    }

/**
 * Same lookup as mediaId, but keeps the whole parsed identifier.
 */
val PlaybackStateCompat.mediaIdentifier: MediaIdentifier?
    get() {
        return this.extras?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.let {
            MediaIdentifier.fromUniqueId(it)
        }
    }
