package unnamed;

/**
 * Push tracker for when a podcast is added to the favourites: the add-podcast-to-favourite event
 * with the podcast's properties. track() only posts the job (TaskRunnable3 kind 4) to the
 * tracker's background thread, which looks the playable up and sends the event.
 */
public final class PodcastFavoriteTracker extends PushAudioTracker
{
    public PodcastFavoriteTracker(FlowOwner repository,
                                  EpisodeRefreshRunner settings,
                                  TagSortFetcher tagProvider)
    {
        super(repository, settings, tagProvider);
    }

    @Override
    public void track(String uuid)
    {
        handler.post(new TaskRunnable3(this, uuid, (byte) 4));
    }
}
