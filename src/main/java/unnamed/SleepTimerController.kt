/*
 * Holds the selected sleep-timer value and the remaining-time state, and stops both kinds of timer
 * on request. A minutes timer is a CountDownTimer kept in countDownTimer, whose ticks write
 * remainingTime and timerState. The episode-end mode instead runs a coroutine that waits on the
 * player session for the current media item to end, then pauses and turns the timer off. turnOff
 * sets the value back to off and, through resetTimers, cancels both kinds and zeros the remaining
 * time.
 */
package unnamed

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The player's sleep timer: after the chosen minutes, or when the playing episode ends, playback
 * is paused and the timer turns itself off.
 */
class SleepTimerController(@JvmField val context: Context, @JvmField val audioPlayer: AudioPlayer) {

    class State {
        @JvmField
        val selectedSleepTimerValue = MutableStateFlow<SleepTimerValue>(OffSleepTimerValue)
    }

    @JvmField
    val state = State()

    /** Milliseconds left of a minutes timer, 0 when none runs. */
    @JvmField
    val remainingTime = MutableStateFlow(0L)

    /** The same remaining milliseconds for observers on the main thread. */
    @JvmField
    val timerState = PlaybackBinder<Long>(0L)

    @JvmField
    var countDownTimer: CountDownTimer? = null

    /**
     * Main.immediate runs the episode watch on the main thread, where the player listener is added
     * and removed. SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var episodeEndJob: Job? = null

    /**
     * Each call wraps the state flow in a new LiveData.
     */
    fun sleepTimerValueLiveData(): LiveData<SleepTimerValue> = state.selectedSleepTimerValue.asLiveData()

    fun turnOff() {
        Log2.logger.debug("turnOff sleep timer")
        state.selectedSleepTimerValue.value = OffSleepTimerValue
        resetTimers()
    }

    fun resetTimers() {
        countDownTimer?.cancel()
        countDownTimer = null
        episodeEndJob?.cancel()
        episodeEndJob = null
        remainingTime.value = 0L
        timerState.value = 0L
    }

    /** Pauses playback when the item playing now has ended or another item takes its place. */
    fun setupEpisodeEndValuesAndObservations() {
        episodeEndJob = scope.launch {
            // collectLatest cancels the wait on an earlier session when a new one arrives, and
            // that cancellation removes its listener.
            audioPlayer.session.collectLatest { session ->
                if (session != null) {
                    awaitItemEnd(session)
                    pausePlayback()
                    // While episodeEndJob still refers to this coroutine, turnOff cancels it, so
                    // the watch ends after one ending.
                    turnOff()
                }
            }
        }
    }

    private suspend fun awaitItemEnd(session: PlayerSession) = suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // Only an automatic move to the next item counts; a seek or playlist change to
                // another item does not end the wait.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) finish()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) finish()
            }

            fun finish() {
                session.removeListener(this)
                // Both callbacks can fire for one ending, so the continuation is resumed only
                // while it is still active.
                if (continuation.isActive) continuation.resumeWith(Result.success(Unit))
            }
        }
        session.addListener(listener)
        continuation.invokeOnCancellation { session.removeListener(listener) }
    }

    fun pausePlayback() {
        // With no session there is nothing to pause and the call does nothing.
        audioPlayer.session.value?.pause()
    }
}
