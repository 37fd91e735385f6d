/*
 * Gson model of per-store purchase data. Three JSON keys each map to a PurchaseSongProviderInfo
 * holding a URL template, two icon URLs and a shop name.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseInfo {

    /**
     * The key names are case-sensitive and differ in style, so each annotation must match the
     * incoming JSON exactly.
     */
    @SerializedName("musicload")
    PurchaseSongProviderInfo musicLoad;
    @SerializedName("iTunes")
    PurchaseSongProviderInfo iTunes;
    @SerializedName("Amazon")
    PurchaseSongProviderInfo amazon;


    public PurchaseSongProviderInfo getAmazon() {
        return amazon;
    }

    /**
     * Purchase info given by a single music store.
     */
    public class PurchaseSongProviderInfo {
        @SerializedName("urlTemplate")
        String urlTemplate;
        @SerializedName("icon1url")
        String icon1Url;
        @SerializedName("icon2url")
        String icon2Url;
        @SerializedName("shopName")
        String shopName;

        /**
         * @return the store's url template, can be null
         */
        public String getUrlTemplate() {
            return urlTemplate;
        }
    }
}
