/*
 * Sends a heartbeat for a broadcast and session and ignores any reply.
 */
package de.calteto.android.service.web;

import java.io.InputStream;

public class HeartBeatRequest extends BaseRequest {
    private static final String RESOURCE_PATH = "/info/heartbeat?idbroadcast=";
    private static final String KEY_SESSION = "&radiosessionid=";

    public HeartBeatRequest(String baseUrl, int broadcastId, String sessionId) {
        super(1);
        StringBuilder sbuf = new StringBuilder();
        sbuf.append(baseUrl);
        sbuf.append(RESOURCE_PATH);
        sbuf.append(broadcastId);
        sbuf.append(KEY_SESSION);
        sbuf.append(sessionId);
        // With id 42 and session "abc" the URL ends in
        // "/info/heartbeat?idbroadcast=42&radiosessionid=abc"; the session id is appended without
        // encoding.
        resourceUrl = sbuf.toString();
    }

    @Override
    public void parseResponse(InputStream response) throws Exception {
        // no response to heart beats
    }

}
