package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.calteto.android.base.consts.DisplayLayout
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.consts.StationListSystemName

/**
 * Branches of ListModuleFactory whose fragments are not yet in the build (StationCarouselFragment
 * exists nowhere); each moves back into
 * ListModuleFactory.invoke once its fragment compiles. (Cut from ListModuleFactory; the list
 * branches, StationListFragment and PlayableListFragment, and the podcast carousel,
 * PlayableCarouselFragment, are back there.)
 */
object ListModuleFragments {

    fun create(displayLayout: DisplayLayout, systemName: ListSystemName, arguments: Bundle): Fragment? {
        var result: Any? = null
        when (displayLayout) {
            DisplayLayout.LIST -> {
            }
            DisplayLayout.CAROUSEL -> {
                if (systemName is StationListSystemName) {
                    val fragment = StationCarouselFragment()
                    result = fragment
                    fragment.arguments = arguments
                }
            }
        }
        return result as Fragment?
    }
}
