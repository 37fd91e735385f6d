package unnamed

/**
 * The fragment the main activity's player panel shows (WebViewHolder.getPanelFragment): the full
 * screen players (FullScreenPlayerFragment), a screen with its own menu items (CastMenuController)
 * that is refreshed once the player session's media is ready (BaseMainActivity.onPanelMediaReady).
 */
interface PanelFragment : ScreenVisibility {
    fun refreshFullScreenView()
}
