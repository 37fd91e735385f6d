/*
 * An abstract episode list screen that routes row actions (options, download, play, bookmark,
 * remove) to episodesViewModel and the adapter, and offers undo for a removal through a snackbar.
 * The removed episode waits in the fragment-scoped UndoViewModel, so it outlives a configuration
 * change. A new removal first commits the waiting one through onEpisodeRemoved, which deletes its
 * download and empties the slot. Selection callbacks push PlaybackItemUpdate objects into the
 * adapter.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Streamable
import de.calteto.android.tracking.trackables.Screen

abstract class EpisodeListFragment3 : BaseListFragment<Episode, EpisodeSearchFragmentArgs, EpisodeListAdapter>(), PlaybackView, EpisodeListListener, ClickHandler {

    /**
     * Both lateinit fields must be assigned before createAdapter runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var episodesViewModel: EpisodeListViewModel
    lateinit var interactionFactory: ResourceHolder

    private val viewModel: UndoViewModel by viewModels()

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("BUNDLE_KEY_TITLE")
            // -1 is the fallback when the bundle has no stored position.
            listScrollPosition = savedInstanceState.getInt("BUNDLE_KEY_LIST_SCROLL_POSITION", -1)
        }
    }

    override fun onEpisodeOptionsClick(episode: Episode, position: Int) {
        showEpisodeOptionsMenu(requireContext(), episode)
    }

    override fun onEpisodeDownloadClick(episode: Episode, position: Int) {
        val usage = episodesViewModel.startEpisodeDownload(requireContext(), episode)
        // Feedback shows only when userState exists and is enabled for this screen's tracking
        // name; a null userState skips it, though the download still starts.
        if (userState?.isEnabledFor(Screen.FULL_LIST.trackingName) == true) {
            FeatureFeedbackHelper.showDownloadFeedback(usage, childFragmentManager, snackbarAnchor(), feedbackHost)
        }
    }

    override fun onEpisodeRemoved(episode: Episode) {
        episodesViewModel.deleteDownload(episode)
        // Emptying the slot stops a later showEpisodeSnackbar from deleting this episode a second
        // time.
        viewModel.undoEpisode = null
    }

    override fun onStreamableClick(streamable: Streamable) {
        // The adapter's current items become the playback list, started at the clicked item's
        // mediaIdentifier.
        Preconditions.startPlayback(playerController(), activity, (listAdapter() as EpisodeListAdapter).currentState().items, streamable.mediaIdentifier, "#EpisodeList#", playbackOrigin(), TaskDispatcher2(9, this))
    }

    override fun onSelectionChanged(playable: Boolean) {
        (listAdapter() as EpisodeListAdapter).onPlaybackStateUpdate(
                PlaybackItemUpdate(
                        null,
                        null,
                        playable
                )
        )
    }

    override fun onClearSelection() {
        (listAdapter() as EpisodeListAdapter).onPlaybackStateUpdate(
                PlaybackItemUpdate(
                        null,
                        PlaybackType.BUSY,
                        false
                )
        )
    }

    /**
     * Builds the adapter around episodesViewModel and a state handler from interactionFactory,
     * both of which must already be set.
     */
    override fun createAdapter(): EpisodeListAdapter {
        return EpisodeListAdapter(
                childFragmentManager,
                false,
                null,
                episodesViewModel,
                this,
                interactionFactory.createStateHandler(this, null),
                this,
                listSettings(),
                null,
                null
        )
    }

    override fun showEpisodeSnackbar(episode: Episode, inLibrary: Boolean, fragmentType: Int) {
        // Without a view nothing happens, and the pending episode is left as it was.
        if (view != null) {
            // Commits the earlier pending removal before it is replaced, or its download would
            // never be deleted.
            viewModel.undoEpisode?.let { onEpisodeRemoved(it) }
            viewModel.undoEpisode = episode
            val anchorView = snackbarAnchor()
            val onDismiss = EpisodeDismissCallback(episode, this, 4)
            val undoAction = EpisodeSnackbarAction(this, episode, 5)
            val id = 0
            AppLog.tree.log("makeSnackbar with id = {%s}, shownId = {%s}", id, FeatureFeedbackHelper.shownSnackbarId)
            // id is always 0, so once shownSnackbarId is 0 no new snackbar appears, yet the
            // episode above is still stored as pending.
            val shownId = FeatureFeedbackHelper.shownSnackbarId
            // Only create a new snackbar if this one is not the one already shown
            val snackbar = if (shownId == null || shownId != id) {
                SnackbarFactory.make(anchorView, 2132017440, 0).also {
                    it.setAction(2132018293, undoAction)
                    it.addCallback(SnackbarCallback(0))
                    FeatureFeedbackHelper.shownSnackbarId = id
                }
            } else {
                null
            }
            if (snackbar != null) {
                snackbar.addCallback(onDismiss)
                snackbar.show()
            }
        }
    }

    /**
     * The bookmark is stored and tracked even with no view; only the feedback needs one.
     */
    override fun updateFeatureUsage(episode: Episode, inLibrary: Boolean, fragmentType: Int) {
        val usage = episodesViewModel.setBookmarkValue(episode.id, inLibrary)

        if (view != null) {
            FeatureFeedbackHelper.showUsageFeedback(usage, childFragmentManager, snackbarAnchor(), feedbackHost)
        }

        PlaybackTracking.trackEpisodeBookmarks(episode.id, context, userState?.isActive() == true, inLibrary)
    }

    override fun getScreen(): Screen {
        return Screen.FULL_LIST
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Use title with value restored from saved instance state
        applyTitle(title)

        // When selection mode turns off while rows are still selected, the adapter leaves
        // selection mode and clears them.
        collectInLifecycle(this, listSettings().selectionMode) { selectionModeEnabled ->
            if (!selectionModeEnabled && adapter.selectedItems.isNotEmpty()) {
                adapter.exitSelectionModeAndClear()
            }
        }
    }
}
