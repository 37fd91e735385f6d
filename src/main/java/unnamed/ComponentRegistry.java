/*
 * Builds one shared set of service objects and exposes them as final fields of the INSTANCE
 * singleton. The constructor creates each service, sets starting state on a few of them, and
 * chooses an SDK info implementation by the device API level. It then assigns all fields in one
 * block, so nothing is created lazily and no field is reassigned afterwards.
 */
package unnamed;

import android.os.Build;

public final class ComponentRegistry {
    /**
     * Created eagerly when the class is initialized, so every service below exists before any
     * caller reads INSTANCE.
     */
    public static final ComponentRegistry INSTANCE = new ComponentRegistry();
    public final StorageService storage;
    public final SettingsService settings;
    public final NetworkService network;
    public final ClockService clock;
    public final ParserService parser;
    public final SdkInfo sdkInfo;
    public final CacheService cache;
    public final LoggerService logger;
    public final ConfigService config;
    public final SchedulerService scheduler;
    public final TimerService timer;
    public final ResolverService resolver;
    public final DispatcherService dispatcher;
    public final ReporterService reporter;
    public final TrackerService tracker;
    /**
     * Same ResolverService type as resolver but built with a different byte, so the two are
     * separate instances.
     */
    public final ResolverService mapper;
    public final SenderService sender;
    public final LifecycleService lifecycle;
    public final IdentityService identity;
    public final ValidatorService validator;
    /**
     * Another StorageService, built with a different byte from storage and kept as its own
     * instance.
     */
    public final StorageService loader;
    public final NotifierService notifier;
    public final ProviderService provider;
    public final MonitorService monitor;
    public final FormatterService formatter;
    public final EncoderService encoder;
    public final ConverterService converter;

    public ComponentRegistry() {
        StorageService storage = new StorageService((byte) 11);
        SettingsService settings = new SettingsService((byte) 0);
        NetworkService network = new NetworkService();
        ClockService clock = new ClockService((byte) 1);
        ParserService parser = new ParserService();
        // On an API 29 device the chain fails the 30 check and picks SdkInfoApi28; below 26 it
        // falls back to the base SdkInfo.
        int sdkInt = Build.VERSION.SDK_INT;
        // Pick the SDK info implementation matching the running API level
        SdkInfo sdkInfo = sdkInt >= 30 ? new SdkInfoApi30((byte) 11) : sdkInt >= 28 ? new SdkInfoApi28((byte) 11) : sdkInt >= 26 ? new SdkInfoApi26((byte) 11) : new SdkInfo((byte) 11);
        CacheService cache = new CacheService((byte) 14);
        LoggerService logger = new LoggerService();
        ConfigService config = new ConfigService();
        // Config starts disabled with factor 1.0; these fields are set directly after
        // construction.
        config.enabled = false;
        config.factor = 1.0f;
        SchedulerService scheduler = new SchedulerService((byte) 9);
        TimerService timer = new TimerService((byte) 14);
        // The timer's lastTime is set to zero before the timer is shared.
        timer.lastTime = 0L;
        ResolverService resolver = new ResolverService((byte) 19);
        DispatcherService dispatcher = new DispatcherService();
        ReporterService reporter = new ReporterService();
        TrackerService tracker = new TrackerService((byte) 17);
        ResolverService mapper = new ResolverService((byte) 28);
        SenderService sender = new SenderService((byte) 19);
        IdentityService identity = new IdentityService();
        // Identity starts empty, with no current, primary, secondary or pending value and not
        // ready.
        identity.current = null;
        identity.ready = false;
        identity.primary = null;
        identity.pending = null;
        identity.secondary = null;
        LifecycleService lifecycle = new LifecycleService((byte) 10);
        ValidatorService validator = new ValidatorService((byte) 13);
        StorageService loader = new StorageService((byte) 24);
        NotifierService notifier = new NotifierService((byte) 13);
        ProviderService provider = new ProviderService((byte) 23);
        MonitorService monitor = new MonitorService();
        FormatterService formatter = new FormatterService();
        EncoderService encoder = new EncoderService();
        ConverterService converter = new ConverterService((byte) 29);
        // Fields are assigned only after every service is built, so a failing service constructor
        // leaves no partly filled registry visible to callers.
        this.storage = storage;
        this.settings = settings;
        this.network = network;
        this.clock = clock;
        this.parser = parser;
        this.sdkInfo = sdkInfo;
        this.cache = cache;
        this.logger = logger;
        this.config = config;
        this.scheduler = scheduler;
        this.timer = timer;
        this.resolver = resolver;
        this.dispatcher = dispatcher;
        this.reporter = reporter;
        this.tracker = tracker;
        this.mapper = mapper;
        this.sender = sender;
        this.lifecycle = lifecycle;
        this.identity = identity;
        this.validator = validator;
        this.loader = loader;
        this.notifier = notifier;
        this.provider = provider;
        this.monitor = monitor;
        this.formatter = formatter;
        this.encoder = encoder;
        this.converter = converter;
    }
}
