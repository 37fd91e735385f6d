package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import de.calteto.android.base.consts.FavoriteSyncType
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Podcast
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.BaseDeletableListFragment
import unnamed.BaseListAdapter
import unnamed.BundleUtils
import unnamed.CampaignInfo
import unnamed.FavoritePodcastAdapter
import unnamed.FavoritesMonitor
import unnamed.Logger
import unnamed.MessageActionBuilder
import unnamed.MessageActionFragment
import unnamed.PlayableListViewModel
import unnamed.PodcastRepository
import unnamed.PodcastViewHolder
import unnamed.UserSession

/**
 * Favorite podcasts, with deletion and undo handled by the base list fragment.
 */
class PodcastFavoritesFullListFragment : BaseDeletableListFragment<Podcast, PodcastViewHolder, FavoritePodcastAdapter>() {

    override val screen: Screen
        get() = Screen.PODCAST_FAVORITES_FULL

    override val listTitleResId: Int = 2131886097

    override fun createAdapter(): BaseListAdapter<Podcast> {
        return FavoritePodcastAdapter(false, getDataSource(), this, this, this)
    }

    override fun getAllItemsFlow(): Flow<List<Podcast>> {
        val viewModel = getPodcastViewModel()
        Logger.tree.debug("getAllPodcastFavoritesImmediate called")
        return (viewModel.podcastRepository as PodcastRepository).localSource.getAllFavorites()
    }

    /**
     * Row clicks are handled in onItemClick instead. It re-favorites the podcast, so the
     * repository gets its list position.
     */
    override fun onPlayableClick(playable: Podcast, position: Int) {
    }

    override fun createFragment(): MessageActionFragment {
        val bundle = BundleUtils.intBundle(1, "BUNDLE_KEY_INITIAL_TAB")
        val bundle1 = Bundle()
        val campaign = CampaignInfo.campaign
        bundle1.putInt(
            "BUNDLE_KEY_INITIAL_TAB",
            if (campaign != null && campaign.contains("getpodcast")) 1 else 2
        )
        val builder = MessageActionBuilder("ActionModulePodcastFavoriteFull")
        builder.iconRes = 2131231123
        builder.title = getString(2132017950)
        builder.text = getString(2132017949)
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

    override fun onItemClick(item: Podcast, position: Int) {
        val vm: PlayableListViewModel = getPodcastViewModel()
        val identifier: PlayableIdentifier = item.identifier
        (vm.repository as PodcastRepository).setFavorite(identifier, true, position)
    }

    override fun onItemFavoriteDeselected(favoriteable: Podcast, position: Int) {
        Logger.tree.debug(
            "onItemFavoriteDeselected called with: favoriteable = [%s]",
            favoriteable
        )

        // The deselected podcast goes through the data source's scratch list so it uses the base
        // class's removeItems path. The list is then emptied for the next removal.
        getDataSource().items.add(favoriteable)
        removeItems(getDataSource().items.toList())
        getDataSource().items.clear()

        val list = listOf(favoriteable)
        // Unfavoriting is sent only after the row was removed locally.
        getPodcastViewModel().setFavorites(list, false)
    }

    /**
     * Undo of a selection removal re-favorites the same podcasts.
     */
    override fun onSelectionRemoved(selectionList: List<Podcast>) {
        getPodcastViewModel().setFavorites(selectionList, true)
    }

    override fun onRemoveSelected(selectionList: List<Podcast>) {
        getPodcastViewModel().setFavorites(selectionList, false)
    }

    /**
     * Plural message chosen by count, with the count also used as the format argument, e.g. 3
     * removed selects the "other" form showing 3.
     */
    override fun getDeletionMessage(itemsRemoved: List<Podcast>): String {
        return resources.getQuantityString(
            2131886098,
            itemsRemoved.size, itemsRemoved.size
        )
    }

    override fun onEditModeClosed() {
        setToolbarTitle(getString(2132017621))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reloads the list on every change to the local favorites, for as long as the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            getAllItemsFlow().collect { items -> onItemsLoaded(items) }
        }
    }

    override fun injectDependencies(component: AppComponent) {
        accountManager = component.accountManagerProvider.get()
        authController = component.authControllerProvider.get()
        configRepository = component.configRepositoryProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        playerControls = component.playerControlsProvider.get()
        podcastViewModel = component.podcastViewModelProvider.get()
        favoritesMonitor = component.favoritesMonitorProvider.get()
    }

    /**
     * Favorites are synced on every start, but only for a logged-in user.
     */
    override fun onStart() {
        super.onStart()
        if (UserSession.isLoggedIn()) {
            favoritesMonitor.syncFavorites(FavoriteSyncType.Playable.Podcast)
        }
    }

    lateinit var favoritesMonitor: FavoritesMonitor
}
