/*
 * Ties the raw List contract to MappedMarker and declares no members of its own.
 */
package unnamed;

import java.util.List;

public interface CollectionView extends List, MappedMarker
{
}
