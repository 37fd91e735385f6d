/*
 * Drives the full-screen episode player: a seek slider with played and remaining time, plus
 * skip-back and skip-forward buttons that act on the connected player session. Positions come from
 * onItemChanged when an episode is shown and from the player state flow collected in
 * onViewCreated. Both go through updatePlaybackPosition, which drops updates for any item other
 * than the current episode, stores the accepted position in the SliderState view model and pushes
 * slider value and time texts into sliderState. Dragging the slider sets playerViewModel.isSeeking
 * so the collector stops moving the thumb, and releasing it seeks to the chosen fraction of the
 * stored duration.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Streamable
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class EpisodeFullScreenPlayerFragment : FullScreenPlayerFragment() {

    /**
     * Starts at 0 with empty texts until the first accepted position arrives; the callbacks are
     * bound to this fragment's handlers, and each copy() keeps them.
     */
    private val sliderState =
        MutableStateFlow(
            SliderUiState(
                0f, "", "",
                ::sliderPositionChanged,
                ::sliderPositionChangeFinished
            )
        )

    val seekButtonsState = MutableStateFlow(
        SeekButtonsUiState(
            true,
            true,
            ::seekBackward,
            ::seekForward
        )
    )

    /**
     * Fragment-scoped, so the held position outlives the fragment's view and is read again when a
     * new view is created.
     */
    private val viewModel by viewModels<SliderState>()

    // The controls act on the connected session.
    internal val playerController: PlayerSession?
        get() = playerViewModel.audioPlayer.session.value

    /**
     * Set only in onItemChanged; while null, updatePlaybackPosition ignores every update.
     */
    private var currentEpisode: Episode? = null

    /**
     * Falls back to 0 when nothing is held, so a slider release before any position has arrived
     * seeks to 0.
     */
    private val currentPlaybackDuration: Long
        get() = viewModel.pending?.duration ?: 0L

    private val currentPlaybackPosition: Long
        get() = viewModel.pending?.position ?: 0L

    @Composable
    override fun FullScreenContent() {
        // The layout gets the same sliderState flow instance, while seekButtonsState is collected
        // as Compose state so changes to it recompose the buttons.
        PlayerScreen(this) {
            SliderButtonLayout(
                state = remember { sliderState },
                seekButtonsUiState = seekButtonsState.collectAsState()
            )
        }
    }

    override fun getTrackingScreen(): Screen {
        return Screen.FULL_SCREEN_PLAYER
    }

    override fun onItemChanged(streamable: Streamable) {
        Timber.i("onItemChanged with: update = %s", streamable)

        if (streamable is Episode) {
            val episode = streamable
            fullScreenEventChannel.send { it.setStreamable(episode) }
            currentEpisode = episode

            val name = episode.name
            // A blank episode name shows the parent title instead.
            val nowPlaying = if (name.isBlank()) episode.parentTitle else name
            Timber.i("handleEpisodeResource with nowPlaying = [%s]", nowPlaying)
            updateNowPlaying(nowPlaying)

            // The repository state is used only when its item is this episode, so a stale state
            // from another item cannot supply the duration or position.
            val mediaItem = playerViewModel.playerRepository.getState()
                ?.takeIf { state -> state.item()?.let { MediaItemUtils.getIdentifier(it) } == episode.mediaIdentifier }
            // A zero or negative duration from the player falls back to the episode's own
            // duration.
            val duration = mediaItem?.duration?.takeIf { it.isPositive() } ?: episode.duration
            val position = mediaItem?.position ?: episode.playbackPosition

            if (duration != null && position != null) {
                updatePlaybackPosition(duration.inWholeMilliseconds, position.inWholeMilliseconds)
            }
        }
    }

    override val type: MediaType
        get() = MediaType.EPISODE

    override val playableId: String?
        get() = currentEpisode?.parentId

    override fun onDestroyView() {
        viewModel.hasPending = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.collect(this, playerViewModel.stateFlow) {
            val duration = it.duration
            val position = it.position
            // Skipped while the user drags, so live positions do not pull the thumb away from
            // their finger.
            if (duration != null && position != null && !playerViewModel.isSeeking) {
                updatePlaybackPosition(duration.inWholeMilliseconds, position.inWholeMilliseconds)
            }
            // Only logs when a busy player reports a position at or past the end; no state
            // changes.
            if (it.state == PlaybackType.BUSY && duration != null && position != null && position >= duration) {
                currentEpisode?.let { episode ->
                    Timber.d(
                        "Slider is at end, set progress to full to make the button look nice = %s",
                        episode
                    )
                }
            }
        }
    }

    private fun sliderPositionChanged(newValue: Float) {
        val sliderValue = sliderState.value

        Timber.i(
            "sliderPositionChanged: old = %s, new = %s, isSeeking = %s",
            sliderState.value,
            newValue,
            playerViewModel.isSeeking
        )

        // Keeps currentTimeFormatted and the callbacks, replacing only the thumb value and the
        // time-left text.
        sliderState.value = sliderValue.copy(
            value = newValue,
            currentTimeLeftText = getTimeLeftAsString(
                newValue,
                currentPlaybackDuration,
                currentPlaybackPosition
            )
        )
        // Stays true until sliderPositionChangeFinished, which blocks the collector's updates.
        playerViewModel.isSeeking = true
    }

    private fun sliderPositionChangeFinished(newValue: Float) {
        Timber.d("sliderPositionChangeFinished: newValue = %s", newValue)
        // The slider fraction scales the held duration: 600000 ms at 0.25 seeks to 150000 ms. With
        // no session nothing seeks, but isSeeking is still cleared.
        playerController?.seekTo((currentPlaybackDuration * newValue).toLong())
        playerViewModel.isSeeking = false
    }

    private fun seekForward() {
        playerController?.seekForward()
    }

    private fun seekBackward() {
        playerController?.seekBack()
    }

    private fun getTimeLeftAsString(
        progress: Float,
        playbackDurationInMilliseconds: Long,
        playbackPositionInMilliseconds: Long
    ): String {
        // playback speed must be higher than 0
        var speed: Float = playerController?.playbackParameters?.speed ?: 1f
        Timber.d(
            "getTimeLeftAsString: duration = %s, progress = %s, speed = %s",
            playbackDurationInMilliseconds,
            playbackPositionInMilliseconds,
            speed
        )

        // Guards the division below, which would otherwise give an infinite time left.
        if (speed == 0f) {
            speed = 1f
        }

        // The remaining time is clamped at zero and shortened by the speed: duration 600000,
        // position 240000, speed 2 gives 180000 ms, shown as "-3:00".
        val timeLeftInMillis = (playbackDurationInMilliseconds - playbackPositionInMilliseconds).coerceAtLeast(0L) / speed
        return "-" + timeLeftInMillis.toLong().formatAsDuration()
    }

    private fun updatePlaybackPosition(
        duration: Long,
        position: Long
    ) {
        val item: MediaItem? = playerViewModel.getCurrentMediaItem()
        val identifier: MediaIdentifier? = item?.let { MediaItemUtils.getIdentifier(it) }
        // Drops updates when nothing is playing or when the playing item is not the current
        // episode.
        if (identifier == null || identifier != currentEpisode?.mediaIdentifier)
            return

        viewModel.apply {
            val newItem = MediaItemPosition(identifier, duration, position)

            // Skip while a pending position for the same item is still held
            if (hasPending && pending?.identifier == identifier) {
                return
            } else {
                hasPending = false
                // The stored value becomes the source of currentPlaybackDuration and
                // currentPlaybackPosition for later seeks.
                pending = newItem
            }
            updateSliderAndTimes(duration, position)
        }
    }

    private fun updateSliderAndTimes(
        duration: Long,
        position: Long
    ) {
        Timber.i(
            "updateSliderAndPlaybackTimes with duration = %s, position = %s",
            duration,
            position
        )
        // Zero on either side gives progress 0 and avoids dividing by a zero duration; otherwise
        // position 90000 and duration 360000 give 0.25.
        val progress = if (position == 0L || duration == 0L) {
            0f
        } else {
            (position.toDouble() / duration).toFloat()
        }
        val timePlayed = position.formatAsDuration()
        val timeLeft = this.getTimeLeftAsString(progress, duration, position)

        Timber.i(
            "updateSlider with new values: value = %s, progress = %s, time left = %s",
            progress,
            timePlayed,
            timeLeft
        )
        // update() replaces the state atomically and keeps the callbacks held in the old value.
        sliderState.update { old ->
            old.copy(
                value = progress,
                currentTimeFormatted = timePlayed,
                currentTimeLeftText = timeLeft
            )
        }
    }
}

