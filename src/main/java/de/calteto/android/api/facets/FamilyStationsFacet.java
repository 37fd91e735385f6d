/*
 * Single facet key FAMILY whose getFacetName returns "family", for use as a key in Facets.
 */
package de.calteto.android.api.facets;

public enum FamilyStationsFacet implements Facets.Facet {
    FAMILY("family");

    private String mFacet;

    FamilyStationsFacet(String facet) {
        mFacet = facet;
    }

    @Override
    public final String getFacetName() {
        return mFacet;
    }

}
