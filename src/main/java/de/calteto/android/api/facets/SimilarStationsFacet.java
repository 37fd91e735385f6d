/*
 * Facets.Facet enum holding one constant, STATION_ID, constructed with the string "station_id" and
 * kept in mFacet.
 */
package de.calteto.android.api.facets;

public enum SimilarStationsFacet implements Facets.Facet {
    STATION_ID("station_id");

    String mFacet;


    SimilarStationsFacet(String facet) {
        this.mFacet = facet;
    }


    @Override
    public final String getFacetName() {
        return null;
    }

}
