/*
 * Episode search screen built on the shared search fragment, wiring a search flow, an adapter and
 * handlers for bookmark, share, download and playback actions. injectComponent has to run first,
 * because the adapter and the handlers read the lateinit view model and interaction factory it
 * fills. Most handlers finish by calling openDetail with the position and an EpisodeAction naming
 * what happened. Download toggles use UndoViewModel.forceEpisode as a single pending-removal slot.
 * A snackbar lets the user clear that slot before onEpisodeClick removes the download.
 * State-holder updates reset the adapter's playback display.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Streamable
import de.calteto.android.tracking.trackables.Screen
import java.util.ArrayList

class EpisodeSearchFragment :
    BaseSearchFragment<Episode, EpisodeSearchFragmentArgs, EpisodeSearchAdapter>(),
    SearchScreen,
    EpisodeListListener,
    ScreenTrackable {

    /**
     * Saves the current results under the episodes header into the shared state holder; the list
     * is cast to ArrayList, so another list type would throw.
     */
    override fun onItemClicked(position: Int, clicked: Boolean) {
        super.onItemClicked(position, clicked)
        stateHolder.searchState = SearchState(
            query = getString(R.string.header_name_episodes)!!,
            data = adapter.currentList.items as ArrayList<Episode>
        )
    }

    lateinit var episodesViewModel: EpisodesViewModel

    lateinit var interactionFactory: InteractionFactory

    /**
     * Fills the providers and lateinit fields; createAdapter and the click handlers read them.
     */
    override fun injectComponent(component: AppComponent) {
        preferences = component.preferencesProvider.get()
        userSettings = component.userSettingsProvider.get()
        stateHolder = component.stateHolderProvider.get()
        playerControls = component.playerControlsProvider.get()
        searchViewModel = component.searchViewModelProvider.get()
        appState = component.appStateProvider.get()
        component.userStateProvider.get()
        episodesViewModel = component.viewmodelEpisodes.get()
        interactionFactory = component.interactionFactory()
    }

    override fun createSearchFlow(keyword: String): SearchResultFlow {
        val viewModel = searchViewModel
        val repository = viewModel.repository
        val filters = viewModel.selectedFilters()
        // The request is built from the view model's search params, and the selected filters
        // travel alongside the keyword.
        return repository.searchEpisodes(
            SearchViewModel.buildRequest(viewModel.searchParams()),
            null,
            keyword,
            filters
        )
    }

    override fun createAdapter(): EpisodeSearchAdapter {
        // This fragment is passed as both the episode listener and the screen, and state-handler
        // events are forwarded through sendEvent.
        return EpisodeSearchAdapter(
            childFragmentManager,
            false,
            null,
            episodesViewModel,
            this,
            interactionFactory.createStateHandler(this) {
                sendEvent(it)
            },
            this,
            stateHolder,
            null,
            null
        )
    }

    override fun onEpisodeClick(episode: Episode) {
        // Removes the episode's download and clears any pending undo, which is what ends an undo
        // window.
        episodesViewModel.removeDownload(episode)
        undoState.forceEpisode = null
    }

    override fun onSearchItemClicked(streamable: Streamable) {
        // Playback starts from the current result list at the clicked item's media identifier,
        // with the episodes header as the source label.
        playerControls.startPlayback(
            activity,
            adapter.currentList.items as ArrayList<Episode>,
            streamable.mediaIdentifier,
            getString(R.string.header_name_episodes),
            isAudioBookActive.value
        ) {
            getString(R.string.header_name_episodes)!!
        }
    }

    override fun getScreen(): Screen {
        return Screen.SEARCH_EPISODE
    }

    override fun onBookmarkChanged(
        episode: Episode,
        isBookmarked: Boolean,
        position: Int
    ) {
        // The bookmark is saved first; its usage result is reported only while the fragment still
        // has a view.
        val usage = episodesViewModel.setBookmark(episode.id, isBookmarked)
        if (view != null) {
            FeatureReporter.reportBookmark(
                usage = usage,
                fm = childFragmentManager,
                v = contentView,
                bus = eventBus
            )
        }

        // Without a player activity the screen counts as not being in picture-in-picture.
        val inPP = playerActivity?.isInPictureInPicture() ?: false
        trackEpisodeBookmark(episode.id, context, inPP, isBookmarked)
        val action = if (isBookmarked) {
            EpisodeAction.BOOKMARK_ADD
        } else {
            EpisodeAction.BOOKMARK_REMOVE
        }
        // Adding or removing a bookmark maps to BOOKMARK_ADD or BOOKMARK_REMOVE for the detail
        // call.
        openDetail(position, action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every state-holder update while the fragment is started resets the adapter's playback
        // display.
        collectWhileStarted(this, stateHolder.updates) {
            reloadSearch()
        }
    }

    override fun onShareClicked(episode: Episode, position: Int) {
        requireContext().shareEpisode(episode)
        openDetail(position, EpisodeAction.SHARE)
    }

    val undoState: UndoViewModel by viewModels()

    override fun onDownloadToggled(
        episode: Episode,
        isActive: Boolean,
        position: Int
    ) {
        // Without a view there is no snackbar anchor, so the toggle is ignored entirely, including
        // openDetail.
        if (view == null) {
            return
        }
        // An episode still waiting from an earlier toggle is removed right away, so only one
        // removal is ever pending.
        undoState.forceEpisode?.let {
            onEpisodeClick(it)
        }

        undoState.forceEpisode = episode
        val anchor = contentView
        // On dismissal the download is removed only if undo hasn't cleared or replaced the pending
        // episode.
        val onDismissed = object : SnackbarCallback() {
            override fun onDismissed(snackbar: BottomSnackbar?, event: Int) {
                if (undoState.forceEpisode == episode) {
                    onEpisodeClick(episode)
                }
            }
        }

        // Undo just clears the pending slot, which makes the dismissal callback skip the removal.
        val onCancel = View.OnClickListener {
            undoState.forceEpisode = null
        }

        val snackbarId = 0
        Logger3.tree.debug(
            "makeSnackbar with id = {%s}, shownId = {%s}",
            snackbarId,
            FeatureReporter.shownSnackbarId
        )
        // A snackbar with the same id that is still shown is not shown twice
        val shownId = FeatureReporter.shownSnackbarId
        // With the fixed id 0, a new snackbar is made only when no snackbar or one with another id
        // is recorded as shown.
        val snackbar = if (shownId == null || shownId != snackbarId) {
            SnackbarFactory.make(anchor, R.string.label_undo_action, 0).also {
                it.setAction(R.string.snackbar_label_undo, onCancel)
                it.addCallback(SnackbarIdCallback(snackbarId))
                FeatureReporter.shownSnackbarId = snackbarId
            }
        } else {
            null
        }
        snackbar?.apply {
            addCallback(onDismissed)
            show()
        }

        // An active download maps to DOWNLOAD_CANCEL, an inactive one to DOWNLOAD_DELETE.
        val action = if (isActive) {
            EpisodeAction.DOWNLOAD_CANCEL
        } else {
            EpisodeAction.DOWNLOAD_DELETE
        }
        openDetail(position, action)
    }

    override fun onDownloadStart(
        episode: Episode,
        position: Int,
    ) {
        val usage =
            episodesViewModel.startDownload(requireContext(), episode)
        val inPP = playerActivity?.isInPictureInPictureFor(
            EpisodeSearchFragment::class.java.simpleName
        ) ?: false
        // The download usage report is shown only while the player is in picture-in-picture for
        // this screen.
        if (inPP) {
            FeatureReporter.reportDownload(
                usage = usage,
                fm = childFragmentManager,
                v = contentView,
                bus = eventBus
            )
        }
        openDetail(position, EpisodeAction.DOWNLOAD_START)
    }

    override fun reloadSearch() {
        // Resets the adapter to an idle playback state with no current item; the query itself is
        // not rerun.
        adapter.onPlaybackStateUpdate(
            PlaybackItemUpdate(
                null,
                PlaybackType.IDLE,
                false
            )
        )
    }
}
