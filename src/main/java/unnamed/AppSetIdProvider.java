/*
 * Produces an App Set ID signal as a future, and reads its runtime flags from
 * FlagHolder.instance.flags on every call. When the signal is disabled or blocked, or no task is
 * available, the future holds an AppSetIdSignal built from null, -1 and 0. Otherwise the App Set
 * task comes either from a shared cached task or from this instance's client. That task is adapted
 * to a future and mapped to a signal. On the guarded path an optional timeout on scheduler and an
 * Exception fallback run on callbackExecutor are added.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AppSetIdProvider implements SignalSource
{
    /**
     * Created only when APP_SET_ID_USE_CACHED_TASK is false at construction, so it stays null
     * otherwise.
     */
    public AppSetIdClient appSetIdClient;
    public final Scheduler callbackExecutor;
    public final Context context;
    public final SignalOptions options;
    public final ScheduledExecutorService scheduler;

    public AppSetIdProvider(final Context context, final SignalOptions options, final ScheduledExecutorService scheduler, final Scheduler callbackExecutor) {
        if (!(Boolean) FlagHolder.instance.flags.get(FlagConstants.APP_SET_ID_USE_CACHED_TASK)) {
            this.appSetIdClient = AppSet.getClient(context);
        }
        this.context = context;
        this.options = options;
        this.scheduler = scheduler;
        this.callbackExecutor = callbackExecutor;
    }
    
    @Override
    public final ListenableFuture2 fetchAppSetId() {
        if (!(Boolean) FlagHolder.instance.flags.get(FlagConstants.APP_SET_ID_SIGNAL_ENABLED) || (Boolean) FlagHolder.instance.flags.get(FlagConstants.APP_SET_ID_SIGNAL_BLOCKED)) {
            return LocaleUtils.immediateFuture(new AppSetIdSignal(null, -1, (byte)0));
        }
        // Unguarded path: the client's task result is mapped directly, with no null check, timeout
        // or fallback.
        if (!(Boolean) FlagHolder.instance.flags.get(FlagConstants.APP_SET_ID_GUARDED_FETCH)) {
            return LocaleUtils.transform(PayloadUtils.fromTask(this.appSetIdClient.getAppSetIdInfo()), SignalMappers.APP_SET_ID, AdExecutors.DEFAULT);
        }
        Task task;
        if ((Boolean) FlagHolder.instance.flags.get(FlagConstants.APP_SET_ID_USE_CACHED_TASK)) {
            // Called before the shared task is read, and the read itself happens while holding
            // appSetIdLock.
            CursorUtils.initAppSetId(this.context, false);
            synchronized (CursorUtils.appSetIdLock) {
                task = CursorUtils.appSetIdTask;
            }
        }
        else {
            task = this.appSetIdClient.getAppSetIdInfo();
        }
        if (task == null) {
            return LocaleUtils.immediateFuture(new AppSetIdSignal(null, -1, (byte)0));
        }
        ListenableFuture2 future = LocaleUtils.transformAsync(PayloadUtils.fromTask(task), AsyncSignalMappers.APP_SET_ID, AdExecutors.DEFAULT);
        if ((Boolean) FlagHolder.instance.flags.get(FlagConstants.APP_SET_ID_TIMEOUT_ENABLED)) {
            future = LocaleUtils.withTimeout(future, (Long) FlagHolder.instance.flags.get(FlagConstants.APP_SET_ID_TIMEOUT_MS), TimeUnit.MILLISECONDS, this.scheduler);
        }
        // Any Exception that fails the future is handed to a SignalFallback built with 5 and this
        // provider, which runs on callbackExecutor.
        return LocaleUtils.catching(future, Exception.class, new SignalFallback((byte)5, this), this.callbackExecutor);
    }
    @Override
    public final int getSourceType() {
        return 11;
    }
}
