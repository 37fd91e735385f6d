/*
 * Gson fills this from one page of a search response: the category list plus the page count and
 * page size, which callers need in order to request further pages.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {

    @SerializedName("numberPages")
    int numberPages;
    @SerializedName("pageSize")
    int pageSize;

    @SerializedName("categories")
    List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public int getNumberPages() {
        return numberPages;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String toString() {
        // Prints only the categories and throws NullPointerException when the response carried no
        // categories.
        return categories.toString();
    }
}
