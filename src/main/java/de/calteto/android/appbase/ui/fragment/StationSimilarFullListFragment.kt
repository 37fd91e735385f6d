/*
 * Shows the stations similar to one station. restoreState reads that station's PlayableIdentifier
 * from the argument bundle. onViewCreated launches a StationSimilarLoadCoroutine, built with this
 * fragment, in the view lifecycle scope, so the load is cancelled with the view.
 * injectDependencies assigns the inherited fields itself without calling super.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.tracking.trackables.Screen

import kotlinx.coroutines.launch

import unnamed.StationListBaseFragment
import unnamed.StationSimilarLoadCoroutine
import unnamed.AppComponent
import unnamed.BundleHelper

class StationSimilarFullListFragment : StationListBaseFragment() {

    /**
     * lateinit, so reading it before restoreState runs throws.
     */
    lateinit var playableIdentifier: PlayableIdentifier

    override fun injectDependencies(appComponent: AppComponent) {
        debugModeAware = appComponent.debugModeAwareProvider.get()
        configRepository = appComponent.configRepositoryProvider.get()
        userAuthController = appComponent.userAuthControllerProvider.get()
        playerViewModel = appComponent.playerViewModelProvider.get()
        playerControls = appComponent.playerControlsProvider.get()

        // The list view model comes from the stations favourites provider, and it is the only
        // field here not shared with the other fields set above.
        stationListViewModel = appComponent.stationsFavoritesViewModelProvider.get()
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)

        // A missing bundle, or a bundle without the identifier key, throws instead of leaving the
        // identifier unset.
        checkNotNull(bundle) { "Required value was null." }
        playableIdentifier = BundleHelper.getParcelable(
            PlayableIdentifier::class.java, bundle, bundle,
            "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier::class.java
        ) ?: error("Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
    }

    override val screen: Screen get() = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine object itself is passed as the launch block rather than being invoked
        // inside a lambda.
        viewLifecycleOwner.lifecycleScope.launch(block = StationSimilarLoadCoroutine(this@StationSimilarFullListFragment, null, 1.toByte()))
    }
}
