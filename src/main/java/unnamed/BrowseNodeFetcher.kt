package unnamed

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import de.calteto.android.R
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Station
import kotlinx.coroutines.flow.first

/**
 * The media browser's tree, which MediaService's library session hands to other apps (MediaChildrenLoader): the
 * root holds the user's favourite stations and the recently played ones, each a folder of playable stations read
 * from the app's database.
 */
class BrowseNodeFetcher(private val context: Context, private val repository: PlayableRepository) {

    /** The root, which a browser asks for first. */
    fun root(): MediaItem = folder(ROOT, context.getString(R.string.app_name))

    /** The children of a node: the folders of the root, the stations of a folder, nothing for any other id. */
    suspend fun loadChildren(parentId: String): List<MediaItem> = when (parentId) {
        ROOT -> listOf(
            folder(FAVORITES, context.getString(R.string.list_title_station_favorites)),
            folder(RECENTS, context.getString(R.string.list_title_station_recents))
        )
        else -> loadItems(parentId)
    }

    /** The playable stations of a folder. */
    suspend fun loadItems(parentId: String): List<MediaItem> {
        val stations = when (parentId) {
            FAVORITES -> repository.observeFavorites(PlayableType.STATION, null).first()
            RECENTS -> repository.observeRecentStations(null).first()
            else -> emptyList()
        }
        return stations.filterIsInstance<Station>().map { station ->
            val item = MediaItemUtils.toMediaItem(station, true, true)
            item.buildUpon()
                .setMediaMetadata(item.mediaMetadata.buildUpon().setIsBrowsable(false).setIsPlayable(true).build())
                .build()
        }
    }

    private fun folder(id: String, title: String): MediaItem = MediaItem.Builder()
        .setMediaId(id)
        .setMediaMetadata(
            MediaMetadata.Builder().setTitle(title).setIsBrowsable(true).setIsPlayable(false)
                .setMediaType(MediaMetadata.MEDIA_TYPE_FOLDER_RADIO_STATIONS).build()
        )
        .build()

    companion object {
        const val ROOT = "root"
        const val FAVORITES = "favorites"
        const val RECENTS = "recents"
    }
}
