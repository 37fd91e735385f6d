package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Podcast
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import unnamed.AnalyticsTracker
import unnamed.BasePlayableDetailFragment
import unnamed.HighlightSuccess
import unnamed.PodcastEpisodesFragment
import unnamed.ViewUtils

class PodcastDetailFragment : BasePlayableDetailFragment() {

    /**
     * The episode list gets the ad and autostart flags as their values at this moment. Later changes do
     * not reach it. (The modular detail part, PodcastDetailFragment2 with its player header, stays
     * out: see the README; the episode list is its EPISODE_LIST module.)
     */
    override fun createDetailFragment(): Fragment {
        val identifier: PlayableIdentifier = playableIdentifier
        val isAdAllowed: Boolean = isAdAllowed.value ?: true
        val autostart: Boolean = autostartEnabled.value
        val bundle = Bundle()
        bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", isAdAllowed)
        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier)
        bundle.putBoolean("BUNDLE_KEY_AUTOSTART", autostart)
        bundle.putString("BUNDLE_KEY_TITLE", getString(2132018334))
        bundle.putInt("BUNDLE_KEY_LIMIT", resources.getInteger(2131427416))
        return PodcastEpisodesFragment.newInstance(bundle)
    }

    override val screen: Screen
        get() = Screen.PODCAST_DETAIL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // distinct drops repeated emissions, and mapNotNull skips states without data, so
        // bindPodcast runs only for a new loaded podcast.
        val playable = playableViewModel.getPlayableFlow(playableIdentifier).distinctUntilChanged()
        ViewUtils.collect(this, playable.mapNotNull { (it as? HighlightSuccess<*>)?.data as? Podcast }) { podcast ->
            bindPodcast(podcast)
        }
    }

    override fun trackScreenChange(screen: Screen) {
        // PlaybackTracking.trackScreenChangeToDetail(activity, screen, slug, PlaybackView.PODCAST) stays out
        // with PlaybackTracking's detail trackers; the screen is tracked.
        AnalyticsTracker.trackScreenChange(requireActivity(), screen)
    }
}
