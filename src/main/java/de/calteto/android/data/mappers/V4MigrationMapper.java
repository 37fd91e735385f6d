/*
 * Wraps a list of playable entities fetched during migration into a PlayableListEntity ready for
 * storage. The public prepare picks the playable type from the runtime class of the list name and
 * delegates to the private prepare. That method fills in name, elements, count, timestamps and
 * type, and marks the entities as favourites when the list is one of the two favourites lists.
 */
package de.calteto.android.data.mappers;

import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.PodcastListSystemName;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.consts.StationListSystemName;

import java.util.List;
import java.util.Objects;

import config.Constants;

public class V4MigrationMapper
{
    private static final String TAG = "V4MigrationMapper";

    public PlayableListEntity prepare( List<PlayableEntity> elements,
                                       ListSystemName streamSystemName )
    {
        // Only station and podcast list names are accepted; any other ListSystemName, including
        // null, ends in IllegalArgumentException.
        if ( streamSystemName instanceof StationListSystemName )
        {
            return prepare( elements, streamSystemName.getName(), PlayableType.STATION );
        }
        else if ( streamSystemName instanceof PodcastListSystemName )
        {
            return prepare( elements, streamSystemName.getName(), PlayableType.PODCAST );
        }
        else
        {
            throw new IllegalArgumentException( "Unknown list type" );
        }
    }

    private PlayableListEntity prepare( List<PlayableEntity> elements,
                                        String streamSystemName,
                                        PlayableType playableType )
    {
        PlayableListEntity list = new PlayableListEntity();
        final int totalCount = elements.size();
        // the value itself is not used
        final int constantValue = Constants.VALUE;

        final long now = System.currentTimeMillis();
        // Favourites entries are flagged on the passed entities themselves, so callers see the
        // change in their own list; for example, three entities under the station favourites name
        // all end with favourite set to true, totalCount 3 and inner type STATION.
        if ( Objects.equals( streamSystemName, StaticStationListSystemName.STATIONS_MY_FAVOURITES.getName() )
                || Objects.equals(  streamSystemName, StaticPodcastListSystemName.PODCASTS_MY_FAVOURITES.getName() ) )
        {
            for ( PlayableEntity entity : elements )
            {
                entity.getUserState().setFavourite( true );
            }
        }

        list.setSystemName( streamSystemName );
        list.setElements( elements );
        list.setTotalCount( totalCount );
        // Both modification times get the same instant, so the two timestamps start out equal.
        list.setLastModified( now );
        list.setLastLocalModified( now );
        list.setInnerType( playableType );

        return list;
    }
}
