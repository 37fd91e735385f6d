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

import com.bumptech.glide.Glide
import com.google.android.material.checkbox.MaterialCheckBox

import de.calteto.android.appbase.ui.views.SilentCheckBox
import de.calteto.android.appbase.ui.views.buttons.DownloadButton
import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.getBestLogoUrl

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

import kotlin.time.Duration
import kotlin.time.DurationUnit

class EpisodeListAdapter(
    activity: androidx.fragment.app.b0,
    val showFileSize: Boolean,
    val queueInfo: FavoriteDisplayConfig?,
    val callbacks: EpisodeListViewModel,
    clickHandler: ListFragmentCallbacks,
    val dataSource: EpisodeDataSource,
    val fragment: EpisodeListFragment,
    val playerViewModel: PlayerViewModel,
    itemListener: ListItemListener,
    secondaryItemListener: ListItemListener
) : BaseListAdapter<Episode, EpisodeViewHolder>(
    itemListener,
    secondaryItemListener,
    ItemFactory(clickHandler, activity),
    DiffCallback()
) {
    var playerState: PlaybackItemUpdate? = null
    val downloadProgressById = HashMap<String, Int>()
    val finishedById = HashMap<String, Boolean>()

    override fun onPlaybackStateUpdate(header: PlaybackItemUpdate) {
        Log2.debug("updatePlaybackState called with: update = %s", header)
        if (playerState != header) {
            val identifier = header.activeIdentifier
            val old = playerState?.activeIdentifier
            // Station playback is not shown in this list, so a station identifier clears the state
            // instead of keeping it.
            playerState = if (identifier != null && identifier.type == MediaType.STATION) null else header

            // Rebind all items only when needed, otherwise just the affected episodes
            val newPlaying = playerState
            // A cleared state or a change in ad blocking affects every row's play button, so all
            // items are rebound rather than only the affected episodes.
            if (newPlaying == null || newPlaying.isBlockedForAd != header.isBlockedForAd) {
                val payload = SelectionPayload(header)
                notifyItemRangeChanged(
                    0, itemCount, payload
                )
            } else if (old != identifier) {
                // Collects the old and new identifiers without duplicates, so an episode is never
                // notified twice.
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
                    // Only episode identifiers can match rows in this list; other media types are
                    // skipped.
                    if (entry.type == MediaType.EPISODE) {
                        updateIds.add(entry)
                    }
                }
                for (id in updateIds) {
                    notifyEpisodeChanged(id.slug, SelectionPayload(header))
                }
            } else if (identifier != null) {
                notifyEpisodeChanged(identifier.slug, SelectionPayload(header))
            }
        }
    }

    fun notifyEpisodeChanged(id: String, payload: ChangePayload) {
        Log2.debug(
            "notifyEpisodeChanged id = %s, reason = %s", id, payload.javaClass.simpleName
        )
        // Searches the current snapshot by slug; if the episode is not loaded, nothing is
        // notified.
        val itemPos = snapshot().items.indexOfFirst { it.id == id }
        if (itemPos != -1) {
            notifyItemChanged(itemPos, payload)
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val binding = holder.binding
        val episode = getItem(position)
        if (episode == null) {
            return
        }
        Log2.debug("setupBaseItem for episode = %s", episode.id)

        // -------------------------------
        // Header
        // - Title -
        // - Logo -
        ViewVisibility.setText(binding.episodeTitle, episode.name)

        // Store the episode on the item view.
        holder.itemView.tag = episode

        // Set parent logo
        val context = binding.episodeLogo.context
        val logoUrl = episode.getBestLogoUrl()
        val type = PlayableType.PODCAST
        val request = Glide.with(context)
            .load(logoUrl)
            .apply(LogoRequestOptions())
            .placeholder(LogoUtils.getPlaceholder(type))
            .error(LogoUtils.getPlaceholder(type))
            .listener(LogoLoadListener())
        // The corner transformation is created once and shared
        var cornerTransformation = LogoUtils.cornerTransformation
        // The rounded-corner transformation is built lazily once, from the first context that
        // binds, and then reused for every logo.
        if (cornerTransformation == null) {
            cornerTransformation = RoundedLogoTransformation(context.resources.getDimensionPixelSize(2131165355))
            LogoUtils.cornerTransformation = cornerTransformation
        }
        request
            .transform(cornerTransformation)
            .set(
                ImageOptions.DISABLE_ANIMATION, true
            )
            .into(binding.episodeLogo)
        // -------------------------------

        // -------------------------------
        // Content
        // - Content area -
        Log2.debug("setupContent for episode = %s", episode.id)

        // Show download progress
        if (downloadProgressById.containsKey(episode.id)) {
            downloadProgressById[episode.id] = episode.user?.downloadProgress ?: 0
        } else {
            updateDownloadButton(episode, holder)
        }

        // Set menu and download buttons
        binding.menuButton.setOnClickListener(
            StreamCallback(
                this, episode, holder
            )
        )
        val callback = DownloadCallback(this, episode, holder)
        binding.downloadButton.screenName = "EpisodeList"
        binding.downloadButton.downloadListener = callback

        // Set bookmark button
        binding.bookmarkButton.isChecked = episode.isBookmarked
        binding.bookmarkButton.setOnClickListener(StreamCallback(holder, episode, this))

        // Set release date, duration and fileSize
        val datePublish = DateTexts.formatPublishDate(holder.itemView.context, episode.core.publishDate)
        val duration = episode.core.duration
        // Stays an empty string when the episode has no external size, so the three-part meta text
        // still formats.
        var fileSize: Any = ""
        val length = if (duration != null) {
            DurationFormat.formatLength(duration.toLong(DurationUnit.SECONDS))
        } else {
            ""
        }
        val metaData: String
        if (showFileSize) {
            val size = episode.external?.size
            if (size != null) {
                fileSize = size
            }
            metaData = holder.itemView.resources.getString(
                R.string.cnt_podcast_meta_t1_t2_t3, datePublish, length, fileSize
            )
        } else {
            metaData = holder.itemView.resources.getString(R.string.cnt_podcast_meta_t1_t2, datePublish, length)
        }
        ViewVisibility.setText(binding.episodeMeta, metaData)
        updatePlayState(episode, holder)

        // Bind new content badge
        if (episode.isNewForUser) {
            val newContentString =
                holder.itemView.context.resources.getString(R.string.lbl_podcast_timestamp_new)
            // Reset the cached size when the text changes
            if (NewBadgeStyle.text != newContentString) {
                NewBadgeStyle.textSize = 0
                NewBadgeStyle.text = newContentString
            }
            val badge = binding.newBadge.label as AppCompatTextView
            ViewVisibility.setText(badge, newContentString)
            ViewVisibility.setVisibility(badge, View.VISIBLE)
            // Use the cached size if there is one, otherwise wait for the badge layout.
            val textSize = NewBadgeStyle.textSize
            // A size above zero means an earlier badge layout has been measured; otherwise the
            // holder's layout listener is used to measure this one after layout.
            if (textSize > 0) {
                ViewVisibility.applyTextSize(binding.episodeTitle, NewBadgeStyle.textSizeUnit, textSize)
            } else {
                badge.viewTreeObserver.addOnGlobalLayoutListener(holder.badgeLayoutListener)
            }
        } else {
            ViewVisibility.setVisibility(binding.newBadge.label as AppCompatTextView, View.GONE)
        }
        // -------------------------------

        // -------------------------------
        // Footer
        // - Play button -
        // - Progress top line -
        // - Overflow menu and interest flag -
        val config = queueInfo
        // In selection mode the listed controls are handed to the selection binding instead of the
        // normal play-state setup, and no progress text is updated.
        if (config != null && config.selectionMode) { // Selection Mode
            bindSelection(
                episode,
                holder,
                config.selectedItems.toList(),
                listOf(
                    binding.playPauseButton,
                    binding.bookmarkButton,
                    binding.downloadButton,
                    binding.menuButton,
                    binding.playbackProgress
                )
            )
        } else { // Normal Mode
            setupPlayState(
                holder,
                listOf(
                    binding.playPauseButton,
                    binding.bookmarkButton,
                    binding.downloadButton,
                    binding.menuButton,
                    binding.playbackProgress
                )
            )
            updateProgress(episode, holder)
        }

        // Top Line Progress
        val recent = episode.recent
        // The top progress line is hidden when there is no recent playback or playback has not
        // started; otherwise it keeps what the bind above set.
        if (recent == null || !recent.playbackStarted()) {
            ViewVisibility.setVisibility(binding.playbackProgress, View.GONE)
        }
        // -------------------------------
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int, payloads: MutableList<Any>) {
        val episode = getItem(position)
        // An empty payload list means a full rebind; otherwise each payload updates only its part
        // of the row.
        if (episode != null && payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    is DownloadPayload -> updateDownloadButton(episode, holder)
                    is ProgressPayload -> {
                        // Progress payloads carry a fresh position not yet in the list data, so a
                        // copy of the episode with that position is bound without changing the
                        // stored item.
                        val recent = episode.recent
                        updateProgress(
                            episode.copy(recent = recent?.copy(playbackPosition = payload.position)),
                            holder
                        )
                    }
                    is SelectionPayload -> updatePlayState(episode, holder)
                    // Unknown payloads rebind the whole item
                    else -> onBindViewHolder(holder, position)
                }
            }
            return
        }
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558515, parent, false)
        // Tracks the view currently being looked up so that, if it is absent, the exception names
        // that resource.
        var missingId = 2131362119
        val frame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362119)
        if (frame != null) {
            missingId = 2131362120
            val silentCheckBox = ViewBindings.findChildViewById<SilentCheckBox>(view, 2131362120)
            if (silentCheckBox != null) {
                val root = view as ConstraintLayout
                missingId = 2131362122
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
                                        ViewBindings.findChildViewById<PlayPauseButton>(view, 2131362127)
                                    if (playPauseButton != null) {
                                        missingId = 2131362128
                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362128)
                                        if (progressBar != null) {
                                            missingId = 2131362264
                                            val badgeRoot = ViewBindings.findChildViewById<View>(view, 2131362264)
                                            if (badgeRoot != null) {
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
        // Reached only when a required child view is missing from the inflated layout.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    fun updatePlayState(episode: Episode, holder: EpisodeViewHolder) {
        val playPauseButton = holder.binding.playPauseButton

        // Give it the data, click listener and the player state source
        playPauseButton.setUp(
            "EpisodeList", episode, PlayerStateCallback(
                this, holder
            ), playerViewModel::playerState
        )
        playPauseButton.updateBlockedState(
            playerState?.isBlockedForAd ?: false
        )

        // Show the current state for the active episode, otherwise paused.
        val isActive = playerState?.activeIdentifier == episode.mediaIdentifier
        val status = playerState?.status
        if (isActive && status != null) {
            Log2.debug("setupPlayState setting %s to %s", episode.id, status.toString())
            playPauseButton.updateByPlaybackState(status)
            return
        }
        Log2.debug("setupPlayState setting %s to STATE_PAUSED", episode.id)
        playPauseButton.showPaused()
    }

    fun updatePlaybackProgress(identifier: MediaIdentifier, positionInItem: Duration) {
        Log2.debug(
            "updatePlaybackProgress with identifier = %s, positionInItem = %s", identifier, positionInItem
        )
        // Progress updates for non-episode media cannot match any row in this list.
        if (identifier.type != MediaType.EPISODE) {
            return
        }
        notifyEpisodeChanged(identifier.slug, ProgressPayload(positionInItem))
    }

    fun updateProgress(episode: Episode, holder: EpisodeViewHolder) {
        Log2.debug("updateProgress episode = %s", episode)
        EpisodeProgress.bindProgressBar(holder.binding.playbackProgress, episode)
        val context = holder.itemView.context
        val text: String?
        if (finishedById[episode.id] != true && !episode.isFinished) {
            val duration = episode.duration
            val position = episode.playbackPosition
            if (duration != null && position != null) {
                val resources = context.resources
                val published = DateTexts.formatPublishDate(context, episode.core.publishDate)
                val speed = episode.speed
                Log2.verbose(
                    "getTimeLeftAsString: duration = %s, progress = %s, speed = %s", duration, position, speed
                )
                text = resources.getString(
                    2132017386,
                    published,
                    DurationFormat.formatRemaining(
                        PlaybackTime.timeLeft(if (speed == 0.0f) 1.0f else speed, duration, position).toLong()
                    )
                )
            } else {
                text = null
            }
        } else {
            text = context.resources.getString(
                2132017385, DateTexts.formatPublishDate(context, episode.core.publishDate)
            )
            finishedById[episode.id] = true
        }
        // With no duration or position the meta text set during the full bind is left as it is.
        if (text != null) {
            val meta = holder.binding.episodeMeta
            // The text layout is precomputed off the main thread using the view's own metrics
            // parameters.
            meta.setTextFuture(TextFutures.precompute(text, meta.textMetricsParamsCompat))
        }
    }

    companion object {
        @JvmStatic
        fun updateDownloadButton(episode: Episode, holder: EpisodeViewHolder) {
            Log2.debug("updateDownloadButton with %s", episode.user)
            val user = episode.user
            if (user != null && user.downloadRequested) {
                val visibleUser = episode.user
                // A requested download shows progress below 100 and a completed state at 100 or
                // more; otherwise the button shows the not-downloaded state.
                if (visibleUser == null || visibleUser.downloadVisible) {
                    val progress = episode.user?.downloadProgress ?: 0
                    if (progress < 100) {
                        // Progress defaults to 0 when the user data is missing.
                        holder.binding.downloadButton.showProgress(episode.user?.downloadProgress ?: 0)
                        return
                    }
                    holder.binding.downloadButton.setDownloadState(1, true)
                    return
                }
            }
            holder.binding.downloadButton.setDownloadState(0, true)
        }
    }
}
