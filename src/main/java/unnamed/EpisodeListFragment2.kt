package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.paging.PagingData
import de.calteto.android.base.consts.Feature
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.ListData
import de.calteto.android.base.models.UiListItem

/**
 * Displays a list of episodes from a list source.
 */
abstract class EpisodeListFragment2 : ShortListFragment<Episode, EpisodeViewHolder, EpisodeListAdapter>(),
    EpisodeListListener {

    lateinit var episodesViewModel: EpisodeListViewModel

    var limit: Int? = null

    var useDataTitle: Boolean = false

    var listData: ListData? = null

    /**
     * Episode that was last unsubscribed, remembered to be able to undo the action.
     */
    var selectedEpisode: Episode? = null

    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        episodesViewModel = component.episodeListViewModelProvider.get()
    }

    override fun restoreLoadingState(args: Bundle?) {
        super.restoreLoadingState(args)
        if (args != null) {
            // A missing key reads as 0, so a bundle without a limit sets it to 0, not null.
            limit = args.getInt("BUNDLE_KEY_LIMIT")
            title = args.getString("BUNDLE_KEY_TITLE")
            useDataTitle = args.getBoolean("BUNDLE_KEY_MODULE_USE_DATA_TITLE")
        }
    }

    // One episode a row, one column (the short list's span count, spacing and edge flag).
    final override fun getRecyclerConfig(): RecyclerConfig<Int, Int, Boolean> {
        return RecyclerConfig(1, 0, false)
    }

    final override fun createAdapter(): EpisodeListAdapter {
        return EpisodeListAdapter(
            false,
            null,
            episodesViewModel,
            this,
            playerViewModel
        )
    }

    /**
     * Adds the episode to the playlist (its bookmark) or takes it out. The first use's hint
     * (FeatureFeedbackHelper) is out of the build; the usage is logged.
     */
    override fun onBookmarkToggled(episode: Episode, bookmarked: Boolean, listPosition: Int) {
        val usage: Feature.Usage = episodesViewModel.setBookmarkValue(episode.id, bookmarked)
        Log2.logger.debug("onBookmarkToggled %s: %s", episode.id, usage)
        val context: Context? = this.context
        AnalyticsTracker.trackEpisodeBookmarks(
            episode.id,
            context,
            false,
            bookmarked
        )
    }

    /** A row opens its episode's detail. */
    override fun onEpisodeSelected(episode: Episode, listPosition: Int) {
        val args = Bundle()
        args.putString("BUNDLE_KEY_PODCAST_EPISODE_ID", episode.id)
        args.putBoolean("BUNDLE_KEY_AUTOSTART", false)
        DirectionalNavigator.navigate(view, R.id.nav_fragment_episode_detail, args, Direction.UP)
    }

    /** Pages of episodes from the loader, handed to the list, which submits them to the adapter. */
    fun handlePagedResource(page: PagingData<UiListItem>) {
        adapter.dataFlow.value = page
    }

    open fun getListTitle(): String {
        val listData: ListData? = listData
        // Uses the list data title when present and not empty, else a fixed placeholder.
        val title: String? = if (listData != null) listData.title else null
        if (title != null && title.length != 0) {
            return title
        }
        return "#EpisodeList#"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so the next view loads fresh list data.
        listData = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = this.title
        // Falls back to a string resource only when no title came from the arguments.
        if (title == null || title.length == 0) {
            updateTitle(getString(2132018294))
        } else {
            updateTitle(title)
        }
        adapter.addLoadStateListener {
            // The veil lifts with the first episodes.
            if (adapter.itemCount > 0 && isLoading) hideVeil()
        }
        showVeil()
        setupContent()
    }

    abstract fun setupContent()

    /**
     * Downloads the episode: the request is stored and the download monitor started
     * (EpisodeListViewModel.startEpisodeDownload); its first use's hint is out of the build.
     */
    override fun onDownload(episode: Episode, listPosition: Int) {
        val lg: EpisodeListViewModel = episodesViewModel
        val context: Context = this.requireContext()
        val usage: Feature.Usage = lg.startEpisodeDownload(context, episode)
        Log2.logger.debug("onDownload %s: %s", episode.id, usage)
    }

    /** Takes the episode's download away (EpisodeListViewModel.deleteDownload). */
    override fun onDeleteDownload(episode: Episode, listPosition: Int) {
        episodesViewModel.deleteDownload(episode)
    }

    companion object {
        @JvmField
        val NO_SELECTION: Int = 0
    }
}
