/*
 * Shows the podcasts for one tag taken from the bundle given to restoreState. restoreState first
 * writes a system name built from the tag id, plus the tag name, into that bundle. It then calls
 * the base restoreState, which reads them, and finally stores the tag and its name locally.
 * onViewCreated picks the toolbar title from that name or a fallback string and starts a collector
 * bound to the view lifecycle. onDestroyView removes observers from tagListLiveData when it is
 * set.
 */
package de.calteto.android.appbase.ui.fragment.tag

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import de.calteto.android.base.models.TagWithSubTags
import de.calteto.android.tracking.trackables.Screen

import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import de.calteto.android.base.consts.DynamicPodcastListSystemName
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.AppSettings
import unnamed.DebugModeAware
import unnamed.FavoriteStationsViewModel
import unnamed.Log2
import unnamed.ObservableData
import unnamed.PlayableListViewModel
import unnamed.PlayerViewModel
import unnamed.PodcastListFragmentBase
import unnamed.TagListViewModel
import unnamed.TagPodcastsCollector
import unnamed.UserAuthController

class PodcastsByTagFullListFragment : PodcastListFragmentBase() {

    lateinit var tagListViewModel: TagListViewModel
    /**
     * Checked in onDestroyView: when set while a view exists, its observers on the view lifecycle
     * owner are removed.
     */
    var tagListLiveData: ObservableData<*>? = null
    lateinit var selectedTag: TagWithSubTags

    /**
     * The two view models built here both take the station repository from its provider. The other
     * dependencies come straight from providers.
     */
    override fun injectDependencies(diComponent: AppComponent) {
        configRepository = diComponent.configRepositoryProvider.get() as AppSettings
        userAuthController = diComponent.userAuthControllerProvider.get() as UserAuthController
        debugModeAware = diComponent.debugModeAwareProvider.get() as DebugModeAware
        playerViewModel = diComponent.playerViewModelProvider.get() as PlayerViewModel
        favoriteStationsViewModel = FavoriteStationsViewModel(diComponent.stationRepositoryProvider.get())
        playableListViewModel = PlayableListViewModel(diComponent.stationRepositoryProvider.get())
        tagListViewModel = diComponent.tagListViewModelProvider.get() as TagListViewModel
    }

    override fun restoreState(bundle: Bundle?) {
        // The list's system name and title are the tag's, written into the bundle for the base
        // class to read.
        bundle?.let { b ->
            BundleCompat.getParcelable(b, SELECTED_TAG_KEY, TagWithSubTags::class.java)?.let {
                b.putParcelable("BUNDLE_KEY_SYSTEM_NAME", DynamicPodcastListSystemName(it.tag.tagId))
                b.putString("BUNDLE_KEY_TITLE", it.tag.name)
            }
        }
        // Runs after the puts above, so the base class sees the tag's system name and title. A
        // bundle without the tag reaches it unchanged.
        super.restoreState(bundle)
        // The tag is read again to keep it. When it is absent an error is logged and selectedTag
        // and title stay as they were. A null bundle skips both steps.
        bundle?.let { b ->
            (BundleCompat.getParcelable(
                b, SELECTED_TAG_KEY, TagWithSubTags::class.java
            ) as Parcelable?)?.let { parcelable ->
                val tag = parcelable as TagWithSubTags
                selectedTag = tag
                // This title is what onViewCreated later prefers over the generic fallback.
                title = tag.tag.name
            } ?: Log2.logger.error("Bundle did not contain value for {$SELECTED_TAG_KEY}")
        }
    }

    override val screen: Screen get() = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null title came from the restored tag; only when it is absent is a generic title
        // shown.
        val currentTitle = title
        if (currentTitle == null) {
            setToolbarTitle(getString(2132018338))
        } else {
            setToolbarTitle(currentTitle)
        }

        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed. MODE_REPEAT_ON_STARTED is passed to the collector.
        viewLifecycleOwner.lifecycleScope.launch {
            TagPodcastsCollector(this@PodcastsByTagFullListFragment, TagPodcastsCollector.MODE_REPEAT_ON_STARTED).collect(Unit)
        }
    }

    override fun onDestroyView() {
        // The view check comes first because reading viewLifecycleOwner throws when the fragment
        // has no view.
        if (tagListLiveData != null && view != null) tagListLiveData!!.removeObservers(
            viewLifecycleOwner
        )
        super.onDestroyView()
    }

    companion object {
        private const val SELECTED_TAG_KEY = "BUNDLE_KEY_TAG"
    }

}
