/*
 * Requests the detailed list of nearest broadcasts with no location in the URL, parsed as in
 * BroadcastsDetailedRequest.
 */
package de.calteto.android.service.web;

public class BroadcastsLocationIpBasedRequest extends BroadcastsDetailedRequest {

    private static final String RESOURCE_PATH = "/info/broadcast/getnearestbroadcasts";

    public BroadcastsLocationIpBasedRequest(String baseUrl) {
        this.resourceUrl = baseUrl + RESOURCE_PATH;
    }
}
