package de.calteto.android.base.models

import de.calteto.android.base.consts.MediaType

/**
 * A wrapper class to give an additional information about which item is
 * currently used for the playback.
 * @param mediaId Id of the media
 * @param mediaType Actual type of this media
 * @param isAdAllowed Whether ads may be played with this item
 */
data class ActivePlayerItem(
    val mediaId: String,
    val mediaType: MediaType,
    val isAdAllowed: Boolean = true
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it and copies start at
     * 1.
     */
    var id: Long = 1L
}
