/*
 * Base for list fragments that show the playables of one tag. onRestoreState reads the submodule
 * flag and the tag from the bundle and derives the list's systemName and title from the tag.
 * onViewCreated then reads selectedTag, so the restore must set it first or the lateinit read
 * throws. Subclasses supply the list type, view holder, adapter and createTagFlow.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import de.calteto.android.base.consts.DynamicPodcastListSystemName
import de.calteto.android.base.consts.DynamicStationListSystemName
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Tag
import de.calteto.android.base.models.TagWithSubTags
import kotlinx.coroutines.flow.Flow

public abstract class TagListFragment<T, VH, A> : BaseListFragment<T, VH, A>() where T : Playable, VH : ViewHolder, A : ItemListAdapter {
    
    public var isSubmodule: Boolean = false
    
    public lateinit var selectedTag: TagWithSubTags
    
    public lateinit var tagListViewModel: TagListViewModel
    
    final override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle != null) {
            // A missing key reads as false, which makes the fragment act as a standalone screen.
            isSubmodule = bundle.getBoolean("BUNDLE_KEY_IS_SUBMODULE")
            // When no tag is stored under the key, the failure is reported through
            // ErrorHelper.fail, and selectedTag stays unset.
            val parcelable = BundleCompatUtils.castToParcelable(
                TagWithSubTags::class.java,
                bundle,
                bundle,
                "BUNDLE_KEY_TAG",
                TagWithSubTags::class.java
            ) as Parcelable?
            parcelable?.let {
                selectedTag = parcelable as TagWithSubTags
                val tag = selectedTag.tag
                // A tag whose playable type is STATION gets a station system name keyed by its
                // tagId, and any other type gets a podcast one.
                systemName = if (tag.type.playableType == PlayableType.STATION) DynamicStationListSystemName(tag.tagId) else DynamicPodcastListSystemName(tag.tagId)
                title = selectedTag.tag.name
            } ?: ErrorHelper.fail("Bundle did not contain value for {BUNDLE_KEY_TAG}")
        }
    }
    
    final override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Content starts hidden only when the fragment is not a submodule.
        if (!isSubmodule) {
            hideContent()
        }
        updateTitle(title)
        val tagName = selectedTag.tag.name
        // A null or blank name means the tag data is incomplete, so it is loaded by id and type
        // and observed for the view's lifecycle.
        if (tagName == null || StringChecks.isBlank(tagName)) {
            val tagData = tagListViewModel.loadTag(selectedTag.tag.tagId, selectedTag.tag.type)
            val viewLifecycleOwner = getViewLifecycleOwner()
            val callback = FragmentCallback(3, this)
            tagData.observe(viewLifecycleOwner, ObserverWrapper(callback, 8))
        }
        val viewLifecycleOwner = getViewLifecycleOwner()
        // The job runs in the view lifecycle owner's scope, so it is tied to the view rather than
        // to the fragment.
        CoroutineLauncher.launch(
            LifecycleScopeProvider.lifecycleScope(viewLifecycleOwner),
            null,
            null,
            LifecycleStartJob(this, null, 1),
            3
        )
    }
    
    public abstract fun createTagFlow(tag: Tag): Flow<Any>?
    
    public companion object {
        
        public const val INITIAL_POSITION: Int = 0
    }
}
