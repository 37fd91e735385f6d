/*
 * Repository key built from a list of slugs whose joined form is the string key; the constructor
 * sorts each slug into podcasts or podcast playlists in one pass. Getters return read-only views
 * of these lists. It always prefetches and asks the API, with the default request threshold.
 */
package de.calteto.android.data.datasources.packets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jg.KeyHelper;

public class EpisodeOwnersKey implements RepoKey {

    private final List<String> mPodcasts = new ArrayList<>();
    private final List<Integer> mPodcastPlaylistIds = new ArrayList<>();
    private final List<String> mPodcastPlaylists = new ArrayList<>();

    private final String mKey;

    public EpisodeOwnersKey( List<String> slugs )
    {
        mKey = KeyHelper.join( slugs );

        for ( String s : slugs )
        {
            // A slug counts as a playlist when it contains the text PODCAST_PLAYLIST anywhere; its
            // String hashCode is stored at the same index in the id list, so playlists and ids
            // stay aligned.
            if ( s.contains( "PODCAST_PLAYLIST" ) )
            {
                mPodcastPlaylists.add( s );
                mPodcastPlaylistIds.add( s.hashCode() );
            }
            else
            {
                mPodcasts.add( s );
            }
        }
    }

    @Override
    public String asStringKey()
    {
        return mKey;
    }

    public List<Integer> getPodcastPlaylistIds()
    {
        return Collections.unmodifiableList( mPodcastPlaylistIds );
    }

    public List<String> getPodcastPlaylists()
    {
        return Collections.unmodifiableList( mPodcastPlaylists );
    }

    public List<String> getPodcasts()
    {
        return Collections.unmodifiableList( mPodcasts );
    }

    @Override
    public long requestThresholdMillis()
    {
        return RepoKeyDefaults.requestThresholdMillis( this );
    }

    @Override
    public boolean doesPrefetching()
    {
        return true;
    }

    @Override
    public boolean hasApiInterest()
    {
        return true;
    }
}
