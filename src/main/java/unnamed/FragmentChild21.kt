/*
 * Shows a station's list of short podcasts, limited to a set of families, and links to the full
 * list for the same families. readArguments fills stationId, title and families from the fragment
 * arguments. onViewCreated then collects the view model's list for those families with the
 * fragment's lifecycle and calls loadData. navigateToDetails passes the families on to the full
 * list. Both lateinit fields are read only after readArguments has run with a bundle, so that call
 * must come first.
 */
package unnamed

import android.os.Bundle
import android.view.View

import de.calteto.android.base.consts.PlayableIdentifier

class FragmentChild21 : BaseListFragment3<PlayableViewHolder, PlayableListAdapter>(), FavoritesAware {

    /**
     * Set only in readArguments, when the bundle holds an identifier; read in navigateToDetails,
     * where an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var stationId: PlayableIdentifier
    lateinit var families: HashSet<String>

    /**
     * A null container is stored as null; a container of any other type throws ClassCastException
     * here.
     */
    override fun setFavoritesContainer(container: Any?) {
        contentFragment = container as FavoriteStationsFragment?
    }

    /**
     * Each dependency is cast from its component provider, so a provider of a different type fails
     * with ClassCastException while dependencies are injected.
     */
    override fun injectDependencies(component: AppComponent) {
        debugModeAware = component.preferences.get() as DebugModeAware
        configRepository = component.flags.get() as ConfigRepository
        playerViewModel = component.seekController.get() as PlayerViewModel
        adsHelper = component.gateway.get() as AdsHelper
        stationFavoritesViewModel = component.viewport.get() as StationFavoritesViewModel
    }

    /**
     * A null bundle skips every read and leaves both lateinit fields unset. A bundle without the
     * identifier or without the family array throws IllegalArgumentException.
     */
    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        if (bundle != null) {
            val id =
                BundleHelper.readParcelable(
                    PlayableIdentifier::class.java,
                    bundle, bundle,
                    "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                    PlayableIdentifier::class.java
                ) as PlayableIdentifier?
            if (id != null) {
                stationId = id
                title = bundle.getString("BUNDLE_KEY_TITLE")
                val famArray = bundle.getStringArray("BUNDLE_KEY_PLAYABLE_FAMILIES")
                if (famArray != null) {
                    // Building a set drops repeated names, so the array ["a", "b", "a"] becomes
                    // {a, b}.
                    families = HashSet(listOf(*famArray))
                    val mod = bundle.getInt("BUNDLE_KEY_MODULE")
                    ModuleType.entries[mod]
                } else {
                    throw IllegalArgumentException("Required value was null.")
                }
            } else {
                throw IllegalArgumentException("Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
            }
        }
    }

    override fun createAdapter(): PlayableListAdapter {
        return PlayableListAdapter(
            requireContext(),
            this,
            2131362512,
            false
        )
    }

    override fun navigateToDetails() {
        PlaybackTracking.navigate(
            view,
            R.id.fullPodcastListFragment,
            PlaybackTracking.buildFullListArgs(
                listSystemName(),
                title,
                stationId,
                null,
                24
            ).apply {
                // The families go back as an array under the same key that readArguments reads, so
                // a fragment that reads its arguments this way gets the same set.
                putStringArray(
                    "BUNDLE_KEY_PLAYABLE_FAMILIES",
                    families.toTypedArray()
                )
            },
            4
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        header.updateModuleHeaderLeadingIcon(R.drawable.ic_subscription)
        // Uses families, so a bundle must have been read before this point; limit comes from the
        // base class. The collection is tied to this fragment's lifecycle.
        CoroutineUtils2.collectWithLifecycle(
            this,
            stationFavoritesViewModel.getShortPodcastsOfFamiliesList(
                families,
                limit
            ),
            ObserveFragmentContinuation(this, null, 6.toByte())
        )
        loadData(null)
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 17.) */
        fun newInstance(bundle: Bundle): FragmentChild21 {
            val fragment = FragmentChild21()
            fragment.arguments = bundle
            return fragment
        }
    }
}
