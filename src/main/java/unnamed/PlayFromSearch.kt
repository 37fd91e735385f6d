package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Play from search (android.media.action.MEDIA_PLAY_FROM_SEARCH, BaseMainActivity.startSearch):
 * searches the spoken query (stations, or episodes when it names a podcast or an episode) and
 * plays the first result in the connected session. Nothing plays without a result or a session.
 */
object PlayFromSearch {

    @JvmStatic
    fun launch(activity: BaseMainActivity, query: String): Job = activity.lifecycleScope.launch {
        @Suppress("UNCHECKED_CAST")
        val items = activity.playbackHelper.searchFromQuery(query) as List<MediaItem>
        Log2.logger.info("playFromSearch with query = [%s] found %s items", query, items.size)
        val item = items.firstOrNull() ?: return@launch
        val session = activity.getPlayerViewModel().audioPlayer.session.value
        if (session == null) {
            Log2.logger.warn("playFromSearch: no player session, cannot play %s", item.mediaId)
            return@launch
        }
        session.setMediaItem(item)
        activity.playerControls.start(session, item, null)
    }
}
