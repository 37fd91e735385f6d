/*
 * Chooses one stream from a list of candidates. A valid AAC stream is preferred; otherwise the
 * first stream is used unless its status is INVALID. When the chosen stream is WMA, its playlist
 * is resolved through WmaPlaylistResolver, using the request processor given at construction.
 */
package de.calteto.android.api.rx;

import android.util.Log;

import de.calteto.android.api.model.StreamContentFormat;
import de.calteto.android.api.model.StreamStatus;
import de.calteto.android.network.web.RequestProcessor;
import de.calteto.android.network.web.WmaPlaylistResolver;
import de.calteto.android.player.PlayableStream;

import java.util.List;

import rx.functions.Func1;

public class PreferredStreamMapper implements Func1<List<PlayableStream>, PlayableStream> {

    private static final String TAG = PreferredStreamMapper.class.getSimpleName();

    private final RequestProcessor mRequestProcessor;

    public PreferredStreamMapper(RequestProcessor requestProcessor) {
        mRequestProcessor = requestProcessor;
    }

    @Override
    public PlayableStream call(List<PlayableStream> ps) {
        // An empty list returns null before ps.get(0) could throw.
        if (ps.isEmpty()) {
            return null;
        }

        PlayableStream preferred = null;

        for (PlayableStream p : ps) {
            // pick the first valid AAC stream we could find
            if (p.mStreamContentFormat == StreamContentFormat.AAC && p.mStreamStatus == StreamStatus.VALID) {
                preferred = p;
                break;
            }
        }

        // otherwise fall back to the first stream, unless it is invalid
        if (preferred == null && ps.get(0).mStreamStatus != StreamStatus.INVALID) {
            preferred = ps.get(0);
        }

        if (preferred == null) {
            return null;
        }

        String url = preferred.mStreamUrl;
        StreamContentFormat streamContentFormat = preferred.mStreamContentFormat;

        // resolve WMA if needed
        if (streamContentFormat == StreamContentFormat.WMA) {
            WmaPlaylistResolver resolver = new WmaPlaylistResolver(mRequestProcessor);
            List<String> urls;

            // URLs ending in ".asx" are resolved as ASX playlists; every other WMA URL is resolved
            // as ASF.
            if (url.endsWith(".asx")) {
                urls = resolver.resolveAsx(url);
            } else {
                urls = resolver.resolveAsf(url);
            }

            // An empty resolution result rejects the stream, so the method returns null instead of
            // the chosen stream.
            if (!urls.isEmpty()) {
                url = urls.get(0);
            } else {
                Log.w(TAG, "Can not resolve WMA URL from url: " + url);
                return null;
            }
        }

        return preferred;
    }
}
