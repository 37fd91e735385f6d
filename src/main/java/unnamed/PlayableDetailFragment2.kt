/*
 * Shows a module list titled with the info string for one playable whose identifier comes from the
 * fragment arguments. Injection fills inherited dependencies, parseArguments sets stationId, and
 * openFullList passes stationId on in the full-list arguments. Observation starts in a coroutine
 * on the view lifecycle scope.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import de.calteto.android.base.consts.PlayableIdentifier
import kotlinx.coroutines.launch

class PlayableDetailFragment2 : ModuleListFragment() {

    lateinit var stationId: PlayableIdentifier

    /**
     * Assigns inherited fields from the component, so these must be set before anything reads
     * them.
     */
    override fun onInjected(component: AppComponent) {
        adMode = component.adsHelper.get()
        userConfig = component.configRepository.get()
        playerViewModel = component.playerViewModel.get()
        controls = component.playerControls.get()
        favoriteViewModel = component.favoriteStationsViewModel.get()
    }

    override fun parseArguments(arguments: Bundle?) {
        super.parseArguments(arguments)
        // stationId is set only when arguments exist, and reading it earlier throws
        // UninitializedPropertyAccessException, so openFullList needs a bundle with the
        // identifier.
        if (arguments != null) {
            // A bundle without the identifier fails here with IllegalArgumentException carrying
            // this message.
            stationId = requireNotNull(
                arguments.getParcelableCompat<PlayableIdentifier>("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER")
            ) {
                "Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}"
            }
        }
    }

    override fun openFullList() {
        showSnackbar(
            view,
            R.id.snackbar_view_detail,
            buildFullListArgs(listSystemName(), listTitle, stationId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTitle(getString(R.string.title_info))
    }

    override fun onStartObserving() {
        // The coroutine is bound to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            startOnce()
        }
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 25.) */
        fun newInstance(bundle: Bundle): PlayableDetailFragment2 {
            val fragment = PlayableDetailFragment2()
            fragment.arguments = bundle
            return fragment
        }
    }
}
