package unnamed;

/**
 * Push tracker for when a station is listened to: the listen-to-station event with the station's
 * properties. track() only posts the job (HandlerRunnable kind 22) to the tracker's background
 * thread, which looks the playable up and sends the event.
 */
public final class StationTracker extends PushAudioTracker
{
    public StationTracker(FlowOwner repository,
                          EpisodeRefreshRunner settings,
                          TagSortFetcher tagProvider)
    {
        super(repository, settings, tagProvider);
    }

    @Override
    public void track(String uuid)
    {
        handler.post(new HandlerRunnable(this, uuid, (byte) 22));
    }
}
