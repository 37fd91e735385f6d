package unnamed

import de.calteto.android.base.models.Episode

/** What an episode row (EpisodeListAdapter) tells its list: the row itself and its buttons. */
interface EpisodeListListener {
    fun onEpisodeSelected(episode: Episode, listPosition: Int)

    fun onBookmarkToggled(episode: Episode, bookmarked: Boolean, listPosition: Int)

    fun onDownload(episode: Episode, listPosition: Int)

    fun onDeleteDownload(episode: Episode, listPosition: Int)
}
