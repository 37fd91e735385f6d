package unnamed

import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow

/**
 * Loads the local stations of the local stations module ([repository], a LocationFragment) near
 * [location], or without a location, and hands them to the module (mode 0); mode 1 runs a mode 0
 * load only while the module's lifecycle is at least STARTED.
 * (Was a merged suspend lambda; LocationFragment.updateLocation starts mode 1.)
 */
class LocalStationsLoader(
    val repository: LocationFragment,
    val location: Location?,
    val mode: Byte
) {

    suspend fun run() {
        // Mode 0 loads the local station list and collects it; mode 1 runs a mode 0 loader only
        // while the lifecycle is at least STARTED.
        if (mode != 0.toByte()) {
            // A new mode 0 loader; the lifecycle runner starts it, and may restart it when the
            // state is reached again.
            repository.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LocalStationsLoader(repository, location, 0.toByte()).run()
            }
            return
        }
        val dataSource = repository.stationListViewModel.repository
        val type: DisplayType = repository.displayType
        val limit: Int? = repository.limit
        // Arguments for the debug message, in its placeholder order: location, limit, display
        // type.
        Log2.logger.debug(
            "getLocalStationsList called with: location = %s, limit = %d, overrideTo = %s",
            location, limit, type
        )
        // The location may be null, and it is passed on unchanged: the API then picks the area
        // itself.
        @Suppress("UNCHECKED_CAST")
        val resource = dataSource.fetchStationsBySystemName(StaticStationListSystemName.STATIONS_LOCAL, limit, location) as Flow<PagingData<UiListItem>>
        resource.collect { repository.submitStations(it) }
    }
}
