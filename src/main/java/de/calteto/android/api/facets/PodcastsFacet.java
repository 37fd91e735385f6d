/*
 * Two facet keys, STATION_TYPE as "stationType" and COUNTRY as "country", both returned by
 * getFacetName.
 */
package de.calteto.android.api.facets;

public enum PodcastsFacet implements Facets.Facet {

    STATION_TYPE("stationType"),
    COUNTRY("country");

    private String mFacet;

    PodcastsFacet(String facet) {
        mFacet = facet;
    }

    @Override
    public final String getFacetName() {
        return mFacet;
    }
}
