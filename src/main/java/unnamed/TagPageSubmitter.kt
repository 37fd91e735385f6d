package unnamed

import androidx.paging.PagingData
import de.calteto.android.appbase.ui.fragment.tag.TagFullListFragment
import de.calteto.android.base.models.TagWithSubTags

/**
 * Hands each page set of the full tag list to its adapter, then shows the screen's title.
 * (Moved from ContinuationLambda, kind 6.)
 */
class TagPageSubmitter(
    private val fragment: TagFullListFragment,
) : suspend (PagingData<TagWithSubTags>) -> Unit {
    override suspend fun invoke(data: PagingData<TagWithSubTags>) {
        val adapter = fragment.adapter
        adapter.submitData(data)
        // Runs only after submitData has finished, on both the direct path and the resumed
        // path. This way the title is applied once the data is in place.
        fragment.setToolbarTitle(fragment.title)
    }
}
