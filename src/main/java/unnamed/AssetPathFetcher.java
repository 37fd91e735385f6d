/*
 * Opens an asset path through the AssetManager as either an AssetFileDescriptor or an InputStream,
 * reports it to the fetch callback, and keeps it in data so cleanup can close it later.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class AssetPathFetcher implements ResourceFetcher {
    // 0 opens a file descriptor, any other value opens a stream.
    public final byte kind;
    /**
     * Null until loadData opens the asset, and stays null if opening fails.
     */
    public Object data;
    public final AssetManager assets;
    public final String path;

    public AssetPathFetcher(AssetManager assets, String path, byte kind) {
        this.kind = kind;
        this.assets = assets;
        this.path = path;
    }

    @Override
    public final Class getDataClass() {
        switch (kind) {
            case 0: return AssetFileDescriptor.class;
            default: return InputStream.class;
        }
    }

    @Override
    public final void cleanup() {
        Object obj = data;
        // Nothing to close before a successful load.
        if(obj == null) {
            return;
        }
        // Errors while closing are swallowed, so cleanup never throws an IOException.
        try {
            switch (kind) {
                case 0: {
                    ((AssetFileDescriptor)obj).close();
                } break;
                default: {
                    ((InputStream)obj).close();
                }
            }
        }
        catch(IOException ioException) {
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void loadData(LoadPriority priority, FetchCallback callback) {
        try {
            Object streamObj;
            switch (kind) {
                case 0: {
                    streamObj = assets.openFd(path);
                } break;
                default: {
                    streamObj = assets.open(path);
                }
            }
            // Stored before the callback runs, so that cleanup can close it afterwards.
            data = streamObj;
            callback.onDataReady(streamObj);
        }
        catch(IOException e) {
            // Level 3 is Log.DEBUG; the failure is logged only when that tag is loggable, but
            // onLoadFailed is called either way.
            if(Log.isLoggable("AssetPathFetcher", 3)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final int getSourceType() {
        return 1;
    }
}
