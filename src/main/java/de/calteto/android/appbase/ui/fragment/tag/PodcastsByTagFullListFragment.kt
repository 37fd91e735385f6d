package de.calteto.android.appbase.ui.fragment.tag

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import de.calteto.android.base.models.TagWithSubTags
import de.calteto.android.tracking.trackables.Screen

import unnamed.AppComponent
import unnamed.BundleUtils
import unnamed.ConfigRepository
import unnamed.CoroutineLauncher
import unnamed.DebugModeAware
import unnamed.ErrorReporter
import unnamed.FavoriteStationsViewModel
import unnamed.LifecycleScopeProvider
import unnamed.ObservableData
import unnamed.ObserverWrapper
import unnamed.PlayableListViewModel
import unnamed.PlayerViewModel
import unnamed.PodcastListFragmentBase
import unnamed.TagCallback
import unnamed.TagListViewModel
import unnamed.TagPodcastsCollector
import unnamed.UserAuthController

class PodcastsByTagFullListFragment : PodcastListFragmentBase() {

    lateinit var tagListViewModel: TagListViewModel
    var tagListLiveData: ObservableData<*>? = null
    lateinit var selectedTag: TagWithSubTags

    override fun configureDaggerComponent(diComponent: AppComponent) {
        configRepository = diComponent.configRepositoryProvider.get() as ConfigRepository
        userAuthController = diComponent.userAuthControllerProvider.get() as UserAuthController
        debugModeAware = diComponent.debugModeAwareProvider.get() as DebugModeAware
        playerViewModel = diComponent.playerViewModelProvider.get() as PlayerViewModel
        favoriteStationsViewModel = diComponent.favoriteStationsViewModelProvider.get() as FavoriteStationsViewModel
        playableListViewModel = diComponent.playableListViewModelProvider.get() as PlayableListViewModel
        tagListViewModel = diComponent.tagListViewModelProvider.get() as TagListViewModel
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A missing tag is reported rather than thrown, leaving selectedTag and title unset.
        bundle?.let { b ->
            (BundleUtils.getParcelableCompat(
                TagWithSubTags::class.java, b, b, SELECTED_TAG_KEY, TagWithSubTags::class.java
            ) as Parcelable?)?.let { parcelable ->
                val tag = parcelable as TagWithSubTags
                selectedTag = tag
                title = tag.tag.name
            } ?: ErrorReporter.report("Bundle did not contain value for {$SELECTED_TAG_KEY}")
        }
    }

    override fun getScreen(): Screen = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null title came from the restored tag; only when it is absent is the tag list
        // loaded and a generic title shown.
        val currentTitle = title
        if (currentTitle == null) {
            setToolbarTitle(getString(2132018338))

            // Requires selectedTag, set in restoreState; if the bundle lacked the tag, this access
            // throws because the lateinit is unset.
            val liveData = tagListViewModel.getTagList(selectedTag.tag.tagId, selectedTag.tag.type)
            tagListLiveData = liveData
            // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
            liveData.observe(
                viewLifecycleOwner,
                ObserverWrapper(TagCallback(9, this), 12)
            )
        } else {
            setToolbarTitle(currentTitle)
        }

        // Launched in the view lifecycle scope, so collection is cancelled along with the view.
        CoroutineLauncher.launch(
            LifecycleScopeProvider.getLifecycleScope(viewLifecycleOwner),
            null,
            null,
            TagPodcastsCollector(this, null, 1),
            3
        )
    }

    override fun onDestroyView() {
        // Observers are removed only while a view exists, because viewLifecycleOwner cannot be
        // read once the view is gone.
        if (tagListLiveData != null && view != null) tagListLiveData!!.removeObservers(
            viewLifecycleOwner
        )
        super.onDestroyView()
    }

    companion object {
        private const val SELECTED_TAG_KEY = "BUNDLE_KEY_TAG"
    }

}
