/*
 * Rx mapper that picks one playable stream from an ordered list. findValidStream prefers the first
 * AAC stream marked VALID. Failing that, it falls back to the head of the list unless that entry
 * is INVALID. A chosen WMA stream is then checked by resolving its playlist through a
 * WmaPlaylistResolver built on the RequestProcessor.
 */
package de.calteto.android.api.rx.mappers;

import android.util.Log;

import de.calteto.android.api.model.StreamContentFormat;
import de.calteto.android.api.model.StreamStatus;
import de.calteto.android.network.web.RequestProcessor;
import de.calteto.android.network.web.WmaPlaylistResolver;
import de.calteto.android.player.PlayableStream;

import java.util.List;

import rx.functions.Func1;

/**
 * This mapper selects the first usable stream if not empty otherwise <code>null</code> is returned.
 * <p>
 * It assumes, that the API response is sorted correctly. The order by preference:
 * <ol>
 *     <li> Preference: AAC |VALID</li>
 *     <li>Fallback: Non-INVALID</li>
 * </ol>
 */
public class PreferredStreamMapper implements Func1<List<PlayableStream>, PlayableStream> {

    private static final String TAG = PreferredStreamMapper.class.getSimpleName();

    private final RequestProcessor mRequestProcessor;

    public PreferredStreamMapper(final RequestProcessor requestProcessor) {
        mRequestProcessor = requestProcessor;
    }


    @Override
    public PlayableStream call(final List<PlayableStream> playableStreamList) {
        PlayableStream playableStream;
        // An empty list yields null without any search.
        if (playableStreamList.isEmpty()) {
            playableStream = null;
        } else {
            playableStream = findValidStream(playableStreamList);

            if (playableStream == null) {
                playableStream = null;
            } else {
                String streamUrl = playableStream.getStreamUrl();
                // For WMA, a playlist that resolves to no URLs counts as unusable: a warning is
                // logged and null is returned.
                if (playableStream.getStreamContentFormat() == StreamContentFormat.WMA) {
                    WmaPlaylistResolver resolver = new WmaPlaylistResolver(mRequestProcessor);
                    List<String> streamUrlList = resolver.resolve(streamUrl);
                    if (!streamUrlList.isEmpty()) {
                        streamUrlList.get(0);
                    } else {
                        Log.w(TAG, "Can not resolve WMA URL from url: " + streamUrl);
                        playableStream = null;
                    }
                }
            }
        }

        return playableStream;
    }

    private static PlayableStream findValidStream(final List<PlayableStream> playableStreamList) {
        for (PlayableStream playableStream: playableStreamList) {
            // Example: for [MP3 VALID, AAC VALID] the AAC entry wins even though it comes second.
            if (playableStream.getStreamContentFormat() == StreamContentFormat.AAC &&
                    playableStream.getStreamStatus() == StreamStatus.VALID) {
                return playableStream;
            }
        }

        final PlayableStream playableStream;

        // The fallback looks only at the first entry. For [MP3 INVALID, MP3 VALID] the result is
        // null, because the second entry is never examined.
        if (!playableStreamList.isEmpty() && playableStreamList.get(0).getStreamStatus() != StreamStatus.INVALID) {
            playableStream = playableStreamList.get(0);
        } else {
            playableStream = null;
        }

        return playableStream;
    }
}
