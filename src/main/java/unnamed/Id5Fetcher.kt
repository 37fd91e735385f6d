/*
 * Fetches an ID5 response from the relay admin API, stores it in Id5DataStore and schedules its
 * own refresh. fetch chooses between the cached entry and the network. fetchFromRemote finds the
 * device IPv4 address and basic-auth credentials, sends the request built by createRequest, saves
 * the body with the current time and starts the timer. When the timer from startTimer expires, it
 * calls fetch again, so the cycle continues as long as each fetch succeeds.
 */
package unnamed

import android.content.Context
import android.os.CountDownTimer
import com.google.gson.Gson

import de.calteto.android.base.consts.api.ApiMode
import de.calteto.android.base.consts.api.ApiType
import de.calteto.android.data.remote.api.RelayAdminApi
import de.calteto.android.data.remote.id5.Id5RequestEntity
import de.calteto.android.data.remote.id5.Id5ResponseEntity

import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface

import kotlin.time.Clock
import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Credentials
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Objects

class Id5Fetcher(
    val context: Context,
    val relayAdminApi: RelayAdminApi,
    val cache: Id5DataStore,
    val environment: AppSettings,
    val gson: Gson,
    val id5ID: String,
    val demoUuid: String,
) {
    val latestResult = MutableStateFlow<Id5ResponseEntity?>(null)

    /**
     * Only startTimer touches this, on the main thread, and it cancels and replaces the timer, so
     * each instance keeps at most one pending refresh timer.
     */
    var timer: CountDownTimer? = null
    var job: Job? = null

    /**
     * The constructor arguments are positional, so their order must match Id5RequestEntity.
     * versionName falls back to an empty string when no advertising ID is returned.
     */
    fun createRequest(tcString: String, ipAddress: String, signature: String?): Id5RequestEntity {
        val packageName = context.packageName
        val versionName = AdvertisingIdProvider.getAdvertisingId(context) ?: ""
        val key = InstallKey.resolveKey(context)

        val zone = ZoneId.systemDefault()
        val instant = Instant.ofEpochMilli(System.currentTimeMillis())
        // The offset comes from the zone rules at this instant, so daylight-saving time is
        // respected. The formatted value is local wall-clock time with no zone or offset.
        val now = LocalDateTime.ofEpochSecond(instant.epochSecond, instant.nano, zone.rules.getOffset(instant))
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        Objects.requireNonNull(formatter, "formatter")
        val dateFormatted = formatter.format(now)

        val request = Id5RequestEntity(
            packageName,
            1,
            tcString,
            ipAddress,
            versionName,
            "gaid",
            1627,
            key,
            signature,
            dateFormatted,
            id5ID,
            "1YNN",
            demoUuid,
        )
        Log2.logger.debug("Created ID5Request: %s", gson.toJson(request))
        return request
    }

    /**
     * The cache is used only when the call is not forced and more than refreshBuffer remains
     * before maxAge. Otherwise the call goes to the network and passes the cached signature along,
     * even on a forced fetch.
     */
    suspend fun fetch(tcfConsent: String, forceRemoteFetch: Boolean): Id5ResponseEntity? {
        Log2.logger.debug("fetchID5 called with tcfConsent = %s, forceRemoteFetch = %s", tcfConsent, forceRemoteFetch)

        // Check for cached response on Disk.
        val cachedId5Response = getCachedResponse()
        if (!forceRemoteFetch && cachedId5Response != null) {
            val responseFetchedAt = cachedId5Response.fetchedAt

            // For example, if maxAge were 24 h and refreshBuffer 1 h, a response saved 5 h ago
            // leaves 19 h. That exceeds 1 h, so the cache is returned and the timer is set to 18
            // h.
            val responseAge = Clock.System.now().minus(responseFetchedAt)
            val timerRemainingTime = Id5Constants.maxAge - responseAge

            // Use cached ID5 response
            if (timerRemainingTime > Id5Constants.refreshBuffer) {
                val remainingTime = timerRemainingTime - Id5Constants.refreshBuffer
                startTimer(tcfConsent, remainingTime)
                return cachedId5Response.response
            }
            // This is reached when the remaining time is at or below refreshBuffer, and it is
            // negative once the entry is past maxAge. When the earlier timer fires, about
            // refreshBuffer or less remains, so a timer-driven refresh normally lands here.
            Log2.logger.debug(
                "ID5 response from DataStore is too old (age: %s), fetch from remote",
                timerRemainingTime,
            )
        }

        val signature = cachedId5Response?.response?.signature
        return fetchFromRemote(tcfConsent, signature)
    }

    /**
     * Returns null without scheduling a refresh in four cases: no IPv4 address, no credentials, an
     * empty body, or an IOException, including the one thrown for a non-2xx status. Other
     * exception types reach the caller.
     */
    suspend fun fetchFromRemote(
        tcfConsent: String,
        signature: String?,
    ): Id5ResponseEntity? {
        return try {
            Log2.logger.debug(
                "fetchID5FromRemote called with tcfConsent = %s, signature = %s",
                tcfConsent,
                signature,
            )

            // Get IPv4 address
            val ipAddress: String? = run {
                val result = runCatching {
                    // Takes the first non-loopback IPv4 address in enumeration order. IPv6
                    // addresses are skipped, so a device without IPv4 gives null.
                    NetworkInterface.getNetworkInterfaces()
                        .toList()
                        .flatMap { it.inetAddresses.toList() }
                        .firstNotNullOfOrNull { addr ->
                            if (!addr.isLoopbackAddress && addr is Inet4Address) addr.hostAddress else null
                        }
                }
                result.exceptionOrNull()?.let { e ->
                    Log2.logger.error(e, "Failed to get IPv4 address")
                    CrashReporter.report(e, null)
                }
                result.getOrNull()
            }

            if (ipAddress.isNullOrEmpty()) {
                Log2.logger.warn("Failed to get valid IPv4 address, aborting ID5 fetch")
                null
            } else {
                val type = ApiType.RELAY_ADMIN
                val apiEnvironment = environment
                val envContext = apiEnvironment.context
                // Credentials are stored as string resources per API mode; the test mode has none.
                val credentials = when (apiEnvironment.apiMode) {
                    ApiMode.TEST -> null
                    ApiMode.BETA -> {
                        val stored = when (type) {
                            ApiType.RELAY_ADMIN -> Pair(envContext.getString(2132018016), envContext.getString(2132018015))
                            else -> null
                        }
                        if (stored != null) {
                            // Values are trimmed, and a blank user or password voids the pair, so
                            // both must be non-empty.
                            val user = stored.first.trim().ifEmpty { null }
                            val password = stored.second.trim().ifEmpty { null }
                            if (user != null && password != null) Pair(user, password) else null
                        } else {
                            null
                        }
                    }
                    ApiMode.PROD -> {
                        val stored = when (type) {
                            ApiType.RELAY_ADMIN -> Pair(envContext.getString(2132018018), envContext.getString(2132018017))
                            else -> null
                        }
                        if (stored != null) {
                            val user = stored.first.trim().ifEmpty { null }
                            val password = stored.second.trim().ifEmpty { null }
                            if (user != null && password != null) Pair(user, password) else null
                        } else {
                            null
                        }
                    }
                } ?: run {
                    // This return exits fetchFromRemote itself, so TEST mode or missing values end
                    // the whole fetch with null.
                    Log2.logger.warn("No credentials found for RelayAdmin API, aborting ID5 fetch")
                    return null
                }
                val authHeader = Credentials.basic(credentials.first, credentials.second, Charsets.ISO_8859_1)
                // execute() blocks the thread running this coroutine until the response arrives.
                val id5Response = relayAdminApi
                    .getID5(authHeader, createRequest(tcfConsent, ipAddress, signature))
                    .execute()
                if (!id5Response.isSuccessful) {
                    throw IOException("ID5 request failed with code: ${id5Response.code()}")
                }
                val id5ResponseEntity = id5Response.body() ?: return null
                Log2.logger.debug("ID5 response: $id5ResponseEntity")
                // fetch later subtracts this timestamp from the current time to get the response
                // age.
                cache.saveId5Response(id5ResponseEntity, Clock.System.now())
                // A fresh response gets the full window, for example 23 h if those were 24 h and 1
                // h, matching the cutoff fetch applies.
                val remainingTime = Id5Constants.maxAge - Id5Constants.refreshBuffer
                startTimer(tcfConsent, remainingTime)
                id5ResponseEntity
            }
        } catch (e: IOException) {
            CrashReporter.report(e, null)
            Log2.logger.logException(e)
            null
        }
    }

    suspend fun getCachedResponse(): CachedId5Response? {
        val result = cache.getId5Data()
        Log2.logger.debug("Cached ID5 response from DataStore: %s", result)
        return result
    }

    suspend fun startTimer(tcfConsent: String, duration: Duration) {
        Log2.logger.debug("startTimer called with duration = %s", duration)
        // CountDownTimer posts its callbacks through the Looper of the thread that creates it, so
        // it is built on Main. This also keeps the timer field on a single thread.
        withContext(Dispatchers.Main) {
            timer?.cancel()
            timer = object : CountDownTimer(duration.inWholeMilliseconds, duration.inWholeMilliseconds) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Each expiry launches in a new IO scope that nothing in this class holds or
                    // cancels. It calls fetch unforced, which by then normally finds the entry
                    // stale.
                    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                        fetch(tcfConsent, false)
                    }
                }
            }.start()
        }
    }
}
