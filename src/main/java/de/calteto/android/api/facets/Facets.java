/*
 * Parcelable bag of facet name/value strings. Callers add, remove and read values through Facet
 * constants, and the map is keyed by each constant's getFacetName. getAllFacets joins the entries
 * into one string, and the parcel methods write the entries out and rebuild them.
 */
package de.calteto.android.api.facets;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class Facets implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public final Facets createFromParcel(Parcel in) {
            return new Facets(in);
        }

        @Override
        public final Facets[] newArray(int size) {
            return new Facets[size];
        }
    };
    /* Maps facet names to their values; not thread safe. */
    private final Map<String, String> mFacetsMap = new HashMap<>();

    public Facets() {
    }


    /**
     * put replaces any earlier value under the same name, so constants from different enums that
     * share a name, such as the two "tag" keys, overwrite each other.
     */
    public final void addFacet(Facet facetName, String value) {
        mFacetsMap.put(facetName.getFacetName(), value);

    }

    public final void removeFacet(Facet facetName) {
        mFacetsMap.remove(facetName.getFacetName());
    }

    public final String getFacet(Facet facet) {
        return mFacetsMap.get(facet.getFacetName());
    }

    public final String getAllFacets() {
        StringBuffer facetsBuilder = new StringBuffer();

        // Entries follow HashMap iteration, so the name:value pairs with their commas come out in
        // no fixed order.
        for (String facet : mFacetsMap.keySet()) {
            facetsBuilder.append(facet).append(":").append(mFacetsMap.get(facet)).append(",");
        }

        return facetsBuilder.toString().replaceAll(" , $", "");

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the count first, then the key and value of each entry; the Parcel constructor
        // reads in this exact order, so both must change together.
        dest.writeInt(this.mFacetsMap.size());
        for (Map.Entry<String, String> entry : mFacetsMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }

    }

    public Facets(Parcel in) {
        this();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            mFacetsMap.put(key, value);
        }
    }

    public interface Facet {
        public String getFacetName();
    }
}
