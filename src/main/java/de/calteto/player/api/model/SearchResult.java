/*
 * Gson-decoded page of search output: the total page count and page size plus a list of
 * categories.
 */
package de.calteto.player.api.model;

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
        // Throws NullPointerException when the response had no categories key, since the list is
        // then null.
        return categories.toString();
    }
}
