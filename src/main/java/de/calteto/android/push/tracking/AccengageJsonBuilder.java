/*
 * Fluent builder that fills one JSONObject with station attributes for Accengage payloads. Each
 * list or string setter looks up the PushConstant key for its Type, numbered for multi-value
 * types, converts the value through the tags cache's getEnglishTag, and puts it. Families skip
 * both the lookup and the cache. Setters return this so calls chain, and build hands back the same
 * object rather than a copy.
 */
package de.calteto.android.push.tracking;

import android.support.annotation.NonNull;

import de.calteto.android.push.PushConstant;
import de.calteto.player.api.Type;
import de.calteto.player.cache.TranslatedTagsCache;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccengageJsonBuilder {

    private final JSONObject mObject;
    private final TranslatedTagsCache mTagsCache;

    public AccengageJsonBuilder(TranslatedTagsCache cache) {
        mObject = new JSONObject();
        this.mTagsCache = cache;
    }

    public AccengageJsonBuilder setGenres(List<String> genres, int genreLimit) throws JSONException {
        setStringAttributes(Type.GENRES, genres, genreLimit);
        return this;
    }

    public AccengageJsonBuilder setTopics(List<String> topics, int topicsLimit) throws JSONException {
        setStringAttributes(Type.TOPICS, topics, topicsLimit);
        return this;
    }

    /**
     * Only the first language is sent. An empty list leaves the key out.
     */
    public AccengageJsonBuilder setLanguages(List<String> languages) throws JSONException {
        if (languages.size() > 0) setStringAttribute(Type.LANGUAGES, languages.get(0));
        return this;
    }

    public AccengageJsonBuilder setCity(String city) throws JSONException {
        setStringAttribute(Type.CITIES, city);
        return this;
    }

    public AccengageJsonBuilder setCountry(String country) throws JSONException {
        setStringAttribute(Type.COUNTRIES, country);
        return this;
    }

    /**
     * The family value goes in raw, without passing through the tags cache.
     */
    public AccengageJsonBuilder setFamilies(List<String> families) throws JSONException {
        if (families.size() > 0)
            mObject.put(PushConstant.KEY_FAMILY.getKey(), families.get(0));
        return this;
    }

    private void setStringAttributes(Type type, List<String> attributes,
                                     int limit) throws JSONException {
        // Writes the first min(limit, size) items under numbered keys starting at 1. For five
        // genres and a limit of 4, the keys for numbers 1 to 4 are filled and the fifth genre is
        // dropped. A zero or negative limit writes nothing.
        if (!attributes.isEmpty() && limit != 0) {
            for (int i = 0; i < Math.min(limit, attributes.size()); i++) {
                String attribute = attributes.get(i);
                int number = i + 1;
                setJson(type, attribute, PushConstant.findKeyByNumberedType(type, number));
            }
        }
    }

    private void setStringAttribute(Type type, String attribute) throws JSONException {
        setJson(type, attribute, PushConstant.findKeyByType(type));
    }

    private void setJson(Type type, String attribute, PushConstant constant) throws JSONException {
        // A type with no matching key is skipped silently rather than failing, and a repeated key
        // overwrites the earlier value.
        if (constant != null) {
            String translated = mTagsCache.getEnglishTag(type, attribute);
            mObject.put(constant.getKey(), translated);
        }
    }

    @NonNull
    public JSONObject build() {
        return mObject;
    }
}
