package de.calteto.android.data.datasources.packets;

import java.util.concurrent.TimeUnit;

/**
 * The defaults that a {@link RepoKey} hands on to when it has no value of its own: no prefetching,
 * and a request threshold of one hour.
 */
final class RepoKeyDefaults
{
    private RepoKeyDefaults()
    {
    }

    static boolean doesPrefetching( RepoKey key )
    {
        return false;
    }

    static long requestThresholdMillis( RepoKey key )
    {
        return TimeUnit.HOURS.toMillis( 1 );
    }
}
