package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.calteto.android.base.models.TagWithSubTags

/**
 * The tags of a tag module (TagShortListFragment): kind 0 as a grid of names, kind 1 as a list of
 * rows. A click opens the playables of the tag (nav_fragment_playables_by_tag_full, with
 * NavigationArgs.buildTagArgs as AppActivity.openTag does).
 */
class TagListAdapter(
    @JvmField val fragment: Fragment,
    @JvmField val kind: Byte
) : ListAdapter<TagWithSubTags, TagListAdapter.TagViewHolder>(DIFF) {

    class TagViewHolder(@JvmField val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder = createHolder(parent)

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) = bind(holder, getItem(position))

    companion object {
        /** A tag's row (also the full tag list's, TagAdapter). */
        @JvmStatic
        fun createHolder(parent: ViewGroup): TagViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false) as TextView
            return TagViewHolder(view)
        }

        /** The tag's name; a click opens the playables of the tag. */
        @JvmStatic
        fun bind(holder: TagViewHolder, item: TagWithSubTags) {
            holder.name.text = item.tag.name ?: item.tag.tagId
            holder.name.setOnClickListener { view ->
                val args = NavigationArgs.buildTagArgs(item)
                DirectionalNavigator.navigate(view, R.id.nav_fragment_playables_by_tag_full, args, Direction.UP)
            }
        }

        @JvmField
        val DIFF = object : DiffUtil.ItemCallback<TagWithSubTags>() {
            override fun areItemsTheSame(oldItem: TagWithSubTags, newItem: TagWithSubTags) =
                oldItem.tag.tagId == newItem.tag.tagId

            override fun areContentsTheSame(oldItem: TagWithSubTags, newItem: TagWithSubTags) =
                oldItem == newItem
        }
    }
}
