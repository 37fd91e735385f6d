/*
 * Runs OpenID Connect sign-in through AppAuth, keeps the encrypted AuthState, and loads the
 * signed-in user's user record, subscriptions and permissions into in-memory flows. A sign-in
 * starts with startAuthorizationFlow, which launches the browser intent; the activity result comes
 * back through onStartAuthorizationResult, and evaluateAuthorizationResult exchanges the code for
 * tokens. It then runs the chain getUser, getSubscriptionsWithAccessToken, onGetSubscriptions
 * (which may post a local purchase token) and finally onGetPermissions. Every token-backed call
 * goes through withValidAccessToken, which rereads the persisted AuthState and refreshes it under
 * one non-reentrant Mutex. Failures funnel into handleAuthException, handleResourceError and
 * handleError, which can log out. userStateUpdates is only replaced by updateFromCombine and
 * immediatelyUpdateUserState.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.PermissionType
import de.calteto.android.base.models.Subscription
import de.calteto.android.base.models.SubscriptionStoreType
import de.calteto.android.base.models.User
import de.calteto.android.data.remote.user.HandoffRouteApiEntity
import de.calteto.android.billing.user.UserControllerException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import java.util.Locale
import javax.crypto.Cipher
import kotlin.coroutines.resume
import unnamed.AppLog.tree as Log2

/**
 * Core module controller to manage all data relevant to login (e.g. user data, subscription data)
 * and login-related events
 */
