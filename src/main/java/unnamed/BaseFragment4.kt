/*
 * Base fragment that takes player-related dependencies from the injected component and, once its
 * view exists, passes player metadata and ad state to overridable callbacks. injectDependencies
 * must run before onViewCreated, since both observers read the lateinit playerRepository.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import de.calteto.android.base.models.NowPlaying

abstract class BaseFragment4 : BaseFragment2(), PlayerViewCallbacks {
    lateinit var playerViewModel: PlayerViewModel
    lateinit var playerControls: AdsHelper
    lateinit var playerRepository: PlayerRepository

    /**
     * Read once, on first access; true when there are no arguments or the key is absent.
     */
    val adAllowed: Boolean by lazy { arguments?.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true) ?: true }

    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        playerViewModel = component.playerViewModelProvider.get()
        playerControls = component.playerControlsProvider.get()
        playerRepository = component.playerRepositoryProvider.get()
    }

    // Called on every metadata update; does nothing unless overridden.
    open fun onMetadataChanged(nowPlaying: NowPlaying?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerRepository.metadata.observe(
            viewLifecycleOwner,
            ::onMetadataChanged
        )
        // Ad state is collected only while the fragment is at least STARTED; collection is
        // cancelled when it stops and starts again on the next start.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { playerRepository.adState.collect { onAdStateChanged(it) } } }
    }
}
