/*
 * Shows stations similar to one PlayableIdentifier read from the fragment arguments.
 * parseArguments must run before refreshList or loadSimilarStations, because both read the
 * lateinit playableId, which throws if it is unset. loadSimilarStations collects the
 * similar-stations flow for the identifier's slug through FlowCollectors.collectWithLifecycle and
 * hands results to handlePagedResource. refreshList navigates to the similar_stations_fragment
 * destination with a freshly built list bundle.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.consts.PlayableIdentifier

/**
 * Displays a list of stations similar to a given station.
 */
class SimilarStationsFragment : BaseStationsFragment() {

    private lateinit var playableId: PlayableIdentifier

    override fun injectDependencies(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun parseArguments(bundle: Bundle?) {
        super.parseArguments(bundle)

        // requireNotNull throws IllegalArgumentException for a null bundle, and for a bundle
        // without the identifier below, so the fragment cannot proceed without its arguments.
        requireNotNull(bundle)
        val parcelable = BundleUtils.getParcelableCompat(
            PlayableIdentifier::class.java,
            bundle,
            bundle,
            "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
            PlayableIdentifier::class.java
        ) as Parcelable?
        playableId = requireNotNull(parcelable) {
            "Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}"
        } as PlayableIdentifier
    }

    override fun refreshList() {
        val fragmentView = view
        val listName: ListSystemName = getListSystemName()
        NavigationHelper.navigate(
            fragmentView,
            R.id.similar_stations_fragment,
            NavigationHelper.createListBundle(
               listName,
                screenName,
               playableId
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMessage(getString(R.string.message_station_list_empty_similar))
    }

    override fun loadSimilarStations() {
        FlowCollectors.collectWithLifecycle(
            this,
            favoriteStationsViewModel.getSimilarStationsList(
                playableId.slug,
                limit,
                getCurrentInterest() is NowPlayingInterest
            ),
            ::handlePagedResource
        )
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 21.) */
        fun newInstance(bundle: Bundle): SimilarStationsFragment {
            // The bundle is not checked here; a missing identifier only fails later in
            // parseArguments.
            val fragment = SimilarStationsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
