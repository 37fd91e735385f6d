package unnamed

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import de.calteto.android.player.media.MediaService
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.coroutineScope

/**
 * Resolves the media items passed to onSetMediaItems. Items without a URI are resolved through the
 * [MediaService]; an unset start index becomes 0 and an unset start position is asked from the service.
 */
internal suspend fun setMediaItemsCoroutine(
    itemsInput: List<MediaItem>,
    initialIndex: Int,
    initialPosition: Long,
    service: MediaService,
): MediaSession.MediaItemsWithStartPosition = coroutineScope {
    Log2.logger.debug(
        "onSetMediaItems with startIndex = %s, startPosition = %s, mediaItems =  %s",
        initialIndex,
        initialPosition.toDuration(DurationUnit.MILLISECONDS),
        itemsInput.map { MediaItemUtils.describe(it) }
    )

    // Items without a URI are resolved by the service; items that cannot be resolved are dropped
    val nMediaItems = itemsInput.mapNotNull { inputMediaItem ->
        val isSingleItem = (inputMediaItem.localConfiguration?.uri == null
                || inputMediaItem.localConfiguration?.uri == Uri.EMPTY)
        // Items with a real URI are passed through unchanged; a null from resolveMediaItem removes
        // the item from the list.
        if (isSingleItem) service.resolveMediaItem(inputMediaItem) else inputMediaItem
    }

    // C.INDEX_UNSET means the caller gave no index, so playback starts at the first resolved item.
    val nStartIndex: Int = if (initialIndex == C.INDEX_UNSET) 0 else initialIndex
    val nStartPosition: Long = if (initialPosition == C.TIME_UNSET) {
        // Looks up the item at the start index after unresolvable items were dropped, so it may
        // differ from the caller's item; an out-of-range index passes null to the service.
        service.resolveStartPosition(nMediaItems.getOrNull(nStartIndex))
    } else {
        initialPosition
    }

    Log2.logger.info(
        "onSetMediaItems resolved startIndex = %s, startPosition = %s, mediaItems = %s",
        nStartIndex, nStartPosition.toDuration(DurationUnit.MILLISECONDS), nMediaItems.map { MediaItemUtils.describe(it) }
    )

    // The index is not clamped, so it can exceed the size of the resolved list.
    MediaSession.MediaItemsWithStartPosition(nMediaItems, nStartIndex, nStartPosition)
}
