package unnamed;

/**
 * Builds the whole object graph once in the constructor, and no field is reassigned afterwards.
 * Each binding is built from ones assigned above it, so moving a line above its inputs breaks the
 * build.
 */
public final class AppComponent {
    public final MessageInfoHolder bus;

    public final ExtendedCallback scheduler;
    public final ExtendedCallback cacheStore;
    public final ExtendedCallback loader;
    public final ExtendedCallback repository;
    public final ExtendedCallback network;
    public final ExtendedCallback sessionRepo;
    public final MultiAdapter config;
    public final ClockSource clockSource;
    public final AutopilotLauncher timer;
    public final ExtendedCallback lifecycle;
    public final ExtendedCallback dataSource;
    public final ExtendedCallback syncManager;
    public final ExtendedCallback preferences;
    public final ExtendedCallback tokenStore;
    public final ExtendedCallback orchestrator;
    public final ExtendedCallback analytics;
    public final ExtendedCallback dispatcher;
    public final ExtendedCallback logger;
    public final ExtendedCallback mediaController;
    public final ExtendedCallback sessionProvider;
    public final ExtendedCallback playerState;
    public final ExtendedCallback networkMonitor;
    public final ExtendedCallback playbackQueue;
    public final ExtendedCallback audioFocus;
    public final ExtendedCallback permissions;
    public final ExtendedCallback mediaRouter;
    public final ExtendedCallback castSession;
    public final ExtendedCallback deviceRegistry;
    public final ExtendedCallback volumeController;
    public final ExtendedCallback metadataSource;
    public final ExtendedCallback trackManager;
    public final ExtendedCallback artworkLoader;
    public final ExtendedCallback queueManager;
    public final ExtendedCallback subtitleStore;
    public final ExtendedCallback lyricsLoader;
    public final ExtendedCallback bitrateSelector;
    public final ExtendedCallback stateMachine;
    public final ExtendedCallback segmentCache;
    public final ExtendedCallback flags;
    public final ExtendedCallback flagsReader;
    public final ExtendedCallback upgrader;
    public final ExtendedCallback resumeHandler;
    public final ExtendedCallback gateway;
    public final ExtendedCallback gateway2;
    public final TaggedDelegate2 handle;
    public final ExtendedCallback seekController;
    public final ExtendedCallback playbackCoordinator;
    public final ExtendedCallback ticker;
    public final ExtendedCallback conflictResolver;
    public final ExtendedCallback mixer;
    public final ExtendedCallback probe;
    public final ExtendedCallback consent;
    public final ExtendedCallback exporter;
    public final ExtendedCallback archive;
    public final ExtendedCallback reporter;
    public final ExtendedCallback indexer;
    public final ExtendedCallback uploader;
    public final ExtendedCallback sessionManager;
    public final ExtendedCallback viewport;
    public final ExtendedCallback downloader;
    public final ExtendedCallback decoder;
    public final ExtendedCallback encoder;
    public final ExtendedCallback sampler;
    public final ExtendedCallback prefetcher;
    public final ExtendedCallback throttle;
    public final ExtendedCallback retrier;
    public final ExtendedCallback batcher;
    public final ExtendedCallback resolver;
    public final ExtendedCallback validator;
    public final ExtendedCallback notifier;

    /**
     * Assigned before the constructor body runs, so it is already set while the graph is built.
     */
    public final AppComponent self = this;

