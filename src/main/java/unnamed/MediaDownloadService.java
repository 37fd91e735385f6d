package unnamed;

import android.app.Notification;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import java.util.HashMap;
import java.util.List;

/**
 * Base of the episode download service: media3's DownloadService over the subclass's download
 * manager ([downloadManager]), without a scheduler or a foreground notification of its own.
 */
public abstract class MediaDownloadService extends DownloadService {

    /** The services' helpers by class, as media3 keeps them (read by DownloadMonitor). */
    public static final HashMap serviceHelpers = new HashMap();

    /** Set when the app's task was swiped away. */
    public boolean taskRemoved;

    public EpisodeDownloadManager downloadManager;

    protected MediaDownloadService() {
        super(FOREGROUND_NOTIFICATION_ID_NONE);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return downloadManager.manager;
    }

    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        throw new UnsupportedOperationException("The episode downloads run without a notification");
    }
}
