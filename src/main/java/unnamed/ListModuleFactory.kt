package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.calteto.android.base.consts.DisplayLayout
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.consts.StationListSystemName

/**
 * The fragment of a list module (ModuleHelper.addListModule): a station or playable list or
 * carousel, by the display type's layout and the kind of list, with the module's arguments.
 * (Moved from MultiActionLambda2, kind 18.)
 */
class ListModuleFactory(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Byte
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val displayType = first as DisplayType
        val systemName = second as ListSystemName
        val arguments = third as Bundle
        var result: Any? = null
        // StationListSystemName picks the station fragments, and any other system name
        // picks the playable ones. Layouts other than list and carousel return null.
        when (displayType.displayLayout) {
            DisplayLayout.LIST -> {
                if (systemName is StationListSystemName) {
                    val fragment = StationListFragment()
                    result = fragment
                    fragment.arguments = arguments
                } else {
                    val fragment = PlayableListFragment()
                    result = fragment
                    fragment.arguments = arguments
                }
            }
            DisplayLayout.CAROUSEL -> {
                if (systemName is StationListSystemName) {
                    // StationCarouselFragment: cut into ListModuleFragments (out of the build) until
                    // it compiles.
                    Log2.logger.warn("Carousel module of %s is not in the build yet", systemName.identifier)
                } else {
                    val fragment = PlayableCarouselFragment()
                    result = fragment
                    fragment.arguments = arguments
                }
            }
        }
        return result as Fragment?
    }
}
