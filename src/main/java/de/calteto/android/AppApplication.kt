package de.calteto.android

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.media3.cast.DefaultCastOptionsProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.reflect.TypeToken
import com.urbanairship.Airship
import com.syneno.utiqTech.data.models.UtiqOptions
import com.syneno.utiqTech.main.Utiq
import de.calteto.android.base.models.firebase.ID5Config
import de.calteto.android.base.models.firebase.isEnabled
import de.calteto.android.ui.AppActivity
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Objects
import unnamed.AirshipReadyCallback
import unnamed.AirshipReadyHandler
import unnamed.AirshipSite
import unnamed.Analytics
import unnamed.AndroidLog
import unnamed.ApiModule
import unnamed.AppCoroutineBlock
import unnamed.AppComponent
import unnamed.AppConfig
import unnamed.AppDispatchers
import unnamed.AppExceptionHandler
import unnamed.AppFlowCollector
import unnamed.AppLog
import unnamed.AppModule
import unnamed.AppPreferences
import unnamed.AppRegistry
import unnamed.AssetZoneRulesProvider
import unnamed.AutoPlayOnSetting
import unnamed.AutoDownloadSetting
import unnamed.BooleanFormat
import unnamed.CastManager
import unnamed.CastOptionsModifier
import unnamed.CastSessionListener
import unnamed.CastThreads
import unnamed.CompatDelegate
import unnamed.CompatDelegateImpl
import unnamed.ConfigFlows
import unnamed.ConsentController
import unnamed.ConsentStarter
import unnamed.CoroutineLauncher
import unnamed.CrashlyticsProvider
import unnamed.CustomKeyTask
import unnamed.DarkModeSetting
import unnamed.DataModule
import unnamed.DatabaseModule
import unnamed.DatabaseModuleHolder
import unnamed.DebugLogging
import unnamed.DelegateSetIterator
import unnamed.EventReceiver
import unnamed.EventTracker
import unnamed.ExecutorProvider
import unnamed.FlowCollection
import unnamed.Id5Controller
import unnamed.IndexedSuspendBlock
import unnamed.InstallListener
import unnamed.Installations
import unnamed.InstallationsApi
import unnamed.LazyValue
import unnamed.LifecycleCallbacks
import unnamed.LogPriority
import unnamed.NetworkModule
import unnamed.NetworkModuleHolder
import unnamed.NotificationDefaults
import unnamed.OptionsBuilder
import unnamed.PlayServices
import unnamed.PlayServicesLight
import unnamed.PlayerModule
import unnamed.PlayerModuleHolder
import unnamed.PrebidController
import unnamed.PreferenceController
import unnamed.PreferenceStore
import unnamed.PreferenceWriter
import unnamed.ProcessInfo
import unnamed.PropertyMaps
import unnamed.ProviderInstallTask
import unnamed.RecentsMonitor
import unnamed.RecentsPlaybackHandler
import unnamed.RemoteConfig
import unnamed.RemoteConfigKey
import unnamed.RepositoryModule
import unnamed.ScopeFactory
import unnamed.ScopedSuspendBlock
import unnamed.SdkCallback
import unnamed.SerialTaskWorker
import unnamed.ServiceModule
import unnamed.ServicesAvailability
import unnamed.SessionTracker
import unnamed.SleepTimerSetting
import unnamed.StartMode
import unnamed.StartupManager
import unnamed.StartupRepository
import unnamed.StreamQualitySetting
import unnamed.SubscriptionManager
import unnamed.SuspendBlock
import unnamed.TaskCompletionHandler
import unnamed.ThreadPreconditions
import unnamed.TimeZoneInit
import unnamed.TokenResultHandler
import unnamed.TrackingEvent
import unnamed.TrackingModule
import unnamed.TrackingModuleHolder
import unnamed.TrackingParamKey
import unnamed.UiDispatcher
import unnamed.UserController
import unnamed.UserCoroutineBlock
import unnamed.UserProperty
import unnamed.UserPropertyValue
import unnamed.UtiqSetup
import unnamed.ZoneRulesRegistry
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams

