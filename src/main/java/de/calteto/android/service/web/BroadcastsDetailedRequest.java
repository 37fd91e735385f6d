/*
 * Base for requests whose reply is a detailed broadcast list: subclasses only set resourceUrl, and
 * parseResponse fills the list through JSONParser.parseBroadcastListDetailed.
 */
package de.calteto.android.service.web;

import de.calteto.android.model.Broadcast;

import java.io.InputStream;
import java.util.List;

public class BroadcastsDetailedRequest extends BaseRequest {
    private List<Broadcast> broadcasts;

    public BroadcastsDetailedRequest() {
        super(1);
    }

    /**
     * Null before a response is parsed.
     */
    public List<Broadcast> getBroadcasts() {
        return broadcasts;
    }

    @Override
    public void parseResponse(InputStream response) throws Exception {
        String data = Util.getStreamAsString(response);
        broadcasts = JSONParser.parseBroadcastListDetailed(data);
    }
}
