package unnamed

import androidx.recyclerview.widget.RecyclerView

/** One episode row of EpisodeListAdapter. */
class EpisodeViewHolder(@JvmField val binding: EpisodeItemBinding) : RecyclerView.ViewHolder(binding.root)
