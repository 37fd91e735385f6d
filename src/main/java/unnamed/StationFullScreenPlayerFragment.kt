package unnamed

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.media3.common.MediaItem

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.Streamable
import de.calteto.android.tracking.trackables.Screen

/**
 * Player screen for stations, reusing the shared player base with station-specific content and
 * events.
 */
class StationFullScreenPlayerFragment : FullScreenPlayerFragment() {

    /**
     * Assigned in injectComponent, which must run before any use.
     */
    lateinit var stationRepository: StationRepository

    var station: Station? = null

    val sharedLazy = LazyValue(FragmentInitializer(19, this))

    override fun getMediaType(): MediaType {
        return MediaType.STATION
    }

    /**
     * Fills in the base class's dependencies as well as the station repository.
     */
    override fun injectComponent(component: AppComponent) {
        preferenceRepository = component.preferenceRepositoryProvider.get() as PreferenceRepository
        playerRepository = component.playerRepositoryProvider.get() as PlayerRepository
        trackingManager = component.trackingManagerProvider.get() as TrackingManager
        playlistRepository = component.playlistRepositoryProvider.get() as PlaylistRepository
        playableRepository = component.playableRepositoryProvider.get() as PlayableRepository
        searchRepository = component.searchRepositoryProvider.get() as SearchRepository
        playerViewModel = component.createPlayerViewModel()
        stationRepository = component.stationRepositoryProvider.get() as StationRepository
    }

    @Composable
    override fun onDataLoaded() {
        PlayerScreen(this) {
            StationPlayerContent(this@StationFullScreenPlayerFragment)
        }
    }

    override fun onStreamableChanged(streamable: Streamable) {
        Logger3.log("onItemChanged with: update = %s", streamable)
        if (streamable is Station) {
            // Each new station is sent on the event channel and to the shared queue before it is
            // stored.
            eventChannel.post(StationChangeAction(streamable, this, 14))
            (sharedLazy.getValue() as ActionQueue).post(StationChangeTask(20, streamable))
            // Only Station updates are kept; other streamables are skipped.
            station = streamable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventData = playerViewModel.controller.eventData
        val owner = viewLifecycleOwner
        val callback = StationPlayerCallback(this, 1)
        // Tied to the view lifecycle, so it stops when the view is destroyed.
        eventData.observe(owner, ObserverWrapper(callback, 4))
        (sharedLazy.getValue() as ActionQueue).post(StationPlayerCallback(this, 0))
    }

    /**
     * Returns the slug of the current media item, or null when there is no item or no identifier.
     */
    override fun getPlayableId(): String? {
        val item: MediaItem? = playerViewModel.currentMediaItem()
        if (item != null) {
            val identifier: MediaIdentifier? = MediaItemUtils.getIdentifier(item)
            if (identifier != null) {
                return identifier.slug
            }
        }
        return null
    }

    override val screen: Screen?
        get() = Screen.FULL_SCREEN_PLAYER
}
