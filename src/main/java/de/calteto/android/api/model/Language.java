/*
 * Gson model of a language entry with locale-style keys, each read into a field and returned by a
 * getter.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Language {

    /**
     * The Java names drop the 3 from the ISO3 keys: "ISO3Country" lands in isoCountry and
     * "ISO3Language" in isoLanguage.
     */
    @SerializedName("ISO3Country")
    String isoCountry;
    @SerializedName("country")
    String country;
    @SerializedName("displayName")
    String displayName;
    @SerializedName("displayVariant")
    String displayVariant;
    @SerializedName("language")
    String language;
    @SerializedName("displayLanguage")
    String displayLanguage;
    @SerializedName("displayScript")
    String displayScript;
    /**
     * Typed List<Object>, so Gson fills these with its generic types, such as strings, doubles or
     * maps, and callers must check element types themselves.
     */
    @SerializedName("unicodeLocaleAttributes")
    List<Object> unicodeLocaleAttributes;
    @SerializedName("script")
    String script;
    @SerializedName("extensionKeys")
    List<Object> extensionKeys;
    /**
     * The key is exactly "unicodeLocalKeys", so the annotation must stay in step with the JSON
     * even if the field is renamed.
     */
    @SerializedName("unicodeLocalKeys")
    List<Object> unicodeLocalKeys;
    @SerializedName("variant")
    String variant;
    @SerializedName("displayCountry")
    String displayCountry;
    @SerializedName("ISO3Language")
    String isoLanguage;

    public List<Object> getUnicodeLocalKeys() {
        return unicodeLocalKeys;
    }

    public String getIsoLanguage() {
        return isoLanguage;
    }

    public String getCountry() {
        return country;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayVariant() {
        return displayVariant;
    }

    public String getLanguage() {
        return language;
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public String getScript() {
        return script;
    }

    public List<Object> getUnicodeLocaleAttributes() {
        return unicodeLocaleAttributes;
    }

    public String getDisplayCountry() {
        return displayCountry;
    }

    public String getIsoCountry() {
        return isoCountry;
    }

    public String getVariant() {
        return variant;
    }

    public List<Object> getExtensionKeys() {
        return extensionKeys;
    }

    public String getDisplayScript() {
        return displayScript;
    }

}
