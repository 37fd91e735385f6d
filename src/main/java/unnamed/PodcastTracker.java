package unnamed;

/**
 * Push tracker for when an episode is listened to (uuid is the episode's id): the listen-to-
 * podcast event with its podcast's properties and the episode id. track() only posts the job
 * (HandlerRunnable kind 21) to the tracker's background thread, which looks the playable up and
 * sends the event.
 */
public final class PodcastTracker extends PushAudioTracker
{
    public PodcastTracker(FlowOwner repository,
                          EpisodeRefreshRunner settings,
                          TagSortFetcher tagProvider)
    {
        super(repository, settings, tagProvider);
    }

    @Override
    public void track(String uuid)
    {
        handler.post(new HandlerRunnable(this, uuid, (byte) 21));
    }
}
