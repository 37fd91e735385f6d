package unnamed

import androidx.media3.common.MediaItem
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType

/**
 * Reads the app's identity of a player item: a MediaItem's mediaId is the full unique id of its
 * MediaIdentifier ("slug#TYPE", MediaIdentifier.toFullUniqueId).
 */
object MediaItemUtils {

    /** The item's MediaIdentifier, null when its mediaId is not a full unique id. */
    @JvmStatic
    fun getIdentifier(item: MediaItem): MediaIdentifier? = MediaIdentifier.fromUnknownId(item.mediaId)

    @JvmStatic
    fun getMediaType(item: MediaItem): MediaType? = getIdentifier(item)?.type

    /** Short text for logs: the mediaId and the title. */
    @JvmStatic
    fun describe(item: MediaItem): String = "MediaItem(mediaId=${item.mediaId}, title=${item.mediaMetadata.title})"
}
