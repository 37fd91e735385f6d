/*
 * Packs many unrelated deferred actions into one Runnable. The type byte, fixed at construction,
 * picks a branch of run(), and the three Object slots hold that branch's arguments, which run()
 * casts back to the types it expects. Each constructor fills the slots in its own order, so type
 * and slot contents must match, or the casts throw ClassCastException. Some branches re-post this
 * runnable or hand results to a Handler or View, and any type outside 0–28 falls through to the
 * default branch.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IActivityHandler;
import com.adjust.sdk.PackageFactory;
import com.adjust.sdk.ReferrerDetails;
import com.adjust.sdk.SdkClickHandler;
import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.internal.ads.zzaub;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.urbanairship.Airship;
import com.urbanairship.android.layout.assets.AirshipCachedAssets;
import com.urbanairship.iam.view.MediaView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiTaskRunnable implements Runnable {
    
    /**
     * Selects the run() branch; it is final, while the three slots stay public and mutable.
     */
    public final byte type;
    
    /**
     * The slots carry each branch's arguments as plain Objects; which slot holds which argument
     * differs per case and per constructor.
     */
    public Object primary;
    
    public Object payload;
    
    public Object secondary;
    
    /**
     * Sets type 6 but leaves every slot null, so the caller must fill them before run(). Case 6
     * calls payload as a CallableTask and posts through primary as a Handler, so a null primary
     * throws NullPointerException.
     */
    public MultiTaskRunnable() {
        super();
        this.type = (byte)6;
    }
    
    /**
     * Type 4: the media view in payload is used only for its Context, the target ImageView goes in
     * primary and the image path in secondary.
     */
    public MultiTaskRunnable(ImageView aHolder, MediaView aMediaView, ImageView aView, String aPath) {
        super();
        this.type = (byte)4;
        this.payload = aMediaView;
        this.primary = aView;
        this.secondary = aPath;
    }
    
    /**
     * Type 3: the media view is held through the WeakReference in payload, so a pending runnable
     * does not keep it reachable.
     */
    public MultiTaskRunnable(MediaView aParams, WeakReference aMediaHolder, MediaInfo2 aMediaInfo, AirshipCachedAssets aAssets) {
        super();
        this.type = (byte)3;
        this.payload = aMediaHolder;
        this.secondary = aMediaInfo;
        this.primary = aAssets;
    }
    
    /**
     * Type 14: the JsTextCallback is built here with a reference back to this runnable, so the two
     * point at each other; primary keeps the request and secondary the WebView that run() reads.
     */
    public MultiTaskRunnable(ContentFetchRequest aScope, ContentFetchState aStore, WebView aSignals, boolean aError) {
        super();
        this.type = (byte)14;
        this.secondary = aSignals;
        this.primary = aScope;
        this.payload = new JsTextCallback(this, aStore, aSignals, aError);
    }
    
    /**
     * Generic form: the arguments go to primary, payload and secondary, in that order.
     */
    public MultiTaskRunnable(Object aPrimary, Object aPayload, Object aSecondary, byte aType) {
        super();
        this.type = aType;
        this.primary = aPrimary;
        this.payload = aPayload;
        this.secondary = aSecondary;
    }
    
    /**
     * Same slots filled in a different order: the first argument goes to payload, the second to
     * secondary and the third to primary.
     */
    public MultiTaskRunnable(Object aPayload, Object aSecondary, Object aPrimary, byte aType, boolean aFlag) {
        super();
        this.type = aType;
        this.payload = aPayload;
        this.secondary = aSecondary;
        this.primary = aPrimary;
    }
    
    /**
     * Third ordering: the task goes to primary, then the two strings go to secondary and payload.
     * For example, a type-8 runnable built here passes aClicked and then aInstant to
     * buildPreinstallSdkClickPackage.
     */
    public MultiTaskRunnable(Object aTask, String aClicked, String aInstant, byte aType) {
        super();
        this.type = aType;
        this.primary = aTask;
        this.secondary = aClicked;
        this.payload = aInstant;
    }
    
    @Override
    public final void run() {
        byte currentStateId = this.type;
        // Any byte not listed, including negative values, reaches the default branch.
        switch (currentStateId) {
            case 0:
                ActivityHandler.r0((ActivityHandler) this.primary, (ReferrerDetails) this.payload, (String) this.secondary);
                return;
            case 1: {
                // Runs the background work on whichever thread calls run(), then posts the result
                // through the Handler in secondary, so delivery happens on that Handler's thread;
                // this runnable is passed along with the result.
                Object result = ((AsyncTaskExecutor) this.primary).doInBackground((Object[]) this.payload);
                ((Handler) this.secondary).post(new ResultPoster((byte) 10, this, result, false));
                return;
            }
            case 2: {
                HeaderScroller scroller = (HeaderScroller) this.primary;
                CoordinatorLayout aCoordinator = (CoordinatorLayout) this.payload;
                View aChild = (View) this.secondary;
                // A null child makes this tick a no-op, and without an OverScroller there is
                // nothing to advance.
                if (aChild != null) {
                    OverScroller overScroller = scroller.overScroller;
                    if (overScroller != null) {
                        // While the fling is still moving, the current Y is applied and this same
                        // runnable is re-posted for the next animation frame; this repeats until
                        // computeScrollOffset returns false.
                        if (overScroller.computeScrollOffset()) {
                            scroller.updateScroll(aCoordinator, aChild, scroller.overScroller.getCurrY());
                            aChild.postOnAnimation(this);
                        } else {
                            // Once the fling ends, the scroller is cast to
                            // AppBarLayout.BaseBehavior and the child to AppBarLayout, so this
                            // branch only works for that pair; the final layout call runs only
                            // when layout.U is true.
                            AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) scroller;
                            AppBarLayout layout = (AppBarLayout) aChild;
                            behavior.F(aCoordinator, layout);
                            if (layout.U) {
                                layout.e(layout.f(AppBarLayout.BaseBehavior.C(aCoordinator)));
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                // get() returns null once the view has been collected, and binding is then skipped
                // silently.
                MediaView view = (MediaView) ((WeakReference) this.payload).get();
                if (view != null) {
                    PlaybackTracking.bindMedia(view, (MediaInfo2) this.secondary, (AirshipCachedAssets) this.primary);
                }
                return;
            }
            case 4: {
                Airship.a.getClass();
                Airship.l();
                Context context = ((MediaView) this.payload).getContext();
                // These getClass() calls act as null checks: a null context or URL throws
                // NullPointerException before any loading starts.
                context.getClass();
                ImageView aImage = (ImageView) this.primary;
                String aUrl = (String) this.secondary;
                aUrl.getClass();
                // The URL is wrapped in a Config and a ResourceHolder2 and loaded into the
                // ImageView from primary.
                Config aConfig = new Config(aUrl);
                ImageLoading.loadImageInto(context, aImage, new ResourceHolder2(aConfig));
                return;
            }
            case 5: {
                Object[] formatArgs = new Object[1];
                LatchedTask aReport = (LatchedTask) this.primary;
                CrashReport aListener = (CrashReport) this.payload;
                // The report is enqueued first; the counter is then reset to 0 before the wait for
                // this report is computed.
                aReport.enqueue(aListener, (ReportListener) this.secondary);
                ((AtomicInteger) aReport.counter.value).set(0);
                // Delay is min(one hour, base^attempts * 60000 / rate) in milliseconds. Example:
                // rate 1, base 2 and 3 attempts give 2^3 * 60000 = 480000 ms, logged as "480.00
                // s"; any result above 3600000 ms is capped there.
                double aPeriod = 60000.0 / aReport.rate;
                double aMax = Math.min(3.6E06, Math.pow(aReport.base, aReport.attempts()) * aPeriod);
                StringBuilder builder = new StringBuilder("Delay for: ");
                Locale locale = Locale.US;
                formatArgs[0] = aMax / 1000.0;
                String aMessage = builder.append(String.format(locale, "%.2f", formatArgs)).append(" s for report: ").append(aListener.name)
                        .toString();
                // Level 3 is Log.DEBUG: the message is built every time but written only when
                // debug logging is enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", aMessage, null);
                }
                try {
                    // Blocks the calling thread for the whole delay, which can last up to an hour,
                    // so this branch belongs on a background thread; an interrupt ends the sleep
                    // early and the method returns.
                    Thread.sleep((long) aMax);
                } catch (InterruptedException e) {
                    
                }
                return;
            }
            case 6: {
                Object result = null;
                try {
                    // Any exception from call() is dropped and the consumer receives null, so a
                    // null result can mean either a failure or a real null value.
                    result = ((CallableTask) this.payload).call();
                } catch (Exception e) {
                    
                }
                Consumer2 aConsumer = (Consumer2) this.secondary;
                ((Handler) this.primary).post(new DeferredTask2(aConsumer, result, (byte) 19));
                return;
            }
            case 7: {
                PendingCall call = (PendingCall) this.payload;
                try {
                    // Resolving the scope and launching both sit inside the try, so any Throwable,
                    // including an Error, resumes the pending call with that exception instead of
                    // leaving it waiting.
                    CornerValues aValues = call.context.resolveScope(EqualityPolicies.policyFive);
                    CoroutineDispatcher2 aDispatcher = (CoroutineDispatcher2) this.secondary;
                    TransactionContinuation aTransaction = (TransactionContinuation) this.primary;
                    BundleFormatter.launch(aValues, new MultiCaseSuspendLambda(aDispatcher, call, aTransaction, null, (byte) 22));
                } catch (Throwable e) {
                    call.resumeWithException(e);
                }
                return;
            }
            case 8: {
                SdkClickHandler aHandler = (SdkClickHandler) this.primary;
                // If the activity handler obtained from the click handler is null, no click is
                // sent; otherwise the state, config, device info, global parameters and
                // first-session delay manager all come from that one handler.
                IActivityHandler activityHandler = (IActivityHandler) SdkClickHandler.a(aHandler).get();
                if (activityHandler != null) {
                    aHandler.sendSdkClick(PackageFactory.buildPreinstallSdkClickPackage((String) this.secondary, (String) this.payload,
                            activityHandler.getActivityState(), activityHandler.getAdjustConfig(), activityHandler.getDeviceInfo(),
                            activityHandler.getGlobalParameters(), activityHandler.getFirstSessionDelayManager()));
                }
                return;
            }
            case 9: {
                AdRequestWrapper request = (AdRequestWrapper) this.secondary;
                AdSignals signals = request.getSignals();
                QueryInfoRequest queryRequest = (QueryInfoRequest) this.primary;
                // The request's signals are read first, then passed with the Context from payload
                // to a new MultiTypeHolder3, which fetches query info for the request in primary.
                new MultiTypeHolder3((Context) this.payload, signals).fetchQueryInfo(queryRequest);
                return;
            }
            case 10: {
                ViewIdRegistry registry = (ViewIdRegistry) this.payload;
                ScoredPriority priority = (ScoredPriority) this.secondary;
                ViewEvent viewEvent = (ViewEvent) this.primary;
                registry.getClass();
                String tag = Constants.tag;
                // Reaches the analytics collector through the registry's callback adapter, so
                // callbackAdapter must be a SurfaceCallbackAdapter whose target is a
                // SurfaceRenderer, or the casts throw.
                AnalyticsCollector analyticsCollector = ((SurfaceRenderer) ((SurfaceCallbackAdapter) registry.callbackAdapter).target).analytics;
                DualWindowState aEventTime = analyticsCollector.lastPeriodEventTime();
                // The collector's last-period event time is used both as the notification time and
                // inside the EventCallback.
                analyticsCollector.notifyListeners(aEventTime, 1017, new EventCallback(aEventTime, priority, viewEvent));
                return;
            }
            case 11: {
                NetworkRequest currentRequest = (NetworkRequest) this.payload;
                // Empty block: only acquires and releases the lock.
                synchronized (currentRequest.lock) {
                }
                // The empty block waits for any thread holding the lock to release it and sees
                // that thread's writes. A null response then counts as failure and the holder's
                // error code goes to deliverError. Otherwise the listener is read under the lock
                // but called outside it, so the callback never runs while the lock is held.
                ResponseHolder aHolder = (ResponseHolder) this.secondary;
                zzaub response = (zzaub) aHolder.response;
                if (response == null) {
                    currentRequest.deliverError(aHolder.errorCode);
                } else {
                    ResponseListener listener;
                    synchronized (currentRequest.lock) {
                        listener = currentRequest.listener;
                    }
                    listener.onResponse(response);
                }
                // An intermediate response only marks the request and keeps it open, while a final
                // one finishes it with "done"; the optional callback in primary runs in either
                // case.
                if (aHolder.intermediate) {
                    currentRequest.markIntermediate("intermediate-response");
                } else {
                    currentRequest.finish("done");
                }
                Runnable aPostExecuteCallback = (Runnable) this.primary;
                if (aPostExecuteCallback != null) {
                    aPostExecuteCallback.run();
                }
                return;
            }
            case 12: {
                StateHandler handler = (StateHandler) this.payload;
                StateSnapshot aSnapshot = (StateSnapshot) this.primary;
                // Replays lifecycle steps up to the snapshot level. Example: level 3 restores
                // state, starts and resumes but does not pause; level 0 does nothing.
                if (aSnapshot.level > 0) {
                    Bundle state = null;
                    Bundle savedState = (Bundle) aSnapshot.savedState;
                    if (savedState != null) {
                        // With no saved Bundle the handler is still restored, but with null state.
                        state = savedState.getBundle((String) this.secondary);
                    }
                    handler.restoreState(state);
                }
                if (aSnapshot.level >= 2) {
                    handler.start();
                }
                if (aSnapshot.level >= 3) {
                    handler.resume();
                }
                if (aSnapshot.level >= 4) {
                    handler.pause();
                }
                return;
            }
            case 13: {
                ViewNavigator aNavigator = (ViewNavigator) this.payload;
                com.qonversion.android.sdk.internal.billing.b aB = (com.qonversion.android.sdk.internal.billing.b) this.secondary;
                StringHolder holder = (StringHolder) this.primary;
                ResponseStatus aDefaultResult = BillingResults.defaultResult;
                // Logs the default result with codes 24 and 4 before passing that same result and
                // the holder's text to aB.a.
                aNavigator.logResult(24, 4, aDefaultResult);
                aB.a(aDefaultResult, holder.text);
                return;
            }
            case 14: {
                JsTextCallback callback = (JsTextCallback) this.payload;
                WebView webView = (WebView) this.secondary;
                // Script runs only when JavaScript is enabled; otherwise the callback is never
                // called. If evaluateJavascript throws, the callback receives an empty string
                // instead.
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);
                    } catch (Throwable e) {
                        callback.onReceiveValue("");
                    }
                }
                return;
            }
            case 15: {
                CookieRequest aRequest = (CookieRequest) this.payload;
                Bundle aNetworkExtras = (Bundle) this.secondary;
                LoadCallback aResult = (LoadCallback) this.primary;
                CookieProvider aSdkInfo = ComponentRegistry.INSTANCE.sdkInfo;
                Context context = aRequest.context;
                CookieManager aCookieManager = aSdkInfo.getCookieManager();
                // accept_3p_cookie is false when no CookieManager is available; otherwise it
                // reflects whether third-party cookies are accepted for the request's WebView.
                aNetworkExtras.putBoolean("accept_3p_cookie",
                        aCookieManager != null ? aCookieManager.acceptThirdPartyCookies(aRequest.webView) : false);
                // The extras bundle is keyed by the AdMobAdapter class, and the built request is
                // then loaded with the request's Context and the callback from primary.
                AdRequestBuilder builder = (AdRequestBuilder) new AdRequestBuilder()
                        .addNetworkExtrasBundle((Class<Object>) (Class) AdMobAdapter.class, aNetworkExtras);
                builder.getClass();
                AdLoader.load(context, new AdRequestWrapper(builder), aResult);
                return;
            }
            case 16: {
                MessageRouter router = (MessageRouter) this.payload;
                HashMap callbacks = router.session.callbacks;
                String namespace = (String) this.secondary;
                MessageCallback callback;
                // The map is read under its own monitor, but the callback runs only after the lock
                // is released, so a slow handler does not block others registering callbacks.
                synchronized (callbacks) {
                    callback = (MessageCallback) callbacks.get(namespace);
                }
                if (callback != null) {
                    callback.onMessageReceived(router.session.device, namespace, (String) this.primary);
                } else {
                    // Messages for a namespace with no registered callback are dropped with a
                    // warning naming that namespace.
                    Object[] formatArgs = {namespace};
                    SessionClient.log.warn("Discarded message for unknown namespace '%s'", formatArgs);
                }
                return;
            }
            case 17: {
                EventSink eventSink = ((WebViewHolder) this.primary).sink;
                // The error is recorded only when the holder has a sink; otherwise it is dropped.
                if (eventSink != null) {
                    eventSink.record("error", "what", (String) this.secondary, "extra", (String) this.payload);
                }
                return;
            }
            case 18:
                ((WebViewWrapper) this.payload).evaluate((String) this.secondary, (ValueCallback) this.primary);
                return;
            case 19: {
                StartupTracker aStartupCache = (StartupTracker) this.payload;
                Context aContainer = (Context) this.secondary;
                VersionInfoParcel aVersionInfo = (VersionInfoParcel) this.primary;
                ComponentRegistry registry = ComponentRegistry.INSTANCE;
                registry.getClass();
                // elapsedRealtime is monotonic, so the measured startup time is not affected by
                // wall-clock changes.
                long startTime = SystemClock.elapsedRealtime();
                registry.network.initialize(aContainer, aVersionInfo.afmaVersion);
                FlagKey aKey = FlagConstants.startupLogging;
                FlagHolder aFlags = FlagHolder.INSTANCE;
                // Both flag lookups unbox the stored value, so each key must map to a Boolean; a
                // missing entry would throw NullPointerException on unboxing.
                if ((Boolean) aFlags.flags.get(aKey)) {
                    long elapsed = SystemClock.elapsedRealtime() - startTime;
                    EventRecorder aRecorder = aStartupCache.source.getRecorder();
                    aRecorder.putParam("action", "webview_startup_l");
                    // The StringBuilder is sized to the digit count of elapsed; for example, 137
                    // ms gives capacity 3 and the param value "137".
                    int length = String.valueOf(elapsed).length();
                    aRecorder.putParam("webview_startup_l", new StringBuilder(length).append(elapsed).toString());
                    aRecorder.scheduleUpdate();
                }
                FlagKey key3 = FlagConstants.preloadEnabled;
                if ((Boolean) aFlags.flags.get(key3)) {
                    // Preloading is handed to the shared executor rather than run inline.
                    AdSdkDefaults.executor.execute(new StartupTask((byte) 11, aStartupCache));
                }
                return;
            }
            case 20:
                BillingFlow.launchSku((BillingFlow) this.payload, (PurchaseRequest) this.secondary, (PurchaseCallback) this.primary);
                return;
            case 21:
                BillingFlow.queryPurchases((BillingFlow) this.payload, (StringHolder) this.secondary, (com.qonversion.android.sdk.internal.billing.b) this.primary);
                return;
            case 22:
                BillingFlow.acknowledge((BillingFlow) this.payload, (ProductHolder) this.secondary, (ProductCallback) this.primary);
                return;
            case 23:
                ((EventTracker) this.payload).track((String) this.secondary, (TrackingEvent) this.primary, null, null);
                return;
            case 24: {
                CloudMessage aMessage = (CloudMessage) this.secondary;
                TaskResult task;
                // TextUtils.isEmpty treats null as empty, so a message without an id is never
                // sent.
                if (TextUtils.isEmpty(aMessage.getMessageId())) {
                    task = Tasks.d(null);
                } else {
                    Bundle aBundle = new Bundle();
                    aBundle.putString("google.message_id", aMessage.getMessageId());
                    Integer productId = aMessage.zza();
                    if (productId != null) {
                        aBundle.putInt("google.product_id", productId);
                    }
                    Context aContext = (Context) this.payload;
                    aBundle.putBoolean("supports_message_handled", true);
                    MessengerClient client = MessengerClient.getInstance(aContext);
                    int requestId;
                    synchronized (client) {
                        // The counter is read and incremented under the client's monitor, so
                        // concurrent sends get distinct ids. The post-increment gives this request
                        // the old value; for example, it gets 5 while the counter becomes 6.
                        requestId = client.requestCounter++;
                    }
                    task = client.send(new SendRequest(requestId, 2, aBundle, (byte) 0));
                }
                CountDownLatch aLatch = (CountDownLatch) this.primary;
                // The listener holding the latch is attached in both branches and runs on
                // MainThread.executor.
                task.addListener(MainThread.executor, new LatchCounter((byte) 1, aLatch));
                return;
            }
            case 25: {
                SQLiteDatabase aDb = (SQLiteDatabase) this.payload;
                // The id is bound as a ? argument, which keeps it out of the SQL text.
                String[] whereArgs = {(String) this.secondary};
                StateHolder aHolder = (StateHolder) this.primary;
                ContentValues values = new ContentValues();
                // Sets event_state to 1 on every buffered ping with the matching query id, then
                // PingStore.markSent runs on the same database.
                values.put("event_state", Integer.valueOf(1));
                aDb.update("offline_buffered_pings", values, "gws_query_id = ?", whereArgs);
                PingStore.markSent(aDb, aHolder);
                return;
            }
            case 26:
                FailureHandler.handle((FailureEvent) this.payload, (FailureInfo) this.secondary, (ValueHolder) this.primary);
                return;
            case 27: {
                OnceGate gate = (OnceGate) this.payload;
                DeferredTask aTask = (DeferredTask) this.secondary;
                RequestLifecycle aLifecycle = (RequestLifecycle) this.primary;
                // compareAndSet lets only the first runnable to reach this gate call send; later
                // ones for the same gate do nothing.
                if (gate.fired.compareAndSet(false, true)) {
                    aTask.send(aLifecycle, true);
                }
                return;
            }
            case 28: {
                ParamsBuilder paramsBuilder = (ParamsBuilder) this.payload;
                HashMap aDescriptor = (HashMap) this.secondary;
                Context context = (Context) this.primary;
                // Order matters: provider params go in first, then addCommon, then f and ctx, so
                // for a shared key the later write wins; the map from secondary is changed in
                // place.
                aDescriptor.putAll(paramsBuilder.provider.getParams());
                paramsBuilder.addCommon(aDescriptor);
                aDescriptor.put("f", "q");
                aDescriptor.put("ctx", context);
                return;
            }
            default: {
                OverlayManager manager = (OverlayManager) this.payload;
                SessionParams aParams = (SessionParams) this.secondary;
                OverlayCallback aCallback = (OverlayCallback) this.primary;
                String callerPackage = manager.callerPackage;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ServiceBinder binder = manager.serviceBinder;
                    // A null binder throws NullPointerException, which is not a RemoteException
                    // and so is not caught below.
                    if (binder == null) {
                        throw null;
                    }
                    IOverlayService service = (IOverlayService) binder.state;
                    // If no service is bound, nothing is sent and no error is raised.
                    if (service != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("callerPackage", callerPackage);
                        String sessionToken = aParams.sessionToken;
                        // A blank token or app id is left out of the bundle; non-blank values are
                        // trimmed first.
                        if (!OverlayManager.isBlank(sessionToken)) {
                            sessionToken.getClass();
                            bundle.putString("sessionToken", sessionToken.trim());
                        }
                        String appId = aParams.appId;
                        if (!OverlayManager.isBlank(appId)) {
                            appId.getClass();
                            bundle.putString("appId", appId.trim());
                        }
                        OverlayCallbackBinder callbackBinder = new OverlayCallbackBinder(manager, aCallback);
                        BinderProxyBase proxy = (OverlayProxy) service;
                        Parcel parcel = proxy.obtainParcel();
                        ParcelUtil.writeBundle(parcel, bundle);
                        ParcelUtil.writeBinder(parcel, callbackBinder);
                        // The parcel holds the bundle and then the callback binder, in that order,
                        // and the call uses transaction code 2.
                        proxy.transact(2, parcel);
                    }
                } catch (RemoteException e) {
                    // A RemoteException is logged with the caller package and not rethrown.
                    OverlayManager.LOGGER.error(e, "dismiss overlay display from: %s", callerPackage);
                }
                return;
            }
        }
    }
}
