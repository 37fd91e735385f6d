/*
 * Full-screen player for stations: it renders StationPlayerContent inside PlayerScreen and reports
 * type STATION and the FULL_SCREEN_PLAYER tracking screen. On each item change that is a Station,
 * it sends the station on fullScreenEventChannel and keeps it in station; other streamables are
 * only logged.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.media3.common.MediaItem

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.Streamable
import de.calteto.android.tracking.trackables.Screen

class StationFullScreenPlayerFragment : FullScreenPlayerFragment() {

    var station: Station? = null

    override val type: MediaType
        get() = MediaType.STATION

    @Composable
    override fun FullScreenContent() {
        PlayerScreen(this) {
            StationPlayerContent(this@StationFullScreenPlayerFragment)
        }
    }

    override fun onItemChanged(streamable: Streamable) {
        Log2.logger.info("onItemChanged with: update = %s", streamable)
        if (streamable is Station) {
            // Each new station is sent on the event channel before it is stored.
            fullScreenEventChannel.send { it.setStreamable(streamable) }
            station = streamable
        }
    }

    /**
     * Slug of the current media item's identifier; null when there is no current item or the item
     * has no identifier.
     */
    override val playableId: String?
        get() {
            val item: MediaItem? = playerViewModel.getCurrentMediaItem()
            if (item != null) {
                val identifier: MediaIdentifier? = MediaItemUtils.getIdentifier(item)
                if (identifier != null) {
                    return identifier.slug
                }
            }
            return null
        }

    override fun getTrackingScreen(): Screen? = Screen.FULL_SCREEN_PLAYER
}
