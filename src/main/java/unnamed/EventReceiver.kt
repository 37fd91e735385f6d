package unnamed

import de.calteto.android.base.consts.PlayableType

/**
 * Receives the listen and favourite usage of stations and podcasts (from the playback service,
 * the player's listener and the favourite toggles) and hands each to the push tracker for that
 * action and type, which looks the playable up on its own thread and sends the tracking event
 * (listen to station/podcast, add station/podcast to favourites) with its properties.
 * For a podcast the listened slug is the episode's, for a favourite the podcast's.
 */
class EventReceiver(
    private val stationListenTracker: PushAudioTracker,
    private val podcastListenTracker: PushAudioTracker,
    private val stationFavoriteTracker: PushAudioTracker,
    private val podcastFavoriteTracker: PushAudioTracker,
) {

    fun send(action: AnalyticsAction, slug: String, type: PlayableType) {
        AppLog.tree.d("send called with: action = [%s], slug = [%s], type = [%s]", action, slug, type)
        val tracker = when (action) {
            AnalyticsAction.LISTEN -> if (type == PlayableType.STATION) stationListenTracker else podcastListenTracker
            AnalyticsAction.FAVORITE -> if (type == PlayableType.STATION) stationFavoriteTracker else podcastFavoriteTracker
        }
        tracker.track(slug)
    }
}
