/*
 * Serves as the ads settings service: it keeps the collaborators passed to its constructor and
 * forwards calls for initialization, audio settings, engine release, events and query requests to
 * them or to the shared AppComponent2 and FlagHolder singletons. Most features are gated by
 * Boolean flags read from FlagHolder.instance.values. initialize runs at most once per instance
 * and starts loaders, startup tasks, prefetching and flagged background tasks in a fixed order.
 * Checked exceptions from two calls are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzfr;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.io.IOException;
import java.util.List;

public final class MobileAdsService extends MobileAdsServiceBase {
    public final Context context;
    public final VersionInfoParcel versionInfo;
    public final InitHelper initHelper;
    public final ConfigHelper configHelper;
    public final StartupTasks startupTasks;
    public final AdsLoader adsLoader;
    public final PingHelper pingHelper;
    public final Prefetcher prefetcher;
    public final SignalHelper signalHelper;
    public final AuditHelper auditHelper;
    public final CuiMonitor cuiMonitor;
    public final EventApi eventApi;
    public final PollTask pollTask;
    public final RequestInfo requestInfo;
    public final SessionHelper sessionHelper;
    /**
     * Guarded by the synchronized initialize; once set, repeated calls only log and return.
     */
    public boolean initialized;
    /**
     * Milliseconds since boot taken at construction; initializeWithCallback passes it to the timer
     * as the start time.
     */
    public final Long startTime;

    public MobileAdsService(final Context context, final VersionInfoParcel versionInfo, final InitHelper initHelper, final ConfigHelper configHelper, final StartupTasks startupTasks, final AdsLoader adsLoader, final PingHelper pingHelper, final Prefetcher prefetcher, final SignalHelper signalHelper, final AuditHelper auditHelper, final CuiMonitor cuiMonitor, final EventApi eventApi, final PollTask pollTask, final RequestInfo requestInfo, final SessionHelper sessionHelper) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.initHelper = initHelper;
        this.configHelper = configHelper;
        this.startupTasks = startupTasks;
        this.adsLoader = adsLoader;
        this.pingHelper = pingHelper;
        this.prefetcher = prefetcher;
        this.signalHelper = signalHelper;
        this.auditHelper = auditHelper;
        this.cuiMonitor = cuiMonitor;
        this.eventApi = eventApi;
        this.pollTask = pollTask;
        this.requestInfo = requestInfo;
        this.sessionHelper = sessionHelper;
        this.initialized = false;
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Stores the URL on the shared logger only while contentUrlEnabled is set; otherwise the call
     * does nothing.
     */
    @Override
    public final void setContentUrl(final String contentUrl) {
        final FlagKey flag = FlagConstants.contentUrlEnabled;
        if ((Boolean) FlagHolder.instance.values.get(flag)) {
            AppComponent2.instance.logger.contentUrl = contentUrl;
        }
    }

    /**
     * A null wrapper, or a wrapper holding null, only logs a warning. Otherwise a ConfigRequest
     * carrying the requested version and this service's afmaVersion is sent with the unwrapped
     * context.
     */
    @Override
    public final void openDebugMenu(final ObjectWrapper objectWrapper, final String versionString) {
        if (objectWrapper == null) {
            AdsLog.warn("Wrapped context is null. Failed to open debug menu.");
        } else {
            final Context context = (Context) ObjectWrapperUtils.unwrap(objectWrapper);
            if (context == null) {
                AdsLog.warn("Context is null. Failed to open debug menu.");
            } else {
                final ConfigRequest request = new ConfigRequest(context);
                request.requestedVersion = versionString;
                request.afmaVersion = this.versionInfo.afmaVersion;
                request.send();
            }
        }
    }

    @Override
    public final void addInitListener(final InitListener listener) {
        // AdsTask selector 13 is attached to the loader's init-state future and runs on the
        // loader's executor when that future completes.
        final AdsLoader adsLoader = this.adsLoader;
        adsLoader.initState.future.addListener(new AdsTask(adsLoader, listener, (byte) 13), adsLoader.executor);
    }

    /**
     * An IOException from setEnabled becomes a RemoteException thrown through sneakyThrow, because
     * this method declares no checked exceptions.
     */
    @Override
    public final void setCollectionEnabled(final boolean enabled) {
        try {
            // the call below may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            ContextProvider.getInstance(this.context).setEnabled(enabled);
        }
        catch (final IOException ex) {
            throw sneakyThrow(new RemoteException(ex.getMessage()));
        }
    }

    /**
     * The app id is resolved in steps. The manifest id is read through DeviceInfo when
     * manifestAppIdEnabled is set, and fallbackAppId is used if that result is empty. If both are
     * empty, nothing happens. A read failure is reported under
     * "NonagonMobileAdsSettingManager_AppId" and treated as empty.
     */
    @Override
    public final void initializeWithCallback(final ObjectWrapper objectWrapper, String fallbackAppId) {
        final Context context = this.context;
        FlagConstants.initialize(context);
        final FlagKey appIdFlag = FlagConstants.manifestAppIdEnabled;
        final String emptyId = "";
        String appId = emptyId;
        if ((Boolean) FlagHolder.instance.values.get(appIdFlag)) {
            try {
                // the call below may throw RemoteException without declaring it
                if (false) {
                    throw (RemoteException) null;
                }
                appId = DeviceInfo.getAppId(context);
            }
            catch (final RuntimeException | RemoteException ex) {
                AppComponent2.instance.logger.reportException("NonagonMobileAdsSettingManager_AppId", ex);
                appId = emptyId;
            }
        }
        if (true == TextUtils.isEmpty(appId)) {
            appId = fallbackAppId;
        }
        if (!TextUtils.isEmpty(appId)) {
            final FlagKey initFlag = FlagConstants.appIdInitEnabled;
            final FlagHolder flags = FlagHolder.instance;
            // A non-short-circuit OR over two flags: the timer starts if either is set, but a
            // callback exists only with initCallbackEnabled. With appIdInitEnabled true and
            // initCallbackEnabled false, the timer starts with a null callback.
            final boolean shouldStart = (Boolean) flags.values.get(initFlag) | (Boolean) flags.values.get(FlagConstants.initCallbackEnabled);
            AdsTask callback;
            if ((Boolean) flags.values.get(FlagConstants.initCallbackEnabled)) {
                // The unwrapped Runnable is carried by AdsTask selector 6 together with this
                // service.
                final Runnable runnable = (Runnable) ObjectWrapperUtils.unwrap(objectWrapper);
                callback = new AdsTask(this, runnable, (byte) 6);
            }
            else {
                callback = null;
            }
            if (shouldStart) {
                // Unlike initializeWithAppId, this start passes requestInfo, startTime and the
                // optional callback.
                AppComponent2.instance.timer.start(this.context, this.versionInfo, true, null, appId, null, callback, this.cuiMonitor, this.requestInfo, this.startTime, this.signalHelper.isEnabled());
            }
        }
    }

    @Override
    public final void reportEvent(final EventMessage eventProto) {
        this.eventApi.report(eventProto);
    }

    @Override
    public final void requestQueryInfo(final QueryInfoRequest queryInfoRequest) {
        final RequestSource api = RequestSource.API;
        this.signalHelper.requestQueryInfo(queryInfoRequest, api);
    }

    /**
     * Locks this service and then the shared AudioSettings. setAppMuted and isAppMuted take the
     * same two locks in the same order.
     */
    @Override
    public final synchronized void setAppVolume(final float amp) {
        final AudioSettings config = AppComponent2.instance.config;
        synchronized (config) {
            config.volume = amp;
        }
    }

    /**
     * Starts the timer only with a non-empty appId and appIdInitEnabled, passing null for
     * callback, requestInfo and startTime. initCallbackEnabled is not consulted.
     */
    @Override
    public final synchronized void initializeWithAppId(final String appId) {
        final Context context = this.context;
        FlagConstants.initialize(context);
        if (!TextUtils.isEmpty(appId)) {
            final FlagKey initFlag = FlagConstants.appIdInitEnabled;
            if ((Boolean) FlagHolder.instance.values.get(initFlag)) {
                AppComponent2.instance.timer.start(context, this.versionInfo, true, null, appId, null, null, this.cuiMonitor, null, null, this.signalHelper.isEnabled());
            }
        }
    }

    /**
     * The ping recorder receives -1 and the current wall-clock time on every call, before any flag
     * is checked.
     */
    @Override
    public final void applyConfiguration(final zzfr configuration) {
        final PingHelper pingHelper = this.pingHelper;
        final Context context = this.context;
        ((PingRecorder) ((ValueProvider) PingComponent.getInstance(context).recorderProvider).get()).record(-1, System.currentTimeMillis());
        final FlagKey pingFlag = FlagConstants.pingEnabled;
        if ((Boolean) FlagHolder.instance.values.get(pingFlag) && pingHelper.isEnabled(context) && PingHelper.isSupported(context)) {
            // only waits until the lock is free
            synchronized (pingHelper.lock) {
                return;
            }
        }
    }

    @Override
    public final synchronized void setAppMuted(final boolean muted) {
        final AudioSettings config = AppComponent2.instance.config;
        synchronized (config) {
            config.muted = muted;
        }
    }

    /**
     * Does nothing unless engineReleaseEnabled is set. Under the sender's lock, it destroys the
     * factory's engine when present and clears both factory.engine and sender.engine, so a repeat
     * call finds nothing to destroy. With adsServicesEnabled also set, AdsServices is marked
     * stopped even when no engine was held.
     */
    @Override
    public final synchronized void releaseJavascriptEngine() {
        final FlagKey releaseFlag = FlagConstants.engineReleaseEnabled;
        final FlagHolder flags = FlagHolder.instance;
        if ((Boolean) flags.values.get(releaseFlag)) {
            final EngineHolder sender = AppComponent2.instance.sender;
            synchronized (sender.lock) {
                final EngineHandle handle = (EngineHandle) sender.engine;
                if (handle != null) {
                    final JavascriptEngineFactory factory = handle.factory;
                    final JavascriptEngine engine = factory.engine;
                    if (engine != null) {
                        engine.destroy();
                        factory.engine = null;
                    }
                    sender.engine = null;
                }
            }
            if ((Boolean) flags.values.get(FlagConstants.adsServicesEnabled)) {
                AdsServices.state.stopped = true;
            }
        }
    }

    @Override
    public final synchronized void initialize() {
        if (this.initialized) {
            AdsLog.info("Mobile ads is initialized already.");
            return;
        }
        final FlagKey servicesFlag = FlagConstants.adsServicesEnabled;
        final FlagHolder flags = FlagHolder.instance;
        if ((Boolean) flags.values.get(servicesFlag)) {
            AdsServices.initialize();
        }
        final Context context = this.context;
        FlagConstants.initialize(context);
        final VersionInfoParcel versionInfo = this.versionInfo;
        final RequestInfo requestInfo = this.requestInfo;
        final AppComponent2 components = AppComponent2.instance;
        components.logger.initialize(context, versionInfo, requestInfo);
        this.pollTask.start();
        components.scheduler.schedule(context);
        // Set before the loader, startup tasks and background work start, so an exception in any
        // later step still leaves the service marked initialized and later calls return early.
        this.initialized = true;
        this.adsLoader.start();
        final StartupTasks startupTasks = this.startupTasks;
        // StartupTask selector 2 is registered as a logger listener, and selector 0 is submitted
        // at once to the startup executor.
        components.logger.getListenerRegistry().listeners.add(new StartupTask(startupTasks, (byte)2));
        startupTasks.executor.execute(new StartupTask(startupTasks, (byte)0));
        final FlagKey prefetchFlag = FlagConstants.prefetchEnabled;
        final FlagValues values = flags.values;
        if ((Boolean) values.get(prefetchFlag)) {
            final Prefetcher prefetcher = this.prefetcher;
            // getAndSet registers the listener only on this Prefetcher's first start, while
            // PrefetchTask selector 2 is submitted every time this branch runs.
            if (!prefetcher.started.getAndSet(true)) {
                components.logger.getListenerRegistry().listeners.add(new PrefetchTask(prefetcher, (byte)0));
            }
            prefetcher.executor.execute(new PrefetchTask(prefetcher, (byte)2));
        }
        this.signalHelper.start();
        // Each background task has its own flag, and they are submitted to the shared background
        // executor as selectors 3, 2, 0 and 1. Selector 1 also needs fourthBackgroundTaskAllowed.
        final FlagKey firstTaskFlag = FlagConstants.firstBackgroundTaskEnabled;
        if ((Boolean) values.get(firstTaskFlag)) {
            AdsExecutors.background.execute(new MobileAdsServiceTask(this, (byte)3));
        }
        if ((Boolean) values.get(FlagConstants.secondBackgroundTaskEnabled)) {
            AdsExecutors.background.execute(new MobileAdsServiceTask(this, (byte)2));
        }
        if ((Boolean) values.get(FlagConstants.thirdBackgroundTaskEnabled)) {
            AdsExecutors.background.execute(new MobileAdsServiceTask(this, (byte)0));
        }
        if ((Boolean) values.get(FlagConstants.fourthBackgroundTaskEnabled)) {
            final FlagKey allowedFlag = FlagConstants.fourthBackgroundTaskAllowed;
            if ((Boolean) values.get(allowedFlag)) {
                AdsExecutors.background.execute(new MobileAdsServiceTask(this, (byte)1));
            }
        }
        if ((Boolean) values.get(FlagConstants.sessionTaskEnabled)) {
            final SessionHelper sessionHelper = this.sessionHelper;
            AdsExecutors.lightweight.execute(new DispatchTask((byte)14, sessionHelper));
        }
    }

    /**
     * Reads through config.getVolume() without the extra lock on config that isAppMuted takes.
     */
    @Override
    public final synchronized float getAppVolume() {
        return AppComponent2.instance.config.getVolume();
    }

    @Override
    public final synchronized boolean isAppMuted() {
        final AudioSettings config = AppComponent2.instance.config;
        synchronized (config) {
            return config.muted;
        }
    }

    @Override
    public final String getVersionString() {
        return this.versionInfo.afmaVersion;
    }

    @Override
    public final void setOverride(final String s) {
        this.startupTasks.setOverride(s);
    }

    @Override
    public final List getStatuses() {
        return this.adsLoader.getStatuses();
    }

    /**
     * Only clears adsLoader.enabled; nothing in this class sets it back.
     */
    @Override
    public final void disableLoader() {
        this.adsLoader.enabled = false;
    }

    /**
     * The cast to T is erased at runtime, so a checked Throwable passes without a throws clause.
     * The RuntimeException return type lets callers write throw sneakyThrow(...), and the method
     * never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
