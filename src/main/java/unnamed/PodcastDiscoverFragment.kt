package unnamed

import de.calteto.android.tracking.trackables.Screen

/**
 * The podcast tab's start page (PodcastHost's content): its modules come from PodcastFeedsConfig.
 */
class PodcastDiscoverFragment : FlexboxScrollFragment() {

    override fun getScreen(): TrackableScreen = Screen.PODCAST_DISCOVER

    /**
     * Returns the [ModuleConfig]s used in current fragment.
     *
     * @return A [Set] of [ModuleConfig]s
     */
    override fun getModules(): Set<ModuleConfig> = PodcastFeedsConfig.layouts
    
}
