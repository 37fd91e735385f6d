package unnamed

import de.calteto.android.tracking.trackables.Screen

class PodcastDiscoverFragment : FlexboxScrollFragment() {

    override fun getScreen() = Screen.PODCAST_DISCOVER

    /**
     * Returns the [ModuleConfig]s used in current fragment.
     *
     * @return A [Set] of [ModuleConfig]s
     */
    override fun getModules(): Set<ModuleConfig> = FeedLayoutConfig.layouts
    
}
