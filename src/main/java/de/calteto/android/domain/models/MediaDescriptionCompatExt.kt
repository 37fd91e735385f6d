/*
 * Derives playback flags, durations and an identifier from the extras bundle and media id of a
 * MediaDescriptionCompat. Every property except mediaIdentifier dereferences extras with !!, so it
 * throws when the description has no extras. isEndlessStream builds on mediaIdentifier.
 */
@file:JvmName("MediaDescriptionCompatExt")

package de.calteto.android.domain.models

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import java.util.concurrent.TimeUnit

/**
 * A missing status key reads as 0, so the item counts as not downloaded.
 */
val MediaDescriptionCompat.isDownloaded: Boolean
    get() = extras!!.getLong(
        MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS
    ) == MediaDescriptionCompat.STATUS_DOWNLOADED

val MediaDescriptionCompat.isEnabled: Boolean
    get() = extras!!.getBoolean("enabled")

/**
 * The conversion truncates toward zero, so 90500 ms gives 90 seconds.
 */
val MediaDescriptionCompat.duration: Int
    get() = TimeUnit.MILLISECONDS.toSeconds(extras!!.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)).toInt()

val MediaDescriptionCompat.durationMillis: Long
    get() = extras!!.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

val MediaDescriptionCompat?.mediaIdentifier: MediaIdentifier?
    get() {
        // A null receiver or a null media id falls through to the null return.
        this?.mediaId?.let { 
            return MediaIdentifier.fromUniqueId(it) 
        }
        
        return null
    }

/**
 * Throws when mediaIdentifier is null.
 */
val MediaDescriptionCompat.isEndlessStream: Boolean
    get() = mediaIdentifier!!.type == MediaType.STATION

/**
 * An absent key means ads are allowed.
 */
val MediaDescriptionCompat.isAdsAllowed: Boolean
    get() = extras!!.getBoolean("adAllowed", true)

/**
 * Returns the ad parameters string stored in the extras.
 * @return  ad parameters string or null if none is set
 */
val MediaDescriptionCompat.adParams: String?
    get() {
        val result = extras!!.getString("adParams")
        return result
    }
