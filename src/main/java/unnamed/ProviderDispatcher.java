/*
 * Serves many different dependencies from one Provider3 class. get() switches on classId, casts
 * source to the holder type that branch expects, and builds or returns one object from it. Most
 * branches pair a new component with a shared executor from AdExecutors in a CallbackExecutorPair,
 * and two return a flag-gated singleton or empty set. Cases 24, 25 and default resolve an adapter
 * from a graph, the last two by assembling a graph of factory providers. Each get() call runs its
 * branch again, and a source of the wrong type fails only then, with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzcbv;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the value bound to {@link #classId} from the dependencies held in {@link #source}. */
public final class ProviderDispatcher implements Provider3 {
    /**
     * Picks the branch of get(); 0 to 25 have their own cases, and every other byte, negatives
     * included, falls to default.
     */
    public final byte classId;
    /**
     * Holder whose runtime type must match the cast in the chosen branch; it is read on every
     * get() call and never replaced.
     */
    public final Object source;

    public ProviderDispatcher(byte classId, Object source) {
        this.classId = classId;
        this.source = source;
    }

    /**
     * Reads the same TypedHolder.delegate that case 14 returns and passes it through the same
     * CollectionUtils.checkNotNull call.
     */
    public AdViewState getPayload() {
        AdViewState cached = (AdViewState) ((TypedHolder) source).delegate;
        CollectionUtils.checkNotNull(cached);
        return cached;
    }

