/*
 * Packs many small deferred jobs into one Runnable: the type byte picks a branch in run(), and
 * payload holds the object that branch casts and works on. A caller must pair each type with a
 * payload of the matching class, or run() fails with a ClassCastException. Some branches queue
 * further RunnableTask instances, as type 3 does with types 4 and 5, so one job can start a chain
 * across executors. Several branches lock the payload, or a lock field on it, while they read or
 * change shared state.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.pal.zzda;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class RunnableTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 each have a case, and any other value, negative
     * ones included, falls to the default, which treats payload as an HttpURLConnection.
     */
    public final byte type;
    /**
     * The object the chosen branch works on; its class must match the type, and it is cast without
     * any check.
     */
    public final Object payload;

    public RunnableTask(byte type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Builds a type 26 task, so running it destroys the source's WebView.
     */
    public RunnableTask(WebViewOwner source) {
        this((byte) 26, source.webView);
    }

    /**
     * Type 8: writes the time since owner.startTime into owner.elapsed while holding the owner's
     * lock, so readers that also lock the owner see a finished value; for example, startTime 1000
     * and elapsedRealtime 4500 give elapsed 3500.
     */
    private final void updateElapsedTime() {
        ActivityTimer owner = (ActivityTimer) payload;
        synchronized (owner) {
            ClockSource clock = (ClockSource) owner.clock;
            // Throws NullPointerException if the owner has no clock, before any time is written.
            clock.getClass();
            owner.elapsed = SystemClock.elapsedRealtime() - owner.startTime;
        }
    }

    /**
     * Type 10: reports error code 3 with a timeout message to the callback, holding the callback's
     * lock so the report does not interleave with other synchronized work on it.
     */
    private final void signalCollectionTimeout() {
        SignalCollectionCallback logger = (SignalCollectionCallback) payload;
        synchronized (logger) {
            logger.reportError(3, "Signal collection timeout.");
        }
    }

    /**
     * Type 23: the task's runnable is dispatched only if removing its future from the scheduler's
     * map returns an entry, so a task whose future is null or already removed, for example by type
     * 24, is dropped.
     */
    private final void runScheduledTask() {
        ScheduledTask task = (ScheduledTask) payload;
        TaskScheduler scheduler = task.scheduler;
        ScheduledTask matched = null;
        synchronized (scheduler) {
            ScheduledFuture future = task.future;
            if (future != null) {
                matched = (ScheduledTask) scheduler.tasks.remove(future);
            }
        }
        // Dispatch happens after the scheduler lock is released, so the lock is not held while
        // work is handed to the executor.
        if (matched != null) {
            TaskScheduler dispatcher = task.scheduler;
            Runnable action = task.runnable;
            dispatcher.executor.execute(action);
        }
    }

    /**
     * Type 24: cancels each future that is not yet done and schedules its runnable again with the
     * time left until its deadline, clamped at 0 so overdue work runs at once; for example,
     * deadline 5000 at now 3200 gives 1800, and at now 6000 gives 0.
     */
    private final void cancelPendingFutures() {
        TaskScheduler scheduler = (TaskScheduler) payload;
        synchronized (scheduler) {
            HashMap map = scheduler.tasks;
            // Copies the keys first because the loop removes entries from the map, and iterating
            // the live key set would throw ConcurrentModificationException.
            ArrayList scheduledFutures = new ArrayList(map.keySet());
            int count = scheduledFutures.size();

            for (int i = 0; i < count; i++) {
                Future future = (ScheduledFuture) scheduledFutures.get(i);
                ScheduledTask task = (ScheduledTask) map.get(future);
                if (task != null && future != null && !future.isDone()) {
                    // cancel(false) lets a run already in progress finish; futures that are done,
                    // and keys with no task, stay in the map untouched.
                    future.cancel(false);
                    map.remove(future);
                    ComponentRegistry.INSTANCE.getClass();
                    long now = System.currentTimeMillis();
                    long delay = task.deadline - now;
                    long adjustedDelay = Math.max(0L, delay);
                    scheduler.schedule(task.runnable, adjustedDelay);
                }
            }
        }
    }

    /**
     * Type 28: flushes the holder's updater under holder.lock, and does nothing when no updater is
     * set.
     */
    private final void flushPendingUpdates() {
        PendingUpdateHolder holder = (PendingUpdateHolder) payload;
        synchronized (holder.lock) {
            PendingUpdater updater = (PendingUpdater) holder.updater;
            if (updater != null) {
                updater.flush();
            }
        }
    }

    /**
     * Dispatches on type and returns no value, so each branch either changes state in its payload
     * or passes a result to a callback.
     */
    @Override
    public final void run() {
        switch (this.type) {
            // Type 0: fills the cached string once; because the check and the set both happen
            // inside the holder's lock, concurrent runs call generate() only while the value is
            // still empty.
            case 0: {
                LazyStringSource generator = (LazyStringSource) payload;
                AtomicReference holder = generator.value;
                synchronized (holder) {
                    String current = (String) holder.get();
                    if (current.isEmpty()) {
                        String generated = generator.generate();
                        holder.set(generated);
                    }
                }
                return;
            }
            // Types 1 and 2 both just call perform() on the payload.
            case 1:
                ((PendingAction) payload).perform();
                return;
            case 2:
                ((PendingAction) payload).perform();
                return;
            // Type 3: builds an AdapterFactory from the graph's config, executors and service. If
            // the package check passes, the factory is started on the background executor;
            // otherwise a ServiceConnector, with a type 26 CallbackTask around the factory as its
            // listener, is connected on the main executor.
            case 3: {
                GraphBinder binder = (GraphBinder) payload;
                AdGraph owner = ((AdGraph) binder.graph).parent;
                Context remote = (Context) binder.context;
                CollectionUtils.checkBuilderRequirement(Context.class, remote);
                TypedHolder holder = new TypedHolder(owner);
                Provider2 store = owner.serviceProvider;
                AppConfig config = owner.config;
                HolderDelegate delegate = (HolderDelegate) holder.delegate;

                Context context = config.context;
                // Each required dependency is null-checked before it reaches the factory
                // constructor.
                CollectionUtils.checkNotNull(context);
                Scheduler mainExec = ExecutorPool.main;
                CollectionUtils.checkNotNull(mainExec);
                Scheduler bgExec = ExecutorPool.background;
                CollectionUtils.checkNotNull(bgExec);
                InstanceFactory injector = Provider2.of(delegate);
                VersionInfoParcel version = config.versionInfo;
                CollectionUtils.checkNotNull(version);
                RequestService service = (RequestService) store.zzb();

                AdapterFactory factory = new AdapterFactory(
                        context,
                        mainExec,
                        bgExec,
                        injector,
                        version,
                        holder,
                        service
                );

                AppInfoProvider provider = ComponentRegistry.INSTANCE.network;
                String pkg = context.getPackageName();
                if (AppInfoProvider.checkPackage(pkg)) {
                    bgExec.execute(new RunnableTask((byte) 4, factory));
                } else {
                    CallbackTask listener = new CallbackTask((byte) 26, factory);
                    CollectionUtils.checkNotNull(context);
                    CollectionUtils.checkNotNull(version);
                    ServiceConnector connection = new ServiceConnector(context, version, listener);
                    mainExec.execute(new RunnableTask((byte) 5, connection));
                }
                return;
            }
            // Type 4: the direct path from type 3, which starts the factory on whatever executor
            // runs this task.
            case 4: {
                AdapterFactory factory = (AdapterFactory) payload;
                factory.start();
                return;
            }
            // Type 5: connects only once; the connecting flag is set under connection.lock before
            // the client is created, so repeated runs of this task do not create a second client.
            case 5: {
                ServiceConnector connection = (ServiceConnector) payload;
                synchronized (connection.lock) {
                    if (!connection.connecting) {
                        connection.connecting = true;
                        Looper looper = ComponentRegistry.INSTANCE.lifecycle.getLooper();
                        Context ctx = connection.context;
                        ConnectionClient client = new ConnectionClient(ctx, looper, connection, connection, (byte) 2);
                        connection.client = client;
                        client.checkAvailabilityAndConnect();
                    }
                }
                return;
            }
            case 6: {
                NetworkMonitor monitor = (NetworkMonitor) payload;
                boolean empty;
                synchronized (monitor.lock) {
                    empty = monitor.pending.isEmpty();
                }
                if (!empty && !monitor.stopped) {
                    ConnectivityManager cm = monitor.connectivityManager;
                    if (cm != null) {
                        NetworkInfo info = cm.getActiveNetworkInfo();
                        if (info != null) {
                            info.isConnected();
                        }
                    }
                }
                // Always ends with a NullPointerException.
                throw null;
            }
            // Type 7: when the network type changes, stores the new type, fills in the country
            // code once, reports the last sample and resets the bandwidth sampling window. If the
            // listener reference returns null, nothing happens.
            case 7: {
                NetworkTypeNotifier holder = (NetworkTypeNotifier) payload;
                StatsListener provider = (StatsListener) holder.listenerRef.get();
                if (provider != null) {
                    int state = holder.tracker.getNetworkType();
                    BandwidthStats settings = provider.stats;
                    synchronized (settings) {
                        // An unchanged type returns early only once a country code is known, so
                        // the first call still resolves the country.
                        if (settings.networkState == state && settings.countryCode != null) {
                            return;
                        }
                        settings.networkState = state;

                        // Types 0, 1 and 8 are stored, but the update ends here, before the
                        // country lookup and the sample reset.
                        if (state == 1 || state == 0 || state == 8) {
                            return;
                        }
                        // The network country from TelephonyManager is preferred, and the default
                        // locale's country is used when there is no context, no telephony service
                        // or an empty ISO code.
                        if (settings.countryCode == null) {
                            Context ctx = settings.context;
                            String defaultCountry = Constants.DEFAULT;
                            String country = null;
                            boolean fromNetwork = false;
                            if (ctx != null) {
                                TelephonyManager tm = (TelephonyManager) ctx.getSystemService("phone");
                                if (tm != null) {
                                    String iso = tm.getNetworkCountryIso();
                                    if (!TextUtils.isEmpty(iso)) {
                                        country = CoroutineLauncher.normalize(iso);
                                        fromNetwork = true;
                                    }
                                }
                            }
                            if (!fromNetwork) {
                                Locale locale = Locale.getDefault();
                                String region = locale.getCountry();
                                country = CoroutineLauncher.normalize(region);
                            }
                            settings.countryCode = country;
                        }

                        // The estimate is refreshed for the new type before the sample is
                        // reported, so the report carries the new estimate.
                        settings.estimate = settings.estimateFor(state);
                        long now = SystemClock.elapsedRealtime();
                        int previousCount = settings.activeCount;
                        long duration = 0L;
                        // Elapsed time counts only while a sample is active; for example,
                        // activeCount 2, sampleStart 10000 and now 12500 report 2500 ms, while
                        // activeCount 0 reports 0. The int cast keeps only the low 32 bits of
                        // durations beyond about 24.8 days.
                        if (previousCount > 0) {
                            duration = now - settings.sampleStart;
                        }
                        settings.notifySample(settings.sampleAmount, (int) duration, settings.estimate);
                        // Starts a fresh sample at now and zeroes the running totals, so the next
                        // sample measures only the new network type.
                        settings.sampleStart = now;
                        settings.sampleAmount = 0L;
                        settings.totalAmount = 0L;
                        settings.totalTime = 0L;

                        SampleWindow list = settings.samples;
                        ((ArrayList) list.entries).clear();
                        list.order = -1;
                        list.nextIndex = 0;
                        list.weight = 0;
                    }
                }
                return;
            }
            case 8:
                updateElapsedTime();
                return;
            case 9:
                ((DelayedCallback) payload).trigger();
                return;
            case 10:
                signalCollectionTimeout();
                return;
            // Type 11: reports load failure code 1 to the request's listener if there is one; a
            // RemoteException is only logged, so this branch does not rethrow it.
            case 11: {
                FailedLoadNotifier helper = (FailedLoadNotifier) payload;
                AdLoadListener listener = helper.request.listener;
                if (listener != null) {
                    try {
                        int errorCode = 1;
                        listener.onAdFailedToLoad(errorCode);
                    } catch (RemoteException re) {
                        AppLog.warn("Could not notify onAdFailedToLoad event.", re);
                    }
                }
                return;
            }
            case 12: {
                // Looks up the target method by reflection from the encoded class and method names.
                MethodResolver challenge = (MethodResolver) payload;
                // The latch is counted down in finally, so a waiting thread is released whether or
                // not a method was found; after any caught failure, challenge.method keeps its
                // earlier value.
                try {
                    Class resolved = null;
                    SignalContext context = challenge.context;
                    // Throws NullPointerException when no cipher is set, and the catch below
                    // absorbs it.
                    context.cipher.getClass();
                    byte[] classBytes = ByteDecoder.decode(context.key, challenge.className);
                    ClassLoader loader = context.classLoader;
                    resolved = loader.loadClass(new String(classBytes, "UTF-8"));

                    if (resolved == null) {
                        break;
                    }
                    SignalContext secondary = challenge.context;
                    secondary.cipher.getClass();
                    byte[] methodBytes = ByteDecoder.decode(secondary.key, challenge.methodName);
                    String resolvedMethodName = new String(methodBytes, "UTF-8");
                    Method method = resolved.getMethod(resolvedMethodName, challenge.parameterTypes);
                    challenge.method = method;
                } catch (zzda | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException
                        | NullPointerException ignored) {
                } finally {
                    challenge.latch.countDown();
                }
                return;
            }
            // Type 13: logs the payload error under the topics-signal tag, using the unsampled log
            // call when the TOPICS_SIGNAL_UNSAMPLED flag is true.
            case 13: {
                Throwable error = (Throwable) payload;
                boolean enabled = ((Boolean) FlagHolder.instance.flags.get(FlagConstants.TOPICS_SIGNAL_UNSAMPLED)).booleanValue();
                if (enabled) {
                    ComponentRegistry.INSTANCE.logger.logUnsampled("TopicsSignalUnsampled.fetchTopicsSignal", error);
                } else {
                    ComponentRegistry.INSTANCE.logger.log("TopicsSignal.fetchTopicsSignal", error);
                }
                return;
            }
            // Type 14: sends the same failure report as type 11, but here the listener sits
            // directly on the callback.
            case 14: {
                FailedLoadCallback fdpHelper = (FailedLoadCallback) payload;
                AdLoadListener sdpListener = fdpHelper.listener;
                if (sdpListener != null) {
                    try {
                        int failureCode = 1;
                        sdpListener.onAdFailedToLoad(failureCode);
                    } catch (RemoteException re) {
                        AppLog.warn("Could not notify onAdFailedToLoad event.", re);
                    }
                }
                return;
            }
            // Types 15, 16, 19 and 21 each pass an error built from code 6 to the helper's
            // callback.
            case 15: {
                LoadErrorReporter helper = (LoadErrorReporter) payload;
                helper.callback.onError(Futures.createError(6, null, null));
                return;
            }
            case 16: {
                RequestErrorReporter helper = (RequestErrorReporter) payload;
                helper.callback.onError(Futures.createError(6, null, null));
                return;
            }
            // Types 17 and 20 only forward to the helper's zzg().
            case 17: {
                PendingRemoteCall helper = (PendingRemoteCall) payload;
                helper.zzg();
                return;
            }
            // Type 18: completes the settings listener with an empty list; a RemoteException is
            // logged and not rethrown.
            case 18: {
                StubMobileAdsService service = (StubMobileAdsService) payload;
                CompletionListener listener = service.settingsListener;
                if (listener != null) {
                    try {
                        listener.onComplete(Collections.EMPTY_LIST);
                    } catch (RemoteException re) {
                        AppLog.warn("Could not notify onComplete event.", re);
                    }
                }
                return;
            }
            case 19: {
                QueryErrorReporter helper = (QueryErrorReporter) payload;
                helper.callback.onError(Futures.createError(6, null, null));
                return;
            }
            case 20: {
                RemoteCallRelay helper = (RemoteCallRelay) payload;
                helper.zzg();
                return;
            }
            case 21: {
                FetchErrorReporter helper = (FetchErrorReporter) payload;
                helper.callback.onError(Futures.createError(6, null, null));
                return;
            }
            // Type 22: calls zzf(1) on the listener, and unlike most branches it allows a null
            // payload.
            case 22: {
                RemoteListener listener = (RemoteListener) payload;
                if (listener != null) {
                    try {
                        listener.zzf(1);
                    } catch (RemoteException e) {
                        AppLog.error("#007 Could not call remote method.", e);
                    }
                }
                return;
            }
            case 23:
                runScheduledTask();
                return;
            case 24:
                cancelPendingFutures();
                return;
            // Type 25: reads stream 3's volume as a fraction of its maximum, clamped to 0..1; for
            // example, 7 of 15 gives about 0.467, and a zero maximum or zero volume gives 0. The
            // pending flag is cleared, and a FloatCallback is posted only when the fraction
            // differs from the last stored one.
            case 25: {
                VolumeMonitor helper = (VolumeMonitor) payload;
                AtomicBoolean flag = helper.pending;
                AudioManager manager = helper.audioManager;
                int currentVolume = manager.getStreamVolume(3);
                int maxVolume = manager.getStreamMaxVolume(3);

                float percentage;
                if (maxVolume > 0 && currentVolume > 0) {
                    percentage = (float) currentVolume / maxVolume;
                    if (percentage > 1.0f) {
                        percentage = 1.0f;
                    }
                } else {
                    percentage = 0.0f;
                }

                flag.set(false);
                AtomicReference reference = helper.lastVolume;
                // getAndSet stores the new value and returns the old one in a single step; the old
                // value is unboxed, so lastVolume must start with a non-null Float.
                Float previous = (Float) reference.getAndSet(percentage);
                if (previous.floatValue() != percentage) {
                    FloatCallback listener = new FloatCallback((byte) 1, percentage, this);
                    helper.handler.post(listener);
                }
                return;
            }
            // Type 26: destroys the WebView; as Android requires for WebView calls, this task must
            // run on the thread that owns the view.
            case 26: {
                WebView container = (WebView) payload;
                container.destroy();
                return;
            }
            // Type 27: appends a new ConnectionTask to the holder's deque and starts the head of
            // the queue only when no task is current, so a busy holder leaves the new task
            // waiting.
            case 27: {
                QueueManager manager = (QueueManager) payload;
                QueueConnection connection = manager.connection;
                QueuedTask transaction = new ConnectionTask(connection);
                ResourceHolder2 holder = (ResourceHolder2) connection.holder;
                transaction.holder = holder;

                ArrayDeque queue = (ArrayDeque) holder.secondary;
                queue.add(transaction);

                QueuedTask current = (QueuedTask) holder.tertiary;
                if (current == null) {
                    AsyncTask next = (QueuedTask) queue.poll();
                    holder.tertiary = next;
                    if (next != null) {
                        ThreadPoolExecutor executor = (ThreadPoolExecutor) holder.primary;
                        next.executeOnExecutor(executor);
                    }
                }
                return;
            }
            case 28:
                flushPendingUpdates();
                return;
            // Any type without its own case closes the payload as an HttpURLConnection.
            default: {
                HttpURLConnection connection = (HttpURLConnection) payload;
                connection.disconnect();
                return;
            }
        }
    }
}
