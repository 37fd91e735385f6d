package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.mapNotNull
import unnamed.BaseDetailPlayerFragment
import unnamed.BasePlayableFragment
import unnamed.FlowUtils
import unnamed.PlaybackTracking
import unnamed.PlaybackView
import unnamed.PodcastDetailHeaderFragment

class PodcastDetailFragment : BasePlayableFragment() {

    /**
     * The header gets the ad and autostart flags as their values at this moment. Later changes do
     * not reach it.
     */
    override fun getDetailPlayer(): BaseDetailPlayerFragment {
        val identifier: PlayableIdentifier = getPlayableIdentifier()
        val isAdAllowed: Boolean = adAllowed.value
        val autostart: Boolean = autostartEnabled.value
        val bundle = Bundle()
        bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", isAdAllowed)
        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier)
        bundle.putBoolean("BUNDLE_KEY_AUTOSTART", autostart)
        val fragment = PodcastDetailHeaderFragment()
        fragment.arguments = bundle
        return fragment
    }

    override val screen: Screen
        get() = Screen.PODCAST_DETAIL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // distinct drops repeated emissions, and mapNotNull skips states without data, so
        // bindPodcast runs only for a new loaded podcast.
        val playable = FlowUtils.distinct(playableViewModel.getPlayable(getPlayableIdentifier()))
        FlowUtils.collectWithLifecycle(this, playable.mapNotNull { it.data }) { podcast ->
            bindPodcast(podcast)
        }
    }

    override fun onScreenVisible(screen: Screen) {
        val activity: FragmentActivity = requireActivity()
        PlaybackTracking.trackScreenChangeToDetail(
            activity, screen, getPlayableIdentifier().slug,
            PlaybackView.PODCAST
        )
    }
}
