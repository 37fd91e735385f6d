/*
 * Repository key for the episode list of one or more podcasts, given as a PlayableIdentifier, a
 * collection joined by KeyHelper, or an already joined string. Only PODCAST and PODCAST_PLAYLIST
 * are accepted, and they behave oppositely: playlist keys prefetch and have no API interest,
 * podcast keys skip prefetching and ask the API. Both wait thirty minutes between requests.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import jg.KeyHelper;

public class EpisodeListKey implements RepoKey {

    private final String mPodcastIds;
    private final PlayableType mPlayableType;

    public EpisodeListKey( PlayableIdentifier podcastPlayableIdentifier )
    {
        this( podcastPlayableIdentifier.getSlug(), podcastPlayableIdentifier.getType() );
    }

    public EpisodeListKey( Collection<String> podcastIds, PlayableType type )
    {
        this( KeyHelper.join( podcastIds ), type );
    }

    public EpisodeListKey( String podcastIds, PlayableType type )
    {
        // Any other type, null included, throws IllegalArgumentException before a field is set.
        if ( type != PlayableType.PODCAST && type != PlayableType.PODCAST_PLAYLIST )
        {
            throw new IllegalArgumentException( "Episode key can't have type [" + type + "]" );
        }
        mPodcastIds = podcastIds;
        this.mPlayableType = type;
    }

    @Override
    public String asStringKey()
    {
        // The type is left out, so a podcast key and a playlist key with the same ids share a
        // string key.
        return mPodcastIds;
    }

    @Override
    public boolean doesPrefetching()
    {
        return mPlayableType == PlayableType.PODCAST_PLAYLIST;
    }


    @Override
    public long requestThresholdMillis()
    {
        return TimeUnit.MINUTES.toMillis( 30 );
    }

    public PlayableType getPlayableType()
    {
        return mPlayableType;
    }

    public String getPodcastIds()
    {
        return mPodcastIds;
    }

    @Override
    public String toString()
    {
        return "EpisodeListKey{" +
                "mPodcastIds='" + mPodcastIds + '\'' +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return mPlayableType != PlayableType.PODCAST_PLAYLIST;
    }
}
