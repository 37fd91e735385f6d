package unnamed;

/**
 * Push tracker for when a station is added to the favourites: the add-station-to-favourite event
 * with the station's properties. track() only posts the job (TaskRunnable3 kind 5) to the
 * tracker's background thread, which looks the playable up and sends the event.
 */
public final class StationFavoriteTracker extends PushAudioTracker
{
    public StationFavoriteTracker(FlowOwner repository,
                                  EpisodeRefreshRunner settings,
                                  TagSortFetcher tagProvider)
    {
        super(repository, settings, tagProvider);
    }

    @Override
    public void track(String uuid)
    {
        handler.post(new TaskRunnable3(this, uuid, (byte) 5));
    }
}
