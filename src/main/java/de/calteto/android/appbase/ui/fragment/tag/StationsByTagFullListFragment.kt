/*
 * Shows the stations for one tag read from the bundle given to restoreState. restoreState keeps
 * the tag, sets the toolbar title, and writes a system name from the tag id and the title into the
 * bundle before the base restoreState reads it. onViewCreated swaps a blank tag name for a
 * fallback title chosen by the tag type's playable type. It then collects the tag's playables from
 * the PlayableListViewModel and submits each page to the list.
 */
package de.calteto.android.appbase.ui.fragment.tag

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import de.calteto.android.base.consts.DynamicStationListSystemName
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.TagWithSubTags
import de.calteto.android.tracking.trackables.Screen

import unnamed.AppComponent
import androidx.core.os.BundleCompat
import unnamed.AppSettings
import unnamed.DebugModeAware
import unnamed.Log2
import unnamed.FavoriteStationsViewModel
import unnamed.PlayableListViewModel
import unnamed.PlayerViewModel
import unnamed.StationListBaseFragment
import unnamed.ViewUtils
import unnamed.UserAuthController

class StationsByTagFullListFragment : StationListBaseFragment() {

    lateinit var selectedTag: TagWithSubTags

    override fun injectDependencies(diComponent: AppComponent) {
        configRepository = diComponent.configRepositoryProvider.get() as AppSettings
        userAuthController = diComponent.userAuthControllerProvider.get() as UserAuthController
        debugModeAware = diComponent.debugModeAwareProvider.get() as DebugModeAware
        playerViewModel = diComponent.playerViewModelProvider.get() as PlayerViewModel
        favoriteStationsViewModel = FavoriteStationsViewModel(diComponent.stationRepositoryProvider.get())
        playableListViewModel = PlayableListViewModel(diComponent.stationRepositoryProvider.get())
    }

    override fun restoreState(bundle: Bundle?) {
        // A null bundle goes straight to super.restoreState. A bundle without the tag logs an
        // error and returns early, so super.restoreState is not called at all.
        bundle?.let { b ->
            val parcelable = BundleCompat.getParcelable(
                b, SELECTED_TAG_KEY, TagWithSubTags::class.java
            ) as Parcelable?
            if (parcelable == null) {
                Log2.logger.error("Bundle did not contain value for {$SELECTED_TAG_KEY}")
                return
            }
            // Must be set before the puts, because the system name and title both come from it.
            // onViewCreated reads selectedTag as well.
            selectedTag = parcelable as TagWithSubTags
            b.putParcelable("BUNDLE_KEY_SYSTEM_NAME", DynamicStationListSystemName(selectedTag.tag.tagId))
            setToolbarTitle(selectedTag.tag.name)
            b.putString("BUNDLE_KEY_TITLE", selectedTag.tag.name)
        }

        super.restoreState(bundle)
    }

    override val screen: Screen get() = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null, empty or whitespace-only name gets a fallback. Example: a blank name on a
        // STATION-type tag uses 2132018348, and any other playable type uses 2132018338.
        if (selectedTag.tag.name.isNullOrBlank()) {
            setToolbarTitle(
                getString(
                    when (selectedTag.tag.type.playableType) {
                        PlayableType.STATION -> 2132018348
                        else -> 2132018338
                    }
                )
            )
        }

        // Each value the flow emits is passed to submitPage. ViewUtils.collect is given this
        // fragment together with the flow.
        ViewUtils.collect(
            this,
            getPlayableListViewModel().getPlayablesByTag(selectedTag.tag, null, true)
        ) { submitPage(it) }
    }

    override fun onDestroyView() {
        if (view != null) {
        }
        super.onDestroyView()
    }

    companion object {
        private const val SELECTED_TAG_KEY = "BUNDLE_KEY_TAG"
    }
}
