/*
 * Download service for episodes. onCreate sets downloadManager from the application component
 * before the base class's own onCreate runs. Start commands go to the base class, and taskRemoved
 * is set before the service stops itself when the app task is removed.
 */
package de.calteto.android.download;

import static unnamed.Log2.logger;

import android.content.Intent;

import java.util.HashMap;

import de.calteto.android.AppApplication;

import unnamed.EpisodeDownloadManager;
import unnamed.MediaDownloadService;

public class EpisodeDownloadService extends MediaDownloadService {

    public final HashMap listeners = new HashMap<>();
    public EpisodeDownloadService() {
        super();
        logger.info("EpisodeDownloadService created");
    }

    @Override
    public void onCreate() {
        downloadManager = (EpisodeDownloadManager) ((AppApplication) getApplication()).component.downloadManagerProvider.get();
        logger.info("onCreate called");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.info("onStartCommand called with: intent = [%s], flags = [%d], startId = [%d]", intent, flags, startId);
        super.onStartCommand(intent, flags, startId);
        // Replaces the base class's return value. START_STICKY lets the system recreate the
        // service after its process is killed, and the restart comes with a null intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        taskRemoved = true;
        logger.info("onTaskRemoved() with: rootIntent = [%s]", rootIntent);
        stopSelf();
    }
}
