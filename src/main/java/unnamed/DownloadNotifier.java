/*
 * Serves several roles through the same two flags and two Object fields: it builds a TlsSpec from
 * cipher-suite and TLS-version name arrays, runs a player sync task on a session result, records
 * when data became valid and pushes that time to registered targets, and posts a download
 * service's foreground notification. What state and owner hold depends on the role: String arrays
 * for the TLS setters, a Date or a Handler in state, a download service or session handler in
 * owner. Casts throw ClassCastException when roles are mixed on one instance. After each
 * notification post, and only when cleartextPermitted is true, showProgressNotification queues a
 * delayed task on the Handler in state.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import de.calteto.android.download.EpisodeDownloadService;
import de.calteto.android.download.models.DownloadData;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public final class DownloadNotifier implements BooleanListener, ResultCallback {
    /**
     * The shared instance comes from the int constructor, so both flags start false; owner holds a
     * SharedAction.
     */
    public static final DownloadNotifier INSTANCE;
    public boolean cleartextPermitted;
    public boolean foregroundStarted;
    public Object state;
    public Object owner;

    static {
        SharedAction sharedAction = new SharedAction((byte) 1);

        DownloadNotifier notifier = new DownloadNotifier(0);
        notifier.owner = sharedAction;
        INSTANCE = notifier;
    }

    /**
     * Only cleartextPermitted is set, which is the condition the TLS setters require before they
     * store anything.
     */
    public DownloadNotifier() {
        this.cleartextPermitted = true;
    }

    public DownloadNotifier(AdapterFactory adapterFactory, CancelAction action, RequestContext c) {
        this.cleartextPermitted = false;
        this.foregroundStarted = false;
        this.state = c;
        Observer observer = ((RequestHandler) action.handler).request(c.target, c.params, null);

        AsyncStep function = new AsyncStep(this, action, adapterFactory, c, (byte) 6);
        Executor executor = c.executor;

        // The AsyncStep transforms the request's observer on the context's executor; an Exception
        // anywhere in that chain goes to a FallbackStep, and owner keeps the resulting future.
        this.owner = LocaleUtils.catching(LocaleUtils.transformAsync(observer, function, executor), Exception.class,
                new FallbackStep(this, action), executor);
    }

    /**
     * Casts state and owner to String[], so it is meaningful only after setCipherSuites and
     * setTlsVersions have filled them; a non-array object there throws ClassCastException.
     */
    public TlsSpec toSpec() {
        return new TlsSpec(this.cleartextPermitted, this.foregroundStarted, (String[]) this.state, (String[]) this.owner);
    }

    public void setCipherSuites(TlsCipher... cipherSuites) {
        // Names are stored only when cleartextPermitted is true; otherwise the failure is reported
        // and the method returns without touching state.
        if (!this.cleartextPermitted) {
            CoroutineErrors.fail("no cipher suites for cleartext connections");
            return;
        }

        // Each TlsCipher contributes its name in order, so two suites become a two-element String
        // array that ends up in state.
        String[] tls = new String[cipherSuites.length];

        for (int i = 0; i < tls.length; i++) {
            tls[i] = cipherSuites[i].name;
        }

        tls = Arrays.copyOf(tls, tls.length);
        if (this.cleartextPermitted) {
            // An empty varargs call reports "At least one cipher suite is required" and leaves
            // state unchanged.
            if (tls.length != 0) {
                this.state = (String[]) Arrays.copyOf(tls, tls.length);
            } else {
                CoroutineErrors.fail("At least one cipher suite is required");
            }
        } else {
            CoroutineErrors.fail("no cipher suites for cleartext connections");
        }
    }

    /**
     * Same steps as setCipherSuites, but the version names land in owner, which toSpec reads as
     * the TLS versions.
     */
    public void setTlsVersions(ProtocolVersion... versions) {
        if (!this.cleartextPermitted) {
            CoroutineErrors.fail("no TLS versions for cleartext connections");
            return;
        }

        String[] tls = new String[versions.length];

        for (int i = 0; i < tls.length; i++) {
            tls[i] = versions[i].name;
        }

        tls = Arrays.copyOf(tls, tls.length);
        if (this.cleartextPermitted) {
            if (tls.length != 0) {
                this.owner = (String[]) Arrays.copyOf(tls, tls.length);
            } else {
                CoroutineErrors.fail("At least one TLS version is required");
            }
        } else {
            CoroutineErrors.fail("no TLS versions for cleartext connections");
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(Object o) {
        // owner must be a SessionHandler and state a ControllerToken here; both flags are passed
        // to the sync task unchanged.
        SessionResult result = (SessionResult) o;
        SessionImpl callbackToFutureAdapter = ((SessionHandler) this.owner).impl;
        ControllerToken iInterfaceToken = (ControllerToken) this.state;
        boolean moveSyncEnabled = this.cleartextPermitted;
        boolean shuffleSyncEnabled = this.foregroundStarted;

        PlayerSyncTask moveTask = new PlayerSyncTask(this, result, moveSyncEnabled, shuffleSyncEnabled, iInterfaceToken);

        // getClass() throws NullPointerException if the handler has no impl, before the task runs;
        // the task then runs synchronously on the calling thread.
        callbackToFutureAdapter.getClass();
        moveTask.run();
    }

    @Override
    public void onStateChanged(boolean dataValid) {
        // Acts only on a false-to-true transition: foregroundStarted holds the previous dataValid,
        // so repeated true calls do nothing until a false arrives.
        if (!foregroundStarted && dataValid) {
            Date date = new Date();
            Date date2 = (Date) state;

            // The stored Date only moves forward; a clock reading that is not after it leaves both
            // state and the targets untouched.
            if (date2 == null || date.after(date2)) {
                state = date;

                if (cleartextPermitted) {
                    // Iterates a read-only view of the registry's targets; each notifier gets its
                    // own clone, so none shares the Date kept in state.
                    for (Object target : Collections.unmodifiableCollection(TaskRegistry.instance.targets)) {
                        TaskTarget bandwidthManager = (TaskTarget) target;
                        TargetNotifier targetNotifier = bandwidthManager.notifier;
                        Date date3 = (Date) state;

                        targetNotifier.setLastActiveDate(date3 != null ? (Date) date3.clone() : null);
                    }
                }
            }
        }

        // Stored after the check so the next call compares against this value.
        foregroundStarted = dataValid;
    }

    public DownloadNotifier(int i) {
    }

    /**
     * owner must be both a BaseDownloadService and an EpisodeDownloadService; the list and status
     * come from the tracker's current state.
     */
    public void showProgressNotification() {
        DownloadTracker e = ((BaseDownloadService) owner).tracker;

        List<DownloadItem> downloads = e.state.downloads;
        int state = e.state.status;

        EpisodeDownloadService context = (EpisodeDownloadService) owner;
        // progress starts empty as the separator before the first line and becomes a newline
        // afterwards, so lines are joined without a leading break.
        String progress = "";

        StringBuilder sb = new StringBuilder();

        float sum = 0.0f;
        for (DownloadItem download : downloads) {
            Logger2 logHolder = Log2.INSTANCE;
            logHolder.trace("buildMessage for download: [%s]", CoroutineLauncher.describe(download));

            DownloadData episode = FlowKt2.parseDownloadData(download.request.data);

            // Downloads whose data cannot be parsed are logged and skipped, adding neither a line
            // nor anything to the sum.
            if (episode == null) {
                logHolder.warn("Broken download data found in [%s]", download.request);
                continue;
            }

            sum += download.progress.percent;

            String name = episode.getTitle();
            // Null or empty titles fall back to the download_notification_fallback_title string
            // resource.
            if (name == null || name.length() == 0) name = context.getString(R.string.download_notification_fallback_title);

            Strings2.appendAll(sb, progress, name, ": ");

            // A negative percent leaves just "Title: "; otherwise the percent is truncated, so
            // 40.7 shows as "40%", giving text like "A: 40%\nB: 10%".
            if (download.progress.percent >= 0) {
                sb.append((int) download.progress.percent);
                sb.append('%');
            }

            progress = "\n";
        }

        if (downloads.size() > 1) {
            // Only logged: a sum of 50.5 over two downloads gives 50 / 2 = 25, and a negative
            // average is logged as 0.
            int average = Float.valueOf(sum).intValue() / downloads.size();
            Log2.INSTANCE.debug("Download average: %d", Math.max(average, 0));
        }

        progress = sb.toString();

        Log2.INSTANCE.trace("Exiting buildMessage() with: [%s]", progress);

        PendingIntent pendingIntent = null;
        // The first download with positive progress and parseable data picks the content intent;
        // the loop stops after it.
        for (DownloadItem download : downloads) {
            if (!(download.progress.percent > 0)) continue;
            DownloadData downloadData = FlowKt2.parseDownloadData(download.request.data);

            if (downloadData == null) {
                Log2.INSTANCE.warn("Broken download data found in [%s]", CoroutineLauncher.describeRequest(download.request));
                continue;
            }

            HashMap pendingIntents = context.listeners;
            Class intentClass = AppClasses.contentIntentClass;
            String intentClassName = intentClass != null ? intentClass.getName() : null;

            // PendingIntents are cached per class name in the service's listeners map, so each one
            // is created once and reused on later refreshes.
            if (pendingIntents.get(intentClassName) == null) {
                Log2.INSTANCE.trace("createContentIntent with: name = [%s]", intentClassName);
                Intent intent = null;

                if (intentClassName != null && !StringUtils.isBlank(intentClassName)) {
                    Class<?> aClass;

                    try {
                        aClass = Class.forName(intentClassName);
                    } catch (ClassNotFoundException e1) {
                        Log2.INSTANCE.notice("Content intent class [%s] not found, notification will not be clickable", intentClassName);
                        // A missing class breaks out with pendingIntent still null, so the
                        // notification is not clickable.
                        break;
                    }

                    intent = new Intent(context.getApplicationContext(), aClass);
                    intent.setAction("de.calteto.android.ACTION_GO_TO_EPISODE_DOWNLOADS");

                    PendingIntent pendingIntent1 = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, 201326592);
                    pendingIntents.put(intentClassName, pendingIntent1);
                } else {
                    // A null or blank name creates nothing; the lookup below then yields an intent
                    // only if one was already cached under that key.
                    Log2.INSTANCE.notice("Invalid name [%s], notification will not be clickable", intentClassName);
                }
            }

            pendingIntent = (PendingIntent) pendingIntents.get(intentClassName);
            break;
        }

        // getClass() below throws NullPointerException if the builder returns null.
        Notification notification = new DownloadNotificationBuilder(context).build(context, pendingIntent, progress, downloads, state);
        notification.getClass();

        BaseDownloadService service = (BaseDownloadService) owner;

        // The first post promotes the service to foreground with notification id 1, typed as
        // dataSync from API 29; later posts reuse id 1 through NotificationManager and replace the
        // same notification.
        if (!foregroundStarted) {
            if (Build.VERSION.SDK_INT >= 29) {
                ServiceHelper.startForegroundTyped(service, 1, notification, 1, "dataSync");
            } else {
                service.startForeground(1, notification);
            }

            foregroundStarted = true;
        } else {
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1, notification);
        }

        // state must be a Handler here; removeCallbacksAndMessages(null) drops everything pending
        // on it, so only the new TaskRunnable2 is queued, to run about 1000 ms later.
        if (cleartextPermitted) {
            Handler handler = (Handler) this.state;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new TaskRunnable2((byte) 28, this), 1000L);
        }
    }

}
