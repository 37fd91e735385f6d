package unnamed

import androidx.media3.common.MediaItem

/**
 * The home screen widget's progress inputs in milliseconds (RadioWidgetProvider.getProgress): the
 * player's position and the current item's length are kotlin.time.Duration values, which Java code
 * cannot read. 0 where unknown.
 */
object WidgetProgress {
    @JvmStatic
    fun positionMillis(state: PlayerState): Long = state.position?.inWholeMilliseconds ?: 0L

    @JvmStatic
    fun durationMillis(item: MediaItem): Long = MediaItemUtils.getDuration(item)?.inWholeMilliseconds ?: 0L
}
