/*
 * Base fragment for a full-screen player. It builds its view by binding four child views by hand,
 * hosts the subclass's Compose content, and passes player view-model flows into UI updates and
 * events on fullScreenEventChannel. The view-bound state is viewBinding, pendingStreamable and
 * playNextRunnable, which is posted on the root view. That state is only usable between
 * onCreateView and onDestroyView, so onCreateView must succeed before onViewCreated dereferences
 * the binding. Lifecycle callbacks, the sleep timer, connectivity checks and player state all
 * funnel into refreshFullScreenView and setupAutoProgress.
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.media3.common.MediaItem
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Streamable
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * This fragment shows a full screen player
 */
abstract class FullScreenPlayerFragment : PlayerFragmentBase(), PanelFragment {

    /**
     * Assigned only in injectDependencies; onViewCreated reads it, so injection has to happen
     * before the view is created or it throws UninitializedPropertyAccessException.
     */
    lateinit var sleepTimerController: SleepTimerController
    lateinit var connectionMonitor: NetworkStateMonitor
    /**
     * Non-null only from a successful onCreateView until onDestroyView; findTitleView, findToolbar
     * and onViewCreated use !! on it.
     */
    internal var viewBinding: FullScreenPlayerBinding? = null

    /**
     * Created on first use; it only ever carries the offline notice from updateConnectionState.
     */
    private val playerEventChannel by lazy { EventChannel(this) }

    /**
     * Carries release, setPlaying, reset and updatePlayerState events to the full-screen content.
     */
    val fullScreenEventChannel by lazy { EventChannel(this) }

    val loadingState = MutableStateFlow(false)

    // Moves on automatically once the current item has ended
    private val playNextRunnable = Runnable { playerViewModel.playNext() }

    final override fun findTitleView(): TextView = viewBinding!!.toolbarTitle
    fun getAnchorView(): View? = null
    /**
     * A back press routes here too, so both paths close the player through the host activity;
     * nothing happens while detached.
     */
    final override fun onToolbarNavigationClicked(view: View) {
        val callback = activity
        if (callback != null) {
            (callback as BaseMainActivity).onFullScreenPlayerClosed()
        }
    }
    final override fun findToolbar(): Toolbar = viewBinding!!.toolbar
    final override fun navigationIconRes(): Int = 2131231066
    final override fun navigationDescriptionRes(): Int = android.R.string.cancel

    /**
     * Calls super first, then pulls both collaborators from their providers.
     */
    override fun injectDependencies(appComponent: AppComponent) {
        super.injectDependencies(appComponent)
        sleepTimerController = appComponent.sleepTimerControllerProvider.get()
        connectionMonitor = appComponent.networkStateMonitorProvider.get()
    }

    /**
     * Holds a play request whose item matched the current one but found no player session yet;
     * refreshFullScreenView replays it, and successful playback clears it.
     */
    private var pendingStreamable: Streamable? = null

    abstract val type: MediaType
    abstract val playableId: String?

    @Composable
    abstract fun FullScreenContent()

    abstract fun onItemChanged(streamable: Streamable)


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each lookup below first records its id in missingId, so the exception names the first
        // view not found; for example, with the compose view and status-bar space found but no
        // toolbar, missingId still holds the toolbar's id when control falls through.
        val view = inflater.inflate(2131558492, container, false)
        var missingId = 2131362023
        val composeView = CoroutineUtils2.findChildViewById(view, 2131362023) as ComposeView?
        if (composeView != null) {
            missingId = 2131362754
            val statusBarSpace = CoroutineUtils2.findChildViewById(view, 2131362754)
            if (statusBarSpace != null) {
                missingId = 2131362884
                val toolbar = CoroutineUtils2.findChildViewById(view, 2131362884) as Toolbar?
                if (toolbar != null) {
                    missingId = 2131362886
                    val toolbarTitle = CoroutineUtils2.findChildViewById(view, 2131362886) as TextView?
                    if (toolbarTitle != null) {
                        val layout = view as CoordinatorLayout
                        viewBinding = FullScreenPlayerBinding(layout, composeView, statusBarSpace, toolbar, toolbarTitle)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Release goes out before super and before the binding is cleared, so receivers still see a
     * live view.
     */
    override fun onDestroyView() {
        fullScreenEventChannel.send { it.release() }
        super.onDestroyView()
        viewBinding = null
    }

    final override fun onPause() {
        super.onPause()
        // Re-evaluates auto-progress now that the fragment is no longer resumed.
        setupAutoProgress()
    }

    final override fun onResume() {
        super.onResume()
        // Order matters: toolbar and connectivity come first, then the refresh, which may replay a
        // pending play, and only then auto-progress is armed while resumed.
        onScreenForegrounded()
        refreshFullScreenView()
        setupAutoProgress()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Log2.logger.info("onViewCreated with: savedInstanceState = [%s]", savedInstanceState)
        super.onViewCreated(view, savedInstanceState)

        val composeView = viewBinding!!.composeView
        // Ties the composition to the view's lifecycle so FullScreenContent is disposed together
        // with the view, not the fragment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            FullScreenContent()
        }

        val toolbar = findToolbar()
        // The toolbar is set up again on every insets dispatch, and the insets are returned
        // unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { _, insets ->
            setupToolbar()
            insets
        }

        sleepTimerController.timerState
            .observe(viewLifecycleOwner) { refreshFullScreenView() }

        val onBackPressedDispatcher = activity?.onBackPressedDispatcher
        if (onBackPressedDispatcher != null) {
            // Registered against the view lifecycle, so it is removed when the view is destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onToolbarNavigationClicked(requireView())
                }
            })
        }

