package unnamed;

import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;

import java.util.Set;

/**
 * The station and podcast repository as the other repositories and the trackers see it
 * (FavoriteStationsRepository).
 */
public interface FlowOwner {
    /**
     * Whether the database holds any station (STATION) or podcast (any other type).
     */
    Boolean hasEntries(PlayableType playableType);

    /**
     * Fetches the given stations and podcasts from the API again and stores them.
     */
    void syncFavorites(Set<PlayableIdentifier> identifiers);
}
