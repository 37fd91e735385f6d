/*
 * Repository key for a search, made of type, term, language filter and time filter, with equals
 * and hashCode over all four. The string key concatenates them, it always asks the API, and a new
 * request for the same key may follow after ten seconds.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.base.consts.SearchType;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

public final class SearchKey implements RepoKey {

    private final SearchType mSearchType;
    private final String mSearchTerm;
    private final String mFilterLanguage;
    private final long mFilterTime;

    public SearchKey( SearchType searchType, String searchTerm, String filterLanguage, long filterTime )
    {
        this.mSearchType = searchType;
        this.mSearchTerm = searchTerm;
        this.mFilterLanguage = filterLanguage;
        this.mFilterTime = filterTime;
    }

    @Override
    public String asStringKey()
    {
        // Parts are concatenated without separators, so the string alone cannot always tell term
        // and language apart, as with term ab and language cd versus term abc and language d; a
        // null term or language appears as null.
        return mSearchType.name() + mSearchTerm + mFilterLanguage + mFilterTime;
    }

    @Override
    public boolean doesPrefetching()
    {
        return RepoKeyDefaults.doesPrefetching( this );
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
        SearchKey searchKey = (SearchKey) o;
        // Type and time are compared with ==, which is identity for the enum and numeric equality
        // for the long.
        return mSearchType == searchKey.mSearchType
                && Objects.equals( mSearchTerm, searchKey.mSearchTerm )
                && Objects.equals( mFilterLanguage, searchKey.mFilterLanguage )
                && mFilterTime == searchKey.mFilterTime;
    }

    public String getFilterLanguage()
    {
        return mFilterLanguage;
    }

    public long getFilterTime()
    {
        return mFilterTime;
    }

    public String getSearchTerm()
    {
        return mSearchTerm;
    }

    public SearchType getSearchType()
    {
        return mSearchType;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( mSearchType, mSearchTerm, mFilterLanguage, mFilterTime );
    }

    @Override
    public long requestThresholdMillis()
    {
        return TimeUnit.SECONDS.toMillis( 10 );
    }

    @Override
    public String toString()
    {
        return "SearchKey{" +
                "mSearchType=" + mSearchType +
                ", mSearchTerm='" + mSearchTerm + '\'' +
                ", mFilterLanguage='" + mFilterLanguage + '\'' +
                ", mFilterTime='" + mFilterTime + '\'' +
                '}';
    }

    @Override
    public boolean hasApiInterest()
    {
        return true;
    }
}
