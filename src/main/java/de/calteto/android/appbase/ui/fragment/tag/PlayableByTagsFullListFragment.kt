/*
 * Shows the playables for one tag. readArguments takes the Tag from the bundle and copies its name
 * into tagName. onViewCreated then sets the title and observes the view model's list for that tag,
 * passing each update to updateList. When there is no name, it also observes the tag looked up by
 * system name so the title can be filled in. onDestroyView removes the tag observers.
 */
package de.calteto.android.appbase.ui.fragment.tag

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.Tag
import ge.R
import hf.ContextMenuHelper
import ig.Resource
import on.a_2
import pf.MediaMapper
import qf.TagListViewModel
import ue.FragmentComponent
import ye.BaseListFragment
import javax.inject.Inject

class PlayableByTagsFullListFragment : BaseListFragment() {

    @Inject
    lateinit var tagListViewModel: TagListViewModel

    private var tagLiveData: LiveData<Resource<Tag>>? = null

    /**
     * This is set only in readArguments. Because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedTag: Tag

    override fun injectDependencies(component: FragmentComponent) {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)

        val tagName = tagName
        // With no name, the title starts as a generic stations or podcasts heading, chosen by
        // playable type. It is replaced once the tag looked up by system name arrives.
        if (tagName == null) {
            showTitle(getString(if (selectedTag.type.playableType == PlayableType.STATION) R.string.tag_stations_title else R.string.tag_podcasts_title))

            tagLiveData = tagListViewModel.getTagBySystemName(selectedTag.systemName, selectedTag.type)
            tagLiveData!!.observe(viewLifecycleOwner, FunctionObserver {
                val tagResource = it
                a_2.a.p("observe getTagBySystemName -> [%s]", tagResource)

                // Updates whose data is null leave the current title in place.
                tagResource.data?.let {
                    showTitle(it.name)
                }
            })
        } else {
            showTitle(tagName)
        }

        // A list that already exists is shown at once. Otherwise the empty state is shown until
        // the list observer delivers data.
        if (playables != null) {
            showPlayables()
        } else {
            showEmptyState()
        }

        listLiveData = tagListViewModel.getListByTag(selectedTag, null, null)
        listObserver = Observer {
            a_2.a.p("observe getListByTag -> [%s]", it)

            // A null update throws here.
            updateList(it!!)
        }
        listLiveData!!.observe(viewLifecycleOwner, listObserver!!)
    }

    override fun onDestroyView() {
        // viewLifecycleOwner is only available while a view exists, so the view check guards the
        // call.
        if (tagLiveData != null && view != null) {
            tagLiveData!!.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    /**
     * Shows the context menu with the tag name as its title.
     */
    override fun onContextMenuRequested(mediaIdentifier: MediaIdentifier?) {
        if (playables == null || mediaIdentifier == null) {
            return
        }

        playbackController?.setIdentifier(mediaIdentifier)
        // With no tag name, the menu title is an empty string.
        val title = tagName.orEmpty()
        ContextMenuHelper.showContextMenu(
            activity,
            MediaMapper.map(playables!!.snapshot()),
            mediaIdentifier,
            title,
            this,
            contextMenuType
        )
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        arguments?.run {
            // The class loader must be set before reading so that the Tag parcelable can be
            // unmarshalled.
            classLoader = Tag::class.java.classLoader
            selectedTag = BundleCompat.getParcelable(this, "BUNDLE_KEY_TAG", Tag::class.java)
                ?: throw IllegalArgumentException("Bundle did not contain value for {BUNDLE_KEY_TAG}")

            tagName = selectedTag.name
        }
    }
}
