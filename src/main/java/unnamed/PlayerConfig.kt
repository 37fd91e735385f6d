/*
 * Links a web video player view to shared session and settings state, and decides when the player
 * plays and whether it is muted. Construction seeds the settings store with a playback entry for
 * this video. bindView resets the local flags and starts collectors that call updateMuteState
 * whenever the video's playing or muted entry, the session pause flag or the current page changes.
 * updateMuteState compares the wanted state with isPlaying and volumeMuted, so play, pause, mute
 * and unmute commands reach the web bridge only when the state changes.
 */
package unnamed

import android.content.Context
import android.view.View
import com.urbanairship.UALog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Model for a web based video player view. Keeps the player's playback and mute state
 * in line with the shared session and settings state.
 */
public class PlayerConfig(
    kind: PlayerKind,
    public val sessionState: StateHolder<SessionState>?,
    public val settingsState: StateHolder<SettingsState>?,
    nodeContext: NodeContext,
    errorListener: ErrorListener
) : ViewNodeParent(kind, nodeContext, errorListener) {

    /**
     * Read by shouldAutoplay only when there is no settingsState. Null means no value has been
     * set.
     */
    public var cachedAutoplay: Boolean? = null
    public var playbackBlocked: Boolean = false
    /**
     * Records the last play or pause command sent to the bridge. updateMuteState compares against
     * it, so each command goes out once per change.
     */
    public var isPlaying: Boolean = false
    /**
     * Records the last mute or unmute script sent, in the same way as isPlaying.
     */
    public var volumeMuted: Boolean = false
    public var resetPending: Boolean = false

    public val id: Int = View.generateViewId()
    public val videoId: String = kind.identity.identifier
    public val playGroupId: String? = nodeContext.environment.videoGroups?.playGroupId
    public val muteGroupId: String? = nodeContext.environment.videoGroups?.muteGroupId
    public val autoplayEnabled: Boolean = kind.mediaType.supportsPlayback
    public val alwaysEnabled: Boolean = kind.defaults?.enabled ?: true

    /**
     * Every value sent here triggers updateMuteState. bindView swaps in a new channel on each
     * bind, so values sent to an earlier channel reach no collector started by that bind.
     */
    public var stateChannel: Channel<Unit> = Channel(Channel.UNLIMITED)

    override val isEnabled: Boolean = true

    init {
        val defaults = kind.defaults
        // Only players that support playback and have a settings store get a seeded entry.
        if (autoplayEnabled && settingsState != null) {
            val state = settingsState.changes.value
            var autoplay = defaults?.autoplay ?: false
            var muted = defaults?.muted ?: false
            var playback = state.videos[videoId]
            // The entry comes from the first source found: the stored entry, then the store's
            // default video state, then group values laid over the kind's defaults. Example: no
            // stored entry, no default state, defaults autoplay=false and muted=true, and the play
            // group maps to true. The seeded entry is then playing=true, muted=true.
            if (playback == null) {
                // No state stored for this video yet: take the shared one, else the group values.
                val fallback = state.defaultVideoState()?.let { PlaybackState(it.playing, it.muted) }
                if (fallback == null) {
                    if (playGroupId != null) {
                        state.playGroups[playGroupId]?.let { autoplay = it }
                    }
                    if (muteGroupId != null) {
                        state.muteGroups[muteGroupId]?.let { muted = it }
                    }
                    playback = PlaybackState(autoplay, muted)
                } else {
                    playback = fallback
                }
            }
            val initial = playback
            // This is written even when an entry already existed, so the store holds an entry for
            // videoId after construction. updateMuteState needs that entry to apply muting.
            settingsState.update { it.copy(videos = it.videos + (videoId to initial)) }
        }
    }

    override fun createView(
        context: Context,
        viewEnvironment: ViewEnvironment,
        itemProperties: ItemProperties
    ): View {
        val view: View = PlayerView(context, this, viewEnvironment, itemProperties)
        view.id = viewId
        return view
    }

    override fun bindView(view: View) {
        val playerView = view as PlayerView
        val hasTapHandler = EventHandlers.hasTapHandler((viewInfo as PlayerKind).baseInfo.eventHandlers)
        val scope = modelScope
        if (hasTapHandler) {
            scope.launch { playerView.taps().collect { handleTap() } }
        }

        if (autoplayEnabled) {
            // Computed once per bind. While it is true, updateMuteState can only pause.
            playbackBlocked = isSuspended() || !isReadyToPlay()
            // These are reset because a newly bound view starts unplayed and unmuted. The first
            // update then sends whatever commands the current state requires.
            isPlaying = false
            volumeMuted = false
            resetPending = false
            stateChannel = Channel(Channel.UNLIMITED)
            scope.launch { stateChannel.receiveAsFlow().collect { updateMuteState() } }
            // Each collector runs once on its first value, so updateMuteState runs right after
            // binding. It runs again on each distinct change after that.
            scope.launch {
                settingsState?.changes
                    ?.map { it.videos[videoId]?.playing }
                    ?.distinctUntilChanged()
                    ?.collect { updateMuteState() }
            }
            scope.launch {
                sessionState?.changes
                    ?.map { it.isPaused }
                    ?.distinctUntilChanged()
                    ?.collect { updateMuteState() }
            }
            scope.launch {
                settingsState?.changes
                    ?.map { it.videos[videoId]?.muted }
                    ?.distinctUntilChanged()
                    ?.collect { updateMuteState() }
            }
            // Page tracking starts only for players placed on a page.
            val pageId = properties.pageId
            if (pageId != null) {
                scope.launch {
                    sessionState?.changes
                        ?.map { it.currentPageId == pageId }
                        ?.distinctUntilChanged()
                        ?.collect { updateMuteState() }
                }
            }
        }
    }

    public fun getMuteGroupOverride(): Boolean? {
        val groupId = muteGroupId ?: return null
        // Returns null when there is no mute group, no settings store, or no stored value for the
        // group.
        return settingsState?.changes?.value?.muteGroups?.get(groupId)
    }

    public fun isReadyToPlay(): Boolean {
        val pageId = properties.pageId
        if (pageId != null) {
            val state = sessionState?.changes?.value
            if (state != null) {
                // With a page set, the player is ready only while the session's current page is
                // that page. With no page or no session state, it always counts as ready.
                return state.currentPageId == pageId
            }
        }
        return true
    }

    /**
     * True only when session state exists and reports paused.
     */
    public fun isSuspended(): Boolean = sessionState?.changes?.value?.isPaused == true

    public fun updateMuteState() {
        UALog.v { "updateMuteState" }
        if (playbackBlocked) {
            if (isPlaying) {
                isPlaying = false
                UALog.v { "pausing" }
                (listener as PlayerWebBridge?)?.pause()
            }
            return
        }

        val shouldPlay = shouldAutoplay()
        if (shouldPlay && !isPlaying) {
            isPlaying = true
            UALog.v { "playing, shouldAutoplay=$shouldPlay" }
            (listener as PlayerWebBridge?)?.play()
        } else if (!shouldPlay && isPlaying) {
            isPlaying = false
            UALog.v { "pausing, shouldAutoplay=$shouldPlay" }
            (listener as PlayerWebBridge?)?.pause()
        }

        // Muting is skipped when the store has no entry for this video.
        val volumeState = settingsState?.changes?.value?.videos?.get(videoId) ?: return

        if (volumeState.muted && !volumeMuted) {
            volumeMuted = true
            UALog.v { "muting" }
            val bridge = listener as PlayerWebBridge?
            if (bridge != null) {
                // The script is chosen by the media type's ordinal. Any other ordinal sends no
                // script, but volumeMuted still changes, so the mute is not retried.
                val script = when ((bridge.model.viewInfo as PlayerKind).mediaType.ordinal) {
                    1 -> "videoElement.muted = true;"
                    2 -> "if (player && player.mute) player.mute();"
                    3 -> "vimeoPlayer.setVolume(0);"
                    else -> null
                }
                if (script != null) {
                    bridge.evaluateScript(script)
                }
            }
        } else if (!volumeState.muted && volumeMuted) {
            volumeMuted = false
            UALog.v { "unmuting" }
            val bridge = listener as PlayerWebBridge?
            if (bridge != null) {
                val script = when ((bridge.model.viewInfo as PlayerKind).mediaType.ordinal) {
                    1 -> "videoElement.muted = false;"
                    2 -> "if (player && player.unMute) player.unMute();"
                    3 -> "vimeoPlayer.setVolume(1);"
                    else -> null
                }
                if (script != null) {
                    bridge.evaluateScript(script)
                }
            }
        }
    }

    public fun resolveDisplayText(
        localizedText: LocalizedText?,
        hasVideo: Boolean
    ): String {
        val kind = viewInfo as PlayerKind
        val contentDescription: String =
            localizedText?.resolve(kind.localizedKeys?.descriptionKeys, null as String?)
                ?: kind.contentDescription
        val contentDescriptionByUrl =
            localizedText?.resolve(kind.localizedKeys?.conditionalKeys, kind.conditionalDescriptions)
                ?: kind.conditionalDescriptions

        // The first conditional description whose condition is null or equals hasVideo wins.
        // Example: with hasVideo=false, an entry with condition true is skipped and a later entry
        // with a null condition is used. The plain description is the fallback.
        contentDescriptionByUrl.forEach {
            if (it.condition == null || it.condition == hasVideo) {
                return it.text
            }
        }

        return contentDescription
    }

    public fun shouldAutoplay(): Boolean {
        val suspended = isSuspended()
        val isReadyToPlay = isReadyToPlay()
        val settingsAutoplay: Boolean? = settingsState?.changes?.value?.videos?.get(videoId)?.playing
        val useCachedAutoplay = (viewInfo as PlayerKind).defaults?.autoplay ?: false

        var shouldPlay = false
        if (!suspended && !playbackBlocked && isReadyToPlay) {
            // With a settings store, only an explicit playing=true plays. Without one, a null
            // cachedAutoplay counts as play when the kind's default autoplay is true, and as no
            // play otherwise.
            shouldPlay = if (settingsState != null) {
                settingsAutoplay == true
            } else if (useCachedAutoplay) {
                cachedAutoplay != false
            } else {
                cachedAutoplay == true
            }
        }
        UALog.v {
            "shouldAutoplay=$shouldPlay suspended=$suspended ready=$isReadyToPlay " +
                "settings=$settingsAutoplay default=$useCachedAutoplay"
        }
        return shouldPlay
    }
}
