/*
 * One-constant enum implementing Facets.Facet; STATION_ID stores the string "station_id" in
 * mFacet.
 */
package de.calteto.android.api.facets;

public enum PlayListFacets implements Facets.Facet {

    STATION_ID("station_id");

    String mFacet;

    PlayListFacets(String facet) {
        this.mFacet = facet;
    }

    @Override
    public final String getFacetName() {
        return null;
    }

}
