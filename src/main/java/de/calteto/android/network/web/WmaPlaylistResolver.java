/*
 * Turns a Windows Media playlist URL into a list of stream URLs by running one request
 * synchronously through the given RequestProcessor. URLs ending in ".asx" go to an AsxRequest; all
 * others go to an AsfRequest after an mms or mmsh scheme is rewritten to http.
 */
package de.calteto.android.network.web;

import java.util.List;

public class WmaPlaylistResolver {

    @SuppressWarnings("unused")
    private static final String TAG = "WmaPlaylistResolver";

    private final RequestProcessor mRequestProcessor;

    public WmaPlaylistResolver(RequestProcessor requestProcessor) {
        this.mRequestProcessor = requestProcessor;
    }

    public List<String> resolve(final String playlistUrl) {
        // The suffix test is case-sensitive, so "list.ASX" is handled as ASF.
        return playlistUrl.endsWith(".asx") ? loadAsx(playlistUrl) : loadAsf(playlistUrl);
    }

    private List<String> loadAsf(String asfUrl) {
        // Replace the mms/mmsh scheme with http
        if (asfUrl.startsWith("mmsh")) {
            asfUrl = "http" + asfUrl.substring(4);
        } else if (asfUrl.startsWith("mms")) {
            asfUrl = "http" + asfUrl.substring(3);
        }

        AsfRequest request = new AsfRequest(asfUrl);
        // The single-argument process runs synchronously, so the request's URL list is ready when
        // getUrls is read.
        mRequestProcessor.process(request);
        return request.getUrls();
    }

    private List<String> loadAsx(String asxUrl) {
        AsxRequest request = new AsxRequest(asxUrl);
        mRequestProcessor.process(request);
        return request.getUrls();
    }
}
