/*
 * Fetches the account's bookmarked broadcasts as a list, passing null as the previous MD5 to
 * BroadcastsRequest.
 */
package de.calteto.android.service.web;

public class FavoritesRequest extends BroadcastsRequest {
    private static final String RESOURCE_PATH = "/info/account/getbroadcastsforaccountbookmarksembedded";

    public FavoritesRequest(String baseUrl) {
        super(null);
        resourceUrl = baseUrl + RESOURCE_PATH;
    }
}
