/*
 * Runs one of four startup jobs for the application, chosen by a variant byte. Variant 0 does
 * one-shot setup: it starts the ads SDK, refreshes widgets, seeds the billing prime state from the
 * stored store type, starts Qonversion and sends the advertising id, opens the install-referrer
 * connection, and may refresh blocked stations. The other variants are long-running collectors
 * that stay suspended while their source emits. Variant 1 reports playback state events, variant 2
 * starts or stops the sync monitors, and the rest write a settings flag from the premium state.
 */
package unnamed

import android.content.Intent
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.ads.MobileAds
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import de.calteto.android.AppApplication
import de.calteto.android.base.models.PermissionType
import de.calteto.android.base.models.SubscriptionStoreType
import de.calteto.android.widget.RadioWidgetProvider
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Being a suspend function of CoroutineScope, an instance can be passed wherever such a block is
 * expected; the received scope is ignored and all work goes through run.
 */
class AppInitCoroutine(
    private val variant: Byte,
    private val application: AppApplication,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Only 0, 1 and 2 have their own branch; every other byte, negatives included, runs
     * collectProducts.
     */
    suspend fun run() {
        when (variant) {
            0.toByte() -> initFreeUser()
            1.toByte() -> collectPlayerRepository()
            2.toByte() -> collectUserState()
            else -> collectProducts()
        }
    }

    private suspend fun initFreeUser() {
        val app = application
        try {
            // A failed ads start is logged and reported, but the rest of the setup still runs.
            MobileAds.initialize(app, AdsInitListener())
        } catch (e: Exception) {
            Log2.logger.error(e, "MobileAds initialization failed, ads will not show")
            CrashReporter.report(e, null)
        }

        // The explicit intent targets only the widget provider, carrying the init action.
        val updateWidgetIntent = Intent(app, RadioWidgetProvider::class.java)
        updateWidgetIntent.action = "de.calteto.android.widget.WIDGET_INIT"
        app.sendBroadcast(updateWidgetIntent)

        Log2.logger.info(buildString {
            append("init:")
            append(" setting up Billing and Tracking")
            append(" for free user")
        })

        val sub = BillingManager.preferences.getSubscriptionStoreType()

        Log2.logger.debug(buildString {
            append("firstCreate with userLastSubscriptionState = {")
            append("%s")
            append('}')
        }, sub)
        // The stored store type is mapped to three states, for example GOOGLE gives true and NONE
        // gives false, while any other value gives null; setPrimeState gets the value as is.
        val isPrimeUser: Boolean? = when (sub) {
            SubscriptionStoreType.GOOGLE,
            SubscriptionStoreType.APPLE,
            SubscriptionStoreType.FASTSPRING -> true

            SubscriptionStoreType.NONE -> false

            else -> null
        }

        // The prime state is set before billing connects, so billing starts from the last stored
        // state.
        BillingManager.setPrimeState(isPrimeUser)

        // initialize billing
        BillingManager.createAndConnect(app)

        // Qonversion init
        val qonversionConfig = QonversionConfig.Builder(
            app,
            Objects.requireNonNull(app.getString(R.string.billing_qonversion)),
            QLaunchMode.Analytics
        )
            .setEnvironment(QEnvironment.Production)
            .build()
        // initialize must run before Qonversion.shared is used for userInfo and for the user
        // property below.
        Qonversion.Companion.initialize(qonversionConfig)
        QonversionState.isInitialized = true
        Qonversion.shared.userInfo(QonversionUserCallback())

        try {
            // Any exception while reading the id is only logged as a warning; a null id is logged
            // but not sent.
            val adId = AdvertisingIdProvider.getAdvertisingId(app)
            Log2.logger.info(buildString {
                append("setAdvertisingId")
                append(" with {")
                append("%s")
                append('}')
            }, adId)
            if (adId != null) {
                Qonversion.shared.setUserProperty(QUserPropertyKey.AdvertisingId, adId)
            }
        } catch (e: Exception) {
            Log2.logger.warn(e, "AdId not available")
        }

        val referrerClient = InstallReferrerClient.newBuilder(app).build()
        val connectionStateListener = InstallReferrerListener(26.toByte())
        // The connection is started without waiting; its result comes back through the listener.
        referrerClient.startConnection(connectionStateListener)

        val host = AppConfig.applicationId
        // The refresh runs unless the application id is non-null and contains the substring
        // case-sensitively; a null id still refreshes.
        val skipRefresh = host != null && host.contains("getpodcast", false)
        if (!skipRefresh) {
            app.refreshUserAgentBlockedStations()
        }
    }

    private suspend fun collectPlayerRepository() {
        val app = application
        val repository = app.component.playerRepositoryProvider.get()

        val events = repository.stateEvents
        // receiveAsFlow hands each channel element to a single collector, and collect suspends
        // until the channel closes.
        val flow = events.receiveAsFlow()

        // Each refused item is reported on its own (formerly BackgroundSyncTask mode 0).
        flow.collect { event -> PlaybackErrorReporter.report(app, event) }
    }

    private suspend fun collectUserState() {
        val app = application
        val host = app.userController
        val flow = host.userStateUpdates

        // Consecutive states the predicate treats as equal are dropped before the sync task runs:
        // a change between signed-in and unknown always passes, otherwise only a change of the
        // cross-device sync permission does.
        val source = flow.distinctUntilChanged { old, new ->
            old::class == new::class &&
                old.hasPermission(PermissionType.CROSS_DEVICE_SYNC) == new.hasPermission(PermissionType.CROSS_DEVICE_SYNC)
        }

        // For example, signed-in with sync followed by signed-in with sync drops the second state;
        // a following signed-in state without sync passes and stops the monitors.
        source.collect { state -> syncMonitorsFor(state) }
    }

    /**
     * Starts the favourites and recents monitors (in that order) while the user may sync across
     * devices, else stops them in the reverse order (formerly BackgroundSyncTask mode 2).
     */
    private fun syncMonitorsFor(session: UserState) {
        val app = application
        if (session.hasPermission(PermissionType.CROSS_DEVICE_SYNC)) {
            (app.deferredMonitor.get() as FavoriteSyncTask).startMonitoring()
            (app.recentsMonitor.get() as EpisodeRepository).startMonitoring()
        } else {
            (app.recentsMonitor.get() as EpisodeRepository).stopMonitoring()
            (app.deferredMonitor.get() as FavoriteSyncTask).stopMonitoring()
        }
    }

    /**
     * Each premium value emitted by the wrapper is written negated, for example true gives
     * disabled = false and false gives true.
     */
    private suspend fun collectProducts() {
        val controller = application.userController
        val playerState = controller.userStateUpdates
        val states = playerState

        // Each state's premium flag, distinct (the map's body, TransformedFlow kind 0, is not in the tree).
        val distinct = ViewVisibility.toFlow(states.map { it.isPremium })
        // Formerly AirshipSuspendLambda mode 4: the stored setting is the negation, so premium turns it off.
        distinct.collect { SettingsHelper.disabled = !it }
    }
}
