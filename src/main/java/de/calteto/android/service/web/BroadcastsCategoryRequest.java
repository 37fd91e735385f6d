/*
 * Requests the broadcasts of one menu entry, sending menu and category as parameters rather than
 * in the URL, with list parsing and MD5 handling inherited from BroadcastsRequest.
 */
package de.calteto.android.service.web;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BroadcastsCategoryRequest extends BroadcastsRequest {
    private static final String RESOURCE_PATH = "/info/menu/broadcastsofcategory";

    private static final String KEY_CATEGORY = "category";
    private static final String KEY_VALUE = "value";

    private String menu;
    private String category;

    public BroadcastsCategoryRequest(String baseUrl, String menu, String category, String md5) {
        super(md5);
        this.resourceUrl = baseUrl + RESOURCE_PATH;
        this.menu = menu;
        // The category arrives URL-encoded and is decoded once here, so "Rock%20Pop" is later sent
        // as "Rock Pop".
        this.category = URLDecoder.decode(category);
    }

    @Override
    public List<NameValuePair> getParameters() {
        // Builds a fresh list on each call and leaves the inherited params untouched; for menu
        // "_top" only the category key is sent, holding the menu.
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);

        params.add(new BasicNameValuePair(KEY_CATEGORY, menu));
        if (!menu.equals("_top")) {
            params.add(new BasicNameValuePair(KEY_VALUE, category));
        }
        return params;
    }
}
