/*
 * Gson model of one page of stations: the page items plus offset, page size and total count as
 * sent by the server. None of the three counts is derived from or checked against pageItems, so
 * callers depend on the server's figures.
 */
package de.calteto.player.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListPage {

    @SerializedName("offset")
    int offset;
    @SerializedName("pageItems")
    List<Station> pageItems;
    @SerializedName("pageSize")
    int pageSize;
    @SerializedName("totalItemCount")
    int totalItemCount;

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
