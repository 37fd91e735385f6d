/*
 * Fetches the detailed broadcast list for one family, URL-encoding the family name into the query,
 * so "a b" is sent as "a+b".
 */
package de.calteto.android.service.web;

import java.net.URLEncoder;

public class BroadcastsFamilyRequest extends BroadcastsDetailedRequest {
    private static final String RESOURCE_PATH = "/info/menu/getbroadcastsforcategory?category=_family&value=";

    public BroadcastsFamilyRequest(String baseUrl, String family) {
        this.resourceUrl = baseUrl + RESOURCE_PATH + URLEncoder.encode(family);
    }
}
