package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.calteto.android.base.models.TagWithSubTags

/**
 * The rows of the full tag list (TagFullListFragment), page by page: the tag's name; a click opens
 * the playables of the tag (nav_fragment_playables_by_tag_full, as TagListAdapter does).
 */
class TagAdapter : PagingDataAdapter<TagWithSubTags, TagAdapter.TagViewHolder>(DIFF) {

    class TagViewHolder(@JvmField val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false) as TextView
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // A placeholder (not loaded yet) shows an empty row without a click.
        val item = getItem(position)
        if (item == null) {
            holder.name.text = null
            holder.name.setOnClickListener(null)
            return
        }
        holder.name.text = item.tag.name ?: item.tag.tagId
        holder.name.setOnClickListener { view ->
            val args = NavigationArgs.buildTagArgs(item)
            DirectionalNavigator.navigate(view, R.id.nav_fragment_playables_by_tag_full, args, Direction.UP)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<TagWithSubTags>() {
            override fun areItemsTheSame(oldItem: TagWithSubTags, newItem: TagWithSubTags) =
                oldItem.tag.tagId == newItem.tag.tagId

            override fun areContentsTheSame(oldItem: TagWithSubTags, newItem: TagWithSubTags) =
                oldItem == newItem
        }
    }
}
