package unnamed

import de.calteto.android.base.consts.ListSystemName

/**
 * Key of a station or podcast list named by its system name (local stations, top stations,
 * podcasts by author...); the API is asked only for lists that have API data.
 */
data class StationNameDependency(val systemName: ListSystemName?) : Dependency {
    override fun id(): String = systemName?.identifier ?: ""

    override fun hasApiInterest(): Boolean = systemName?.hasApiInterest() ?: false
}
