package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View

import de.calteto.android.tracking.trackables.Screen

import unnamed.BasePlayableFragment2
import unnamed.PlaybackTracking
import unnamed.StationDetailFragment2
import unnamed.CoroutineUtils2
import unnamed.ContinuationBlock
import unnamed.FlowObserver
import unnamed.ScreenType
import unnamed.BaseDetailPlayerFragment

class StationDetailFragment : BasePlayableFragment2() {

    override val screen: Screen get() = Screen.STATION_DETAIL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only distinct playable values reach the observer, so repeated equal emissions do not
        // rebind the view.
        val flow = CoroutineUtils2.distinctFlow(playableViewModel.getPlayableFlow(playableIdentifier))
        CoroutineUtils2.observeFlow(this, FlowObserver(flow, 1.toByte()), ContinuationBlock(this, null, 20.toByte()))
    }

    override fun createDetailFragment(): BaseDetailPlayerFragment {
        val identifier = playableIdentifier
        // Throws if isAdAllowed has no value yet, so this must only be called after that value is
        // set.
        val value = isAdAllowed.value!!
        val bundle = Bundle().apply {
            putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", value)
            putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier)
        }
        return StationDetailFragment2().apply {
            arguments = bundle
        }
    }

    /**
     * Tracks with the station slug and STATION type instead of the generic screen tracking.
     */
    override fun trackScreenChange(screen: Screen) {
        PlaybackTracking.trackScreen(
            requireActivity(),
            screen,
            playableIdentifier.slug,
            ScreenType.STATION,
        )
    }
}
