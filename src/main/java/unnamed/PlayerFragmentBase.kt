/*
 * Base for player screens. injectDependencies must run before onViewCreated, because it fills the
 * lateinit view model and controls that onViewCreated uses. onViewCreated feeds metadata changes
 * to onMetadataChanged and collects ad state into onAdStateChanged. scheduleDelayedUpdate
 * debounces a refresh of the full-screen panel.
 */
package unnamed

import android.os.Bundle
import android.view.View
import de.calteto.android.base.models.NowPlaying

abstract class PlayerFragmentBase : ToolbarFragment(), PlayerViewCallbacks {

    lateinit var playerViewModel: PlayerViewModel

    lateinit var playerControls: AdsHelper

    // The delayed update refreshes the panel that this player is.
    private val updateRunnable = Runnable { (this as? PanelFragment)?.refreshFullScreenView() }

    /**
     * A missing arguments bundle or a missing key both yield true, and the value is read only
     * once, on first access.
     */
    val adsEnabled: Boolean by lazy { arguments?.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true) ?: true }

    override fun injectDependencies(appComponent: AppComponent) {
        super.injectDependencies(appComponent)

        playerViewModel = appComponent.playerViewModelProvider.get()
        playerControls = appComponent.playerControlsProvider.get()
    }

    fun scheduleDelayedUpdate() {
        val view = view
        if (view != null) {
            // Removing the pending run first collapses calls made within 500 ms into one refresh,
            // 500 ms after the last call. Without a view, nothing is scheduled.
            view.removeCallbacks(updateRunnable)
            view.postDelayed(updateRunnable, 500L)
        }
    }

    // Called on every metadata update; does nothing unless overridden.
    open fun onMetadataChanged(nowPlaying: NowPlaying?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerViewModel.playerRepository.metadata.observe(
            this.viewLifecycleOwner,
            this::onMetadataChanged
        )

        ViewUtils.collect(
            this,
            playerViewModel.playerRepository.adState,
            this::onAdStateChanged
        )
    }
}
