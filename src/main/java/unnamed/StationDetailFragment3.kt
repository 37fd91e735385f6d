/*
 * Displays one station's logo, name, favourite state, up to four tags, gradient and title, and
 * ties the play/pause button to the player's current item. setPlayable stores the playable and
 * publishes an assist URI to the host activity, and it binds all views once a view exists.
 * Metadata updates and playback updates then adjust the title or the button only when their
 * identifier matches the stored station. onPlayStart either plays a pending playback held on the
 * player view model, clearing it afterwards, or starts the station itself. Several methods cast
 * the current playable to Station, so it must be a station there.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.NowPlaying
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.Streamable
import de.calteto.android.base.models.Tag
import de.calteto.android.base.models.getBestLogoUrl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the details of a [Station]
 */
class StationDetailFragment3 : PlayableFragment() {
    override fun onStreamMetadataUpdate(playing: NowPlaying) {
        Log2.tree.debug(
            "onStreamMetadataUpdate with: metadata = [%s]", playing
        )
        val currentStationId = currentPlayable?.id
        // The playable id is compared with the metadata's slug, so metadata for another station
        // leaves the title alone.
        if ((currentStationId as String?) == playing.identifier.slug) {
            setTitle(playing.text)
        }
    }

    override fun bindViewModel(update: PlaybackItemUpdate) {
        // With no active identifier nothing is updated, not even the paused state.
        val activeIdentifier = update.activeIdentifier ?: return
        val playable = currentPlayable
        if (playable != null && (playable as Station).mediaIdentifier == activeIdentifier) {
            binding.playPauseButton.updateByPlaybackState(update.playbackState)
        } else {
            binding.playPauseButton.showPausedState()
        }
    }

    override fun onPlayStart(streamable: Streamable) {
        Log2.tree.debug(
            "onPlayStart called with: identifier = [%s]",
            streamable.mediaIdentifier
        )
        val currentStation: Station? = currentPlayable as Station?
        if (currentStation == null) {
            return
        }
        // A pending playback takes precedence over starting the station directly, and it is
        // cleared afterwards so it is used only once.
        val pep = playerViewModel.pendingPlayback
        if (pep != null) {
            Preconditions.muteLatestEpisodePlayer(
                retainable,
                activity,
                pep.mediaItem,
                streamable.mediaIdentifier,
                pep.origin,
                presenter,
                PlayStartCallback(this, 0.toByte())
            )
            playerViewModel.pendingPlayback = null
        } else {
            val title = currentStation.name
            val data = MediaItemUtils.createMediaItem(
                currentStation, presenter, false
            )
            // A null or blank station name falls back to a string resource for the playback title.
            Preconditions.startPlayback(
                retainable,
                activity,
                data,
                if (title.isNullOrBlank()) getString(2132017902) else title,
                PlayStartCallback(this, 1.toByte())
            )
        }
    }

