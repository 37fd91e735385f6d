package unnamed

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import de.calteto.android.base.models.TagWithSubTags
import unnamed.TagListAdapter.TagViewHolder

/**
 * The rows of the full tag list (TagFullListFragment), page by page: TagListAdapter's rows (the tag's
 * name; a click opens the playables of the tag).
 */
class TagAdapter : PagingDataAdapter<TagWithSubTags, TagViewHolder>(TagListAdapter.DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagListAdapter.createHolder(parent)

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // A placeholder (not loaded yet) shows an empty row without a click.
        val item = getItem(position)
        if (item == null) {
            holder.name.text = null
            holder.name.setOnClickListener(null)
            return
        }
        TagListAdapter.bind(holder, item)
    }
}
