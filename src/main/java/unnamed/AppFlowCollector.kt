package unnamed

import de.calteto.android.base.models.StationUserAgentBlockedData
import de.calteto.android.data.database.AppDatabase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the remote-config list of stations blocked for this app's user agent
 * (JsonHelper.userAgentBlockedLiveData) into the database, where stations read it as
 * Station.isUserAgentBlocked. Each new list replaces the stored one. JsonHelper's flow is a raw
 * Java type, so values arrive untyped.
 */
class AppFlowCollector(private val database: AppDatabase) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val stations = (value as? List<*>).orEmpty().filterIsInstance<StationUserAgentBlockedData>()
        Log2.logger.debug("refreshUserAgentBlockedStations with %s stations", stations.size)
        database.getSearchDao().replaceUserAgentBlockedStations(stations)
    }
}
