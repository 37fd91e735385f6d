/*
 * Fetches several broadcasts in one call by listing their ids in the URL, and keeps the list that
 * JSONParser.parseBroadcastList builds from the reply.
 */
package de.calteto.android.service.web;

import de.calteto.android.model.Broadcast;

import java.io.InputStream;
import java.util.List;

public class BroadcastsMultiRequest extends BaseRequest {
    private static final String RESOURCE_PATH = "/info/broadcast/getbroadcastsbyidsembedded?broadcastids=";
    private static final String FIELD_SEPERATOR = ",";

    private List<Broadcast> broadcasts;

    public BroadcastsMultiRequest(String baseUrl, int[] broadcastIds) {
        super(1);
        StringBuilder sbuf = new StringBuilder();
        sbuf.append(baseUrl).append(RESOURCE_PATH);
        // Each id is followed by the separator, so ids {3, 7} give "broadcastids=3,7," and an
        // empty array leaves the value empty.
        for (int id : broadcastIds) {
            sbuf.append(id);
            sbuf.append(FIELD_SEPERATOR);
        }
        resourceUrl = sbuf.toString();
    }

    @Override
    public void parseResponse(InputStream response) throws Exception {
        String data = Util.getStreamAsString(response);
        broadcasts = JSONParser.parseBroadcastList(data);
    }

    /**
     * Null until parseResponse has run.
     */
    public List<Broadcast> getBroadcasts() {
        return broadcasts;
    }
}
