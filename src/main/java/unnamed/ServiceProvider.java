/*
 * Builds many different dependencies from one provider class. get() picks one branch from the kind
 * byte set at construction and draws its inputs from the two wrapped providers. Most branches call
 * both providers and pass the results to a constructor. Some also read global flags from
 * FlagHolder or TimingFlags, or take executors from ExecutorPool. Kinds 4 to 7 return sets of
 * listener and executor pairs, and kind 11 assembles and starts an asynchronous WebView cookie
 * read.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class ServiceProvider implements Provider3 {
    /**
     * Values 0 to 16 each pick their own branch in get(); any other value, including negatives,
     * builds a WorkScheduler.
     */
    public final byte kind;
    public final Provider2 primaryProvider;
    public final Provider2 secondaryProvider;


    public ServiceProvider(Provider2 primaryProviderWithoutArgument, Provider2 secondaryProviderWithoutArgument,
                           byte kind) {
        this.kind = kind;
        this.primaryProvider = primaryProviderWithoutArgument;
        this.secondaryProvider = secondaryProviderWithoutArgument;
    }

    // Builds the dependency selected by kind from the two wrapped providers.
    @Override
    public final Object get() {
        byte kind = this.kind;
        Provider2 secondaryProvider = this.secondaryProvider;
        Provider2 primaryProvider = this.primaryProvider;
        switch (kind) {
            case 0:
                // Each branch casts provider results to the type it expects, so a kind paired with
                // the wrong providers fails with ClassCastException when get() runs.
                return new ConfigTask((ServiceConfig) primaryProvider.get(), (Reporter) secondaryProvider.get());
            case 1:
                ServiceConfig serviceConfig = (ServiceConfig) primaryProvider.get();
                return new ScheduledTask((ScheduledExecutorService) secondaryProvider.get());
            case 2:
                // Only the provider picked by the flag is called, so the other source is not
                // created by this get().
                return ((Boolean) FlagHolder.INSTANCE.flags.get(FlagConstants.PREFER_SECONDARY_SOURCE)).booleanValue() ? new SourceSelector((DataSource) secondaryProvider.get()) : new SourceSelector((DataSource) primaryProvider.get());
            case 3:
                RequestInfo requestInfo = (RequestInfo) primaryProvider.get();
                ResponseCache responseCache = (ResponseCache) secondaryProvider.get();
                FlagHolder flagHolder = FlagHolder.INSTANCE;
                // Executor precedence: the alternate flag wins, then the shared flag, else the
                // fallback; with alternate false and shared true, the shared scheduler is used.
                Scheduler examine = ((Boolean) flagHolder.flags.get(FlagConstants.USE_ALTERNATE_EXECUTOR)).booleanValue() ? ExecutorPool.alternate : ((Boolean) flagHolder.flags.get(FlagConstants.USE_SHARED_EXECUTOR)).booleanValue() ?
                        ExecutorPool.shared : ExecutorPool.fallback;
                CollectionUtils.checkNotNull(examine);
                // The loader receives only the request identifier, not the whole RequestInfo.
                return new RequestLoader(requestInfo.identifier, responseCache, examine);
            case 4:
                SignalListener domain = (SignalListener) primaryProvider.get();
                // The listener is pulled from the primary provider before the configuration check,
                // so it is built even when an empty set is returned.
                final Scheduler scheduler = ExecutorPool.shared;
                CollectionUtils.checkNotNull(scheduler);
                // No listener is registered when the configuration is missing.
                Set s = ((JSONObject) secondaryProvider.get()) == null ? Collections.EMPTY_SET : Collections.singleton(new CallbackExecutorPair(domain, scheduler));
                CollectionUtils.checkNotNull(s);
                return s;
            case 5:
                // Kinds 5, 6 and 7 repeat kind 4 exactly; they differ only in the providers passed
                // to the constructor.
                SignalListener domain2 = (SignalListener) primaryProvider.get();
                final Scheduler scheduler2 = ExecutorPool.shared;
                CollectionUtils.checkNotNull(scheduler2);
                Set s2 = ((JSONObject) secondaryProvider.get()) == null ? Collections.EMPTY_SET : Collections.singleton(new CallbackExecutorPair(domain2, scheduler2));
                CollectionUtils.checkNotNull(s2);
                return s2;
            case 6:
                SignalListener domain3 = (SignalListener) primaryProvider.get();
                final Scheduler scheduler3 = ExecutorPool.shared;
                CollectionUtils.checkNotNull(scheduler3);
                Set s3 = ((JSONObject) secondaryProvider.get()) == null ? Collections.EMPTY_SET : Collections.singleton(new CallbackExecutorPair(domain3, scheduler3));
                CollectionUtils.checkNotNull(s3);
                return s3;
            case 7:
                SignalListener domain4 = (SignalListener) primaryProvider.get();
                final Scheduler scheduler4 = ExecutorPool.shared;
                CollectionUtils.checkNotNull(scheduler4);
                Set s4 = ((JSONObject) secondaryProvider.get()) == null ? Collections.EMPTY_SET : Collections.singleton(new CallbackExecutorPair(domain4, scheduler4));
                CollectionUtils.checkNotNull(s4);
                return s4;
            case 8:
                return new ParameterBundle((ParameterSource) primaryProvider.get(), (ValueSet) secondaryProvider.get());
            case 9:
                return new NamedValue((String) primaryProvider.get(), (ValueStore) secondaryProvider.get());
            case 10:
                return new StateTracker((RequestState) primaryProvider.get(), (StateObserver) secondaryProvider.get());
            case 11:
                TaskFactory taskFactory = (TaskFactory) primaryProvider.get();
                Context context = (Context) secondaryProvider.get();
                CookieManager cookieManager = AppComponent2.INSTANCE.sdkInfo.getCookieManager();
                Objects.requireNonNull(taskFactory);
                // The cookie read is submitted on the factory's executor and then limited to one
                // second, with timing kept by the factory's scheduled executor.
                MultiCallable cookieCall = new MultiCallable((byte) 8, cookieManager);
                Scheduler taskExecutor = taskFactory.executor;
                ReadyFuture readyInput = TaskFactory.READY_INPUT;
                List dependencies = Collections.EMPTY_LIST;
                // Each get() submits a new cookie read, so results are not shared between calls.
                FutureResult cookieFuture = taskExecutor.submit(cookieCall);
                ScheduledExecutorService timeoutExecutor = taskFactory.scheduledExecutor;
                FutureResult timedFuture = FutureUtils.withTimeout(cookieFuture, 1L, TimeUnit.SECONDS, timeoutExecutor);
                TaskType taskType = TaskType.WEBVIEW_COOKIE;
                // This first stage has no name, uses the shared ready input and has no
                // dependencies; it only carries the timed future to be rewrapped below.
                TaskStage stage = new TaskStage(taskFactory, taskType, null, readyInput, dependencies, timedFuture);
                MultiFunction fallback = new MultiFunction((byte) 15);
                // The first stage is taken apart field by field so an identical stage can be
                // rebuilt. Its future hands Exception failures to the fallback function on the
                // owner's executor, and only the rebuilt stage is started.
                TaskFactory owner = (TaskFactory) stage.owner;
                Scheduler ownerExecutor = owner.executor;
                FutureResult stageFuture = (FutureResult) stage.future;
                Object stageType = stage.type;
                String stageName = (String) stage.name;
                FutureResult stageInput = (FutureResult) stage.input;
                List stageDependencies = (List) stage.dependencies;
                CatchingFuture caught = FutureUtils.catching(stageFuture, Exception.class, fallback, ownerExecutor);
                return new TaskStage(owner, stageType, stageName, stageInput, stageDependencies, caught).start();
            case 12:
                final Scheduler scheduler5 = ExecutorPool.shared;
                CollectionUtils.checkNotNull(scheduler5);
                // The same shared scheduler backs both the scheduled action and the periodic task.
                ScheduledAction action = new ScheduledAction(scheduler5, (byte) 2);
                SessionHandle session = (SessionHandle) primaryProvider.get();
                CollectionUtils.checkNotNull(scheduler5);
                Reporter reporter = (Reporter) secondaryProvider.get();
                // The interval is read on every get(), so a flag change affects only tasks built
                // after it.
                long interval = (Long) TimingFlags.INTERVAL.value();
                return new PeriodicTask(action, interval, session, scheduler5, reporter);
            case 13:
                return new SessionMonitor((SessionHandle) primaryProvider.get(), (Reporter) secondaryProvider.get());
            case 14:
                return new QueueBridge((QueueSource) primaryProvider.get(), (QueueSink) secondaryProvider.get());
            case 15:
                Registry registry = (Registry) primaryProvider.get();
                final ExecutorService executorService = ExecutorPool.plainExecutor;
                CollectionUtils.checkNotNull(executorService);
                // Unlike the other branches, this one uses the plain ExecutorService from the
                // pool, wrapped in an ExecutorBinding.
                ExecutorBinding executorBinding = new ExecutorBinding((byte) 8, executorService);
                ContentLoader contentLoader = (ContentLoader) secondaryProvider.get();
                HandlerFactory handlerFactory = new HandlerFactory((byte) 3);
                return new SuspendOwner(registry, executorBinding, contentLoader, handlerFactory);
            case 16:
                Executor executor = (Executor) primaryProvider.get();
                WorkQueue workQueue = (WorkQueue) secondaryProvider.get();
                return new ExecutorTask(executor);
            default:
                return new WorkScheduler((WorkQueue) primaryProvider.get(), (WorkConfig) secondaryProvider.get());
        }
    }
}
