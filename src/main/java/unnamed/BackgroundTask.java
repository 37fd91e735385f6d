/*
 * Runs one of several background jobs chosen by the byte mode given at construction. Mode 0 passes
 * the context to AdjustInstance.c. Mode 1 syncs the app-locale setting on API 33 and above, then
 * sets the static NetworkListener.localesSynced flag. Mode 2 creates a one-thread executor and
 * queues a new mode-3 task on it, so SessionManager.initialize runs off the calling thread. Any
 * mode above 3 shows the unhandled-payload toast from PushNotificationReceiver. Mode 1 reads
 * static state shared with NetworkListener: its weak list of instances and its stored app locales.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.adjust.sdk.AdjustInstance;

import de.calteto.android.push.messaging.receivers.PushNotificationReceiver;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask implements Runnable {
    /**
     * Chooses the branch taken in run; the same Context is reused when mode 2 builds the follow-up
     * mode-3 task.
     */
    public final byte mode;
    public final Context context;

    public BackgroundTask(Context context, byte b) {
        this.mode = b;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AdjustInstance.c(this.context);
                break;
            case 1:
                // Below API 33 the whole locale block is skipped, but localesSynced is still set
                // to true further down.
                if (Build.VERSION.SDK_INT >= 33) {
                    Releasable releasable = NetworkListener.releasable;
                    Context context = this.context;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Value 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED. The block ends by
                    // enabling this component, so any later run finds it enabled and skips the
                    // locale copy entirely.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleHolder localeHolder;
                        resolved: {
                            if (Build.VERSION.SDK_INT >= 33) {
                                WeakReferenceList weakReferenceList = NetworkListener.instances;
                                WeakReferenceIterator weakReferenceIterator = new WeakReferenceIterator(weakReferenceList);
                                // The first live instance with a context decides which locale service is asked.
                                while (weakReferenceIterator.hasNext()) {
                                    NetworkListener listener = (NetworkListener) ((WeakReference) weakReferenceIterator.next()).get();
                                    if (listener == null) {
                                        continue;
                                    }
                                    Context ownerContext = ((ContextOwner) listener).context;
                                    if (ownerContext == null) {
                                        continue;
                                    }
                                    // Only the first live listener that has a context is used. If
                                    // that context returns no locale service, the loop breaks and
                                    // DEFAULT is used; no later listener is tried.
                                    Object systemService = ownerContext.getSystemService("locale");
                                    if (systemService != null) {
                                        LocaleList applicationLocales = KtorfitFactory.getApplicationLocales(systemService);
                                        localeHolder = new LocaleHolder(new LocaleListWrapper(applicationLocales));
                                        break resolved;
                                    }
                                    break;
                                }
                                // Reached when the list holds no live listener with a context, or
                                // when the loop broke because the locale service was missing.
                                localeHolder = LocaleHolder.DEFAULT;
                            } else {
                                localeHolder = NetworkListener.appLocales;
                                if (localeHolder == null) {
                                    localeHolder = LocaleHolder.DEFAULT;
                                }
                            }
                        }
                        // Stored tags are applied only when the platform reports an empty
                        // app-locale list, so locales that are already set are never overwritten.
                        // For example, a stored "de-DE" becomes
                        // LocaleList.forLanguageTags("de-DE").
                        if (localeHolder.impl.localeList.isEmpty()) {
                            String applicationLocales2 = AppLocalesHelper.getStoredLocales(context);
                            Object systemService2 = context.getSystemService("locale");
                            if (systemService2 != null) {
                                KtorfitFactory.setApplicationLocales(systemService2, LocaleList.forLanguageTags(applicationLocales2));
                            }
                        }
                        // The arguments are ENABLED and DONT_KILL_APP. Enabling the component here
                        // is what makes later runs skip the block at the check above.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every mode-1 run, whether or not any locale was written.
                NetworkListener.localesSynced = true;
                return;
            case 2:
                LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Core size 0, maximum 1 and a 0 ms keep-alive allow at most one worker thread,
                // which may end once the queue is empty. The queue is unbounded, and every mode-2
                // run builds a fresh executor.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, timeUnit, linkedBlockingQueue);
                threadPoolExecutor.execute(new BackgroundTask(this.context, (byte) 3));
                return;
            case 3:
                SessionManager.initialize(this.context, new SdkFlags((byte) 3), SessionManager.defaultConfig, false);
                break;
            default:
                PushNotificationReceiver.showUnhandledPayloadToast(this.context);
                break;
        }
    }
}
