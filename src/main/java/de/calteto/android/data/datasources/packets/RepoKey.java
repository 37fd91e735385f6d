package de.calteto.android.data.datasources.packets;

/**
 * Represents a logical key for a single data request.
 */
public interface RepoKey
{
    /**
     * @return a string representation of this key
     */
    String asStringKey();

    /**
     * Whether data for this key is fetched ahead of an explicit request.
     */
    boolean doesPrefetching();

    /**
     * @return whether data for this key is requested from the API
     */
    boolean hasApiInterest();

    /**
     * A minimum time that needs to have passed between two requests for the same key
     *
     * @return the minimum threshold in milliseconds
     */
    long requestThresholdMillis();
}
