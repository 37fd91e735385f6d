package de.calteto.android.appbase.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingData
import de.calteto.android.base.consts.Feature
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Streamable
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen
import java.util.Arrays
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppComponent
import unnamed.AppSnackbar
import unnamed.BundleUtils
import unnamed.CampaignInfo
import unnamed.EpisodeListAdapter
import unnamed.EpisodeListFragment
import unnamed.EpisodeRepository
import unnamed.EpisodeSharing
import unnamed.FeatureFeedbackHelper
import unnamed.ListEntries
import unnamed.Logger
import unnamed.MessageActionBuilder
import unnamed.MessageActionFragment
import unnamed.PlaybackItemUpdate
import unnamed.PlaybackLauncher
import unnamed.PlaybackTracking
import unnamed.PlaybackType
import unnamed.SnackbarCallback
import unnamed.SnackbarFactory
import unnamed.SnackbarIdResetCallback

/**
 * Full list of recently played episodes. Items can be swiped away, but the list has no edit mode,
 * so removal goes through the swipe snackbar or the selection callbacks.
 */
class EpisodeRecentsFullListFragment : EpisodeListFragment() {

    override val screen: Screen get() = Screen.EPISODE_RECENTS_FULL_LIST

    override val isEditable: Boolean
        get() = false

    override val isSwipeEnabled: Boolean get() = true

    override fun onMakeSnackbar(episode: Episode, added: Boolean, which: Int) {
        if (view != null) {
            // Commit a removal that is still waiting for its snackbar before replacing it
            val pending = getPendingRemoval().episode
            if (pending != null) {
                onEpisodeRemoved(pending)
            }
            // Only one removal is pending at a time. The snackbar callbacks compare against this
            // field, so a later swipe makes an earlier snackbar's dismiss and undo do nothing.
            getPendingRemoval().episode = episode
            val rootView: View = getRootView()
            val dismissCallback = object : SnackbarCallback() {
                override fun onDismissed(snackbar: AppSnackbar?, event: Int) {
                    // The removal is committed only if this episode is still the pending one. If
                    // undo cleared it, or a newer swipe replaced it, dismissal must not delete it.
                    if (getPendingRemoval().episode == episode) {
                        onEpisodeRemoved(episode)
                    }
                }
            }
            val undoListener = View.OnClickListener {
                if (getPendingRemoval().episode == episode) {
                    getPendingRemoval().episode = null
                }
                (getListAdapter() as EpisodeListAdapter).refresh()
            }
            val snackbarId: Int? = 0
            Logger.tree.debug(
                "makeSnackbar with id = {%s}, shownId = {%s}",
                snackbarId,
                FeatureFeedbackHelper.shownSnackbarId
            )
            val shownId = FeatureFeedbackHelper.shownSnackbarId
            val snackbar: AppSnackbar?
            if (shownId == null || shownId != 0) {
                snackbar = SnackbarFactory.make(rootView, 2132017440, 0)
                snackbar.setAction(2132018293, undoListener)
                // Clears the shown-id marker when this snackbar goes away, so the next swipe can
                // show one again.
                snackbar.addCallback(SnackbarIdResetCallback(0))
                FeatureFeedbackHelper.shownSnackbarId = snackbarId
            } else {
                snackbar = null
            }
            if (snackbar != null) {
                snackbar.addCallback(dismissCallback)
                snackbar.show()
            }
        }
        // Interaction is tracked even when the view is gone and no snackbar is made.
        trackModuleInteraction(this)
    }

    /**
     * Wrapped in a cold flow, so the paged recents are requested only when a collector subscribes.
     */
    override fun getPlaybackFlow(): Flow<PagingData<UiListItem>> = flow {
        emitAll(getEpisodeListViewModel().getRecentEpisodesPaged())
    }

    override fun getAllItemsFlow(): Flow<List<Episode>> {
        return FlowUtils.distinct(
            (getEpisodeListViewModel().recentsSource.repository as EpisodeRepository).localSource.getRecentEpisodes(null)
        )
    }

    /**
     * Commits a removal and clears the pending slot. A snackbar dismissed later then finds no
     * match and does not remove the episode twice.
     */
    override fun onEpisodeRemoved(episode: Episode) {
        getEpisodeListViewModel().removeFromRecents(episode)
        getPendingRemoval().episode = null
    }

    override fun onEditModeClosed() {
        setToolbarTitle(getString(2132017602))
    }

    /**
     * Selection entries always hold the whole current adapter snapshot, whatever the selected
     * count or the select-all flag.
     */
    override fun onSelectionChanged(selectedItemCount: Int, selectAll: Boolean) {
        getSelectionState().entries =
            ListEntries(
                Objects.requireNonNull(getString(2132017602)),
                (getListAdapter() as EpisodeListAdapter).snapshot().items as ArrayList<UiListItem>
            )
        trackModuleInteraction(this)
    }

    /**
     * Selection callbacks run in the repository's scope rather than the fragment's, so the restore
     * or remove can finish after the fragment is gone.
     */
    override fun onSelectionRemoved(selectionList: List<Episode>) {
        val repository = getEpisodeListViewModel().repository as EpisodeRepository
        (repository.scope as CoroutineScope).launch {
            repository.restoreRecents(selectionList)
        }
    }

    override fun onItemClick(item: Episode, position: Int) {
    }

