package de.calteto.android.appbase.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import de.calteto.android.appbase.R
import de.calteto.android.base.models.NowPlaying
import de.calteto.android.base.models.Streamable
import de.calteto.android.data.repositories.domain.PlaybackState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import unnamed.AppComponent
import unnamed.BaseMainActivity
import unnamed.BindingChecks
import unnamed.ComposeViewSetup
import unnamed.EpisodePlayerFragment
import unnamed.FlowHelpers
import unnamed.FragmentFlows
import unnamed.FragmentStickyPlayerBinding
import unnamed.FullScreenPlayerFragment
import unnamed.InteractionFactory
import unnamed.Logger
import unnamed.MediaItemUtils
import unnamed.ModuleTracking
import unnamed.ModuleType
import unnamed.PlaybackBaseActivity
import unnamed.PlaybackStarter
import unnamed.PlaybackView
import unnamed.PlayerControlsState
import unnamed.StationPlayerFragment
import unnamed.StickyPlayerCallbacks
import unnamed.StickyPlayerController
import unnamed.StickyPlayerHost
import unnamed.StickyPlayerScreen
import unnamed.TextFormatter
import unnamed.ViewVisibility

class StickyPlayerFragment : PlaybackBaseActivity(), PlaybackView {
    private lateinit var playerController: InteractionFactory

    private var host: StickyPlayerHost? = null

    private var viewBinding: FragmentStickyPlayerBinding? = null

    internal val playerCallbacksHolder = lazy { StickyPlayerCallbacks(this) }

    private val playbackViewModelHolder = lazy { StickyPlayerController(this) }

    internal val uiState = MutableStateFlow(
        PlayerControlsState(false, false, ::seekBackward, ::seekForward)
    )

    override fun injectDependencies(appComponent: AppComponent) {
        preferences = appComponent.preferencesProvider.get()
        analytics = appComponent.analyticsProvider.get()
        playerViewModel = appComponent.playerViewModelProvider.get()
        playerControls = appComponent.playerControlsProvider.get()
        playerController = appComponent.interactionFactory()
    }

    override fun onNowPlayingChanged(nowPlaying: NowPlaying) {
        Logger.tree.log("onStreamMetadataUpdate with: metadata = [%s]", nowPlaying)
        val item = playerViewModel.currentMediaItem()
        // Metadata for any other item is dropped, so a late update from a previous stream cannot
        // overwrite the title of the item now loaded.
        if (item?.let { MediaItemUtils.getIdentifier(it) } == nowPlaying.identifier) {
            updateNowPlaying(nowPlaying.text)
        }
    }

    /**
     * Does nothing before onCreateView or after the view is destroyed, because there is no root
     * view to show or hide.
     */
    private fun ensureView(show: Boolean) {
        Logger.tree.log("ensureView called with: show = %s", show)

        val rootView = view ?: return

        if (show) {
            ViewVisibility.set(rootView, View.VISIBLE)
        } else {
            ViewVisibility.set(rootView, View.GONE)
        }
    }

    internal val playbackViewModel: StickyPlayerController
        get() = playbackViewModelHolder.value

    internal fun showFullScreenPlayer() {
        ModuleTracking.trackClick(context, ModuleType.PLAYER_STICKY)
        // Each missing piece returns quietly: no current item, an item that is neither station nor
        // episode, or a detached host means no full screen player opens.
        val item = playerViewModel.currentMediaItem() ?: return
        val isStation = MediaItemUtils.isStation(item) ?: return
        val currentHost = host ?: return
        // The host set in onAttach is cast again here, so the activity must be a BaseMainActivity
        // as well as a StickyPlayerHost or this throws.
        val mainActivity = currentHost as BaseMainActivity
        val isEpisode = !isStation
        Logger.tree.log("onStickyPlayerTouched called with: isEpisode = %s", isEpisode)
        val navigator = mainActivity.playerNavigator
        Logger.tree.log("showFullScreenPlayer called")
        // Stations and episodes each get their own full screen fragment; the choice depends only
        // on whether the current item is a station.
        val fragment: FullScreenPlayerFragment =
            if (isEpisode) EpisodePlayerFragment() else StationPlayerFragment()
        (navigator.fragmentManager as FragmentManager).beginTransaction()
            .setCustomAnimations(2130772042, 0, 0, 0)
            .add(2131361871, fragment)
            .commit()
    }