    /**
     * Arguments of the same type are not interchangeable. mediaModule feeds only upgrader and
     * resumeHandler, and arrangement2 feeds only flags and exporter. multiRoleHelper2 feeds only
     * deviceRegistry.
     */
    public AppComponent(ServiceHost serviceHost, MediaControllerCallback mediaControllerCallback, ExecutorFactory executorFactory, DirectionParser directionParser, MediaModule mediaModule, MultiRoleHelper multiRoleHelper, MediaModule mediaModule2, Arrangement arrangement, MultiTypeHelper multiTypeHelper, MultiRoleHelper multiRoleHelper2, ValueDispatcher2 valueDispatcher, Arrangement arrangement2) {
        // bus, config, clockSource, timer and handle are plain instances built from
        // multiTypeHelper, not wrapped. Every binding that takes one of them receives the same
        // object.
        this.bus = new MessageInfoHolder((byte) 7, multiTypeHelper);

        // Two wrappers are used. scheduler, lifecycle, dispatcher, logger, mediaController and
        // sessionProvider, plus the locals chain, mediaPair, dispatcherMerge, mediaList and
        // segmentPair, go through Providers.of. All the others go through CachingProviders.of.
        // Keep each binding's wrapper when moving or copying it.
        this.scheduler = Providers.of(new MiscHelpers());

        // Locals such as deviceStore, connection and horizontalParser are not kept as fields. They
        // are reachable only through the bindings built from them.
        ExtendedCallback deviceStore = CachingProviders.of(new DeviceStore(mediaModule2, bus, scheduler, (byte) 0));

        cacheStore = CachingProviders.of(new TaggedDelegate2(mediaModule2, deviceStore));

        ExtendedCallback connection = CachingProviders.of(new ConnectionHolder(mediaModule2, cacheStore, (byte) 0));
        loader = CachingProviders.of(new SessionFactory(directionParser, connection, (byte) 0));

        repository = CachingProviders.of(new MessageInfoHolder(mediaModule2, bus, (byte) 13));

        network = CachingProviders.of(new LocalStore(mediaModule2, bus, (byte) 0));

        sessionRepo = CachingProviders.of(new MergeProvider(mediaModule2, repository, network, (byte) 4));

        this.config = new MultiAdapter(multiTypeHelper);

        this.clockSource = new ClockSource((byte) 22, multiTypeHelper);

        this.timer = new AutopilotLauncher((byte) 21, multiTypeHelper);

        lifecycle = Providers.of(new TaggedDelegate(arrangement, config, clockSource, timer));

        ExtendedCallback horizontalParser = CachingProviders.of(new HorizontalParser((byte) 3, mediaModule2));
        dataSource = CachingProviders.of(new PairProvider(mediaModule2, lifecycle, horizontalParser, (byte) 4));

        ExtendedCallback directionParserProvider = CachingProviders.of(new DirectionParser((byte) 2, mediaModule2));
        syncManager = CachingProviders.of(new CombineProvider(mediaModule2, sessionRepo, dataSource, directionParserProvider, (byte) 1));

        // preferences and permissions are built from identical arguments and differ only in the
        // trailing byte. The byte must stay with its binding.
        preferences = CachingProviders.of(new ContextGsonProvider(mediaModule2, bus, scheduler, (byte) 1));

        this.tokenStore = CachingProviders.of(new MediaTypeDispatcher(mediaModule2));

        // ListenerBinding takes its inputs through fields rather than a constructor. All seven are
        // set here, before wrapping, because this local is the only place they are assigned.
        ListenerBinding binding = new ListenerBinding();
        binding.bus = bus;
        binding.loader = loader;
        binding.sessionRepo = sessionRepo;
        binding.syncManager = syncManager;
        binding.network = network;
        binding.preferences = preferences;
        binding.tokenStore = tokenStore;
        this.orchestrator = CachingProviders.of(binding);
        this.analytics = CachingProviders.of(new ScopedProvider(directionParser, bus, preferences, (byte) 1));

        this.dispatcher = Providers.of(new SingleProvider(arrangement, preferences, (byte) 0));

        this.logger = Providers.of(new TripleProvider(arrangement, config, clockSource, timer, (byte) 0));

        ExtendedCallback chain = Providers.of(new ChainProvider(arrangement, bus, dispatcher, logger, (byte) 0));
        this.mediaController = Providers.of(new MergeProvider(arrangement, chain, scheduler, (byte) 1));
        // sessionProvider and mediaList below share class and arguments and differ only in the
        // trailing byte. mediaPair and segmentPair are paired the same way.
        this.sessionProvider = Providers.of(new ListProvider(arrangement, mediaController, preferences, (byte) 0));

        ExtendedCallback mediaPair = Providers.of(new PairProvider(arrangement, mediaController, preferences, (byte) 0));
        this.playerState = CachingProviders.of(new PairProvider(mediaModule2, sessionProvider, mediaPair, (byte) 5));

        this.networkMonitor = CachingProviders.of(new DisplayConfig(mediaModule2, preferences));

        this.playbackQueue = CachingProviders.of(new ScopeProvider(mediaModule2, cacheStore, playerState, networkMonitor, preferences, (byte) 1));

        this.audioFocus = CachingProviders.of(new AudioFocusFactory(mediaModule2, cacheStore, playerState, networkMonitor));

        this.permissions = CachingProviders.of(new ContextGsonProvider(mediaModule2, bus, scheduler, (byte) 0));

        // castSession needs permissions, audioFocus, playbackQueue and networkMonitor, so it must
        // stay below them. metadataSource, lyricsLoader and many later bindings need castSession.
        this.castSession = CachingProviders.of(new SuspendTaskFactory(mediaModule2, cacheStore, playerState, permissions, audioFocus, playbackQueue, networkMonitor, (byte) 3));

        this.metadataSource = CachingProviders.of(new ComboProvider(multiRoleHelper, audioFocus, playbackQueue, castSession, preferences, tokenStore, (byte) 5));

        this.deviceRegistry = CachingProviders.of(new ServiceFactoryHolder(multiRoleHelper2, bus, preferences, (byte) 18));

        this.volumeController = CachingProviders.of(new TrackProvider(mediaModule2, bus, cacheStore, playerState, preferences, networkMonitor, (byte) 0));

        this.trackManager = CachingProviders.of(new ScopedProvider(mediaModule2, bus, preferences, (byte) 0));

        // artworkLoader needs castSession and trackManager. It is an input to about a dozen later
        // bindings, so it must be built before all of them.
        this.artworkLoader = CachingProviders.of(new GraphProvider(mediaModule2, cacheStore, castSession, audioFocus, playbackQueue, playerState, trackManager, preferences, (byte) 4));

        ExtendedCallback dispatcherMerge = Providers.of(new MergeProvider(arrangement, dispatcher, scheduler, (byte) 0));
        this.queueManager = CachingProviders.of(new SingleProvider(mediaModule2, dispatcherMerge, (byte) 1));
        ExtendedCallback mediaList = Providers.of(new ListProvider(arrangement, mediaController, preferences, (byte) 1));
        ExtendedCallback mediaDelegate = CachingProviders.of(new TaggedDelegate(mediaModule2, mediaList));
        this.subtitleStore = CachingProviders.of(new ComboProvider(mediaModule2, cacheStore, playerState, queueManager, mediaDelegate, networkMonitor, (byte) 1));

        this.lyricsLoader = CachingProviders.of(new SearchRequest(valueDispatcher, bus, preferences, subtitleStore, permissions, castSession));

        this.bitrateSelector = CachingProviders.of(new ComboProvider(multiRoleHelper, artworkLoader, playbackQueue, audioFocus, preferences, lyricsLoader, (byte) 3));

        this.stateMachine = CachingProviders.of(new SimpleProvider(mediaModule2, cacheStore, playerState, networkMonitor, (byte) 1));

        this.mediaRouter = CachingProviders.of(new ComboProvider(multiRoleHelper, bitrateSelector, stateMachine, playbackQueue, audioFocus, artworkLoader, (byte) 4));

        ExtendedCallback segmentPair = Providers.of(new PairProvider(arrangement, mediaController, preferences, (byte) 1));
        this.segmentCache = CachingProviders.of(new GraphProvider(executorFactory, bus, segmentPair, permissions, preferences, scheduler, logger, clockSource, (byte) 2));

        this.flags = CachingProviders.of(new MessageInfoHolder((byte) 3, arrangement2));

        this.flagsReader = CachingProviders.of(new EventApi(executorFactory, preferences, segmentCache, flags, (byte) 4));

        this.upgrader = CachingProviders.of(new PairProvider(mediaModule, castSession, lyricsLoader, (byte) 6));

        this.resumeHandler = CachingProviders.of(new ScopeProvider(mediaModule, castSession, lyricsLoader, artworkLoader, playbackQueue, (byte) 2));

        this.gateway = CachingProviders.of(new ConnectionHolder(mediaControllerCallback, artworkLoader, (byte) 1));

        this.gateway2 = CachingProviders.of(new SwitchingProvider2(serviceHost, artworkLoader, (byte) 1));

        // This one handle instance is shared by seekController, playbackCoordinator, viewport,
        // downloader, decoder, sampler, prefetcher and retrier.
        this.handle = new TaggedDelegate2((byte) 4, multiTypeHelper);

        // Like ListenerBinding, it is filled through fields that must be set before it is wrapped.
        HandlerHolder3 holder = new HandlerHolder3();
        holder.handle = handle;
        holder.artworkLoader = artworkLoader;
        this.seekController = CachingProviders.of(holder);

        this.playbackCoordinator = CachingProviders.of(new CompositeConfig(executorFactory, handle, playbackQueue, audioFocus, analytics, preferences, castSession, resumeHandler, trackManager, (byte) 3));

        this.ticker = CachingProviders.of(new ScopeProvider(mediaModule2, cacheStore, playerState, preferences, networkMonitor, (byte) 0));

        this.conflictResolver = CachingProviders.of(new CombineProvider(executorFactory, bitrateSelector, ticker, audioFocus, (byte) 0));

        this.mixer = CachingProviders.of(new PairProvider(executorFactory, preferences, artworkLoader, (byte) 3));

        this.probe = CachingProviders.of(new AutopilotLauncher((byte) 16, executorFactory));

        ExtendedCallback noOpCallback = CachingProviders.of(new NoOpCallback(mediaModule2));
        this.consent = CachingProviders.of(new ChainProvider(executorFactory, bus, noOpCallback, artworkLoader, (byte) 1));

        this.exporter = CachingProviders.of(new AdsSdkInitResult(arrangement2, bus, preferences, artworkLoader, lyricsLoader, flags, clockSource, (byte) 1));

        this.archive = CachingProviders.of(new MultiRoleHelper(mediaControllerCallback));

        this.reporter = CachingProviders.of(new MapProvider(mediaModule2, bus, cacheStore, playerState, networkMonitor, (byte) 0));

        this.indexer = CachingProviders.of(new SuspendTaskFactory(mediaControllerCallback, bus, config, audioFocus, playbackQueue, castSession, ticker, (byte) 7));

        ExtendedCallback queueMerge = CachingProviders.of(new MergeProvider(mediaControllerCallback, playbackQueue, ticker, (byte) 5));
        this.uploader = CachingProviders.of(new CombineProvider(mediaControllerCallback, reporter, indexer, queueMerge, (byte) 2));

        this.sessionManager = CachingProviders.of(new SimpleProvider(executorFactory, audioFocus, playbackQueue, artworkLoader, (byte) 0));

        this.viewport = CachingProviders.of(new AdsSdkInitResult(executorFactory, handle, audioFocus, castSession, resumeHandler, mediaRouter, volumeController, preferences));

        this.downloader = CachingProviders.of(new ListProvider(executorFactory, handle, stateMachine, (byte) 2));

        this.decoder = CachingProviders.of(new ComboProvider(executorFactory, handle, preferences, audioFocus, volumeController, mediaRouter, (byte) 0));

        this.encoder = CachingProviders.of(new SwitchingProvider2(executorFactory, artworkLoader, (byte) 0));

        ExtendedCallback triple = CachingProviders.of(new TripleProvider(mediaModule2, cacheStore, playerState, networkMonitor, (byte) 2));
        this.sampler = CachingProviders.of(new MergeProvider(executorFactory, handle, triple, (byte) 3));

        this.prefetcher = CachingProviders.of(new MergeProvider(executorFactory, handle, ticker, (byte) 2));

        this.throttle = CachingProviders.of(new PairProvider(executorFactory, playbackQueue, lyricsLoader, (byte) 2));

        this.retrier = CachingProviders.of(new TripleProvider(executorFactory, handle, reporter, preferences, (byte) 1));

        this.batcher = CachingProviders.of(new ClockSource((byte) 17, executorFactory));

        this.resolver = CachingProviders.of(new MapProvider(mediaControllerCallback, bus, syncManager, dataSource, lifecycle, (byte) 1));

        this.validator = CachingProviders.of(new LocalStore(mediaControllerCallback, bus, (byte) 1));

        this.notifier = CachingProviders.of(new SessionFactory(mediaControllerCallback, syncManager, (byte) 1));
    }

    /**
     * Pairs the values from preferences and sessionManager into one ResourceHolder. Each call goes
     * through the providers' get.
     */
    public final ResourceHolder createSession() {
        Object appInfo = preferences.get();
        // preferences must supply a DebugModeAware and sessionManager a SubscriptionRepository,
        // otherwise these casts throw ClassCastException.
        DebugModeAware debug = (DebugModeAware) appInfo;

        Object connection = sessionManager.get();
        SubscriptionRepository repository = (SubscriptionRepository) connection;

        return new ResourceHolder(debug, repository);
    }
}
