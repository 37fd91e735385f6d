/*
 * Facets.Facet enum with the single constant STATION_ID, whose constructor stores "station_id" in
 * mFacet.
 */
package de.calteto.android.api.facets;

public enum PodcastEpisodesFacets implements Facets.Facet {

    STATION_ID("station_id");

    String mFacet;

    PodcastEpisodesFacets(String facet) {
        this.mFacet = facet;
    }

    @Override
    public final String getFacetName() {
        return null;
    }

}