/** The episode's position as the slider shows it (value 0..1), the played time and the time left. */
data class SliderUiState(
    val value: Float,
    val currentTimeFormatted: String,
    val currentTimeLeftText: String,
    val onValueChange: (Float) -> Unit,
    val onValueChangeFinished: (Float) -> Unit
)

/**
 * The fragment fills this with both flags true and the session's seekBack and seekForward.
 */
data class SeekButtonsUiState(
    val canSeekBackward: Boolean,
    val canSeekForward: Boolean,
    val onSeekBackward: () -> Unit,
    val onSeekForward: () -> Unit
)

/** The last position the slider was set to (for one item), kept across the screen's views. */
class SliderState : ViewModel() {
    /**
     * Cleared in onDestroyView; while true for the same identifier, updatePlaybackPosition drops
     * new positions.
     */
    var hasPending = false
    /**
     * Last accepted position; its duration and position are read when the slider is dragged or
     * released.
     */
    var pending: MediaItemPosition? = null
}

/**
 * Duration and position are in milliseconds and tied to the media item they were read for.
 */
data class MediaItemPosition(val identifier: MediaIdentifier, val duration: Long, val position: Long)

/** Milliseconds as h:mm:ss, or m:ss under an hour. */
private fun Long.formatAsDuration(): String {
    val seconds = this / 1000
    /**
     * 3723000 ms is 3723 s and gives "1:02:03"; 125000 ms gives "2:05".
     */
    return if (seconds >= 3600) "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    else "%d:%02d".format(seconds / 60, seconds % 60)
}
