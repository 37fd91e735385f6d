/*
 * Gson-mapped purchase options for a song, with one provider entry per shop key. Each entry
 * carries a shop name, two icon URLs and a URL template, but only the Amazon entry and its
 * template have getters here.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseInfo {

    @SerializedName("Amazon")
    PurchaseSongProviderInfo amazon;

    @SerializedName("musicload")
    PurchaseSongProviderInfo musicLoad;

    @SerializedName("iTunes")
    PurchaseSongProviderInfo iTunes;

    public PurchaseSongProviderInfo getAmazon() {
        return amazon;
    }

    public class PurchaseSongProviderInfo {

        @SerializedName("shopName")
        String shopName;

        @SerializedName("icon1url")
        String icon1Url;

        @SerializedName("icon2url")
        String icon2Url;

        @SerializedName("urlTemplate")
        String urlTemplate;

        public String getUrlTemplate() {
            return urlTemplate;
        }
    }
}
