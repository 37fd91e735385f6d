package unnamed

import de.calteto.android.tracking.trackables.Screen

public class SearchRecommendationFragment : FlexboxScrollFragment() {

    override fun getScreen(): Screen = Screen.SEARCH_RECOMMENDATION

    override fun getModules(): Set<ModuleConfig> = SearchTermsConfig.CONFIGS

    override fun notifyVisible() {
        Log2.logger.debug("notifyVisible called")
        // Child fragments are only told they are visible when this fragment is not hidden.
        if (!isHidden) {
            childFragmentManager.fragments.forEach {
                (it as? ModuleHost)?.onScreenVisible()
            }
        }
    }
}
