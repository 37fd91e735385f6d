/*
 * Holds five captured objects and a mode, and apply interprets them per mode as one step that
 * yields a future. Mode 0 builds an intent carrying the captured Uri, assembles a rendering
 * component with an overlay callback, completes an overlay future with an AdOverlayInfoParcel,
 * calls the state tracker's transition with 2 and 3, and returns an immediate future of the
 * component's renderer; failures are logged and rethrown. Every other mode treats the input as a
 * cache lookup: a cache entry is loaded directly, a matching notifier's pending result is reused,
 * and otherwise a fresh load starts, with the store's pending request updated on each path.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzcbv;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class CustomTabsRenderTask implements FutureFunction {
    /**
     * Selects the apply branch: 0 runs the overlay rendering path, any other value the
     * cache-backed load path.
     */
    public final byte mode;

    /**
     * Mode 0: the CustomTabsAdRenderer; other modes: the CacheStore holding loader, executor and
     * pending request.
     */
    public final Object first;

    /**
     * Mode 0: the Uri set as intent data; other modes: the LoadParams passed to the load.
     */
    public final Object second;

    /**
     * Mode 0: the RenderInput; other modes: the LoadConfig copied with the lookup's cache key.
     */
    public final Object third;

    /**
     * Mode 0: the AdSpec; other modes: the SessionResolver given to startLoad.
     */
    public final Object fourth;

    /**
     * Mode 0: the RenderMetadata whose label goes into the overlay parcel; other modes: the
     * LoadRequest recorded as pending.
     */
    public final Object fifth;


    public CustomTabsRenderTask(Object first, Object second, Object third, Object fourth, Object fifth, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Mode 0 ignores input; other modes cast it to CacheLookup, where null means there is no cache
     * result.
     */
    @Override
    public final Observer apply(Object input) {
        byte mode = this.mode;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        Object fourthValue = this.fourth;
        Object fifthValue = this.fifth;
        switch(mode)
        {
            case 0:
            {
                CustomTabsAdRenderer holder = (CustomTabsAdRenderer) firstValue;
                Uri uri = (Uri) secondValue;
                RenderInput failureEvent = (RenderInput) thirdValue;
                AdSpec adSpec = (AdSpec) fourthValue;
                RenderMetadata metadata = (RenderMetadata) fifthValue;
                try {
                    // The intent comes from an IntentFactory of kind 1, and the captured Uri
                    // becomes its data.
                    IntentFactory intentFactory = new IntentFactory( (byte) 1);
                    Intent intent = (Intent) intentFactory.build().intent;
                    intent.setData(uri);
                    com.google.android.gms.ads.internal.overlay.zzc launcherInfo = new com.google.android.gms.ads.internal.overlay.zzc(intent, null);
                    SettableFutureAdapter overlayFuture = new SettableFutureAdapter();
                    RendererDependencies dependencies = (RendererDependencies) holder.componentHolder;
                    ResourceHolder2 resourceHolder = new ResourceHolder2(failureEvent, adSpec, null);
                    // The callback receives overlayFuture, so it sees the parcel set a few steps
                    // later.
                    CallbackModule callbackModule = new CallbackModule(new OverlayCallback(holder, overlayFuture, adSpec, (byte) 3), null, (byte) 0);
                    CustomTabsComponent component = new CustomTabsComponent(dependencies.appComponent, dependencies.moduleSet, resourceHolder, callbackModule);
                    // The future is completed only after the component exists, because the overlay
                    // listener comes from the component's provider.
                    overlayFuture.set(new AdOverlayInfoParcel(launcherInfo, null, (OverlayListener) component.overlayListenerProvider.zzb(), null, new VersionInfoParcel(0, 0, false), null, null, metadata.label));
                    ((RenderStateTracker) holder.stateTracker).transition(2, 3);
                    // Returns an already-completed future holding the component's renderer.
                    return LocaleUtils.immediate(component.adRenderer());
                } catch (Throwable throwable) {
                    int logLevel = AppLog.level;
                    AppLog.error("Error in CustomTabsAdRenderer", throwable);
                    // After logging, the same throwable propagates to the caller unchanged.
                    throw throwable;
                }
            }
            default:
            {
                CacheStore store = (CacheStore) firstValue;
                LoadParams provider = (LoadParams) secondValue;
                LoadConfig config = (LoadConfig) thirdValue;
                SessionResolver resolver = (SessionResolver) fourthValue;
                LoadRequest request = (LoadRequest) fifthValue;
                CacheLookup lookup = (CacheLookup) input;
                // A null lookup skips all cache handling and starts a load with the captured
                // params.
                if (lookup != null) {
                    SessionResolver sessionResolver = config.sessionResolver;
                    LoadParams requestBase = config.loadParams;
                    zzm adRequest = config.adRequest;
                    String tag = config.tag;
                    Executor executor = config.executor;
                    zzx options = config.options;
                    CacheKey cacheKey = lookup.cacheKey;
                    // Same config as captured, except that the cache key is taken from the lookup.
                    LoadConfig newConfig = new LoadConfig(sessionResolver, requestBase, adRequest, tag, executor, options, cacheKey);
                    CacheEntry cacheEntry = lookup.cacheEntry;
                    // Cache hit: the pending request is cleared, the new config is queued under
                    // the factory's lock, and the entry is loaded through the store.
                    if (cacheEntry != null) {
                        store.pendingRequest = null;
                        ControllerFactory factory = (ControllerFactory) store.second;
                        synchronized (factory) {
                            ((ArrayDeque) factory.pendingConfigs).add(newConfig);
                        }
                        return store.loadFromEntry(cacheEntry, provider);
                    }
                    ControllerFactory controllerFactory = (ControllerFactory) store.second;
                    PendingResult iasyncTaskController;
                    synchronized (controllerFactory) {
                        // Status 2 is set under the factory lock before the active notifier is
                        // inspected; the inner synchronized on the same object is reentrant.
                        controllerFactory.status = 2;
                        boolean noNotifier;
                        DownloadNotifier notifier;
                        synchronized (controllerFactory) {
                            notifier = (DownloadNotifier) controllerFactory.activeNotifier;
                            noNotifier = notifier == null;
                        }
                        if (noNotifier) {
                            iasyncTaskController = null;
                        } else {
                            // A notifier is claimed only when neither flag is set and its config
                            // carries the same cache key; setting cleartextPermitted marks it
                            // taken, so a later lookup with that key cannot claim it again.
                            synchronized (notifier) {
                                DownloadNotifier downloadNotifier = notifier;
                                if (!downloadNotifier.foregroundStarted && !downloadNotifier.cleartextPermitted && ((LoadConfig) downloadNotifier.state).cacheKey != null && ((LoadConfig) downloadNotifier.state).cacheKey.equals(cacheKey)) {
                                    downloadNotifier.cleartextPermitted = true;
                                    iasyncTaskController = (PendingResult) downloadNotifier.owner;
                                } else {
                                    iasyncTaskController = null;
                                }
                            }
                        }
                    }
                    // A claimed notifier's pending result is reused: the pending request is
                    // cleared and the result is transformed on the store's executor.
                    if (iasyncTaskController != null) {
                        store.pendingRequest = null;
                        return LocaleUtils.transform(iasyncTaskController, new StoreCallback((byte) 11, store), (Executor) store.executor);
                    }
                    // Nothing to reuse: the new config is queued and the params are rebuilt as
                    // kind 6 carrying the lookup's response before a fresh load starts.
                    synchronized (controllerFactory) {
                        ((ArrayDeque) controllerFactory.pendingConfigs).add(newConfig);
                    }
                    RequestSource source = (RequestSource) provider.source;
                    zzcbv response = lookup.response;
                    provider = new LoadParams((byte) 6, source, response, false);
                }
                // The pending request is recorded only after startLoad returns, so it is not set
                // if startLoad throws.
                Observer future = ((AdLoader) store.loader).startLoad(provider, resolver, request);
                store.pendingRequest = request;
                return future;
            }
        }
    }
}
