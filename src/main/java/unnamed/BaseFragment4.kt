package unnamed

import android.os.Bundle
import android.view.View
import de.calteto.android.base.models.NowPlaying

abstract class BaseFragment4 : BaseFragment2(), PlayerViewCallbacks {
    lateinit var playerViewModel: PlayerViewModel
    lateinit var playerControls: AdsHelper

    val adAllowed: Boolean by lazy { arguments?.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true) ?: true }

    /**
     * inject must run before onViewCreated. Both lateinit fields are read there, and they throw if
     * still unset.
     */
    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        playerViewModel = component.playerViewModelProvider.get()
        playerControls = component.playerControlsProvider.get()
    }

    // Called on every metadata update; does nothing unless overridden.
    open fun onMetadataChanged(nowPlaying: NowPlaying?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not duplicated when it is recreated.
        playerViewModel.playerRepository.metadata.observe(
            viewLifecycleOwner,
            ::onMetadataChanged
        )
        CoroutineUtils2.collectIn(this, playerViewModel.playerRepository.adState, ::onAdStateChanged)
    }
}
