/*
 * Wraps a RepoKey with an optional result limit and an optional dependency into one data request,
 * built through the static of factories. The constructor rejects a null key and any dependency
 * that is not a String or a Location. uniqueStringKey appends the dependency to the key's string
 * form, rounding locations to one decimal place so nearby positions share a key, and
 * uniqueNumericKey hashes that string. equals and hashCode compare key, limit and dependency
 * directly, not the derived string.
 */
package de.calteto.android.data.datasources.packets;

import android.location.Location;

import java.util.Objects;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RepoData<K extends RepoKey> {

    /**
     * Number of decimal places kept when a Location is folded into the key; one place keeps tenths
     * of a degree.
     */
    public static final int LOCATION_ROUNDING_PRECISION = 1;

    private final K mKey;
    /**
     * Only a String, a Location or null, as the constructor enforces.
     */
    private final Object mDependency;
    /**
     * Nullable; the key string ignores it, so requests differing only in limit share a unique key
     * while not being equal.
     */
    private final Integer mLimit;

    protected RepoData( K key, Integer limit, Object dependency )
    {
        super();
        Objects.requireNonNull( key, "Key must not be null for data layer to work" );
        mKey = key;
        mLimit = limit;

        if ( dependency != null )
        {
            // Any other type fails here, so for instances built through this constructor
            // keyFromAnyDependency never meets an unknown type.
            if ( dependency instanceof String || dependency instanceof Location )
            {
                mDependency = dependency;
            }
            else
            {
                throw new IllegalArgumentException( "We currently only support String and Location dependencies, not [" + dependency + "]" );
            }
        }
        else
        {
            mDependency = null;
        }
    }

    public static RepoData<EmptyKey> empty()
    {
        return RepoData.of( new EmptyKey() );
    }

    /**
     * Creates a unique key from key and optional dependencies
     *
     * @return joined key string
     */
    private String keyFromAnyDependency( final String keyString, final Object dependency )
    {
        if ( dependency == null )
        {
            return keyString;
        }
        else if ( dependency instanceof Location )
        {
            Location location = (Location) dependency;
            // Latitude and longitude are concatenated without a separator; for key string list at
            // 52.5163, 13.3777 this gives list_52.513.4.
            return keyFromStringDependency( keyString, roundLocation( location.getLatitude() ) + roundLocation( location.getLongitude() ) );
        }
        else if ( dependency instanceof String )
        {
            return keyFromStringDependency( keyString, (String) dependency );
        }
        else
        {
            throw new IllegalArgumentException( "Unknown dependency type [" + dependency + "]" );
        }
    }

    private String keyFromStringDependency( String keyString, String stringDependency )
    {
        return keyString + "_" + stringDependency;
    }

    public static <K extends RepoKey> RepoData<K> of( K key, Integer limit, Object dependency )
    {
        return new RepoData<>( key, limit, dependency );
    }

    /**
     * Convenience method for defaults for dependencies
     *
     * @return string form of number rounded to precision
     * @see #LOCATION_ROUNDING_PRECISION
     */
    private String roundLocation( double toRound )
    {
        // BigDecimal.valueOf works from the double's decimal string, so HALF_UP rounds that text:
        // 1.25 becomes 1.3, -1.25 becomes -1.3, and 2 prints as 2.0, always with exactly one
        // decimal place.
        return BigDecimal.valueOf( toRound ).setScale( LOCATION_ROUNDING_PRECISION, RoundingMode.HALF_UP ).toString();
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        RepoData<?> repoData = (RepoData<?>) o;
        return Objects.equals( mKey, repoData.mKey )
                && Objects.equals( mLimit, repoData.mLimit )
                && Objects.equals( mDependency, repoData.mDependency );
    }

    public Object getDependency()
    {
        return mDependency;
    }

    public K getKey()
    {
        return mKey;
    }

    public Integer getLimit()
    {
        return mLimit;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( mKey, mLimit, mDependency );
    }

    @Override
    public String toString()
    {
        return "RepoData{" +
                "mKey=" + mKey +
                ", mLimit=" + mLimit +
                ", mDependency=" + mDependency +
                '}';
    }

    public long uniqueNumericKey()
    {
        // The 32-bit String hash is widened to long, so different requests can share a numeric
        // key.
        return uniqueStringKey().hashCode();
    }

    /**
     * Generates an "unique" key from wrapped key and possible dependencies
     *
     * @return a string uniquely representing this data request as good as possible
     */
    public String uniqueStringKey()
    {
        // For a key string top with dependency berlin this gives top_berlin; with no dependency it
        // is just top.
        return keyFromAnyDependency( mKey.asStringKey(), mDependency );
    }

    public static <K extends RepoKey> RepoData<K> of( K key, Integer limit )
    {
        return of( key, limit, null );
    }

    public static <K extends RepoKey> RepoData<K> of( K key, Object dependency )
    {
        return of( key, null, dependency );
    }

    public static <K extends RepoKey> RepoData<K> of( K key )
    {
        return of( key, null, null );
    }

    /**
     * Placeholder key used by empty(), with the fixed string key empty and no API interest.
     */
    public static final class EmptyKey implements RepoKey {

        @Override
        public boolean doesPrefetching()
        {
            return RepoKeyDefaults.doesPrefetching( this );
        }

        @Override
        public long requestThresholdMillis()
        {
            return RepoKeyDefaults.requestThresholdMillis( this );
        }

        @Override
        public String asStringKey()
        {
            return "empty";
        }

        @Override
        public boolean hasApiInterest()
        {
            return false;
        }

        @Override
        public String toString()
        {
            return "EmptyKey{}";
        }
    }
}
