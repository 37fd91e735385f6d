/*
 * Keeps one Play Billing client for the app and turns its results into state flows: whether the
 * user has prime access (primeState) and the latest purchase token (purchaseState).
 * createAndConnect builds the client and connects; once setup succeeds, the connection listener
 * queries subscription purchases, evaluates them, then relaunches a purchase that was waiting for
 * the connection. A purchase goes launchPurchase, getProducts, then doPurchaseOffer, which records
 * pendingPrimeLaunch before opening the billing flow; the results come back through
 * purchasesListener into the same evaluation as queried purchases. handlePurchased acknowledges
 * the purchase, syncs Qonversion when it is initialized and, for the pending offer's product, logs
 * analytics events. Callback APIs are turned into suspend calls with CompletableDeferred, and the
 * work runs in a main-thread scope.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.qonversion.android.sdk.Qonversion
import com.urbanairship.analytics.CustomEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Arrays

object BillingManager {

    /**
     * Must be assigned before getProducts runs; it supplies the debug-mode flag that picks the
     * product id.
     */
    lateinit var preferences: AccountManager

    /**
     * Must be assigned before doPurchaseOffer runs; a logged-in user's id is attached to the
     * billing flow.
     */
    lateinit var userController: UserAuthController

    /**
     * Null until createAndConnect runs; connect and queryAndEvaluatePurchases skip their work
     * while it is null.
     */
    var billingClient: BillingClient? = null

    /**
     * Set just before the billing flow opens, and cleared by the next purchase that is handled as
     * purchased and not suspended.
     */
    @Volatile
    var pendingPrimeLaunch: PendingPrimeLaunch? = null

    /**
     * Null means not yet known; it becomes true once a purchased, non-suspended subscription is
     * seen, and false when none is found, the one seen is suspended, or subscriptions are
     * unsupported.
     */
    val primeState = MutableStateFlow<Boolean?>(null)

    /**
     * Holds the token of the last purchase handled as purchased.
     */
    val purchaseState = MutableStateFlow<String?>(null)

    val primeStatus = MutableStateFlow<Boolean?>(
        null,
    )

    val productDetailsState = MutableStateFlow<ProductDetailsState>(ProductDetailsState.Loading)

    /**
     * Uses the Main dispatcher, so billing callbacks that launch here continue on the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    // Purchases made or changed in the billing flow: evaluated like queried ones.
    private val purchasesListener = com.android.billingclient.api.PurchasesUpdatedListener { result, purchases ->
        scope.launch { evaluatePurchasesResult(PurchasesResult(result, purchases ?: emptyList<Purchase>())) }
    }

    /**
     * One listener is shared by every connect call, so a retry token stored on it lasts until
     * setup finishes or the next connect overwrites it.
     */
    private val connectionListener = BillingConnectionListener()

    /**
     * Returns without connecting when subscriptions are reported unsupported, after reporting this
     * and setting prime to false. With no client yet, nothing happens. Passing null clears any
     * retry token waiting on the listener.
     */
    fun connect(retryToken: Pair<WeakReference<Activity>, SubscriptionOfferModel>?) {
        Timber.d("connect called with: retryToken = [%s]", retryToken?.second)
        if (isSubscriptionUnsupported()) {
            CrashReporter.report(IllegalStateException("Client does not support subscriptions"), null)
            setPrimeState(false)
            return
        }
        billingClient?.let { client ->
            // the retry token travels with the shared connection listener
            connectionListener.retryToken = retryToken
            client.startConnection(connectionListener)
        }
    }

    /**
     * Creates a new billing client and connects it.
     */
    fun createAndConnect(context: Context) {
        Timber.d("createAndConnect called")
        val builder = BillingClient.newBuilder(context)
        builder.setListener(purchasesListener)
        // Pending purchases must be enabled when the client is built; pending purchases that
        // arrive later reach handlePurchase and are ignored there.
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        billingClient = builder.build()
        // connect(null) drops any retry token left over from an earlier connect.
        connect(null)
    }

    /**
     * Searches every returned product for the offer whose token equals offer.offerToken and opens
     * the billing flow for it. The returns inside the inline forEach and run lambdas leave this
     * method, so only the first match is used. An empty matching token logs an error and stops. If
     * no product carries the token, or productDetails is null, a warning is logged.
     */
    fun doPurchaseOffer(activity: Activity, offer: SubscriptionOfferModel, response: ProductsResponse) {
        Timber.d("doPurchaseOffer called with: offerToken = {%s}", offer.offerToken)
        response.productDetails?.forEach { purchaseItem ->
            val offerList = purchaseItem.subscriptionOfferDetails
            if (offerList != null && offerList.isNotEmpty()) {
                offerList.forEach { offerDetails ->
                    if (offerDetails.offerToken == offer.offerToken) {
                        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                        params.setProductDetails(purchaseItem)
                        val offerToken = offer.offerToken
                        if (TextUtils.isEmpty(offerToken).not()) {
                            params.setOfferToken(offerToken)
                            run {
                                val productParamsList = listOf(params.build())
                                Timber.i("doLaunchBilling called for product [%s]", productParamsList)
                                val flowParams = BillingFlowParams.newBuilder()
                                flowParams.setProductDetailsParamsList(productParamsList)
                                // Only a logged-in user gets their id attached as the account id.
                                val userState = userController.getUserState()
                                if (userState is UserState.LoggedIn) {
                                    flowParams.setObfuscatedAccountId(userState.user.id)
                                }
                                // Recorded before launching so that handlePurchased can match the
                                // returned purchase to this offer and log the analytics events.
                                pendingPrimeLaunch = PendingPrimeLaunch(WeakReference(activity), offer)
                                logResult(
                                    billingClient?.launchBillingFlow(activity, flowParams.build()),
                                    "launchBilling",
                                )
                                return
                            }
                        }
                        Timber.e("offerToken can not be empty")
                        return
                    }
                }
            }
        }
        Timber.w("doPurchaseOffer: cannot find offer [%s], aborting", offer)
    }

    /**
     * Returns true when the client reports the subscriptions feature as not supported (response code -2).
     */
    private fun isSubscriptionUnsupported(): Boolean {
        // With no client, the feature counts as supported, so connect goes on.
        val client = billingClient
        if (client != null) {
            val result: BillingResult = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (result.responseCode == -2) {
                return true
            }
        }
        return false
    }

    fun setPrimeState(value: Boolean?) {
        Timber.v("setPrimeState called with {%s}", value)
        primeState.value = value
    }

    /**
     * Skips purchases that are already acknowledged. Otherwise it sends the purchase token and
     * suspends until the client's callback completes the deferred. With no client, the result
     * stays null and logResult reports it as failed.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.isAcknowledged) {
            Timber.v("Purchase was already acknowledged: {%s}", purchase)
            return
        }
        val purchaseToken = purchase.purchaseToken
        var acknowledgeResult: BillingResult? = null
        val client = billingClient
        if (client != null) {
            if (purchaseToken == null) {
                Timber.e("Purchase token must be set")
                return
            }
            val params = AcknowledgePurchaseParams.newBuilder().apply {
                setPurchaseToken(purchaseToken)
            }.build()
            val resultManager = CompletableDeferred<BillingResult>()
            client.acknowledgePurchase(params) { resultManager.complete(it) }
            acknowledgeResult = resultManager.await()
        }
        logResult(acknowledgeResult, "acknowledgeResult")
    }

    suspend fun handlePurchase(purchase: Purchase) {
        // 1 is purchased, 2 pending and 0 unspecified, as the branch logs say; any other state
        // falls through the when with no effect.
        when (purchase.purchaseState) {
            1 -> handlePurchased(purchase)
            2 -> Timber.i("handlePurchase with PENDING, ignoring")
            0 -> Timber.w("handlePurchase with UNSPECIFIED_STATE")
        }
    }

    /**
     * Only an OK (0) response changes state. An empty list sets prime to false; otherwise each
     * purchase is handled in order, so a later suspended purchase can set prime back to false
     * after an earlier one set it true. Any other response code leaves primeState as it was.
     */
    suspend fun evaluatePurchasesResult(result: PurchasesResult) {
        Timber.v("evaluatePurchasesResult called with: %s", result)
        val billingResult = result.billingResult
        val purchases = result.purchasesList
        if (billingResult.responseCode == 0) {
            if (purchases.isEmpty()) {
                Timber.i("No purchases found")
                setPrimeState(false)
                return
            }
            purchases.forEach {
                handlePurchase(it)
            }
        }
    }

    private suspend fun getProducts(client: BillingClient): ProductsResponse? {
        // Debug mode picks the dotted product id, otherwise the underscore id; a single
        // subscription product is queried.
        val isDebug = preferences.isDebugMode()
        val productId = if ("free".equals("at", false)) {
            if (isDebug) "at.prime" else "at_prime"
        } else {
            if (isDebug) "net.prime" else "net_prime"
        }
        // Construct a ProductList object with product ids and their corresponding product
        // types.
        val product = QueryProductDetailsParams.Product.newBuilder().apply {
            setProductId(productId)
            setProductType("subs")
        }.build()
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().apply {
            setProductList(listOf(product))
        }.build()
        // The callback completes the deferred, which turns the async query into a suspend call;
        // the function never returns null, since await yields the completed response.
        val resultManager = CompletableDeferred<ProductsResponse>()
        client.queryProductDetailsAsync(
            queryProductDetailsParams,
        ) { billingResult, productDetails -> resultManager.complete(ProductsResponse(billingResult, productDetails)) }
        val productDetailsResult = resultManager.await()
        Timber.v("getProducts returned: %s", productDetailsResult)
        return productDetailsResult
    }

    /**
     * Builds one SubscriptionOfferModel per usable offer and sorts the results by the amount of
     * their current price, cheapest first. A non-OK code or null product details returns Failure
     * with the response code's name, so an OK code with null details gives Failure("OK").
     */
    suspend fun getPurchaseItems(client: BillingClient): PurchaseItemsResult {
        val productsResponse = getProducts(client)!!
        val purchases = productsResponse.productDetails
        val billingResult = productsResponse.billingResult
        if (purchases != null && billingResult.responseCode == 0) {
            val purchaseItems = mutableListOf<SubscriptionOfferModel>()
            purchases.forEach { purchaseItem ->
                val offerDetails = purchaseItem.subscriptionOfferDetails ?: return@forEach
                val productId = purchaseItem.productId
                purchaseItems += offerDetails.mapNotNull { offerDetail ->
                    val basePlanId = offerDetail.basePlanId
                    // For example, offers (base plan "monthly", offerId null) and ("monthly",
                    // "intro") yield only the "intro" item, while a base plan that has no offers
                    // is kept.
                    if (offerDetail.offerId == null &&
                        offerDetails.any { otherSubs -> otherSubs.basePlanId == basePlanId && otherSubs.offerId != null }
                    ) {
                        // a bare base plan is skipped when an offer exists for the same base plan
                        return@mapNotNull null
                    }
                    Timber.v("item from basePlan/offer = %s/%s", basePlanId, offerDetail.offerId)
                    val subId = offerDetail.offerToken
                    with(offerDetail.pricingPhases.pricingPhaseList) {
                        // Only phases whose billing period matches one of the BillingPeriod
                        // patterns count; an offer with no such phase is dropped.
                        val timeCost = this.filter { pricingPhase ->
                            BillingPeriod.entries.any { timePeriod -> timePeriod.pattern.matches(pricingPhase.billingPeriod) }
                        }
                        if (timeCost.isEmpty()) {
                            null
                        } else if (timeCost.size > 1) {
                            // With several phases, the first gives the displayed formatted price
                            // and the last gives the recurring Price, converted from micros
                            // (4_990_000 becomes 4.99). Every phase except the last becomes a
                            // PricingPhaseItem discount.
                            val firstCost = timeCost.first()
                            val foreverCost = timeCost.last()
                            SubscriptionOfferModel(productId, basePlanId, subId, firstCost.formattedPrice, Price(foreverCost.priceAmountMicros / 1_000_000.0, foreverCost.priceCurrencyCode), firstCost.billingPeriod.toBillingPeriodInfo(), ArrayList(timeCost.subList(0, timeCost.size - 1).map { model ->
                                PricingPhaseItem(model.priceAmountMicros, model.formattedPrice, model.billingCycleCount, model.billingPeriod.toBillingPeriodInfo())
                            }))
                        } else {
                            // A single phase supplies both the displayed price and the Price, with
                            // no discounts.
                            val max = timeCost.last()
                            SubscriptionOfferModel(productId, basePlanId, subId, max.formattedPrice, Price(max.priceAmountMicros / 1_000_000.0, max.priceCurrencyCode), max.billingPeriod.toBillingPeriodInfo(), null)
                        }
                    }
                }
            }
            Timber.v("getPurchaseItems returned: %s", purchaseItems)
            return PurchaseItemsResult.Success(purchaseItems.sortedBy { it.currentPrice.amount })
        } else {
            Timber.v("getPurchaseItems returned: null")
            return PurchaseItemsResult.Failure(
                when (billingResult.responseCode) {
                    12 -> "NETWORK_ERROR"
                    -2 -> "FEATURE_NOT_SUPPORTED"
                    -1 -> "SERVICE_DISCONNECTED"
                    0 -> "OK"
                    1 -> "USER_CANCELED"
                    2 -> "SERVICE_UNAVAILABLE"
                    3 -> "BILLING_UNAVAILABLE"
                    4 -> "ITEM_UNAVAILABLE"
                    5 -> "DEVELOPER_ERROR"
                    6 -> "ERROR"
                    7 -> "ITEM_ALREADY_OWNED"
                    8 -> "ITEM_NOT_OWNED"
                    else -> "UNKNOWN"
                },
            )
        }
    }

    /**
     * Queries the subscription purchases and suspends until the callback completes the deferred.
     */
    suspend fun getPurchases(client: BillingClient): PurchasesResult {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().apply {
            setProductType("subs")
        }.build()
        val resultManager = CompletableDeferred<PurchasesResult>()
        client.queryPurchasesAsync(
            queryPurchasesParams,
        ) { billingResult, purchases -> resultManager.complete(PurchasesResult(billingResult, purchases)) }
        val purchasesResult = resultManager.await()
        Timber.v("getPurchases returned: %s", purchasesResult)
        return purchasesResult
    }

    private suspend fun handlePurchased(purchase: Purchase) {
        // A purchase whose original JSON has "suspended" set to true sets prime to false and stops
        // here; optBoolean gives false when the key is missing.
        if (org.json.JSONObject(purchase.originalJson).optBoolean("suspended")) {
            Timber.i("handlePurchase PURCHASED but isSuspended for %s", purchase.products)
            setPrimeState(false)
            return
        }
        Timber.v("handlePurchase PURCHASED for %s", purchase.products)
        // Prime is set and the token published before acknowledging, so observers see the purchase
        // even if the acknowledgement fails.
        setPrimeState(true)
        purchaseState.value = purchase.purchaseToken
        acknowledgePurchase(purchase)
        if (QonversionState.isInitialized) {
            Qonversion.shared.syncPurchases()
        }
        // The pending launch is cleared before the product check, so a purchase for another
        // product also discards it.
        pendingPrimeLaunch?.also { pendingPrimeLaunch ->
            this.pendingPrimeLaunch = null
            if (purchase.products.contains(pendingPrimeLaunch.offer.productId)) {
                // The activity may be gone; in that case trackPrimePurchase logs nothing, but the
                // purchase event below is still tracked.
                val context: Context? = pendingPrimeLaunch.activityRef.get()
                val offer = pendingPrimeLaunch.offer
                val period = offer.billingPeriod.period
                @Suppress("UNCHECKED_CAST")
                val promotion = (offer.discounts as List<PricingPhaseItem>?)?.firstOrNull()?.promotion
                val price = pendingPrimeLaunch.offer.currentPrice
                val amount = price.amount
                val currency = price.currency
                Timber.d(
                    "[%s] called with: %s",
                    "trackPrimePurchase",
                    Arrays.toString(arrayOf<Any>(amount, currency)),
                )
                trackPrimePurchase(context, amount, currency)
                val eventBuilder = CustomEvent.newBuilder("purchase")
                // A NaN or infinite amount throws here, after the Firebase event has been logged
                // but before the purchase event is built.
                if (amount.isNaN() || amount.isInfinite()) {
                    throw NumberFormatException("Infinity or NaN: $amount")
                }
                eventBuilder.addProperty("price", amount.toString())
                eventBuilder.addProperty("currency", currency)
                eventBuilder.addProperty("billing_period", period.periodName)
                promotion?.label?.let { eventBuilder.addProperty("promotion", it) }
                eventBuilder.build().track()
            }
        }
    }

    /**
     * Launches the billing flow for [offerItem].
     * If there is no billing client or it is not ready, connects instead and passes the offer along as retry token.
     */
    suspend fun launchPurchase(activity: FragmentActivity, offerItem: SubscriptionOfferModel) {
        // A null client gives null and a client that is not ready gives true; both differ from
        // false, so connect runs with the offer as retry token (with no client it does nothing).
        // Only a ready client fetches products and launches.
        when {
            billingClient?.run { isReady.not() } != false -> {
                connect(Pair(WeakReference<Activity>(activity), offerItem))
            }
            else -> {
                // Product details are fetched again on each launch, so doPurchaseOffer matches the
                // offer token against current details.
                val productsResponse = getProducts(billingClient!!)
                doPurchaseOffer(activity, offerItem, productsResponse!!)
            }
        }
    }

    /**
     * Queries the current subscription purchases and evaluates them.
     */
    suspend fun queryAndEvaluatePurchases() {
        val client = billingClient ?: return
        val result = getPurchases(client)
        evaluatePurchasesResult(result)
    }

    /** The purchase as a Firebase Analytics purchase (value and currency); no context, no event. */
    private fun trackPrimePurchase(context: Context?, amount: Double, currency: String) {
        context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.PURCHASE, android.os.Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, amount)
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
        })
    }

    private fun logResult(result: BillingResult?, name: String) {
        // A null result counts as a failure.
        if (result == null || result.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.w("%s failed: %s", name, result)
        } else {
            Timber.v("%s: %s", name, result)
        }
    }

    /**
     * Connection to the Play billing service: once set up, the purchases are queried and a
     * purchase that waited for the connection (the retry token) is launched.
     */
    class BillingConnectionListener : com.android.billingclient.api.BillingClientStateListener {
        @Volatile
        var retryToken: Pair<WeakReference<Activity>, SubscriptionOfferModel>? = null

        override fun onBillingSetupFinished(result: BillingResult) {
            Timber.d("onBillingSetupFinished: %s", result)
            // On a failed setup the retry token is dropped, so the waiting purchase is not
            // relaunched.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                retryToken = null
                return
            }
            // The token is taken and cleared before launching, so a repeated setup callback cannot
            // relaunch the same purchase.
            val token = retryToken
            retryToken = null
            scope.launch {
                // Purchases are evaluated first. The waiting purchase is then relaunched only if
                // its activity still exists and is a FragmentActivity, and launchPurchase checks
                // readiness again.
                queryAndEvaluatePurchases()
                val activity = token?.first?.get() as? FragmentActivity ?: return@launch
                launchPurchase(activity, token.second)
            }
        }

        /**
         * Only logs; no reconnect is started here.
         */
        override fun onBillingServiceDisconnected() {
            Timber.w("onBillingServiceDisconnected")
        }
    }
}
