/*
 * Starts the download services by class name through explicit Android intents.
 * ensureDownloadMonitorRunning is static and starts the monitor, passing the target class name as
 * an extra. reloadDownloadRequirements sends the episode service a media3 SET_REQUIREMENTS action
 * whose network rule comes from the settings' metered flag. startDownload builds a media3
 * DownloadRequest from the first stream URL plus an id/title payload, starts the episode service
 * in the foreground with an ADD_DOWNLOAD action, then records the download with AnalyticsTracker.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.scheduler.Requirements;

import de.calteto.android.base.models.Downloadable;
import de.calteto.android.download.models.DownloadData;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;

public final class DownloadController {
    /** The download services, by class name (DownloadMonitor and EpisodeDownloadService are not in the build yet). */
    public static final String DOWNLOAD_MONITOR = "de.calteto.android.download.DownloadMonitor";
    public static final String EPISODE_DOWNLOAD_SERVICE = "de.calteto.android.download.EpisodeDownloadService";

    public final Context context;
    /**
     * reloadDownloadRequirements casts this to AppSettings, so it must be an AppSettings instance
     * for that call to work.
     */
    public final DebugModeAware settings;

    public DownloadController(Context context, DebugModeAware debugModeAware) {
        this.context = context;
        this.settings = debugModeAware;
    }

    /**
     * The target class name travels to the monitor as the KEY_CONTENT_INTENT_NAME extra.
     */
    public static void ensureDownloadMonitorRunning(Context context, String str) {
        Log2 logger = Log2.logger;
        logger.info("ensureDownloadMonitorRunning with targetClassName = [%s]", str);
        if (Build.VERSION.SDK_INT >= 26) {
            // only start the service while the app process is in the foreground
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            Objects.requireNonNull(activityManager);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            // Only the first process entry is checked; importance values above 100
            // (IMPORTANCE_FOREGROUND) mean less important than foreground, so the start is skipped
            // and only a warning is logged.
            if (runningAppProcesses == null || runningAppProcesses.get(0).importance > 100) {
                logger.warn("App started but not fully in foreground, prevented service start crash");
                return;
            }
        }
        Intent intent = new Intent().setClassName(context, DOWNLOAD_MONITOR);
        intent.putExtra("de.calteto.android.KEY_CONTENT_INTENT_NAME", str);
        // Below API 26 the foreground check is skipped; a RuntimeException from startService is
        // logged and reported, never propagated to the caller.
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            logger.error(e, "startServiceSafe not allowed");
            CrashReporter.report(e, null);
        }
    }

    public final void reloadDownloadRequirements() {
        Context context = this.context;
        Requirements requirements;
        Intent putExtra2 = new Intent().setClassName(context, EPISODE_DOWNLOAD_SERVICE).setAction("androidx.media3.exoplayer.downloadService.action.SET_REQUIREMENTS").putExtra("foreground", true);
        // Media3 flag 1 is NETWORK (any connection) and flag 2 is NETWORK_UNMETERED, so
        // disallowing metered downloads restricts them to unmetered networks.
        if (((AppSettings) this.settings).isMeteredDownloadAllowed()) {
            requirements = new Requirements(1);
        } else {
            requirements = new Requirements(2);
        }
        Intent putExtra3 = putExtra2.putExtra("requirements", requirements);
        // Uses a plain startService, unlike startDownload, which starts the same service in the
        // foreground.
        context.startService(putExtra3);
        Log2.logger.info("Exiting reloadDownloadRequirements() with: {%s}", requirements);
    }

    public final void startDownload(Downloadable downloadable) {
        Log2 logger = Log2.logger;
        logger.debug("startDownload: downloadable = {%s}", downloadable);
        // A null or empty stream list makes the method do nothing, including no analytics
        // tracking.
        List<String> streams = downloadable.getStreams();
        if (streams != null) {
            String streamUrl = (String) CollectionsKt.firstOrNull(streams);
            if (streamUrl != null) {
                DownloadData downloadData = new DownloadData(downloadable);
                logger.info("doStartDownload called with: ul = {%s}, downloadData = {%s}", streamUrl, downloadData);
                // The id becomes the request id as read, before the blank check below, which only
                // decides the payload.
                String id = downloadData.getId();
                Uri parse = Uri.parse(streamUrl);
                String id2 = downloadData.getId();
                byte[] requestData;
                // A null or blank id gives an empty payload; a missing or blank title is replaced
                // by the literal text "null".
                if (id2 != null && !StringsKt.isBlank(id2)) {
                    String title = downloadData.getTitle();
                    if (title != null && !StringsKt.isBlank(title)) {
                        title = downloadData.getTitle();
                    } else {
                        title = "null";
                    }
                    // request data is the id and the title joined by "!SEP!"
                    byte[] separator = "!SEP!".getBytes(Charset.defaultCharset());
                    byte[][] parts = new byte[2][];
                    parts[0] = downloadData.getId().getBytes(Charset.defaultCharset());
                    parts[1] = title.getBytes(Charset.defaultCharset());
                    List<byte[]> partList = CollectionsKt.listOf(parts);
                    int size = partList.size();
                    if (size == 0) {
                        requestData = new byte[0];
                    } else {
                        int separatorLength = separator.length;
                        int total = 0;
                        for (byte[] part : partList) {
                            total += part.length;
                        }
                        int lastIndex = size - 1;
                        // Example: id "ab" and title "xy" give total 4 and lastIndex 1, so the
                        // array holds 5 * 1 + 4 = 9 bytes, "ab!SEP!xy" in the default charset.
                        requestData = new byte[separatorLength * lastIndex + total];
                        int index = 0;
                        int offset = 0;
                        for (byte[] part : partList) {
                            int partLength = part.length;
                            if (partLength > 0) {
                                System.arraycopy(part, 0, requestData, offset, partLength);
                                offset += partLength;
                            }
                            // The separator goes only between parts, never after the last one.
                            if (index < lastIndex && separatorLength > 0) {
                                System.arraycopy(separator, 0, requestData, offset, separatorLength);
                                offset += separatorLength;
                            }
                            index++;
                        }
                    }
                } else {
                    requestData = new byte[0];
                }
                DownloadRequest downloadRequest = new DownloadRequest.Builder(id, parse).setData(requestData).build();
                // On API 31 and above a failed foreground start is logged and reported; below it,
                // any exception propagates to the caller.
                boolean compatible = Build.VERSION.SDK_INT >= 31;
                Context context = this.context;
                if (compatible) {
                    try {
                        ContextCompat.startForegroundService(context,
                                new Intent().setClassName(context, EPISODE_DOWNLOAD_SERVICE)
                                .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                                .putExtra("foreground", true).putExtra("download_request", downloadRequest)
                                .putExtra("stop_reason", 0));
                    } catch (Exception e) {
                        Log2.logger.error(e, "sendAddDownloadCompat");
                        CrashReporter.report(e, null);
                    }
                } else {
                    ContextCompat.startForegroundService(context,
                            new Intent().setClassName(context, EPISODE_DOWNLOAD_SERVICE)
                            .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                            .putExtra("foreground", true).putExtra("download_request", downloadRequest)
                            .putExtra("stop_reason", 0));
                }
                // Tracking runs after the start attempt, even when an API 31+ start failed and was
                // caught.
                AnalyticsTracker.trackDownload(context, downloadData.getId(), true);
            }
        }
    }
}
