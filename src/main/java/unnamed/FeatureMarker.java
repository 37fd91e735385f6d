/*
 * Marker interface that adds no members to ContentRequest.
 */
package unnamed;

public interface FeatureMarker
        extends ContentRequest
{
}
