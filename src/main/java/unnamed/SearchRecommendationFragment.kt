package unnamed

import de.calteto.android.tracking.trackables.Screen

public class SearchRecommendationFragment : BaseFragment(), TrackableScreen {

    override val screen: Screen?
        get() = Screen.SEARCH_RECOMMENDATION

    override val modules: Set<Module>
        get() = SearchTermsConfig.CONFIGS

    override fun notifyVisible() {
        Logger.debug("notifyVisible called")
        // Child fragments are only told they are visible when this fragment's view state is not
        // hidden.
        if (!getViewState().isHidden()) {
            childFragmentManager.fragments.forEach {
                (it as? LayoutAwareFragment)?.onVisible()
            }
        }
    }
}
