/*
 * Builds a media3 download manager over a cache in the app's "downloads" folder and keeps each
 * episode's stored download flag in step with the manager's events. The constructors chain so that
 * one database provider is created and shared by the cache and the manager. Completed downloads
 * set the flag, and failed or removed ones clear it.
 */
package unnamed;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The episode downloads (EpisodeDownloadService's manager): media3's download manager ([manager]), which keeps
 * the episodes' audio files in the app's "downloads" folder; each download that ends marks its
 * episode downloaded, or not downloaded when it failed or was removed (DownloadStateUtils).
 */
public final class EpisodeDownloadManager {

    public final SimpleCache cache;

    public final DownloadManager manager;

    public EpisodeDownloadManager(Context context) {
        this(context, new StandaloneDatabaseProvider(context));
    }

    private EpisodeDownloadManager(Context context, StandaloneDatabaseProvider databaseProvider) {
        // NoOpCacheEvictor never evicts, so finished files stay in the folder until their download
        // is removed.
        this(context, databaseProvider, new SimpleCache(new File(context.getFilesDir(), "downloads"), new NoOpCacheEvictor(), databaseProvider));
    }

    private EpisodeDownloadManager(Context context, StandaloneDatabaseProvider databaseProvider, SimpleCache cache) {
        this.manager = new DownloadManager(context, databaseProvider, cache, new DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(2));
        this.cache = cache;
        // The listener is added in the constructor, so it sees every event this manager reports.
        manager.addListener(new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(DownloadManager manager, Download download, Exception finalException) {
                Log2.logger.info("onDownloadChanged %s: state %s, %s bytes", download.request.id, download.state, download.getBytesDownloaded());
                // Other states, such as queued, downloading or stopped, leave the stored flag as
                // it is.
                if (download.state == Download.STATE_COMPLETED) {
                    DownloadStateUtils.setDownloadState(context, download.request.id, true);
                } else if (download.state == Download.STATE_FAILED) {
                    DownloadStateUtils.setDownloadState(context, download.request.id, false);
                }
            }

            @Override
            public void onDownloadRemoved(DownloadManager manager, Download download) {
                // Removal clears the flag whatever state the download reached, including one that
                // had completed.
                DownloadStateUtils.setDownloadState(context, download.request.id, false);
            }
        });
    }
}
