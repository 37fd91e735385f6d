/*
 * Binds Episode items into rows of a RecyclerView list and keeps those rows in step with the
 * player and with downloads. onCreateViewHolder inflates a row into an EpisodeItemBinding, the
 * full onBindViewHolder fills it, and the payload overload refreshes it. onPlaybackStateUpdate
 * stores the latest player update in playerState and asks for partial rebinds of only the rows
 * that update touches. It tags those rebinds with SelectionPayload markers, which the payload
 * overload does not turn into full rebinds. Taps on a row, its download button and its bookmark
 * button go to listener together with the row's current adapter position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.checkbox.MaterialCheckBox

import de.calteto.android.appbase.ui.views.SilentCheckBox
import de.calteto.android.appbase.ui.views.buttons.DownloadButton
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.UiListItem
import de.calteto.android.base.models.getBestLogoUrl

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet

import kotlin.time.DurationUnit

/**
 * The rows of an episode list (EpisodeListFragment2): logo, title, publish date and length, the
 * playlist (bookmark) and download buttons. A row opens its episode's detail; [listener] hears the
 * row and its buttons. (The row's play button and menu are the player's and the bottom sheet's, out
 * of the build: see the README.)
 */
class EpisodeListAdapter(
    val showFileSize: Boolean,
    val queueInfo: FavoriteDisplayConfig?,
    val callbacks: EpisodeListViewModel,
    val listener: EpisodeListListener,
    val playerViewModel: PlayerViewModel
) : BaseListAdapter(DIFF, 0) {
    /**
     * The last player update that names a non-station item, or null; onPlaybackStateUpdate
     * compares against it to decide which rows need a rebind.
     */
    var playerState: PlaybackItemUpdate? = null
    /**
     * Download progress per episode id; in onBindViewHolder, an id already present here has its
     * entry refreshed from the episode instead of getting a download button update.
     */
    val downloadProgressById = HashMap<String, Int>()
    val finishedById = HashMap<String, Boolean>()

    /**
     * Works out the affected rows from the stored identifier and the new one. Example: moving from
     * episode a to episode b notifies both rows, a new update for the same episode notifies only
     * that row, and a station update clears playerState and notifies every row.
     */
    fun onPlaybackStateUpdate(header: PlaybackItemUpdate) {
        Log2.logger.debug("updatePlaybackState called with: update = %s", header)
        // Updates equal to the stored one are ignored, so repeating an identical update causes no
        // rebinds.
        if (playerState != header) {
            val identifier = header.activeIdentifier
            val old = playerState?.activeIdentifier
            // Station identifiers are not kept, since no episode row belongs to them; this null is
            // what sends the next branch into a full range notification.
            playerState = if (identifier != null && identifier.type == MediaType.STATION) null else header

            // Rebind all items only when needed, otherwise just the affected episodes
            val newPlaying = playerState
            // A cleared state affects every row, so all items are rebound rather than only the
            // affected episodes.
            if (newPlaying == null) {
                val payload = SelectionPayload(header)
                notifyItemRangeChanged(
                    0, itemCount, payload
                )
            } else if (old != identifier) {
                // The set drops a repeated identifier so no row is notified twice, and the loop
                // below skips nulls, as when nothing was stored before.
                val previousSet = LinkedHashSet<MediaIdentifier>()
                // Distinct identifiers
                val types = arrayOf(old, identifier)
                for (i in types) {
                    if (i != null) {
                        previousSet.add(i)
                    }
                }
                // Ids to notify about
                val updateIds: MutableList<MediaIdentifier> = ArrayList()
                for (entry in previousSet) {
                    // Only episodes can match a row, so other media types are dropped here.
                    if (entry.type == MediaType.EPISODE) {
                        updateIds.add(entry)
                    }
                }
                for (id in updateIds) {
                    notifyEpisodeChanged(id.slug, SelectionPayload(header))
                }
            } else if (identifier != null) {
                // The item is the same as before but the update differs, such as a changed play
                // state, so only its own row is refreshed.
                notifyEpisodeChanged(identifier.slug, SelectionPayload(header))
            }
        }
    }

    /**
     * Finds the row by a linear scan of the current snapshot, so the cost grows with list size,
     * and every item must be an Episode for the cast to hold. An id that is not in the list (index
     * -1) sends no notification.
     */
    fun notifyEpisodeChanged(id: String, payload: Any) {
        Log2.logger.debug(
            "notifyEpisodeChanged id = %s, reason = %s", id, payload.javaClass.simpleName
        )
        val itemPos = snapshot().items.indexOfFirst { (it as Episode).id == id }
        if (itemPos != -1) {
            notifyItemChanged(itemPos, payload)
        }
    }

    /**
     * Full bind of a row. A null item returns before any view is touched, which leaves the
     * holder's previous content and listeners in place.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as EpisodeViewHolder
        val binding = holder.binding
        val episode = getItem(position) as Episode?
        if (episode == null) {
            return
        }
        Log2.logger.debug("setupBaseItem for episode = %s", episode.id)

        // -------------------------------
        // Header
        // - Title -
        // - Logo -
        ViewVisibility.bindText(binding.episodeTitle, episode.name)

        // Store the episode on the item view; a click on the row opens it.
        holder.itemView.tag = episode
        // The position is read at click time through bindingAdapterPosition rather than captured
        // from position, so it stays correct after items move; RecyclerView reports -1 for a
        // holder that is no longer bound.
        holder.itemView.setOnClickListener { listener.onEpisodeSelected(episode, holder.bindingAdapterPosition) }

        // Set parent logo
        val context = binding.episodeLogo.context
        val logoUrl = episode.getBestLogoUrl()
        val type = PlayableType.PODCAST
        LogoLoader.loadImage(context, logoUrl, binding.episodeLogo, type)
        // -------------------------------

        // -------------------------------
        // Content
        // - Content area -
        Log2.logger.debug("setupContent for episode = %s", episode.id)

        // Show download progress
        if (downloadProgressById.containsKey(episode.id)) {
            // A tracked id has its stored progress replaced by the episode's value, or 0 without
            // user data; the button itself is not changed on this path.
            downloadProgressById[episode.id] = episode.user?.downloadProgress ?: 0
        } else {
            updateDownloadButton(episode, holder)
        }

        // Set the download button: a tap on a not downloaded episode shows the progress and
        // downloads it, a tap on a downloading or downloaded one takes the download away.
        binding.downloadButton.listener = object : CheckBoxListener {
            override fun onChecked() {
                // Called when the button becomes checked, and passes the row's current position
                // along with the episode.
                listener.onDownload(episode, holder.bindingAdapterPosition)
            }

            override fun onUnchecked() {
                listener.onDeleteDownload(episode, holder.bindingAdapterPosition)
            }

            // Only a progress step that is checking reports a download, so an unchecking progress
            // step sends nothing from here.
            override fun onProgressing(view: StateCheckBoxLayout, checking: Boolean) {
                if (checking) {
                    listener.onDownload(episode, holder.bindingAdapterPosition)
                }
            }
        }

        // Set bookmark button: it adds the episode to the playlist or takes it out
        binding.bookmarkButton.isChecked = episode.isBookmarked()
        // CompoundButton toggles itself before it runs the click listener, so isChecked here is
        // the state after the tap: true means the episode was just added.
        binding.bookmarkButton.setOnClickListener {
            listener.onBookmarkToggled(episode, binding.bookmarkButton.isChecked, holder.bindingAdapterPosition)
        }

        // Set release date, duration and fileSize
        val datePublish = formatPublishDate(episode.publishDate)
        val duration = episode.duration
        // Stays an empty string unless the size is shown and known, so the three-part text gets an
        // empty slot rather than a null.
        var fileSize: Any = ""
        val length = if (duration != null) {
            // toLong truncates to whole seconds, so 90.7 seconds becomes 90 before formatting; a
            // missing duration gives an empty length.
            DurationFormat.formatSeconds(duration.toLong(DurationUnit.SECONDS))
        } else {
            ""
        }
        val metaData: String
        if (showFileSize) {
            val size = episode.external?.size
            if (size != null) {
                fileSize = size
            }
            // With showFileSize set, the three-value text is used even when the size is missing,
            // giving the date, the length and an empty string.
            metaData = holder.itemView.resources.getString(
                R.string.cnt_podcast_meta_t1_t2_t3, datePublish, length, fileSize
            )
        } else {
            metaData = holder.itemView.resources.getString(R.string.cnt_podcast_meta_t1_t2, datePublish, length)
        }
        ViewVisibility.bindText(binding.episodeMeta, metaData)

        // Bind new content badge
        if (episode.isNewForUser()) {
            // The badge's label view is cast to AppCompatTextView both when it is shown and when
            // it is hidden.
            val badge = binding.newBadge.label as AppCompatTextView
            ViewVisibility.bindText(badge, holder.itemView.context.resources.getString(R.string.lbl_podcast_timestamp_new))
            ViewVisibility.setVisibility(badge, View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE, so rows without new content give the badge no layout
            // space.
            ViewVisibility.setVisibility(binding.newBadge.label as AppCompatTextView, View.GONE)
        }
        // -------------------------------

        // -------------------------------
        // Footer
        // - Top line progress -
        // The top progress line is hidden when there is no recent playback or playback has not
        // started.
        val recent = episode.recent
        // Visible only when there is recent playback and it has started; if either is missing, the
        // line is hidden.
        ViewVisibility.setVisible(binding.playbackProgress, recent != null && recent.playbackStarted())
        // -------------------------------
    }

    /**
     * Partial bind: a SelectionPayload only logs, and any other payload triggers a full bind, once
     * for each such payload. With no payloads or a null item, the full bind runs instead.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val holder = viewHolder as EpisodeViewHolder
        val episode = getItem(position) as Episode?
        if (episode != null && payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    is SelectionPayload -> Log2.logger.verbose("play state of %s is the player's", episode.id)
                    // Unknown payloads rebind the whole item
                    else -> onBindViewHolder(holder, position)
                }
            }
            return
        }
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each lookup stores its id in missingId before searching, so when a lookup returns null
        // the exception names exactly that view; the search stops at the first view it cannot
        // find.
        val view = LayoutInflater.from(parent.context).inflate(2131558515, parent, false)
        var missingId = 2131362119
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362119)
        if (frame != null) {
            missingId = 2131362120
            val silentCheckBox = ViewBindings.findChildViewById<SilentCheckBox>(view, 2131362120)
            if (silentCheckBox != null) {
                val root = view as ConstraintLayout
                missingId = 2131362122
                // This view, like the RelativeLayout and TextView checked later, only has to
                // exist; none of the three is passed into EpisodeItemBinding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362122) != null) {
                    missingId = 2131362123
                    val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362123)
                    if (iconView != null) {
                        missingId = 2131362124
                        val metaView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362124)
                        if (metaView != null) {
                            missingId = 2131362125
                            val logoView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362125)
                            if (logoView != null) {
                                missingId = 2131362126
                                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362126)
                                if (titleView != null) {
                                    missingId = 2131362127
                                    val playPauseButton =
                                        ViewBindings.findChildViewById<View>(view, 2131362127)
                                    if (playPauseButton != null) {
                                        missingId = 2131362128
                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362128)
                                        if (progressBar != null) {
                                            missingId = 2131362264
                                            val badgeRoot = ViewBindings.findChildViewById<View>(view, 2131362264)
                                            if (badgeRoot != null) {
                                                // The badge binding wraps the view found in this row
                                                // rather than inflating a new one.
                                                val badgeView = badgeRoot as AppCompatTextView
                                                val badgeBinding = BadgeBinding(badgeView)
                                                missingId = 2131362337
                                                val bookmarkButton =
                                                    ViewBindings.findChildViewById<MaterialCheckBox>(view, 2131362337)
                                                if (bookmarkButton != null) {
                                                    missingId = 2131362338
                                                    val downloadButton =
                                                        ViewBindings.findChildViewById<DownloadButton>(view, 2131362338)
                                                    if (downloadButton != null) {
                                                        missingId = 2131362339
                                                        val menuButton =
                                                            ViewBindings.findChildViewById<ImageView>(view, 2131362339)
                                                        if (menuButton != null) {
                                                            missingId = 2131362340
                                                            if (ViewBindings.findChildViewById<RelativeLayout>(
                                                                    view, 2131362340
                                                                ) != null
                                                            ) {
                                                                missingId = 2131362334
                                                                if (ViewBindings.findChildViewById<TextView>(
                                                                        view, 2131362334
                                                                    ) != null
                                                                ) {
                                                                    val binding = EpisodeItemBinding(
                                                                        root, frame, silentCheckBox, iconView,
                                                                        metaView, logoView, titleView,
                                                                        playPauseButton, progressBar, badgeBinding,
                                                                        bookmarkButton, downloadButton, menuButton
                                                                    )
                                                                    return EpisodeViewHolder(binding)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /** The publish date (seconds since 1970) in the device's short date format; empty without one. */
    fun formatPublishDate(publishDate: Long?): String =
        if (publishDate == null) "" else DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(publishDate * 1000))

    companion object {
        // Rows count as the same item through isSame and as unchanged through equals, so an item
        // that keeps its identity but changes its equals result is reported as a change rather
        // than a removal and an insertion.
        private val DIFF = object : DiffUtil.ItemCallback<UiListItem>() {
            override fun areItemsTheSame(oldItem: UiListItem, newItem: UiListItem) = oldItem.isSame(newItem)

            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: UiListItem, newItem: UiListItem) = oldItem == newItem
        }

        // Picks the download button state. A download that is requested and visible, with progress
        // below 100, shows that progress, so 40 gives showStateByProgress(40), and progress of 100
        // or more gives state 1. Anything else gives state 0, including no user data and a
        // download that is not requested or not visible.
        @JvmStatic
        fun updateDownloadButton(episode: Episode, holder: EpisodeViewHolder) {
            Log2.logger.debug("updateDownloadButton with %s", episode.user)
            val user = episode.user
            if (user != null && user.downloadRequested) {
                val visibleUser = episode.user
                // A null user at this point also counts as visible.
                if (visibleUser == null || visibleUser.downloadVisible) {
                    val progress = episode.user?.downloadProgress ?: 0
                    if (progress < 100) {
                        holder.binding.downloadButton.showStateByProgress(episode.user?.downloadProgress ?: 0)
                        return
                    }
                    holder.binding.downloadButton.setState(1, true)
                    return
                }
            }
            holder.binding.downloadButton.setState(0, true)
        }
    }
}
