package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View

import de.calteto.android.tracking.trackables.Screen

import de.calteto.android.base.models.Station
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import de.calteto.android.R
import unnamed.AnalyticsTracker
import unnamed.BasePlayerActivity
import unnamed.Log2
import unnamed.MediaItemUtils
import unnamed.PlaybackStarter
import unnamed.BasePlayableDetailFragment
import unnamed.HighlightSuccess
import unnamed.ViewUtils

class StationDetailFragment : BasePlayableDetailFragment() {

    override val screen: Screen get() = Screen.STATION_DETAIL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only distinct playable values reach the observer, so repeated equal emissions do not
        // rebind the view.
        val flow = playableViewModel.getPlayableFlow(playableIdentifier).distinctUntilChanged()
        // The loaded station (FlowObserver kind 1), bound as ContinuationBlock kind 20 did.
        ViewUtils.collect(this, flow.mapNotNull { (it as? HighlightSuccess<*>)?.data as? Station }) { station ->
            bindStation(station)
            // The first station shown starts playing when the screen was opened with autostart
            // (BasePlayableFragment2.updateScreen's checkAutoHandling, StationDetailFragment3.onPlayStart).
            if (shownStation == null && autostartEnabled.value) {
                Log2.logger.info("onPlayRequested with station = %s", station)
                val title = station.name
                PlaybackStarter.playSingle(
                    (requireActivity() as BasePlayerActivity).playerControls,
                    activity,
                    MediaItemUtils.toMediaItem(station, isAdAllowed.value ?: true, false),
                    if (title.isNullOrBlank()) getString(R.string.unknown_content) else title,
                    null
                )
            }
            shownStation = station
        }
    }

    private var shownStation: Station? = null

    /**
     * Tracks with the station slug and STATION type instead of the generic screen tracking.
     */
    override fun trackScreenChange(screen: Screen) {
        // PlaybackTracking.trackScreen(activity, screen, slug, ScreenType.STATION) has no tracker in the
        // build yet (PlaybackTracking.trackScreenChangeToDetail stays out); the screen is tracked.
        AnalyticsTracker.trackScreenChange(requireActivity(), screen)
    }
}
