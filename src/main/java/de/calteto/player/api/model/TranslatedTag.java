/*
 * Gson-decoded tag label that pairs the English system name with its localized text; both are read
 * through getters and printed by toString.
 */
package de.calteto.player.api.model;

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

    @Override
    public String toString() {
        return "TranslatedTag{" +
                "localized='" + localized + '\'' +
                ", systemEnglish='" + systemEnglish + '\'' +
                '}';
    }
}
