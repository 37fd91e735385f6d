/*
 * Turns a station or podcast playlist URL into the set of stream URLs it finally points to. The
 * public resolve methods call resolvePlaylist. It downloads the text through
 * downloadPlaylistAndToString, pulls out every http(s) URL with PATTERN, and recurses into any URL
 * that isPlaylistFile accepts. A single visited set is shared, so each playlist is fetched once
 * per resolution. All downloads share the static STRING_BUILDER, so they run one after another,
 * and each turns its text into a String before the next download clears it. The generate methods
 * only build playlist URLs from string resources and do no network work.
 */
package de.calteto.player.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import de.calteto.android.player.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class PlaylistParser {

    private static final String TAG = "PlaylistParser";
    private static final String REGX_PATTERN_URLS = "https?://\\S+\\??";
    private static final String PLAYLIST_TEMPLATE_PODCAST = "http://api.%s/playlist/%s/%d.m3u8?apikey=%s";
    private static final String PLAYLIST_TEMPLATE_STATION = "http://api.%s/playlist/%s.m3u8?apikey=%s";

    private static final List<String> SUPPORTED_PLAYLISTS_FORMATS = Arrays.asList(".pls", ".m3u", ".m3u8");
    private static final Pattern PATTERN = Pattern.compile(REGX_PATTERN_URLS, Pattern.CASE_INSENSITIVE);

    private static final StringBuilder STRING_BUILDER = new StringBuilder();

    /**
     * Cap on the characters collected, counting the space added for each line; crossing it throws
     * away the whole download.
     */
    private static int MAX_LENGTH_PLAYLIST = 10000;

    private static String downloadPlaylistAndToString(String urlToResolve, Context context) {

        URL url;
        String header = "Connection";
        String headerValue = "close";
        String headerXUserAgent = "X-User-Agent";
        HttpURLConnection httpURLConnection = null;
        String appName = context.getString(R.string.app_name);

        try {
            // Reset the shared builder; without this, text from the previous download would be
            // kept in front and scanned again.
            STRING_BUILDER.delete(0, STRING_BUILDER.length());
            url = new URL(urlToResolve);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestProperty(header, headerValue);
            // Connect and read each give up after 1000 ms, which raises IOException and ends the
            // download early.
            httpURLConnection.setConnectTimeout(1000);
            httpURLConnection.setReadTimeout(1000);
            httpURLConnection.setRequestProperty(headerXUserAgent, appName);
            BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // Lines are joined with a space so a URL at the end of one line cannot run into
                // the next line's text under PATTERN's \S+.
                STRING_BUILDER.append(line + " ");
                Timber.tag(TAG).d("STRING_BUILDER length->" + STRING_BUILDER.length());
                // Past the cap the method returns an empty string, so the caller finds no URLs at
                // all; for example, a body that passes 10000 characters yields nothing.
                if (STRING_BUILDER.length() > MAX_LENGTH_PLAYLIST) {
                    return "";
                }
            }
        } catch (IOException i) {
            // A failed connect or read is only logged; the method then returns whatever lines were
            // read before the failure, possibly none.
            Timber.tag(TAG).v(i, "Ignored exception");
        } finally {
            //Always disconnect to avoid a connection leak
            if (null != httpURLConnection) {
                httpURLConnection.disconnect();
            }
        }

        return STRING_BUILDER.toString();
    }

    /**
     * Checks if a url match an existing extension.
     *
     * @param url
     * @return boolean
     */
    private static boolean isPlaylistFile(String url) {
        for (int i = 0, j = SUPPORTED_PLAYLISTS_FORMATS.size(); i < j; i++) {
            String supportedPlaylistsFormat = SUPPORTED_PLAYLISTS_FORMATS.get(i);
            if (url.endsWith(supportedPlaylistsFormat)) {
                if (!url.contains("?")) {
                    return true;
                }
                int indexQuestionMark = url.indexOf('?');
                int indexMatchExtension = url.indexOf(supportedPlaylistsFormat);
                if (indexQuestionMark > indexMatchExtension) {
                    return true;
                }
            }
        }

        return false;
    }

    private static List<String> resolvePlaylist(String url, Context context) {
        return resolvePlaylist(url, context, new HashSet<String>());
    }

    private static List<String> resolvePlaylist(String url, Context context, Set<String> visitedPlaylists) {
        Timber.tag(TAG).d("resolvePlaylist() called " + " [" + url + "]");
        // Marking the URL first stops a playlist that lists itself, or a cycle back to it, from
        // being downloaded again.
        visitedPlaylists.add(url);
        List<String> playlistNrUrlTextOrExtractStreamUrls = new ArrayList<>();
        String downloadedPlaylist = downloadPlaylistAndToString(url, context);
        Matcher m = PATTERN.matcher(downloadedPlaylist);
        while (m.find()) {
            playlistNrUrlTextOrExtractStreamUrls.add(m.group().trim());
        }
        int j = playlistNrUrlTextOrExtractStreamUrls.size();
        Timber.tag(TAG).d("resovledPlaylist urls->" + playlistNrUrlTextOrExtractStreamUrls);
        List<String> playlistFiles = new ArrayList<>();
        List<String> playlistUrlStreams = new ArrayList<>();

        for (int i = 0; i < j; i++) {
            String urlTemp = playlistNrUrlTextOrExtractStreamUrls.get(i);
            if (isPlaylistFile(urlTemp)) {
                playlistFiles.add(urlTemp);
                // add returns false for a URL already visited, so a repeated or cyclic playlist is
                // dropped without another download.
                if (visitedPlaylists.add(urlTemp)) {
                    List<String> nestedPlaylistStreamUrls = resolvePlaylist(urlTemp, context, visitedPlaylists);
                    playlistUrlStreams.addAll(nestedPlaylistStreamUrls);
                }
            }
        }

        // removeAll strips every occurrence of each playlist URL, including already visited ones
        // that were not followed.
        playlistNrUrlTextOrExtractStreamUrls.removeAll(playlistFiles);
        playlistNrUrlTextOrExtractStreamUrls.addAll(playlistUrlStreams);

        Timber.tag(TAG).d("resolvePlaylist() returned " + " [" + playlistNrUrlTextOrExtractStreamUrls + "]");
        return playlistNrUrlTextOrExtractStreamUrls;
    }

    public static void playlistTest(Context context) {
        String urlToResolve = "https://api.streams.example/playlist/955charivari.m3u8?apikey=YOUR_API_KEY";
        HandlerThread handlerThread = new HandlerThread("PlaylistBackgroundTest");
        handlerThread.start();
        // Resolution downloads over the network, so it runs on a background looper thread instead
        // of the caller's thread.
        Handler bgHandler = new Handler(handlerThread.getLooper());
        bgHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<String> rawUrlsPlayableStreams = resolvePlaylistStation(urlToResolve, context);
                Timber.tag(TAG).d("playlistTest->" + rawUrlsPlayableStreams);
            }
        });
    }

    /**
     * Resolve all playlist files until found only playable streams.
     *
     * @param url
     * @param context
     * @return set of urls to playable streams
     */
    public static Set<String> resolvePlaylistStation(String url, Context context) {
        Timber.tag(TAG).d("\n================================================================================================================\n" + "resolvePlaylistStation() called " + " [" + url + "]");
        List<String> rawUrlsPlayableStreams = resolvePlaylist(url, context);
        // The HashSet drops duplicate stream URLs and does not keep playlist order.
        Set<String> clearedStreams = new HashSet<>(rawUrlsPlayableStreams);
        Timber.tag(TAG).d("resolvePlaylistStation() returned " + " [" + clearedStreams + "]");
        return clearedStreams;
    }

    /**
     * Resolve all playlist files until found only playable streams.
     *
     * @param url
     * @param context
     * @return set of urls to playable streams
     */
    public static Set<String> resolvePlaylistPodcast(String url, Context context) {
        Timber.tag(TAG).d("\n================================================================================================================\n" + "resolvePlaylistPodcast() called " + " [" + url + "]");
        List<String> rawUrlsPlayableStreams = resolvePlaylist(url, context);
        // Same deduplication as for stations; the order of the streams is lost.
        Set<String> clearedStreams = new HashSet<>(rawUrlsPlayableStreams);
        Timber.tag(TAG).d("resolvePlaylistPodcast() returned " + " [" + clearedStreams + "]");
        return clearedStreams;
    }

    /**
     * Generate playlist urls from sdk webservice template.
     *
     * @param context
     * @param podcastId
     * @param fileId
     * @return playlist url of the podcast episode
     */
    public static String generatePlaylistPodcast(Context context, String podcastId, long fileId) {
        String playlistUrl = String.format(PLAYLIST_TEMPLATE_PODCAST, context.getString(R.string.api_baseUrl), podcastId, fileId, context.getString(R.string.api_app_key));
        Timber.tag(TAG).d("resolvePlaylistPodcast() returned " + " [" + playlistUrl + "]");
        return playlistUrl;
    }

    public static String generatePlaylistStation(Context context, String subdomain) {
        String playlistUrl = String.format(PLAYLIST_TEMPLATE_STATION, context.getString(R.string.api_baseUrl), subdomain, context.getString(R.string.api_app_key));
        Timber.tag(TAG).d("generatePlaylistStation() returned " + " [" + playlistUrl + "]");
        return playlistUrl;
    }
}
