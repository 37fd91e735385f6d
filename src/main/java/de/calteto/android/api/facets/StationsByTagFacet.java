/*
 * Facet keys "tag" and "translated_tag". These equal CitiesByCountryFacet's names, so both enums
 * address the same Facets entries.
 */
package de.calteto.android.api.facets;

public enum StationsByTagFacet implements Facets.Facet {
    TAG("tag"),
    TRANSLATED_TAG("translated_tag");

    private String mFacet;

    StationsByTagFacet(String facet) {
        mFacet = facet;
    }

    @Override
    public final String getFacetName() {
        return mFacet;
    }
}
