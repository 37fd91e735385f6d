/*
 * Deprecated Gson model holding an article's image URL strings, one per JSON key, each returned by
 * its own getter.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ArticleImage {
    /**
     * The Java names differ from the JSON keys, so renaming a field is harmless, but each
     * SerializedName value must match the incoming key exactly.
     */
    @SerializedName("cache")
    String cacheUrl;
    @SerializedName("editorialPage550x")
    String editorialPageUrl;
    @SerializedName("editorialTeaserModule300x160")
    String editorialTeaserModuleSmallUrl;
    @SerializedName("editorialTeaserModule460x304")
    String editorialTeaserModuleBigUrl;
    @SerializedName("articleList")
    String articleListUrl;
    @SerializedName("profileImage44x44")
    String profileImageUrl;

    public String getEditorialPageUrl() {
        return editorialPageUrl;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public String getArticleListUrl() {
        return articleListUrl;
    }

    public String getEditorialTeaserModuleBigUrl() {
        return editorialTeaserModuleBigUrl;
    }

    public String getEditorialTeaserModuleSmallUrl() {
        return editorialTeaserModuleSmallUrl;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

}