        // Repeated items are dropped before mapping; items that are null or have no streamable are
        // filtered out, so onItemChanged only ever receives a non-null Streamable.
        val itemFlow = playerViewModel.currentItem.distinctUntilChanged()
            .map { it?.streamable }
            .filterNotNull()
        ViewUtils.collect(this, itemFlow, ::onItemChanged)
        ViewUtils.collect(this, playerViewModel.nowPlaying()) { updateNowPlaying(it) }
        // The player's state: its play elements, and whether it plays.
        ViewUtils.collect(this, playerViewModel.stateFlow) {
            updatePlayElements(it)
            // Each state emission passes whether the state equals FAILED as the playing flag.
            onPlayingChanged(it.state == PlaybackType.FAILED)
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log2.logger.info("onConfigurationChanged with: newConfig = [%s]", newConfig)
        // Only tablets with a live view get invalidated and refreshed; on other devices a
        // configuration change just logs.
        val isTablet = ViewVisibility.isTablet(requireContext())
        if (isTablet && view != null) {
            Log2.logger.info("onConfigurationChanged refreshing view")
            requireView().invalidate()
            updateConnectionState()
            refreshFullScreenView()
        }
    }

    fun onScreenForegrounded() {
        // Does nothing while detached, which is what makes requireActivity below safe to call.
        if (activity != null) {
            setupToolbar()
            updateConnectionState()
            Log2.logger.info("onScreenForegrounded called on [%s]", this)
            AnalyticsTracker.trackScreenChange(requireActivity(), Screen.FULL_SCREEN_PLAYER)
        }
    }

    fun updateConnectionState() {
        val isOnline = connectionMonitor.isNetworkConnected()
        // detectFaves is the inverse of connectivity: connected gives false, offline gives true
        // and also sends the offline event.
        val detectFaves = !isOnline
        playerViewModel.uiState.update { it.copy(detectFaves = detectFaves) }
        if (!isOnline) {
            playerEventChannel.send { it.showOffline() }
        }
    }

    /**
     * Refresh the now playing fullscreen view.
     */
    override fun refreshFullScreenView() {
        Log2.logger.debug("refreshFullScreenView on [%s] with: hasView = [%s]", type, view != null)
        // Play elements are refreshed only while resumed with a view; a missing player state
        // leaves them unchanged.
        if (isResumed && view != null) {
            val playerState = playerViewModel.playerRepository.getState()
            if (playerState != null) {
                updatePlayElements(playerState)
            }
        }
        // The pending replay runs whether or not the fragment is resumed; if the session is still
        // missing, onPlayClicked stores the request again.
        val pending = pendingStreamable
        if (pending != null) {
            Log2.logger.warn("There was a pending play request for [%s], playing now", pending)
            onPlayClicked(pending)
        }
    }


    fun openSleepTimer(isFromUser: Boolean) {
        registerUserInteraction()
        val title = getString(2132018140)
        val childFragmentManager = childFragmentManager
        val lifecycle = lifecycle
        // The task gets the lifecycle and child fragment manager captured here, while the
        // coroutine runs in a fresh scope on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch(block = SleepTimerTask(lifecycle, childFragmentManager, title, isFromUser))
    }

    fun registerUserInteraction() {
        // Only logs.
        Log2.logger.debug("user interaction in the full screen player")
    }