    override fun onRemoveSelected(selectionList: List<Episode>) {
        val repository = getEpisodeListViewModel().repository as EpisodeRepository
        (repository.scope as CoroutineScope).launch {
            repository.removeRecents(selectionList)
        }
    }

    override fun onItemLongClick(which: Episode, position: Int) {
        val viewModel = getEpisodeListViewModel()
        val context = requireContext()
        val usage: Feature.Usage = viewModel.getUsage(context, which)
        val config = this.config
        // Download feedback is shown only when the config enables this screen's tracking name. A
        // missing config counts as disabled.
        if (config?.isEnabled(Screen.EPISODE_RECENTS_FULL_LIST.trackingName) == true) {
            FeatureFeedbackHelper.showDownloadFeedback(
                usage,
                childFragmentManager,
                getRootView(),
                feedbackListener
            )
        }
        trackModuleInteraction(this)
    }

    override fun onPlaybackStateChanged(
        episode: Episode,
        isCurrentlyPlaying: Boolean,
        position: Int
    ) {
        val usage: Feature.Usage = getEpisodeListViewModel().toggleEpisode(
            episode.id,
            isCurrentlyPlaying
        )
        if (view != null) {
            FeatureFeedbackHelper.showUsageFeedback(
                usage, childFragmentManager, getRootView(),
                feedbackListener
            )
        }
        val config = this.config
        // Null config means ads count as disabled when the bookmark is tracked.
        val isAdEnabled = config?.isAdsEnabled()
        val context: Context? = context
        PlaybackTracking.trackEpisodeBookmarks(
            episode.id,
            context,
            isAdEnabled == true,
            isCurrentlyPlaying
        )
        trackModuleInteraction(this)
    }

    override fun onShareClick(episode: Episode, position: Int) {
        val context = requireContext()
        EpisodeSharing.share(context, episode)
        trackModuleInteraction(this)
    }

    /**
     * Empty-state message. When the campaign contains "getpodcast", the destinations and the
     * initial tab are chosen differently, here tab 2 instead of 3.
     */
    override fun createFragment(): MessageActionFragment {
        val bundle = BundleUtils.intBundle(1, "BUNDLE_KEY_INITIAL_TAB")
        val bundle1 = Bundle()
        val campaign = CampaignInfo.campaign
        bundle1.putInt(
            "BUNDLE_KEY_INITIAL_TAB",
            if (campaign != null && campaign.contains("getpodcast")) 2 else 3
        )
        val builder = MessageActionBuilder("ActionModuleEpisodeRecentsFull")
        builder.iconRes = 2131231042
        builder.title = getString(2132017436)
        builder.text = getString(2132017435)
        builder.primaryButtonText = getString(2132018332)
        val campaign1 = CampaignInfo.campaign
        builder.primaryDestinationId =
            if (campaign1 != null && campaign1.contains("getpodcast")) 2131362509 else 2131362514
        val campaign2 = CampaignInfo.campaign
        builder.primaryActionId =
            if (campaign2 != null && campaign2.contains("getpodcast")) 2131362242 else 2131362244
        builder.primaryArgs = bundle
        builder.secondaryButtonText = getString(2132018344)
        builder.secondaryArgs = bundle1
        builder.secondaryDestinationId = 2131362518
        builder.secondaryActionId = 2131362246
        val arguments = builder.build()
        val fragment = MessageActionFragment()
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Clears the playing state on every row, because the update carries no item and type NONE.
     */
    override fun onAutoPlayNext() {
        (getListAdapter() as EpisodeListAdapter).onPlaybackStateUpdate(
            PlaybackItemUpdate(
                null,
                PlaybackType.NONE,
                false
            )
        )
    }

    override fun onStreamableClick(which: Streamable) {
        val controls = getPlayerControls()
        val activity: FragmentActivity? = activity
        val items = (getListAdapter() as EpisodeListAdapter).snapshot().items as ArrayList<UiListItem>
        val mediaIdentifier: MediaIdentifier = which.mediaIdentifier
        val title = getString(2132017602)
        PlaybackLauncher.startPlayback(
            controls, activity, items, mediaIdentifier,
            title, getPlaybackOrigin()
        ) {
            trackModuleInteraction(this)
        }
    }

    override fun injectDependencies(component: AppComponent) {
        accountManager = component.accountManagerProvider.get()
        authController = component.authControllerProvider.get()
        configRepository = component.configRepositoryProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        playerControls = component.playerControlsProvider.get()
        podcastViewModel = component.podcastViewModelProvider.get()
        episodeListViewModel = component.episodeListViewModelProvider.get()
        episodeListConfig = component.episodeListConfig()
    }

    companion object {
        @JvmStatic
        fun trackModuleInteraction(fragment: EpisodeRecentsFullListFragment) {
            val trackingName = Screen.EPISODE_RECENTS_FULL_LIST.trackingName
            val context: Context? = fragment.context
            Logger.tree.debug(
                "[%s] called with: %s",
                "trackModuleInteraction",
                Arrays.toString(arrayOf(trackingName))
            )
            // The event is skipped for a null or empty tracking name, so no module_action is
            // logged without a module.
            if (trackingName != null && trackingName.length != 0) {
                val bundle = Bundle()
                bundle.putString("module_name", AnalyticsTracker.formatName(trackingName))
                AnalyticsTracker.logEvent(context, "module_action", bundle)
            }
        }
    }
}
