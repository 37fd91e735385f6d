/*
 * Handles push messages that name an episode through the episodeName extra. On a click it opens
 * the episode through a deep-link intent, honouring the bundle's autoplay flag. On display it
 * schedules a persisted background job that runs DownloaderMonitorBackground with the episode id
 * and the content activity's class name. Both methods only log when the extra is missing or empty;
 * handleDisplayed also reports instead of scheduling when too many jobs are pending.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import de.calteto.android.download.DownloaderMonitorBackground;

import java.util.List;

public class DownloadPushHandler extends AutoplayHandler {
    @Override
    public void handleClicked(Context context, Bundle bundle) {
        context.getClass();
        Log2 logger2 = Log2.logger;
        logger2.debug("handleClicked called with: context = [%s], bundle = [%s]", context, bundle);
        // An absent key and an empty string are treated alike: both end in the debug log below
        // instead of a launch.
        String string = bundle.containsKey("episodeName") ? bundle.getString("episodeName") : null;
        if (string != null && string.length() != 0) {
            boolean f = AutoplayHandler.isAutoplayEnabled(bundle);
            logger2.debug("launchEpisodeDetailPage with: episodeId = [%s]", string);
            // The intent is built from the pattern %s/e/%s with the episode id and the autoplay
            // flag, then handed to PushMessageHandler.launch.
            PushMessageHandler.launch(context, ComposeRunner.buildDeepLinkIntent(context, "%s/e/%s", string, f, false));
            return;
        }
        logger2.debug("Episode id [%s] - push payload not as expected, parameter [%s] missing", string, "episodeName");
    }

    @Override
    public final void handleDisplayed(Context context, Bundle bundle) {
        String string;
        context.getClass();
        Log2 logger2 = Log2.logger;
        logger2.debug("handleDisplayed with: bundle = [%s]", bundle);
        if (bundle.containsKey("episodeName")) {
            string = bundle.getString("episodeName");
        } else {
            string = null;
        }
        if (string != null && string.length() != 0) {
            Object systemService = context.getSystemService("jobscheduler");
            systemService.getClass();
            JobScheduler jobScheduler = (JobScheduler) systemService;
            List allPendingJobs = jobScheduler.getAllPendingJobs();
            allPendingJobs.getClass();
            // Refuses to schedule once the app already has 100 or more pending jobs, and reports
            // the episode id and the pending list instead.
            if (allPendingJobs.size() >= 100) {
                ErrorHandler.reportMessage("APPS_V5-1445 Can't schedule [" + string + "], already have [" + allPendingJobs + "]");
                return;
            }
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putString("BUNDLE_KEY_EPISODE_ID", string);
            Class cls = PushTargets.contentActivity;
            String name = cls != null ? cls.getName() : null;
            persistableBundle.putString("de.calteto.android.KEY_CONTENT_INTENT_NAME", name);
            // The job id is the episode id's hashCode, so a repeat push for the same episode
            // replaces its pending job. Two different ids with equal hash codes would also replace
            // each other.
            JobInfo.Builder extras = new JobInfo.Builder(string.hashCode(), new ComponentName(context, DownloaderMonitorBackground.class)).setExtras(persistableBundle);
            // Network type 1 is JobInfo.NETWORK_TYPE_ANY, so any connection satisfies the job, and
            // setPersisted keeps the job across reboots.
            JobInfo.Builder requiredNetworkType = extras.setPersisted(true).setRequiredNetworkType(1);
            int i = Build.VERSION.SDK_INT;
            if (i >= 26) {
                requiredNetworkType.setRequiresStorageNotLow(true);
            }
            // On API 28 and up the job declares about 4000 bytes of download and none of upload,
            // and is marked important while foreground. Below 28 it is expedited only when
            // JobSupport.canExpedite allows it.
            if (i >= 28) {
                requiredNetworkType.setEstimatedNetworkBytes(4000L, 0L);
            }
            requiredNetworkType.getClass();
            if (i >= 28) {
                requiredNetworkType.setImportantWhileForeground(true);
            } else if (JobSupport.canExpedite()) {
                requiredNetworkType.setExpedited(true);
            }
            JobInfo build = requiredNetworkType.build();
            build.getClass();
            Object[] objArr = new Object[2];
            objArr[0] = string;
            boolean z = true;
            // schedule returns 1, JobScheduler.RESULT_SUCCESS, when the job is accepted. The
            // outcome is only logged and is not retried.
            if (jobScheduler.schedule(build) != 1) {
                z = false;
            }
            objArr[1] = Boolean.valueOf(z);
            logger2.info("scheduled Download check for episode [%s], success? [%s]", objArr);
        }
    }

    public DownloadPushHandler(byte b) {
        super(b);
    }
}
