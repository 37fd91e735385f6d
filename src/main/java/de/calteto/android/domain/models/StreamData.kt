package de.calteto.android.domain.models

import android.net.Uri

data class StreamData(
    val uri: Uri?,
) {
    // Kept out of the constructor so it is not part of equals, hashCode, toString or copy
    var playbackPosition: Long = 0L
}
