package de.calteto.android.util;

import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PlaylistParser {

    public static List<String> parseM3u(final String urlAsString) {
        final String tmp = downloadPlaylistAndToString(urlAsString);
        return extractUrlFromString(tmp);
    }

    public static List<String> parsePls(final String url) {
        final String tmp = downloadPlaylistAndToString(url);
        return extractUrlFromString(tmp.replaceAll("=", " "));
    }

    private static List<String> extractUrlFromString(final String input) {
        final List<String> urls = new ArrayList<>();
        final String parts[] = input.split(" ");
        for (String part : parts) {
            if (part.startsWith("http://")) {
                urls.add(part.trim());
            }
        }
        return urls;
    }

    private static String downloadPlaylistAndToString(final String urlAsString) {
        final StringBuilder stringBuilder = new StringBuilder();
        try {
            URL url = new URL(urlAsString);
            URLConnection urlConnection = HttpInstrumentation.openConnection(url.openConnection());
            // Connect and read timeouts of one second each. An IOException ends reading, and
            // whatever was read so far is returned, possibly an empty string, which gives an empty
            // URL list.
            urlConnection.setConnectTimeout(1000);
            urlConnection.setReadTimeout(1000);

            BufferedReader breader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line = null;

            while (((line = breader.readLine()) != null)) {
                // The trailing space keeps the last token of one line separate from the first
                // token of the next.
                stringBuilder.append(line + " ");
            }

        } catch (IOException e) {
            // return whatever was read so far
        }

        return stringBuilder.toString();
    }

    public static String resolvePlaylist(String streamUrl) {
        final List<String> streamUrls = new ArrayList<>();

        // The extension match is case-sensitive and fails when a query string follows, so
        // "list.M3U" or "list.pls?x=1" are returned as they are.
        if (streamUrl.endsWith(".m3u")) {
            streamUrls.addAll(parseM3u(streamUrl));
        } else if (streamUrl.endsWith(".pls")) {
            streamUrls.addAll(parsePls(streamUrl));
        }

        if (streamUrls.size() > 0) {
            return streamUrls.get(0);
        }
        return streamUrl;
    }
}
