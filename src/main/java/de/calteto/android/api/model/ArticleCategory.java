/*
 * Deprecated Gson model of an article category with id, name, short name and URL alias, each read
 * from the JSON key of the same name.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ArticleCategory {

    @SerializedName("urlAlias")
    String urlAlias;
    @SerializedName("name")
    String name;
    @SerializedName("id")
    long id;
    @SerializedName("shortName")
    String shortName;

    public String getUrlAlias() {
        return urlAlias;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

}
