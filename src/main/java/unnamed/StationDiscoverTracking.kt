/*
 * A flexbox scroll screen that reports Screen.STATION_DISCOVER and uses
 * StationDiscoverModules.modules as its modules.
 */
package unnamed

import de.calteto.android.tracking.trackables.Screen

class StationDiscoverTracking : FlexboxScrollFragment() {
    override fun getScreen(): Screen {
        return Screen.STATION_DISCOVER
    }

    override fun getModules(): Set<ModuleConfig> {
        return StationDiscoverModules.modules
    }
}
