/*
 * Gson-filled tag pair: a fixed English system value and the text localized for display.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

public class TranslatedTag {
    @SerializedName("systemEnglish")
    String systemEnglish;

    @SerializedName("localized")
    String localized;

    public String getLocalized() {
        return localized;
    }

    public String getSystemEnglish() {
        return systemEnglish;
    }
}