    fun openDetailScreen() {
        registerUserInteraction()
        val type = type
        val playableId = playableId
        Log2.logger.info("openDetailScreen with type = [%s], playableId = [%s]", type, playableId)
        // Nothing happens without a playableId or an active page's nav controller.
        if (playableId != null) {
            val navController = (activity as? BaseMainActivity)?.activePage?.navController
            if (navController != null) {
                // EPISODE goes to podcast detail with PODCAST; every other media type goes to
                // station detail with STATION.
                val destinationResId =
                    if (type == MediaType.EPISODE) R.id.nav_fragment_podcast_detail else R.id.nav_fragment_station_detail
                val playableType =
                    if (type == MediaType.EPISODE) PlayableType.PODCAST else PlayableType.STATION
                val identifier = PlayableIdentifier(playableId, playableType)
                val data = Bundle().also {
                    it.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true)
                    it.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier)

                    it.putBoolean("BUNDLE_KEY_AUTOSTART", false)
                    it.putBoolean("BUNDLE_KEY_AUTO_FAVORITE", false)
                }
                navController.navigate(destinationResId, data)
            }
        }
    }



    /**
     * There are three outcomes: no current item, or one with a different identifier, only logs; a
     * match with a ready session clears the pending request and plays; a match without a session
     * becomes pendingStreamable.
     */
    fun onPlayClicked(wrapper: Streamable) {
        val identifier: MediaIdentifier = wrapper.mediaIdentifier
        Log2.logger.info("onPlayClicked with: identifier = %s", identifier)


        val activeItem: MediaItem? = playerViewModel.getCurrentMediaItem()
        if (activeItem != null && MediaItemUtils.getIdentifier(activeItem) == identifier) {
            val currentActivity = activity
            if (currentActivity is BasePlayerActivity && currentActivity.playerSession != null) {
                //We are ready to play, so commence
                pendingStreamable = null
                val controller = playerControls
                val mediaItem = MediaItemUtils.toMediaItem(wrapper, adsEnabled, false)
                val title = title
                // The fragment title is used unless it is null or blank, in which case a string
                // resource is used; pending is already cleared, so the refresh callback cannot
                // replay this request.
                PlaybackStarter.playSingle(
                    controller,
                    activity,
                    mediaItem,
                    if (!title.isNullOrBlank()) title else getString(2132017902)
                ) { refreshFullScreenView() }
                return
            }
            pendingStreamable = wrapper
            return
        }
        Log2.logger.warn(
            "onPlayClicked in FSP but media not ready, activeItem = %s",
            activeItem
        )
    }

    fun isScreenActive(): Boolean = isResumed

    /**
     * A false flag arms auto-progress only when the preference is on, and leaves an already queued
     * advance alone when it is off; a true flag always cancels it. The content is notified only
     * while a view exists.
     */
    fun onPlayingChanged(toNotifyIsPlaying: Boolean) {
        if (!toNotifyIsPlaying) {
            if (PreferenceUtils.getPreferences(requireContext())
                    .getBoolean("KEY_AUTO_PROGRESS", false)
            ) {
                startAutoProgress()
            }
        } else stopAutoProgress()
        if (view != null) fullScreenEventChannel.send { it.setPlaying(toNotifyIsPlaying) }
    }

    fun onPlayerReset() {
        if (view != null) fullScreenEventChannel.send { it.reset() }
    }


    fun updatePlayElements(playerState: PlayerState) {
        // Without a view, neither auto-progress nor the content is touched.
        if (view == null) return
        Log2.logger.info("updatePlayElements with playerState = %s", playerState)
        // Auto-progress checks the repository's current state, not the playerState passed in.
        setupAutoProgress()
        fullScreenEventChannel.send { it.updatePlayerState(playerState) }
    }

    /**
     * Both helpers work through the root view, so they do nothing and return null once the view is
     * gone.
     */
    private fun stopAutoProgress() = view?.removeCallbacks(playNextRunnable)
    private fun startAutoProgress() = view?.let {
        // Removing first keeps at most one queued advance; the delay is 10 seconds, that is 10000
        // ms.
        it.removeCallbacks(playNextRunnable)
        it.postDelayed(
            playNextRunnable,
            10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        )
    }

    fun setupAutoProgress() {
        // Auto-progress is armed only while resumed, auto-progress is enabled, and the player
        // neither plays nor buffers; otherwise any queued advance is cancelled, so pausing the
        // fragment always stops it.
        val start = isResumed &&
            playerViewModel.playerRepository.getState()?.state == PlaybackType.BUSY &&
            PreferenceUtils.getPreferences(requireContext())
                .getBoolean("KEY_AUTO_PROGRESS", false)
        // For example, resumed, repository state BUSY and the preference on arms the advance; any
        // one of them false cancels it.
        if (start) startAutoProgress() else stopAutoProgress()
    }


    fun updateNowPlaying(nowPlaying: String?) {
        // Surrounding whitespace is trimmed, and null or blank text becomes null; for example, "
        // News " becomes "News" and "  " becomes null.
        val currentMeta = nowPlaying?.trim()?.takeIf { it.isNotEmpty() }
        Log2.logger.info("updateNowPlaying called with: nowPlaying = %s", currentMeta)
        // uiState is written only on a real change, so repeated equal emissions cause no update.
        if (playerViewModel.uiState.value.nowPlaying != currentMeta) {
            Log2.logger.info("nowPlayingText differs, do update with: %s", currentMeta)
            playerViewModel.uiState.update { it.copy(nowPlaying = currentMeta) }
        }
    }

}
