package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View

import de.calteto.android.appbase.R
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen

import kotlinx.coroutines.launch

import unnamed.SaveRecentUserDataContinuation
import unnamed.EditableItemAdapter
import unnamed.ModuleClickListener
import unnamed.ObserveFragmentContinuation
import unnamed.FeatureFeedbackHelper
import unnamed.FavoriteStationsViewModel
import unnamed.CoroutineUtils2
import unnamed.StationListFragmentBase
import unnamed.RecentStationsRepository
import unnamed.ListTitle
import unnamed.MessageActionFragment
import unnamed.ActionModuleBuilder
import unnamed.AppComponent
import unnamed.Flow2

class StationRecentsFullListFragment : StationListFragmentBase() {

    lateinit var playableListViewModel: FavoriteStationsViewModel

    override val screen: Screen get() = Screen.FULL_LIST

    override fun injectDependencies(appComponent: AppComponent) {
        debugModeAware = appComponent.debugModeAwareProvider.get()
        configRepository = appComponent.configRepositoryProvider.get()
        userAuthController = appComponent.userAuthControllerProvider.get()
        playerViewModel = appComponent.playerViewModelProvider.get()
        playerControls = appComponent.playerControlsProvider.get()
        // Both view model fields come from the same provider.
        stationListViewModel = appComponent.stationsFavoritesViewModelProvider.get()
        playableListViewModel = appComponent.stationsFavoritesViewModelProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the recents header right away, before any data arrives.
        onEditModeClosedTitle()

        CoroutineUtils2.observeFlow(
            this,
            FavoriteStationsViewModel.recentStationsFlow(playableListViewModel),
            ObserveFragmentContinuation(this, null, 29.toByte())
        )
    }

    /**
     * Clicks on items do nothing on this screen.
     */
    override fun onPlayableClick(item: UiListItem, index: Int) {}

    override fun onFavoriteSelected(favoriteable: Playable, index: Int) {
        updateFavoriteState(true, favoriteable as Station)
    }

    override fun onFavoriteDeselected(favoriteable: Playable, index: Int) {
        updateFavoriteState(false, favoriteable as Station)
    }

    /**
     * Edit mode is off here; deletion goes through removeItems and submitItems.
     */
    override fun supportsEditMode(): Boolean = false

    override fun removeItems(favoriteables: List<*>) {
        val recents = playableListViewModel.recentsRepository as RecentStationsRepository
        // Runs in the repository's scope, not the view's, so the save finishes even if this
        // fragment's view is destroyed first.
        recents.scope.launch(block = SaveRecentUserDataContinuation(recents, favoriteables, null, 1.toByte()))
    }

    override fun submitItems(items: List<*>) {
        val recents = playableListViewModel.recentsRepository as RecentStationsRepository
        recents.scope.launch(block = SaveRecentUserDataContinuation(recents, items, null, 4.toByte()))
    }

    override fun onStationListChanged(listSize: Int, isFiltered: Boolean) {
        titleViewModel().currentTitle = ListTitle(
            getString(R.string.header_recents),
            (listAdapter() as EditableItemAdapter).snapshot().items as ArrayList<*>
        )
    }

    /**
     * Distinct filtering stops equal successive recents lists from resubmitting the adapter.
     */
    override fun getDataSource(): Flow2<*> {
        return CoroutineUtils2.distinctFlow(
            (playableListViewModel.recentsSource.repository as RecentStationsRepository).recentsStore.observeRecents(null)
        )
    }

    /**
     * Plural picked by selection size, e.g. 1 item gives the singular form, 3 the plural.
     */
    override fun getDeletionMessage(mSelectedPlayables: List<*>): String {
        return resources.getQuantityString(
            R.plurals.message_delete_recents,
            mSelectedPlayables.size, mSelectedPlayables.size
        )
    }

    override fun onEditModeClosedTitle() {
        val newTitle = getString(R.string.header_recents)
        setToolbarTitle(newTitle)
    }

    override fun onSelectionChanged(list: List<*>) {
        // Feedback needs the root view; with no view the selection change is silently dropped.
        if (view != null) {
            FeatureFeedbackHelper.showDeletionFeedback(
                requireRootView(), MediaType.STATION,
                ModuleClickListener(4.toByte(), this@StationRecentsFullListFragment)
            )
        }
    }

    override fun createActionModule(): MessageActionFragment {
        val builder = ActionModuleBuilder("ActionModuleStationRecentsFull")
        builder.actionModuleImageId = 2131231123
        builder.actionModuleTitle = getString(2132018157)
        builder.actionModuleBody = getString(2132018156)
        builder.connectNowText = getString(2132018332)
        builder.connectButtonId = 2131362525
        builder.cancelButtonId = 2131362247
        builder.extrasForAction = null
        builder.linkText = getString(2132018344)
        builder.extrasForLinkClick = null
        builder.linkTargetId = 2131362518
        builder.linkGraphId = 2131362246
        val args = builder.build()
        return MessageActionFragment().apply { arguments = args }
    }

    fun updateFavoriteState(isFavorite: Boolean, favoriteable: Station) {
        val feedback = stationListViewModel.changeFavorite(
            favoriteable.identifier, isFavorite,
            false
        )
        // Throws if feedbackHost is null, so this is only valid while a host is attached.
        FeatureFeedbackHelper.showFavoriteFeedback(
            feedback, favoriteable.identifier, childFragmentManager, requireRootView(), feedbackHost!!
        )
    }
}
