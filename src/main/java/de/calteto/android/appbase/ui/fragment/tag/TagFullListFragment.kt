/*
 * Lists all tags of one TagType, whose ordinal and title are read from the bundle in restoreState.
 * onViewCreated installs a TagAdapter on the recycler view when an activity is attached. It then
 * builds a paged network flow over the view model's repository and hands the results to
 * TagPageSubmitter. The STATION and non-STATION branches differ only in the query factory, fetch
 * action, source and mapper they pass. tagType must therefore be set by restoreState before
 * onViewCreated runs.
 */
package de.calteto.android.appbase.ui.fragment.tag

import android.os.Bundle
import android.view.View

import com.skydoves.androidveil.VeilRecyclerFrameView

import de.calteto.android.appbase.ui.views.SafeLinearLayoutManager
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType
import de.calteto.android.tracking.trackables.Screen

import unnamed.AppBarFragment
import unnamed.AppComponent
import unnamed.DebugModeAware
import unnamed.FlowBuilder2
import unnamed.NetworkPagingSource
import unnamed.PlayableTypeFilter
import unnamed.TagAdapter
import unnamed.TagFetchAction
import unnamed.TagItemMapper
import unnamed.TagListViewModel
import unnamed.TagPageSubmitter
import unnamed.TagPodcastsSource
import unnamed.TagQueryFactory
import unnamed.TagStationsSource
import unnamed.ViewUtils
import unnamed.UserAuthController

class TagFullListFragment : AppBarFragment() {

    /**
     * Holds the value from the bundle ordinal. Its playableType decides which paging pipeline
     * onViewCreated builds.
     */
    lateinit var tagType: TagType

    lateinit var viewModel: TagListViewModel

    /**
     * Assigned in onViewCreated only when an activity is attached, and left unset otherwise.
     */
    lateinit var adapter: TagAdapter

    override fun injectDependencies(diComponent: AppComponent) {
        configRepository = diComponent.configRepositoryProvider.get()
        userAuthController = diComponent.userAuthControllerProvider.get() as UserAuthController
        debugModeAware = diComponent.debugModeAwareProvider.get() as DebugModeAware
        viewModel = diComponent.tagListViewModelProvider.get() as TagListViewModel
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        bundle?.let { b ->
            val order = b.getInt(TAG_KEY)
            // The stored int indexes TagType.entries. A missing key reads as 0, which selects the
            // first declared entry. An index outside the entries range throws
            // IndexOutOfBoundsException.
            tagType = TagType.entries[order]
            // Null when the bundle has no title.
            title = b.getString(TITLE_KEY)
        }
    }

    override fun getTrackingScreen(): Screen = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            adapter = TagAdapter()
            val recyclerView = binding!!.recyclerView as VeilRecyclerFrameView
            recyclerView.setAdapter(
                adapter,
                SafeLinearLayoutManager(1, "TagFullListFragment:initRecyclerView")
            )
        }

        val tagListViewModel = viewModel
        val type = tagType
        val repository = tagListViewModel.repository
        // The request filters by the tag type's playable type and is shared by both branches.
        val request = FlowBuilder2(PlayableTypeFilter(type.playableType), null, null)
        // Only STATION takes the station pipeline. Example: a STATION type passes TagQueryFactory
        // 0, TagFetchAction 1 and TagItemMapper 0, while any other type passes 1, 0 and 2 with
        // TagPodcastsSource.
        ViewUtils.collect(
            this,
            if (type.playableType == PlayableType.STATION)
                NetworkPagingSource.createNetworkPagingFlow(
                    repository, request, TagQueryFactory(repository, type, 0),
                    TagFetchAction(repository, null, 1), TagStationsSource(repository, null), TagItemMapper(0)
                )
            else
                NetworkPagingSource.createNetworkPagingFlow(
                    repository, request, TagQueryFactory(repository, type, 1),
                    TagFetchAction(repository, null, 0), TagPodcastsSource(repository, null), TagItemMapper(2)
                ),
            TagPageSubmitter(this)
        )
    }

    companion object {
        private const val TAG_KEY = "BUNDLE_KEY_TAG_TYPE"
        private const val TITLE_KEY = "BUNDLE_KEY_TITLE"
    }

}
