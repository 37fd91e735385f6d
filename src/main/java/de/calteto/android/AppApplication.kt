/*
 * Bootstraps the application process: onCreate builds the dependency graph, takes the long-lived
 * controllers from it, then calls initBase before setting up Cast, consent, analytics user
 * properties, ad SDKs, push and a delayed subscriptions refresh. initBase runs the superclass
 * onCreate, debug flags, the crash handler and time zone rules. Several modules and the finished
 * component are published through static holders and static fields of other objects, so code
 * outside the graph can reach them. Order matters: lateinit fields such as preferences must be
 * assigned before initBase or any setup block reads them, and some coroutine work runs only in the
 * main process.
 */
package de.calteto.android

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.media3.cast.DefaultCastOptionsProvider
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.BackgroundExecutor
import androidx.media3.common.util.Log as AndroidLog
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi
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
import unnamed.ApiModule
import unnamed.AppInitCoroutine
import unnamed.AppComponent
import unnamed.BundleFormatter
import unnamed.AppConfig
import unnamed.AppExceptionHandler
import unnamed.AppFlowCollector
import unnamed.AppLog
import unnamed.AppModule
import unnamed.AppSettings
import unnamed.AssetZoneRulesProvider
import unnamed.AutoPlayOnSetting
import unnamed.AutoDeleteSetting
import unnamed.CastManager
import unnamed.CastOptionsModifier
import unnamed.CastSessionLogger
import unnamed.ConfigKey
import unnamed.ConsentController
import unnamed.ConsentStarter
import unnamed.ContentKeyType
import unnamed.CoroutineLauncher
import unnamed.DataModule
import unnamed.DatabaseModule
import unnamed.DatabaseModuleHolder
import unnamed.DebugLogging
import unnamed.EventReceiver
import unnamed.EventTracker
import unnamed.HomeWidgetSetting
import unnamed.JsonHelper
import unnamed.Id5Controller
import unnamed.InstallListener
import unnamed.LazyValue
import unnamed.MediaItemTask
import unnamed.LifecycleCallbacks
import unnamed.LogPriority
import unnamed.NetworkModule
import unnamed.NetworkModuleHolder
import unnamed.NotificationDefaults
import unnamed.PlayerModule
import unnamed.PlayerModuleHolder
import unnamed.CookieSyncer
import unnamed.PlayerSetting
import unnamed.PreferenceUtils
import unnamed.PreferenceWriter
import unnamed.ProcessInfo
import unnamed.EpisodeRepository
import unnamed.EpisodeSendMonitor
import unnamed.RepositoryModule
import unnamed.UtiqInitListener
import unnamed.ServiceModule
import unnamed.BillingManager
import unnamed.TrackingSource
import unnamed.StartupManager
import unnamed.StartupRepository
import unnamed.SubscriptionManager
import unnamed.TaskCompletionHandler
import unnamed.TimeZoneInit
import unnamed.TokenResultHandler
import unnamed.TrackingEvent
import unnamed.TrackingModule
import unnamed.TrackingModuleHolder
import unnamed.UserAuthController
import unnamed.UserCoroutineBlock
import unnamed.UserPropertyValue
import unnamed.AdsConfig
import unnamed.WifiDownloadOnlySetting
import unnamed.WifiStreamingOnlySetting
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import org.threeten.bp.zone.ZoneRulesInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AppApplication : Application() {
    lateinit var userController: UserAuthController
    lateinit var eventReceiver: EventReceiver
    lateinit var id5Controller: Id5Controller
    lateinit var prebidController: CookieSyncer
    lateinit var deferredMonitor: LazyValue
    lateinit var recentsMonitor: LazyValue
    lateinit var recentsMonitorPlaybackHandler: LazyValue
    lateinit var notificationController: MediaItemTask
    lateinit var component: AppComponent
    lateinit var preferences: AppSettings
    var stateFlag: Boolean = false
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
    @JvmField
    var pendingIntent: Intent? = null
    var storedReference: WeakReference<Any>? = null
    lateinit var subscriptions: SubscriptionManager
    lateinit var deferredInitializer: LazyValue
    lateinit var startupManager: StartupManager
    lateinit var startupRepository: StartupRepository
    val uncaughtExceptionHandler = AppExceptionHandler(this)
    val appScope = CoroutineScope(Dispatchers.IO)

    /**
     * Runs after onCreate has assigned preferences, which it reads throughout; calling it earlier
     * throws UninitializedPropertyAccessException. The superclass onCreate is reached only from
     * here.
     */
    fun initBase() {
        // These globals are set before super.onCreate so that anything run by the superclass can
        // already see them.
        AppConfig.applicationId = "de.calteto.android.app"
        AppConfig.mainActivityClass = AppActivity::class.java
        System.setProperty("kotlinx.coroutines.debug", "off")
        super.onCreate()
        val controller = preferences
        // Forced logging needs both the debug app and the KEY_DEBUG_LOG_FORCED preference, which
        // defaults to false; this replaces the false set at the start of onCreate.
        DebugLogging.setForced(
            controller.hasDebugApp() &&
                PreferenceUtils.getPreferences(controller.context).getBoolean("KEY_DEBUG_LOG_FORCED", false)
        )
        val isInternalAppInstalled = preferences.hasDebugApp()
        // The isDebug argument is a literal false, so only the installed-app flag varies in this
        // log line.
        AppLog.tree.i(
            "setDebugProperties called with isDebug = %s, isInternalAppInstalled = %s",
            false,
            isInternalAppInstalled
        )
        if (isInternalAppInstalled) {
            FirebaseAnalytics.getInstance(this).setUserProperty("Test", "AndroidInternal")
        }
        if (preferences.hasDebugApp()) {
            FirebaseCrashlytics.getInstance().setCustomKey("crashlytics_internal_app", true)
        }
        if (preferences.isDebugMode) {
            // The safe cast yields null when no installations component is registered, and then
            // the forced token refresh is skipped.
            val installations =
                FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations?
            if (installations != null) {
                // getToken(true) forces a refresh instead of returning a cached token;
                // TokenResultHandler receives the completed task.
                installations.getToken(true).addOnCompleteListener(TokenResultHandler())
            }
        }
        // The previous handler is stored before the replacement is installed, because after the
        // next line getDefaultUncaughtExceptionHandler returns the app's own handler.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
        // One-time registration of the time zone rules loader
        if (!TimeZoneInit.initialized.getAndSet(true)) {
            // getAndSet(true) is atomic, so only the first caller sees false and reaches this
            // block, and the initializer is set at most once per process.
            val rulesProvider = AssetZoneRulesProvider(this)
            // The rules provider can only be installed before the registry has been initialized; a
            // second or late install fails loudly ("Already initialized", or "Initializer was
            // already set" when one is present, so an existing one is never silently overwritten).
            ZoneRulesInitializer.setInitializer(rulesProvider)
        }
        // InstallListener receives the success or failure of the asynchronous security provider
        // install.
        val installListener = InstallListener()
        // The provider install task must be started from the UI thread; installIfNeededAsync fails
        // fast otherwise.
        ProviderInstaller.installIfNeededAsync(this, installListener)
    }

    /**
     * Collects the shared user-agent flow into AppFlowCollector, which gets the database from the
     * component; collect suspends until the calling coroutine is cancelled.
     */
    suspend fun refreshUserAgentBlockedStations() {
        AppLog.tree.d("refreshUserAgentBlockedStations called")
        val flow = JsonHelper.userAgentBlockedLiveData
        flow.collect(AppFlowCollector(component.databaseProvider.get()))
        // Reached only if collection ever ends normally; cancellation leaves through collect as a
        // CancellationException instead.
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }

    /**
     * Order matters: Firebase, then the component and the fields taken from it, then initBase,
     * then the SDK blocks, which read preferences, userController, id5Controller and
     * prebidController.
     */
    override fun onCreate() {
        // Firebase is set up first: the SDK glue below and the remote config helpers use it.
        FirebaseApp.initializeApp(this)
        // Starts with forced debug logging off; initBase may switch it on once preferences exist.
        DebugLogging.setForced(false)

        // Dependency graph setup; some modules are shared through static holders
        val appModule = AppModule(this, Objects.requireNonNull(getString(2132017225)), 11)
        val dataModule = DataModule(16)
        val repositoryModule = RepositoryModule(16)
        // A module already in the static holder is reused and a new one is stored only when the
        // holder is empty, so every user of the holder shares one instance.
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
        // This second DatabaseModule is created fresh each time and is not stored in
        // DatabaseModuleHolder.
        val extraDatabaseModule = DatabaseModule()
        // Arguments are positional and several types appear twice (NetworkModule,
        // RepositoryModule, DatabaseModule), so swapping two of them still compiles but wires the
        // graph differently.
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
        // The component is published to static holders here; code that reads them before this
        // point sees whatever they held before.
        PlayerModuleHolder.component = component
        TrackingModuleHolder.component = component
        NetworkModuleHolder.component = component
        BundleFormatter.component = component

        val appComponent = component
        // Each cast throws ClassCastException if a provider returns another type, so startup fails
        // fast on wiring mistakes.
        preferences = appComponent.preferencesProvider.get() as AppSettings
        subscriptions = appComponent.subscriptionsProvider.get() as SubscriptionManager
        // LazyValue.of wraps the provider, so the object is built only on the first get(); the
        // fields around it are built right away.
        deferredInitializer = LazyValue.of(appComponent.deferredInitializerProvider)
        startupManager = appComponent.startupManagerProvider.get() as StartupManager
        startupRepository = appComponent.startupRepositoryProvider.get() as StartupRepository
        userController = appComponent.userControllerProvider.get() as UserAuthController
        eventReceiver = appComponent.eventReceiverProvider.get() as EventReceiver
        id5Controller = appComponent.id5ControllerProvider.get() as Id5Controller
        prebidController = appComponent.prebidControllerProvider.get() as CookieSyncer
        deferredMonitor = LazyValue.of(appComponent.deferredMonitorProvider)
        recentsMonitor = LazyValue.of(appComponent.recentsMonitorProvider)
        recentsMonitorPlaybackHandler = LazyValue.of(appComponent.recentsMonitorPlaybackHandlerProvider)
        notificationController = appComponent.notificationControllerProvider.get() as MediaItemTask

        // Force night mode 2 and re-apply it to all live delegates
        AppLog.tree.d("Current NightMode: system = [%d], app = [%d]", AppCompatDelegate.getDefaultNightMode(), 2)
        // Delegates are only re-applied when the mode actually changes; setDefaultNightMode walks
        // the live delegates under their lock and skips cleared references.
        AppCompatDelegate.setDefaultNightMode(2)

        initBase()

        // Registered after initBase, so the callbacks miss nothing, because no activity has been
        // created during Application.onCreate.
        registerActivityLifecycleCallbacks(LifecycleCallbacks(0, this))

        // Cast setup
        val castManager = CastManager.getInstance(this)
        val sessionListener = CastSessionLogger.INSTANCE
        // Throws unless called on the main thread; the Cast manager state below is read and
        // changed without locking.
        Assertions.checkMainThread()
        val castContext = castManager.castContext
        // With a ready context the listener is attached at once; otherwise it waits in
        // pendingListeners.
        if (castContext != null) {
            castContext.sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
        } else {
            castManager.pendingListeners.add(sessionListener)
        }
        val builder = CastOptionsModifier.Builder()
        // The receiver id comes from resources; remote-to-local transfer and the system output
        // switcher are switched on.
        builder.receiverApplicationId = getString(R.string.cast_receiver_application_id)
        builder.remoteToLocalEnabled = true
        builder.showSystemOutputSwitcher = true
        val optionsModifier = CastOptionsModifier(builder)
        val castAppContext = castManager.context
        Assertions.checkMainThread()
        val currentCastContext = castManager.castContext
        // Four cases: a ready context takes the modifier now; a past failure only logs; while
        // initializing the modifier is kept as pending, replacing any earlier one; otherwise
        // initialization starts.
        if (currentCastContext != null) {
            currentCastContext.applyOptionsModifier(optionsModifier.toCastOptionsModifier())
        } else if (castManager.initError != null) {
            AndroidLog.w("Cast", "Tried to initialize Cast after already failed initialization.")
        } else if (castManager.initializing) {
            castManager.pendingModifier = optionsModifier
        } else {
            Assertions.checkMainThread()
            // startInitialization returning false means initialization was already under way or
            // done, so only a warning is logged.
            if (!castManager.startInitialization()) {
                AndroidLog.w("Cast", "Tried to initialize an already initialized Cast.")
            } else {
                // The shared context is built on the background executor; TaskCompletionHandler
                // gets the result with castManager.
                CastContext.getSharedInstance(
                    castAppContext,
                    BackgroundExecutor.get(),
                    DefaultCastOptionsProvider(),
                    optionsModifier.toCastOptionsModifier()
                ).addOnCompleteListener(TaskCompletionHandler(11, castManager))
                // Set after the task starts, so a later call in the same process goes down the
                // pending-modifier branch instead of starting again.
                castManager.initializing = true
            }
        }

        // Consent setup
        val consentPreferences = preferences
        val consentEventReceiver = eventReceiver
        val consentId5Controller = id5Controller
        // The static fields are filled before any ConsentStarter request below, which can read
        // them.
        ConsentController.application = this
        ConsentController.preferences = consentPreferences
        ConsentController.eventReceiver = consentEventReceiver
        ConsentController.id5Controller = consentId5Controller
        // The cast fails if the live data holds no value yet, so the CMP flag must be loaded
        // before onCreate.
        val cmpEnabled = JsonHelper.cmpActiveLiveData.value as Boolean
        // The flag is saved under KEY_CMP_USED for later reads of the preferences.
        PreferenceWriter.putBoolean(consentPreferences.context, "KEY_CMP_USED", cmpEnabled)
        AppLog.tree.d("ConsentController built with enabled = [%s]", cmpEnabled)
        val startMode = TrackingSource.DEFAULT
        // Google products start when never requested, and again when requested but googleConsent
        // is still null; the other two providers start only if never requested.
        if (!ConsentStarter.wasRequested("requestGoogleProductsStart")) {
            ConsentStarter.requestGoogleProductsStart(startMode)
        } else if ((ConsentStarter.preferences() as AppSettings).googleConsent == null) {
            ConsentStarter.requestGoogleProductsStart(startMode)
        }
        if (!ConsentStarter.wasRequested("PushProvider-Start")) {
            ConsentStarter.requestPushProviderStart(startMode)
        }
        if (!ConsentStarter.wasRequested("requestMmpProviderStart")) {
            ConsentStarter.requestMmpProviderStart(startMode, startMode)
        }

        // User properties
        val sharedPreferences = PreferenceUtils.getPreferences(preferences.context)
        // Each selectionFor result is a key/value pair for mapOf; if two of them shared a key, the
        // later entry would win.
        val userProperties = mapOf(
            AppSettings.selectionFor(sharedPreferences, WifiStreamingOnlySetting.INSTANCE),
            AppSettings.selectionFor(sharedPreferences, AutoDeleteSetting.INSTANCE),
            AppSettings.selectionFor(sharedPreferences, AutoPlayOnSetting.INSTANCE),
            AppSettings.selectionFor(sharedPreferences, WifiDownloadOnlySetting.INSTANCE),
            AppSettings.selectionFor(sharedPreferences, HomeWidgetSetting.INSTANCE)
        )
        AppLog.tree.i(
            "[%s] called with: %s",
            "initUserProperties",
            arrayOf<Any>(userProperties).contentToString()
        )
        // Each entry becomes one analytics user property, named by the setting's trackingName with
        // the selection's trackingName as value; the casts throw if a pair holds other types.
        for ((key, value) in userProperties) {
            FirebaseAnalytics.getInstance(this).setUserProperty(
                (key as PlayerSetting).trackingName,
                (value as UserPropertyValue).trackingName
            )
        }

        // Play services availability
        val hasPlayServices =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0
        AppLog.tree.i("setPlayServicesAvailable called with hasPlayServices = %s", hasPlayServices)
        // UserPropertyValue.of turns the boolean into a value whose trackingName is sent.
        FirebaseAnalytics.getInstance(this).setUserProperty("play_services_available", UserPropertyValue.of(hasPlayServices).trackingName)

        // Application.onCreate runs in every app process; the repository link and these coroutines
        // run only in the main one.
        if (ProcessInfo.isMainProcess()) {
            val monitor = recentsMonitor.get() as EpisodeRepository
            val playbackHandler = recentsMonitorPlaybackHandler.get() as EpisodeSendMonitor
            // The send monitor is attached before the init coroutines start, so they see it in
            // place.
            monitor.episodeSendMonitor = playbackHandler
            val controller = userController
            // The user coroutine runs in the controller's own scope, so it ends with that scope
            // and not with appScope.
            CoroutineLauncher.launch(controller.coroutineScope, block = UserCoroutineBlock(controller, null, 3))
            CoroutineLauncher.launch(
                CoroutineScope(Dispatchers.IO),
                block = AppInitCoroutine(2, this)
            )
            CoroutineLauncher.launch(appScope, block = AppInitCoroutine(3, this))
        }

        // The billing statics are set before the AppInitCoroutine launches below, which can use
        // them.
        val sessionPreferences = preferences
        val sessionUserController = userController
        BillingManager.preferences = sessionPreferences
        BillingManager.userController = sessionUserController
        CoroutineLauncher.launch(appScope, block = AppInitCoroutine(0, this))
        // The Main dispatcher replaces appScope's IO dispatcher for this one block.
        CoroutineLauncher.launch(appScope, Dispatchers.Main, block = AppInitCoroutine(1, this))

        // Prebid setup
        prebidController
        val debugMode = preferences.isDebugMode
        val prebidTesting = PreferenceUtils.getPreferences(preferences.context)
            .getBoolean("KEY_DEBUG_PREBID_TESTING", false)
        // SDK logging follows the debug flag: DEBUG when on, NONE when off.
        PrebidMobile.a = if (debugMode) PrebidMobile.LogLevel.DEBUG else PrebidMobile.LogLevel.NONE
        PrebidMobile.b = prebidTesting
        // Only in testing mode is the extra targeting JSON with nexx360_force_creative set;
        // otherwise the field keeps its current value.
        if (prebidTesting) {
            TargetingParams.d =
                "\n                    {\n                        \"ext\": {\n                            \"nexx360_force_creative\": 1\n                        }\n                    }\n                "
        }
        PrebidMobile.e = "PREBID_ACCOUNT_ID"
        TargetingParams.b = "Google"
        TargetingParams.c = "1.0"
        // The store URL is formatted with this package name.
        val storeUrl = getString(2132017570, packageName)
        // The lock on the class object means other code that locks on TargetingParams never sees
        // this field half-set.
        synchronized(TargetingParams::class.java) {
            TargetingParams.a = storeUrl
        }

        // ID5 setup
        val id5 = id5Controller
        AppLog.tree.d("ID5Controller setup called")
        val gson = JsonHelper.gson
        val json = JsonHelper.getSafeString2(ConfigKey.ID5_CONFIG)
        // Blank or unparsable config ends as null; a parse failure is logged with the raw JSON and
        // not rethrown.
        val parsed: Any? = try {
            if (json.isNotBlank()) {
                gson.fromJson(json, TypeToken.get(ID5Config::class.java))
            } else {
                null
            }
        } catch (e: Exception) {
            AppLog.tree.e(e, "Failed to parse JSON: $json")
            null
        }
        val config = parsed as ID5Config?
        if (config != null && config.enabled) {
            AppLog.tree.d("cleanupCheck called")
            id5.cleanupCheck()
            AppLog.tree.d("observeSignals called")
            id5.observeSignals()
        } else {
            AppLog.tree.d("ID5 is disabled in remote config, skipping setup")
        }

        // Utiq setup
        val utiqPreferences = preferences
        val utiqUserController = userController
        val utiqPrebidController = prebidController
        AppLog.tree.d("setup called")
        // AdsConfig gets its statics before the enabled check, so they are set even when Utiq is
        // off.
        AdsConfig.preferences = utiqPreferences
        AdsConfig.userController = utiqUserController
        AdsConfig.prebidController = utiqPrebidController
        if (!utiqPreferences.utiqConfig.isEnabled) {
            AppLog.tree.w("Utiq is disabled in remote config, skipping setup")
        } else {
            val sdkToken = getString(2132018301)
            AdsConfig.preferences
            // The token is masked as "***" in logs and never written out.
            AppLog.tree.d("setup called, with sdkToken = %s, stubToken = %s", "***", null)
            val options = UtiqOptions()
            if (AdsConfig.preferences.isDebugMode) {
                // Utiq logging is on only in debug mode.
                options.setEnableLogging()
            }
            // UtiqInitListener is passed as both callbacks, so it handles success and failure.
            Utiq.initialize(this, sdkToken, options, UtiqInitListener, UtiqInitListener)
            AppLog.tree.d("observeSignals called")
            // Signal observation starts on the main dispatcher in a new scope that nothing here
            // keeps or cancels.
            CoroutineLauncher.launch(
                CoroutineScope(Dispatchers.Main),
                block = { AdsConfig.observeSignals() }
            )
        }

        // Airship setup
        val airshipPreferences = preferences
        AppLog.tree.i("init called, Airship will takeOff")
        // The handler gets the preferences and the application, to be called once Airship is
        // ready.
        val readyHandler = AirshipReadyHandler(airshipPreferences, this)
        val airshipDebug = airshipPreferences.isDebugMode
        AppLog.tree.i("createAirshipConfigOptions called")
        val configBuilder = com.urbanairship.a()
        configBuilder.p = true
        // Fields e and c take one resource string and f and d take another, so both pairs of
        // builder fields carry the same two values.
        configBuilder.e = getString(2132017209)
        configBuilder.f = getString(2132017210)
        configBuilder.c = getString(2132017209)
        configBuilder.d = getString(2132017210)
        configBuilder.I = AirshipSite.SITE_EU
        val verbose = LogPriority.VERBOSE
        configBuilder.s = verbose
        // Non-debug builds log only at ASSERT; debug builds log at VERBOSE, like the field set
        // just above.
        configBuilder.t = if (!airshipDebug) LogPriority.ASSERT else verbose
        configBuilder.d(NotificationDefaults.icon, NotificationDefaults.accentColor)
        // Airship starts with the built config, and AirshipReadyCallback passes readiness on to
        // readyHandler.
        Airship.m(this, configBuilder.b(), AirshipReadyCallback(readyHandler))

        // The push token request is asynchronous; TaskCompletionHandler gets the finished task
        // with this application.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskCompletionHandler(1, this))

        // Schedule the subscriptions refresh
        val subscriptionManager = subscriptions
        val handler = subscriptionManager.handler
        val refreshTask = subscriptionManager.refreshTask
        // Removing first keeps only one pending refresh, so a second pass here cannot queue a
        // duplicate.
        handler.removeCallbacks(refreshTask)
        // The refresh runs about 5000 ms after startup, on the Looper behind the manager's
        // handler.
        handler.postDelayed(refreshTask, 5000L)

        val crashlytics = FirebaseCrashlytics.getInstance()
        // Crashlytics reports a crash on the previous run only once per launch, so at most one
        // crash event is sent each start.
        if (crashlytics.didCrashOnPreviousExecution()) {
            val params = Collections.singletonMap(ContentKeyType.KEY_STREAM_APP_CRASH, "Yes")
            EventTracker.track(TrackingEvent.EVENT_APP_CRASH, params)
        }
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0

        @JvmStatic
        fun stackTraceContains(text: String, error: Throwable?): Boolean {
            val stackTrace: String = Log.getStackTraceString(error)
            return stackTrace.contains(text, false)
        }
    }
}
