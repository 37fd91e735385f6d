/*
 * Builds an asynchronous token request as a chain of pending results: an initial request or an
 * immediate failure, two fallback stages, a mapping step, an optional timeout, then monitoring and
 * a completion listener. Each stage wraps the one before it, so a later catching step sees only
 * the failures that earlier stages let through. The returned result is the last stage, with the
 * listener already attached.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzehp;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class TrustlessTokenFetcher implements SignalFetcher {
    /**
     * Group 1 captures everything after the code label, e.g. "Received error HTTP response code:
     * 503" gives "503".
     */
    public static final Pattern httpErrorPattern = Pattern.compile("Received error HTTP response code: (.*)");
    public final Context context;
    public final SignalsSource signalsProvider;
    public final TokenStore tokenStore;
    public final Scheduler callbackExecutor;
    public final ScheduledExecutorService scheduler;
    public final RequestClient requestClient;
    public final TokenMonitor tokenMonitor;

    public TrustlessTokenFetcher(Context context, SignalsSource signalsSource, TokenStore store, Scheduler scheduler, ScheduledExecutorService scheduledExecutorService, RequestClient requestClient, TokenMonitor tokenMonitor) {
        this.context = context;
        this.signalsProvider = signalsSource;
        this.tokenStore = store;
        this.callbackExecutor = scheduler;
        this.scheduler = scheduledExecutorService;
        this.requestClient = requestClient;
        this.tokenMonitor = tokenMonitor;
    }

    @Override
    public final Observer fetch(zzcbv zzcbvVar) {
        TokenStore store = this.tokenStore;
        Scheduler scheduler = (Scheduler) store.backgroundExecutor;
        String zzd = zzcbvVar.zzd;
        AppInfoProvider appInfoProvider = AdsServices.instance.appInfo;
        // A missing zzd value fails at once with zzehp(1) and never reaches the request executor.
        // Otherwise the task runs on that executor, and an ExecutionException is handed to the
        // ON_EXECUTION_FAILURE fallback on the background executor.
        PendingResult initial = AppInfoProvider.isMissing(zzd) ? LocaleUtils.immediateFailed(new zzehp(1))
                : LocaleUtils.catching(((Scheduler) store.requestExecutor).zzc(new TokenRequestTask(store, zzcbvVar, (byte) 8)), ExecutionException.class, TokenFallbacks.ON_EXECUTION_FAILURE, scheduler);
        Class<zzehp> failureType = zzehp.class;
        // Binder.getCallingUid reports the caller of the binder transaction on the current thread,
        // so it is read here, before the fallback can run on another executor.
        int callingUid = Binder.getCallingUid();
        // A zzehp failure from either branch above goes to UidTokenFallback together with that
        // uid.
        FallbackResult observableZip = LocaleUtils.catching(initial, failureType, new UidTokenFallback(store, zzcbvVar, callingUid, (byte) 0), scheduler);
        TraceSpan handler = TraceSpan.create(this.context, 11);
        CountHelper.attach(observableZip, handler);
        PendingResult observableMap = LocaleUtils.transform(observableZip, new TokenResponseMapper((byte) 5, this), this.callbackExecutor);
        FlagDefinition timeoutEnabledFlag = FlagConstants.tokenTimeoutEnabled;
        FlagHolder flagHolder = FlagHolder.INSTANCE;
        // The timeout wraps the chain after mapping, so it bounds the whole request. For example,
        // a flag value of 5 gives five seconds, and a TimeoutException is handed to ON_TIMEOUT.
        if ((Boolean) flagHolder.flags.get(timeoutEnabledFlag)) {
            FlagDefinition timeoutSecondsFlag = FlagConstants.tokenTimeoutSeconds;
            long timeoutSeconds = ((Integer) flagHolder.flags.get(timeoutSecondsFlag)).intValue();
            ScheduledExecutorService scheduledExecutor = this.scheduler;
            observableMap = LocaleUtils.catching(LocaleUtils.withTimeout(observableMap, timeoutSeconds, TimeUnit.SECONDS, scheduledExecutor), TimeoutException.class, TokenFallbacks.ON_TIMEOUT, Schedulers.shared);
        }
        CountHelper.finish(observableMap, this.tokenMonitor, handler, false);
        TokenCallback handler2 = new TokenCallback((byte) 1, this);
        Scheduler listenerExecutor = Schedulers.shared;
        observableMap.addListener(new ListenerRunnable(observableMap, handler2, (byte) 0), listenerExecutor);
        return observableMap;
    }
}
