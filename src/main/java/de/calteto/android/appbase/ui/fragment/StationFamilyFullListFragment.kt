/*
 * Lists every station in the family of one station. restoreState reads that station's
 * PlayableIdentifier from the argument bundle, and getStationsFlow uses only its slug. The flow
 * combines a FlowBuilder2, keyed by the STATIONS_IN_FAMILY name and the slug, with page,
 * family-station and favourite fetchers and an entity mapper, all over the same repository. The
 * stationId is lateinit, so getStationsFlow throws if it runs before restoreState.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.tracking.trackables.Screen

import unnamed.StationNameDependency
import unnamed.StationListBaseFragment
import unnamed.Logger3
import unnamed.PlayableEntityMapper
import unnamed.FamilyPageFetcher
import unnamed.FamilyStationsFetcher
import unnamed.FavoriteStationsFetcher
import unnamed.Flow2
import unnamed.BundleHelper
import unnamed.NetworkPagingSource
import unnamed.FavoriteStationsRepository
import unnamed.FlowBuilder2

class StationFamilyFullListFragment : StationListBaseFragment() {

    lateinit var stationId: PlayableIdentifier

    override fun isFullList(): Boolean = true

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)

        // A missing bundle, or a bundle without the identifier key, throws rather than leaving
        // stationId unset.
        checkNotNull(bundle) { "Required value was null." }
        stationId = BundleHelper.getParcelable(
            PlayableIdentifier::class.java, bundle, bundle,
            "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier::class.java
        ) ?: error("Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
    }

    override val screen: Screen get() = Screen.FULL_LIST

    override fun getStationsFlow(): Flow2<*> {
        val listViewModel = stationListViewModel
        Logger3.instance.debug("getStationFamilyFullList called with: playableId = [%s]", stationId)
        // The cast throws ClassCastException if the view model holds any other repository type.
        val repository = listViewModel.stationRepository as FavoriteStationsRepository
        val dependency = StationNameDependency(StaticStationListSystemName.STATIONS_IN_FAMILY)
        val slug = stationId.slug
        // One builder instance is shared by the page fetcher and the mapper, so both see the same
        // key and slug.
        val builder = FlowBuilder2(dependency, null, slug)
        return NetworkPagingSource.networkBoundFlow(
            repository,
            builder,
            FamilyPageFetcher(builder, repository, 1.toByte()),
            FamilyStationsFetcher(repository, null, 1.toByte()),
            FavoriteStationsFetcher(repository, true, null, 0.toByte()),
            PlayableEntityMapper(builder, 3.toByte())
        )
    }
}
