/*
 * An HTTP data source that asks servers for ICY in-stream metadata and, when the response
 * announces a metadata interval, wraps the response stream together with the metadata callback.
 * The Icy-Metadata header set in makeConnection is what asks a server to send the icy-metaint
 * header that getInputStream checks.
 */
package de.calteto.player.exo.player.icy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Predicate;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class IcyDataSource extends CustomDefaultHttpDataSource {
    private static final String TAG = IcyDataSource.class.getSimpleName();

    private final IcyMetadataCallback mMetadataCallback;

    public interface IcyMetadataCallback {
        void playerMetadata(String key, String value);
    }

    /**
     * When false, getInputStream returns the raw stream even if the server announces an interval;
     * package-private, so only same-package code can change it.
     */
    boolean metadataEnabled = true;

    public IcyDataSource(String userAgent, @Nullable String referrer, @Nullable Predicate<String> contentTypePredicate, IcyMetadataCallback metadataCallback) {
        super(userAgent, referrer, contentTypePredicate);
        mMetadataCallback = metadataCallback;
    }

    @NonNull
    @Override
    protected HttpURLConnection makeConnection(@NonNull DataSpec dataSpec) throws IOException {
        Timber.tag(TAG).i("makeConnection["+dataSpec.position+"-"+dataSpec.length);
        // Only the URI is used here; position and length are just logged, so no byte range is
        // requested.
        URL url = new URL(dataSpec.uri.toString());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The value "1" asks an ICY server to interleave metadata blocks into the audio bytes.
        connection.setRequestProperty("Icy-Metadata", "1");
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setRequestProperty("X-User-Agent", "calteto.de");
        return connection;
    }

    @NonNull
    @Override
    protected InputStream getInputStream(HttpURLConnection connection) throws Exception {
        String icyInterval      = connection.getHeaderField("icy-metaint");
        InputStream inputStream = connection.getInputStream();

        if (!metadataEnabled) {
            Timber.tag(TAG).i("Metadata not enabled");
        } else if (icyInterval != null) {
            // Stays -1 when parsing fails, e.g. "abc", so the check below leaves the stream
            // unwrapped; "16000" gives interval 16000 and wraps it.
            int interval = -1;
            try {
                interval = Integer.parseInt(icyInterval);
            } catch(Exception ex) {
                Timber.tag(TAG).e(ex, "The icy-metaint '%s' cannot be parsed, reason: %s'", icyInterval, ex.getMessage());
            }
            // Zero or negative values are also rejected, so a wrapper never gets a non-positive
            // interval.
            if (interval > 0) {
                Timber.tag(TAG).i("The dynamic metainfo is sent every %s bytes", interval);
                inputStream = new IcyInputStream(inputStream, interval, mMetadataCallback, null);
            }
        } else {
            Timber.tag(TAG).i("This stream does not provide dynamic metainfo");
        }

        return inputStream;
    }
}
