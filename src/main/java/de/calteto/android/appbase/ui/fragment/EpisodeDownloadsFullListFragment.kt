package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View

import de.calteto.android.appbase.R
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Streamable
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen

import unnamed.ActionModuleBuilder
import unnamed.ApiConfig
import unnamed.AppComponent
import unnamed.CoroutineLauncher
import unnamed.EpisodeDeleteBlock
import unnamed.EpisodeEmptyState
import unnamed.EpisodeFlowSource
import unnamed.EpisodeListAdapter
import unnamed.EpisodeListFragment
import unnamed.EpisodeNavigator
import unnamed.FeatureFeedbackHelper
import unnamed.FlowBuilders
import unnamed.FlowUtils
import unnamed.ItemFlow
import unnamed.ListHelpers
import unnamed.Log2
import unnamed.MessageActionFragment
import unnamed.PlaybackItemUpdate
import unnamed.PlaybackResultCallback
import unnamed.PlaybackStarter
import unnamed.PlaybackTracking
import unnamed.PlaybackType
import unnamed.RefreshBlock
import unnamed.Snackbar2
import unnamed.SnackbarActionListener
import unnamed.SnackbarCallbackAdapter
import unnamed.SnackbarDismissCallback
import unnamed.SnackbarFactory
import unnamed.ViewModelScopes
import unnamed.hasPrefix
import unnamed.intBundle

/**
 * Full list of downloaded episodes. Removal is staged through sharedViewModel and carried out in
 * the view model's scope.
 */
class EpisodeDownloadsFullListFragment : EpisodeListFragment() {

    override fun onItemMoved(item: UiListItem, position: Int) {
        // Moving does nothing here; the cast still throws if the item is not an Episode.
        item as Episode
    }

    override fun onEmptyStateChanged(itemCount: Int, isPlaying: Boolean) {
        emptyStateHolder.state =
            EpisodeEmptyState(getString(R.string.screen_downloads), (adapter as EpisodeListAdapter).snapshot().items)
    }

    override fun onSelectionChanged(selectedForDeletion: MutableList<Streamable>) {
        if (view != null) {
            val anchor = anchorView
            val dismissCallback = SnackbarCallbackAdapter(this, selectedForDeletion, 2)
            val undoListener = SnackbarActionListener(7, this)
            Log2.logger.debug(
                "makeSnackbar with id = {%s}, shownId = {%s}", 0, FeatureFeedbackHelper.shownSnackbarId
            )
            val shownId = FeatureFeedbackHelper.shownSnackbarId
            // No new snackbar while the one with id 0 is marked as shown
            val snackbar: Snackbar2?
            if (shownId == null || shownId != 0) {
                snackbar = SnackbarFactory.make(anchor, R.string.msg_episode_removed, 0)
                snackbar.setAction(R.string.action_undo, undoListener)
                snackbar.addCallback(SnackbarDismissCallback(0))
                FeatureFeedbackHelper.shownSnackbarId = 0
            } else {
                snackbar = null
            }
            if (snackbar != null) {
                snackbar.addCallback(dismissCallback)
                snackbar.show()
            }
        }
    }

    override fun onEditModeClosed() {
        setToolbarTitle(getString(R.string.screen_downloads))
    }

    fun removeSelectedEpisodes(selectedItems: List<*>) {
        // Only episodes that are both in sharedViewModel.selectedEpisodes and in selectedItems are
        // removed; anything else in either list is left alone.
        for (episode in sharedViewModel.selectedEpisodes) {
            if (selectedItems.contains(episode)) {
                episodesViewModel.removeEpisode(episode)
            }
        }
    }

    override fun injectDependencies(component: AppComponent) {
        debugModeAware = component.debugModeAwareProvider.get()
        configRepository = component.configRepositoryProvider.get()
        userAuthController = component.userAuthControllerProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        adsHelper = component.adsHelperProvider.get()
        favoriteStationsViewModel = component.favoriteStationsViewModelProvider.get()
        episodesViewModel = component.episodeListViewModelProvider.get()
        interactionFactory = component.interactionFactory()
    }

    override fun clearSelectedEpisode(episode: Episode) {
        // The pending episode is cleared before removal, so clearing stays tied to this one
        // episode.
        sharedViewModel.pendingEpisode = null
        removeSelectedEpisodes(ListHelpers.singletonList(episode))
    }

    override fun onStreamablePlay(streamable: Streamable) {
        val helper = adsHelper
        val hostActivity = activity
        val items = (adapter as EpisodeListAdapter).snapshot().items
        val mediaIdentifier = streamable.mediaIdentifier
        val title = getString(R.string.screen_downloads)
        PlaybackStarter.playFromList(
            helper, hostActivity, items, mediaIdentifier, title, playbackSource, PlaybackResultCallback(7, this)
        )
    }

    override fun getScreen() = Screen.PODCAST_DOWNLOADS