    @Override
    public final Object get() {
        switch (classId) {
            case 0: {
                Scheduler scheduler = AdExecutors.scheduler;
                CollectionUtils.checkNotNull(scheduler);
                // The lazy value is created per call, so two get() calls give two separate
                // ScheduledLazyValue objects over the one shared scheduler.
                LazyValue lazyValue = ((BindingTriple) source).createLazy();
                return new ScheduledLazyValue(scheduler, lazyValue, (byte) 0);
            }
            case 1: {
                Context context = ((ContextProvider) ((ContextModule) source).contextProvider).getContext();
                ContextSettings settings = new ContextSettings(context, false);
                return new SettingsDispatcher((byte) 0, settings);
            }
            case 2:
                // Returns the held ViewGroup reference itself, so every caller shares that one
                // view.
                return (ViewGroup) ((ViewGroupHolder) source).viewGroup;
            case 3:
                // Cases 3 and 6 hand the whole job to the factory's create(), so the result
                // depends entirely on that factory.
                return ((DeferredFactory) source).create();
            case 4: {
                BindingTriple bindings = (BindingTriple) source;
                AdWebView adWebView = (AdWebView) ((ViewResolver) bindings.first).state.adWebView;
                TaskRunner runner = (TaskRunner) bindings.second.get();
                SettingsSnapshot snapshot = ((SettingsProvider) bindings.third).getSnapshot();
                VisibilityHandler visibilityHandler = new VisibilityHandler(adWebView, runner, snapshot);
                // The handler runs on the shared AdExecutors.scheduler, as do the pairs from cases
                // 5, 18, 19 and 20.
                return new CallbackExecutorPair(visibilityHandler, AdExecutors.scheduler);
            }
            case 5: {
                BindingPair bindings = (BindingPair) source;
                AdWebView view = (AdWebView) ((ViewResolver) bindings.first).state.adWebView;
                Executor executor = (Executor) bindings.second.get();
                TouchWatcher touchWatcher = new TouchWatcher(view, executor);
                FlagKey flag = AdFlags.touchWatcherFlag;
                FrozenSet set;
                // The flag value is unboxed from Boolean, so a null value throws
                // NullPointerException; when true the set holds one pair, otherwise the shared
                // ArrayFrozenSet.EMPTY.
                if ((Boolean) FlagRegistry.instance.flagReader.read(flag)) {
                    CallbackExecutorPair pair = new CallbackExecutorPair(touchWatcher, AdExecutors.scheduler);
                    int marker = FrozenSet.classMarker;
                    set = new SingletonFrozenSet(pair);
                } else {
                    int marker = FrozenSet.classMarker;
                    set = ArrayFrozenSet.EMPTY;
                }
                CollectionUtils.checkNotNull(set);
                return set;
            }
            case 6:
                return ((CompositeFactory) source).create();
            case 7: {
                ContextPair agContext = (ContextPair) source;
                Context ctx = ((ContextProvider) agContext.first).getContext();
                GmsCoreInfoProvider adsGmsCoreInfoProvider = (GmsCoreInfoProvider) agContext.second;
                // The release package name is read from the info provider on each call.
                String releasePackageName = adsGmsCoreInfoProvider.getInfo().releasePackageName;
                ReleaseInfo releaseInfo = new ReleaseInfo(ctx, releasePackageName);
                return new ReleaseInfoProvider(releaseInfo);
            }
            case 8: {
                Map wrapped = ((MapHolder) source).get();
                return new MapRegistry(wrapped);
            }
            case 9: {
                FailureEvent event = ((SettingsProvider) source).getFailureEvent();
                return new FailureEventProvider(event);
            }
            case 10:
                // Returns the source object itself, only cast, so a source of another type fails
                // here.
                return (MultiTypeHelper) source;
            case 11: {
                AdConfig config = (AdConfig) ((BannerSetModule) source).holder.config;
                CollectionUtils.checkNotNull(config);
                Set set;
                // Yields {"banner"} when the config has a banner spec and an empty set otherwise.
                if (config.bannerSpec != null) {
                    set = Collections.singleton("banner");
                } else {
                    set = Collections.EMPTY_SET;
                }
                CollectionUtils.checkNotNull(set);
                return (Set) set;
            }
            case 12: {
                ResponseHolder holder = (ResponseHolder) ((JsonModule) source).responseProvider.get();
                CollectionUtils.checkNotNull(holder);
                JSONObject cachedJson = holder.json;
                JSONObject formData;
                // Prefers the already parsed holder.json; only when it is null is rawJson parsed,
                // and the result is not stored back, so later calls parse again.
                if (cachedJson == null) {
                    try {
                        formData = new JSONObject(holder.response.rawJson);
                    } catch (JSONException e) {
                        // Malformed JSON gives a null result instead of an exception; for example
                        // rawJson "{" returns null.
                        formData = null;
                    }
                } else {
                    formData = cachedJson;
                }
                return formData;
            }
            case 13: {
                AdViewState state = ((StateModule) source).payloadSource.getPayload();
                // The payload is wrapped twice: first in a StateWrapper, then set on a new
                // StateContainer through its wrapper field rather than a constructor.
                StateWrapper stateWrapper = new StateWrapper(state);
                StateContainer container = new StateContainer();
                container.wrapper = stateWrapper;
                return container;
            }
            case 14: {
                AdViewState viewState = (AdViewState) ((TypedHolder) source).delegate;
                CollectionUtils.checkNotNull(viewState);
                return viewState;
            }
            case 15: {
                AdWebView delegateView = (AdWebView) ((Provider3) source).get();
                return new TouchDispatcher((byte) 1, delegateView);
            }
            case 16: {
                // Unlike case 15, the source is another ProviderDispatcher whose own source
                // supplies the web view, and the dispatcher is paired with secondaryScheduler
                // instead of scheduler.
                ProviderDispatcher outer = (ProviderDispatcher) source;
                AdWebView adWebView = (AdWebView) ((Provider3) outer.source).get();
                TouchDispatcher touchDispatcher = new TouchDispatcher((byte) 1, adWebView);
                return new CallbackExecutorPair(touchDispatcher, AdExecutors.secondaryScheduler);
            }
            case 17: {
                ServiceProvider service = (ServiceProvider) source;
                SettingsSource settings = (SettingsSource) service.primaryProvider.get();
                ExecutorService executorService = AdExecutors.executorService;
                CollectionUtils.checkNotNull(executorService);
                // executorService is checked before it is wrapped, and settings and collector are
                // fetched fresh from their two providers on each call.
                ExecutorWrapper executor = new ExecutorWrapper((byte) 8, executorService);
                SignalCollector collector = (SignalCollector) service.secondaryProvider.get();
                DefaultHandler handler = new DefaultHandler((byte) 3);
                SuspendOwner owner = new SuspendOwner(settings, executor, collector, handler);
                return new SuspendOwnerProvider(owner);
            }
            case 18: {
                Scheduler scheduler = AdExecutors.scheduler;
                CollectionUtils.checkNotNull(scheduler);
                BindingPair outerWrapper = (BindingPair) source;
                ReportTarget target = (ReportTarget) ((Provider2) outerWrapper.first).get();
                Map reporters = ((MapHolder) outerWrapper.second).get();
                ReportingListener listener = new ReportingListener(target, reporters);
                FlagKey flag = AdFlags.reportingFlag;
                Set set;
                if ((Boolean) FlagRegistry.instance.flagReader.read(flag)) {
                    // Same pattern as case 5: with the reporting flag on the set holds one
                    // listener-scheduler pair, otherwise it is empty, but the listener is built
                    // either way.
                    set = Collections.singleton(new CallbackExecutorPair(listener, scheduler));
                } else {
                    set = Collections.EMPTY_SET;
                }
                CollectionUtils.checkNotNull(set);
                return (Set) set;
            }
            case 19: {
                ContextPair adWebViewContext = (ContextPair) source;
                Context context = ((ContextProvider) adWebViewContext.first).getContext();
                UtilDependency dependency = (UtilDependency) adWebViewContext.second.get();
                AdsUtil adsUtil = new AdsUtil(context, dependency);
                Scheduler scheduler = AdExecutors.scheduler;
                CollectionUtils.checkNotNull(scheduler);
                return new CallbackExecutorPair(adsUtil, scheduler);
            }
            case 20: {
                BindingPair handler = (BindingPair) source;
                ConfigSource config = (ConfigSource) ((Provider2) handler.first).get();
                BindingPair inner = (BindingPair) handler.second;
                // handler.second is itself a pair: its first member creates the metrics entry and
                // its second supplies the clock, which the reporter combines.
                MetricsEntry entry = ((BindingPair) inner.first).create();
                ClockSource clock = ((ClockProvider) inner.second).get();
                MetricsReporter reporter = new MetricsReporter(entry, clock);
                // Here ReportingListener takes a config source and a single reporter, where case
                // 18 gives it a target and a map of reporters.
                ReportingListener postViewEvent = new ReportingListener(config, reporter);
                Scheduler scheduler = AdExecutors.scheduler;
                CollectionUtils.checkNotNull(scheduler);
                return new CallbackExecutorPair(postViewEvent, scheduler);
            }
            case 21: {
                Bundle extras = (Bundle) ((BundleModule) source).holder.extras;
                return new BundleWrapper((byte) 5, extras);
            }
            case 22:
                CollectionUtils.checkNotNull(AdExecutors.scheduler);
                // Only checks that the scheduler and the info holder's zzd are present; neither is
                // passed on, and a new InfoProvider is returned.
                CollectionUtils.checkNotNull(((zzcbv) ((InfoModule) source).holder.info).zzd);
                return new InfoProvider();
            case 23: {
                Context context = ((ServiceSupplier) source).holder.context;
                CollectionUtils.checkNotNull(context);
                ExecutorService executorService = AdExecutors.executorService;
                CollectionUtils.checkNotNull(executorService);
                SystemTimeSource timeSource = SystemTimeSource.INSTANCE;
                // Storage work runs in a scope built on an ExecutorDispatcher over the shared
                // executorService, with system time, one migration step and a FailureHandler; each
                // call makes a separate StoreInstance.
                ScopeHandle scope = Scopes.create(new ExecutorDispatcher(executorService));
                ContextFactory contextFactory = new ContextFactory((byte) 17, context);
                StorageConnection connection = new StorageConnection(timeSource, new ValueCodec((byte) 28), contextFactory);
                FailureHandler failureHandler = new FailureHandler((byte) 7);
                List migrations = CollectionUtils.listOf(new MigrationStep(MigrationDefaults.INSTANCE, null, (byte) 4));
                return new StoreInstance(connection, migrations, failureHandler, scope);
            }
            case 24: {
                ModuleHolder holder = (ModuleHolder) ((ComponentSource) source).get();
                // The adapter comes from a new GraphScope over the holder's graph on every call.
                GraphScope inner = new GraphScope((StateMachine) holder.graph);
                AdapterHandle adapter = (AdapterHandle) ((Provider2) inner.adapterProvider).get();
                CollectionUtils.checkNotNull(adapter);
                return adapter;
            }
            case 25: {
                StateMachine graph = (StateMachine) ((GraphHolder) ((ComponentSource) source).get()).graph;
                InstanceProvider first = (InstanceProvider) graph.firstProvider;
                InstanceProvider third = (InstanceProvider) graph.thirdProvider;
                Provider2 seventh = (Provider2) graph.seventhProvider;
                // Builds the graph bottom-up because each factory takes already built providers:
                // component7 and pair13 first, then the SingleFactory and TripleFactory rows
                // feeding aggregate, then the combined, composite, assembly and pipeline nodes.
                // Every factory is wrapped in Provider2.cached, and one wrapper object is passed
                // wherever a node is shared; pair13, for example, feeds quad1, triple3 and
                // composite. The only get() in this case is on the root at the end, and all nodes
                // are built again on every call.
                Provider2 component7 = Provider2.cached(new ComponentFactory(first, third, seventh, (byte) 7));
                Provider2 pair13 = Provider2.cached(new PairFactory(first, component7, (byte) 13));
                Provider2 eighth = (Provider2) graph.eighthProvider;
                Provider2 second = (Provider2) graph.secondProvider;
                InstanceProvider fourth = (InstanceProvider) graph.fourthProvider;
                Provider2 quad1 = Provider2.cached(new QuadFactory(pair13, eighth, second, fourth, (byte) 1));
                Provider2 tenth = (Provider2) graph.tenthProvider;
                // The SingleFactory nodes differ only in their byte code over the same tenth
                // provider, and each feeds a TripleFactory that adds eleventh and eighth.
                Provider2 single19 = Provider2.cached(new SingleFactory(tenth, (byte) 19));
                Provider2 eleventh = (Provider2) graph.eleventhProvider;
                Provider2 triple7 = Provider2.cached(new TripleFactory(single19, eleventh, eighth, (byte) 7));
                Provider2 single21 = Provider2.cached(new SingleFactory(tenth, (byte) 21));
                Provider2 triple8 = Provider2.cached(new TripleFactory(single21, eleventh, eighth, (byte) 8));
                Provider2 single23 = Provider2.cached(new SingleFactory(tenth, (byte) 23));
                Provider2 triple9 = Provider2.cached(new TripleFactory(single23, eleventh, eighth, (byte) 9));
                Provider2 single16 = Provider2.cached(new SingleFactory(tenth, (byte) 16));
                Provider2 triple4 = Provider2.cached(new TripleFactory(single16, eleventh, eighth, (byte) 4));
                Provider2 single17 = Provider2.cached(new SingleFactory(tenth, (byte) 17));
                Provider2 triple5 = Provider2.cached(new TripleFactory(single17, eleventh, eighth, (byte) 5));
                Provider2 single18 = Provider2.cached(new SingleFactory(tenth, (byte) 18));
                Provider2 triple6 = Provider2.cached(new TripleFactory(single18, eleventh, eighth, (byte) 6));
                Provider2 single20 = Provider2.cached(new SingleFactory(tenth, (byte) 20));
                Provider2 aggregate = Provider2.cached(new AggregateFactory(triple7, triple8, triple9, triple4, triple5, triple6, single20, third, eighth));
                Provider2 triple3 = Provider2.cached(new TripleFactory(first, pair13, eighth, (byte) 3));
                Provider2 triple10 = Provider2.cached(new TripleFactory(triple3, third, eighth, (byte) 10));
                Provider2 combined1 = Provider2.cached(new CombinedFactory(aggregate, triple10, fourth, (byte) 1));
                Provider2 single22 = Provider2.cached(new SingleFactory(tenth, (byte) 22));
                // Wrapped once and shared by combined0 and pipeline.
                Provider2 constant = Provider2.cached(ConstantFactories.DEFAULT);
                Provider2 combined0 = Provider2.cached(new CombinedFactory(single22, constant, eighth, (byte) 0));
                Provider2 composite = Provider2.cached(new CompositeFactory(first, pair13, combined1, eighth, third, combined0, component7));
                Provider2 fifth = (Provider2) graph.fifthProvider;
                Provider2 assembly = Provider2.cached(new AssemblyFactory(quad1, composite, combined1, eighth, fifth, fourth));
                Provider2 ninth = (Provider2) graph.ninthProvider;
                Provider2 component6 = Provider2.cached(new ComponentFactory(first, fourth, ninth, (byte) 6));
                Provider2 pipeline = Provider2.cached(new PipelineFactory(first, component6, component7, fourth, constant));
                Provider2 pipeline2 = Provider2.cached(new PipelineFactory(pipeline, combined1, quad1, eighth, third, (byte) 2));
                AdapterHandle adapter = (AdapterHandle) Provider2.cached(new RootFactory(assembly, pipeline2, combined1, fourth, (byte) 19)).get();
                CollectionUtils.checkNotNull(adapter);
                return adapter;
            }
            default: {
                // Same construction pattern as case 25, on a GraphWrapper's graph, with its own
                // byte codes (24 to 26 for the SingleFactory nodes) and FixedFactories.DEFAULT in
                // place of the constant factory. It also takes any unlisted classId, which then
                // fails on the ComponentSource cast when source has another type.
                StateMachine graph = (StateMachine) ((GraphWrapper) ((ComponentSource) source).get()).graph;
                Provider2 second = (Provider2) graph.secondProvider;
                Provider2 eighth = (Provider2) graph.eighthProvider;
                InstanceProvider fourth = (InstanceProvider) graph.fourthProvider;
                // component8 is shared by rootAssembly and composite, and pipeline3 by
                // rootAssembly, composite and the root.
                Provider2 component8 = Provider2.cached(new ComponentFactory(second, eighth, fourth, (byte) 8));
                Provider2 fixed = Provider2.cached(FixedFactories.DEFAULT);
                InstanceProvider first = (InstanceProvider) graph.firstProvider;
                InstanceProvider third = (InstanceProvider) graph.thirdProvider;
                Provider2 sixth = (Provider2) graph.sixthProvider;
                Provider2 assembly = Provider2.cached(new AssemblyFactory(first, third, fourth, sixth, eighth, fixed));
                Provider2 tenth = (Provider2) graph.tenthProvider;
                Provider2 single24 = Provider2.cached(new SingleFactory(tenth, (byte) 24));
                Provider2 eleventh = (Provider2) graph.eleventhProvider;
                Provider2 triple11 = Provider2.cached(new TripleFactory(single24, eleventh, eighth, (byte) 11));
                Provider2 single25 = Provider2.cached(new SingleFactory(tenth, (byte) 25));
                Provider2 triple12 = Provider2.cached(new TripleFactory(single25, eleventh, eighth, (byte) 12));
                Provider2 single26 = Provider2.cached(new SingleFactory(tenth, (byte) 26));
                Provider2 triple13 = Provider2.cached(new TripleFactory(single26, eleventh, eighth, (byte) 13));
                Provider2 pipeline3 = Provider2.cached(new PipelineFactory(triple11, triple12, triple13, third, eighth, (byte) 3));
                Provider2 fifth = (Provider2) graph.fifthProvider;
                Provider2 rootAssembly = Provider2.cached(new AssemblyFactory(component8, assembly, pipeline3, eighth, fifth, fourth));
                Provider2 seventh = (Provider2) graph.seventhProvider;
                Provider2 ninth = (Provider2) graph.ninthProvider;
                Provider2 composite = Provider2.cached(new CompositeFactory(seventh, component8, pipeline3, ninth, eighth, fourth, third));
                AdapterHandle adapter = (AdapterHandle) Provider2.cached(new RootFactory(rootAssembly, composite, pipeline3, fourth, (byte) 19)).get();
                CollectionUtils.checkNotNull(adapter);
                return adapter;
            }
        }
    }
}
