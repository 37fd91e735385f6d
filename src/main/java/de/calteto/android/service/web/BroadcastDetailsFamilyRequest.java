/*
 * Looks up a broadcast by subdomain and keeps the family string that JSONParser extracts from the
 * JSON reply.
 */
package de.calteto.android.service.web;

import java.io.InputStream;

public class BroadcastDetailsFamilyRequest extends BaseRequest {
    private static final String RESOURCE_PATH = "/info/broadcast/getbroadcastbysubdomain?subdomain=";

    private String family;

    public BroadcastDetailsFamilyRequest(String baseUrl, String subDomain) {
        super(1);
        // The subdomain is appended as given, without URL encoding.
        this.resourceUrl = baseUrl + RESOURCE_PATH + subDomain;
    }

    /**
     * Null until parseResponse has run.
     */
    public String getFamily() {
        return family;
    }

    @Override
    public void parseResponse(InputStream response) throws Exception {
        String data = Util.getStreamAsString(response);
        family = JSONParser.parseBroadcastFamily(data);
    }
}
