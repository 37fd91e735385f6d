/*
 * Two facet keys whose getFacetName returns the string given to each constant; for example,
 * TRANSLATED_TAG yields "translated_tag".
 */
package de.calteto.android.api.facets;

public enum CitiesByCountryFacet implements Facets.Facet {
    TAG("tag"),
    TRANSLATED_TAG("translated_tag");

    private String mFacet;

    private CitiesByCountryFacet(String facet) {
        mFacet = facet;
    }

    @Override
    public final String getFacetName() {
        return mFacet;
    }

}
