/*
 * Keeps a Compose mini player in step with the player view model. onViewCreated starts two
 * observers: playback state fills the title and status flags of a StickyPlayerState flow, and
 * metadata fills its now-playing text; StickyPlayerScreen reads that flow. The view is shown only
 * while the player holds an item. Touch handlers toggle playback or open a full-screen player for
 * the current item, and the second needs the host activity, which is set only between onAttach and
 * onDetach.
 */
package de.calteto.android.appbase.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import de.calteto.android.appbase.R
import de.calteto.android.base.models.NowPlaying
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import unnamed.AdsHelper
import unnamed.AppComponent
import unnamed.BaseFragment
import unnamed.BaseMainActivity
import unnamed.EpisodeFullScreenPlayerFragment
import unnamed.FullScreenPlayerFragment
import unnamed.Log2
import unnamed.MediaItemUtils
import unnamed.PlaybackType
import unnamed.PlayerState
import unnamed.PlayerViewModel
import unnamed.StickyPlayerScreen
import unnamed.StationFullScreenPlayerFragment
import unnamed.StickyPlayerState
import unnamed.ViewUtils
import unnamed.WebViewHolder
import de.calteto.android.base.consts.MediaType

/**
 * The mini player above the bottom bar (the activity layout's mini player container): the item
 * the player holds, its now-playing text or the error that stopped it, and a play/pause button.
 */
class StickyPlayerFragment : BaseFragment() {

    /**
     * Set in injectDependencies; any use before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerViewModel: PlayerViewModel

    /**
     * Used only by togglePlayback to start the held item, with null as the third argument.
     */
    lateinit var playerControls: AdsHelper

    /**
     * Non-null only between onAttach and onDetach; showFullScreenPlayer does nothing while it is
     * null.
     */
    private var host: BaseMainActivity? = null

    /**
     * Written from two places: onPlaybackStateChanged sets the title and flags, and
     * updateNowPlaying sets the text.
     */
    internal val uiState = MutableStateFlow(StickyPlayerState())

    override fun injectDependencies(appComponent: AppComponent) {
        playerViewModel = appComponent.playerViewModelProvider.get()
        playerControls = appComponent.playerControlsProvider.get()
    }

    /**
     * Applies metadata only when its identifier matches the loaded item's identifier, so text for
     * item "b" is dropped while item "a" is loaded; a null value always passes and clears the
     * text.
     */
    fun onNowPlayingChanged(nowPlaying: NowPlaying?) {
        Log2.logger.log("onStreamMetadataUpdate with: metadata = [%s]", nowPlaying)
        val item = playerViewModel.getCurrentMediaItem()
        if (nowPlaying == null || item?.let { MediaItemUtils.getIdentifier(it) } == nowPlaying.identifier) {
            updateNowPlaying(nowPlaying?.text)
        }
    }

    private fun ensureView(show: Boolean) {
        Log2.logger.log("ensureView called with: show = %s", show)
        // Before onCreateView or after the view is destroyed there is nothing to show or hide.
        val rootView = view ?: return
        rootView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Each early return (no item, no media type, detached host) turns the touch into a no-op;
     * stations open the station player and every other media type opens the episode player.
     */
    internal fun showFullScreenPlayer() {
        val item = playerViewModel.getCurrentMediaItem() ?: return
        val isStation = MediaItemUtils.getMediaType(item)?.let { it == MediaType.STATION } ?: return
        val mainActivity = host ?: return
        val isEpisode = !isStation
        Log2.logger.log("onStickyPlayerTouched called with: isEpisode = %s", isEpisode)
        val navigator = mainActivity.fragmentController
        Log2.logger.log("showFullScreenPlayer called")
        val fragment: FullScreenPlayerFragment =
            if (isEpisode) EpisodeFullScreenPlayerFragment() else StationFullScreenPlayerFragment()
        // The player is added on top of the panel container, not swapped in for what is already
        // there.
        navigator.fragmentManager.beginTransaction()
            .add(WebViewHolder.PANEL_CONTAINER_ID, fragment)
            .commit()
    }

    /** Pauses an item that plays or buffers to play, else starts the item the player holds. */
    internal fun togglePlayback() {
        val session = playerViewModel.audioPlayer.session.value ?: return
        val item = session.currentMediaItem ?: return
        // The choice comes from the UI flags, so a buffering item is paused rather than started
        // again.
        if (uiState.value.isPlaying || uiState.value.isBuffering) session.pause() else playerControls.start(session, item, null)
    }

    private fun updateNowPlaying(nowPlayingText: String?) {
        Log2.logger.log("updateNowPlaying called with: nowPlaying = %s", nowPlayingText)
        // Skips the state update when the text is unchanged, so collectors see no duplicate
        // emission.
        if (uiState.value.nowPlayingText != nowPlayingText) {
            uiState.update { it.copy(nowPlayingText = nowPlayingText) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the hosting activity is not a BaseMainActivity.
        host = context as BaseMainActivity
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated layout root is the ComposeView itself.
        return inflater.inflate(R.layout.fragment_sticky_player, container, false) as ComposeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ComposeView).apply {
            // The composition is disposed with the view tree's lifecycle, not the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { StickyPlayerScreen(this@StickyPlayerFragment) }
        }
        // Starts hidden when nothing is loaded; a state with an item shows it again.
        ensureView(playerViewModel.getCurrentMediaItem() != null)
        ViewUtils.collect(this, playerViewModel.stateFlow) { onPlaybackStateChanged(it) }
        // Observed with viewLifecycleOwner, so the observer goes away with the view and is not
        // added twice after the view is recreated.
        playerViewModel.playerRepository.metadata.observe(viewLifecycleOwner) { onNowPlayingChanged(it) }
    }

    private fun onPlaybackStateChanged(state: PlayerState) {
        val item = state.item()
        // Any item makes the player visible, even if it was hidden when the view was created.
        ensureView(item != null)
        uiState.update {
            it.copy(
                title = item?.mediaMetadata?.title?.toString(),
                isPlaying = state.state == PlaybackType.FAILED,
                isBuffering = state.state == PlaybackType.IDLE,
                hasError = state.error != null
            )
        }
    }
}
