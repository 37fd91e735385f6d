/*
 * Fetches one broadcast by id through the MD5Request mechanism and keeps the Broadcast that
 * JSONParser builds from the changed body.
 */
package de.calteto.android.service.web;

import de.calteto.android.model.Broadcast;

public class BroadcastRequest extends MD5Request {
    private static final String RESOURCE_PATH = "/info/broadcast/getbroadcastembedded?broadcast=";

    private Broadcast broadcast;

    public BroadcastRequest(String baseUrl, int broadcastId) {
        resourceUrl = baseUrl + RESOURCE_PATH + broadcastId;
    }

    /**
     * Stays null until parseChangedResponse has been called.
     */
    public Broadcast getBroadcast() {
        return broadcast;
    }

    @Override
    public void parseChangedResponse(String data) throws Exception {
        broadcast = JSONParser.parseBroadcast(data);
    }
}
