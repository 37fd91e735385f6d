/*
 * Deprecated Gson model of an article, with each field bound to a JSON key by SerializedName and
 * exposed through a plain getter.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a field whose key is missing from the JSON
 * keeps its default: 0 for the longs and ints, and null for references.
 */
@Deprecated
public class Article {
    @SerializedName("urlAlias")
    String urlAlias;
    @SerializedName("articleImage")
    ArticleImage articleImage;
    /**
     * The three timestamps keep whatever number the JSON holds; nothing here converts them.
     */
    @SerializedName("created")
    long createdTimestamp;
    @SerializedName("language")
    Language language;
    @SerializedName("articleStations")
    List<ArticleStation> articleStationsList;
    @SerializedName("published")
    long publishedTimestamp;
    @SerializedName("body")
    String body;
    @SerializedName("title")
    String title;
    @SerializedName("articleCategory")
    ArticleCategory articleCategory;
    @SerializedName("modified")
    long modifiedTimestamp;
    @SerializedName("id")
    long id;
    @SerializedName("articleAuthor")
    ArticleAuthor articleAuthor;
    /**
     * status is a plain int, with no mapping to named states in this class.
     */
    @SerializedName("status")
    int status;
    @SerializedName("teaser")
    String teaser;

    public String getUrlAlias() {
        return urlAlias;
    }

    public ArticleImage getArticleImage() {
        return articleImage;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public Language getLanguage() {
        return language;
    }

    /**
     * Returns the parsed list itself, so a caller's changes to it show up in this Article.
     */
    public List<ArticleStation> getArticleStationsList() {
        return articleStationsList;
    }

    public long getPublishedTimestamp() {
        return publishedTimestamp;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public ArticleCategory getArticleCategory() {
        return articleCategory;
    }

    public long getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    public long getId() {
        return id;
    }

    public ArticleAuthor getArticleAuthor() {
        return articleAuthor;
    }

    public int getStatus() {
        return status;
    }

    public String getTeaser() {
        return teaser;
    }
}
