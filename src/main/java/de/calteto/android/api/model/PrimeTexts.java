/*
 * Holds promotional texts for each language, read by Gson from the texts array. compute must run
 * after deserialization and before any getter. It keeps the English entry as the fallback and
 * indexes the other entries by language code. Each getter then returns the entry for the requested
 * language, or the English entry when that language is missing.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class PrimeTexts {

    @SerializedName("texts")
    private Texts[] texts;

    private Texts defaultText;

    private Map<String, Texts> map = new HashMap<>();

    public void compute() {
        for (int i = 0, len = texts.length; i < len; i++) {
            // When entries share a language, later ones overwrite earlier ones, so the last
            // English entry becomes the default.
            if (texts[i].getLang().compareTo("en") == 0) {
                defaultText = texts[i];
            } else {
                map.put(texts[i].getLang(), texts[i]);
            }
        }
    }

    @Override
    public String toString() {
        return "PrimeTexts [texts = " + texts + "]";
    }

    public String getText1(String language) {
        if (map.containsKey(language)) {
            return map.get(language).getText1();
        }
        // With only en and de entries, getText1("fr") takes this path and returns the English
        // text1.
        return defaultText.getText1();
    }

    public String getText2(String language) {
        if (map.containsKey(language)) {
            return map.get(language).getText2();
        }
        return defaultText.getText2();
    }

    public String getText3(String language) {
        if (map.containsKey(language)) {
            return map.get(language).getText3();
        }
        return defaultText.getText3();
    }

}