    private fun updateNowPlaying(nowPlayingText: String?) {
        val nowPlaying = nowPlayingText?.let { TextFormatter.format(it) }

        Logger.tree.log("updateNowPlaying called with: nowPlaying = %s", nowPlaying)

        // Skips the state update when the formatted text is unchanged, so collectors see no
        // duplicate emission.
        if (playerViewModel.playerState.value.nowPlayingText != nowPlaying) {
            Logger.tree.log("nowPlayingText differs, do update with: %s", nowPlaying)
            playerViewModel.playerState.update { it.copy(nowPlayingText = nowPlaying) }
        }
    }

    override fun showPlayingTitle(streamable: Streamable) {
        val stationName = streamable.name

        PlaybackStarter.play(
            playerControls,
            activity,
            MediaItemUtils.toMediaItem(streamable, playbackFlag.value, false),
            if (stationName.isNullOrBlank()) getString(R.string.unknown_content) else stationName
        ) { ensureView(true) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement StickyPlayerHost.
        host = context as StickyPlayerHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_sticky_player, container, false)

        // The inflated layout root is the ComposeView itself, and the binding wraps it directly.
        rootView?.let {
            it as ComposeView
            viewBinding = FragmentStickyPlayerBinding(it)
            return it
        } ?: run {
            BindingChecks.missingView("rootView")
        }

        return null
    }

    override fun onDestroyView() {
        // The controller is told first, while host and binding are still set; the binding is
        // cleared only after super has torn the view down.
        playbackViewModel.perform { it.onViewDestroyed() }
        host = null
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Non-null here because onCreateView returned the view only after it assigned the binding.
        viewBinding!!.apply {
            ComposeViewSetup.setContent(composeView, viewLifecycleOwner.lifecycle) {
                StickyPlayerScreen(this@StickyPlayerFragment)
            }

            // Starts hidden when nothing is loaded; onItemChanged shows it again once an item
            // arrives.
            ensureView(playerViewModel.currentMediaItem() != null)

            Logger.tree.log(
                "Setting UI using last playback update [%s]",
                playerViewModel.playbackRepository.lastPlaybackUpdate()
            )

            // Both collections are bound to this fragment's view, so they stop in onDestroyView
            // along with the callbacks they drive.
            FragmentFlows.collect(
                this@StickyPlayerFragment,
                playerViewModel.playbackStateFlow(),
                ::onPlaybackStateChanged
            )

            // Only non-null streamables of the current item reach onItemChanged
            val itemChanges = FlowHelpers.observe(playerViewModel.currentItemFlow)
                .map { MediaItemUtils.toStreamable(it) }
                .filterNotNull()
            FragmentFlows.collect(this@StickyPlayerFragment, itemChanges, ::onItemChanged)
        }
    }

    override fun onStateChanged(isPlaying: Boolean) {
        // Playback callbacks may arrive while no view exists; they are dropped then, not queued.
        if (view != null) {
            playbackViewModel.perform { it.onPlayingChanged(isPlaying) }
        }
    }

    override fun onPlayerHidden() {
        if (view != null) {
            playbackViewModel.perform { it.onPlayerHidden() }
        }
    }

    private fun onPlaybackStateChanged(playbackState: PlaybackState) {
        playbackViewModel.perform { it.onPlaybackStateChanged(playbackState) }
    }

    private fun onItemChanged(streamable: Streamable) {
        // Any item change makes the player visible, even if it was hidden when the view was
        // created.
        ensureView(true)
        playbackViewModel.perform { it.onItemChanged(streamable) }
    }

    private fun seekForward() {
        playerController.seekForward()
    }

    private fun seekBackward() {
        playerController.seekBackward()
    }
}