class UserAuthController(
    private val context: Context,
    private val appConfig: AccountManager,
    private val remoteRepository: RemoteRepository,
    private val secureStorage: Id5DataStore,
    private val dataStore: DataStore<Preferences>
) {

    /**
     * Created on first use by triggerAuthorizationIntent or performTokenRequest, so constructing
     * the controller does not build an AuthorizationService.
     */
    private val authServiceProvider = lazy { AuthorizationService(context) }

    /**
     * Epoch milliseconds of the last launched authorization intent. checkForNewRegistration
     * compares account creation times against it, and it stays null until a flow has been started
     * in this instance.
     */
    var lastLoginTimestamp : Long? = null

    /**
     * A null value in this flow and the next two means the data is not loaded. evaluateUserState
     * needs all three to be non-null before it reports LoggedIn.
     */
    private val userFlow: MutableStateFlow<User?> = MutableStateFlow(null)
    private val subscriptionsFlow: MutableStateFlow<List<Subscription>?> = MutableStateFlow(null)
    private val permissionsFlow: MutableStateFlow<List<PermissionType>?> = MutableStateFlow(null)

    /**
     * Guards every read, refresh and write of the persisted AuthState. kotlinx Mutex is not
     * reentrant, so code that runs while holding it must not call withValidAccessToken,
     * revokeAccessToken or evaluateAuthorizationResult.
     */
    private val authMutex = Mutex()

    /**
     * Starts as Unknown with no prime state and an empty permission list, until updateFromCombine
     * or immediatelyUpdateUserState publishes a value.
     */
    private val userStateFlow: MutableStateFlow<UserState> = MutableStateFlow(UserState.Unknown(null, emptyList()))

    val userStateUpdates: kotlinx.coroutines.flow.StateFlow<UserState> = userStateFlow.asStateFlow()

    /**
     * With CONFLATED, a send never suspends and only the newest undelivered event is kept. A
     * collector that falls behind sees Loading replaced by Login, not both.
     */
    private val loginFeedbackChannel = Channel<LoginFeedback>(Channel.CONFLATED)

    val loginFeedback: kotlinx.coroutines.flow.Flow<LoginFeedback> = loginFeedbackChannel.receiveAsFlow()

    /**
     * Used only to turn AuthorizationRequest and AuthorizationException into JSON for log lines.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    /**
     * SupervisorJob keeps one failed launch (for example a failed authorization evaluation) from
     * cancelling the other coroutines started here.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun getUserState(): UserState {
        return userStateFlow.value
    }

    /**
     * Any one of three sources grants ad-free status. The third, the configured subscription store
     * type, is checked against SubscriptionStoreType.subscriptions() whatever the user state is.
     */
    fun isAdFreeState(userState: UserState): Boolean {
        return userState.isPremium || userState.hasPermission(PermissionType.SUPPRESS_ADS) || SubscriptionStoreType.subscriptions().contains(appConfig.subscriptionStoreType)
    }

    fun isAdFreeUser(): Boolean = getUserState().run { isAdFreeState(this) }

    /** True while a token read, refresh or sign-in step holds the auth lock. */
    fun isLocked(): Boolean = authMutex.isLocked

    /**
     * Set to true when a sign-in or restore starts. It is cleared by onGetPermissions on success,
     * by handleError and clearDataOnLogout, and when the authorization activity returns no usable
     * data.
     */
    var authInProgress: Boolean = false

    /**
     * Entry point for the authorization activity's result. The response and exception are parsed
     * and evaluated on coroutineScope, because evaluateAuthorizationResult suspends on the mutex
     * and on the network.
     */
    fun onStartAuthorizationResult(result: ActivityResult) {
        val data: Intent? = result.data
        // A cancelled browser flow usually arrives without RESULT_OK, and then no state is
        // written; only authInProgress is reset.
        if (data != null && result.resultCode == Activity.RESULT_OK) {
            coroutineScope.launch {
                val resp = AuthorizationResponse.fromIntent(data)
                val ex = AuthorizationException.fromIntent(data)

                evaluateAuthorizationResult(resp, ex)
            }
        } else {
            Log2.info("onStartAuthorizationResult called with unsufficient data, authorization might have been cancelled")
            authInProgress = false
        }
    }

    /**
     * A cancelled credential change only logs here and leaves authInProgress as it is.
     */
    fun onStartCredentialChangeResult(result: ActivityResult, mode: CredentialChangeMode) {
        if (result.data != null && result.resultCode == Activity.RESULT_OK) {
            CrashReporter.log("onStartCredentialChangeResult, mode = $mode")
            // In FIRST mode the result is ignored. Every other mode treats the returned intent as
            // a new authorization response and signs in again through onStartAuthorizationResult.
            when (mode) {
                CredentialChangeMode.FIRST -> {}
                else -> onStartAuthorizationResult(result)
            }
        } else {
            Log2.info("onStartCredentialChangeResult called with unsufficient data, credential change might have been cancelled")
        }
    }

    /**
     * The endpoint is the base URI, then hub/openid_connect, then userMode.path, joined with no
     * separator. So the base string resource must end with a slash and path must start with one.
     */
    fun startAuthorizationFlow(userMode: AuthAction, launcher: ActivityResultLauncher<Intent>) {

        Log2.info("startAuthorizationFlow with userMode = %s", userMode)

        // An already logged-in user is not sent through authorization again, and authInProgress is
        // left untouched.
        if (getUserState() is UserState.LoggedIn) return

        authInProgress = true

        // The staging preference chooses between the two base URIs. triggerAuthorizationIntent
        // repeats the same check for the token endpoint, so both endpoints come from the same
        // environment.
        var baseApiUrl = if (PreferenceUtils.getPreferences(appConfig.context).getBoolean("KEY_GRZ_STAGING_MODE", false)) {
            appConfig.context.getString(R.string.grz_staging_uri)
        } else {
            appConfig.context.getString(R.string.grz_core_uri)
        }

        val endpoint = "${baseApiUrl}hub/openid_connect${userMode.path}"
        triggerAuthorizationIntent(endpoint, launcher)
    }

    /**
     * Clears any pending login feedback first. It then looks up the handoff URL on coroutineScope,
     * because that lookup needs a valid access token.
     */
    fun startCredentialChangeFlow(mode: CredentialChangeMode, launcher: ActivityResultLauncher<Intent>) {

        Log2.info("startCredentialChangeFlow with mode = %s", mode)
        CrashReporter.log("startCredentialChangeFlow, mode = $mode")

        loginFeedbackChannel.trySend(LoginFeedback.None)

        coroutineScope.launch {
            val credentialChangeUrl = getCredentialChangeUrl(mode)
            // A null URL covers three cases: the user is not logged in, the token could not be
            // obtained, or no valid route matched. Nothing is launched in any of them.
            if (credentialChangeUrl != null) {
                triggerAuthorizationIntent(credentialChangeUrl, launcher)
            }
        }
    }

    /**
     * Builds a code-flow AuthorizationRequest for the given authorization endpoint and launches
     * it. The token endpoint is always derived from the staging preference, not from the endpoint
     * passed in.
     */
    fun triggerAuthorizationIntent(endpoint: String, launcher: ActivityResultLauncher<Intent>) {

        val authRequest: AuthorizationRequest

        Log2.info("triggerAuthorizationIntent with endpoint = %s", endpoint)

        val authEndpoint = Uri.parse(endpoint)

        val baseApiUrl = if (PreferenceUtils.getPreferences(appConfig.context).getBoolean("KEY_GRZ_STAGING_MODE", false)) {
            appConfig.context.getString(R.string.grz_staging_uri)
        } else {
            appConfig.context.getString(R.string.grz_core_uri)
        }

        // AppAuth uses this endpoint for the later code exchange and token refresh
        // (createTokenExchangeRequest, createTokenRefreshRequest), because it is stored in the
        // request's configuration and then in the AuthState.
        val tokenEndpoint = Uri.parse("${baseApiUrl}tokens/openid_connect")

        val configuration = AuthorizationServiceConfiguration(authEndpoint, tokenEndpoint)

        val redirectUri = Uri.parse("example-scheme://api.example/auth/callback")
        val config = configuration

        val clientId = "YOUR_CLIENT_ID"
        var builder = AuthorizationRequest.Builder(config, clientId, "code", redirectUri).setScope("openid email profile userinfo.auth:read")

        builder.setAdditionalParameters(HashMap())
        // Sends the device language first and en-US as a fallback. For example, de-DE gives "de-DE
        // en-US", while a device already on en-US gives just "en-US".
        val languageTag = Locale.getDefault().toLanguageTag()
        val requestLocales = buildSet {
            add(languageTag)
            if (languageTag != "en-US") {
                add("en-US")
            }
        }

        builder.setUiLocales(requestLocales.joinToString(" "))

        authRequest = builder.build()

        Log2.info("triggerAuthorizationIntent with authRequest = %s", gson.toJson(authRequest))

        // Recorded just before launching. An account whose createdAtMilliseconds is later than
        // this value is later treated as newly registered.
        lastLoginTimestamp = System.currentTimeMillis()

        CrashReporter.log("triggerAuthorizationIntent")

        val intent = authServiceProvider.value.getAuthorizationRequestIntent(authRequest)

        launcher.launch(intent)
    }

    /**
     * Applies a user state computed elsewhere. The Unknown to LoggedIn check must run before the
     * assignment at the end, because it compares against the previous value.
     */
    suspend fun updateFromCombine(newUserState: UserState) {

        val ctx = context

        if (userStateFlow.value is UserState.Unknown && newUserState is UserState.LoggedIn) {
            updaterUserLoginFeedback(LoginFeedback.LoggedIn(newUserState.loginInfo))
            TrackingProperties.trackLogin(ctx, newUserState.authProcedure, checkForNewRegistration(newUserState.user))
        }

        val localUserState = userStateFlow.value
        // The tracking properties are sent only when the state type or the subscription store
        // changes. Repeated LoggedIn updates with the same store do not re-send them.
        if (localUserState::class.java != newUserState::class.java || localUserState.subscriptionStore != newUserState.subscriptionStore) {
            newUserState.subscriptionStore?.let {
                TrackingProperties.setUserProperty(ctx, UserProperty.SubscriptionStore, it.trackingName)
            }
            TrackingProperties.setUserProperty(ctx, UserProperty.AuthProcedure, newUserState.authProcedure?.trackingName ?: "no")
        }

        appConfig.subscriptionStoreType = newUserState.subscriptionStore

        // A null authProcedure stores null. With SharedPreferences, putString with null removes
        // the key.
        PreferenceUtils.getPreferences(context = appConfig.context).edit().putString("KEY_USER_LOGIN_TYPE", newUserState.authProcedure?.identifier).apply()
        Log2.info("updateFromCombine newUserState = %s", newUserState)
        userStateFlow.value = newUserState
    }

    suspend fun updaterUserLoginFeedback(event: LoginFeedback) {
        Log2.info("updaterUserLoginFeedback with value = %s", event)
        // On a CONFLATED channel send does not wait for a receiver, so this returns at once and
        // replaces any undelivered event.
        withContext(Dispatchers.IO) { loginFeedbackChannel.send(event) }
    }

    /**
     * Returns null in three cases: the user is not LoggedIn, the token could not be obtained, or
     * the block itself returned null. Callers cannot tell these apart.
     */
    suspend fun withTokenIfLoggedIn(source: String, ifLoggedInWithToken: suspend (String) -> Any?): Any? {
        Log2.info("withTokenIfLoggedIn called, source = %s", source)
        if (getUserState() is UserState.LoggedIn) {
            return withValidAccessToken(source, ifLoggedInWithToken)
        }
        return null
    }

    /**
     * Restores a saved session at startup. With no persisted AuthState it does nothing.
     */
    suspend fun checkForExistingUserData() {
        Log2.info("checkForExistingUserData called")
        val authState = readAuthStateFromPersistence()
        authState.takeIf { it != null }?.run {
            if (this.isAuthorized) {
                Log2.debug("current accessToken present = %s", this.accessToken != null)
                authInProgress = true
                // Publishes the cached database state first, so the UI sees the stored user before
                // getUser refreshes everything from the network.
                immediatelyUpdateUserState()
                Log2.info("refreshUserData called")
                getUser()
            } else {
                // A persisted but unauthorized AuthState, such as one saved from a failed
                // authorization, is cleared through a full logout.
                forceLogout()
            }
        }
    }

    /**
     * True only if a flow was started in this instance and the account was created after it. For
     * example, timestamp 1000 and createdAt 1500 gives true, while a null timestamp always gives
     * false.
     */
    fun checkForNewRegistration(user: User): Boolean {
        Log2.info("checkForNewRegistration called")
        val timestamp = lastLoginTimestamp
        if (timestamp != null && timestamp < user.createdAtMilliseconds) {
            Log2.info("Registration for user %s has been detected", user.id)
            return true
        }
        return false
    }

    /**
     * Clears the database tables, the in-memory flows and the persisted AuthState. userStateFlow
     * is not changed here.
     */
    suspend fun clearDataOnLogout() {
        Log2.info("clearDataOnLogout called")

        val localDataSource = remoteRepository.localDataSource
        localDataSource.deleteUserData()
        localDataSource.deleteSubscriptions()
        localDataSource.deleteUserData()

        resetLocalData()
        writeAuthStateToPersistence(null)
        authInProgress = false
    }

    /**
     * Persists the raw authorization result, then exchanges the code for tokens, all while holding
     * authMutex. getUser is called after the lock is released, because it takes the same
     * non-reentrant lock through withValidAccessToken.
     */
    suspend fun evaluateAuthorizationResult(resp: AuthorizationResponse?, ex: AuthorizationException?) {
        authMutex.withLock {
            val authState = AuthState(resp, ex)

            writeAuthStateToPersistence(authState)

            Log2.debug("current accessToken present = %s", authState.accessToken != null)

            if (resp != null) {
                CrashReporter.log("evaluateAuthorizationResult, authorizationResponse received")

                // Old user, subscription and permission values are dropped before the new
                // account's data is loaded.
                resetLocalData()

                updaterUserLoginFeedback(LoginFeedback.Loading)

                val request = resp.createTokenExchangeRequest()

                // handleAuthException runs while the lock is held. This works only because every
                // path from it calls logout(false) and so never reaches revokeAccessToken, which
                // would wait on the same lock.
                val exception = performTokenRequest(authState, request).exception
                if (exception != null) {
                    handleAuthException(exception)
                    return
                }
            } else if (ex != null) {
                CrashReporter.log("evaluateAuthorizationResult, authorizationException received = $ex")
                handleError(false, ex)
                return
            }
        }

        getUser()
    }

    /**
     * On failure, returns the exception and leaves the persisted state as it was. On success,
     * updates and persists the AuthState, because withValidAccessToken rereads it from storage on
     * every call.
     */
    suspend fun onTokenRequestResult(authState: AuthState, tokenResponse: TokenResponse?, authorizationException: AuthorizationException?): TokenResult {

        Log2.info("onTokenRequestResult with tokenResponse present = %s, authException = %s", tokenResponse != null, gson.toJson(authorizationException))

        if (authorizationException != null) {
            CrashReporter.log("onTokenRequestResult, authException received = $authorizationException")
            return TokenResult(null, authorizationException)
        }

        CrashReporter.log("onTokenRequestResult, tokenResponse received")

        authState.update(tokenResponse, null)

        writeAuthStateToPersistence(authState)

        Log2.debug("new accessToken present = %s", authState.accessToken != null)

        return TokenResult(authState.accessToken!!, null)
    }

    /**
     * Starts the post-login chain. A null result means withValidAccessToken could not supply a
     * token and has already handled that case.
     */
    suspend fun getUser() {
        Log2.info("getUser called")

        CrashReporter.log("getUser")

        val result = withValidAccessToken("getUser") { token ->

            val call = remoteRepository.getUser(token)

            call
        }

        when (result) {
            null -> return
            else -> {
                Log2.info("onGetUser with userResource = %s", result)

                CrashReporter.log("onGetUser with userResource = " + stateName(result))

                // Success stores the user and moves on to subscriptions. Any other resource goes
                // to handleResourceError with requestedWithAccessToken true, which can revoke the
                // token if the state is Unknown.
                return when (result) {
                    is Resource.Success -> {
                        userFlow.value = result.value
                        getSubscriptionsWithAccessToken()
                    }
                    else -> handleResourceError(result, true)
                }
            }
        }
    }

    /**
     * Users without CROSS_DEVICE_SYNC go straight to ifUnknown. Otherwise a null from
     * withTokenIfLoggedIn or from ifLoggedIn also falls back to ifUnknown.
     */
    suspend fun <T> getRecents(type: MediaType, ifLoggedIn: suspend (String) -> T?, ifUnknown: () -> T): T {

        val localUserState = getUserState()

        if (localUserState.hasPermission(PermissionType.CROSS_DEVICE_SYNC).not()) {
            return ifUnknown.invoke()
        }

        // The cast to T is unchecked because of type erasure. A wrong type would only fail later,
        // where the caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return withTokenIfLoggedIn("getRecents for ${type}") {
            ifLoggedIn.invoke(it)
        } as T? ?: ifUnknown.invoke()
    }

    /**
     * Replaces all three in-memory flows with the first value each local observable emits, then
     * derives the user state from that snapshot and the current prime state.
     */
    suspend fun immediatelyUpdateUserState() {
        Log2.info("immediatelyUpdateUserState called")
        val localDataSource = remoteRepository.localDataSource
        userFlow.value = localDataSource.observeUser().first()
        subscriptionsFlow.value = localDataSource.observeSubscriptions().first()
        permissionsFlow.value = localDataSource.observePermissions().first()
        val currentUser = userFlow.value
        val currentSubscriptions = subscriptionsFlow.value
        val currentPermissions = permissionsFlow.value
        val localPrimeState = BillingManager.primeState.asStateFlow().value
        val evaluatedUserState = evaluateUserState(currentUser, currentSubscriptions, currentPermissions, localPrimeState)
        Log2.debug("evaluateUserState to = %s, currentUser = %s, currentSubscriptions = %s, localPrimeState = %s, currentPermissions = %S", evaluatedUserState, currentUser, currentSubscriptions, localPrimeState, currentPermissions)
        userStateFlow.value = evaluatedUserState
    }

    /**
     * Handles the server's answer to a posted purchase token. A subscription list that lacks the
     * posted token only produces a warning; the flow still continues to permissions.
     */
    private suspend fun onPostSubscription(result: Resource<List<Subscription>>, googlePurchaseToken: String, requestedWithAccessToken: Boolean) {

        Log2.info("onPostSubscription with subscriptionsResource = %s, purchaseToken = %s, requestedWithAccessToken = %s", result, googlePurchaseToken, requestedWithAccessToken)

        CrashReporter.log("onPostSubscription with subscriptionsResource = " + stateName(result) + ", purchaseToken = " + googlePurchaseToken)

        // A failed post ends the chain here without logging out. Only the exception is recorded.
        if (result !is Resource.Success) {
            CrashReporter.recordException(if (result is Resource.Error<*>) result.exception else UserControllerException(stateName(result)))
            return
        }

        val subscriptions = result.value
        val containsLocalSubscription = subscriptions.isNotEmpty() && subscriptions.any {
            it.googleSubscription?.purchaseToken == googlePurchaseToken
        }
        if (!containsLocalSubscription) {
            CrashReporter.warn(String.format("Subscription with purchaseToken = %s might have a problem.", googlePurchaseToken))
        }

        // Without an access token, permissions are looked up by purchase token. With one,
        // permissions are fetched first, and then login or registration feedback is sent if the
        // state is still Unknown.
        if (requestedWithAccessToken.not()) {
            getPermissionsWithPurchaseToken(googlePurchaseToken)
        } else {
            getPermissionsWithAccessToken()

            if (getUserState() is UserState.Unknown) {
                val currentUserLocal = userFlow.value

                currentUserLocal?.let {

                    val newRegistrationBool = checkForNewRegistration(it)

                    if (newRegistrationBool) {
                        Log2.info("Subscription successfully posted after registration")
                        updaterUserLoginFeedback(LoginFeedback.Registration)
                    } else {
                        Log2.info("Subscription successfully posted after login")
                        updaterUserLoginFeedback(LoginFeedback.Login)
                    }
                }
            }
        }
    }

    /**
     * Fetches the handoff routes with the user's token. Returns the handoff of the first valid
     * entry whose route contains mode.route, matched case-sensitively.
     */
    suspend fun getCredentialChangeUrl(mode: CredentialChangeMode): String? {

        @Suppress("UNCHECKED_CAST")
        val result = withTokenIfLoggedIn("getCredentialChangeUrl") { token -> remoteRepository.getHandoffRoutes(token) } as List<HandoffRouteApiEntity?>?

        if (result != null) {

            // Nulls and entries that fail validate() are dropped first. If several entries match,
            // the one earliest in the server's list wins.
            return result
                    .run { filter { it != null && it.validate() } }
                    .run { firstOrNull { it?.route?.contains(mode.route, false) ?: false } }
                    ?.handoff
        }

        return null
    }

    /**
     * Takes the lock, reads the persisted AuthState, refreshes it if needed, and runs the block
     * with the access token. The block runs while the lock is held, so it must not take authMutex
     * again.
     */
    private suspend fun <T> withValidAccessToken(source: String, ifLoggedInWithToken: suspend (String) -> T): T? {
        Log2.info("withValidAccessToken called, source = %s", source)
        authMutex.withLock {

            Log2.info("withValidAccessToken locked, source = %s, execution started", source)

            // A missing persisted state means no session. It forces a logout, using logout(false)
            // so the lock is not requested again.
            val authState = readAuthStateFromPersistence()
            if (authState == null) {
                forceLogout()
                return null
            }

            // The stored token is used as it is only when no refresh is needed and it is non-null.
            // A null token also falls through to a refresh.
            if (!authState.needsTokenRefresh) {

                authState.accessToken?.let {
                    Log2.info("withValidAccessToken valid, source = %s", source)
                    return ifLoggedInWithToken.invoke(it)
                }
            }

            // A null expiration time is logged as epoch 0.
            Log2.debug("withValidAccessToken must be refreshed with accessTokenExpirationTime: %s", DurationFormat.epochToDateTime(authState.accessTokenExpirationTime ?: 0L))

            // On success, onTokenRequestResult has already persisted the refreshed state before
            // the block runs with the new token.
            val result = performTokenRequest(authState, authState.createTokenRefreshRequest())
            val exception = result.exception
            if (exception != null) {
                handleAuthException(exception)
                return null
            }
            return ifLoggedInWithToken.invoke(result.accessToken!!)
        }
    }

    /**
     * A null result means no token; the auth error has already been handled and the chain stops.
     */
    private suspend fun getSubscriptionsWithAccessToken() {
        Log2.info("getSubscriptionsWithAccessToken called")

        CrashReporter.log("getSubscriptionsWithAccessToken")

        val result = withValidAccessToken("getSubscriptionsWithAccessToken") { token ->
            remoteRepository.getSubscriptions(token)
        }

        when (result) {
            null -> return
            else -> {
                onGetSubscriptions(result, true)
            }
        }
    }

    private suspend fun getSubscriptionsWithPurchaseToken(googlePurchaseToken: String) {

        Log2.info("getSubscriptionsWithPurchaseToken called, purchaseToken= %s", googlePurchaseToken)

        CrashReporter.log("getSubscriptionsWithPurchaseToken")

        val result = withContext(Dispatchers.IO) {
            remoteRepository.getSubscriptionsByPurchaseToken(googlePurchaseToken)
        }

        onGetSubscriptions(result, false)
    }

    /**
     * Error handling depends on how the request was made. The token path can log out an Unknown
     * user, while the purchase-token path only records the exception.
     */
    private suspend fun onGetSubscriptions(result: Resource<List<Subscription>>, requestedWithAccessToken: Boolean) {

        Log2.info("onGetSubscriptions with subscriptionsResource = %s, requestedWithAccessToken = %s", result, requestedWithAccessToken)

        CrashReporter.log("onGetSubscriptions with subscriptionsResource = " + stateName(result))

        if (result !is Resource.Success) {
            when (requestedWithAccessToken) {
                true -> {
                    handleResourceError(result, true)
                }
                false -> {
                    CrashReporter.recordException(if (result is Resource.Error<*>) (result as Resource.Error<*>).exception else UserControllerException(stateName(result)))
                }
            }
            return
        }

        subscriptionsFlow.value = result.value

        // BillingManager.purchaseState holds the purchase token known to this device, if there is
        // one.
        val localPurchaseToken = BillingManager.purchaseState.value
        localPurchaseToken?.let {

            // True when none of the server's subscriptions carries the local purchase token. For
            // example, a local token P against subscriptions with tokens A and B gives true, so P
            // is posted before permissions are fetched.
            val isLocalSubscriptionUnknownToCore = result.value.any { it.googleSubscription?.purchaseToken == localPurchaseToken }.not()

            Log2.info("isLocalSubscriptionUnknownToCore = %s", isLocalSubscriptionUnknownToCore)
            when (isLocalSubscriptionUnknownToCore) {
                true -> when (requestedWithAccessToken) {
                    true -> postSubscriptionWithAccessToken(localPurchaseToken)
                    false -> postSubscription(localPurchaseToken)
                }
                false -> when (requestedWithAccessToken) {
                    true -> getPermissionsWithAccessToken()
                    false -> getPermissionsWithPurchaseToken(localPurchaseToken)
                }
            }
            return
        }

        // Without a local purchase token the chain continues with the access-token permission
        // request on both request paths.
        Log2.info("No local subscription is given, continue with getting permissions")

        getPermissionsWithAccessToken()
    }

    /**
     * Revocation has to come before clearDataOnLogout, because it reads the persisted AuthState
     * that clearDataOnLogout removes.
     */
    suspend fun logout(revokeAccessToken: Boolean) {
        Log2.info("logout called with revokeAccessToken = %s", revokeAccessToken)

        if (revokeAccessToken) {
            this.revokeAccessToken()
        }

        clearDataOnLogout()
    }

    /**
     * A null result means the token could not be obtained and the failure has already been
     * handled.
     */
    private suspend fun getPermissionsWithAccessToken() {

        Log2.info("getPermissionsWithAccessToken called")

        CrashReporter.log("getPermissionsWithAccessToken")

        val result = withValidAccessToken("getPermissionsWithAccessToken") { token ->
            remoteRepository.getPermissions(token)
        }

        when (result) {
            null -> return
            else -> {
                onGetPermissions(result, true)
            }
        }
    }

    /**
     * Requests the permissions for the purchase token on Dispatchers.IO, without an access token.
     */
    private suspend fun getPermissionsWithPurchaseToken(purchaseToken: String) {

        Log2.info("getPermissionsWithPurchaseToken called, purchaseToken = %s", purchaseToken)

        CrashReporter.log("getPermissionsWithPurchaseToken with purchaseToken = purchaseToken")

        val result = withContext(Dispatchers.IO) {
            remoteRepository.getPermissionsByPurchaseToken(purchaseToken)
        }

        onGetPermissions(result, false)
    }

    /**
     * Turns a non-success resource into a throwable. Error passes its exception through; any other
     * state becomes a UserControllerException named by stateName.
     */
    private suspend fun handleResourceError(result: Resource<*>, requestedWithAccessToken: Boolean) {
        var throwable: Throwable? = null

        if (result is Resource.Error<*>) {
            throwable = result.exception
        } else {
            throwable = UserControllerException(stateName(result))
        }

        handleError(requestedWithAccessToken, throwable)
    }

    /**
     * The last step of the chain. Success stores the permissions and clears authInProgress, but
     * does not recompute userStateFlow.
     */
    private suspend fun onGetPermissions(result: Resource<List<PermissionType>>, requestedWithAccessToken: Boolean) {

        Log2.info("onGetPermissions with permissionsResource = %s, requestedWithAccessToken = %s", result, requestedWithAccessToken)

        CrashReporter.log("onGetPermissions with permissionsResource = " + stateName(result))

        when (result) {
            is Resource.Success -> {
                permissionsFlow.value = result.value
                authInProgress = false
            }
            else -> handleResourceError(result, requestedWithAccessToken)
        }
    }

    /**
     * Posts the device's purchase token to the server using the user's access token. A null result
     * stops the chain.
     */
    private suspend fun postSubscriptionWithAccessToken(googlePurchaseToken: String) {
        Log2.info("postSubscriptionWithAccessToken called, purchaseToken = %s", googlePurchaseToken)

        CrashReporter.log("postSubscriptionWithAccessToken")

        val result = withValidAccessToken("postSubscriptionWithAccessToken") { token ->
            remoteRepository.postSubscriptionWithToken(token, googlePurchaseToken)
        }

        when (result) {
            null -> return
            else -> {
                onPostSubscription(result, googlePurchaseToken, true)
            }
        }
    }

    /**
     * Posts the purchase token on Dispatchers.IO without an access token. The result then takes
     * the purchase-token branch of onPostSubscription.
     */
    private suspend fun postSubscription(purchaseToken: String) {

        Log2.info("postSubscription called, purchaseToken = %s", purchaseToken)

        CrashReporter.log("postSubscription with purchaseToken = $purchaseToken")

        val result = withContext(Dispatchers.IO) {
            remoteRepository.postSubscription(purchaseToken)
        }

        //Last argument marks the use of PurchaseToken
        onPostSubscription(result, purchaseToken, false)
    }

    /**
     * Replaces the in-memory subscriptions asynchronously and does not change userStateFlow.
     */
    fun syncSubscriptions(subscriptions: List<Subscription>) {
        coroutineScope.launch { subscriptionsFlow.value = subscriptions }
    }

    /**
     * Decides whether a token failure ends the session. This is also called while authMutex is
     * held, so every branch must reach only logout(false).
     */
    private suspend fun handleAuthException(exception: AuthorizationException?) {

        Log2.debug("handleAuthException called with authException = %s", exception?.message)

        // TYPE_OAUTH_TOKEN_ERROR is AppAuth's category for errors returned by the token endpoint.
        // A logged-in user hitting it is always logged out, while in Unknown state handleError
        // decides.
        if (exception != null && exception.type == AuthorizationException.TYPE_OAUTH_TOKEN_ERROR) {
            Log2.warn("Invalid refresh token detected")
            when (getUserState()) {
                is UserState.Unknown -> {
                    handleError(false, exception)
                }
                is UserState.LoggedIn -> {
                    CrashReporter.recordException(exception)
                    forceLogout()
                }
            }
        } else {
            // Other failures, including a null exception, log out only when the user state is
            // Unknown.
            handleError(false, exception ?: UserControllerException("Unknown token request error", 0))
        }
    }

    /**
     * Treats missing or empty stored text as no session. AuthState.jsonDeserialize throws
     * JSONException on malformed JSON, and this method does not catch it.
     */
    suspend fun readAuthStateFromPersistence(): AuthState? {

        val value = secureStorage.decryptValue("KEY_AUTH_STATE")

        if (value == null || value.isEmpty()) {
            return null
        }

        return AuthState.jsonDeserialize(value)
    }

    /**
     * Stores an AuthState encrypted, or removes the key when given null. The log line shows only
     * the authorization flag and expiry, never the tokens.
     */
    suspend fun writeAuthStateToPersistence(authState: AuthState?) {

        val description = authState?.let {
            "AuthState(isAuthorized = ${it.isAuthorized}, accessTokenExpirationTime = ${DurationFormat.epochToDateTime(it.accessTokenExpirationTime ?: 0L)})"
        }

        Log2.info("writeAuthStateToPersistence called, authState = %s", description)

        if (authState != null) {

            // Convert authState to string and encrypt
            val value = authState.jsonSerializeString()
            val plainTextData = value.toByteArray(Charsets.UTF_8)

            // Encrypt using Cipher
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // No IV is passed to init, so the cipher creates a new one on every write.
            cipher.init(Cipher.ENCRYPT_MODE, KeyStoreHelper.getOrCreateSecretKey())

            val iv = cipher.iv
            val encryptedData = cipher.doFinal(plainTextData)
            // Stored layout is the IV bytes followed by the ciphertext. For example, a 16-byte IV
            // and 48 bytes of ciphertext give 64 bytes, which encode to 88 Base64 characters.
            val combinedData = ByteArray(iv.size + encryptedData.size)
            System.arraycopy(iv, 0, combinedData, 0, iv.size)
            System.arraycopy(encryptedData, 0, combinedData, iv.size, encryptedData.size)

            val encodedCombinedData = java.util.Base64.getEncoder().encodeToString(combinedData)

            secureStorage.putString("KEY_AUTH_STATE", encodedCombinedData)
        } else {
            secureStorage.editStore(stringPreferencesKey("KEY_AUTH_STATE"))
        }
    }

    /**
     * Records the failure tagged with the current user state and clears authInProgress. A full
     * logout follows only while the state is Unknown, so a LoggedIn user keeps the session after a
     * failed data refresh.
     */
    suspend fun handleError(revokeAccessToken: Boolean, throwable: Throwable?) {

        Log2.info("handleError with revokeAccessToken = %s", revokeAccessToken)

        CrashReporter.recordException(throwable, mapOf("userState" to when (getUserState()) {
            is UserState.Unknown -> "Unknown"
            is UserState.LoggedIn -> "LoggedIn"
        }))

        authInProgress = false

        // The repository's data is cleared on Dispatchers.IO before logout clears the local tables
        // and the persisted AuthState.
        if (getUserState() is UserState.Unknown) {
            withContext(Dispatchers.IO) { remoteRepository.clearDataOnLogout() }
            logout(revokeAccessToken)
        }
    }

    /**
     * Always logs out, whatever the user state, and never revokes the token. That keeps it usable
     * from code that holds authMutex.
     */
    suspend fun forceLogout() {
        Log2.info("forceLogout called")

        withContext(Dispatchers.IO) { remoteRepository.clearDataOnLogout() }
        logout(false)
    }

    /**
     * Returns LoggedIn only when user, subscriptions and permissions are all loaded. For example,
     * user and subscriptions with null permissions gives Unknown(primeState, null).
     */
    private fun evaluateUserState(currentUser: User?, currentSubscriptions: List<Subscription>?, currentPermissions: List<PermissionType>?,
                                  localPrimeState: Boolean?): UserState {
        if (currentUser != null && currentSubscriptions != null && currentPermissions != null) {
            return UserState.LoggedIn(currentUser, currentSubscriptions, localPrimeState, currentPermissions)
        }

        return UserState.Unknown(localPrimeState, currentPermissions)
    }

    /**
     * Tells the server to revoke the stored access token while holding authMutex. A missing state
     * or an empty token returns early without a request.
     */
    suspend fun revokeAccessToken() {

        Log2.info("revokeAccessToken called")

        authMutex.withLock {

            val authState = readAuthStateFromPersistence() ?: return

            try {
                val accessToken = authState.accessToken

                if (accessToken.isNullOrEmpty()) {
                    Log2.debug("No accessToken present, skipping revokeAccessToken call")
                    return
                }

                remoteRepository.revokeToken(accessToken)
                Log2.debug("accessToken has been revoked successfully")
            } catch (caughtThrowable: Exception) {
                Log2.debug("Revoking refreshToken has failed with message: %s", caughtThrowable.message)
                CrashReporter.recordException(caughtThrowable)
            }
        }
    }

    /**
     * Clears only the in-memory flows; the database and the persisted AuthState are left as they
     * are.
     */
    private fun resetLocalData() {
        Log2.info("resetLocalData called")
        userFlow.value = null
        subscriptionsFlow.value = null
        permissionsFlow.value = null
    }

    /**
     * Turns AppAuth's callback-based token request into a suspend call, then passes both callback
     * values to onTokenRequestResult for persistence.
     */
    private suspend fun performTokenRequest(authState: AuthState, request: TokenRequest): TokenResult {

        Log2.info("performTokenRequest with grantType = %s", request.grantType)

        CrashReporter.log("performTokenRequest")

        val response = suspendCancellableCoroutine<Pair<TokenResponse?, AuthorizationException?>> { continuation ->
            authServiceProvider.value.performTokenRequest(request) { tokenResponse, exception ->
                continuation.resume(Pair(tokenResponse, exception))
            }
        }

        return onTokenRequestResult(authState, response.first, response.second)
    }

    companion object {

        /**
         * Success gets a fixed label instead of its toString, so successful payloads are not
         * written to CrashReporter logs. Any other state uses toString.
         */
        @JvmStatic
        fun stateName(resource: Resource<*>): String {
            if (resource is Resource.Success<*>) {
                return "Resource.Success"
            }
            return resource.toString()
        }
    }
}
