package unnamed

import android.os.Bundle
import android.view.View
import androidx.paging.PagingData
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow

/**
 * Base of the full lists of episodes (e.g. a podcast's episodes, the module's "all"): the full list
 * screen of [ListFragmentBase] (the list's title over a paged list) with episode rows
 * ([EpisodeListAdapter]) that show the pages of [getPlaybackFlow]. A row opens its episode's detail;
 * its playlist and download buttons act as in the episode module ([EpisodeListFragment2]).
 */
abstract class PagedEpisodeListFragment : ListFragmentBase<Episode, EpisodeViewHolder, EpisodeListAdapter>(),
    EpisodeListListener {

    var authController: UserAuthController by ::userAuthController

    var playerControls: AdsHelper by ::adsHelper

    lateinit var podcastViewModel: FavoriteStationsViewModel

    lateinit var episodeListViewModel: EpisodeListViewModel

    var episodeListConfig: FavoriteDisplayConfig? = null

    /** The list that the screen's selection acts on: its title and its rows. */
    class SelectionState {
        var entries: ListEntries? = null
    }

    private val selectionState = SelectionState()

    /** Whether a row may be swiped away (the editable lists' swipe is not in the build). */
    open val isSwipeEnabled: Boolean
        get() = false

    /** The list's pages of episodes. */
    abstract fun getPlaybackFlow(): Flow<PagingData<UiListItem>>

    /** The selection of the list's edit mode changed (the edit mode is not in the build). */
    open fun onSelectionChanged(selectedItemCount: Int, selectAll: Boolean) {
    }

    fun getSelectionState(): SelectionState = selectionState

    fun getListAdapter(): EpisodeListAdapter = listAdapter()

    override fun createAdapter(): BaseListAdapter =
        EpisodeListAdapter(false, episodeListConfig, episodeListViewModel, this, playerViewModel)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        ViewUtils.collect(this, getPlaybackFlow()) { submitPage(it) }
    }

    /** A row opens its episode's detail. */
    override fun onEpisodeSelected(episode: Episode, listPosition: Int) {
        val args = Bundle()
        args.putString("BUNDLE_KEY_PODCAST_EPISODE_ID", episode.id)
        args.putBoolean("BUNDLE_KEY_AUTOSTART", false)
        DirectionalNavigator.navigate(view, R.id.nav_fragment_episode_detail, args, Direction.UP)
    }

    /** Adds the episode to the playlist (its bookmark) or takes it out. */
    override fun onBookmarkToggled(episode: Episode, bookmarked: Boolean, listPosition: Int) {
        episodeListViewModel.setBookmarkValue(episode.id, bookmarked)
        AnalyticsTracker.trackEpisodeBookmarks(episode.id, context, false, bookmarked)
    }

    override fun onDownload(episode: Episode, listPosition: Int) {
        episodeListViewModel.startEpisodeDownload(requireContext(), episode)
    }

    override fun onDeleteDownload(episode: Episode, listPosition: Int) {
        episodeListViewModel.deleteDownload(episode)
    }
}