class AppApplication : Application() {
    lateinit var userController: UserController
    lateinit var eventReceiver: EventReceiver
    lateinit var id5Controller: Id5Controller
    lateinit var prebidController: PrebidController
    lateinit var deferredMonitor: LazyValue
    lateinit var recentsMonitor: LazyValue
    lateinit var recentsMonitorPlaybackHandler: LazyValue
    lateinit var component: AppComponent
    lateinit var preferences: AppPreferences
    var stateFlag: Boolean = false
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
    var storedIntent: Intent? = null
    var storedReference: WeakReference<Any>? = null
    lateinit var subscriptions: SubscriptionManager
    lateinit var deferredInitializer: LazyValue
    lateinit var startupManager: StartupManager
    lateinit var startupRepository: StartupRepository
    val uncaughtExceptionHandler = AppExceptionHandler(this)
    val appScope = ScopeFactory.create(AppDispatchers.background)

    fun initBase() {
        AppConfig.applicationId = "de.calteto.android.app"
        AppConfig.mainActivityClass = AppActivity::class.java
        System.setProperty("kotlinx.coroutines.debug", "off")
        // Application.onCreate is reached from here rather than at the start of onCreate, after
        // the dependency graph and preferences are ready.
        super.onCreate()
        // The preferences must already be set by onCreate, since the lateinit field is read here.
        val controller = preferences as PreferenceController
        DebugLogging.setForced(
            controller.isInternalAppInstalled() &&
                PreferenceStore.get(controller.context).getBoolean("KEY_DEBUG_LOG_FORCED", false)
        )
        val isInternalAppInstalled = (preferences as PreferenceController).isInternalAppInstalled()
        AppLog.tree.i(
            "setDebugProperties called with isDebug = %s, isInternalAppInstalled = %s",
            false,
            isInternalAppInstalled
        )
        if (isInternalAppInstalled) {
            FirebaseAnalytics.getInstance(this).setUserProperty("Test", "AndroidInternal")
        }
        if ((preferences as PreferenceController).isInternalAppInstalled()) {
            val crashlytics = CrashlyticsProvider.getInstanceOrNull()
            if (crashlytics != null) {
                val core = crashlytics.core
                val value = true.toString()
                (core.taskWorkers.diskWorker as SerialTaskWorker).submit(
                    CustomKeyTask(core, "crashlytics_internal_app", value, 9)
                )
            }
        }
        if (preferences.isDebugMode) {
            val debugPreferences = preferences
            val installations =
                AppRegistry.getDefault().getComponent(InstallationsApi::class.java) as Installations?
            if (installations != null) {
                installations.fetchToken(true)?.addCompleteListener(TokenResultHandler(5, debugPreferences))
            }
        }
        // The previous default handler is kept before being replaced, so the new handler can hand
        // errors on to it.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
        // One-time registration of the time zone rules loader
        if (!TimeZoneInit.initialized.getAndSet(true)) {
            val rulesProvider = AssetZoneRulesProvider(this)
            // The rules provider can only be installed before the registry has been initialized; a
            // second or late install fails loudly.
            if (ZoneRulesRegistry.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            // compareAndSet only succeeds when no initializer is present, so an existing one is
            // never silently overwritten.
            if (!ZoneRulesRegistry.initializer.compareAndSet(null, rulesProvider)) {
                throw IllegalStateException(
                    "Initializer was already set, possibly with a default during initialization"
                )
            }
        }
        val installListener = InstallListener(1)
        // The provider install task must be started from the UI thread; this check fails fast
        // otherwise.
        ThreadPreconditions.checkMainThread("Must be called on the UI thread")
        ProviderInstallTask(this, installListener).execute()
    }

    suspend fun refreshUserAgentBlockedStations() {
        AppLog.tree.d("refreshUserAgentBlockedStations called")
        val flow = ConfigFlows.observe(RemoteConfig.blockedStationsKey)
        FlowCollection.collect(flow, AppFlowCollector(this, null, 1))
        // Collecting a SharedFlow suspends forever, so reaching this line means the collection
        // ended unexpectedly.
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }

    override fun onCreate() {
        // Forced debug logging is cleared first and only turned on again in initBase, once the
        // preferences can be read.
        DebugLogging.setForced(false)

        // Dependency graph setup; some modules are shared through static holders
        val appModule = AppModule(this, Objects.requireNonNull(getString(2132017225)), 11)
        val dataModule = DataModule(16)
        val repositoryModule = RepositoryModule(16)
        // Modules kept in static holders are created once per process and reused; the others are
        // created fresh on each call.
        var databaseModule = DatabaseModuleHolder.instance
        if (databaseModule == null) {
            databaseModule = DatabaseModule()
            DatabaseModuleHolder.instance = databaseModule
        }
        val secondaryRepositoryModule = RepositoryModule(14)
        val apiModule = ApiModule(4)
        var networkModule = NetworkModuleHolder.instance
        if (networkModule == null) {
            networkModule = NetworkModule(16)
            NetworkModuleHolder.instance = networkModule
        }
        val secondaryNetworkModule = NetworkModule(8)
        var playerModule = PlayerModuleHolder.module
        if (playerModule == null) {
            playerModule = PlayerModule(9)
            PlayerModuleHolder.module = playerModule
        }
        var trackingModule = TrackingModuleHolder.module
        if (trackingModule == null) {
            trackingModule = TrackingModule(13)
            TrackingModuleHolder.module = trackingModule
        }
        val serviceModule = ServiceModule(5)
        val extraDatabaseModule = DatabaseModule()
        component = AppComponent(
            apiModule,
            trackingModule,
            dataModule,
            playerModule,
            extraDatabaseModule,
            networkModule,
            databaseModule,
            repositoryModule,
            appModule,
            secondaryNetworkModule,
            serviceModule,
            secondaryRepositoryModule
        )
        // The holders get the finished component so code that reaches them statically shares this
        // same graph.
        PlayerModuleHolder.component = component
        TrackingModuleHolder.component = component
        NetworkModuleHolder.component = component

        val appComponent = component
        // These fields are filled in before initBase, which reads preferences.
        preferences = appComponent.preferencesProvider.get() as AppPreferences
        subscriptions = appComponent.subscriptionsProvider.get() as SubscriptionManager
        // Wrapped in LazyValue, so the object is only created on first get.
        deferredInitializer = LazyValue.of(appComponent.deferredInitializerProvider)
        startupManager = appComponent.startupManagerProvider.get() as StartupManager
        startupRepository = appComponent.startupRepositoryProvider.get() as StartupRepository
        userController = appComponent.userControllerProvider.get() as UserController
        eventReceiver = appComponent.eventReceiverProvider.get() as EventReceiver
        id5Controller = appComponent.id5ControllerProvider.get() as Id5Controller
        prebidController = appComponent.prebidControllerProvider.get() as PrebidController
        deferredMonitor = LazyValue.of(appComponent.deferredMonitorProvider)
        recentsMonitor = LazyValue.of(appComponent.recentsMonitorProvider)
        recentsMonitorPlaybackHandler = LazyValue.of(appComponent.recentsMonitorPlaybackHandlerProvider)

        // Force night mode 2 and re-apply it to all live delegates
        AppLog.tree.d("Current NightMode: system = [%d], app = [%d]", CompatDelegate.defaultNightMode, 2)
        // Delegates are only re-applied when the mode actually changes; each WeakReference may
        // already be cleared, hence the null check.
        if (CompatDelegate.defaultNightMode != 2) {
            CompatDelegate.defaultNightMode = 2
            // Iteration holds the delegates lock so the set cannot change while it is walked.
            synchronized(CompatDelegate.delegatesLock) {
                val iterator = DelegateSetIterator(CompatDelegate.activeDelegates)
                while (iterator.hasNext()) {
                    val delegate = (iterator.next() as WeakReference<*>).get() as CompatDelegate?
                    if (delegate != null) {
                        (delegate as CompatDelegateImpl).applyDayNight(true, true)
                    }
                }
            }
        }

        // Must run after the component is built and preferences is assigned, because initBase
        // casts and reads preferences.
        initBase()

        registerActivityLifecycleCallbacks(LifecycleCallbacks(0, this))

        // Cast setup
        val castManager = CastManager.getInstance(this)
        val sessionListener = CastSessionListener.instance
        CastThreads.assertMainThread()
        val castContext = castManager.castContext
        // If Cast is not ready yet, the listener is queued on the manager instead of being
        // registered now.
        if (castContext != null) {
            castContext.sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
        } else {
            castManager.pendingListeners.add(sessionListener)
        }
        val builder = OptionsBuilder(6, false)
        builder.title = getString(R.string.cast_notification_title)
        builder.active = true
        builder.enabled = true
        val optionsModifier = CastOptionsModifier(builder)
        val castAppContext = castManager.context
        CastThreads.assertMainThread()
        // The Cast context is read again because it may have become available since the listener
        // step.
        val currentCastContext = castManager.castContext
        if (currentCastContext != null) {
            currentCastContext.applyOptionsModifier(optionsModifier.modifierFor(castAppContext))
        } else if (castManager.initError != null) {
            AndroidLog.w("Cast", "Tried to initialize Cast after already failed initialization.")
        } else if (castManager.initializing) {
            castManager.pendingModifier = optionsModifier
        } else {
            CastThreads.assertMainThread()
            // startInitialization returns false when Cast was already initialized, so the shared
            // instance is requested at most once.
            if (!castManager.startInitialization()) {
                AndroidLog.w("Cast", "Tried to initialize an already initialized Cast.")
            } else {
                CastContext.getSharedInstance(
                    castAppContext,
                    ExecutorProvider.defaultExecutor(),
                    DefaultCastOptionsProvider(),
                    optionsModifier.modifierFor(castAppContext)
                ).addCompleteListener(TaskCompletionHandler(11, castManager))
                // Set after the request so later calls take the pending-modifier branch until
                // completion.
                castManager.initializing = true
            }
        }

        // Consent setup
        val consentPreferences = preferences
        val consentEventReceiver = eventReceiver
        val consentId5Controller = id5Controller
        ConsentController.application = this
        ConsentController.preferences = consentPreferences
        ConsentController.eventReceiver = consentEventReceiver
        ConsentController.id5Controller = consentId5Controller
        // The cast assumes the remote config value is a Boolean; anything else throws.
        val cmpEnabled = ConfigFlows.observe(RemoteConfig.cmpEnabledKey).state.value as Boolean
        PreferenceWriter.putBoolean((consentPreferences as PreferenceController).context, "KEY_CMP_USED", cmpEnabled)
        AppLog.tree.d("ConsentController built with enabled = [%s]", cmpEnabled)
        val startMode = StartMode.DEFAULT
        // Google products start is requested again if it ran before but no Google consent has been
        // stored yet.
        if (!ConsentStarter.wasRequested("requestGoogleProductsStart")) {
            ConsentStarter.requestGoogleProductsStart(startMode)
        } else if ((ConsentStarter.preferences() as PreferenceController).googleConsent() == null) {
            ConsentStarter.requestGoogleProductsStart(startMode)
        }
        if (!ConsentStarter.wasRequested("PushProvider-Start")) {
            ConsentStarter.requestPushProviderStart(startMode)
        }
        if (!ConsentStarter.wasRequested("requestMmpProviderStart")) {
            ConsentStarter.requestMmpProviderStart(startMode, startMode)
        }

        // User properties
        val sharedPreferences = PreferenceStore.get((preferences as PreferenceController).context)
        val userProperties = PropertyMaps.mapOf(
            PreferenceController.userProperty(sharedPreferences, StreamQualitySetting),
            PreferenceController.userProperty(sharedPreferences, DarkModeSetting),
            PreferenceController.userProperty(sharedPreferences, AutoPlayOnSetting),
            PreferenceController.userProperty(sharedPreferences, AutoDownloadSetting),
            PreferenceController.userProperty(sharedPreferences, SleepTimerSetting)
        )
        AppLog.tree.i(
            "[%s] called with: %s",
            "initUserProperties",
            arrayOf<Any>(userProperties).contentToString()
        )
        // Each setting is sent to analytics as a pair of tracking names.
        for ((key, value) in userProperties) {
            Analytics.setUserProperty(
                this,
                (key as UserProperty).trackingName,
                (value as UserPropertyValue).trackingName
            )
        }

        // Play services availability
        val hasPlayServices =
            (PlayServices.availability.value as ServicesAvailability).check(this, PlayServicesLight.versionCode) == 0
        AppLog.tree.i("setPlayServicesAvailable called with hasPlayServices = %s", hasPlayServices)
        Analytics.setUserProperty(this, "play_services_available", BooleanFormat.format(hasPlayServices))

        // Recents monitoring and these startup coroutines run only in the main process; session
        // tracking below runs in every process.
        if (ProcessInfo.isMainProcess()) {
            val monitor = recentsMonitor.get() as RecentsMonitor
            val playbackHandler = recentsMonitorPlaybackHandler.get() as RecentsPlaybackHandler
            monitor.playbackHandler = playbackHandler
            val controller = userController
            CoroutineLauncher.launch(controller.scope, block = UserCoroutineBlock(controller, null, 3))
            CoroutineLauncher.launch(
                ScopeFactory.create(AppDispatchers.background),
                block = AppCoroutineBlock(this, null, 2)
            )
            CoroutineLauncher.launch(appScope, block = AppCoroutineBlock(this, null, 3))
        }

        val sessionPreferences = preferences
        val sessionUserController = userController
        SessionTracker.preferences = sessionPreferences
        SessionTracker.userController = sessionUserController
        // Both launches use appScope; the second runs on the main dispatcher.
        CoroutineLauncher.launch(appScope, block = AppCoroutineBlock(this, null, 0))
        CoroutineLauncher.launch(appScope, UiDispatcher.main, block = AppCoroutineBlock(this, null, 1))

        // Prebid setup
        prebidController
        val debugMode = preferences.isDebugMode
        val prebidTesting = PreferenceStore.get((preferences as PreferenceController).context)
            .getBoolean("KEY_DEBUG_PREBID_TESTING", false)
        // Prebid logging is verbose only in debug mode.
        PrebidMobile.a = if (debugMode) PrebidMobile.LogLevel.DEBUG else PrebidMobile.LogLevel.NONE
        PrebidMobile.b = prebidTesting
        // The forced-creative targeting payload is set only when Prebid testing is switched on in
        // debug preferences.
        if (prebidTesting) {
            TargetingParams.d =
                "\n                    {\n                        \"ext\": {\n                            \"nexx360_force_creative\": 1\n                        }\n                    }\n                "
        }
        PrebidMobile.e = "PREBID_ACCOUNT_ID"
        TargetingParams.b = "Google"
        TargetingParams.c = "1.0"
        val storeUrl = getString(2132017570, packageName)
        // The store URL is written under the TargetingParams class lock.
        synchronized(TargetingParams::class.java) {
            TargetingParams.a = storeUrl
        }

        // ID5 setup
        val id5 = id5Controller
        AppLog.tree.d("ID5Controller setup called")
        val gson = RemoteConfig.gson
        val json = RemoteConfig.getString(RemoteConfigKey.ID5_CONFIG)
        val parsed: Any? = try {
            // A blank config string is treated the same as no config and skips parsing.
            if (json.isNotBlank()) {
                gson.fromJson(json, TypeToken.get(ID5Config::class.java))
            } else {
                null
            }
        } catch (e: Exception) {
            AppLog.tree.e(e, "Failed to parse JSON: $json")
            null
        }
        // A null config or enabled set to false both lead to the disabled branch.
        val config = parsed as ID5Config?
        if (config != null && config.enabled) {
            val repository = id5.repository
            AppLog.tree.d("cleanupCheck called")
            CoroutineLauncher.launch(
                ScopeFactory.create(AppDispatchers.background),
                block = ScopedSuspendBlock(repository, null, 1)
            )
            AppLog.tree.d("observeSignals called")
            CoroutineLauncher.launch(
                ScopeFactory.create(AppDispatchers.background),
                block = SuspendBlock(id5, null, 23)
            )
        } else {
            AppLog.tree.d("ID5 is disabled in remote config, skipping setup")
        }

        // Utiq setup
        val utiqPreferences = preferences
        val utiqUserController = userController
        val utiqPrebidController = prebidController
        AppLog.tree.d("setup called")
        UtiqSetup.preferences = utiqPreferences
        UtiqSetup.userController = utiqUserController
        UtiqSetup.prebidController = utiqPrebidController
        // Utiq is initialized only when its remote config marks it enabled.
        if (!(utiqPreferences as PreferenceController).utiqConfig().isEnabled()) {
            AppLog.tree.w("Utiq is disabled in remote config, skipping setup")
        } else {
            val sdkToken = getString(2132018301)
            UtiqSetup.preferences
            // The token is masked as asterisks in the log rather than written out.
            AppLog.tree.d("setup called, with sdkToken = %s, stubToken = %s", "***", null)
            val options = UtiqOptions()
            // Extra Utiq options are applied only in debug mode.
            if (UtiqSetup.preferences.isDebugMode) {
                options.a()
            }
            Utiq.initialize(this, sdkToken, options, SdkCallback(14), SdkCallback(15))
            AppLog.tree.d("observeSignals called")
            CoroutineLauncher.launch(
                ScopeFactory.create(UiDispatcher.main),
                block = IndexedSuspendBlock(2, null, 13)
            )
        }

        // Airship setup
        val airshipPreferences = preferences
        AppLog.tree.i("init called, Airship will takeOff")
        val readyHandler = AirshipReadyHandler(airshipPreferences, this)
        val airshipDebug = airshipPreferences.isDebugMode
        AppLog.tree.i("createAirshipConfigOptions called")
        val configBuilder = com.urbanairship.a()
        configBuilder.p = true
        configBuilder.e = getString(2132017209)
        configBuilder.f = getString(2132017210)
        configBuilder.c = getString(2132017209)
        configBuilder.d = getString(2132017210)
        configBuilder.I = AirshipSite.SITE_EU
        val verbose = LogPriority.VERBOSE
        configBuilder.s = verbose
        // Outside debug mode only assert-level Airship logs are emitted; in debug mode everything
        // down to verbose.
        configBuilder.t = if (!airshipDebug) LogPriority.ASSERT else verbose
        configBuilder.d(NotificationDefaults.icon, NotificationDefaults.accentColor)
        Airship.m(this, configBuilder.b(), AirshipReadyCallback(readyHandler))

        FirebaseMessaging.getInstance().d().addCompleteListener(TaskCompletionHandler(1, this))

        // Schedule the subscriptions refresh
        val subscriptionManager = subscriptions
        val handler = subscriptionManager.handler
        val refreshTask = subscriptionManager.refreshTask
        // Pending refreshes are removed first, so repeated calls leave one refresh, 5000 ms (5
        // seconds) later.
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 5000L)

        val crashlytics = CrashlyticsProvider.getInstanceOrNull()
        // The crash event is tracked only when Crashlytics is available and reports a crash on the
        // previous run.
        if (crashlytics != null && crashlytics.core.crashedOnPreviousRun) {
            val params = Collections.singletonMap(TrackingParamKey.KEY_STREAM_APP_CRASH, "Yes")
            EventTracker.track(TrackingEvent.EVENT_APP_CRASH, params)
        }
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0

        @JvmStatic
        fun stackTraceContains(text: String, error: Throwable?): Boolean {
            // A null error gives an empty stack trace string, so the check then returns false for
            // any non-empty text.
            val stackTrace: String = Log.getStackTraceString(error)
            return stackTrace.contains(text, false)
        }
    }
}