    override fun createListFlow(): ItemFlow {
        val viewModel = episodesViewModel
        val refreshRunner = viewModel.refreshRunner
        // Building the list flow also starts a refresh, once per call, under the same EPISODE and
        // non-null scope checks.
        if (refreshRunner.mediaTypes.value.contains(MediaType.EPISODE)) {
            val scope = refreshRunner.scope
            if (scope != null) {
                CoroutineLauncher.launch(scope, null, null, RefreshBlock(refreshRunner, null, 3), 3)
            }
        }
        val repository = viewModel.episodeRepository
        return FlowBuilders.asFlow(EpisodeFlowSource(repository, 1))
    }

    override fun onEpisodeToggle(episode: Episode, checked: Boolean, position: Int) {
        val usage = episodesViewModel.updateBookmark(episode.id, checked)
        // Feedback needs a view, but tracking runs even when there is none.
        if (view != null) {
            FeatureFeedbackHelper.showUsageFeedback(usage, childFragmentManager, anchorView, eventBus!!)
        }
        val hostContext = context
        // Ad-free counts as false when the player activity is missing.
        PlaybackTracking.trackEpisodeBookmarks(episode.id, hostContext, playerActivity?.isAdFree == true, checked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onEditModeClosed()
    }

    override fun onEpisodeDetailsClick(episode: Episode, position: Int) {
        EpisodeNavigator.openEpisode(requireContext(), episode)
    }

    override fun onItemRemoved(episode: Episode, checked: Boolean, position: Int) {
        if (view != null) {
            // Any earlier pending episode is removed before the new one is staged. It is then
            // submitted and shown with an undo snackbar.
            sharedViewModel.pendingEpisode?.let { clearSelectedEpisode(it) }
            sharedViewModel.pendingEpisode = episode
            submitItems(ListHelpers.singletonList(episode))
            onSelectionChanged(ListHelpers.singletonList(episode))
        }
    }

    override fun removeItems(itemIds: MutableList<Streamable>) {
        Log2.logger.debug("doRevertEditAction with itemIds = %s", itemIds)
        // The selection is emptied first, so episodes staged for removal are not removed again by
        // clearSelectedEpisode.
        sharedViewModel.selectedEpisodes.clear()
        val viewModel = episodesViewModel
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(viewModel), null, null, EpisodeDeleteBlock(viewModel, itemIds, null, 0), 3
        )
    }

    override fun onEpisodeFeedback(episode: Episode, position: Int) {
    }

    override fun createFlow(): ItemFlow =
        FlowUtils.mapToItems(episodesViewModel.episodeRepository.localDataSource.downloadedEpisodes())

    override fun resetPlaybackState() {
        (adapter as EpisodeListAdapter).onPlaybackStateUpdate(PlaybackItemUpdate(null, PlaybackType.STOPPED, false))
    }

    override fun createActionModule(): MessageActionFragment {
        val initialBundle = intBundle(1, "BUNDLE_KEY_INITIAL_TAB")
        val secondaryBundle = Bundle().apply {
            // The secondary tab is 2 when the API URL starts with "getpodcast", otherwise 3. A
            // null URL gives 3.
            putInt("BUNDLE_KEY_INITIAL_TAB", if (ApiConfig.apiUrl?.hasPrefix("getpodcast", false) == true) 2 else 3)
        }

        val args = ActionModuleBuilder("ActionModuleEpisodeDownloadsFull")
                .setIcon(R.drawable.ic_action_downloads_unselected)
                .setTitle(getString(R.string.action_downloads_empty_subheading))
                .setSubtitle(getString(R.string.msg_action_episode_module_downloads_message))
                .setDescriptionText(getString(R.string.tip_edit_list))
                .setPrimaryIcon(if (ApiConfig.apiUrl
                        ?.hasPrefix("getpodcast", false) == true
                ) R.id.action_primary_getpodcast else R.id.action_primary_default)
                .setSecondaryIcon(if (ApiConfig.apiUrl
                        ?.hasPrefix("getpodcast", false) == true
                ) R.id.action_secondary_getpodcast else R.id.action_secondary_default)
                .setInitialBundle(initialBundle)
                .setButtonText(getString(R.string.action_discover_fab_title))
                .setSecondaryBundle(secondaryBundle)
                .setPrimaryActionId(R.id.action_discover)
                .setSecondaryActionId(R.id.action_favorites)
                .build()
        return MessageActionFragment().apply { arguments = args }
    }

    override fun submitItems(itemIds: MutableList<Streamable>) {
        // Stages every episode currently in the adapter, not only itemIds. The actual removal is
        // limited by the list passed to removeSelectedEpisodes.
        sharedViewModel.selectedEpisodes.addAll((adapter as EpisodeListAdapter).snapshot().items)
        episodesViewModel.addPendingEpisodes(itemIds)
    }
}