    /**
     * Reports the name view's height plus its top margin, or just the height when the layout
     * params carry no margins; e.g. 48 px high with a 16 px margin gives 64.
     */
    override val layoutResId: Int
        get() = binding.nameView.height + ((binding.nameView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
            ?: 0)

    /**
     * Fades only the name and the favourite button, applying volume directly as view alpha, where
     * 0 is invisible and 1 is opaque.
     */
    override fun setVolume(volume: Float) {
        binding.nameView.alpha = volume
        binding.favoriteButton.alpha = volume
    }

    override fun setPlayable(playable: Playable) {
        this.currentPlayable = playable
        val fragmentContext = context
        val identifiable = currentPlayable
        // The assist URI is set even before a view exists, as long as the fragment has a context
        // and a host activity is present.
        if (fragmentContext != null && identifiable != null) {
            val host = activityHost
            if (host != null) {
                val uri = AssistUris.forPlayable(fragmentContext.resources, identifiable.id as String)
                (host as BaseMainActivity).setAssistUri(uri)
            }
        }

        // Without a view, only the playable and the assist URI are stored, and all view binding
        // below is skipped.
        if (view == null) {
            return
        }

        val station = currentPlayable as Station
        val logoUrl = getBestLogoUrl(station)
        val context = requireContext()
        val logoSize = resources.getDimensionPixelSize(R.dimen.consistent_logo_size_huge)
        val type = PlayableType.STATION

        // The logo is loaded at a square size taken from the dimension resource, with the station
        // placeholder shown both while loading and on error.
        Glide.with(context).load(logoUrl)
            .transform(LogoTransformation())
            .placeholder(ParcelReader.placeholderFor(type))
            .error(ParcelReader.placeholderFor(type))
            .transition(LogoTransitionOptions())
            .override(logoSize, logoSize)
            .into(binding.logoView)

        setTextOrHide(this, binding.nameView, station.name)
        PreDrawActions.add(
            binding.nameView,
            ViewTask(binding.nameView, binding.nameView, 21.toByte())
        )

        // Favorite and play buttons
        binding.favoriteButton.setState(
            if (station.isFavorite) 1 else 0,
            true
        )

        binding.playPauseButton.setUp(
            "StationDetailPlayer",
            station,
            viewModelDelegate.value,
            playerViewModel::playerState
        )

        // Update the tags
        val tags: Iterable<Tag> = when {
            // Each branch below yields at most four tags; when only one kind exists, its first
            // four are used.
            station.topicTags.isEmpty() && station.genreTags.isEmpty() -> {
                // no tags
                emptyList()
            }
            station.topicTags.isEmpty() -> {
                // only genre
                station.genreTags.take(4)
            }
            station.genreTags.isEmpty() -> {
                // only topic
                station.topicTags.take(4)
            }
            else -> {
                // both genre and topic
                val topicTagSize = station.topicTags.size
                val genreTagSize = station.genreTags.size
                // E.g. 3 topic and 5 genre tags give 2 of each, genre tags first.
                if (topicTagSize >= 2 && genreTagSize >= 2) {
                    // both tags are at least of a size of 2 -> show only 2 of both
                    // result: 4 tags
                    val topicTags = station.topicTags.take(2)
                    val genreTags = station.genreTags.take(2)
                    genreTags + topicTags
                } else if (topicTagSize <= 2) {
                    // extra is the number of genre tags that fill up the topic tags
                    // result: at most 4 tags
                    val extra = 4 - topicTagSize
                    // E.g. 1 topic and 6 genre tags: extra is 3, giving 3 genre tags then the
                    // single topic tag; with 2 topic tags and 1 genre tag, all 3 are shown.
                    val genre = station.genreTags
                    val genreTags = genre.take(extra)
                    genreTags + station.topicTags
                } else {
                    // same as above only with swapped tags
                    val extra = 4 - genreTagSize
                    // Reached only with more than 2 topic tags and exactly 1 genre tag, e.g. 5
                    // topic and 1 genre: the genre tag followed by 3 topic tags.
                    val topic = station.topicTags
                    val topicTags = topic.take(extra)
                    val genreTags = station.genreTags
                    val trueGenreTags = genreTags.take(genreTagSize)
                    trueGenreTags + topicTags
                }
            }
        }

        // Tags without a name are dropped after the limit is applied, so fewer than four may be
        // shown.
        setupTags(binding.tagsView, tags.filter { it.name != null })

        // Update the current state
        val playbackState = playerViewModel.repository.getPlaybackState()
        // With no playback state or no active identifier, the button keeps the state it got from
        // setUp above.
        if (playbackState != null) {
            val activeIdentifier = playbackState.activeIdentifier()
            val playbackStateException: PlaybackStateError? = playbackState.stateError
            playerViewModel.repository.getCurrentPlayableId()
            if (activeIdentifier != null) {
                val current = currentPlayable
                if (current != null && (current as Station).mediaIdentifier == activeIdentifier) {
                    binding.playPauseButton.updateByPlaybackState(playbackStateException)
                } else {
                    binding.playPauseButton.showPausedState()
                }
            }
        }

        // Background gradient
        binding.gradient.applyColors(station.strikingColors)

        // Fall back to the station name as title
        val stationName = binding.titleView.text
        // The title is filled in only when empty, so a title already set from stream metadata is
        // kept.
        if (stationName.isBlank()) {
            var newStationName = station.name
            if (newStationName == null) {
                newStationName = getString(2132018347)
            }
            setTitle(newStationName)
        }
    }

    override fun refreshContent() {
        val currentStation = currentPlayable
        // Playables that are not stations are ignored.
        val station: Station? = if (currentStation is Station) currentStation else null
        if (station != null) {
            // The coroutine runs on the main dispatcher in a new scope rather than one owned by
            // the fragment; the lifecycle is handed to the action instead.
            CoroutineScope(Dispatchers.Main).launch(
                block = ActionCoroutine(
                    lifecycle,
                    childFragmentManager,
                    null,
                    station, 8.toByte()
                )
            )
        }
    }

    fun setTitle(title: String) {
        // A blank title falls back to the station name, which needs a non-null current playable
        // that is a Station; any other title is formatted first.
        val content = if (title.isBlank()) (currentPlayable!! as Station).name else BundleFormatter.format(
            title
        )
        setTextOrHide(this, binding.titleView, content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.root
        val insetter = InsetsApplier(root, InsetsSpec(), true, false, null)

        InsetsCompat.setOnApplyWindowInsetsListener(root, insetter)
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 24.) */
        fun newInstance(bundle: Bundle): StationDetailFragment3 {
            // Arguments are attached before the fragment is returned, so the fragment manager
            // restores them when it recreates the fragment.
            val fragment = StationDetailFragment3()
            fragment.arguments = bundle
            return fragment
        }
    }
}
