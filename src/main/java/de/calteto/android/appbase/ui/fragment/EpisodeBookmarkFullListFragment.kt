/*
 * Shows the user's bookmarked episodes as an editable list, fed by a database query flow over five
 * episode tables and by the repository's episode flow collected in onViewCreated. Edits go through
 * episodesViewModel: drags call moveBookmark, and removeItems and submitItems call updateBookmarks
 * with true and false. A swiped-away episode is parked in sharedViewModel.pendingEpisode behind an
 * undo snackbar and is only really removed when the next swipe replaces it. Dependencies,
 * including favoritesMonitor, must be injected before onStart, which syncs episode favorites when
 * sync is enabled.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View

import de.calteto.android.appbase.R
import de.calteto.android.base.consts.FavoriteSyncType
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Streamable
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen

import unnamed.ActionModuleBuilder
import unnamed.ApiConfig
import unnamed.AppComponent
import unnamed.CollectBlock
import unnamed.CoroutineLauncher
import unnamed.EpisodeEmptyState
import unnamed.EpisodeFlowSource
import unnamed.EpisodeListAdapter
import unnamed.EpisodeListFragment
import unnamed.EpisodeNavigator
import unnamed.EpisodeQuery
import unnamed.EpisodeSnackbarAction
import unnamed.FavoriteSyncTask
import unnamed.FeatureFeedbackHelper
import unnamed.FlowBuilders
import unnamed.FlowUtils
import unnamed.ItemFlow
import unnamed.Log2
import unnamed.MessageActionFragment
import unnamed.PlaybackItemUpdate
import unnamed.PlaybackResultCallback
import unnamed.PlaybackStarter
import unnamed.PlaybackType
import unnamed.QueryFlows
import unnamed.RefreshBlock
import unnamed.Snackbar2
import unnamed.SnackbarActionListener
import unnamed.SnackbarCallbackAdapter
import unnamed.SnackbarDismissCallback
import unnamed.SnackbarFactory
import unnamed.SyncSettings
import unnamed.TextChecks
import unnamed.UndoSnackbarCallback
import unnamed.hasPrefix
import unnamed.intBundle

class EpisodeBookmarkFullListFragment : EpisodeListFragment() {

    /**
     * Set only in injectDependencies; because it is lateinit, onStart throws if injection has not
     * run first.
     */
    lateinit var favoritesMonitor: FavoriteSyncTask

    /**
     * A single instance is added to every deletion snackbar shown by onSelectionChanged.
     */
    val snackbarCallback = UndoSnackbarCallback(this, 1)

    override fun onItemMoved(item: UiListItem, position: Int) {
        // Any UiListItem that is not an Episode makes this cast throw ClassCastException.
        val episode = item as Episode
        val viewModel = episodesViewModel
        val id = episode.id
        Log2.logger.debug("moveBookmarkPosition called with: identifier = %s, position = %s", id, position)
        viewModel.episodeRepository.moveBookmark(id, position, true)
    }

    override fun onEmptyStateChanged(itemCount: Int, isPlaying: Boolean) {
        // The state is rebuilt from the adapter's current snapshot; itemCount and isPlaying are
        // not used.
        emptyStateHolder.state =
            EpisodeEmptyState(getString(R.string.playlist_title_bookmarks), (adapter as EpisodeListAdapter).snapshot().items)
    }

    override fun onSelectionChanged(selectedForDeletion: MutableList<Streamable>) {
        val parent = view
        // Without an attached view, for example after the view is destroyed, no snackbar is shown.
        if (parent != null) {
            val snackbar = SnackbarFactory.make(0, parent, getString(R.string.msg_deleted_bookmark))
            snackbar.setAction(getString(R.string.action_undo), SnackbarActionListener(5, this))
            snackbar.addCallback(snackbarCallback)
            snackbar.show()
        }
    }

    override fun onEditModeClosed() {
        setToolbarTitle(getString(R.string.screen_bookmarks))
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
        favoritesMonitor = component.favoriteSyncTaskProvider.get()
    }

    override fun clearSelectedEpisode(episode: Episode) {
        episodesViewModel.removeEpisode(episode)
        // Clearing the pending slot after removal keeps onItemRemoved from removing the same
        // episode a second time.
        sharedViewModel.pendingEpisode = null
    }

    override fun onStreamablePlay(streamable: Streamable) {
        val helper = adsHelper
        val hostActivity = activity
        val items = (adapter as EpisodeListAdapter).snapshot().items
        val mediaIdentifier = streamable.mediaIdentifier
        // A blank custom title falls back to the screen title
        val title = customTitle?.takeUnless { TextChecks.isBlank(it) } ?: getString(R.string.screen_bookmarks)
        // Playback gets the whole snapshot list plus the chosen item's identifier. For example, a
        // customTitle of "  " is blank, so the bookmarks screen title is used.
        PlaybackStarter.playFromList(
            helper, hostActivity, items, mediaIdentifier, title, playbackSource, PlaybackResultCallback(6, this)
        )
    }

    override fun getScreen() = Screen.EPISODE_BOOKMARKS

    override fun onEpisodeToggle(episode: Episode, checked: Boolean, position: Int) {
        Log2.logger.debug("onBookmarkToggle called with: episode = {%s}, checked = {%s}", episode.id, checked)
        // The checked flag is ignored, so every toggle enters edit mode with that episode.
        startEditWithItem(episode)
    }

    override fun onStart() {
        super.onStart()
        // Sync runs on each start, but only while sync is enabled in settings.
        if (SyncSettings.isSyncEnabled()) {
            favoritesMonitor.sync(FavoriteSyncType.Episode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the default toolbar title before any edit mode can change it.
        onEditModeClosed()
        val viewModel = episodesViewModel
        Log2.logger.debug("getBookmarks called")
        val refreshRunner = viewModel.refreshRunner
        // A refresh is launched only when the runner's media types include EPISODE and it has a
        // scope; otherwise the list shows whatever is already stored.
        if (refreshRunner.mediaTypes.value.contains(MediaType.EPISODE)) {
            val scope = refreshRunner.scope
            if (scope != null) {
                CoroutineLauncher.launch(scope, null, null, RefreshBlock(refreshRunner, null, 2), 3)
            }
        }
        val repository = viewModel.episodeRepository
        // The collection is launched against this fragment, so it follows the fragment's lifecycle
        // handling in FlowUtils.
        FlowUtils.launchCollect(this, FlowBuilders.asFlow(EpisodeFlowSource(repository, 0)), CollectBlock(this, null, 12))
    }

    override fun onEpisodeDetailsClick(episode: Episode, position: Int) {
        EpisodeNavigator.openEpisode(requireContext(), episode)
    }

    override fun onItemRemoved(episode: Episode, checked: Boolean, position: Int) {
        if (view != null) {
            // The previous pending episode is removed for good before the new one is parked, so at
            // most one removal awaits undo. For example, swiping A and then B removes A and leaves
            // B pending.
            sharedViewModel.pendingEpisode?.let { clearSelectedEpisode(it) }
            sharedViewModel.pendingEpisode = episode
            val anchor = anchorView
            val dismissCallback = SnackbarCallbackAdapter(episode, this, 0)
            val undoListener = EpisodeSnackbarAction(this, episode, 2)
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
                // The dismiss callback is attached after the one built above, so both run when the
                // snackbar is dismissed.
                snackbar.addCallback(dismissCallback)
                snackbar.show()
            }
        }
    }

    override fun removeItems(itemIds: MutableList<Streamable>) {
        // Passes true to updateBookmarks, while submitItems passes false for the same list type.
        episodesViewModel.updateBookmarks(itemIds, true)
    }

    override fun onEpisodeFeedback(episode: Episode, position: Int) {
        val usage = episodesViewModel.usageFor(requireContext(), episode)
        // Feedback is shown only when tracking is enabled for this screen. A null playerActivity
        // or eventBus throws here.
        if (playerActivity!!.isTrackingEnabled(Screen.EPISODE_BOOKMARKS.trackingName)) {
            FeatureFeedbackHelper.showDownloadFeedback(usage, childFragmentManager, anchorView, eventBus!!)
        }
    }

    override fun createFlow(): ItemFlow {
        // The five table names handed to QueryFlows name the tables whose changes the EpisodeQuery
        // result depends on.
        val dao = episodesViewModel.episodeRepository.localDataSource.database.episodeDao()
        return QueryFlows.createFlow(
            dao.database, true,
            arrayOf(
                "EpisodeUserData", "EpisodeExternalData", "EpisodeBookmarkUserData",
                "EpisodeRecentUserData", "EpisodeCoreData"
            ), EpisodeQuery(dao, 2)
        )
    }

    override fun resetPlaybackState() {
        (adapter as EpisodeListAdapter).onPlaybackStateUpdate(PlaybackItemUpdate(null, PlaybackType.STOPPED, false))
    }

    override fun createActionModule(): MessageActionFragment {
        // The primary and secondary icons switch to their getpodcast variants only when
        // ApiConfig.apiUrl is non-null and hasPrefix matches "getpodcast"; a null URL gives the
        // defaults. The two bundles carry initial tabs 1 and 3 under the same key.
        val args = ActionModuleBuilder("ActionModuleEpisodeBookmarks")
                .setIcon(R.drawable.ic_action_bookmarks_unselected)
                .setTitle(getString(R.string.action_bookmarks_empty_subheading))
                .setSubtitle(getString(R.string.msg_action_episode_module_bookmarks_message))
                .setDescriptionText(getString(R.string.tip_edit_list))
                .setPrimaryIcon(if (ApiConfig.apiUrl
                        ?.hasPrefix("getpodcast", false) == true
                ) R.id.action_primary_getpodcast else R.id.action_primary_default)
                .setSecondaryIcon(if (ApiConfig.apiUrl
                        ?.hasPrefix("getpodcast", false) == true
                ) R.id.action_secondary_getpodcast else R.id.action_secondary_default)
                .setInitialBundle(intBundle(1, "BUNDLE_KEY_INITIAL_TAB"))
                .setButtonText(getString(R.string.action_discover_fab_title))
                .setSecondaryBundle(intBundle(3, "BUNDLE_KEY_INITIAL_TAB"))
                .setPrimaryActionId(R.id.action_discover)
                .setSecondaryActionId(R.id.action_favorites)
                .build()
        // The built bundle becomes the new fragment's arguments, so the module reads its content
        // from its arguments.
        return MessageActionFragment().apply { arguments = args }
    }

    override fun submitItems(itemIds: MutableList<Streamable>) {
        episodesViewModel.updateBookmarks(itemIds, false)
    }
}
