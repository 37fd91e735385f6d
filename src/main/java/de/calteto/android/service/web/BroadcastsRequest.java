package de.calteto.android.service.web;

import de.calteto.android.model.Broadcast;

import java.util.List;

/**
 * Broadcast list with MD5 change detection; the list is updated only when the body changed.
 */
public class BroadcastsRequest extends MD5Request {
    private List<Broadcast> broadcasts;

    /**
     * Use this constructor to request a list of broadcasts.
     * @param oldMD5 The MD5 of the last list already received.
     */
    public BroadcastsRequest(String oldMD5) {
        // Null means no earlier list is known.
        super(oldMD5);
    }

    public List<Broadcast> getBroadcasts() {
        return broadcasts;
    }

    @Override
    public void parseChangedResponse(String data) throws Exception {
        broadcasts = JSONParser.parseBroadcastList(data);
    }
}
