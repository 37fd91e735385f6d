/*
 * Gson model of one page of a paged station list: the stations in pageItems, plus the offset,
 * pageSize and totalItemCount that come with it.
 */
package de.calteto.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListPage {

    @SerializedName("totalItemCount")
    int totalItemCount;
    @SerializedName("offset")
    int offset;
    @SerializedName("pageSize")
    int pageSize;
    @SerializedName("pageItems")
    List<Station> pageItems;

    public int getOffset() {
        return offset;
    }

    public List<Station> getPageItems() {
        return pageItems;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

}
