/*
 * Shows favourite stations as a set of podcast module rows. onViewCreated starts lifecycle-bound
 * collection of the view model's favourites flow with a FavoriteStationsObserverAction.
 * addModules2 rebuilds the child module fragments from a list of stations, adding one
 * latest-episodes module per distinct family set before calling syncModules. hideModule keeps
 * shownModuleTags in step with removed modules, and viewModel must be injected before
 * onViewCreated because it is lateinit.
 */
package unnamed

import android.os.Bundle
import android.view.View

import de.calteto.android.base.models.Station
import de.calteto.android.tracking.trackables.Screen

class FavoriteStationsFragment : BaseFragment2() {

    /**
     * Insertion-ordered tags of the modules counted as shown. hideModule removes a tag only when
     * it is present and logs the remaining size.
     */
    val shownModuleTags: LinkedHashSet<String> = LinkedHashSet()
    lateinit var viewModel: FavoriteStationsViewModel

    /**
     * Each provider's get() result is stored in the field named beside it, so the field names, not
     * the provider names, decide what later code reads.
     */
    override fun injectDependencies(component: AppComponent) {
        component.preferences.get().let {
            accountManager = it
        }
        component.flags.get().let {
            cookieSyncer = it
        }
        component.subtitleStore.get().let {
            navigationHelper = it
        }
        component.preferenceStore.get().let {
            preferenceStore = it
        }
        component.favoriteStationsViewModel.get().let {
            viewModel = it
        }
    }

    override fun hideModule(moduleTag: String) {
        super.hideModule(moduleTag)
        if (shownModuleTags.contains(moduleTag)) {
            shownModuleTags.remove(moduleTag)
            val fragment = childFragmentManager.findFragmentByTag(moduleTag)
            fragment?.let {
                androidx.fragment.app.a(childFragmentManager).apply {
                    h(it)
                }.e()
            }
            Logger3.instance.debug("hide module %s -> count %s", moduleTag, shownModuleTags.size)
        }
    }

    fun addModules2(data: Iterable<Station>) {
        Logger3.instance.debug("addModules called with: data = %s", data)
        carouselAdapter().apply {
            state2 = this@FavoriteStationsFragment
            contentSteeringEnabled = true

            val processedFamilies = mutableListOf<Collection<String>>()
            // drop all previously added module fragments
            androidx.fragment.app.a(childFragmentManager).apply {
                childFragmentManager.c.f().forEach { h(it) }
                f()
            }
            data.forEach {
                it.families?.let { families ->
                    // one row of podcasts per distinct set of station families
                    if (families.isNotEmpty() && !processedFamilies.contains(families)) {
                        processedFamilies.add(families)
                        val playableIdentifier = it.identifier
                        val trackingName = Screen.PODCAST_MY.trackingName
                        val bundle = Bundle()
                        bundle.putString("BUNDLE_KEY_SCREEN_NAME", trackingName)
                        bundle.putString("BUNDLE_KEY_MODULE_KEY", ModuleKey.PODCASTS_OF_FAVORITE_STATIONS.forScreen(trackingName))
                        bundle.putBoolean("BUNDLE_KEY_IS_SUBMODULE", true)
                        bundle.putInt("BUNDLE_KEY_MODULE", 26)
                        // The row limit comes from the list_limit_carousel integer resource.
                        bundle.putInt("BUNDLE_KEY_LIMIT", getInteger(R.integer.list_limit_carousel))
                        bundle.putString("BUNDLE_KEY_TITLE", getString(R.string.fragment_title_podcasts_latest_episodes_of_favorite_overview, it.name))
                        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier)
                        bundle.putStringArray("BUNDLE_KEY_PLAYABLE_FAMILIES", families.toTypedArray())
                        bundle.putBoolean("BUNDLE_KEY_SHOW_LOADING", false)
                        addModule(bundle, FragmentChild21.Companion::newInstance)
                    }
                }
            }
            Logger3.instance.debug("Exiting addModules() with: %s", processedFamilies)
            // syncModules runs once, after every module for this data has been added.
            syncModules()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to this fragment's lifecycle. Each emission of the favourites flow,
        // with details ensured, goes to FavoriteStationsObserverAction.
        CoroutineUtils.collectWithLifecycle(
            this,
            viewModel.getAllStationFavoritesAndEnsureDetails(),
            FavoriteStationsObserverAction(this)
        )
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 18.) */
        fun newInstance(bundle: Bundle): FavoriteStationsFragment {
            val fragment = FavoriteStationsFragment()
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Creates the fragment without setting an arguments bundle.
         */
        fun newInstance(): FavoriteStationsFragment {
            return FavoriteStationsFragment()
        }
    }
}
