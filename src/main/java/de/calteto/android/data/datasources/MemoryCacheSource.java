/*
 * Keeps in-memory caches of playables and episodes by id and of recommendations by type, so
 * callers can tell whether incoming data differs from what was last seen. Each hitOrUpdate
 * overload returns true when an equal entry is already cached; otherwise it stores the new entity
 * and returns false. expired drops the recommendation of a type, so the next one of that type
 * counts as a miss.
 */
package de.calteto.android.data.datasources;

import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.RecommendationEntity;
import de.calteto.android.data.utils.ChangeDetector;
import de.calteto.android.domain.consts.PlayableType;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import jg.ObjectRules;

public class MemoryCacheSource extends DataSource {

    private static final String TAG = "MemoryCacheSource";

    private final Map<String, PlayableEntity> mPlayableCache = new ConcurrentHashMap<>();

    private final Map<String, EpisodeEntity> mPodcastEpisodeCache = new ConcurrentHashMap<>();

    private final Map<PlayableType, RecommendationEntity> mRecommendationsCache = new ConcurrentHashMap<>();

    public MemoryCacheSource( ObjectRules objectRules )
    {
        super( objectRules );
    }

    public void expired( RecommendationEntity recommendationEntity )
    {
        mRecommendationsCache.remove( recommendationEntity.getType() );
    }

    public boolean hitOrUpdate( PlayableEntity playableEntity )
    {
        String id = playableEntity.getId();
        PlayableEntity existing = mPlayableCache.get( id );

        if ( existing != null )
        {
            // Playables are compared with ChangeDetector rather than deepEquals to decide whether
            // the cached copy still matches.
            if ( !ChangeDetector.hasChanged( existing, playableEntity ) )
            {
                return true;
            }
        }

        // Reached on a miss or a change; the new entity replaces any old one, so later calls
        // compare against it.
        mPlayableCache.put( id, playableEntity );

        return false;
    }

    public boolean hitOrUpdate( EpisodeEntity episodeEntity )
    {
        String id = episodeEntity.getId();
        EpisodeEntity existing = mPodcastEpisodeCache.get( id );

        if ( existing != null )
        {
            if ( existing.deepEquals( episodeEntity ) )
            {
                return true;
            }
        }

        mPodcastEpisodeCache.put( id, episodeEntity );

        return false;
    }

    public boolean hitOrUpdate( RecommendationEntity recommendationEntity )
    {
        // Recommendations are keyed by type, so at most one is cached per PlayableType and a newer
        // one of the same type replaces it.
        RecommendationEntity existing = mRecommendationsCache.get( recommendationEntity.getType() );

        if ( existing != null )
        {
            if ( existing.deepEquals( recommendationEntity ) )
            {
                return true;
            }
        }

        mRecommendationsCache.put( recommendationEntity.getType(), recommendationEntity );

        return false;
    }
}
