/*
 * Turns a (url, isPlaylist) pair into a URL. A plain URL comes back as given, while a playlist is
 * downloaded over HTTP, scanned with a regex, and its first URL is fed back into resolveUrl, so
 * nested playlists are followed until a non-playlist URL is found. A failed download or a parse
 * that finds nothing yields null instead of throwing.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

/**
 * Resolves a stream URL (which may be a playlist file like .m3u) to a direct media URL.
 * Handles PLS and M3U playlist formats.
 */
public final class PlaylistResolver {

    /**
     * Each download creates a fresh source, which must be an HttpDataSource; any other class makes
     * the cast fail, which is logged, and null is returned.
     */
    public final DataSourceFactory dataSource;

    public PlaylistResolver(@NonNull DataSourceFactory dataSource){
        this.dataSource = dataSource;
    }

    @Nullable
    public final String resolveUrl(@Nullable ValuePair input){
        if (input == null){
            return null;
        }
        // first must be a String and second a Boolean; a null second throws on unboxing.
        String url = (String) input.first;
        boolean isPlaylist = (Boolean) input.second;
        if(isPlaylist) {
            // A null from the download makes parseMediaUrl return null, which ends the recursion
            // with null.
            return resolveUrl(parseMediaUrl(downloadPlaylist(url)));
         } else {
            return url;
         }
    }

    @Nullable
    public final String downloadPlaylist(@NonNull String url) {
        InputStreamSource inputStreamSource = dataSource.createSource();
        try {
            HttpDataSource httpDataSource = (HttpDataSource) inputStreamSource;
            UriRequest dcFac = new UriRequest(Objects.requireNonNull(Uri.parse(url)));
            httpDataSource.open(dcFac);
            byte[] data = AsyncUtils.readFully(inputStreamSource);
            // The body is decoded as UTF-8. Any exception is logged and null returned, and finally
            // closes the source on both paths.
            return new String(data, CharsetConstants.UTF_8);
        } catch (Exception e) {
            Log2.logger.error(e, "PlaylistResolver: download failed for [%s]", new Object[]{url});
        } finally {
            AsyncUtils.closeQuietly(inputStreamSource);
        }
        return null;
    }

    @Nullable
    public static ValuePair parseMediaUrl(@Nullable String content) {
        if (null == content || StringUtils.isBlank(content)){
            Log2.logger.warn("Invalid playlist data");
            return null;
        }

        Map<String, Boolean> result; // url -> is playlist
        if(content.length() == 0){
            result = Collections.emptyMap();
        } else {
            Matcher m = PlaylistPatterns.pattern.matcher(content);
            // LinkedHashMap keeps discovery order and keeps one entry per trimmed URL, so firstOf
            // yields the earliest match.
            result = new LinkedHashMap<>();
            while (m.find()) { // find all occurrences
                String group = m.group();
                String urladd = group.trim();
                result.put(urladd, isPlaylistUrl(urladd));
            }
        }

        if (result.isEmpty()){
            Log2.logger.warn("Unable to find/parse a single media URL in data: [%s]", content);
            return null;
        }

        Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) ListUtils.firstOf(result.entrySet());
        ValuePair res = new ValuePair(entry.getKey(), entry.getValue());
        Log2.logger.debug("getMediaUrl result = %s", res);
        return res;
    }

    /**
     * Only the last path segment is checked, case-insensitively, so a query after the file name
     * and ".M3U" still match; a null URL or one with no path segment gives false.
     */
    public static boolean isPlaylistUrl(String url) {
		if (url != null) {
            Uri uri = Uri.parse(url);
    		String suffix = uri.getLastPathSegment();
    		if (suffix != null) {
    			List<String> playlistSuffixes = Arrays.asList(".m3u", ".pls");
    									
    			if (!playlistSuffixes.isEmpty()) {
    				for(final String curSuffix : playlistSuffixes) {
    					// case-insensitive suffix match
    					if(StringMatching.endsWith(suffix, curSuffix, true)) {
    						return true;
    					}
    				}
    			}
    		}
        }
        return false;
    }
}
